package common;

import android.graphics.Bitmap;
import android.net.Uri;

import constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Wedding_Utils {

    /** The picked image that Crop_Activity opens; null means the camera capture in temp.jpg. */
    public static Uri selectedImageUri;

    public static String appFontTitle = Constant.font_Chewy;

    /**
     * Saves a working copy, such as a crop, in a sub folder, so that My Creation, which lists the
     * files of Constant.App_ROOT_FOLDER, does not show it.
     */
    public static File saveBitmapImage(Bitmap bitmap) {
        return saveBitmapImage(bitmap, new File(Constant.App_ROOT_FOLDER, "crop"));
    }

    /** Writes the bitmap as a new PNG file in the folder, made if missing. */
    public static File saveBitmapImage(Bitmap bitmap, File folder) {
        try {
            folder.mkdirs();
            File file = File.createTempFile("IMG_", ".png", folder);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
