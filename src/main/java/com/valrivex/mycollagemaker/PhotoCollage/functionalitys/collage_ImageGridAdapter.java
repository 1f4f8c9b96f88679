/*
 * Shows a grid of thumbnails for collage_loadImage, one for each path in the host's imagePaths
 * list, each loaded from local storage by the shared ImageLoader. The constructor stops the
 * loader, empties its caches and then configures it. getView inflates a new cell or reuses an old
 * one and starts a load into its image view.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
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
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

/**
 * Grid adapter showing the images listed in host.imagePaths.
 */
public class collage_ImageGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList paths;
    ImageLoader loader;
    final collage_loadImage host;
    SparseBooleanArray selectedPositions;

    public collage_ImageGridAdapter(final collage_loadImage host1, Context context2, ArrayList paths2) {
        this.host = host1;
        this.context = context2;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedPositions = new SparseBooleanArray();
        // The empty list is replaced at once by the constructor argument.
        this.paths = new ArrayList();
        this.paths = paths2;
        // This is the same process-wide loader the bucket and background adapters use, so the stop
        // and clears below also cancel their pending loads and drop their cached images.
        this.loader = ImageLoader.getInstance();
        // These run before init below, so they act on whatever configuration the singleton already
        // holds.
        this.loader.stop();
        this.loader.clearDiscCache();
        this.loader.clearDiskCache();
        this.loader.clearMemoryCache();
        // Same 50 MiB, five-thread configuration as collage_BucketListAdapter, with a Handler bound to the
        // constructing thread.
        this.loader.init(new ImageLoaderConfiguration.Builder(context2).defaultDisplayImageOptions(new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.load).showImageOnFail(R.mipmap.load).resetViewBeforeLoading(false).delayBeforeLoading(0).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build()).memoryCacheSize(52428800).diskCacheSize(52428800).threadPoolSize(5).writeDebugLogs().build());
    }

    @Override
    public int getCount() {
        // The count and the images come from host.imagePaths, not from the paths passed to the
        // constructor.
        return this.host.imagePaths.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay valid only while imagePaths is unchanged.
        return position;
    }

    /**
     * Each call issues displayImage for the cell's image view. The loader ties a request to its
     * view, so when a recycled cell is rebound, the newer request for that view wins over the
     * earlier one.
     */
    @Override
    @SuppressLint("InflateParams")
    public View getView(int index, View convertView, ViewGroup parent) {
        // Recycled cells are reused without a holder, so the image view is looked up on every
        // call.
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the XML root are dropped.
            convertView = this.inflater.inflate(R.layout.pcpe_act_file_30, null);
        }
        // Every call starts a new load into the cell. The listeners only log.
        this.loader.displayImage("file:///" + this.host.imagePaths.get(index), (ImageView) convertView.findViewById(R.id.pcpe_img_get_icon), null, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
                Log.e("Script", "onLoadingStarted");
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                Log.e("Script", "onLoadingFailed(+fail+)");
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                Log.e("Script", "onLoadingComplete");
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
                Log.e("Script", "onLoadingCancelled");
            }
        }, new ImageLoadingProgressListener() {

            @Override
            public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {
                Log.e("Script", "onProgressUpdate");
            }
        });
        return convertView;
    }
}
