/*
 * Checks both ways FirstScreen opens Crop_Activity: a gallery pick, including a cancel, and a
 * camera capture into temp.jpg whose EXIF asks for a quarter turn. MediaScan is registered under
 * the MediaStore authority so the capture flow can get an answer from it. cropShows builds the
 * Crop_Activity that FirstScreen started and returns the bitmap it shows, so the size and colour
 * checks run on what the user would see.
 */
package com.evnenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import common.Crop_Activity;
import common.Wedding_Utils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

    /** The device's media scan, as far as a camera intent with a file:// output needs it. */
    public static class MediaScan extends ContentProvider {
        /**
         * Answers any call with a Bundle holding, under EXTRA_STREAM, the file Uri of the path
         * given in arg.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Returns true so the provider counts as started; the other methods below do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Checks that the intent targets Crop_Activity, builds it, and returns the bitmap in the first
     * child ImageView of CropImage_Iv.
     */
    private static Bitmap cropShows(Intent intent) {
        assertEquals(Crop_Activity.class.getName(), intent.getComponent().getClassName());
        Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class, intent).setup().get();
        ViewGroup cropView = (ViewGroup) crop.findViewById(R.id.CropImage_Iv);
        return ((BitmapDrawable) ((ImageView) cropView.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryPickOpensCropOnThePickedImage() throws Exception {
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(first);
        first.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick must leave no activity started.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A 200x100 red image in the app's files dir stands for the gallery's answer.
        Uri picked = Uri.fromFile(Images.write(new File(first.getFilesDir(), "picked.png"), 200, 100, Color.RED));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, Wedding_Utils.selectedImageUri);
        Bitmap shown = cropShows(shadow.getNextStartedActivity());
        // The 2:1 picked image is shown at 1280x640, keeping its ratio; the centre pixel (640,
        // 320) is still red.
        assertEquals(1280, shown.getWidth());
        assertEquals(640, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(640, 320));
    }

    @Test
    public void cameraCaptureOpensCropOnTempJpgTurnedUpright() throws Exception {
        // A stale Uri from an earlier pick, so the test can see that a camera reply clears it.
        Wedding_Utils.selectedImageUri = Uri.parse("file:///old.png");
        FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(first);
        // Registered before the click, so the provider is in place when the capture flow needs it.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        first.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes a landscape photo whose EXIF says to turn it a quarter.
        File temp = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The ".jpg" name makes Images.write save a JPEG, whose EXIF orientation can then be set.
        assertEquals("temp.jpg", temp.getName());
        Images.write(temp, 200, 100, Color.BLUE);
        ExifInterface exif = new ExifInterface(temp.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The capture reply carries no data; the photo is read from temp.jpg.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertNull(Wedding_Utils.selectedImageUri);
        Bitmap shown = cropShows(shadow.getNextStartedActivity());
        // The 200x100 capture is shown as 640x1280, turned upright. Compare the unturned pick
        // above, shown at 1280x640.
        assertEquals(640, shown.getWidth());
        assertEquals(1280, shown.getHeight());
    }
}
