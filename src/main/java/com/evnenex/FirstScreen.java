/*
 * Starts the app's flow: a gallery pick or a camera capture both end in Crop_Activity, with the
 * source passed through Wedding_Utils.selectedImageUri rather than the intent. The other two
 * buttons open MyCreation or PrivacyPolicyActivity.
 */
package com.evnenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import common.Crop_Activity;
import common.Wedding_Utils;

import java.io.File;

/**
 * The launcher: picks a photo from the gallery or takes one with the camera and opens
 * Crop_Activity on it, or opens My Creation or the privacy policy.
 */
public class FirstScreen extends Activity implements View.OnClickListener {

	/**
	 * Request codes that tell a gallery reply from a camera reply in onActivityResult.
	 */
	static final int PICK_IMAGE = 1, TAKE_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_screen);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_my_creation).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_gallery) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
		} else if (id == R.id.btn_camera) {
			// The same place Crop_Activity reads the capture from.
			File temp = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? Environment.getExternalStorageDirectory() : getFilesDir(), "temp.jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to this file, so its reply is read from temp.jpg and not
			// from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
			startActivityForResult(intent, TAKE_PHOTO);
		} else if (id == R.id.btn_my_creation) {
			startActivity(new Intent(this, MyCreation.class));
		} else {
			// Any click that matches none of the three ids above opens the privacy policy.
			startActivity(new Intent(this, PrivacyPolicyActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture starts nothing.
		if (resultCode != RESULT_OK)
			return;
		// A pick stores its Uri. A capture stores null, which Crop_Activity reads as temp.jpg, and
		// this also clears any earlier pick.
		Wedding_Utils.selectedImageUri = requestCode == PICK_IMAGE ? data.getData() : null;
		startActivity(new Intent(this, Crop_Activity.class));
	}
}
