/*
 * Lets the user crop one image, then either passes the result to Edited_Activity or returns it to
 * the caller. The source is Wedding_Utils.selectedImageUri when set; otherwise it is a camera
 * capture named temp.jpg, on external storage when mounted and in internal files if not. Either
 * source is copied into a mutable ARGB_8888 bitmap and scaled so its longer side is 1280 pixels.
 * The Constant.isFromEdited extra chooses the exit: true returns a file path with RESULT_OK, false
 * starts Edited_Activity. Each exit shows the interstitial if it has loaded and then finishes.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import bitmapCropActivity.SlicingAdjustBitmap;

import com.evnenex.Edited_Activity;
import com.evnenex.R;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import constant.Constant;
import constant.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Crop_Activity extends Activity {

    ImageView btnDone;
    CropImageView cropImageView;
    ImageView imageViewBack;
    TextView iv_Skip;
    /**
     * Screen size in pixels, used as the decode bound for the camera file and as the crop aspect
     * ratio.
     */
    int screenWidth, screenHeight;

    Uri selectedImageUri;
    Bitmap bmp;
    TextView textViewTitle;
    Typeface typefaceTitle;
    /**
     * True when the editor launched this screen for a result; it switches Done and Skip from
     * starting Edited_Activity to returning a path.
     */
    Boolean isFromEdited = false;
    String ImagePath;
    /**
     * Set only on the camera path; Skip falls back to its path when no URI was picked.
     */
    private File mFileTemp;


    InterstitialAd mInterstitialAd;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keeps the display awake while cropping; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crop_);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Must run before the typeface lines below, which use iv_Skip; its delayed task reads
        // screenWidth and screenHeight, which this method fills well before 500 ms pass.
        FindViewById();

        utils = new Utils(this);

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        isFromEdited = getIntent().getBooleanExtra(Constant.isFromEdited, false);
        textViewTitle = (TextView) findViewById(R.id.CropText_Tv);

        typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), Wedding_Utils.appFontTitle);
        textViewTitle.setTypeface(typefaceTitle);
        iv_Skip.setTypeface(typefaceTitle);

        if (Wedding_Utils.selectedImageUri != null) {
            selectedImageUri = Wedding_Utils.selectedImageUri;

            try {
                InputStream is = getContentResolver().openInputStream(selectedImageUri);
                Log.e("selectedIMAGES", "00.." + selectedImageUri);
                // Copying with a true flag gives a mutable ARGB_8888 bitmap; a null decode skips
                // the copy.
                bmp = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
                is.close();
                if (bmp != null)
                    bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // No picked image: load the camera capture from temp.jpg
            String state = android.os.Environment.getExternalStorageState();
            if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
                mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                mFileTemp = new File(getFilesDir(), "temp.jpg");
            }
            // The screen size is passed as the decode bound so a large camera file is not loaded
            // at full size.
            bmp = SlicingAdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = SlicingAdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
            if (bmp != null)
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        // If both sources fail, bmp stays null and the crop view is left empty; Skip outside the
        // editor flow then passes null to saveBitmapImage.
        if (bmp != null) {
            bmp = getResizedBitmap(bmp, 1280);
            cropImageView.setImageBitmap(bmp);
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio; e.g. 4000x3000 gives
     * ratio 1.333, so width 1280 and height 960, while 3000x4000 gives 960x1280. A square image
     * takes the else branch and becomes 1280x1280, and smaller images are scaled up, e.g. 640x480
     * to 1280x960.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int height = image.getHeight();
        int width = image.getWidth();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    public void onBackPressed() {

        // The ad is shown and the activity finishes at once; finish stands in for the superclass
        // back handling.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        finish();

    }

    private void FindViewById() {
        cropImageView = (CropImageView) findViewById(R.id.CropImage_Iv);
        // The crop box starts free; the aspect ratio is applied 500 ms later through a Handler on
        // the main thread.
        cropImageView.setFixedAspectRatio(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cropImageView.setAspectRatio(screenWidth, screenHeight);
            }
        }, 500);

        btnDone = (ImageView) findViewById(R.id.CropOk_Iv);
        iv_Skip = (TextView) findViewById(R.id.CropSkip_Iv);
        imageViewBack = (ImageView) findViewById(R.id.CropBack_Iv);

        imageViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                finish();
            }
        });
        // Skip keeps the whole uncropped bitmap rather than the crop box region.
        iv_Skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromEdited) {
                    // Skip returns the path of the originally picked file, not a saved copy: the
                    // camera capture when no image was picked.
                    String selected_path = Wedding_Utils.selectedImageUri != null ? Utils.getPath(Wedding_Utils.selectedImageUri) : mFileTemp.getPath();
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(Constant.data, selected_path);
                    setResult(RESULT_OK, resultIntent);
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    finish();
                } else {
                    // Outside the editor flow, the full scaled bitmap is saved and its path is
                    // passed under the literal key "data".
                    File finalFile = Wedding_Utils.saveBitmapImage(bmp);
                    Intent intent = new Intent(Crop_Activity.this, Edited_Activity.class);
                    intent.putExtra("data", finalFile.toString());
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    finish();
                }

            }
        });
        /** Done Button */
        btnDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only the region inside the crop box is saved, and the saved file's path goes out
                // in both branches.
                Bitmap finalBitmap = cropImageView.getCroppedImage();
                File finalFile = Wedding_Utils.saveBitmapImage(finalBitmap);
                if (isFromEdited) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(Constant.data, finalFile.toString());
                    setResult(RESULT_OK, resultIntent);
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    finish();
                } else {
                    Intent intent = new Intent(Crop_Activity.this, Edited_Activity.class);
                    intent.putExtra("data", finalFile.toString());
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    finish();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the keep-screen-on flag set at the start of onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

}
