/*
 * Builds a square photo edit screen that, on create, lays out a blurred backdrop, a movable photo
 * view and a framed result view, then opens an image picker with request 300 straight away. A
 * picked photo is sampled to the screen size into the shared collage_varinit.selectedBitmap. It is
 * blurred for the backdrop and masked by the chosen overlay drawable in setFrameImage, which adds
 * a coloured outline and keeps the unoutlined frame in collage_varinit.frameBitmap. onClick
 * toggles the two slide-in panels or launches sticker, text, photo text, gallery and filter
 * screens, and onActivityResult turns what those screens return into stickers or new bitmaps. Done
 * locks the sticker view, draws it into collage_varinit.saveBitmap and passes that to
 * insta_saveImage.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_imagesetView;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_MultiTouchListener;
import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Text_Photo_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_fetchImage;
import com.valrivex.mycollagemaker.PhotoCollage.collage_progressPialog;
import com.valrivex.mycollagemaker.PhotoCollage.collage_TextPhotoResult;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_customeEdittext;
import com.valrivex.mycollagemaker.R;

/**
 * Implements collage_Inteface so selection callbacks such as onBackgroundSelected and
 * onColorSelected arrive here. Most fields are public, and the insta_* listener classes are built
 * with this activity, so state such as blurRadius, selectedColor and the panels can be reached
 * from them.
 */
public class Insta_Square_Activity1 extends AppCompatActivity implements View.OnClickListener, collage_Inteface {

    public static final String TAG = Insta_Square_Activity1.class.getSimpleName();
    /**
     * Path of the last photo loaded, either from the picker (request 300) or from the filter
     * screen (request 101); it is sent to the filter screen as the inputpath extra. It is static,
     * so it outlives this activity instance and starts as null in a new process.
     */
    public static String imagePath;
    LinearLayout collage_layout;

    /**
     * Blurred copy of the picked photo at a fixed radius of 25, shown in cascadingBackground; it
     * stays null until request 300 returns a photo.
     */
    public Bitmap blurredPhoto;
    /**
     * Shows the sharp selected or filtered photo, and it takes touch gestures.
     */
    public insta_customeImageview precollageView;
    /**
     * cascadingBackground holds the blurred backdrop; cascadeResultView shows the frame-masked,
     * outlined photo built by setFrameImage.
     */
    public ImageView cascadingBackground, cascadeResultView;
    /**
     * Blur control; onCreate starts it at 25 so it matches blurRadius.
     */
    public SeekBar cascadeSeekBar;
    /**
     * Private preferences file opened in onCreate, with its editor created at the same time.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Progress dialog that saveCollage creates and shows before the save starts.
     */
    public collage_progressPialog saveProgress;
    /**
     * onShapeSelected reads this field without a null check, so it must hold a dialog before that
     * callback runs.
     */
    public Dialog progressDialog;
    /**
     * Square canvas that holds the text and image stickers; its drawn pixels are what Done saves.
     */
    public StickerView stickerView;
    /**
     * Display size from getDisplaySize, used as the sampling bound whenever a picked or filtered
     * photo is loaded.
     */
    public Point screenSize;
    /**
     * Both are reset to 0 in onCreate, which is fully transparent black.
     */
    public int textBackgroundColor, textShadowColor;
    /**
     * After any onClick, at most one of textPanel and stylePanel is visible: opening one hides the
     * other, and every other button hides both.
     */
    public View textPanel;
    public View stylePanel;
    /**
     * Full-screen text entry dialog that showTextDialog builds; the view fields below are filled
     * from it.
     */
    public Dialog textDialog;
    public collage_customeEdittext textEditText;
    public GridView styleGrid;
    public collage_FontGridAdapter gridAdapter;
    public GridView textGrid;
    public GridView itemGrid;
    public LinearLayout labelLayout;
    public LinearLayout borderLayout;
    public SeekBar opacitySeekBar;
    public SeekBar shadowSeekBar;
    public GridView colorGrid;
    public ImageView keyboardButton, fontButton, alignButton, doneButton;
    /**
     * Asset-relative paths of the 39 bundled fonts; onFontSelected expects a path of this form,
     * because it passes the received object's string to Typeface.createFromAsset.
     */
    public String[] fontPaths = {"fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF",
            "fonts/fnttxts04.otf", "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf", "fonts/fnttxts07.TTF",
            "fonts/fnttxts08.ttf", "fonts/fnttxts09.ttf", "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf",
            "fonts/fnttxts12.ttf", "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf", "fonts/fnttxts15.ttf",
            "fonts/fnttxts16.ttf", "fonts/fnttxts17.ttf", "fonts/fnttxts18.otf", "fonts/fnttxts19.ttf",
            "fonts/fnttxts20.ttf", "fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf",
            "fonts/fnttxts24.ttf", "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf", "fonts/fnttxts27.ttf",
            "fonts/fnttxts28.ttf", "fonts/fnttxts29.otf", "fonts/fnttxts30.otf", "fonts/fnttxts31.ttf",
            "fonts/fnttxts32.ttf", "fonts/fnttxts33.otf", "fonts/fnttxts34.otf", "fonts/fnttxts35.ttf",
            "fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf",

    };
    /**
     * Outline colour used by addOutline; it is white until onColorSelected changes it, and
     * setFrameImage reads it too, so a rebuilt frame keeps the chosen colour.
     */
    public int selectedColor = Color.WHITE;
    /**
     * Fallback of 400 px. onCreate replaces it with the display width, which sizes the square
     * backdrop and sticker view.
     */
    public int screenWidth = 400;

