/*
 * Reads the device's image library through MediaStore, ordered by date taken newest first, and
 * turns it into a folder list and an image grid inside the given container. Building runs in the
 * constructor in a fixed order: collect one entry per distinct folder display name, attach the
 * list adapter and click and scroll listeners, sort the entries, then pick and open a default
 * folder. The listener objects receive this instance and call back into selectBucket and
 * loadImages, which share the buckets and imagePaths lists with the two adapters.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.mycollagemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class collage_loadImage {

    private collage_ImageGridAdapter gridAdapter;
    private collage_BucketListAdapter bucketAdapter;
    /**
     * Replaced by a new list on each loadImages call, so any reference to an older list keeps the
     * previous folder's paths.
     */
    ArrayList imagePaths;
    /**
     * Holds collage_gettersetter entries, at most one per distinct folder display name.
     */
    ArrayList buckets;
    collage_ImagePickListener selectionListener;
    boolean bucketsLoaded;
    private LinearLayout container;
    private TextView emptyView;
    ListView bucketList;
    private GridView imageGrid;
    boolean firstLoad = true;

    /**
     * container must be assigned before loadBuckets runs, because the query takes its Context from
     * container. buckets must be filled before the list adapter is built from it.
     * selectDefaultBucket must come after the three views are found, because it posts to
     * bucketList and loadImages changes the grid and the empty text.
     */
    public collage_loadImage(Context context, LinearLayout container, collage_ImagePickListener listener) {

        this.container = container;
        selectionListener = listener;
        loadBuckets();
        bucketAdapter = new collage_BucketListAdapter(this, this.container.getContext(), buckets);

        bucketList = this.container.findViewById(R.id.pcpe_list_images);
        imageGrid = this.container.findViewById(R.id.pcpe_grid_images);
        emptyView = this.container.findViewById(R.id.pcpe_txt_images);

        bucketList.setAdapter(bucketAdapter);
        bucketList.setOnScrollListener(new collage_onscrollListener(this));
        bucketList.setOnItemClickListener(new collage_BucketItemClickListener(this));
        imageGrid.setOnItemClickListener(new collage_ImageItemClickListener(this));

        if (buckets.size() > 0) {
            Collections.sort(buckets, new collage_Comparator(this));
        }
        selectDefaultBucket();
    }

    /**
     * Each row contributes its folder name, file path and bucket id. Because rows arrive newest
     * first, the entry kept for a folder holds that folder's most recent image. Folders that share
     * a display name collapse into one entry that carries the first such row's bucket id.
     */
    private void loadBuckets() {
        bucketsLoaded = true;
        Cursor cursor;
        buckets = new ArrayList();
        int columnIndex;

        final String[] projection = {"_data", "_id", "bucket_display_name", "bucket_id"};
        cursor = container.getContext().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "datetaken DESC");

        HashSet titles = new HashSet();

        for (int index = 0; index < cursor.getCount(); index++) {
            collage_gettersetter bucket = new collage_gettersetter(this);
            cursor.moveToPosition(index);
            columnIndex = cursor.getColumnIndex("_data");
            int column_index_folder_name = cursor
                    .getColumnIndex(android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int column_index_bucketId = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.BUCKET_ID);
            int column_index_imageId = cursor.getColumnIndex(android.provider.MediaStore.Images.Media._ID);
            String title = cursor.getString(column_index_folder_name);
            bucket.setTitle(title);
            bucket.setPath(cursor.getString(columnIndex));
            // loadImages and countImages later use the bucket id as their
            // selection argument.
            bucket.bucketId = cursor.getString(column_index_bucketId);
            // HashSet.add returns false for a name already seen, so later rows of the same folder
            // are dropped.
            if (titles.add(title)) {
                buckets.add(bucket);
            }
        }
        cursor.close();

    }

    /**
     * Leaves exactly one bucket selected. When the list is non-empty, index must be in range. The
     * adapter is refreshed before collage_SelectedBucketScrollRunnable is posted.
     */
    void selectBucket(int index) {

        if (buckets != null && buckets.size() > 0) {
            for (int i = 0; i < buckets.size(); i++) {
                ((collage_gettersetter) buckets.get(i)).setSelected(false);
            }
            ((collage_gettersetter) buckets.get(index)).setSelected(true);
            if (bucketAdapter != null && bucketList != null) {
                bucketAdapter.notifyDataSetChanged();
                // The post runs the scroll after the list has processed the data change.
                bucketList.post(new collage_SelectedBucketScrollRunnable(this, index));
            }
        }
    }

    /**
     * File.length returns 0 for a missing file as well as for an empty one, so both kinds are left
     * out of the grid.
     */
    private void addImagePath(Cursor allImageCursor, int columnIndex) {
        double filesize = 0;
        File f = new File(allImageCursor.getString(columnIndex));
        filesize = f.length();
        if (filesize != 0) {
            imagePaths.add(allImageCursor.getString(columnIndex));
        }
    }

    /**
     * Runs one query filtered by bucket id. Each surviving path goes into a fresh imagePaths list,
     * and a new grid adapter is built on that list.
     */
    void loadImages(String bucketId) {
        Cursor allImageCursor;
        int columnIndex;
        final String[] projection = {"_data", "_id"};
        final String selection = "bucket_id=?";
        final String[] selectionArgs = {bucketId};
        final String sortOrder = "datetaken DESC";
        allImageCursor = container.getContext().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
        imagePaths = new ArrayList();

        for (int index = 0; index < allImageCursor.getCount(); index++) {
            allImageCursor.moveToPosition(index);
            columnIndex = allImageCursor.getColumnIndex("_data");
            addImagePath(allImageCursor, columnIndex);
        }
        allImageCursor.close();
        emptyView.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        gridAdapter = new collage_ImageGridAdapter(this, container.getContext(), imagePaths);
        imageGrid.setAdapter(gridAdapter);

        // For an empty folder the grid is made INVISIBLE rather than GONE, so it keeps its layout
        // space while the empty text shows.
        if (imagePaths == null || imagePaths.size() <= 0) {

            emptyView.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts rows only and reads no columns. A null cursor gives -1, which can never beat the
     * starting maximum of 0 in selectDefaultBucket.
     */
    private int countImages(String bucketId) {
        Cursor allImageCursor;

        final String[] projection = {"_data", "_id"};
        final String selection = "bucket_id=?";
        final String[] selectionArgs = {bucketId};
        final String sortOrder = "datetaken DESC";
        allImageCursor = container.getContext().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);

        if (allImageCursor == null) {
            return -1;
        } else {
            int size = allImageCursor.getCount();
            allImageCursor.close();
            return size;
        }
    }

    /**
     * The strict comparison keeps the earlier folder on a tie. For example, with A(5), B(12),
     * Camera(30), D(40), the loop stops at Camera and picks B at index 1. If the first entry is
     * named camera, or every count is 0 or lower, nothing is selected or loaded.
     */
    private void selectDefaultBucket() {

        int defaultBucket = -1;
        int maximum = 0;
        if (buckets != null) {
            // Picks the bucket with the most images among those before the camera bucket
            for (int i = 0; i < buckets.size(); i++) {
                if ("camera".equalsIgnoreCase(((collage_gettersetter) buckets.get(i)).getTitle())) {
                    break;
                } else if (countImages(((collage_gettersetter) buckets.get(i)).bucketId) > maximum) {
                    maximum = countImages(((collage_gettersetter) buckets.get(i)).bucketId);
                    defaultBucket = i;
                }
            }
        }

        if (defaultBucket != -1 && bucketList != null) {
            selectBucket(defaultBucket);
            loadImages(((collage_gettersetter) buckets.get(defaultBucket)).bucketId);
            bucketList.post(new collage_DefaultBucketScrollRunnable(this, defaultBucket));
        }
    }

}
