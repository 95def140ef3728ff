/*
 * Displays one saved image file whose path arrives in the launching intent, and lets the user
 * share it, delete it or open the creation gallery. onCreate must run FindViewByID and Header
 * before getData, since getData writes to the title and gallery button they look up. The
 * Constant.isComeFrom extra decides the header text and what back does. From the gallery, back
 * finishes and returns RESULT_OK if the file was deleted. Otherwise, back restarts FirstScreen as
 * a new task. A confirmed delete sets IS_DELETE and then clicks the back button, so it leaves
 * through that same exit path.
 */
package com.evnenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import constant.Constant;
import constant.Utils;

import java.io.File;

public class ViewOfImage extends Activity implements View.OnClickListener{

	ImageView img,btn_back,btn_ok,btn_my_creation,btn_delete;
	Utils utils;
	/**
	 * Absolute file path from the Constant.data extra, reused for display, sharing and deletion.
	 */
	String path = "";
	static String text = "";
	TextView txt_title;

	/**
	 * Only IS_DELETE has an explicit initializer, but both flags start false as default boolean
	 * fields.
	 */
	boolean IS_MYCREATION,IS_DELETE = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_of_image);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);
		utils = new Utils(this);
		FindViewByID();
		Main();
		Header();
		getData();
	}


	private void getData() {

		Intent intent = getIntent();

		if (intent != null)
		{
			// Opened from the my creation screen or after saving a new image
			if(intent.getStringExtra(Constant.isComeFrom).equalsIgnoreCase(Constant.myCreation))
			{
				btn_my_creation.setVisibility(View.INVISIBLE);
				txt_title.setText(""+getResources().getString(R.string.text_my_creation));
				IS_MYCREATION = true;
			}else
			{
				btn_my_creation.setVisibility(View.VISIBLE);
				IS_MYCREATION = false;
				txt_title.setText(""+getResources().getString(R.string.text_image_look));

			}

			path = intent.getStringExtra(Constant.data);
			// The file is decoded here only to read its pixel size, so Picasso resizes its own
			// load back to the image's full dimensions.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			Uri uri = Uri.parse("file://" + path);
			Picasso.with(this).load(uri).resize(bitmap.getWidth(),bitmap.getHeight()).into(img);

		}

	}

	private void Header() {

		txt_title=(TextView) findViewById(R.id.txt_title);
		txt_title.setVisibility(View.VISIBLE);

		btn_delete=(ImageView) findViewById(R.id.btn_delete);
		btn_delete.setVisibility(View.VISIBLE);

		btn_back=(ImageView) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);

		btn_ok=(ImageView) findViewById(R.id.btn_ok);
		// The header's ok button is reused as the share button by swapping its background.
		btn_ok.setBackgroundResource(R.drawable.shareheader);
		btn_ok.setVisibility(View.VISIBLE);

		btn_delete.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	private void Main() {
		btn_my_creation.setOnClickListener(this);
	}

	private void FindViewByID() {
		img 			 = (ImageView)findViewById(R.id.img);
		btn_my_creation  = (ImageView)findViewById(R.id.btn_my_creation);
	}

	@Override
	public void onClick(View v) {
		if(v==btn_back)
		{


			if(IS_MYCREATION)
			{
				// OPEN From mycreation activity
				// IF image delete set resultCode for refresh again Grid View
				if(IS_DELETE)
				{
					// The calling creation screen reloads its grid on RESULT_OK after a delete.
					setResult(RESULT_OK);
				}
				finish();

			}else
			{

				// Start FirstScreen in a fresh task
				Intent intent=new Intent(ViewOfImage.this,FirstScreen.class);
				// NEW_TASK with CLEAR_TASK removes every activity in the current task, including
				// this one, so back from FirstScreen cannot return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		}
		else if(v==btn_ok)
		{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			Uri screenshotUri = Uri.parse("file://"+path);
			sharingIntent.setType("image/png");
			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		}
		else if(v==btn_delete)
		{

			dialogForDeleteImage();

		}
		// For after saving image go to mycreation activity
		else if(v==btn_my_creation)
		{
			Intent intent = new Intent(ViewOfImage.this,MyCreation.class);
			startActivity(intent);
			// Finishing here keeps back from the gallery from returning to this screen.
			finish();
		}



	}

	private void dialogForDeleteImage() {


		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getResources().getString(R.string.app_name));
		alert.setMessage(getResources().getString(R.string.text_are_you_sure_delete));
		alert.setPositiveButton(getResources().getString(R.string.text_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// The flag is set before the existence check, so it is true even when the file was
				// already gone; in that case no toast is shown and the screen stays open.
				IS_DELETE = true;
				// Delete File From Folder Creation
				File file = new File(path);
				if (file.exists()) {
					file.delete();
					Toast.makeText(ViewOfImage.this, ""+getResources().getString(R.string.text_image_deleted), Toast.LENGTH_LONG).show();
					// Runs the back handler above, so a delete from the gallery flow returns
					// RESULT_OK and the gallery refreshes.
					btn_back.performClick(); // Clicked onbackPressed button on this activity

				}

				dialog.dismiss();
			}
		});
		alert.setNegativeButton(getResources().getString(R.string.text_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = alert.create();
		dialog.show();

	}




}
