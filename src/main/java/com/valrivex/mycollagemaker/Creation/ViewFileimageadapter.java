/*
 * Grid adapter for saved collages: each cell shows a file loaded asynchronously by the ImageLoader
 * it is given, sized as a square half the screen wide. Tapping a cell stores that file's path in a
 * static field and starts Share_Activity with a status extra, so the path reaches the next screen
 * through static state and not through the intent. The list is the caller's own, so the caller
 * refreshes it and then calls notifyDataSetChanged.
 */
package com.valrivex.mycollagemaker.Creation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.util.ArrayList;

public class ViewFileimageadapter extends BaseAdapter {
	Context context;
	int width, height;
	ArrayList<ViewFilebean> list;
	/**
	 * Set only when a cell is tapped; it keeps the last tapped path until the next tap.
	 */
	public static String str_filepath;
	ImageLoader imageLoader;
	LayoutInflater inflater;

	public ViewFileimageadapter(final Context context,
			ArrayList<ViewFilebean> list, ImageLoader imageLoader, int width,
			int height) {
		this.list = list;
		this.context = context;
		this.width = width;
		this.height = height;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewFilebean fileBean = list.get(position);
		// A new row is inflated on every call and convertView is never reused.
		convertView = inflater.inflate(R.layout.gridview, null);

		ImageView iview = (ImageView) convertView.findViewById(R.id.imageView1);

		// On a 1080-pixel-wide screen each cell is 540x540.
		iview.getLayoutParams().width = width / 2;
		iview.getLayoutParams().height = width / 2;
		// Null options fall back to the defaults set in the loader's configuration. The loading
		// and progress listeners do nothing.
		imageLoader.displayImage("file:///" + fileBean.getFilepath(), iview,
				null, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});

		iview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read from the list at tap time, by the position captured when the row was built.
				str_filepath = list.get(position).getFilepath();
				Intent i = new Intent(context, Share_Activity.class);
				i.putExtra("status", "9");
				context.startActivity(i);
			}
		});
		return convertView;
	}
}
