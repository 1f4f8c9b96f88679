/*
 * Shows the device's gallery albums in a list and the open album's images in a grid, and gathers
 * tapped images as decoded bitmaps with removable thumbnails. When AccessClass already holds album
 * data, onCreate binds both adapters directly. Otherwise LoadFiles queries MediaStore in the
 * background, fills the album, image and cover-path lists, and binds the adapters in
 * onPostExecute. The grid adapter and the grid tap handler both find the open album through the
 * shared AccessClass.position, so it is set before each AlbumImagesAdapter is built. The confirm
 * button copies the picks into Utils.selImages and, for status "2", starts Free_Collage_Activity.
 */
package com.valrivex.mycollagemaker.Collage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.valrivex.mycollagemaker.Collage.Classes.AccessClass;
import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Freecollage.Free_Collage_Activity;
import com.valrivex.mycollagemaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lets the user pick gallery photos for a collage. Albums and their images live in static lists on
 * AccessClass, which outlive this screen. Picks go into Utils.select_pths as paths and into
 * selectedBitmaps as bitmaps, and both stay index-aligned with the thumbnails in
 * img_scrolllinear.
 */
public class Collage_ImageSelect_Activity extends AppCompatActivity {

    GridView gallery_images_grid_view;
    ListView gallery_folder_list_view;
    HorizontalScrollView img_scrollView;
    LinearLayout gallery_middle_layout, img_scrolllinear;
    RelativeLayout gallery_bottom_layout, conform_layout, select_img_layout;
    /**
     * select_count is the index of the last picked photo, so it starts at -1 and the label shows
     * select_count + 1. openAlbum is the index of the open album.
     */
    int screenHeight, screenWidth, select_count = -1, openAlbum, matchCount;
    /**
     * path holds the cover path being resolved in onPostExecute. path1 holds the file path of the
     * last image looked up, either by a grid tap or by a grid row bind.
     */
    String path, path1;
    TextView select_img_count_txt;
    ImageLoader imageLoader;
    Button conform_button;
    public AlbumAdapter albumAdapter;
    AlbumImagesAdapter albumImagesAdapter;
    View mainview;
    /**
     * Set to true whenever an album's images are bound to the grid.
     */
    boolean click = false;
    /**
     * Static, so other screens can reach it. onCreate replaces it with a new list, so each visit
     * starts with no picks.
     */
    public static ArrayList<Bitmap> selectedBitmaps;
    /**
     * The "Status" extra from the launching intent. "3" caps the picks at 1, any other value at 9,
     * and only "2" leads to Free_Collage_Activity on confirm.
     */
    String str_status;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_image_select);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        str_status = getIntent().getStringExtra("Status");

        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_ad_unit_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is shown only once an ad loads and is hidden with GONE on failure, so a
        // failed load takes up no room.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(AdView.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(AdView.GONE);
            }
        });

        gallery_middle_layout = (LinearLayout) findViewById(R.id.gallery_middle_layout);
        // Heights are whole-number percentages of the screen height, for example 1920 px gives
        // 1344, 384, 153 and 230 px for the 70, 20, 8 and 12 percent sections.
        gallery_middle_layout.getLayoutParams().height = (screenHeight * 70) / 100;

        gallery_bottom_layout = (RelativeLayout) findViewById(R.id.gallery_bottom_layout);
        gallery_bottom_layout.getLayoutParams().height = (screenHeight * 20) / 100;

        conform_layout = (RelativeLayout) findViewById(R.id.conform_layout);
        conform_layout.getLayoutParams().height = (screenHeight * 8) / 100;

        select_img_layout = (RelativeLayout) findViewById(R.id.select_img_layout);
        select_img_layout.getLayoutParams().height = (screenHeight * 12) / 100;

        gallery_images_grid_view = (GridView) findViewById(R.id.gallery_images_grid_view);
        gallery_folder_list_view = (ListView) findViewById(R.id.gallery_folder_list_view);
        img_scrollView = (HorizontalScrollView) findViewById(R.id.img_scrollView);
        img_scrolllinear = (LinearLayout) findViewById(R.id.img_scrolllinear);
        select_img_count_txt = (TextView) findViewById(R.id.select_img_count_txt);
        if (str_status.equals("3")) {
            select_img_count_txt.setText("0 photos selected(Maximum" + 1 + ")");
        } else {
            select_img_count_txt.setText("0 photos selected(Maximum" + 9 + ")");
        }

        conform_button = (Button) findViewById(R.id.conform_button);
        // The list is created fresh here and then cleared twice more. Both clears are no-ops on a
        // new list.
        selectedBitmaps = new ArrayList<Bitmap>();
        selectedBitmaps.clear();
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageOnLoading(R.mipmap.load).cacheInMemory(true)
                .cacheOnDisk(true).build();
        // Both caches are 50 * 1024 * 1024 = 52,428,800 bytes, and up to 5 threads load images at
        // once. Failed loads and empty URIs show the launcher icon, and loading shows
        // R.mipmap.load.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                Collage_ImageSelect_Activity.this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCacheSize(50 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .threadPoolSize(5).writeDebugLogs().build();
        imageLoader.init(config);

        // Clears the static selection lists shared with other screens, so picks from an earlier
        // visit are not carried into this one.
        Utils.select_pths.clear();
        Utils.selImages.clear();
        selectedBitmaps.clear();

        // Stops pending loads and empties the disk and memory caches just configured, so grid and
        // folder images are read again from their files.
        imageLoader.stop();
        imageLoader.clearDiscCache();
        imageLoader.clearDiskCache();
        imageLoader.clearMemoryCache();

        // Both static lists must be non-empty to skip the MediaStore scan. If either is empty,
        // LoadFiles rebuilds all three AccessClass lists.
        if (AccessClass.mAlbumsImages.size() != 0
                && AccessClass.mAlbumsList.size() != 0) {
            albumAdapter = new AlbumAdapter();
            gallery_folder_list_view.setAdapter(albumAdapter);
            openAlbum = 0;
            // AlbumImagesAdapter reads its album from AccessClass.position, so that field must be set
            // before the adapter is built.
            AccessClass.position = openAlbum;
            AccessClass.value = 1;
            click = true;
            albumImagesAdapter = new AlbumImagesAdapter();
            gallery_images_grid_view.setAdapter(albumImagesAdapter);
        } else {
            new LoadFiles().execute("");
        }

        // Tapping an album makes it the open album. A new AlbumImagesAdapter is built after
        // AccessClass.position changes, because getCount and getView read the album index from
        // that field.
        gallery_folder_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                openAlbum = position;
                AccessClass.position = openAlbum;
                AccessClass.value = 1;
                click = true;
                albumImagesAdapter = new AlbumImagesAdapter();
                gallery_images_grid_view.setAdapter(albumImagesAdapter);
            }
        });
        gallery_images_grid_view
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position indexes straight into the open album's image list,
                        // which matches the order AlbumImagesAdapter shows.
                        AccessClass.Details item = AccessClass.mAlbumsImages.get(AccessClass.position).get(position);
                        String[] fileColumn = {MediaStore.Images.Media.DATA};
                        // Looks up the file path of the tapped image by its MediaStore id. If no
                        // row comes back, the tap adds nothing.
                        path1 = null;
                        // Queries MediaStore for the DATA column of the single row whose _ID
                        // equals the image's id. The first row, if any, supplies the path.
                        Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileColumn, MediaStore.Images.Media._ID + " = " + item.imageId, null, MediaStore.Images.Media._ID);
                        if (imagecursor != null && imagecursor.getCount() > 0) {
                            imagecursor.moveToPosition(0);
                            int columnindex;
                            columnindex = imagecursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            path1 = imagecursor.getString(columnindex);
                            AccessClass.picpath = path1;
                        }
                        if (path1 == null) {
                            return;
                        }

                        // Adding a pick is refused once the strip holds the stated maximum: 1
                        // photo for status "3", else 9.
                        if (img_scrolllinear.getChildCount() < (str_status.equals("3") ? 1 : 9)) {
                            // The path is recorded before decoding. The bitmap is then added even
                            // when decodeFile returns null after running out of memory, so
                            // select_pths and selectedBitmaps keep the same length and order.
                            Utils.select_pths.add(path1);
                            Bitmap bitmap = null;
                            final File f = new File(path1);
                            // If decodeFile throws, the fallback decodes again with a fixed
                            // inSampleSize of 3, which gives a third of each side, for example
                            // 3000x2400 becomes 1000x800.
                            try {
                                bitmap = decodeFile(f);
                            } catch (Exception e1) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 3;
                                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                            }
                            // select_count moves with selectedBitmaps, so after the first pick it
                            // is 0 and the label reads " 1 photos selected(Maximum9)" for statuses
                            // other than "3".
                            selectedBitmaps.add(bitmap);
                            select_count = select_count + 1;
                            if (str_status.equals("3")) {
                                select_img_count_txt.setText(" " + (select_count + 1) + " photos selected(Maximum" + 1 + ")");
                            } else {
                                select_img_count_txt.setText(" " + (select_count + 1) + " photos selected(Maximum" + 9 + ")");
                            }

                            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            mainview = layoutInflater.inflate(R.layout.select_image, null);

                            RelativeLayout layout = (RelativeLayout) mainview.findViewById(R.id.main_lay);
                            ImageView album_image = (ImageView) mainview.findViewById(R.id.album_pic);
                            // Thumbnails are a sixth of the screen width square, for example 180
                            // px on a 1080 px screen, and the cancel icon is a sixteenth, 67 px.
                            album_image.getLayoutParams().height = screenWidth / 6;
                            album_image.getLayoutParams().width = screenWidth / 6;

                            ImageView cancel = (ImageView) mainview.findViewById(R.id.cancel);
                            album_image.setImageBitmap(bitmap);

                            cancel.getLayoutParams().width = screenWidth / 16;
                            cancel.getLayoutParams().height = screenWidth / 16;

                            // Binds the cancel button to the thumbnail's index, which equals the
                            // new last index of the selection lists. This happens before the view
                            // is added to the strip, so the index matches its child position.
                            select_img_remove(layout, select_count, cancel);
                            img_scrolllinear.addView(mainview);
                            // Scrolls the strip to its right end so the newest thumbnail is
                            // visible.
                            img_scrollView.fullScroll(View.FOCUS_RIGHT);
                        }else {
                            Toast.makeText(Collage_ImageSelect_Activity.this, "Max limit is exceeded", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        conform_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog cannot be cancelled by the user and is dismissed only by the delayed
                // runnable below, 2000 ms later, whether or not any photo was picked.
                final ProgressDialog progressDialog = new ProgressDialog(Collage_ImageSelect_Activity.this);
                progressDialog.setMessage("Please Wait...");

                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Utils.selImages is replaced with the current bitmaps, in selection order, so the
                // next screen sees exactly the picks shown in the strip.
                if (selectedBitmaps.size() > 0) {
                    Utils.selImages.clear();
                    Utils.selImages.addAll(selectedBitmaps);
                // Only status "2" starts Free_Collage_Activity here. For other statuses the click
                // copies the bitmaps and shows the dialog, but starts nothing.
                if (str_status.equals("2")) {
                    Intent freeCollage = new Intent(Collage_ImageSelect_Activity.this,
                            Free_Collage_Activity.class);
                    startActivity(freeCollage);
                }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Select at least one pic", Toast.LENGTH_SHORT).show();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 2000);

            }
        });
    }

    /**
     * Sets the cancel button of one thumbnail to remove that thumbnail and the entry at postion in
     * both selection lists. After a removal every remaining thumbnail is re-bound, so its listener
     * captures its new index. For example, with picks 0, 1 and 2, removing 1 re-binds the old pick
     * 2 to index 1, which is where it now sits in select_pths and selectedBitmaps.
     */
    private void select_img_remove(final View thumbnailView, final int postion,
                                   final View cancel) {
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("position", "" + postion);

                // Removes the view with id main_lay from its parent, which takes the thumbnail out
                // of the strip before the remaining children are counted and re-bound.
                final View thumbnailRoot = thumbnailView.findViewById(R.id.main_lay);
                ((ViewGroup) (thumbnailRoot.getParent())).removeView(thumbnailRoot);
                // Re-bind the remaining thumbnails so their positions match the lists again
                for (int count_update = 0; count_update < img_scrolllinear
                        .getChildCount(); count_update++) {
                    RelativeLayout thumbnail = (RelativeLayout) img_scrolllinear
                            .getChildAt(count_update);
                    ImageView cancel1 = (ImageView) thumbnail
                            .findViewById(R.id.cancel);
                    select_img_remove(thumbnail, count_update, cancel1);
                }
                // The lists are trimmed after the re-binding loop. That loop only reads child
                // views, so either order gives the same indices.
                Utils.select_pths.remove(postion);
                selectedBitmaps.remove(postion);
                select_count = select_count - 1;
                if (str_status.equals("3")) {
                    select_img_count_txt.setText(" " + (select_count + 1) + " photos selected(Maximum" + 1 + ")");
                } else {
                    select_img_count_txt.setText(" " + (select_count + 1) + " photos selected(Maximum" + 9 + ")");
                }
            }
        });
    }

    /**
     * Decodes the file with a power-of-two sample size chosen so the sides stay at least 570 px
     * where possible. An OutOfMemoryError is caught and yields null, while other throwables from
     * the inner fallback reach the caller.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        int IMAGE_MAX_SIZE = 570;

        try {
            try {
                // Decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;

                // With inJustDecodeBounds set, this call reads only outWidth and outHeight and
                // allocates no pixels.
                BitmapFactory.decodeFile(f.getPath(), o);

                int scale = 1;
                // Doubles the scale while halving once more would keep both sides at 570 px or
                // more. For a 4000x3000 image: scale 1 gives 2000 and 1500, so 2; scale 2 gives
                // 1000 and 750, so 4; scale 4 gives 500, so it stops at 4 and decodes about
                // 1000x750.
                while ((o.outWidth / scale / 2) >= IMAGE_MAX_SIZE
                        && (o.outHeight / scale / 2) >= IMAGE_MAX_SIZE) {
                    scale *= 2;
                }

                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                b = BitmapFactory.decodeFile(f.getPath(), o2);
            } catch (Exception e) {
                // Decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(f.getPath(), o);

                // The fallback starts at scale 2, so even a small image is decoded at half size on
                // this path at least.
                int scale = 2;
                while ((o.outWidth / scale / 2) >= IMAGE_MAX_SIZE
                        && (o.outHeight / scale / 2) >= IMAGE_MAX_SIZE) {
                    scale *= 2;
                }

                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                b = BitmapFactory.decodeFile(f.getPath(), o2);
            }
        } catch (OutOfMemoryError e) {
        }
        return b;
    }

    /**
     * When the album list is visible, back clears all picks and the image caches and closes the
     * screen. Otherwise it shows the album list again and hides the grid.
     */
    @Override
    public void onBackPressed() {

        if (gallery_folder_list_view.getVisibility() == ListView.VISIBLE) {
            Utils.select_pths.clear();
            Utils.selImages.clear();
            selectedBitmaps.clear();

            imageLoader.stop();
            imageLoader.clearDiscCache();
            imageLoader.clearDiskCache();
            imageLoader.clearMemoryCache();

            finish();
        } else {
            gallery_folder_list_view.setVisibility(ListView.VISIBLE);
            gallery_images_grid_view.setVisibility(GridView.GONE);
        }
    }

    /**
     * Caches the row views of one album row, so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        public TextView images_count;
        ImageView folder_image;
        TextView folder_title;
        RelativeLayout main_layout;
    }

    /**
     * Lists the albums in AccessClass.mAlbumsList. getView reads AccessClass.mAlbumsImages and
     * AccessClass.AlbumsPaths at the same index, so all three lists must hold at least one entry
     * for each listed album.
     */
    private class AlbumAdapter extends BaseAdapter {

        private LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        public AlbumAdapter() {

        }

        @Override
        public int getCount() {
            // One row per album. getItem and getItemId just return the position.
            return AccessClass.mAlbumsList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated and sized only when no view is recycled. The cover is a
            // quarter of the screen width square, for example 270 px on a 1080 px screen.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.folder_items_layout,
                        null);
                holder.main_layout = (RelativeLayout) convertView
                        .findViewById(R.id.main_layout);
                holder.folder_image = (ImageView) convertView
                        .findViewById(R.id.folder_image);
                holder.folder_image.getLayoutParams().width = screenWidth / 4;
                holder.folder_image.getLayoutParams().height = screenWidth / 4;
                holder.folder_title = (TextView) convertView
                        .findViewById(R.id.folder_title);
                holder.images_count = (TextView) convertView
                        .findViewById(R.id.images_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AccessClass.Album item = AccessClass.mAlbumsList.get(position);
            // Gives the cover view the row index as its view id.
            holder.folder_image.setId(position);
            int imageCount = AccessClass.mAlbumsImages.get(position).size();

            // Loads the album cover from its file path. For an album whose cover lookup found no
            // row, AlbumsPaths holds null and the URI ends in "null". The listeners only log
            // loading events.
            imageLoader.displayImage("file:///"
                    + AccessClass.AlbumsPaths.get(position), holder.folder_image,
                    null, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                            Log.e("Script", "onLoadingStarted");
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason fail) {
                            Log.e("Script", "onLoadingFailed(+fail+)");
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {
                            Log.e("Script", "onLoadingComplete");
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                            Log.e("Script", "onLoadingCancelled");
                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String arg0, View arg1,
                                                     int arg2, int arg3) {
                            Log.e("Script", "onProgressUpdate");
                        }
                    });

            // Clears both minimum heights so the fixed 75 px title height takes effect.
            holder.folder_title.setMinHeight(0);
            holder.folder_title.setMinimumHeight(0);
            holder.folder_title.setHeight(75);
            holder.folder_title.setText(item.name);
            holder.images_count.setText("(" + imageCount + ")");
            return convertView;
        }
    }

    private class ImageViewHolder {
        ImageView showImage;
    }

    /**
     * Shows the images of the album at AccessClass.position, so a new instance is needed after
     * that field changes. The holder field is shared by the adapter and reassigned on each getView
     * call.
     */
    private class AlbumImagesAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ImageViewHolder holder;

        public AlbumImagesAdapter() {
            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Returns 0 before any album images are loaded. Otherwise it returns the size of the
            // open album's image list.
            return AccessClass.mAlbumsImages.isEmpty() ? 0 : AccessClass.mAlbumsImages.get(AccessClass.position).size();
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

            // Reuses a recycled cell's holder when one is given, so only the image changes per
            // bind.
            if (convertView == null) {
                holder = new ImageViewHolder();
                convertView = mInflater.inflate(R.layout.gridview_item, null);
                holder.showImage = (ImageView) convertView.findViewById(R.id.showImage);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            holder.showImage.setId(position);
            // Each bind queries MediaStore for the image's file path, on the calling thread, and
            // also writes that path into path1 and AccessClass.picpath.
            AccessClass.Details item = AccessClass.mAlbumsImages.get(AccessClass.position).get(position);
            String[] fileColumn = {MediaStore.Images.Media.DATA};
            // Looks up the file path by MediaStore id on each bind. When no row comes back, path1
            // is null and the loader shows its failure image.
            path1 = null;
            Cursor imagecursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileColumn,
                    MediaStore.Images.Media._ID + " = " + item.imageId, null,
                    MediaStore.Images.Media._ID);
            if (imagecursor != null && imagecursor.getCount() > 0) {
                imagecursor.moveToPosition(0);
                int columnindex;
                columnindex = imagecursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path1 = imagecursor.getString(columnindex);
                AccessClass.picpath = path1;
            }
            // Loads the image from its file path with the default options, which cache it in
            // memory and on disk. The listeners only log.
            imageLoader.displayImage("file:///" + path1, holder.showImage,
                    null, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                            Log.e("Script", "onLoadingStarted");
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason fail) {
                            Log.e("Script", "onLoadingFailed(+fail+)");
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {
                            Log.e("Script", "onLoadingComplete");
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                            Log.e("Script", "onLoadingCancelled");
                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String arg0, View arg1,
                                                     int arg2, int arg3) {
                            Log.e("Script", "onProgressUpdate");
                        }
                    });
            return convertView;
        }
    }

    /**
     * Scans MediaStore images twice: first to build one album per distinct bucket id and name,
     * then to file each image row under the album with its name. doInBackground returns true when
     * both passes finish, and null if any step throws.
     */
    private class LoadFiles extends AsyncTask<String, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean loaded = null;
            try {
                // To fetch The Albums First

                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection_s = {MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns._ID};

                // Queries every external image row with its _id, bucket id and bucket name. No
                // selection or sort order is given.
                Cursor cursor = getContentResolver().query(uri, projection_s,
                        null, null, null);
                // Bucket ids already turned into albums, so later rows from the same bucket add
                // nothing.
                ArrayList<String> bucketIds = new ArrayList<>();

                AccessClass.mAlbumsList.clear();
                AccessClass.mAlbumsImages.clear();
                AccessClass.AlbumsPaths.clear();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Album and Details are inner classes of AccessClass, so each needs an
                        // AccessClass instance to be created.
                        AccessClass.Album _Album = new AccessClass().new Album();

                        int bucketColumn = cursor
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                        _Album.id = cursor.getString(bucketColumn);

                        // Only the first row seen for a bucket sets the album's name and coverID,
                        // so the cover id is that row's _id.
                        if (!bucketIds.contains(_Album.id)) {
                            bucketColumn = cursor
                                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            _Album.name = cursor.getString(bucketColumn);

                            bucketColumn = cursor
                                    .getColumnIndex(MediaStore.MediaColumns._ID);
                            _Album.coverID = cursor.getLong(bucketColumn);

                            // otherNames counts the albums whose name differs from the new name, and
                            // the album is added only if that is all of them. A second bucket
                            // with an equal name is skipped, as images join albums by name.
                            int otherNames = 0;
                            for (int t = 0; t < AccessClass.mAlbumsList
                                    .size(); t++) {
                                if (!TextUtils.equals(AccessClass.mAlbumsList.get(t).name,
                                        _Album.name))
                                    otherNames = otherNames + 1;
                            }
                            if (otherNames == AccessClass.mAlbumsList.size()) {

                                AccessClass.mAlbumsList.add(_Album);
                                bucketIds.add(_Album.id);
                            }
                        } else {
                            AccessClass.mAlbumsList.get(bucketIds.indexOf(_Album.id));
                        }
                    }
                    cursor.close();
                }

                // Add a separate list that have all the details for all the
                // images of each album

                for (int i = 0; i < AccessClass.mAlbumsList.size(); i++) {
                    Log.e("value", "" + AccessClass.mAlbumsList.get(i).name);
                    // Adds one empty image list for each album, so mAlbumsImages.get(i) lines up
                    // with mAlbumsList.get(i) before images are filed.
                    AccessClass.mAlbumsImages.add(new ArrayList<AccessClass.Details>());
                }

                Uri uriq = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns._ID};

                // A second query with the same columns. Each row becomes one Details entry, keyed
                // by its bucket name.
                Cursor cursorq = getContentResolver().query(uriq, projection,
                        null, null, null);

                if (cursorq != null) {
                    while (cursorq.moveToNext()) {
                        // matchCount is reset for each row and counts the albums whose name equals
                        // the row's bucket name.
                        matchCount = 0;
                        AccessClass.Details _Details = new AccessClass().new Details();

                        int bucketColumn = cursorq
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                        _Details.id = cursorq.getString(bucketColumn);

                        bucketColumn = cursorq
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                        String BUCKET_DISPLAY_NAME = cursorq
                                .getString(bucketColumn);

                        _Details.name = BUCKET_DISPLAY_NAME;

                        // TextUtils.equals treats two nulls as equal, so an image with no bucket
                        // name joins an album whose name is also null. Album names are distinct,
                        // so an image joins at most one album.
                        for (int i = 0; i < AccessClass.mAlbumsList.size(); i++) {

                            if (TextUtils.equals(BUCKET_DISPLAY_NAME,
                                    AccessClass.mAlbumsList.get(i).name)) {
                                matchCount = matchCount + 1;

                                int image_column_index = cursorq
                                        .getColumnIndex(MediaStore.Images.Media._ID);
                                int id = cursorq.getInt(image_column_index);
                                _Details.imageId = id;

                                bucketColumn = cursorq
                                        .getColumnIndex(MediaStore.MediaColumns._ID);
                                _Details.coverID = cursorq.getLong(bucketColumn);
                                // imageId and coverID both come from the row's _id column. The
                                // grid and the tap handler later use imageId to look up the file
                                // path.
                                AccessClass.mAlbumsImages.get(i).add(_Details);
                            }
                        }
                    }
                    cursorq.close();
                }
                // Reached only when both passes complete. Any exception skips it, and
                // onPostExecute ignores the result anyway.
                loaded = true;
            } catch (Exception e) {
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                for (int i = 0; i < AccessClass.mAlbumsList.size(); i++) {

                    // Uses each album's first image to find the cover path for the folder list.
                    // An album with no images gets no cover.
                    AccessClass.position = i;
                    path = null;
                    if (AccessClass.mAlbumsImages.get(i).isEmpty()) {
                        AccessClass.AlbumsPaths.add(path);
                        continue;
                    }

                    final AccessClass.Details item = AccessClass.mAlbumsImages.get(
                            AccessClass.position).get(0);
                    String[] fileColumn = {MediaStore.Images.Media.DATA};
                    Cursor imagecursor = managedQuery(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            fileColumn, MediaStore.Images.Media._ID
                                    + " = " + item.imageId, null,
                            MediaStore.Images.Media._ID);
                    if (imagecursor != null
                            && imagecursor.getCount() > 0) {
                        imagecursor.moveToPosition(0);
                        int columnindex;
                        columnindex = imagecursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = imagecursor.getString(columnindex);
                    }
                    // A cover path, null when the lookup finds no row, is added for every album,
                    // as AlbumsPaths is read by album index.
                    AccessClass.AlbumsPaths.add(path);
                }
                // AlbumsPaths is filled first because AlbumAdapter.getView reads it by row index.
                albumAdapter = new AlbumAdapter();
                gallery_folder_list_view.setAdapter(albumAdapter);

                // Opens the first album. This assumes mAlbumsImages has an entry at index 0, which
                // the scan provides whenever it found at least one album.
                openAlbum = 0;
                AccessClass.position = openAlbum;
                AccessClass.value = 1;
                click = true;
                albumImagesAdapter = new AlbumImagesAdapter();
                gallery_images_grid_view.setAdapter(albumImagesAdapter);
            } catch (Exception e) {
            }

            super.onPostExecute(result);
        }
    }
}
