/*
 * Binds GridViewItem objects to recycled cell views of folder_items_layout. getView fills both
 * texts from the item and passes the image view to the hosting activity's loadBitmap, so the
 * context given must be a GalleryActivity.
 */
package com.valrivex.mycollagemaker.NewCollage.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.mycollagemaker.NewCollage.GalleryActivity;
import com.valrivex.mycollagemaker.R;

import java.util.List;

/**
 * The gallery grid: folder items (thumbnail, name, count) and photo items (thumbnail only, their
 * name and count are empty). Thumbnails load through GalleryActivity.loadBitmap.
 */
public class MyGridAdapter extends BaseAdapter {
	private Context context;
	public List<GridViewItem> items;
	private int padding;

	public MyGridAdapter(Context context, List<GridViewItem> items, int padding) {
		this.context = context;
		this.items = items;
		this.padding = padding;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when it moves.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.folder_items_layout, parent,
					false);
			// Padding is set only when a view is inflated; recycled views keep it.
			convertView.setPadding(padding, padding, padding, padding);
		}
		// Every bind rewrites both texts and the image, since a recycled view still shows its
		// previous item. The cast throws ClassCastException if the context is not a
		// GalleryActivity.
		GridViewItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.folder_title)).setText(item.folderName);
		((TextView) convertView.findViewById(R.id.images_count)).setText(item.count);
		((GalleryActivity) context).loadBitmap(position,
				(ImageView) convertView.findViewById(R.id.folder_image), item);
		return convertView;
	}
}
