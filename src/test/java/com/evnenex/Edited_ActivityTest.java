/*
 * Drives Edited_Activity under Robolectric from a real Crop_Activity done click, so path points at
 * a saved crop. The tests check frame selection, that saving draws the frame over the photo, and
 * the crop-again round trip through onActivityResult.
 */
package com.evnenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import common.Crop_Activity;
import common.Wedding_Utils;
import constant.Constant;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Edited_ActivityTest {

    /**
     * Writes a 400x400 image of one colour, makes it the picked image, presses done in
     * Crop_Activity, and builds Edited_Activity from the intent that crop started.
     */
    private static Edited_Activity editedFromCrop(int color) throws Exception {
        Wedding_Utils.selectedImageUri = Uri.fromFile(Images.write(File.createTempFile("photo", ".png"), 400, 400, color));
        Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class).setup().get();
        crop.findViewById(R.id.CropOk_Iv).performClick();
        return Robolectric.buildActivity(Edited_Activity.class, shadowOf(crop).getNextStartedActivity()).setup().get();
    }

    @Test
    public void chosenFrameIsSavedOverThePhotoAndShown() throws Exception {
        Edited_Activity edited = editedFromCrop(Color.GREEN);
        RecyclerView frames = (RecyclerView) edited.findViewById(R.id.recycler_frame);
        // The test assets hold two frames.
        assertEquals(2, frames.getAdapter().getItemCount());
        // Picking the second frame and then the first checks that exactly one flag is true each
        // time.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(false, true), edited.listClick);
        // Runs the rebind queued by notifyDataSetChanged, so the view holders read afterwards show
        // the new state.
        shadowOf(Looper.getMainLooper()).idle();
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList(true, false), edited.listClick);
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebind, the selected item at position 0 has its R.id.layout view hidden.
        assertEquals(View.GONE, frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).getVisibility());

        edited.findViewById(R.id.btn_save).performClick();
        Intent view = shadowOf(edited).getNextStartedActivity();
        assertEquals(ViewOfImage.class.getName(), view.getComponent().getClassName());
        // The saved image opens ViewOfImage as coming from Edited_Activity, not from My Creation.
        assertNotEquals(Constant.myCreation, view.getStringExtra(Constant.isComeFrom));
        File saved = new File(view.getStringExtra(Constant.data));
        // The framed image sits directly in the root folder, where My Creation looks.
        assertEquals(new File(Constant.App_ROOT_FOLDER), saved.getParentFile());
        Bitmap framed = BitmapFactory.decodeFile(saved.getPath());
        // Frame 0 was picked last, so the corner pixel comes from the frame, while the centre
        // still shows the green photo under it.
        assertEquals(Color.rgb(255, 193, 7), framed.getPixel(2, 2));
        assertEquals(Color.GREEN, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
    }

    @Test
    public void cropAgainReplacesThePhoto() throws Exception {
        Edited_Activity edited = editedFromCrop(Color.BLUE);
        // The path of the first crop, to compare against after cropping again.
        String before = edited.path;
        edited.findViewById(R.id.btn_crop).performClick();
        ShadowActivity shadow = shadowOf(edited);
        Intent cropIntent = shadow.getNextStartedActivity();
        assertTrue(cropIntent.getBooleanExtra(Constant.isFromEdited, false));
        // Edited_Activity handed its current photo to Crop_Activity through the static Uri.
        assertEquals(before, Wedding_Utils.selectedImageUri.getPath());

        Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class, cropIntent).setup().get();
        crop.findViewById(R.id.CropOk_Iv).performClick();
        String after = shadowOf(crop).getResultIntent().getStringExtra(Constant.data);
        // Feeds the crop's reply back to Edited_Activity, as the framework would on return.
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The second crop is saved as a new file, so the two paths differ.
        assertNotEquals(before, after);
        assertEquals(after, edited.path);

        // A cancelled crop-again keeps the photo from the accepted one.
        shadow.receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertEquals(after, edited.path);
    }
}
