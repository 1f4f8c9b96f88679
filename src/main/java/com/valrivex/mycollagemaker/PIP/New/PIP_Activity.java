/*
 * Runs a picture-in-picture editor screen: a chosen photo is shown blurred as a square background,
 * the same photo is cut to a mask shape and framed in the foreground, and text and sticker bitmaps
 * are layered on a StickerView before that view is captured and saved. Control starts in onCreate,
 * which at once launches an image picker; results from the picker, filter, text, sticker and
 * text-photo screens come back through onActivityResult, routed by request code or result code.
 * Much of the state is shared through static fields on other classes (fancy_Imageinitialization,
 * pip_setImage, Utils, collage_TextPhotoResult), so the other screen has to write them before this
 * one reads them. The bottom panels are opened one at a time by onClick and closed one at a time
 * by the back key.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valrivex.mycollagemaker.FancyText.StickerView;
import com.valrivex.mycollagemaker.FancyText.fancy_Adapter;
import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;
import com.valrivex.mycollagemaker.FancyText.fancy_Interface1;
import com.valrivex.mycollagemaker.FancyText.fancy_bitmap;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;
import com.valrivex.mycollagemaker.FancyText.fancy_customeEdittext;
import com.valrivex.mycollagemaker.FancyText.fancy_drawable;
import com.valrivex.mycollagemaker.PhotoCollage.Text_Photo_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_TextPhotoResult;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.R;

/**
 * Acts as its own click listener for the bottom bar and the done button, and as the
 * fancy_Interface1 callback target for frame thumbnails, sticker drawables and font tags.
 */
public class PIP_Activity extends AppCompatActivity implements View.OnClickListener, fancy_Interface1 {

    public static final String TAG = PIP_Activity.class.getSimpleName();
    /**
     * Static, so the last chosen or filtered image path outlives this instance; the effect button
     * forwards it to the filter screen as "inputpath".
     */
    public static String imagePath;
    /**
     * Asset-relative font paths, 38 entries; a value of this form reaches onTagSelected as a tag
     * and is loaded with Typeface.createFromAsset.
     */
    public String[] fontPaths = {
            "fonts/hellofont1.ttf",
            "fonts/hellofont2.otf",
            "fonts/hellofont3.TTF",
            "fonts/hellofont4.otf",
            "fonts/hellofont5.ttf",
            "fonts/hellofont6.otf",
            "fonts/hellofont7.TTF",
            "fonts/hellofont8.ttf",
            "fonts/hellofont9.ttf",
            "fonts/hellofont10.ttf",
            "fonts/hellofont11.otf",
            "fonts/hellofont12.ttf",
            "fonts/hellofont13.ttf",
            "fonts/hellofont14.otf",
            "fonts/hellofont15.ttf",
            "fonts/hellofont16.ttf",
            "fonts/hellofont17.ttf",
            "fonts/hellofont18.otf",
            "fonts/hellofont19.ttf",
            "fonts/hellofont20.ttf",
            "fonts/hellofont21.ttf",
            "fonts/hellofont22.ttf",
            "fonts/hellofont23.ttf",
            "fonts/hellofont24.ttf",
            "fonts/hellofont25.otf",
            "fonts/hellofont26.ttf",
            "fonts/hellofont27.ttf",
            "fonts/hellofont28.ttf",
            "fonts/hellofont29.otf",
            "fonts/hellofont30.otf",
            "fonts/hellofont31.ttf",
            "fonts/hellofont32.ttf",
            "fonts/hellofont33.otf",
            "fonts/hellofont34.otf",
            "fonts/hellofont35.ttf",
            "fonts/hellofont36.ttf",
            "fonts/hellofont37.ttf",
            "fonts/hellofont38.ttf"};
    public ImageView backgroundImageView;
    public pip_customImageview pipImageView;
    public ImageView maskImageView;
    public Bitmap processedBitmap;
    public ImageView firstIconView, secondIconView, thirdIconView, fourthIconView, fifthIconView, sixthIconView;
    /**
     * Starting value only; onCreate replaces it with the display width in pixels, and that width
     * becomes the side of every square layer.
     */
    public int screenWidth = 400;
    public ProgressDialog saveProgressDialog;
    /**
     * Holds the frame drawable passed to applyMaskFrame as its frame argument; onCreate replaces
     * this start value with pip_setImage.frameResId, and onImageSelected replaces it with the
     * tapped thumbnail.
     */
    public int frameResId = R.drawable.pipmask1;
    public fancy_Adapter fontAdapter;
    public pip_ShadowColorAdapter colorAdapter;
    public pip_OutlineColorAdapter freeColorAdapter;
    public pip_StickerAdapter pickerAdapter;
    public ImageView firstPickerImageView, secondPickerImageView, thirdPickerImageView, fourthPickerImageView, fifthPickerImageView;
    /**
     * Blur radius for the background copy, kept equal to the seek bar's start value of 25 and
     * reset to 25 whenever a new photo is loaded.
     */
    public int blurProgress = 25;
    public SeekBar blurSeekBar;
    /**
     * Running count of non-whitespace characters built up by countVisibleCharacters; it is never
     * reset there, so each call adds to the previous total.
     */
    public int textPosition = 0;
    public int defaultStep = 1;
    public Bitmap placeholderBitmap = null;
    public String collageTitle = "Text Collage";
    public RelativeLayout topRelativeLayout, bottomRelativeLayout;
    public Bitmap backgroundBitmap, overlayBitmap;
    public Dialog pickerDialog, textEditorDialog;
    public fancy_customeEdittext textEditText;
    public int fontIndex = 1;
    public ImageView keyboardImageView, fontImageView, colorImageView, textureImageView, alignmentImageView, textDoneImageView;
    public GridView fontGridView, colorGridView, freeColorGridView;
    public LinearLayout textColorLayout;
    public SeekBar textOpacitySeekBar;
    public int sliderValue;
    Dialog textInputDialog;
    public int inputDialogState;
    public StickerView stickerView;
    public View textureView, stickerPanel, stylePanel;
    public GridView pickerGridView;
    public Point displaySize;
    public ImageView frameImageView;
    private LinearLayout limgtextureclick, limgstickerclick, limgtextclick, limgeffectclick, llimgclgclick,
            limgclgclick, collage_layout;
    AdView mAdView;
    InterstitialAd mInterstitialAd;

