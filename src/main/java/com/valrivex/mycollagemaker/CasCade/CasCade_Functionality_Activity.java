/*
 * Runs the cascade editor screen. onCreate sizes a square sticker area to the display width, wires
 * the tool controls to listener classes in CasCade.New, lays out the cascade layers for the
 * starting count and then opens the image picker. onActivityResult loads the chosen image, shows
 * it sharp in precollageView and shows a blurred copy in cascadingImage, the four layers and the
 * framed instaImage. The listeners share state through public fields such as blurRadius,
 * layerCount, previewBitmap, screenWidth and the views, and they call back applyBlur and
 * setFrameImage. The done button draws the whole sticker view into one bitmap for saving.
 */
package com.valrivex.mycollagemaker.CasCade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrivex.mycollagemaker.CasCade.New.Cascade_SaveImage;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_imagesetView;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_ConsumeTouchListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_TextDoneClickListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_TextAlignClickListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_KeyboardClickListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_FontClickListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_TextBackgroundSeekBarListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_TextShadowSeekBarListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_MultiTouchListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_sticker_setOnStickerOperationListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_BlurSeekBarListener;
import com.valrivex.mycollagemaker.CasCade.New.Cascade_LayerSeekBarListener;
import com.valrivex.mycollagemaker.PhotoCollage.collage_fetchImage;
import com.valrivex.mycollagemaker.PhotoCollage.collage_progressPialog;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_customeEdittext;
import com.valrivex.mycollagemaker.InstaSquare.Insta_Square_Activity1;
import com.valrivex.mycollagemaker.R;

/**
 * Cascade editor: the picked photo in the middle of up to four blurred copies of itself, each a
 * step smaller, over a blurred background and a frame. The tool listeners live in CasCade.New.
 */
public class CasCade_Functionality_Activity extends AppCompatActivity implements View.OnClickListener, collage_Inteface {

    public static final String TAG = CasCade_Functionality_Activity.class.getSimpleName();

    public collage_progressPialog progressDialog;
    public StickerView stickerView;
    public Dialog textDialog;
    public collage_customeEdittext textEditText;
    public ImageView keyboardButton, fontButton, alignButton, doneButton;
    public GridView fontGrid, colorGrid, textGrid, shapeGrid;
    public LinearLayout labelLayout, borderLayout;
    public collage_FontGridAdapter fontAdapter;
    /**
     * Asset paths that Cascade_FontClickListener hands to collage_FontGridAdapter; onFontSelected
     * loads whatever path string it receives with Typeface.createFromAsset.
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
            "fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf"};
    // Text alignment of the text dialog: 1 center, 2 left, 3 right.
    public int alignMode = 1;
    // Colours whose RGB the text background and the text shadow take.
    public int textBackgroundColor, textShadowColor;
    /**
     * Starting value for both the blur seek bar and the first blur in onActivityResult.
     * Cascade_BlurSeekBarListener overwrites it on every progress change and turns 0 into 1 on
     * release.
     */
    public int blurRadius = 25;
    // Number of cascade layers shown, 0 to 4.
    public int layerCount = 4;
    /**
     * Display width in pixels, read in onCreate before anything uses it. It is the sampling size
     * of the picked image, the side of the square sticker view and the base of every layer size in
     * Cascade_LayerSeekBarListener.
     */
    public int screenWidth;
    /**
     * Frame drawable whose alpha masks the photo in setFrameImage. onBackgroundSelected replaces
     * it, and populateImages receives it at start.
     */
    public int frameResId = R.drawable.pcpe_img_131;
    /**
     * Blurred copy of collage_varinit.sourceBitmap shown in cascadingImage and all four layers,
     * and the input of every setFrameImage call. It stays null until onActivityResult receives a
     * picture.
     */
    public Bitmap previewBitmap;
    public ImageView cascadingImage, cascadeImage1, cascadeImage2, cascadeImage3, cascadeImage4, instaImage, precollageView;
    public View cascadingLayout;
    /**
     * References to the views' own LayoutParams, filled and written in place by
     * Cascade_LayerSeekBarListener.
     */
    public ViewGroup.LayoutParams cascadeParams1, cascadeParams2, cascadeParams3, cascadeParams4, precollageParams, cascadingParams;
    /**
     * Colour of the blurred halo around the framed image; white until onColorSelected changes it.
     */
    private int outlineColor = Color.WHITE;

    //---------- convert view to bitmap (the Insta square editor's)
    public static Bitmap captureView(View view) {
        return Insta_Square_Activity1.captureView(view);
    }

    public static void hideKeyboard(Context ctx, View editText) {
        Insta_Square_Activity1.hideKeyboard(ctx, editText);
    }

    //-------- Blur Image
    public Bitmap applyBlur(Bitmap bitmap, int radius) {
        // Blurs through collage_createBitmap.createBlurBitmap with this activity as context. Every
        // caller in these files passes collage_varinit.sourceBitmap, so blurs never stack on an
        // already blurred preview.
        return collage_createBitmap.createBlurBitmap(this, bitmap, radius);
    }

