/*
 * Lists photo buckets for collage_loadImage. Each row shows an item's title and, while the host is
 * on its first load, an image loaded from the item's file path. The constructor sets up the
 * process-wide ImageLoader and empties its caches before any row is drawn. getView reads
 * host.firstLoad on every call, so the host decides when rows stop fetching images. Items are read
 * by position from the list passed in, which the adapter holds by reference, not as a copy.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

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
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * List adapter over collage_gettersetter items, showing each item's image and title. Rows are
 * recycled through a view holder.
 */
public class collage_BucketListAdapter extends BaseAdapter {

    Context context;
    ArrayList items = new ArrayList();
    LayoutInflater inflater;
    ImageLoader loader;
    /**
     * Read in getView only for its firstLoad flag; this adapter never writes to it.
     */
    final collage_loadImage host;

    public collage_BucketListAdapter(final collage_loadImage host1, Context context2, ArrayList items2) {
        this.host = host1;
        this.context = context2;
        this.items = items2;
        this.inflater = LayoutInflater.from(this.context);
        // getInstance returns the one loader shared by the whole process, so the configuration and
        // cache clearing below affect every other user of it.
        this.loader = ImageLoader.getInstance();
        // Re-initialises the shared singleton with 50 MiB caches, EXIF rotation and power-of-two
        // downsampling. new Handler() binds to the calling thread's Looper, so the constructor
        // must run on a thread that has one.
        this.loader.init(new ImageLoaderConfiguration.Builder(context2).defaultDisplayImageOptions(new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.load).showImageOnFail(R.mipmap.load).resetViewBeforeLoading(false).delayBeforeLoading(0).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build()).memoryCacheSize(52428800).diskCacheSize(52428800).threadPoolSize(5).writeDebugLogs().build());
        // This runs after init, so it stops pending loads and empties both caches. Images are
        // therefore decoded fresh for this list.
        this.loader.stop();
        this.loader.clearDiscCache();
        this.loader.clearDiskCache();
        this.loader.clearMemoryCache();

        notifyDataSetChanged();
    }

    /**
     * Throws for an index out of range, or for an element that is not a collage_gettersetter.
     */
    public collage_gettersetter getPhotoAt(int index) {
        return (collage_gettersetter) this.items.get(index);
    }

    @Override
    public int getCount() {
        // The list is the one the caller passed in, so changes the caller makes to it show up here
        // once the adapter is notified.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same element as getPhotoAt, so the same range and cast failures apply.
        return getPhotoAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mHolder;
        // A new row gets a holder stored as its tag; a recycled row gives that holder back, which
        // skips the three findViewById lookups.
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the row layout are not
            // applied.
            convertView = this.inflater.inflate(R.layout.pcpe_act_file_11, null);
            mHolder = new MyViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            // The cast assumes every recycled row came from the inflate branch above, whose tag is
            // always a MyViewHolder.
            mHolder = (MyViewHolder) convertView.getTag();
        }
        // Images load only while host.firstLoad is true. Otherwise a recycled row keeps whatever
        // bitmap it showed before.
        if (this.host.firstLoad) {
            // The listeners only log each loading stage and change nothing.
            this.loader.displayImage("file:///" + ((collage_gettersetter) this.items.get(position)).path, mHolder.borderImage, null, new ImageLoadingListener() {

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
        }
        // The title is set on every call, even when the image is not reloaded.
        mHolder.titleText.setText(((collage_gettersetter) this.items.get(position)).title);
        return convertView;
    }

    /**
     * Holds a row's child views, found once when the row is inflated and then reached again
     * through the view tag.
     */
    private class MyViewHolder {
        public LinearLayout albumText;
        public ImageView borderImage;
        public TextView titleText;

        public MyViewHolder(View paramView) {
            this.albumText = (LinearLayout) paramView.findViewById(R.id.pcpe_main_album_text);
            this.borderImage = (ImageView) paramView.findViewById(R.id.pcpe_album_main_img_border);
            this.titleText = (TextView) paramView.findViewById(R.id.pcpe_txt_main_write);
        }
    }
}
