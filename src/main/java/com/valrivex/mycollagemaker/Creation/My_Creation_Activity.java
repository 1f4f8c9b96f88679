/*
 * Lists the PNG collages saved in a folder on external storage as a grid, with a message shown
 * instead when there are none. onCreate sets up the custom action bar, configures the shared
 * ImageLoader, scans the folder into ViewFilebean items and attaches an adapter that holds the
 * same list. onResume scans again and notifies the adapter, so files saved elsewhere appear on
 * return; on first launch the scan runs in both methods. The static openFlag is 1 while this
 * screen is open and is set back to 0 on back press.
 */
package com.valrivex.mycollagemaker.Creation;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrivex.mycollagemaker.R;

import java.io.File;
import java.util.ArrayList;

public class My_Creation_Activity extends AppCompatActivity {

	/**
	 * Static, so other classes can tell whether this screen is open.
	 */
	public static int openFlag = 0;
	GridView gridview;
	ArrayList<String> filepaths = new ArrayList<String>();
	ImageLoader imageLoader;
	int width, height;
	TextView emptytextView;
	ArrayList<ViewFilebean> files = new ArrayList<ViewFilebean>();
	private ViewFileimageadapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		final View customNav = getLayoutInflater().inflate(
				R.layout.custome_actionbar_view, null);

		actionBar.setCustomView(customNav);
		// Looked up through the activity, which finds views inside the custom action bar view just
		// set.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("Saved Photo");
		ImageView img_back = (ImageView) findViewById(R.id.img_back);

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		ImageView img_done = (ImageView) findViewById(R.id.img_done);
		img_done.setVisibility(View.GONE);
		openFlag = 1;
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		gridview = (GridView) findViewById(R.id.gridView11);

		emptytextView = (TextView) findViewById(R.id.emptytext);
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.load)
				.showImageOnFail(R.mipmap.load)
				.showImageOnLoading(R.mipmap.load).cacheInMemory(true)
				.cacheOnDisk(true).build();
		// Initializing ImageLoaderConfiguration with display options
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				My_Creation_Activity.this)
				.defaultDisplayImageOptions(displayImageOptions)
				.memoryCacheSize(50 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024).threadPoolSize(5)
				.writeDebugLogs().build();
		// Acts on the same singleton that Custom_Adapter initialises.
		imageLoader.init(imageLoaderConfiguration);
		filepaths.clear();
		// Only names ending exactly in ".png" are kept; the check is case-sensitive, so ".PNG" is
		// skipped. Order follows File.list(), which does not guarantee any order.
		file = new File(
				Environment.getExternalStorageDirectory() + "/dcim//My Collage Maker");
		if (file.isDirectory()) {
			String[] names = file.list();
			// list() gives null when the folder can't be read.
			for (int i = 0; names != null && i < names.length; i++) {
				if (names[i].endsWith(".png")) {
					filepaths.add(file.toString() + "/" + names[i]);
				}
			}
		}
		files.clear();
		// Each bean gets only its filepath; the adapter reads nothing else.
		for (int i = 0; i < filepaths.size(); i++) {
			ViewFilebean vfb = new ViewFilebean();
			vfb.filepath = filepaths.get(i);
			files.add(vfb);
		}

		// With no files the grid is hidden and the empty message is shown.
		if (files.size() >= 1) {
			gridview.setVisibility(View.VISIBLE);
			emptytextView.setVisibility(View.GONE);

		} else {
			gridview.setVisibility(View.GONE);
			emptytextView.setVisibility(View.VISIBLE);
			emptytextView.setText("No Photos saved with Collage Maker");
		}
		// The adapter keeps this same files list, so onResume's clear and refill followed by
		// notifyDataSetChanged updates the grid.
		mAdapter = new ViewFileimageadapter(My_Creation_Activity.this, files,
				imageLoader, width, height);

		gridview.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		filepaths.clear();
		file = new File(
				Environment.getExternalStorageDirectory() + "/dcim//My Collage Maker");
		if (file.isDirectory()) {
			String[] names = file.list();
			// A null from list(), when the folder can't be read, is treated as an empty folder.
			for (String aName : names != null ? names : new String[0]) {
				if (aName.endsWith(".png")) {
					filepaths.add(file.toString() + "/" + aName);
				}
			}
		}
		files.clear();
		for (int i = 0; i < filepaths.size(); i++) {
			ViewFilebean vfb = new ViewFilebean();
			vfb.filepath = filepaths.get(i);
			files.add(vfb);
		}
		// Called before the visibility switch, so a grid that was hidden while empty becomes
		// visible already filled.
		mAdapter.notifyDataSetChanged();
		if (files.size() >= 1) {
			gridview.setVisibility(View.VISIBLE);
			emptytextView.setVisibility(View.GONE);

		} else {
			gridview.setVisibility(View.GONE);
			emptytextView.setVisibility(View.VISIBLE);
			emptytextView.setText("No Photos saved with Collage Maker");
		}
	}

	File file;

	@Override
	public void onBackPressed() {
		// Cleared before super, which finishes the activity.
		openFlag = 0;
		super.onBackPressed();
	}

}
