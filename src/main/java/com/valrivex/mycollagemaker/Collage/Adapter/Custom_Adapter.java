/*
 * Shows a grid of drawable resources as images through Universal Image Loader, one cell per id in
 * the array given to the constructor. The constructor reads the screen size and configures and
 * initialises the process-wide ImageLoader singleton before any binding happens. onBindViewHolder
 * asks the loader to show the resource, and decodes it directly only if that call throws.
 * ViewHolder uses the captured screen width to make each cell a square a quarter of the screen
 * wide.
 */
package com.valrivex.mycollagemaker.Collage.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrivex.mycollagemaker.R;

public class Custom_Adapter extends RecyclerView.Adapter<Custom_Adapter.ViewHolder> {
	/**
	 * Resource ids, one per cell; the array is kept as given, and its length is the item count.
	 */
	int[] drawableIds;
	ImageLoader imageLoader;
	private Context mContext;
	private int width, height;


	public Custom_Adapter(Context context, int[] list) {
		mContext = context;
		drawableIds = list;
		// Only widthPixels is used later, by ViewHolder, to size cells.
		DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.ic_launcher)
				.showImageOnFail(R.mipmap.ic_launcher)
				.showImageOnLoading(R.mipmap.load)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		//Initializing ImageLoaderConfiguration with display options
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(mContext)
				.defaultDisplayImageOptions(displayImageOptions)
				.memoryCacheSize(50 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.threadPoolSize(5)
				.writeDebugLogs()
				.build();
		// init acts on the shared singleton, so these options also affect other callers of
		// ImageLoader.getInstance(), and My_Creation_Activity calls init on the same instance.
		imageLoader.init(imageLoaderConfiguration);
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.collage_bg_items, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		try {
			imageLoader.displayImage("drawable://" + drawableIds[position], holder.patternIv);
		} catch (Exception e) {
			e.printStackTrace();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of each dimension, so an 800x800 resource
			// becomes 200x200, which is one sixteenth of the pixels.
			opts.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableIds[position], opts);
			holder.patternIv.setImageBitmap(bitmap);
		}
	}

	@Override
	public int getItemCount() {
		return drawableIds.length;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView patternIv;
		public CardView mCardView;
		public RelativeLayout rel_crd_cre;

		public ViewHolder(View v) {
			super(v);
			rel_crd_cre = (RelativeLayout) v.findViewById(R.id.rel_crd_cre);
			mCardView = (CardView) v.findViewById(R.id.card_view);
			patternIv = (ImageView) v.findViewById(R.id.cus_img_view);
			// On a 1080-pixel-wide screen each item becomes 270x270.
			v.setLayoutParams(new AbsListView.LayoutParams(width / 4, width / 4));
		}
	}

}
