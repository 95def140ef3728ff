/*
 * Holds shared static values: asset paths for six fonts, three result codes, string keys, an
 * item-click type and a storage root folder; only the folder path is final.
 */
package constant;

import android.os.Environment;

public class Constant {

    public static String font_Chewy = "font/Chewy.ttf";
    public static String font_IndieFlower = "font/IndieFlower.ttf";
    public static String font_OpenSans_ExtraBoldItalic = "font/OpenSans-ExtraBoldItalic.ttf";
    public static String font_PoiretOne_Regular = "font/PoiretOne-Regular.ttf";
    public static String font_Sacramento_Regular = "font/Sacramento-Regular.ttf";
    public static String font_Satisfy_Regular = "font/Satisfy-Regular.ttf";
    /**
     * The three result codes are distinct (100, 200, 300), so a receiver can tell which of them
     * came back.
     */
    public static int RESULT_FOR_FONT_TEXT=100;
    public static int RESULT_FOR_STICKER=200;
    public static int RESULT_FOR_EFFECT=300;

    public static String isFromEdited= "isFromEdited";
    public static String data= "data";
    public static String count= "count";
    public static String isForFrame= "isForFrame";
    public static String isComeFrom= "isComeFrom";
    public static String myCreation= "myCreation";

    public static int ITEM_CLICK= 1;

    /**
     * Computed once, when the class loads, from the external storage path.
     */
    public static final String App_ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "53DPhotoCollageMsker";


}
