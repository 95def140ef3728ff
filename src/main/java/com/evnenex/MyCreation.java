package com.evnenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import constant.Constant;

import java.io.File;
import java.util.Arrays;

/**
 * A grid of the images saved in Constant.App_ROOT_FOLDER. A tap shows one in ViewOfImage, and the
 * grid reloads when it comes back with RESULT_OK after a delete.
 */
public class MyCreation extends Activity implements AdapterView.OnItemClickListener {

	static final int VIEW_IMAGE = 1;

	GridView grid_creation;
	File[] listFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		grid_creation = (GridView) findViewById(R.id.grid_creation);
		grid_creation.setOnItemClickListener(this);
		loadGrid();
	}

	private void loadGrid() {
		// Files only: the working copies of the crops are in a sub folder.
		listFile = new File(Constant.App_ROOT_FOLDER).listFiles(File::isFile);
		if (listFile == null)
			listFile = new File[0];
		Arrays.sort(listFile);
		grid_creation.setAdapter(new ArrayAdapter<File>(this, 0, listFile) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				imageView.setLayoutParams(new GridView.LayoutParams(200, 200));
				Picasso.with(getContext()).load(getItem(position)).resize(200, 200).centerCrop().into(imageView);
				return imageView;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ViewOfImage.class);
		intent.putExtra(Constant.data, listFile[position].getPath());
		intent.putExtra(Constant.isComeFrom, Constant.myCreation);
		startActivityForResult(intent, VIEW_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK)
			loadGrid();
	}
}
