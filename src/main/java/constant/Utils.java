package constant;

import android.app.Activity;
import android.net.Uri;

public class Utils {

    Activity activity;

    public Utils(Activity activity) {
        this.activity = activity;
    }

    /** The file path of a file Uri, such as the one Edited_Activity hands Crop_Activity. */
    public static String getPath(Uri uri) {
        return uri.getPath();
    }
}