    @SuppressLint("NewApi")
    private static Point getDisplaySize(final Display display) {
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
     * Renders a view into a new ARGB_8888 bitmap of the view's size, so a view of zero width or
     * height makes Bitmap.createBitmap throw.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap;
        // A view that has not been measured yet is measured and laid out at the origin before
        // drawing; an already measured view keeps its current size and bounds.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(c);
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return bitmap;
    }

    /**
     * Hides the soft keyboard attached to the window that holds paramView; the view must already
     * be attached or its window token is null.
     */
    public static void hideKeyboard(Context paramContext, View paramView) {
        ((InputMethodManager) paramContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramView.getWindowToken(), 0);
    }

    /**
     * Returns the input up to and including its last character that is not a space. For "hello
     * world  " split drops the trailing empty tokens, the last token is "world", its last char 'd'
     * is found at index 10, and substring(0, 11) gives "hello world". An empty or all-space input
     * leaves no usable token and throws.
     */
    public static String truncateAfterLastToken(String inputString) {
        String[] tokens = inputString.split(" ");
        String lastToken = tokens[tokens.length - 1];
        // The char is widened to its code point so lastIndexOf(int) searches for that character;
        // since only spaces can follow it, the last match is its own position.
        int lastCharIndex = lastToken.charAt(lastToken.length() - 1);
        int lastCharStart = inputString.lastIndexOf(lastCharIndex);
        return inputString.substring(0, lastCharStart + 1);
    }

