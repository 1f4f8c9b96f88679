/*
 * Lets the user pick up to nine photos from the device image store and passes their ids and
 * orientations to CollageActivity. loadGalleryFolders groups MediaStore rows into one Album per
 * bucket id, then appends a summary album whose grid items describe each folder; the folder
 * ListView reads that summary through ImageAdapter, while the GridView shows one album's images
 * through MyGridAdapter. Tapping an image adds a footer thumbnail and appends to both static
 * selection lists in step, and the footer delete button removes at the same index from both.
 * Folder thumbnails load on BitmapWorkerTask, linked to each ImageView by an AsyncDrawable so that
 * recycled rows drop stale work.
 */
package com.valrivex.mycollagemaker.NewCollage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.valrivex.mycollagemaker.NewCollage.gallery.Album;
import com.valrivex.mycollagemaker.NewCollage.gallery.GalleryUtility;
import com.valrivex.mycollagemaker.NewCollage.gallery.GridViewItem;
import com.valrivex.mycollagemaker.NewCollage.gallery.MyGridAdapter;
import com.valrivex.mycollagemaker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseAppCompat implements View.OnClickListener,
		ActivityCompat.OnRequestPermissionsResultCallback, AdapterView.OnItemClickListener {


	/**
	 * Checked against the footer's child count in onItemClick; the "/9" counter text is written
	 * separately in three places.
	 */
	public static final int COLLAGE_IMAGE_LIMIT = 9;

	/**
	 * Intent extra keys under which startCollageActivity sends the selection.
	 */
	public static final String GALLERY_PHOTO_ID_LIST = "photo_id_list";
	public static final String GALLERY_PHOTO_ORIENTATION_LIST = "photo_orientation_list";
	public static final String IS_SCRAP_BOOK = "is_scrap_book";

	private static final String TAG = "GalleryActivity";
	private List<Album> albumList;
	public ImageAdapter imageAdapter;

	private MyGridAdapter adapter;
	private LinearLayout llListImageSelect;
	private TextView txtActionbar;
	private GridView mGridView;
	private TextView txtCount;
	ListView listView;
	/**
	 * Index i here, index i in selectedImageOrientationList and child i of llListImageSelect all
	 * describe the same selected photo, because they are added together and removed by the same
	 * index.
	 */
	public static List<Integer> selectedImageIdList;

	public static List<Integer> selectedImageOrientationList;

	private boolean collageSingleMode = false;
	/**
	 * True while the grid shows the folder summary and false while it shows one album's images;
	 * onItemClick and navigateBack switch on it.
	 */
	private boolean isOnBucket = true;

	/**
	 * Index into albumList of the album whose images the grid shows; onItemClick uses it to turn a
	 * tapped grid position into an image id and orientation.
	 */
	private int selectedBucketId;

	public HorizontalScrollView hzFooter;

	public boolean isScrapBook = false;

	AdView mAdView;
	int screenWidth, screenHeight;

	/**
	 * Returns true when loadBitmap should start a new task. data stays 0 until doInBackground
	 * runs, so a task that is still queued is always cancelled and replaced. Example: a row whose
	 * running task already has data 3, asked again for position 3, returns false and keeps that
	 * task.
	 */
	public static boolean cancelPotentialWork(long data, ImageView imageView) {
		boolean startNew = true;
		BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			long bitmapData = bitmapWorkerTask.data;
			// If bitmapData is not yet set or it differs from the new data
			if (bitmapData == 0 || bitmapData != data) {
				// Cancel previous task
				bitmapWorkerTask.cancel(true);
			} else {
				// The same work is already in progress
				startNew = false;
			}
		}
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return startNew;
	}

	/**
	 * Returns null when the view is null, when its drawable is not an AsyncDrawable (for example
	 * after onPostExecute set a plain bitmap), or when the weakly held task is gone.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);
		Log.e(TAG, "onCreate");

		// screenWidth later sizes each folder thumbnail to a quarter of the screen width.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// New lists on each creation, so no selection carries over from an earlier instance of
		// this screen.
		selectedImageIdList = new ArrayList<Integer>();
		selectedImageOrientationList = new ArrayList<Integer>();
		
		MobileAds.initialize(getApplicationContext(),getString(R.string.banner_ad_unit_id));
		mAdView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The banner becomes visible once an ad loads and is set to GONE on failure, so it takes
		// no layout space.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}


			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				mAdView.setVisibility(View.GONE);

			}

		});

		imageLoader = ImageLoader.getInstance();

		// The launcher icon stands in for empty or failed URIs and the load drawable is shown
		// during loading; memory and disk caching are both on.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.ic_launcher)
				.showImageOnFail(R.mipmap.ic_launcher)
				.showImageOnLoading(R.mipmap.load).cacheInMemory(true)
				.cacheOnDisk(true).build();
		// 50 MB memory cache, 50 MB disk cache and five loader threads.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCacheSize(50 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024).threadPoolSize(5)
				.writeDebugLogs().build();


		imageLoader.init(config);
		// After init, running loads are stopped and the disk and memory caches are emptied, so
		// each creation starts with empty caches.
		imageLoader.stop();
		imageLoader.clearDiscCache();
		imageLoader.clearDiskCache();
		imageLoader.clearMemoryCache();

		// initView assigns listView, so the listener below must be set after this call.
		initView();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A folder row's position equals its album's index in albumList, because the
				// summary items were built in albumList order.
				adapter = new MyGridAdapter(GalleryActivity.this,
						albumList.get(position).gridItems, 12);
				mGridView.setAdapter(adapter);
				mGridView.setOnItemClickListener(GalleryActivity.this);
				mGridView.smoothScrollToPosition(0);
				isOnBucket = false;
				selectedBucketId = position;
			}
		});

	}

	ImageLoader imageLoader;

	/**
	 * loadGalleryFolders must run before ImageAdapter is set, since getCount reads the summary
	 * album.
	 */
	private void initView() {

		llListImageSelect = (LinearLayout) findViewById(R.id.llListImageSelect);
		listView = (ListView) findViewById(R.id.gallery_folder_list_view);
		mGridView = (GridView) findViewById(R.id.gridView);

		findViewById(R.id.llBtnNext).setOnClickListener(this);
		txtCount = (TextView) findViewById(R.id.txtCount);
		txtCount.setText("(0/9)");

		hzFooter = (HorizontalScrollView) findViewById(R.id.hzFooter);
		loadGalleryFolders();
		imageAdapter = new ImageAdapter();
		listView.setAdapter(imageAdapter);

		// Shows the first folder's images at start; when the cursor had no rows, index 0 is the
		// summary album itself and holds an empty item list.
		if (albumList.size() != 0) {
			adapter = new MyGridAdapter(this, albumList.get(0).gridItems, 12);
			mGridView.setAdapter(adapter);
			mGridView.setOnItemClickListener(this);
			mGridView.smoothScrollToPosition(0);
			isOnBucket = false;
			selectedBucketId = 0;
		}

	}

	/**
	 * Rows arrive newest first by DATE_MODIFIED, so the first row of each bucket sets
	 * imageIdForThumb and orientationList.get(0) to that folder's latest image. bucketIdList runs
	 * parallel to albumList, so a bucket id's index there is its album's index. Example: rows
	 * (A,1), (B,2), (A,3) give album A ids [1,3] and album B ids [2], then a summary album whose
	 * items show counts "2" and "1".
	 */
	private void loadGalleryFolders() {

		albumList = new ArrayList<Album>();

		List<Integer> bucketIdList = new ArrayList<Integer>();

		Album album;

		int imageId;
		int bucketIdColumnIndex;
		String bucket;
		int bucketColumnIndex;
		int imageColumnIndex;

		int orientationColumnIndex;

		// The selection string injects a GROUP BY clause into the query
		Cursor cur = this.getContentResolver().query(
				Images.Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID,
						Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID,
						Media._ID, Media.ORIENTATION },
				"1) GROUP BY 1,(2", null,
				Images.Media.DATE_MODIFIED + " DESC");
		if (cur != null) {
			bucketColumnIndex = cur
					.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
			bucketIdColumnIndex = cur.getColumnIndex(Media.BUCKET_ID);
			imageColumnIndex = cur.getColumnIndex(Media._ID);
			orientationColumnIndex = cur
					.getColumnIndex(Media.ORIENTATION);

			while (cur.moveToNext()) {
				album = new Album();
				album.bucketId = cur.getInt(bucketIdColumnIndex);

				// For a bucket already seen, the Album built above is discarded and the row is
				// added to the existing album.
				if (bucketIdList.contains(album.bucketId)) {
					album = albumList
							.get(bucketIdList.indexOf(album.bucketId));
					album.imageIdList
							.add(cur.getInt(imageColumnIndex));
					album.orientationList.add(cur
							.getInt(orientationColumnIndex));
					continue;
				}

				bucket = cur.getString(bucketColumnIndex);
				bucketIdList.add(album.bucketId);
				album.name = bucket;
				album.imageIdForThumb = cur.getInt(imageColumnIndex);

				album.imageIdList.add(album.imageIdForThumb);
				albumList.add(album);
				album.orientationList.add(cur
						.getInt(orientationColumnIndex));
			}

			// The last album holds one item per folder
			List<GridViewItem> items = new ArrayList<GridViewItem>();
			for (int i = 0; i < albumList.size(); i++) {
				items.add(new GridViewItem(this, albumList.get(i).name, "" + albumList.get(i).imageIdList.size(), true,
						albumList.get(i).imageIdForThumb,
						albumList.get(i).orientationList.get(0)));
			}

			// The summary album is appended last; the loop below stops at size() - 1 to skip it,
			// and every albumList.size() - 1 lookup relies on this position.
			albumList.add(new Album());
			albumList.get(albumList.size() - 1).gridItems = items;

			for (int i = 0; i < albumList.size() - 1; i++)
				albumList.get(i).gridItems = createGridItems(i);

			cur.close();
		}

	}

	/**
	 * Builds one unselected item per image with empty name and count; image ids and orientations
	 * are read from the same index of the album's two lists.
	 */
	private List<GridViewItem> createGridItems(int position) {
		List<GridViewItem> items = new ArrayList<GridViewItem>();

		Album album = albumList.get(position);

		List<Integer> imageIdList = album.imageIdList;
		List<Integer> orientList = album.orientationList;

		for (int i = 0; i < imageIdList.size(); i++) {
			items.add(new GridViewItem(this, "", "", false, imageIdList.get(i),
					orientList.get(i)));
		}

		return items;
	}

	/**
	 * Points the grid at the folder summary album with a new adapter and routes taps to
	 * onItemClick.
	 */
	private void setGridAdapter() {
		adapter = new MyGridAdapter(this,
				albumList.get(albumList.size() - 1).gridItems, 12);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The progress dialog cannot be cancelled and is dismissed 2000 ms later whether or not a
		// collage was started.
		case R.id.llBtnNext:

			final ProgressDialog progressDialog = new ProgressDialog(
					GalleryActivity.this);

			progressDialog.setMessage("Please Wait...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);

			progressDialog.show();

			photosSelectFinished();

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();

				}
			}, 2000);

			break;

		case R.id.imgeDel:

			// The delete icon sits two levels inside the footer item, so two getParent calls reach
			// the item view that was added to llListImageSelect.
			View selectedView = (View) v.getParent().getParent();

			ViewGroup parent = (ViewGroup) selectedView.getParent();
			// Its index among the footer children is also its index in both selection lists, since
			// all three are appended together in onItemClick.
			int index = parent.indexOfChild(selectedView);

			llListImageSelect.removeView(selectedView);
			txtCount.setText("(" + llListImageSelect.getChildCount() + "/9)");
			int deleteImageId = selectedImageIdList.remove(index);
			selectedImageOrientationList.remove(index);

			// findItemById locates the grid item for the removed image so its selection count can
			// drop by one.
			Point itemPosition = findItemById(deleteImageId);

			if (itemPosition != null) {
				GridViewItem selectedItem = albumList.get(itemPosition.x).gridItems
						.get(itemPosition.y);
				selectedItem.selectedItemCount--;
				if (albumList.get(itemPosition.x).gridItems == adapter.items
						&& mGridView.getFirstVisiblePosition() <= itemPosition.y
						&& itemPosition.y <= mGridView.getLastVisiblePosition()) {
					View view = mGridView.getChildAt(itemPosition.y);
					if (view != null) {

					}
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * While an album is shown, reuses the current adapter to go back to the folder summary and
	 * returns false; while on the summary it finishes the activity and returns true.
	 * onOptionsItemSelected ignores the result.
	 */
	private boolean navigateBack() {
		boolean flag;
		if (isOnBucket) {
			finish();

			flag = true;
		} else {
			adapter.items = albumList.get(albumList.size() - 1).gridItems;
			adapter.notifyDataSetChanged();
			mGridView.smoothScrollToPosition(0);
			isOnBucket = true;

			flag = false;
		}
		return flag;
	}

	/**
	 * Row views are found once per inflated row and kept as the row's tag for reuse.
	 */
	private class ViewHolder {
		ImageView folder_image;
		TextView folder_title;
		public TextView images_count;
		RelativeLayout main_layout;
	}

	/**
	 * Each folder list row comes from the summary album's item at the same position.
	 */
	private class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ImageAdapter() {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The placeholder is decoded once here and kept in the activity field, so it exists
			// before getView calls loadBitmap.
			placeHolder = BitmapFactory.decodeResource(getResources(),
					R.drawable.empty_photo);
		}

		public int getCount() {
			return albumList.get(albumList.size() - 1).gridItems.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.folder_items_layout,
						null);
				holder.main_layout = (RelativeLayout) convertView
						.findViewById(R.id.main_layout);
				holder.folder_image = (ImageView) convertView
						.findViewById(R.id.folder_image);
				// Square thumbnail, a quarter of the screen width on each side.
				holder.folder_image.getLayoutParams().width = screenWidth / 4;
				holder.folder_image.getLayoutParams().height = screenWidth / 4;
				holder.folder_title = (TextView) convertView
						.findViewById(R.id.folder_title);
				holder.images_count = ((TextView) convertView
						.findViewById(R.id.images_count));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Minimum heights are cleared first so that setHeight fixes the title at exactly 75
			// pixels.
			holder.folder_title.setMinHeight(0);
		    holder.folder_title.setMinimumHeight(0);
		    holder.folder_title.setHeight(75);			
			holder.folder_title.setText(albumList
					.get(albumList.size() - 1).gridItems.get(position).folderName);
			holder.images_count.setText(albumList
					.get(albumList.size() - 1).gridItems.get(position).count);

			// The row position is the task's data, which cancelPotentialWork compares when the row
			// is reused.
			loadBitmap(position, holder.folder_image,albumList.get(albumList.size() - 1).gridItems
					.get(position));
			return convertView;
		}
	}

	/**
	 * Searches each album except the summary in order and returns the first match as (album index,
	 * item index), or null when no item has that id.
	 */
	private Point findItemById(long id) {
		for (int i = 0; i < albumList.size() - 1; i++) {
			List<GridViewItem> list = albumList.get(i).gridItems;
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).imageIdForThumb == id) {
					return new Point(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * With nothing selected this shows a toast and returns without starting CollageActivity;
	 * otherwise the lists are copied into primitive arrays for the intent extras.
	 */
	private void photosSelectFinished() {
		int listSize = selectedImageIdList.size();

		if (listSize == 0) {
			Toast.makeText(this,
					getString(R.string.strMinPhotoCount),
					Toast.LENGTH_LONG).show();
			return;
		}
		long[] arrayOfSelectPhotoList = new long[listSize];
		for (int i = 0; i < listSize; i++) {
			arrayOfSelectPhotoList[i] = selectedImageIdList.get(i);
		}

		int arrayOfSelectPhotoOrientationList[] = new int[listSize];
		for (int i = 0; i < listSize; i++) {

			arrayOfSelectPhotoOrientationList[i] = selectedImageOrientationList
					.get(i);
		}

		startCollageActivity(arrayOfSelectPhotoList,
				arrayOfSelectPhotoOrientationList, isScrapBook);
	}

	/**
	 * CollageActivity receives the ids, orientations and scrapbook flag under the three keys
	 * declared above.
	 */
	private void startCollageActivity(long[] photoIds, int[] photoOrientations,
			boolean isScrapBook) {
		android.content.Intent localIntent = new android.content.Intent(this,
				CollageActivity.class);
		localIntent.putExtra(GALLERY_PHOTO_ID_LIST, photoIds);
		localIntent.putExtra(GALLERY_PHOTO_ORIENTATION_LIST, photoOrientations);
		localIntent.putExtra(IS_SCRAP_BOOK, isScrapBook);
		startActivity(localIntent);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// On the summary, position is an album index, and the shared adapter's items are swapped
		// to that album.
		if (isOnBucket) {
			adapter.items = albumList.get(position).gridItems;
			adapter.notifyDataSetChanged();
			mGridView.smoothScrollToPosition(0);
			isOnBucket = false;
			selectedBucketId = position;
		} else {
			// Stops at COLLAGE_IMAGE_LIMIT footer items with a toast.
			if (llListImageSelect.getChildCount() >= COLLAGE_IMAGE_LIMIT) {
				Toast.makeText(
						this,
						String.format(
								getString(R.string.strMaxPhotoCount),
								COLLAGE_IMAGE_LIMIT),
						Toast.LENGTH_LONG).show();
				return;
			}
			View viewSelect = View.inflate(this,
					R.layout.gallery_footer_item, null);
			viewSelect.findViewById(R.id.imgeDel).setOnClickListener(this);

			ImageView footerImage = (ImageView) viewSelect
					.findViewById(R.id.imgSelect);

			int idImg = (albumList.get(selectedBucketId).imageIdList.get(position)).intValue();

			Bitmap thumbnail = GalleryUtility.getThumbnailBitmap(this,
					idImg,
					albumList.get(selectedBucketId).orientationList
							.get(position));

			// The selection lists, footer and counter change only when a thumbnail was produced,
			// which keeps all three the same length.
			if (thumbnail != null) {
				selectedImageIdList.add(idImg);

				selectedImageOrientationList.add(albumList.get(
						selectedBucketId).orientationList.get(position));

				footerImage.setImageBitmap(thumbnail);
				llListImageSelect.addView(viewSelect);
				// Delayed by 100 ms so the new footer child is in place before the strip scrolls
				// to its right end.
				hzFooter.postDelayed(new FooterScrollRunnable(), 100);
				txtCount.setText("(" + llListImageSelect.getChildCount()
						+ "/9)");

				// Grid items and imageIdList share positions because createGridItems built them in
				// the same order.
				GridViewItem selectedItem = adapter.items.get(position);
				selectedItem.selectedItemCount++;

				if (collageSingleMode) {
					photosSelectFinished();

					collageSingleMode = false;
				}
			} else {
				showToast(getString(R.string.strImageNotAvailable));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag;
		switch (item.getItemId()) {
		// The action bar home button steps back from an album to the summary before leaving.
		case android.R.id.home:
			navigateBack();
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	/**
	 * The back key finishes directly and never returns to the folder summary.
	 */
	public void onBackPressed() {

		finish();
	}

	/**
	 * The placeholder AsyncDrawable holding the task is set before execute so that later
	 * cancelPotentialWork and onPostExecute calls can find the task from the view.
	 */
	public void loadBitmap(int data, ImageView imageView,GridViewItem pItem) {
		if (cancelPotentialWork(data, imageView)) {
			BitmapWorkerTask task = new BitmapWorkerTask(imageView,pItem);
			AsyncDrawable asyncDrawable = new AsyncDrawable(getResources(),
					placeHolder, task);
			imageView.setImageDrawable(asyncDrawable);
			task.execute(Integer.valueOf(data));
		}
	}

	private Bitmap placeHolder;



	/**
	 * Holds the ImageView weakly so a pending task does not keep a discarded row alive; the bitmap
	 * comes from the grid item's getImage on the worker thread.
	 */
	private class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

		private volatile long data = 0;
		private final WeakReference<ImageView> imageViewReference;
		private GridViewItem item;

		public BitmapWorkerTask(ImageView imageView,
				GridViewItem pItem) {


			imageViewReference = new WeakReference<ImageView>(imageView);
			item = pItem;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			// This is written on the worker thread and read from the main thread in
			// cancelPotentialWork, hence volatile.
			data = params[0];
			return item.getImage();
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task's bitmap is dropped, and a finished one is shown only if the view's
			// current AsyncDrawable still points to this task, so a reused row never gets an older
			// row's image.
			if (isCancelled()) {
				bitmap = null;
			}

			if (bitmap != null) {
				ImageView imageView = imageViewReference.get();
				BitmapWorkerTask task = getBitmapWorkerTask(imageView);
				if (this == task) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Scrolls the footer strip fully right so the newest selection is visible.
	 */
	class FooterScrollRunnable implements Runnable {

		public void run() {
			hzFooter.fullScroll(View.FOCUS_RIGHT);

		}
	}

	/**
	 * Shows the placeholder bitmap while weakly remembering which task will replace it.
	 */
	private static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}
}