    /**
     * Shows the photo through the frame: the frame resource is the mask, its size the output size,
     * and the result is outlined in the last chosen outline colour.
     */
    public void setFrameImage(ImageView imageView, int frameResId, Bitmap bitmap) {
        // The frame is decoded at its own resource size, and that size, not the view size, becomes
        // the size of the output bitmap.
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), frameResId);
        Bitmap resultBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // Scaling to the exact frame width and height ignores aspect ratio: a 1080 by 1080 photo
        // in a 600 by 800 frame is stretched vertically.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, frameBitmap.getWidth(), frameBitmap.getHeight(), true), 0, 0, null);
        Paint paint = new Paint();
        // DST_ATOP keeps the photo colour scaled by the frame's alpha and takes the frame's alpha
        // for the result. For an opaque photo the frame therefore acts purely as a mask, and
        // transparent frame pixels cut the photo away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawBitmap(frameBitmap, 0, 0, paint);
        // A blurred halo of the shape in the outline colour, with the shape drawn over it.
        Paint outlinePaint = new Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        // extractAlpha applies the paint's blur mask filter, so the alpha copy spreads beyond the
        // shape, and offset receives the shift needed to line it back up with the shape.
        Bitmap halo = resultBitmap.extractAlpha(outlinePaint, offset);
        Bitmap outlined = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outlineCanvas = new Canvas(outlined);
        // An alpha-only bitmap drawn with a paint takes the paint's colour, so the halo appears in
        // outlineColor. Halo pixels that fall past the edges of this same-size canvas are cut off.
        outlineCanvas.drawBitmap(halo, offset[0], offset[1], outlinePaint);
        // Drawn after the halo so the shape covers it and only the rim outside the shape stays
        // visible.
        outlineCanvas.drawBitmap(resultBitmap, 0, 0, null);
        imageView.setImageBitmap(outlined);
    }

    @SuppressLint("NewApi")
    private void showTextDialog() {
        // Every text tap builds a new full-screen dialog, and the view fields below are re-pointed
        // to its views, so the text listeners always act on the dialog opened last.
        textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.pcpe_act_file_37);
        textDialog.setCancelable(true);
        textDialog.setCanceledOnTouchOutside(true);
        textDialog.show();
        keyboardButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img1);
        fontButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img2);
        alignButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img6);
        doneButton = (ImageView) textDialog.findViewById(R.id.pcpe_txt_dialog_img7);
        textEditText = (collage_customeEdittext) textDialog.findViewById(R.id.pcpe_edit_txt);
        fontGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid1);
        colorGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_color1);
        textGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_txt_grid);
        shapeGrid = (GridView) textDialog.findViewById(R.id.pcpe_grid_3333);
        labelLayout = (LinearLayout) textDialog.findViewById(R.id.pcpe_lin_label);
        borderLayout = (LinearLayout) textDialog.findViewById(R.id.pcpe_lin_border);
        // Each open starts centred, matching the gravity set on the next line, whatever alignment
        // the previous dialog ended with.
        alignMode = 1;
        textEditText.setGravity(Gravity.CENTER);
        ((SeekBar) textDialog.findViewById(R.id.pcpe_sb_txt_opacity)).setOnSeekBarChangeListener(new Cascade_TextBackgroundSeekBarListener(this));
        ((SeekBar) textDialog.findViewById(R.id.pcpe_sb_share)).setOnSeekBarChangeListener(new Cascade_TextShadowSeekBarListener(this));
        // Each listener gets the activity and reaches the dialog's views through the fields
        // assigned above, so those assignments must come first.
        doneButton.setOnClickListener(new Cascade_TextDoneClickListener(this));
        alignButton.setOnClickListener(new Cascade_TextAlignClickListener(this));
        fontButton.setOnClickListener(new Cascade_FontClickListener(this));
        keyboardButton.setOnClickListener(new Cascade_KeyboardClickListener(this));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onBackgroundSelected(int resId) {
        // Kept so that a later blur is framed with the last chosen frame.
        frameResId = resId;
        // Rebuilds instaImage from previewBitmap with the new frame and the current outline
        // colour.
        setFrameImage(instaImage, frameResId, previewBitmap);
    }

    @Override
    public void onColorSelected(int color) {
        outlineColor = color;
        // Same frame with a new halo colour: the whole framed bitmap is rebuilt, not just the
        // outline.
        setFrameImage(instaImage, frameResId, previewBitmap);
    }

    @Override
    public void onFontSelected(Object fontName) {
        // fontName is used as an asset path, in the form of the fontPaths entries, and a new
        // Typeface is loaded on each selection.
        textEditText.setTypeface(Typeface.createFromAsset(getAssets(), fontName.toString()));
    }

    @Override
    public void onShapeSelected(int shapeId) {
    }

    @Override
    public void onTextColorSelected(int color) {
    }

    @Override
    public void onOpacitySelected(int opacity) {
    }

    @Override
    public void onShareSelected(int shareId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started from onCreate with request code 300 is handled here.
        if (requestCode != 300) {
            return;
        }
        // Cancelling the picker that opens with the screen leaves the screen: there is no photo.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // The picked file, from the "path" extra, is sampled against screenWidth in both
        // directions. It is kept in the shared static sourceBitmap, which
        // Cascade_BlurSeekBarListener blurs again from scratch.
        collage_varinit.sourceBitmap = collage_fetchImage.loadSampledBitmap(this, screenWidth, screenWidth, true, null,
                data.getStringExtra("path"));
        // The sharp photo goes to precollageView, while every layer behind it gets the blurred
        // copy.
        precollageView.setImageBitmap(collage_varinit.sourceBitmap);
        previewBitmap = applyBlur(collage_varinit.sourceBitmap, blurRadius);
        cascadingImage.setImageBitmap(previewBitmap);
        cascadeImage1.setImageBitmap(previewBitmap);
        cascadeImage2.setImageBitmap(previewBitmap);
        cascadeImage3.setImageBitmap(previewBitmap);
        cascadeImage4.setImageBitmap(previewBitmap);
        // Built last because it reads previewBitmap, which is assigned just above.
        setFrameImage(instaImage, frameResId, previewBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pcpe_img_text) {
            showTextDialog();
        } else if (v.getId() == R.id.img_done) {
            // The photo layers are children of the sticker view, so drawing it draws everything.
            stickerView.setLocked(true);
            // The bitmap takes the sticker view's laid-out size, the screenWidth square set in
            // onCreate, and the view is drawn into it right here. Only the finished bitmap goes to
            // Cascade_SaveImage.
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            stickerView.draw(new Canvas(bitmap));
            progressDialog = new collage_progressPialog(this);
            progressDialog.setMessage("Save Photo...");
            progressDialog.show();
            new Cascade_SaveImage(this, this, bitmap).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cascade_functionality);
        ActionBar actionbar = getSupportActionBar();
        // Only the custom view is shown, so the title comes from tv_title inside the inflated
        // layout.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionbar.setCustomView(getLayoutInflater().inflate(R.layout.custome_actionbar_view, null));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.cascade_title);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CasCade_Functionality_Activity.this.finish();
            }
        });
        findViewById(R.id.img_done).setOnClickListener(this);
        findViewById(R.id.pcpe_img_text).setOnClickListener(this);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Width in pixels of the default display; it must be set before the layer sizing call
        // below reads it.
        screenWidth = size.x;

        stickerView = (StickerView) findViewById(R.id.pcpe_img_stickerview);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new Cascade_sticker_setOnStickerOperationListener(this));
        // The editing area is a square at the screen width.
        stickerView.getLayoutParams().width = screenWidth;
        stickerView.getLayoutParams().height = screenWidth;

        cascadingImage = (ImageView) findViewById(R.id.pcpe_img_cascading);
        instaImage = (ImageView) findViewById(R.id.pcpe_casscading_insta);
        cascadeImage1 = (ImageView) findViewById(R.id.pcpe_cascade_img1);
        cascadeImage2 = (ImageView) findViewById(R.id.pcpe_cascade_img2);
        cascadeImage3 = (ImageView) findViewById(R.id.pcpe_cascade_img3);
        cascadeImage4 = (ImageView) findViewById(R.id.pcpe_cascade_img4);
        cascadingLayout = findViewById(R.id.pcpe_cascading_layout);
        precollageView = (ImageView) findViewById(R.id.pcpe_cascading_precollage);
        // Because this listener returns true, touches on the blurred main image stop there and do
        // not fall through to its parent sticker view.
        cascadingImage.setOnTouchListener(new Cascade_ConsumeTouchListener(this));
        // The sharp photo is the one view given a gesture listener; Cascade_GestureListener feeds
        // its transforms.
        precollageView.setOnTouchListener(new Cascade_MultiTouchListener());

        SeekBar blurSeekBar = (SeekBar) findViewById(R.id.pcpe_cascade_sb2);
        // Progress is set before the listener is attached, so no change callback fires, and the
        // first blur still happens in onActivityResult.
        blurSeekBar.setProgress(blurRadius);
        blurSeekBar.setOnSeekBarChangeListener(new Cascade_BlurSeekBarListener(this));
        SeekBar layerSeekBar = (SeekBar) findViewById(R.id.pcpe_cascade_sb1);
        // Also set before the listener is attached, so layerCount stays 4 until the user moves the
        // bar.
        layerSeekBar.setProgress(layerCount);
        Cascade_LayerSeekBarListener layerListener = new Cascade_LayerSeekBarListener(this);
        layerSeekBar.setOnSeekBarChangeListener(layerListener);
        // Sizes the layers for the starting count, as releasing the bar does.
        layerListener.onStopTrackingTouch(layerSeekBar);

        // The frame and colour rows are built with the starting frameResId and outlineColor.
        Cascade_imagesetView.populateImages(this, (LinearLayout) findViewById(R.id.pcpe_lin_shape2), this, frameResId);
        Cascade_imagesetView.populateColors(this, (LinearLayout) findViewById(R.id.pcpe_lin_color2), this, outlineColor);

        // The screen opens the image picker straight away.
        startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);
    }
}
