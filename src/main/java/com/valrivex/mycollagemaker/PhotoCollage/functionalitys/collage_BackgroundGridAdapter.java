/*
 * Fills a grid with drawable resources, one cell per id in the array. The constructor sets the
 * display options and configures the shared ImageLoader. For each cell, getView inflates a cell,
 * puts the resource id on its ImageView, starts an asynchronous load of that resource and attaches
 * a click listener. That listener passes the id back to the collage_Inteface callback as the
 * chosen background.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrivex.mycollagemaker.R;

/**
 * Grid adapter that loads each entry of the int array as a drawable resource through Universal
 * Image Loader.
 */
public class collage_BackgroundGridAdapter extends BaseAdapter {
    collage_Inteface listener;
    Context context;

    /**
     * getInstance returns one loader for the whole process, so the init below and the loader work
     * of the other adapters all act on the same object.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions displayOptions;
    private int layoutMode;
    private int[] drawableIds;

    public collage_BackgroundGridAdapter(Context context, int layoutMode, int[] resourceIds, final collage_Inteface listener2) {
        this.context = context;
        this.listener = listener2;
        this.layoutMode = layoutMode;
        this.drawableIds = resourceIds;
        // Uses the launcher icon for empty and failed loads and the load image while loading, with
        // caching in memory and on disk.
        this.displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).showImageOnLoading(R.mipmap.load).cacheInMemory(true)
                .cacheOnDisk(true).build();
        // Configures the process-wide ImageLoader singleton: 52428800 = 50 * 1024 * 1024, so 50
        // MiB each for memory and disk cache, and 5 loader threads.
        this.imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(this.displayOptions).memoryCacheSize(52428800).diskCacheSize(52428800).threadPoolSize(5).writeDebugLogs().build());
    }

    @Override
    public int getCount() {
        // One cell per array entry; a null array throws NullPointerException here.
        return this.drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView1, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView1 is ignored, so no cell is
        // recycled.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.pcpe_act_file_31, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pcpe_img_grid);
        // The cell id carries the drawable id, which is also what gets loaded below.
        imageView.setId(this.drawableIds[position]);
        this.imageLoader.displayImage("drawable://" + this.drawableIds[position], imageView, this.displayOptions);
        // Each cell gets its own listener holding this ImageView, so a click reports the id set
        // just above.
        imageView.setOnClickListener(new collage_BackgroundGridClickListener(this, imageView));
        return convertView;
    }
}