    /**
     * Full pixel height of the default display, used to size the text editor's lower grid.
     */
    private static int getScreenHeight(Context context) {
        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWinMgr.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void showInterstitial() {
        // Shows the full-screen ad only once it has loaded; the listener in onCreate calls this
        // from onAdLoaded, so the ad appears as soon as loading finishes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);

        // Replaces the standard title with a custom action bar view; the title text, back and done
        // buttons found below are looked up from the activity's view tree after the custom view is
        // set.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater mInflater = getLayoutInflater();

        View mCustomView = mInflater.inflate(R.layout.custome_actionbar_view,
                null);
        mActionBar.setCustomView(mCustomView);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("PIP Activity");

        limgtextureclick = (LinearLayout) findViewById(R.id.limgtextureclick);
        limgstickerclick = (LinearLayout) findViewById(R.id.limgstickerclick);
        limgtextclick = (LinearLayout) findViewById(R.id.limgtextclick);
        limgeffectclick = (LinearLayout) findViewById(R.id.limgeffectclick);
        collage_layout = (LinearLayout) findViewById(R.id.collage_layout);
        llimgclgclick = (LinearLayout) findViewById(R.id.llimgclgclick);
        limgclgclick = (LinearLayout) findViewById(R.id.limgclgclick);

        limgtextureclick.setOnClickListener(this);
        limgstickerclick.setOnClickListener(this);
        limgtextclick.setOnClickListener(this);
        limgeffectclick.setOnClickListener(this);
        collage_layout.setOnClickListener(this);
        llimgclgclick.setOnClickListener(this);
        limgclgclick.setOnClickListener(this);

        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
            }
        });

        ImageView img_done = (ImageView) findViewById(R.id.img_done);
        img_done.setOnClickListener(this);

        // Banner visibility follows the load result: shown on onAdLoaded and removed from layout
        // on onAdFailedToLoad, so a failed banner takes no space.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // Both layers start as the same placeholder resource until a real photo arrives from the
        // picker.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fullspace);
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fullspace);
        // Arms the finish-on-cancel flag before the first picker launch, so backing out of that
        // picker without a photo closes this screen too (see the RESULT_CANCELED branch in
        // onActivityResult).
        fancy_Imageinitialization.finishOnCancel = true;
        // Launched before the views below are looked up; the result is delivered through
        // onActivityResult only after onCreate has returned, so request code 300 can rely on every
        // view field being set by then.
        startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        displaySize = getDisplaySize(display);

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        textureView = findViewById(R.id.includetexture);
        stickerPanel = findViewById(R.id.includesticker);
        stylePanel = findViewById(R.id.includestyle);
        textureView.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        stylePanel.setVisibility(View.GONE);

        backgroundImageView = (ImageView) findViewById(R.id.imageView1);
        topRelativeLayout = (RelativeLayout) findViewById(R.id.relView6);
        bottomRelativeLayout = (RelativeLayout) findViewById(R.id.relView7);
        pipImageView = (pip_customImageview) findViewById(R.id.imageView6);
        maskImageView = (ImageView) findViewById(R.id.img_mask);
        frameImageView = (ImageView) findViewById(R.id.imageViewframe);

        pipImageView.setOnTouchListener(new pip_ConsumeTouchListener(this));
        pipImageView.setOnTouchListener(new pip_MultiTouchListener());
        // processedBitmap is still null on a fresh start, so the background stays empty until
        // request 300 returns; the foreground shows whatever selectedBitmap the shared initializer
        // already holds.
        backgroundImageView.setImageBitmap(processedBitmap);
        pipImageView.setImageBitmap(fancy_Imageinitialization.selectedBitmap);

        Display display1 = this.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display1.getSize(screenSize);

        // Every layer is forced to a square of screen-width side so background, masked photo,
        // frame and stickers line up pixel for pixel; on a 1080-wide screen each becomes
        // 1080x1080.
        screenWidth = screenSize.x;
        backgroundImageView.getLayoutParams().width = screenWidth;
        backgroundImageView.getLayoutParams().height = screenWidth;
        stickerView.getLayoutParams().width = screenWidth;
        stickerView.getLayoutParams().height = screenWidth;
        pipImageView.getLayoutParams().width = screenWidth;
        pipImageView.getLayoutParams().height = screenWidth;
        topRelativeLayout.getLayoutParams().width = screenWidth;
        topRelativeLayout.getLayoutParams().height = screenWidth;
        bottomRelativeLayout.getLayoutParams().width = screenWidth;
        bottomRelativeLayout.getLayoutParams().height = screenWidth;
        frameImageView.getLayoutParams().width = screenWidth;
        frameImageView.getLayoutParams().height = screenWidth;

        blurSeekBar = (SeekBar) findViewById(R.id.seekBar_blur);
        blurSeekBar.setProgress(25);
        blurSeekBar.setOnSeekBarChangeListener(new pip_onseekbarchangeListener(this));
        stickerView.setOnStickerOperationListener(new pip_stickerevent(this));
        // Fills the frame strip with thumbnails; a tap comes back through onImageSelected on this
        // activity.
        pip_setImage.populateThumbnails(this, (LinearLayout) findViewById(R.id.linear_frame), this, 20);
        // frameResId is passed to applyMaskFrame as the frame. The mask shape comes from
        // pip_setImage.maskResId.
        pip_setImage.frameResId = R.drawable.pipframe1;
        // Keeps the local frame in step with the shared one so the first applyMaskFrame after
        // request 300 uses pipframe1 with the pipmask1 mask shape.
        frameResId = pip_setImage.frameResId;
        pip_setImage.maskResId = R.drawable.pipmask1;
    }

    /**
     * Delegates to collage_createBitmap.createBlurBitmap; callers pass either blurProgress or a
     * fixed 25.
     */
    public Bitmap applyBlur(Bitmap bitmap, float radius) {
        return collage_createBitmap.createBlurBitmap(this, bitmap, radius);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {

        // Each branch first hides the other panels, so at most one of texture, sticker and style
        // is visible after a click.
        if (view.getId() == R.id.limgtextureclick) {
            if (textureView.getVisibility() == View.VISIBLE) {
                textureView.setVisibility(View.GONE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                textureView.startAnimation(animation);
                stickerPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.limgstickerclick) {
            if (stickerPanel.getVisibility() == View.VISIBLE) {
                stickerPanel.setVisibility(View.GONE);
            } else {
                textureView.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                Intent i = new Intent(this, Add_Sticker_Activity.class);
                // The sticker screen reports back with result code 5, which onActivityResult
                // handles in its non-RESULT_OK branch by reading Utils.sticker_bitmap.
                this.startActivityForResult(i, 5);
            }
        } else if (view.getId() == R.id.limgtextclick) {
            textureView.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            Intent i = new Intent(this, Add_Text_Activity.class);
            // The text screen reports back with result code 4, handled in onActivityResult by
            // reading Utils.txt_bitmap.
            this.startActivityForResult(i, 4);
        } else if (view.getId() == R.id.img_done) {

            try {
                // The sticker view is locked before capture, and onRestart unlocks it when the
                // user comes back to this screen.
                stickerView.setLocked(true);
                // Draws the sticker view at its current laid-out size into a new bitmap; any
                // exception in this block is caught and dropped without a message.
                Bitmap bmpCurrent = captureStickerView();
                if (bmpCurrent != null) {
                    saveProgressDialog = new ProgressDialog(this);
                    saveProgressDialog.setMessage("Please Wait...");
                    saveProgressDialog.setIndeterminate(false);
                    saveProgressDialog.setCancelable(false);
                    saveProgressDialog.show();
                    // Hands a capture of the sticker view to pip_saveImage, which runs as an async
                    // task; the progress dialog shown above is not cancelable by the user.
                    saveBitmap(captureStickerView());
                } else {
                    Toast.makeText(this, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
            }

        } else if (view.getId() == R.id.limgeffectclick) {

            // Cleared so that cancelling the filter screen returns here instead of finishing this
            // activity.
            fancy_Imageinitialization.finishOnCancel = false;
            textureView.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);

            Intent intent = new Intent(PIP_Activity.this,
                    PIP_Filter_Activity.class);
            // The filter screen receives the current image path and, on success, returns the new
            // file under "savepath" for request 101.
            intent.putExtra("inputpath", imagePath);
            startActivityForResult(intent, 101);

        } else if (view.getId() == R.id.collage_layout) {
            // Same rule as the effect button: a cancelled text-photo screen must not close this
            // activity; its result comes back under request 500.
            fancy_Imageinitialization.finishOnCancel = false;
            textureView.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);

            startActivityForResult(
                    new Intent(this, Text_Photo_Activity.class)
                    , 500);

        } else if (view.getId() == R.id.limgclgclick) {
            // Unlike the texture and sticker buttons, this toggle shows the style panel directly
            // and animates it in after making it visible.
            if (stylePanel.getVisibility() == View.VISIBLE) {
                stylePanel.setVisibility(View.GONE);
            } else {
                textureView.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top);
                stylePanel.startAnimation(animation);
            }

        } else if (view.getId() == R.id.llimgclgclick) {
            // Re-opens the photo picker under the same request code as onCreate, but with
            // finish-on-cancel cleared so a cancel keeps the current photo.
            fancy_Imageinitialization.finishOnCancel = false;
            textureView.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);
        }

    }

    private void saveBitmap(Bitmap bitmap) {
        // Passes this activity twice, once as context and once as owner; the task receives the
        // capture bitmap.
        new pip_saveImage(this, this, bitmap).execute();
    }

    private Bitmap captureStickerView() {
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        stickerView.draw(canvas);
        return bitmap;
    }

    private void showTextEditor() {
        // Full-screen editor whose lower grid area takes 1/2.2 of the screen height; on a
        // 1920-pixel-high screen that is 872 pixels after the int cast.
        textEditorDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textEditorDialog.setContentView(R.layout.k7531_27);
        textEditorDialog.setCancelable(true);
        textEditorDialog.setCanceledOnTouchOutside(true);
        textEditorDialog.show();
        ((RelativeLayout) textEditorDialog.findViewById(R.id.reltextgrid)).getLayoutParams().height = (int) (getScreenHeight(this) / 2.2d);


        keyboardImageView = (ImageView) textEditorDialog.findViewById(R.id.imgkeyboard);
        fontImageView = (ImageView) textEditorDialog.findViewById(R.id.imgfont);
        colorImageView = (ImageView) textEditorDialog.findViewById(R.id.imgcolor);
        textureImageView = (ImageView) textEditorDialog.findViewById(R.id.imgtexture);
        alignmentImageView = (ImageView) textEditorDialog.findViewById(R.id.imgalighment);
        textDoneImageView = (ImageView) textEditorDialog.findViewById(R.id.imgtextdones);
        textEditText = (fancy_customeEdittext) textEditorDialog.findViewById(R.id.customedittext);
        fontGridView = (GridView) textEditorDialog.findViewById(R.id.gridviewfont);
        colorGridView = (GridView) textEditorDialog.findViewById(R.id.gridviewcolor);
        freeColorGridView = (GridView) textEditorDialog.findViewById(R.id.girdviewfreecolor);
        textColorLayout = (LinearLayout) textEditorDialog.findViewById(R.id.lintextcolor);
        textOpacitySeekBar = (SeekBar) textEditorDialog.findViewById(R.id.seektextopocity);
        textEditText.setGravity(Gravity.CENTER);
        textDoneImageView.setOnClickListener(new pip_TextDoneClickListener(this));
        alignmentImageView.setOnClickListener(new pip_TextAlignClickListener(this));
        fontImageView.setOnClickListener(new pip_FontClickListener(this));
        keyboardImageView.setOnClickListener(new pip_KeyboardClickListener(this));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Takes a View so it can be used as a click handler and behaves exactly like the back key.
     */
    public void onClickBack(View view) {
        handleBack();
    }

    /**
     * Closes the first open panel in the order texture, sticker, style; only when none is showing
     * does the back key leave the activity.
     */
    private void handleBack() {
        if (textureView.isShown()) {
            textureView.setVisibility(View.GONE);
        } else if (stickerPanel.isShown()) {
            stickerPanel.setVisibility(View.GONE);
        } else if (stylePanel.isShown()) {
            stylePanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onColorSelected(int colorValue) {
    }

    @Override
    public void onImageSelected(int resourceId) {
        frameResId = resourceId;
        applyMaskFrame(maskImageView, resourceId, pip_setImage.maskResId, applyBlur(fancy_Imageinitialization.selectedBitmap, blurProgress));
    }

    @Override
    public void onFontSelected(int fontResId) {
        stickerView.addSticker(new fancy_drawable(ContextCompat.getDrawable(getApplicationContext(), fontResId)));
        if (pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onShadowChanged(int shadowValue) {
    }

    @Override
    public void onOutlineChanged(int outlineValue) {
    }

    @Override
    public void onTagSelected(Object tag) {
        textEditText.setTypeface(Typeface.createFromAsset(getAssets(), tag.toString()));
    }

    /**
     * Returns a BitmapDrawable's own bitmap without copying; any other drawable is rendered at its
     * intrinsic size, or at 1x1 when it reports none (a ColorDrawable reports -1), so the result
     * is never zero-sized.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap1;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap1 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap1 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap1);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // Checked before anything else: a cancel while the flag is armed clears the flag and
        // finishes, as set up for the first picker launch in onCreate.
        if (resultCode == RESULT_CANCELED) {
            if (fancy_Imageinitialization.finishOnCancel) {
                fancy_Imageinitialization.finishOnCancel = false;
                finish();
            }
        }

        // Text result: the shared text bitmap is wrapped, converted back to a bitmap and added as
        // a sticker. Because 4 is not RESULT_OK, execution then also reaches the else branch below
        // and sets RESULT_CANCELED.
        if (resultCode == 4) {
            Drawable mDrawable;
            mDrawable = new BitmapDrawable(getResources(), Utils.txt_bitmap);
            stickerView.addSticker(new fancy_drawable(new BitmapDrawable(getResources(), drawableToBitmap(mDrawable))));
        }
        if (resultCode == RESULT_OK) {
            // Request codes match the launches: 101 filter, 300 photo picker, 500 text-photo
            // screen; 320 is handled the same way as a picker result.
            switch (requestCode) {
                case 101:
                    try {
                        // A missing intent or missing extras throws here and is caught below; only
                        // the foreground view gets the filtered bitmap, while the blurred
                        // background and mask keep the earlier photo.
                        String path = dataIntent.getExtras().getString("savepath");
                        if (path != null) {
                            imagePath = path;
                            fancy_Imageinitialization.filteredBitmap = fancy_bitmap.decodeSampledBitmap(PIP_Activity.this,
                                    displaySize.x, displaySize.y, true, null, imagePath);

                            pipImageView.setImageBitmap(fancy_Imageinitialization.filteredBitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case 300:
                    if (dataIntent != null) {
                        if (dataIntent.getStringExtra("path") != null) {
                            // A new photo resets blur to its start value, then the same decoded
                            // bitmap feeds three layers: the plain foreground, the blurred
                            // background, and the masked and framed copy.
                            blurProgress = 25;
                            blurSeekBar.setProgress(blurProgress);
                            imagePath = dataIntent.getStringExtra("path");
                            fancy_Imageinitialization.finishOnCancel = false;
                            // Decoded with sampling bounded by the display size, which limits
                            // memory for large camera images.
                            fancy_Imageinitialization.selectedBitmap = fancy_bitmap.decodeSampledBitmap(PIP_Activity.this,
                                    displaySize.x, displaySize.y, true, null, dataIntent.getStringExtra("path"));
                            pipImageView.setImageBitmap(fancy_Imageinitialization.selectedBitmap);
                            processedBitmap = applyBlur(fancy_Imageinitialization.selectedBitmap, 25.0F);
                            backgroundImageView.setImageBitmap(processedBitmap);
                            applyMaskFrame(maskImageView, frameResId, pip_setImage.maskResId, processedBitmap);

                        }
                        return;
                    }
                    return;
                case 320:
                    if (dataIntent != null) {

                        if (dataIntent.getStringExtra("path") != null) {
                            // Like request 300 but only the shared bitmap, blur state and masked
                            // layer change; imagePath, the foreground view and the background view
                            // keep their previous content.
                            fancy_Imageinitialization.selectedBitmap = fancy_bitmap.decodeSampledBitmap(PIP_Activity.this,
                                    displaySize.x, displaySize.y, true, null, dataIntent.getStringExtra("path"));
                            processedBitmap = applyBlur(fancy_Imageinitialization.selectedBitmap, 25.0F);
                            blurProgress = 25;
                            blurSeekBar.setProgress(blurProgress);
                            applyMaskFrame(maskImageView, frameResId, pip_setImage.maskResId, processedBitmap);
                        }
                        return;
                    }
                    return;

                case 500:
                    try {
                        // The name-behind-photo result is read from the shared collage_TextPhotoResult.textBitmap,
                        // not from the intent.
                        stickerView.insertSticker(new fancy_drawable(new BitmapDrawable(getResources(), collage_TextPhotoResult.textBitmap)));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                    return;
            }
        } else {
            // Reached for every result code other than RESULT_OK, including 4 and 5; only code 5
            // adds each bitmap in Utils.sticker_bitmap as its own sticker, in list order.
            if (resultCode == 5) {
                Drawable mDrawable;
                try {
                    for (int i = 0; i < Utils.sticker_bitmap.size(); i++) {
                        mDrawable = new BitmapDrawable(getResources(), Utils.sticker_bitmap.get(i));
                        stickerView.addSticker(new fancy_drawable(mDrawable));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Runs on this path whatever the code was, so this activity's own result reads as
            // cancelled unless it is set again later.
            setResult(RESULT_CANCELED);
        }
    }

    @SuppressLint("NewApi")
    public void applyMaskFrame(ImageView maskImageView, int frameResId, int maskResId, Bitmap bitmap) {
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap croppedBitmap = cropToSquare(bitmap);
        // Scaled to the mask's exact size so both bitmaps line up at the origin; a 600x600 crop
        // over a 500x500 mask becomes 500x500.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        // With DST_ATOP the photo already on the canvas is the destination and the mask is the
        // source, so the result takes the mask's alpha and, where the photo is opaque, the photo's
        // colours.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        canvas.drawBitmap(scaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(10);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new PathEffect());
        strokePaint.setAntiAlias(true);

        Canvas strokeCanvas = new Canvas(result);
        strokeCanvas.drawBitmap(result, 0, 0, strokePaint);

        // The foreground shows the masked bitmap, while the frame view draws its drawable over the
        // same square area.
        maskImageView.setImageBitmap(result);
        frameImageView.setBackgroundResource(frameResId);
    }

    /**
     * Centre-crops to a square whose side is the shorter dimension. For 800x600, x = 400 - 300 =
     * 100 and y = 0, giving the 600x600 region starting at (100, 0); an already square bitmap
     * crops at (0, 0).
     */
    public Bitmap cropToSquare(Bitmap bitmap) {
        int x, y, cropWidth, cropHeight;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            x = (bitmap.getWidth() / 2) - (bitmap.getHeight() / 2);
            y = 0;
            cropWidth = bitmap.getHeight();
            cropHeight = bitmap.getHeight();

        } else {
            x = 0;
            y = (bitmap.getHeight() / 2) - (bitmap.getWidth() / 2);
            cropWidth = bitmap.getWidth();
            cropHeight = bitmap.getWidth();
        }
        return Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
    }

    @Override
    protected void onRestart() {
        // Null check covers a restart before the sticker view was looked up; otherwise it undoes
        // the lock set by the done button.
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
        super.onRestart();
    }

    @SuppressLint("NewApi")
    public void showTextInputDialog() {
        // Small dialog with a transparent window background; the text watcher gets the edit text
        // so it can follow typing, and the OK listener gets it to read the final text.
        this.textInputDialog = new Dialog(this);
        this.textInputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.textInputDialog.setContentView(R.layout.k7531_42);

        Button closeButton = (Button) this.textInputDialog.findViewById(R.id.Cancel);
        EditText textEditText = (EditText) this.textInputDialog.findViewById(R.id.edittext);

        textEditText.addTextChangedListener(new pip_textWatcher(this, textEditText));
        closeButton.setOnClickListener(new pip_TextInputCancelClickListener(this));
        ((Button) this.textInputDialog.findViewById(R.id.ok)).setOnClickListener(new pip_TextInputOkClickListener(this, textEditText));
        this.textInputDialog.show();
    }

    /**
     * The original bitmap is recycled unless it is returned itself, so callers must not use it
     * afterwards. Width and height are scaled separately, so aspect ratio is not kept. Example:
     * 1000x500 to 500x500 uses scaleX 0.5 and scaleY 1.0.
     */
    public Bitmap resizeBitmap(Bitmap originalBitmap, int desiredWidth, int desiredHeight) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // Calculate the scaling factors
        float scaleX = (float) desiredWidth / originalWidth;
        float scaleY = (float) desiredHeight / originalHeight;

        // Create a matrix for the scaling operation
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        // Create a new bitmap with the desired dimensions
        Bitmap resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, false);

        // Recycle the original bitmap, unless createBitmap returned it unchanged
        if (resizedBitmap != originalBitmap) {
            originalBitmap.recycle();
        }

        return resizedBitmap;
    }

    public Bitmap appendBitmapHorizontal(Bitmap firstBitmap, Bitmap secondBitmap) {
        // Places the second bitmap right after the first; the height comes only from the second,
        // so 100x50 plus 200x80 gives 300x80, and a taller first bitmap is cut off at the bottom.
        Bitmap resultBitmap = Bitmap.createBitmap(
                firstBitmap.getWidth() + secondBitmap.getWidth(),
                secondBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(firstBitmap, 0f, 0f, null);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth(), 0f, null);
        return resultBitmap;
    }

    public void countVisibleCharacters() {
        // Counts non-whitespace characters in collageTitle; for "Text Collage" that adds 11, and a
        // second call from 0 would reach 22 because the counter is not reset.
        for (int i = 0; i < collageTitle.length(); i++) {
            char currentChar = collageTitle.charAt(i);
            if (!Character.isWhitespace(currentChar)) {
                textPosition++;
                Log.i("", "position=" + textPosition);
            }
        }
    }

}
