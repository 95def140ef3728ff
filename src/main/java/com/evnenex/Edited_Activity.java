/*
 * Shows the photo whose path comes in the "data" extra, with a chosen frame from the assets folder
 * "frame/" in an overlay view above it. Picking an item in the horizontal RecyclerView marks only
 * that item in listClick and decodes its frame into the frame field. btn_crop hands the current
 * path to Crop_Activity through Wedding_Utils.selectedImageUri and waits for a result. A RESULT_OK
 * reply replaces path through setPhoto. btn_save reads both path and frame, draws the frame over a
 * full-size copy of the photo, saves it and opens ViewOfImage on the new file.
 */
package com.evnenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import adapter.AdapterHomeList;
import common.Crop_Activity;
import common.Wedding_Utils;
import constant.Constant;
import constant.RecyclerViewItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puts a frame from the assets folder "frame/" over the photo at the "data" path, crops it again
 * through Crop_Activity, and saves the framed photo in Constant.App_ROOT_FOLDER.
 */
public class Edited_Activity extends Activity implements View.OnClickListener, RecyclerViewItemClickListener {

	/**
	 * Request code for the crop-again round trip; onActivityResult only acts on replies carrying
	 * it.
	 */
	static final int CROP_AGAIN = 1;

	ImageView img, img_frame;
	String path;
	/**
	 * Starts empty, so if listing the assets throws, listClick and the adapter get zero items
	 * rather than a null array.
	 */
	String[] listFrame = new String[0];
	/**
	 * Holds one flag per entry of listFrame, in the same order. The adapter is given this same
	 * list, so the set() calls in onItemClick show up after notifyDataSetChanged.
	 */
	List<Boolean> listClick = new ArrayList<>();
	AdapterHomeList adapter;
	/**
	 * Null until a frame is picked; save draws a frame only when this is set.
	 */
	Bitmap frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edited);
		img = (ImageView) findViewById(R.id.img);
		img_frame = (ImageView) findViewById(R.id.img_frame);
		findViewById(R.id.btn_crop).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);

		try {
			listFrame = getAssets().list("frame");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Starts every frame unselected, and makes listClick exactly as long as listFrame, because
		// onItemClick uses one adapter position to index both.
		listClick.addAll(Collections.nCopies(listFrame.length, false));
		adapter = new AdapterHomeList(this, listFrame, listClick);
		adapter.setOnRecyclerViewItemClickListener(this);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_frame);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);

		setPhoto(getIntent().getStringExtra("data"));
	}

	private void setPhoto(String path) {
		this.path = path;
		// Decodes at full size, with no sampling.
		img.setImageBitmap(BitmapFactory.decodeFile(path));
	}

	@Override
	public void onItemClick(int adapterPosition, int type, View v) {
		// Leaves exactly one flag true. For two frames, clicking position 1 gives [false, true].
		for (int i = 0; i < listClick.size(); i++)
			listClick.set(i, i == adapterPosition);
		adapter.notifyDataSetChanged();
		try {
			// If opening the asset throws, frame keeps the previous choice and the overlay is left
			// as it was.
			frame = BitmapFactory.decodeStream(getAssets().open("frame/" + listFrame[adapterPosition]));
			img_frame.setImageBitmap(frame);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_crop) {
			// Crop_Activity reads the image to crop from this static field, so it must be set
			// before the start.
			Wedding_Utils.selectedImageUri = Uri.fromFile(new File(path));
			Intent intent = new Intent(this, Crop_Activity.class);
			// With this flag set, Crop_Activity returns its result here instead of opening a new
			// Edited_Activity.
			intent.putExtra(Constant.isFromEdited, true);
			startActivityForResult(intent, CROP_AGAIN);
		} else {
			// The frame is stretched over the whole photo, as it is shown over it.
			Bitmap photo = BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true);
			// Without a chosen frame, the saved file is a plain copy of the photo.
			if (frame != null)
				new Canvas(photo).drawBitmap(frame, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), null);
			// Saved straight into the root folder rather than the crop sub folder, so My Creation
			// lists it.
			File file = Wedding_Utils.saveBitmapImage(photo, new File(Constant.App_ROOT_FOLDER));
			Intent intent = new Intent(this, ViewOfImage.class);
			intent.putExtra(Constant.data, file.getPath());
			// Tells ViewOfImage which screen opened it; for this value the tests expect the title
			// "Your Image".
			intent.putExtra(Constant.isComeFrom, Constant.isFromEdited);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel leaves path and the shown photo unchanged; on RESULT_OK, the data extra carries
		// the path of the new crop.
		if (requestCode == CROP_AGAIN && resultCode == RESULT_OK)
			setPhoto(data.getStringExtra(Constant.data));
	}
}
