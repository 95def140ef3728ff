/*
 * Checks Crop_Activity in both modes chosen by the Constant.isFromEdited extra. Without it, done
 * and skip each save a file outside the root folder and open Edited_Activity on it. With it, done
 * returns the saved crop's path, skip returns the source path unchanged, and back returns nothing.
 * Before each test, a new 300x150 green image becomes the picked image.
 */
package common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.evnenex.Edited_Activity;
import com.evnenex.Images;
import com.evnenex.R;

import constant.Constant;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Crop_ActivityTest {

    File picked;

    @Before
    public void pick() throws Exception {
        // Writes a new picked image before each test, so no test depends on another.
        picked = Images.write(File.createTempFile("picked", ".png"), 300, 150, Color.GREEN);
        Wedding_Utils.selectedImageUri = Uri.fromFile(picked);
    }

    /**
     * The intent carries only the flag; Crop_Activity takes the image from the static Uri.
     */
    private Crop_Activity open(boolean isFromEdited) {
        Intent intent = new Intent().putExtra(Constant.isFromEdited, isFromEdited);
        return Robolectric.buildActivity(Crop_Activity.class, intent).setup().get();
    }

    /** The saved file that Edited_Activity is opened on: a working copy that My Creation does not list. */
    private static Bitmap editedOpensOn(Crop_Activity crop) {
        Intent intent = shadowOf(crop).getNextStartedActivity();
        assertEquals(Edited_Activity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("data"));
        // Working copies are kept out of the root folder, so My Creation does not list them.
        assertNotEquals(new File(Constant.App_ROOT_FOLDER), file.getParentFile());
        assertTrue(crop.isFinishing());
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void doneAndSkipSaveTheImageAndOpenEdited() {
        Crop_Activity crop = open(false);
        crop.findViewById(R.id.CropOk_Iv).performClick();
        Bitmap cropped = editedOpensOn(crop);
        // The crop's centre still holds the green picked image.
        assertEquals(Color.GREEN, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));

        crop = open(false);
        crop.findViewById(R.id.CropSkip_Iv).performClick();
        Bitmap whole = editedOpensOn(crop);
        // Skip saves the whole 2:1 image at 1280x640.
        assertEquals(1280, whole.getWidth());
        assertEquals(640, whole.getHeight());
    }

    @Test
    public void fromEditedDoneReturnsTheCropAndSkipThePickedFile() {
        Crop_Activity crop = open(true);
        crop.findViewById(R.id.CropOk_Iv).performClick();
        ShadowActivity shadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String cropPath = shadow.getResultIntent().getStringExtra(Constant.data);
        assertNotNull(BitmapFactory.decodeFile(cropPath));
        // From Edited_Activity, done returns a result and opens nothing new.
        assertNull(shadow.getNextStartedActivity());

        crop = open(true);
        crop.findViewById(R.id.CropSkip_Iv).performClick();
        // Skip returns the picked file's own path, with no new copy.
        assertEquals(picked.getPath(), shadowOf(crop).getResultIntent().getStringExtra(Constant.data));
        assertTrue(crop.isFinishing());

        crop = open(true);
        crop.findViewById(R.id.CropBack_Iv).performClick();
        assertTrue(crop.isFinishing());
        // Back finishes without setting a result intent.
        assertNull(shadowOf(crop).getResultIntent());
    }

    @Test
    public void missingCameraCaptureOpensAndSkipFromEditedReturnsItsPath() {
        // A null Uri means a camera capture. Even with no capture written, skip returns the path
        // of temp.jpg in the files dir.
        Wedding_Utils.selectedImageUri = null;
        Crop_Activity crop = open(true);
        crop.findViewById(R.id.CropSkip_Iv).performClick();
        assertEquals(new File(crop.getFilesDir(), "temp.jpg").getPath(), shadowOf(crop).getResultIntent().getStringExtra(Constant.data));
    }
}
