/*
 * Feeds the outline color grid. Every getView call inflates a fresh k7531_23 cell, stores the
 * imageIds value for that position as the ImageView's id, and draws either a fixed icon (positions
 * 0 and 1) or a solid color fill. A pip_OutlineColorClickListener on each cell later reads that id
 * back and passes it to callback.onOutlineChanged, so the callback receives the value from
 * imageIds, not the position. The constructor sets up the process-wide ImageLoader and empties it
 * before any cell is built.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.valrivex.mycollagemaker.FancyText.fancy_Interface1;
import com.valrivex.mycollagemaker.R;

/**
 * Like pip_ShadowColorAdapter but with two leading icons: text_font_13 at cell 0 and text_font_12 at cell 1.
 * Later cells are color fills.
 */
public class pip_OutlineColorAdapter extends BaseAdapter {
    Context context;
    private int[] imageIds;
    private int stickerType;
    ImageLoader loader;
    fancy_Interface1 callback;

    /**
     * Keeps imageIds by reference, so changes the caller makes to the array appear in cells built
     * afterwards. A null array fails later in getCount.
     */
    public pip_OutlineColorAdapter(Context context, int stType, int[] imageIds,fancy_Interface1 callback) {
        this.context = context;
        this.callback = callback;
        this.stickerType = stType;
        this.imageIds = imageIds;

        loader = ImageLoader.getInstance();

        // new Handler() binds to the Looper of the constructing thread, so the adapter must be
        // built on a thread that has one, such as the main thread.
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

        // 50 * 1024 * 1024 is 52,428,800 bytes, the limit for each of the memory and disk caches.
        // Loads run on five threads.
        ImageLoaderConfiguration imageoptions = new ImageLoaderConfiguration.Builder(
                context).defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).threadPoolSize(5).writeDebugLogs()
                .build();
        loader.init(imageoptions);
        // Stops pending loads, then empties the disk and memory caches of the shared loader on
        // every construction.
        loader.stop();

        loader.clearDiscCache();
        loader.clearDiskCache();
        loader.clearMemoryCache();
    }

    /**
     * An empty array gives an empty grid.
     */
    public int getCount() {
        return imageIds.length;
    }

    /**
     * No item object and id 0 for every cell. The view id set below identifies the cell.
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
        // attachToRoot is false: the parent supplies layout params, and the grid adds the cell
        // itself.
        grid = inflater.inflate(R.layout.k7531_23, parent, false);
        ImageView imageView = (ImageView) grid.findViewById(R.id.imgrowsticker);

        // The array value doubles as the view id handed to the click listener.
        imageView.setId(imageIds[position]);

        // The values at positions 0 and 1 are not drawn. From position 2 on, each value is used as
        // an ARGB color.
        if (position == 0) {
            // Example: with imageIds {a, b, 0xFFFF0000}, cell 0 shows text_font_13 with id a, and
            // cell 2 is painted opaque red with id 0xFFFF0000.
            imageView.setImageResource(R.drawable.text_font_13);
        }else if (position == 1) {
            imageView.setImageResource(R.drawable.text_font_12);
        } else {
            imageView.setBackgroundColor(imageIds[position]);
        }

        imageView.setOnClickListener(new pip_OutlineColorClickListener(this, imageView));

        return grid;
    }
}
