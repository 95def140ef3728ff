/*
 * Covers ViewOfImage in both modes it is opened with, My Creation's list and delete round trip,
 * and the privacy policy screen. The tests go through the real button ids and rebuild each next
 * activity from the intent the previous one started. Picasso fills views later, so the image check
 * waits through Images.await.
 */
package com.evnenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import constant.Constant;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewAndMyCreationTest {

    /**
     * Takes the next intent the activity started, checks that it targets the expected class, and
     * returns it so the test can build that activity.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void viewAfterSaveShowsSharesAndGoesBackToStart() throws Exception {
        // A file in the root folder, opened as if straight after a save in Edited_Activity.
        File saved = Images.write(new File(Constant.App_ROOT_FOLDER, "saved.png"), 60, 40, Color.RED);
        Intent intent = new Intent().putExtra(Constant.data, saved.getPath()).putExtra(Constant.isComeFrom, Constant.isFromEdited);
        ViewOfImage view = Robolectric.buildActivity(ViewOfImage.class, intent).setup().get();
        // When opened from Edited_Activity, the title reads "Your Image" and the My Creation
        // button is visible.
        assertEquals("Your Image", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_my_creation).getVisibility());
        // Picasso loads the image later; await steps the main looper up to 100 times until a
        // drawable is set.
        assertTrue(Images.await(() -> ((ImageView) view.findViewById(R.id.img)).getDrawable() != null));

        // btn_ok shares: a chooser wrapping an ACTION_SEND whose stream is the file Uri of the
        // saved image.
        view.findViewById(R.id.btn_ok).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        view.findViewById(R.id.btn_back).performClick();
        // Back starts a fresh FirstScreen with NEW_TASK and CLEAR_TASK, so the earlier screens are
        // gone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next(view, FirstScreen.class).getFlags());
    }

    @Test
    public void myCreationListsViewsAndDeletes() throws Exception {
        // Clears the files of the root folder, so the grid holds exactly the two images written
        // next.
        File[] old = new File(Constant.App_ROOT_FOLDER).listFiles();
        for (File file : old == null ? new File[0] : old)
            file.delete();
        File first = Images.write(new File(Constant.App_ROOT_FOLDER, "a.png"), 60, 40, Color.RED);
        Images.write(new File(Constant.App_ROOT_FOLDER, "b.png"), 60, 40, Color.BLUE);

        FirstScreen start = Robolectric.buildActivity(FirstScreen.class).setup().get();
        start.findViewById(R.id.btn_my_creation).performClick();
        MyCreation creation = Robolectric.buildActivity(MyCreation.class, next(start, MyCreation.class)).setup().get();
        GridView grid = (GridView) creation.findViewById(R.id.grid_creation);
        // Both images written above are listed.
        assertEquals(2, grid.getAdapter().getCount());

        // The grid is sorted by file, so position 0 is a.png.
        grid.performItemClick(null, 0, 0);
        Intent intent = next(creation, ViewOfImage.class);
        assertEquals(first.getPath(), intent.getStringExtra(Constant.data));
        ViewOfImage view = Robolectric.buildActivity(ViewOfImage.class, intent).setup().get();
        // When opened from the grid, the title reads "My Creation".
        assertEquals("My Creation", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());

        view.findViewById(R.id.btn_delete).performClick();
        // The negative button of the confirm dialog keeps the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.exists());
        view.findViewById(R.id.btn_delete).performClick();
        // The positive button deletes the file, shows a toast, and finishes ViewOfImage with
        // RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
        ShadowActivity viewShadow = shadowOf(view);
        assertEquals(Activity.RESULT_OK, viewShadow.getResultCode());

        // Passing that RESULT_OK back makes MyCreation reload, leaving one image.
        shadowOf(creation).receiveResult(intent, viewShadow.getResultCode(), null);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void privacyPolicyShowsTheBundledPageAndBackCloses() {
        FirstScreen start = Robolectric.buildActivity(FirstScreen.class).setup().get();
        start.findViewById(R.id.btn_privacy).performClick();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next(start, PrivacyPolicyActivity.class)).setup().get();
        WebView web = (WebView) policy.findViewById(R.id.privacypolicyweb);
        // The policy screen loads the HTML page bundled in assets.
        assertEquals("file:///android_asset/html/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        // The back image finishes the policy screen.
        policy.findViewById(R.id.imageViewBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
