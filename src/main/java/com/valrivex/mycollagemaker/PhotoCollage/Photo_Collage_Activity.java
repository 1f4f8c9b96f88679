/*
 * Runs the photo-collage editor: on start it opens an image picker, shows the picked photo blurred
 * as the background, and lets the user add stickers, text and text-photo bitmaps onto a square
 * StickerView, which is then captured and saved. Bottom-bar clicks either toggle the texture and
 * album panels, where opening one hides the other, or launch child screens with request codes 300,
 * 4, 5 and 500. Their results come back through onActivityResult, which turns returned bitmaps
 * into stickers. The background, camera and final bitmaps sit in static fields of collage_varinit,
 * whose closeOnCancel flag decides whether a cancelled picker ends this screen. Banner and
 * interstitial ads load in onCreate, and the interstitial is shown only after a photo result.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_customeEdittext;
import com.valrivex.mycollagemaker.R;

public class Photo_Collage_Activity extends AppCompatActivity implements View.OnClickListener, collage_Inteface {
    static final String TAG = Photo_Collage_Activity.class.getSimpleName();
    int textBackgroundColor;
    int textShadowColor;
    int alignMode = 1;
    ImageView keyboardButton;
    ImageView fontButton;
    ImageView alignButton;
    ImageView doneButton;
    /**
     * Full display size from getDisplaySize. It is the target size when loading picked photos and
     * the size of solid-colour backgrounds.
     */
    Point screenSize;
    ImageView backgroundImage;
    /**
     * Mirrors the cascade seek bar. It starts at 25, the same value as the 25f blur radius used
     * for the first photo, and is reset to 0 when a resource or colour background replaces the
     * photo.
     */
    int progress = 25;
    collage_progressPialog progressDialog;
    /**
     * Blurred copy of the picked photo shown in backgroundImage. It is still null during onCreate,
     * so the image starts empty.
     */
    Bitmap overlayBitmap;
    /**
     * Path of the photo most recently loaded by result 101 or 300.
     */
    public static String imagePath;
    Dialog textDialog;
    StickerView stickerView;
    GridView gridThree;
    GridView colorGrid;
    GridView fontGrid;
    collage_FontGridAdapter adapter;
    GridView textGrid;
    LinearLayout borderLayout;
    LinearLayout labelLayout;
    private View textTextureView;
    private View albumView;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    private LinearLayout pcpe_img_gallery, pcpe_img_background, pcpe_img_txtcollage, pcpe_img_texture,
            pcpe_img_stickersa, pcpe_img_for_txt;
    private SeekBar shadowSeekBar, cascadeSeekBar, opacitySeekBar;
    collage_customeEdittext textEditText;
    private SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Starts at 400 and is replaced in onCreate by the display width. It is used as both sides of
     * the square canvas.
     */
    private int screenWidth = 400;
    String[] fontPaths = {"fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF", "fonts/fnttxts04.otf", "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf", "fonts/fnttxts07.TTF", "fonts/fnttxts08.ttf", "fonts/fnttxts09.ttf", "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf", "fonts/fnttxts12.ttf", "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf", "fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf", "fonts/fnttxts17.ttf", "fonts/fnttxts18.otf", "fonts/fnttxts19.ttf", "fonts/fnttxts20.ttf", "fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf", "fonts/fnttxts24.ttf", "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf", "fonts/fnttxts27.ttf", "fonts/fnttxts28.ttf", "fonts/fnttxts29.otf", "fonts/fnttxts30.otf", "fonts/fnttxts31.ttf", "fonts/fnttxts32.ttf", "fonts/fnttxts33.otf", "fonts/fnttxts34.otf", "fonts/fnttxts35.ttf", "fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf"};
    /**
     * Last background colour passed to onColorSelected. The initial -1 is the same int as
     * Color.WHITE.
     */
    private int selectedColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_collage);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        // Setting DISPLAY_SHOW_CUSTOM alone replaces the three option calls above,
        // so only the custom view below is shown.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The six bottom-bar items all route to onClick below, which tells them apart by view id.
        pcpe_img_gallery = (LinearLayout) findViewById(R.id.pcpe_img_gallery);
        pcpe_img_background = (LinearLayout) findViewById(R.id.pcpe_img_background);
        pcpe_img_txtcollage = (LinearLayout) findViewById(R.id.pcpe_img_txtcollage);
        pcpe_img_texture = (LinearLayout) findViewById(R.id.pcpe_img_texture);
        pcpe_img_stickersa = (LinearLayout) findViewById(R.id.pcpe_img_stickersa);
        pcpe_img_for_txt = (LinearLayout) findViewById(R.id.pcpe_img_for_txt);
        pcpe_img_gallery.setOnClickListener(this);
        pcpe_img_background.setOnClickListener(this);
        pcpe_img_txtcollage.setOnClickListener(this);
        pcpe_img_texture.setOnClickListener(this);
        pcpe_img_stickersa.setOnClickListener(this);
        pcpe_img_for_txt.setOnClickListener(this);
        // The title and the back and done buttons live in this custom action-bar view. They are
        // found with the activity's findViewById only after setCustomView attaches them.
        View mCustomView = getLayoutInflater().inflate(R.layout.custome_actionbar_view, null);
        mActionBar.setCustomView(mCustomView);
        ((TextView) findViewById(R.id.tv_title)).setText("Text Collage");
        // Back finishes the screen at once, without saving or confirming.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Photo_Collage_Activity.this.finish();
            }
        });
        findViewById(R.id.img_done).setOnClickListener(this);
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the banner takes space only once an
        // ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Photo_Collage_Activity.this.mAdView.setVisibility(0);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Photo_Collage_Activity.this.mAdView.setVisibility(8);
            }
        });
        // Loaded early so it may be ready by the first photo result. showInterstitial skips it if
        // it is not.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.textBackgroundColor = 0;
        this.textShadowColor = 0;
        this.prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // Cancelling the first picker, launched at the end of onCreate, closes this screen. A
        // photo picked there clears this flag, and so do the picker buttons before they open a
        // picker, so cancelling any later screen keeps this one open.
        collage_varinit.closeOnCancel = true;
        this.screenSize = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        this.stickerView = (StickerView) findViewById(R.id.pcpe_sticket_getting);
        this.stickerView.setBackgroundColor(Color.WHITE);
        // The view is unlocked here and in onRestart. The done branch of onClick locks it before
        // capturing and unlocks it only if the capture throws.
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        this.textTextureView = findViewById(R.id.pcpe_include_txtture1);
        this.albumView = findViewById(R.id.pcpe_include_album);
        // Both panels start hidden. handleBack and the toggle branches in onClick rely on their
        // visibility.
        this.textTextureView.setVisibility(View.GONE);
        this.albumView.setVisibility(View.GONE);
        this.backgroundImage = (ImageView) findViewById(R.id.pcpe_ig_stickers);
        this.backgroundImage.setImageBitmap(this.overlayBitmap);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
        // Both views get the display width for width and height, so the collage is square. For
        // example, a 1080-pixel-wide display gives a 1080x1080 canvas and a 1080x1080 capture.
        this.backgroundImage.getLayoutParams().width = this.screenWidth;
        this.backgroundImage.getLayoutParams().height = this.screenWidth;
        this.stickerView.getLayoutParams().width = this.screenWidth;
        this.stickerView.getLayoutParams().height = this.screenWidth;
        this.cascadeSeekBar = (SeekBar) findViewById(R.id.pcpe_cascade_sb2);
        this.cascadeSeekBar.setProgress(25);
        this.cascadeSeekBar.setOnSeekBarChangeListener(new collage_BlurSeekBarListener(this));
        this.stickerView.setOnStickerOperationListener(new collage_stickerEvent(this));
        // Both rows get this activity as their selection callback, so picks come back through the
        // collage_Inteface methods below.
        collage_setImage.setImageItems(this, (LinearLayout) findViewById(R.id.pcpe_lin_shape2), this, 20);
        collage_setImage.setColorItems(this, (LinearLayout) findViewById(R.id.pcpe_lin_shape1), this, 20);
        // Opens the picker straight away under request 300. Because closeOnCancel is true,
        // cancelling this first pick closes the editor.
        startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);
    }

    @Override
    protected void onRestart() {
        // This undoes the lock left by the done button, so stickers can be moved again after
        // returning to this screen.
        if (this.stickerView != null) {
            this.stickerView.setLocked(false);
        }
        super.onRestart();
    }

    /**
     * Display.getSize only exists from API 13. On older platforms NoSuchMethodError is caught and
     * the older getWidth and getHeight calls are used instead.
     */
    @SuppressLint({"NewApi"})
    private static Point getDisplaySize(Display display) {
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }

    /**
     * Hides the soft keyboard attached to the window of the given view.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the full default-display height in pixels from DisplayMetrics.
     */
    private static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Builds a full-screen text dialog, looks up its controls from the dialog's own content, hands
     * each listener this activity, and finally forces the soft keyboard open. textEditText and the
     * grids exist only after this has run.
     */
    @SuppressLint({"NewApi"})
    private void showTextDialog() {
        this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.textDialog.setContentView(R.layout.pcpe_act_file_37);
        this.textDialog.setCancelable(true);
        this.textDialog.setCanceledOnTouchOutside(true);
        this.textDialog.show();
        // The colour panel is sized to the screen height divided by 2.2 and truncated. For
        // example, a height of 1920 gives 872.
        this.textDialog.findViewById(R.id.pcpe_rel_txt_dialog_color).getLayoutParams().height = (int) (getScreenHeight(this) / 2.2d);
        this.keyboardButton = (ImageView) this.textDialog.findViewById(R.id.pcpe_txt_dialog_img1);
        this.fontButton = (ImageView) this.textDialog.findViewById(R.id.pcpe_txt_dialog_img2);
        this.alignButton = (ImageView) this.textDialog.findViewById(R.id.pcpe_txt_dialog_img6);
        this.doneButton = (ImageView) this.textDialog.findViewById(R.id.pcpe_txt_dialog_img7);
        this.textEditText = (collage_customeEdittext) this.textDialog.findViewById(R.id.pcpe_edit_txt);
        this.fontGrid = (GridView) this.textDialog.findViewById(R.id.pcpe_grid1);
        this.colorGrid = (GridView) this.textDialog.findViewById(R.id.pcpe_grid_color1);
        this.textGrid = (GridView) this.textDialog.findViewById(R.id.pcpe_grid_txt_grid);
        this.gridThree = (GridView) this.textDialog.findViewById(R.id.pcpe_grid_3333);
        this.labelLayout = (LinearLayout) this.textDialog.findViewById(R.id.pcpe_lin_label);
        this.borderLayout = (LinearLayout) this.textDialog.findViewById(R.id.pcpe_lin_border);
        this.opacitySeekBar = (SeekBar) this.textDialog.findViewById(R.id.pcpe_sb_txt_opacity);
        this.shadowSeekBar = (SeekBar) this.textDialog.findViewById(R.id.pcpe_sb_share);
        this.textEditText.setGravity(Gravity.CENTER);
        this.opacitySeekBar.setOnSeekBarChangeListener(new collage_TextBackgroundSeekBarListener(this));
        this.shadowSeekBar.setOnSeekBarChangeListener(new collage_TextShadowSeekBarListener(this));
        this.doneButton.setOnClickListener(new collage_TextDoneClickListener(this));
        this.alignButton.setOnClickListener(new collage_TextAlignClickListener(this));
        this.fontButton.setOnClickListener(new collage_FontClickListener(this));
        this.keyboardButton.setOnClickListener(new collage_KeyboardClickListener(this));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // The first photo result calls this with radius 25.
        return collage_createBitmap.createBlurBitmap(this, bitmap, radius);
    }

    private void saveImage(Bitmap bitmap) {
        new collage_saveImage(this, this, bitmap).execute(new Void[0]);
    }

    /**
     * The caller must have set collage_varinit.finalBitmap first, as the done branch of onClick
     * does, because that shared bitmap is what gets saved.
     */
    public void saveCollage() {
        this.progressDialog = new collage_progressPialog(this);
        this.progressDialog.setMessage("Save Photo...");
        this.progressDialog.show();
        saveImage(collage_varinit.finalBitmap);
    }

    /**
     * Draws the sticker view at its current size into a new ARGB_8888 bitmap. Before layout the
     * size is 0, createBitmap throws, and the catch in onClick handles it.
     */
    private Bitmap captureSticker() {
        Bitmap bitmap = Bitmap.createBitmap(this.stickerView.getWidth(), this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        this.stickerView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The resource is decoded into the shared background and shown unblurred. The blur state is
     * therefore reset, and setProgress(0) also notifies the cascade seek-bar listener with
     * fromUser false.
     */
    @Override
    public void onBackgroundSelected(int backgroundId) {
        collage_varinit.backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundId);
        this.backgroundImage.setImageBitmap(collage_varinit.backgroundBitmap);
        this.progress = 0;
        this.cascadeSeekBar.setProgress(0);
    }

    /**
     * Does nothing, so shape picks have no effect on this screen.
     */
    @Override
    public void onShapeSelected(int shapeId) {
    }

    /**
     * fontName's toString is used as an asset path. textEditText is assigned only in
     * showTextDialog, so that method must have run first, and the same holds for
     * onTextColorSelected.
     */
    @Override
    public void onFontSelected(Object fontName) {
        this.textEditText.setTypeface(Typeface.createFromAsset(getAssets(), fontName.toString()));
    }

    /**
     * Builds a solid background the size of the display. For example, 1080x1920 at 4 bytes per
     * pixel is 8,294,400 bytes. The blur is reset as in onBackgroundSelected.
     */
    @Override
    public void onColorSelected(int color) {
        this.selectedColor = color;
        collage_varinit.backgroundBitmap = Bitmap.createBitmap(this.screenSize.x, this.screenSize.y, Bitmap.Config.ARGB_8888);
        collage_varinit.backgroundBitmap.eraseColor(color);
        this.backgroundImage.setImageBitmap(collage_varinit.backgroundBitmap);
        this.progress = 0;
        this.cascadeSeekBar.setProgress(0);
    }

    @Override
    public void onTextColorSelected(int color) {
        this.textEditText.setTextColor(color);
    }

    /**
     * No-op callback.
     */
    @Override
    public void onOpacitySelected(int opacity) {
    }

    /**
     * No-op callback.
     */
    @Override
    public void onShareSelected(int shareId) {
    }

    /**
     * Shows the interstitial only if it has finished loading. Otherwise it is skipped without
     * retrying.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Result codes 4 and 5 are checked whatever the request code was, and their images come from
     * Utils.txt_bitmap and Utils.sticker_bitmap. RESULT_OK results are dispatched by request code,
     * and every other result code ends in setResult(RESULT_CANCELED). For example, resultCode 4
     * adds the text sticker, then fails the RESULT_OK test, skips the 5 check and sets a cancelled
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared first so the close happens only once. There is
        // no return, so the checks below still run.
        if (resultCode == RESULT_CANCELED && collage_varinit.closeOnCancel) {
            collage_varinit.closeOnCancel = false;
            finish();
        }
        if (resultCode == 4) {
            // The text bitmap is wrapped in a drawable, turned back into a bitmap by
            // drawableToBitmap, and wrapped again as the sticker's drawable.
            Drawable textDrawable = new BitmapDrawable(getResources(), Utils.txt_bitmap);
            this.stickerView.addSticker(new collage_Draw(new BitmapDrawable(getResources(), collage_TextDoneClickListener.drawableToBitmap(textDrawable))));
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera path is read from the "savepath" extra. A null data or null extras
                // throws inside the try and is only printed. The loaded bitmap is stored, not
                // shown.
                case 101:
                    try {
                        String path = data.getExtras().getString("savepath");
                        if (path != null) {
                            imagePath = path;
                            collage_varinit.cameraBitmap = collage_fetchImage.loadSampledBitmap(this, this.screenSize.x, this.screenSize.y, true, null, imagePath);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 300:
                    // A picked photo ends the first pick, so later cancels keep the editor open.
                    collage_varinit.closeOnCancel = false;
                    // A null intent or a missing "path" extra leaves the background unchanged,
                    // though closeOnCancel has already been cleared.
                    if (data != null && data.getStringExtra("path") != null) {
                        imagePath = data.getStringExtra("path");
                        // The unblurred, screen-sized photo stays in the shared backgroundBitmap.
                        // Only the copy blurred at radius 25, which matches the seek bar's
                        // starting 25, is displayed.
                        collage_varinit.backgroundBitmap = collage_fetchImage.loadSampledBitmap(this, this.screenSize.x, this.screenSize.y, true, null, data.getStringExtra("path"));
                        this.overlayBitmap = blurBitmap(collage_varinit.backgroundBitmap, 25.0f);
                        this.backgroundImage.setImageBitmap(this.overlayBitmap);
                        showInterstitial();
                        return;
                    }
                    return;
                case 500:
                    try {
                        // Inserts the bitmap left in collage_TextPhotoResult.textBitmap by the
                        // text-photo screen. Any failure is only logged.
                        this.stickerView.insertSticker(new collage_Draw(new BitmapDrawable(getResources(), collage_TextPhotoResult.textBitmap)));
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        } else {
            if (resultCode == 5) {
                try {
                    // Adds every bitmap in Utils.sticker_bitmap in list order. If one fails, the
                    // stickers added before it stay and the rest are skipped.
                    for (int i = 0; i < Utils.sticker_bitmap.size(); i++) {
                        this.stickerView.addSticker(new collage_Draw(new BitmapDrawable(getResources(), Utils.sticker_bitmap.get(i))));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Back first closes whichever panel is open, checking the texture panel before the album
     * panel. Only when neither is shown does the activity handle back normally. isShown also
     * requires the panel's ancestors to be visible.
     */
    private void handleBack() {
        if (this.textTextureView.isShown()) {
            this.textTextureView.setVisibility(View.GONE);
        } else if (this.albumView.isShown()) {
            this.albumView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        if (v.getId() == R.id.pcpe_img_texture) {
            // If the texture panel is open this closes it. Otherwise it hides the album panel and
            // opens the texture panel with an animation.
            if (this.textTextureView.getVisibility() == View.VISIBLE) {
                this.textTextureView.setVisibility(View.GONE);
            } else {
                this.textTextureView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_animation3));
                this.albumView.setVisibility(View.GONE);
                this.textTextureView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.pcpe_img_stickersa) {
            this.textTextureView.setVisibility(View.GONE);
            this.albumView.setVisibility(View.GONE);
            // The sticker screen's result is recognised by result code 5 in onActivityResult, not
            // by this request code.
            startActivityForResult(new Intent(this, Add_Sticker_Activity.class), 5);
        } else if (v.getId() == R.id.pcpe_img_for_txt) {
            this.textTextureView.setVisibility(View.GONE);
            this.albumView.setVisibility(View.GONE);
            // The text screen's result is recognised by result code 4 in onActivityResult.
            startActivityForResult(new Intent(this, Add_Text_Activity.class), 4);
        } else if (v.getId() == R.id.img_done) {
            try {
                // Locks the stickers before capturing, then captures, stores the result in the
                // shared finalBitmap and saves it. If anything throws, the lock is undone so
                // editing can continue.
                this.stickerView.setLocked(true);
                if (captureSticker() != null) {
                    collage_varinit.finalBitmap = captureSticker();
                    saveCollage();
                } else {
                    Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                this.stickerView.setLocked(false);
                Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.pcpe_img_txtcollage) {
            // Cleared before launching so that cancelling the text-photo screen keeps the editor
            // open. A RESULT_OK comes back as request 500.
            collage_varinit.closeOnCancel = false;
            this.textTextureView.setVisibility(View.GONE);
            this.albumView.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, Text_Photo_Activity.class), 500);
        } else if (v.getId() == R.id.pcpe_img_background) {
            // The album panel toggles the same way as the texture panel.
            if (this.albumView.getVisibility() == View.VISIBLE) {
                this.albumView.setVisibility(View.GONE);
            } else {
                this.textTextureView.setVisibility(View.GONE);
                this.albumView.setVisibility(View.VISIBLE);
                this.albumView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_animation3));
            }
        } else if (v.getId() == R.id.pcpe_img_gallery) {
            // Reuses request 300 from onCreate, so a new pick replaces the background. The flag is
            // cleared first so a cancel does not close the editor.
            collage_varinit.closeOnCancel = false;
            this.textTextureView.setVisibility(View.GONE);
            this.albumView.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);
        }
    }

    /**
     * A view with no measured height is measured with -2 for both specs and laid out at the origin
     * at its measured size. Otherwise it is laid out again at its current bounds and drawn at its
     * current size. A zero size makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(returnedBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c2 = new Canvas(returnedBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c2);
        }
        return returnedBitmap;
    }
}
