/*
 * Feeds the shadow color grid like the outline grid, but with one leading icon instead of two.
 * getView inflates a new k7531_23 cell per call, puts imageIds[position] on the ImageView as its
 * id, and attaches a pip_ShadowColorClickListener that later reports that id through
 * callback.onShadowChanged. The constructor configures the shared ImageLoader with 50 MiB memory
 * and disk caches and five threads, then stops it and clears both caches.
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
 * Grid adapter in which cell 0 shows the text_font_12 icon and every later cell is filled with its
 * imageIds value used as a color.
 */
public class pip_ShadowColorAdapter extends BaseAdapter {
    Context context;
    private int[] imageIds;
    private int stickerType;
    ImageLoader loader;
    /**
     * Package-private, and read directly by pip_ShadowColorClickListener to deliver
     * onShadowChanged.
     */
    fancy_Interface1 callback;

    /**
     * The imageIds array is stored as given, not copied. Its length fixes the cell count, and
     * entry 0 only supplies an id.
     */
    public pip_ShadowColorAdapter(Context context, int stType, int[] imageIds,fancy_Interface1 callback) {
        this.context = context;
        this.callback = callback;
        this.stickerType = stType;
        this.imageIds = imageIds;

        // ImageLoader is a process-wide singleton, so this setup touches every other user of the
        // loader.
        loader = ImageLoader.getInstance();

        // Both loading and failure show R.mipmap.load. Images are cached in memory and on disk and
        // subsampled by powers of two. The Handler is created on the constructing thread.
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

        ImageLoaderConfiguration imageoptions = new ImageLoaderConfiguration.Builder(
                context).defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).threadPoolSize(5).writeDebugLogs()
                .build();
        loader.init(imageoptions);
        // Pending tasks are stopped and then both caches are cleared, so each new adapter starts
        // with empty caches.
        loader.stop();

        loader.clearDiscCache();
        loader.clearDiskCache();
        loader.clearMemoryCache();
    }

    /**
     * getCount follows the current array length, and a zero-length array yields no cells.
     */
    public int getCount() {
        return imageIds.length;
    }

    /**
     * Returns no item and id 0 for every cell. A cell's identity is carried by the view id set in
     * getView.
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
        // The convertView v is ignored, so each scroll inflates a new cell and a new listener.
        grid = inflater.inflate(R.layout.k7531_23, parent, false);
        ImageView imageView = (ImageView) grid.findViewById(R.id.imgrowsticker);

        // The view id becomes the array value at this position. The click listener receives this
        // view.
        imageView.setId(imageIds[position]);

        // The value at position 0 is never drawn. From position 1 on, each value is applied as an
        // ARGB color.
        if (position == 0) {
            // Example: imageIds {x, 0xFF000000} gives cell 0 the text_font_12 icon with id x and
            // cell 1 an opaque black fill with id 0xFF000000.
            imageView.setImageResource(R.drawable.text_font_12);
        } else {
            imageView.setBackgroundColor(imageIds[position]);
        }

        imageView.setOnClickListener(new pip_ShadowColorClickListener(this, imageView));

        return grid;
    }
}
