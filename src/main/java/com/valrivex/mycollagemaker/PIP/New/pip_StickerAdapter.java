package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.valrivex.mycollagemaker.FancyText.fancy_Interface1;
import com.valrivex.mycollagemaker.R;

/**
 * Grid adapter that loads each imageIds entry as a drawable image through the shared ImageLoader.
 * The ids can be swapped later with setImageIds.
 */
public class pip_StickerAdapter extends BaseAdapter {
    ImageLoader loader;
    fancy_Interface1 callback;
    Context context;
    public int stickerType;
    /**
     * Public, so callers can also replace it directly. In that case notifyDataSetChanged is not
     * called, and the grid keeps its old cells until it next asks for them.
     */
    public int[] imageIds;

    /**
     * The array is kept as given, so later writes to it by the caller show up in cells built
     * afterwards.
     */
    public pip_StickerAdapter(Context context, int stType, int[] imageIds, fancy_Interface1 callback) {
        this.context = context;
        this.callback = callback;
        this.stickerType = stType;
        this.imageIds = imageIds;

        // Shared singleton, so the init, stop and cache clears below apply process-wide.
        loader = ImageLoader.getInstance();

        // new Handler() ties delivery to the constructing thread's Looper, so the constructor must
        // run on a thread with one, normally the main thread. R.mipmap.load shows while loading
        // and on failure.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load)
                .showImageOnFail(R.mipmap.load).resetViewBeforeLoading(false)
                .delayBeforeLoading(0).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).handler(new Handler())
                .build();

        // Each cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes, with five loader threads.
        ImageLoaderConfiguration imageoptions = new ImageLoaderConfiguration.Builder(
                context).defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).threadPoolSize(5).writeDebugLogs()
                .build();
        loader.init(imageoptions);
        // Pending loads are stopped and both caches emptied whenever a new adapter is built.
        loader.stop();

        loader.clearDiscCache();
        loader.clearDiskCache();
        loader.clearMemoryCache();
    }

    public int getCount() {
        return imageIds.length;
    }

    /**
     * getItem is always null and getItemId always 0. Cells are told apart by view id.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public View getView(final int position, View v, final ViewGroup parent) {
        View grid;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.k7531_23, parent, false);
        ImageView imageView = (ImageView) grid.findViewById(R.id.imgrowsticker);

        // The resource id is stored as the view id so the click listener's view carries it.
        imageView.setId(imageIds[position]);

        loader.displayImage("drawable://" + imageIds[position], imageView, null, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String string, View view) {
                // Every callback only logs under the tag Script at error level. What the view
                // shows is left to the loader's placeholder and displayer.
                Log.e("Script", "onLoadingStarted");

            }

            @Override
            public void onLoadingFailed(String string, View view, FailReason fr) {
                // The message is a fixed string, and fr is not included in it.
                Log.e("Script", "onLoadingFailed(+fail+)");

            }

            @Override
            public void onLoadingComplete(String string, View view, Bitmap bmp) {
                Log.e("Script", "onLoadingComplete");

            }

            @Override
            public void onLoadingCancelled(String string, View view) {
                Log.e("Script", "onLoadingCancelled");

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String string, View view, int current, int total) {
                Log.e("Script", "onProgressUpdate");
            }
        });

        // Each cell gets a fresh listener holding this adapter and the cell's ImageView.
        imageView.setOnClickListener(new pip_StickerClickListener(this, imageView));

        return grid;
    }

    /**
     * Replaces the array and calls notifyDataSetChanged so the grid asks again for its count and
     * cells.
     */
    public void setImageIds(int[] imageIds) {
        // Stored by reference, not copied. Passing null makes the next getCount throw.
        this.imageIds = imageIds;
        notifyDataSetChanged();
    }

}