    /**
     * Frame drawable that acts as the mask in setFrameImage; onBackgroundSelected replaces it.
     */
    public int overlayResId = R.drawable.pcpe_img_131;
    /**
     * Radius passed to blurBitmap when the framed photo is built; it starts at 25.
     */
    public int blurRadius = 25;
    int alignMode = 1;
    AdView mAdView;
    /**
     * Loaded once in onCreate and shown after a successful pick, but only after its load has
     * finished.
     */
    InterstitialAd mInterstitialAd;

    //---------- convert view to bitmap
    public static Bitmap captureView(View view) {
        // A view whose measured height is 0 or less is measured and laid out from 0,0 so it has a
        // size to draw into. A view that has already been measured is copied at its current width
        // and height.
        Bitmap bitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Laying out at its own current bounds leaves its position unchanged before drawing.
            view.layout(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());
            view.draw(canvas);
        }
        return bitmap;
    }

    @SuppressLint("NewApi")
    private static Point getDisplaySize(final Display display) {
        // Display.getSize fills the point with width and height; on a runtime that lacks that
        // method, the NoSuchMethodError falls through to getWidth and getHeight.
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * The view only supplies the window token, so it must already be attached to a window for the
     * keyboard of that window to be hidden.
     */
    public static void hideKeyboard(Context ctx, View editText) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns the display height in pixels.
     */
    private static int getScreenHeight(Context context) {
        // showTextDialog uses this height to size its colour area as a fraction of the display.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Called from saveCollage, after the save progress dialog is already showing.
     */
    private void saveImage(Bitmap image) {
        new insta_saveImage(this, this, image).execute();
    }

    /**
     * Draws the sticker view, with its white background and every sticker, into a new ARGB bitmap
     * of the view's current size. The view must already be laid out, because a zero width or
     * height makes Bitmap.createBitmap throw, and the Done handler catches that.
     */
    private Bitmap captureStickerView() {
        Bitmap bmp = Bitmap.createBitmap(stickerView.getWidth(),
                stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        stickerView.draw(canvas);
        return bmp;
    }

    /**
     * Back first closes whichever panel is open, checking textPanel before stylePanel, and leaves
     * the screen only when neither is shown.
     */
    private void handleBackPress() {
        if (textPanel.isShown()) {
            textPanel.setVisibility(View.GONE);
        } else if (stylePanel.isShown()) {
            stylePanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NewApi")
    private void showTextDialog() {
        // Each call builds and shows a new full-screen dialog; findViewById on it only works after
        // setContentView, so the lookups below must follow these lines.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.pcpe_act_file_37);
        textDialog.setCancelable(true);
        textDialog.setCanceledOnTouchOutside(true);
        textDialog.show();
        View pcpe_rel_txt_dialog_color = textDialog.findViewById(R.id.pcpe_rel_txt_dialog_color);
        ViewGroup.LayoutParams params = pcpe_rel_txt_dialog_color.getLayoutParams();
        // The colour area gets the display height divided by 2.2, truncated; on a 1920 px display
        // that is (int) 872.7 = 872 px.
        params.height = (int) (getScreenHeight(this) / 2.2);
        keyboardButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img1);
        fontButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img2);
        alignButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img6);
        doneButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img7);
        textEditText = (collage_customeEdittext) textDialog.findViewById(R.id.pcpe_edit_txt);
        styleGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid1);
        colorGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_color1);
        textGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_txt_grid);
        itemGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_3333);
        labelLayout = (LinearLayout) textDialog.findViewById(R.id.pcpe_lin_label);
        borderLayout = (LinearLayout) textDialog.findViewById(R.id.pcpe_lin_border);
        opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.pcpe_sb_txt_opacity);
        shadowSeekBar = (SeekBar) textDialog.findViewById(R.id.pcpe_sb_share);
        textEditText.setGravity(Gravity.CENTER);
        // Each listener is built with this activity, so it can reach the dialog views and text
        // colour fields stored above.
        opacitySeekBar.setOnSeekBarChangeListener(new insta_TextBackgroundSeekBarListener(this));
        shadowSeekBar.setOnSeekBarChangeListener(new insta_TextShadowSeekBarListener(this));
        doneButton.setOnClickListener(new insta_AddTextClickListener(this));
        alignButton.setOnClickListener(new insta_AlignClickListener(this));
        fontButton.setOnClickListener(new insta_StyleTabClickListener(this));
        keyboardButton.setOnClickListener(new insta_KeyboardTabClickListener(this));
        // SHOW_FORCED opens the soft keyboard when it is hidden, so typing can start without
        // tapping the field first.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //-------- Blur Image
    public Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // Delegates to collage_createBitmap.createBlurBitmap with this activity as the context;
        // callers pass either a fixed 25 or the current blurRadius.
        return collage_createBitmap.createBlurBitmap(this, bitmap, radius);
    }


    /**
     * Returns a new bitmap the size of inSrc: a blurred 8 px stroke in outlineColor, traced from
     * inSrc's alpha, with inSrc drawn over it at 0,0. Because the canvas is only inSrc's size, any
     * glow past the edges is clipped, so the outline shows around opaque shapes inside the image.
     * inSrc itself is drawn from but not changed.
     */
    public Bitmap addOutline(Bitmap inSrc, int outlineColor) {
        Bitmap outline = Bitmap.createBitmap(inSrc.getWidth(), inSrc.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(outline);
        tmpCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint outlineMask = new Paint();
        outlineMask.setStyle(Paint.Style.STROKE);
        outlineMask.setStrokeWidth(8);
        outlineMask.setColor(outlineColor);
        outlineMask.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        // With a blur mask filter on the paint, extractAlpha can return a bitmap larger than the
        // source, and offset receives the shift, usually negative, that lines that bitmap up with
        // inSrc.
        Bitmap outlinePiece = inSrc.extractAlpha(outlineMask, offset);
        Paint outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(8);
        outlinePaint.setColor(outlineColor);
        tmpCanvas.drawBitmap(outlinePiece, offset[0], offset[1], outlinePaint);
        // The temporary alpha bitmap is freed once it has been drawn; only outline leaves this
        // method.
        outlinePiece.recycle();
        // The source is drawn last so its pixels sit on top, and the stroke shows only where the
        // source is transparent.
        tmpCanvas.drawBitmap(inSrc, 0, 0, null);
        return outline;
    }

    /**
     * Shows the progress dialog, then saves collage_varinit.saveBitmap; the Done handler fills
     * that from the sticker view just before it calls this method.
     */
    public void saveCollage() {

        saveProgress = new collage_progressPialog(this);
        saveProgress.setMessage("Save Photo...");
        saveProgress.show();
        saveImage(collage_varinit.saveBitmap);
    }


    @Override
    public void onBackgroundSelected(int resId) {
        overlayResId = resId;
        setFrameImage(cascadeResultView, resId, blurBitmap(collage_varinit.selectedBitmap, blurRadius));

    }

    @SuppressLint("NewApi")
    public void setFrameImage(ImageView cascadeResultView, int overlayResId, Bitmap photo) {
        // The result takes the frame drawable's size, and the photo is stretched to exactly that
        // size. For example, a 400x300 photo on a 500x500 frame is scaled unevenly to 500x500, not
        // cropped.
        Bitmap frameBitmap = BitmapFactory.decodeResource(this.getResources(), overlayResId);
        Bitmap resultBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, frameBitmap.getWidth(), frameBitmap.getHeight(), true);
        resultBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(10.0F);
        // The photo is drawn first and the frame second with DST_ATOP. That keeps the photo only
        // where the frame is opaque, lets the frame show where the photo is transparent, and
        // leaves everything outside the frame's shape transparent, so the frame works as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);

        canvas.drawBitmap(frameBitmap, 0.0F, 0.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10.0F);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new PathEffect());
        paint.setAntiAlias(true);
        new Canvas(resultBitmap).drawBitmap(resultBitmap, 0.0F, 0.0F, paint);
        // The view shows an outlined copy in selectedColor.
        cascadeResultView.setImageBitmap(addOutline(resultBitmap, selectedColor));
        // The unoutlined result is kept so onColorSelected can outline it again in a new colour
        // without redoing the blur and the mask.
        collage_varinit.frameBitmap = resultBitmap;

    }

    @Override
    public void onFontSelected(Object obj) {
        // obj must turn into an asset path such as an entry of fontPaths, and createFromAsset
        // throws if that asset is missing. textEditText is only set in showTextDialog, so that
        // dialog must have been built first.
        textEditText.setTypeface(Typeface.createFromAsset(this.getAssets(),
                obj.toString()));
    }

    @Override
    public void onColorSelected(int color) {
        // Outlines the stored frameBitmap again instead of rebuilding it, and keeps the colour so
        // later setFrameImage calls use it; a frame must have been built before this runs.
        selectedColor = color;
        cascadeResultView.setImageBitmap(addOutline(collage_varinit.frameBitmap, color));
    }

    @Override
    public void onShapeSelected(int i) {
        // The dismiss is skipped when the dialog is not showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onTextColorSelected(int i) {

    }

    @Override
    public void onOpacitySelected(int i) {

    }

    @Override
    public void onShareSelected(int i) {

    }

    /**
     * Shows the interstitial only if its single load from onCreate has finished; while it is still
     * loading, or after a failed load, nothing is shown and nothing is reloaded here.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    /**
     * A BitmapDrawable that holds a bitmap returns that same bitmap object; any other drawable is
     * drawn into a new bitmap of its intrinsic size. A drawable with no intrinsic size, such as a
     * plain colour, gets a 1x1 bitmap.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw so the drawable fills the whole new bitmap rather than
        // whatever bounds it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While closeOnCancel is set, any cancelled child (result code 0) closes this screen too.
        // onCreate sets it just before the first picker opens, so backing out of that picker
        // leaves the screen. A photo picked there clears it, and so do the gallery and filter
        // launches, so cancelling any later screen keeps this one open.
        if (resultCode == RESULT_CANCELED && collage_varinit.closeOnCancel) {
            // The flag is static in collage_varinit, so it is cleared before finishing rather than
            // being left set for the next reader.
            collage_varinit.closeOnCancel = false;
            Insta_Square_Activity1.this.finish();
        }
        // Result code 4 is checked on any request code and apart from RESULT_OK. Utils.txt_bitmap
        // is wrapped and added as a new sticker; since 4 is not RESULT_OK, the else branch below
        // then also runs and sets this activity's result to cancelled.
        if (resultCode == 4) {
            Drawable drawable = new BitmapDrawable(getResources(), Utils.txt_bitmap);

            // Here drawableToBitmap hands back Utils.txt_bitmap itself. If that field is null, the
            // drawable has no intrinsic size and a blank 1x1 bitmap is used instead.
            stickerView.addSticker(new collage_Draw(new BitmapDrawable(
                    getResources(), drawableToBitmap(drawable))));
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the path is sampled to the screen size, and all three views are
                // refreshed, the sharp photo, the backdrop at blur 25 and the framed result at the
                // current blurRadius.
                case 300:
                    collage_varinit.closeOnCancel = false;
                    if (data != null) {
                        if (data.getStringExtra("path") != null) {
                            imagePath = data.getStringExtra("path");
                            collage_varinit.selectedBitmap = collage_fetchImage.loadSampledBitmap(this, screenSize.x, screenSize.y, true, null,
                                    data.getStringExtra("path"));
                            precollageView.setImageBitmap(collage_varinit.selectedBitmap);
                            blurredPhoto = blurBitmap(collage_varinit.selectedBitmap, 25);
                            cascadingBackground.setImageBitmap(blurredPhoto);
                            setFrameImage(cascadeResultView, overlayResId, blurBitmap(collage_varinit.selectedBitmap, blurRadius));
                            // An interstitial may appear after each successful pick.
                            showInterstitial();
                        }
                    }
                    break;
                // Filter result: the saved path becomes imagePath, so a later filter starts from
                // the filtered image. Only precollageView changes; the backdrop and framed result
                // keep the last picked photo. A null data or extras throws inside the try and is
                // only logged.
                case 101:
                    try {
                        Bundle extras = data.getExtras();
                        String str = extras.getString("savepath");

                        if (str != null) {
                            imagePath = str;
                            collage_varinit.filteredBitmap = collage_fetchImage.loadSampledBitmap(this,
                                    screenSize.x, screenSize.y, true, null, imagePath);
                            precollageView.setImageBitmap(collage_varinit.filteredBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case 500:
                    try {
                        // Adds the static collage_TextPhotoResult.textBitmap as a sticker; any
                        // exception is logged and no sticker is added.
                        stickerView.addSticker(new collage_Draw(new BitmapDrawable(
                                getResources(), collage_TextPhotoResult.textBitmap)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        } else {
            // Every result other than RESULT_OK ends up here, including cancels and codes 4 and 5.
            // Code 5 adds each bitmap in Utils.sticker_bitmap as its own sticker, in list order;
            // an exception stops the loop, and the stickers already added stay.
            if (resultCode == 5) {
                Drawable d;
                try {
                    for (int i = 0; i < Utils.sticker_bitmap.size(); i++) {
                        d = new BitmapDrawable(getResources(), Utils.sticker_bitmap.get(i));
                        stickerView.addSticker(new collage_Draw(d));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Marks this activity's own result as cancelled for its caller after any child result
            // other than RESULT_OK.
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes Back through handleBackPress, so open panels close before the screen does.
        handleBackPress();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // This button toggles textPanel; opening it starts the slide-in animation and hides
        // stylePanel first.
        if (v.getId() == R.id.pcpe_img_blur_effect) {
            if (textPanel.getVisibility() == View.VISIBLE) {
                textPanel.setVisibility(View.GONE);
            } else {
                textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_animation3));
                stylePanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.pcpe_img_stickers) {
            textPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            Intent intent = new Intent(Insta_Square_Activity1.this, Add_Sticker_Activity.class);
            // onActivityResult acts on result codes 5 and 4 from these two screens, not on their
            // request codes.
            startActivityForResult(intent, 5);
        } else if (v.getId() == R.id.pcpe_img_text) {
            textPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            Intent intent = new Intent(Insta_Square_Activity1.this, Add_Text_Activity.class);
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.collage_layout) {
            textPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            Intent intent = new Intent(Insta_Square_Activity1.this, Text_Photo_Activity.class);
            startActivityForResult(intent, 500);
        } else if (v.getId() == R.id.img_done) {
            try {
                // Stickers are locked during capture and unlocked again if capture throws.
                // onRestart also unlocks them when the user comes back from another screen.
                stickerView.setLocked(true);
                if (captureStickerView() != null) {
                    collage_varinit.saveBitmap = captureStickerView();
                    saveCollage();
                } else {
                    Toast.makeText(Insta_Square_Activity1.this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                stickerView.setLocked(false);
                Toast.makeText(Insta_Square_Activity1.this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.pcpe_img_shape) {
            // Same toggle as the blur effect branch, this time for stylePanel, with textPanel
            // hidden when it opens.
            if (stylePanel.getVisibility() == View.VISIBLE) {
                stylePanel.setVisibility(View.GONE);
            } else {
                textPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.VISIBLE);
                stylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_animation3));
            }
        } else if (v.getId() == R.id.pcpe_img_gallary) {
            textPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            collage_varinit.closeOnCancel = false;
            Intent intent = new Intent(Insta_Square_Activity1.this, Select_Text_Image_Activity.class);
            startActivityForResult(intent, 300);
        } else if (v.getId() == R.id.pcpe_img_filter) {
            textPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            collage_varinit.closeOnCancel = false;
            Intent intent = new Intent(Insta_Square_Activity1.this, PIP_Filter_Activity.class);
            // Sends the last loaded path; the extra is null when no photo has been loaded yet in
            // this process.
            intent.putExtra("inputpath", imagePath);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_square1);
        // getSupportActionBar must return a bar here, so the activity theme needs an action bar.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflator = getLayoutInflater();
        View view1 = inflator.inflate(R.layout.custome_actionbar_view, null);
        actionbar.setCustomView(view1);
        TextView tv_title_cus = (TextView) findViewById(R.id.tv_title);
        tv_title_cus.setText("Insta Square Activity");

        collage_layout = (LinearLayout) findViewById(R.id.collage_layout);
        collage_layout.setOnClickListener(this);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes directly and skips the panel closing that
                // handleBackPress does for the Back key.
                Insta_Square_Activity1.this.finish();
            }
        });

        ImageView img_done = (ImageView) findViewById(R.id.img_done);
        img_done.setOnClickListener(this);

        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_ad_unit_id));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner becomes visible only after a load succeeds and is hidden after a failure.
        mAdView.setAdListener(new AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                      super.onAdLoaded();
                                      mAdView.setVisibility(View.VISIBLE);
                                  }

                                  @Override
                                  public void onAdFailedToLoad(int i) {
                                      super.onAdFailedToLoad(i);
                                      mAdView.setVisibility(View.GONE);
                                  }
                              }
        );
        // The interstitial starts loading once here; showInterstitial later shows it only if this
        // load has completed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        textBackgroundColor = 0;
        textShadowColor = 0;
        prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        collage_varinit.closeOnCancel = true;

        final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        // screenSize bounds photo sampling; screenWidth below is read on its own through getSize.
        screenSize = getDisplaySize(display);

        stickerView = (StickerView) findViewById(R.id.pcpe_img_stickerview);
        // The white background is part of what captureStickerView draws, so saved images have a
        // white base under any transparent parts.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        textPanel = findViewById(R.id.pcpe_include_txt);
        stylePanel = findViewById(R.id.pcpe_include_style);
        // Both panels start hidden, so the first Back press leaves the screen.
        textPanel.setVisibility(View.GONE);
        stylePanel.setVisibility(View.GONE);
        cascadingBackground = (ImageView) findViewById(R.id.pcpe_img_cascading);
        precollageView = (insta_customeImageview) findViewById(R.id.pcpe_cascading_precollage);
        cascadeResultView = (ImageView) findViewById(R.id.pcpe_casscading_insta);
        precollageView.setOnTouchListener(new insta_ontouchListener(this));
        precollageView.setOnTouchListener(new Cascade_MultiTouchListener());
        // On a fresh start blurredPhoto is still null, and selectedBitmap holds whatever
        // collage_varinit already had; request 300 replaces both.
        cascadingBackground.setImageBitmap(blurredPhoto);
        precollageView.setImageBitmap(collage_varinit.selectedBitmap);
        Display d = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        screenWidth = size.x;
        // The backdrop and the sticker view are set to a screenWidth square, for example 1080x1080
        // on a 1080 px wide display; the params are edited in place before the first layout pass.
        ViewGroup.LayoutParams lP1 = cascadingBackground.getLayoutParams();
        lP1.width = screenWidth;
        lP1.height = screenWidth;
        lP1 = stickerView.getLayoutParams();
        lP1.width = screenWidth;
        lP1.height = screenWidth;
        cascadeSeekBar = (SeekBar) findViewById(R.id.pcpe_cascade_sb2);
        // Starts at 25 to match blurRadius and the fixed blur of the backdrop.
        cascadeSeekBar.setProgress(25);
        cascadeSeekBar.setOnSeekBarChangeListener(new insta_BlurSeekBarListener(this));

        stickerView.setOnStickerOperationListener(new insta_stickerEvent(this));

        // This activity is passed both as the context and as the collage_Inteface that receives
        // selections from the filled layout.
        Cascade_imagesetView.populateImages(this, (LinearLayout) findViewById(R.id.pcpe_lin_shape2),
                this, 20);

        // The screen opens the image picker straight away. Cancelling it finishes this screen,
        // because closeOnCancel was set above.
        Intent intent = new Intent(Insta_Square_Activity1.this, Select_Text_Image_Activity.class);
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onRestart() {
        // Unlocks the stickers on return from another screen, including after the Done handler
        // locked them for saving.
        super.onRestart();
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
    }

}
