/*
 * Builds the photo collage editor: it loads the photos picked in the gallery on a background task,
 * lays them out as shapes in a custom view, and lets the user change layout, spacing, corners,
 * background pattern, colour, blur and aspect ratio, edit one photo at a time, and save the result
 * as a PNG. Control runs from onCreate through BitmapWorkerTask, whose onPostExecute creates the
 * CollageView and the menus. After that, tab listeners set currentState and call the showHide
 * helpers, which keep at most one option panel open. The activity and the inner view share state
 * directly: mBitmapList, parameterList and each layout's shape array stay index-aligned,
 * shapeIndex holds the selected shape or -1, and mulX and mulY set the ratio that drives offsets,
 * layout sizes and the blur crop. The isScrapBook flag switches menus, hit testing, drawing and
 * gestures between a fitted collage mode and a free-floating scrapbook mode.
 */
package com.valrivex.mycollagemaker.NewCollage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valrivex.mycollagemaker.NewCollage.collage.Parameter;
import com.valrivex.mycollagemaker.NewCollage.collage.RotationGestureDetector;
import com.valrivex.mycollagemaker.NewCollage.collage.Shape;
import com.valrivex.mycollagemaker.NewCollage.collage.ShapeLayout;
import com.valrivex.mycollagemaker.NewCollage.collage.UtilityBitmap;
import com.valrivex.mycollagemaker.NewCollage.collage.pointlist.Collage;
import com.valrivex.mycollagemaker.NewCollage.collage.pointlist.MaskPair;
import com.valrivex.mycollagemaker.NewCollage.colorpick.LineColorPicker;
import com.valrivex.mycollagemaker.NewCollage.colorpick.OnColorChangedListener;
import com.valrivex.mycollagemaker.NewCollage.cropview.CropImageView;
import com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.FilterHelper;
import com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.insta.InstaFilter;
import com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs.GPUImageView;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.BaseFragmentActivity;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.ConfigLibs;
import com.valrivex.mycollagemaker.NewCollage.resource.ConfigPattern;
import com.valrivex.mycollagemaker.NewCollage.resource.PatternObject;
import com.valrivex.mycollagemaker.NewCollage.stickey.ItemView;
import com.valrivex.mycollagemaker.NewCollage.stickey.StickerViewEdit;
import com.valrivex.mycollagemaker.NewCollage.util.UtilLibs;
import com.valrivex.mycollagemaker.PhotoCollage.collage_fetchImage;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, but only for the back and save buttons of the top bar; every
 * other control uses an anonymous listener.
 */
public class CollageActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Upper bound in pixels handed to UtilityBitmap, both when sizing photos for loading and when
     * choosing the output size on save.
     */
    private static final float UPPER_SIZE_FOR_LOAD = 1500.0F;
    /**
     * Last photo loaded through the change-image flow; the same bitmap is also written into
     * mBitmapList and into the shapes.
     */
    Bitmap replacementBitmap;
    /**
     * Full display size in pixels, used as the sampling bound when a replacement photo is loaded.
     */
    public Point displaySize;
    /**
     * Which bottom panel or mode is active. The showHide helpers compare against it to decide
     * which panel toggles and which are hidden. TOOLS means a shape is selected and the per-photo
     * tool strip is in front; SELECT is set when the selection is cleared.
     */
    private enum MenuState {
        LAYOUT,
        BACKGROUND,
        COLOR,
        BLUR,
        SPACE,
        ICON,
        TEXT,
        RATIO,
        TOOLS,
        SELECT
    }
    /**
     * Patterns for DateFormat.format, used for the preset date captions offered in the text
     * dialog.
     */
    String DATE_FORMAT_SHORT="dd/MM/yyyy";
    String DATE_FORMAT_LONG="MMMM dd, yyyy";
    private final String TAG = "CollageActivity";
    private TabLayout tabsStyle;
    public TabLayout tabsBackground;
    private TabLayout itemTabsTools;
    private TabLayout tabLayoutMenu;
    /**
     * Loaded photos, one per shape index. Every layout's shape array and parameterList use the
     * same order, so swaps, reorders and deletions change all three together.
     */
    private  Bitmap[] mBitmapList;
    public static String filePath;
    private String styleName = "";
    private Typeface typeface;
    /**
     * Labels for the ratio strip. A label's position is the case number in setRatioSize, so the
     * two must change together.
     */
    private String[] RATIO_STYLE = new String[] {"1:1", "2:1",
            "1:2", "3:2", "2:3", "4:3",
            "3:4", "4:5", "5:7", "16:9",
            "9:16"};
    private String[] listStyleName = new String[] {"emoticon_smile", "animal_sticker", "foods_sticker"};

    /**
     * Colours from the color_items array, shared by the background colour picker and the text
     * colour picker.
     */
    private int[] palette;
    private LinearLayout lineColorPickLL;
    private LinearLayout llSpace;
    private SeekBar seekbarSize;
    private LinearLayout llSeekbarBlur;
    private TabLayout tabsRatio;
    private TabLayout tabsListFont;
    private LinearLayout llListText;
    private ImageView highlightedTextBg;
    /**
     * One Parameter per loaded photo, created empty by the loader and kept index-aligned with
     * mBitmapList.
     */
    private Parameter[] parameterList;

    /**
     * Count of photo ids passed in the intent, or 1 when none are passed; it picks the row of
     * layout icons shown in the style strip.
     */
    private int collageSize;

    private CollageView collageView;
    /**
     * Index of the selected shape in the current layout, or -1 when none is selected. Tools, crop,
     * filter, pinch, rotation and drag all read it.
     */
    private int shapeIndex = -1;
    /**
     * Width and height parts of the chosen aspect ratio, such as 16 and 9. getRatio turns them
     * into fractions of the screen width for the drawing area.
     */
    private float mulX = 1f, mulY = 1f;
    private RelativeLayout mMainView;
    /**
     * Set by the Swap tool when the layout has more than two shapes; the next tap on a different
     * shape swaps it with the one selected before and clears the flag.
     */
    private boolean swapMode;
    private CropImageView cropImageView;

    private int[] listsCurrentPattern;
    private List<PatternObject> patternList;

    private int textColor = Color.parseColor("#FFFFFF");

    /**
     * Blur radius handed to createBlurBitmap. It starts at 25 and takes the blur seek bar's value
     * when the thumb is released.
     */
    private int progressBlur = 25;
    private MaterialDialog dialogText;

    private MaterialDialog dialogEmoticon;

    private int mainWidth, mainHeight;
    private int heightMenu;
    private RelativeLayout rlMainSticker;
    private RelativeLayout rlMainMirror;
    private EditText edtMain;
    private StickerViewEdit mCurrentView;
    /**
     * Full-size photo picked as the blur background. getNewBitmapBackground copies it before each
     * scale, so it stays usable for later blur changes.
     */
    private Bitmap bitmapBackground;
    private Bitmap bitmapTmp;
    private Bitmap btmDelete = null;
    private Bitmap btmScale = null;
    private NinePatchDrawable shadow;
    private RotationGestureDetector mRotationDetector;

    private MenuState currentState;
    private int posStyle = 0;

    private MaterialDialog dialogPattern;

    /**
     * Last progress of the size seek bar; it is reset to the default_ssize_value integer when the
     * layouts are built and when a deletion leaves one photo.
     */
    private int collagePaddingSize = 0;

    /**
     * Selects scrapbook mode, where photos float freely with delete and resize handles and can be
     * rotated, instead of being fitted into layout cells.
     */
    private boolean isScrapBook = false;

    /**
     * One listener serves the three seek bars of the Effect panel, and the view id picks the
     * setting. Example: size progress 20 gives a collage scale of 1 - 20 / 200 = 0.9.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar
            .OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_size:
                    if (collageView != null) {
                        // The progress is stored so the size can be reapplied later;
                        // setCollageSize rebuilds sizeMatrix around the centre of the drawing
                        // area.
                        collagePaddingSize = progress;
                        collageView.setCollageSize(collageView.sizeMatrix, progress);
                    }
                    break;
                case R.id.sb_padding:
                    if (collageView != null) {
                        collageView.setPathPadding(progress);
                    }
                    break;
                case R.id.sb_round:
                    if (collageView != null) {
                        collageView.setCornerRadius(progress);
                    }
                    break;
            }
            collageView.cascadeNumber = progress + 1;
            collageView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Reads the display size, falling back to the older getWidth and getHeight calls when
     * Display.getSize does not exist at run time, as on releases before API level 13.
     */
    @SuppressLint("NewApi")
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }
    /**
     * ConfigLibs.init runs first because the main width and height are read from
     * ConfigLibs.SCREENWIDTH and SCREENHEIGHT. The loader starts before initView, but execute runs
     * only onPreExecute at once; onPostExecute runs on the main thread after onCreate returns, so
     * the views found in initView exist when it builds the collage view.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigLibs.init(this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_collage);

        this.displaySize = getDisplaySize(
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // Height in pixels of 50 density-independent units, used for every menu strip and for the
        // square tab icons.
        this.heightMenu = dp(50);
        mainWidth = ConfigLibs.SCREENWIDTH;
        mainHeight = ConfigLibs.SCREENHEIGHT;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras must be present; the count picks which row of style icons the editor shows.
        collageSize = getCollageSize(extras);
        new BitmapWorkerTask().execute();
        initView();
    }

    InterstitialAd mInterstitialAd;
    /**
     * Called from the ad listener once loading finishes, so the interstitial appears as soon as it
     * is ready; if it is not loaded nothing happens.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Wires the top bar, colour picker, seek bars, ratio strip, pattern dialog and interstitial
     * ad, and sizes each menu strip to heightMenu. The main container is set to the screen size
     * read from ConfigLibs.
     */
    private void initView() {
        findViewById(R.id.btnSaveMain).setOnClickListener(this);
        findViewById(R.id.btnbackMain).setOnClickListener(this);

        tabsStyle = (TabLayout) findViewById(R.id.tabsStyle);
        tabsStyle.getLayoutParams().height = heightMenu;

        tabsBackground = (TabLayout) findViewById(R.id.ll_bg);
        tabsBackground.getLayoutParams().height = heightMenu;

        palette = getResources().getIntArray(R.array.color_items);
        lineColorPickLL = (LinearLayout) findViewById(R.id.lineColorPickLL);
        LineColorPicker lineColorPickMain = (LineColorPicker) lineColorPickLL.findViewById(R.id
                .lineColorPick);
        lineColorPickMain.setColors(palette);
        // The background picker starts with the second palette colour marked, while the pattern
        // paint itself starts white.
        lineColorPickMain.setSelectedColor(palette[1]);
        lineColorPickMain.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                Log.d(TAG, "Selected color " + Integer.toHexString(c));
                // Switching to pattern mode first makes onDraw and save fill the drawing area with
                // the chosen colour and skip the blur image.
                setBackgroundMode();
                collageView.setPatternPaintColor(c);

            }
        });

        llSpace = (LinearLayout) findViewById(R.id.llSpace);
        ((SeekBar) findViewById(R.id.sb_padding)).setOnSeekBarChangeListener(mSeekBarListener);
        ((SeekBar) findViewById(R.id.sb_round)).setOnSeekBarChangeListener(mSeekBarListener);
        seekbarSize = (SeekBar) findViewById(R.id.sb_size);
        seekbarSize.setOnSeekBarChangeListener(mSeekBarListener);

        tabsRatio = (TabLayout) findViewById(R.id.tabsRatio);
        // Each ratio tab is a square of heightMenu pixels with a black background and the ratio
        // label as its text.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        lp.height = heightMenu;
        lp.width = heightMenu;
        lp.setMargins(3, 3, 3, 3);

        if (tabsRatio != null) {
            for (CharSequence tab : RATIO_STYLE) {
                TabLayout.Tab tabItem = tabsRatio.newTab(); // Create a new Tab names
                View vItem = View.inflate(this, R.layout.custom_tab_style, null);
                RelativeLayout mainIcon = (RelativeLayout) vItem.findViewById(R.id.tab);
                mainIcon.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                mainIcon.setLayoutParams(lp);
                TextView tab1 = new TextView(this);
                tab1.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                tab1.setText(tab);
                mainIcon.addView(tab1);
                tabItem.setCustomView(vItem);
                tabsRatio.addTab(tabItem); //Add the tab at the end of the TabLayout
            }
        }

        // The tab position goes straight to setRatioSize, so tabs must be added in RATIO_STYLE
        // order.
        tabsRatio.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setRatioSize(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        llSeekbarBlur = (LinearLayout) findViewById(R.id.llSeekbarBlur);
        ((SeekBar) llSeekbarBlur.findViewById(R.id.seekbarBlur)).setOnSeekBarChangeListener
                (onBlurChangeListener);
        lineColorPickMain.getLayoutParams().height = heightMenu;
        tabsRatio.getLayoutParams().height = heightMenu;

        mMainView = (RelativeLayout) findViewById(R.id.rlMainALl);
        if (mMainView != null) {
            mMainView.getLayoutParams().width = mainWidth;
            mMainView.getLayoutParams().height = mainHeight;
        }

        rlMainSticker = (RelativeLayout) findViewById(R.id.rlMainSticker);
        rlMainMirror = (RelativeLayout) findViewById(R.id.rlMainMirror);
        buildDialogPattern();
        // Requests an interstitial ad; the listener set below shows it as soon as it has loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Builds the main menu for the active mode and sets the starting state, RATIO for scrapbook
     * and LAYOUT for collage. Tab positions are passed unchanged to checkStateClickButton, so the
     * order of the addTab calls decides which action each tab triggers.
     */
    private void addTabLayoutMenu() {
        if (isScrapBook) {
            currentState = MenuState.RATIO;

            tabLayoutMenu = (TabLayout) findViewById(R.id.tabs);
            if (tabLayoutMenu != null) {
                tabLayoutMenu.setTabTextColors(ContextCompat.getColor(this, R.color
                                .textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary));
                tabLayoutMenu.setSelectedTabIndicatorHeight(0);
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("PATTERN").setIcon(R.mipmap.ic_pattern_while));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("COLOR").setIcon(R.mipmap.ic_palette_white));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("BLUR").setIcon(R.mipmap.ic_invert_colors_white));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("RATIO").setIcon(R.mipmap.ic_ratio_white));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("ICON").setIcon(R.mipmap.ic_emoticon_white));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab()
                        .setText("TEXT").setIcon(R.mipmap.ic_text_white));
            }
        } else {
            currentState = MenuState.LAYOUT;
            tabLayoutMenu = (TabLayout) findViewById(R.id.tabs);
            tabLayoutMenu.getLayoutParams().height = heightMenu;
            if (tabLayoutMenu != null) {
                tabLayoutMenu.setTabTextColors(ContextCompat.getColor(this, R.color
                                .textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary));
                tabLayoutMenu.setSelectedTabIndicatorHeight(0);
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Templete").setIcon(R.mipmap
                        .ic_template));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Effect").setIcon(R.mipmap
                        .ic_space));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Background").setIcon(R.mipmap
                        .ic_backgroung));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Color").setIcon(R.mipmap
                        .ic_palette_white));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Blur").setIcon(R.mipmap
                        .ic_blur));
                tabLayoutMenu.addTab(tabLayoutMenu.newTab().setText("Ratio").setIcon(R.mipmap
                        .ic_ratio_white));
            }
        }

        // Selecting or reselecting a tab first hides the per-photo tool strip, so each menu action
        // starts from the main menu.
        tabLayoutMenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(itemTabsTools.getVisibility()==View.VISIBLE)itemTabsTools.setVisibility(View.GONE);
                checkStateClickButton(tab.getPosition());


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(itemTabsTools.getVisibility()==View.VISIBLE)itemTabsTools.setVisibility(View.GONE);
                checkStateClickButton(tab.getPosition());
            }
        });
    }

    /**
     * Maps a main menu position to a state and opens its panel. Background opens the pattern
     * dialog, Blur goes through showHideBlur, and the other positions go through showHideFunction,
     * which toggles the panel for the new state and hides the rest.
     */
    private void checkStateClickButton(int pos) {

        switch (pos) {
            case 0:
                currentState = MenuState.LAYOUT;
                // A second tap on the template tab while the style strip is open closes it;
                // otherwise showHideStyle opens it.
                if(tabsStyle.getVisibility()==View.VISIBLE){
                    tabsStyle.setVisibility(View.GONE);
                }else {
                    showHideFunction();
                }
               break;
            case 1:
                currentState = MenuState.SPACE;
                showHideFunction();
                break;
            case 2:
                currentState = MenuState.BACKGROUND;
                showDialogPattern();
                break;
            case 3:
                currentState = MenuState.COLOR;
                showHideFunction();
                break;
            case 4:
                currentState = MenuState.BLUR;
                showHideBlur();
                break;

            case 5:
                currentState = MenuState.RATIO;
                showHideFunction();
                break;
        }
    }

    /**
     * Builds the per-photo tool strip shown while a shape is selected. Positions go to
     * checkStateClickButtonItemTools, whose cases follow the collage order: Delete, Change,
     * Filter, Swap, Fill, Inside, Crop, Left, Right, horizontal, Vertical, Zoom In, Zoom Out.
     */
    private void addtabTools() {
        if (isScrapBook) {
            itemTabsTools = (TabLayout) findViewById(R.id.itemTabsTools);
            if (itemTabsTools != null) {
                itemTabsTools.setTabTextColors(ContextCompat.getColor(this, R.color
                                .textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Filter").setIcon(R.mipmap
                        .ic_filter_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Left").setIcon(R.mipmap
                        .ic_rotate_left_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Right").setIcon(R.mipmap
                        .ic_rotate_right_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("horizontal").setIcon(R.mipmap
                        .ic_flip_h_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Vertical").setIcon(R.mipmap
                        .ic_flip_v_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Zoom In").setIcon(R.mipmap
                        .ic_plus_circle_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Zoom Out").setIcon(R.mipmap
                        .ic_minus_circle_white));
            }
        } else {
            itemTabsTools = (TabLayout) findViewById(R.id.itemTabsTools);
            itemTabsTools.getLayoutParams().height = heightMenu;
            itemTabsTools.setSelectedTabIndicatorHeight(0);
            if (itemTabsTools != null) {
                itemTabsTools.setTabTextColors(ContextCompat.getColor(this, R.color
                                .textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Delete").setIcon(R.mipmap
                        .ic_delete_forever_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Change").setIcon(R.mipmap
                        .ic_change_image_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Filter").setIcon(R.mipmap
                        .ic_filter_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Swap").setIcon(R.mipmap
                        .ic_swap_horizontal_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Fill").setIcon(R.mipmap
                        .ic_fullscreen_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Inside").setIcon(R.mipmap
                        .ic_fullscreen_exit_white));

                itemTabsTools.addTab(itemTabsTools.newTab().setText("Crop").setIcon(R.mipmap
                        .ic_crop_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Left").setIcon(R.mipmap
                        .ic_rotate_left_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Right").setIcon(R.mipmap
                        .ic_rotate_right_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("horizontal").setIcon(R.mipmap
                        .ic_flip_h_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Vertical").setIcon(R.mipmap
                        .ic_flip_v_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Zoom In").setIcon(R.mipmap
                        .ic_plus_circle_white));
                itemTabsTools.addTab(itemTabsTools.newTab().setText("Zoom Out").setIcon(R.mipmap
                        .ic_minus_circle_white));

            }
        }

        itemTabsTools.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                checkStateClickButtonItemTools(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                checkStateClickButtonItemTools(tab.getPosition());
            }
        });
    }

    /**
     * Most tools act on the shape at shapeIndex in the current layout. The transform tools pass a
     * mode number through setShapeScaleMatrix to Shape.setScaleMatrix, which leaves everything
     * unchanged when no shape is selected.
     */
    private void checkStateClickButtonItemTools(int pos) {
        switch (pos) {
            case 0:
                createDeleteDialog();
                break;
            case 1:
                // Request code 300 brings the chosen image path back to onActivityResult, which
                // puts the new photo into the selected slot of every layout.
                startActivityForResult(new Intent(this, Select_Text_Image_Activity.class), 300);

                break;
            case 2:
                collageView.showDialogFilter1();
                    break;
            case 3:

                // With exactly two shapes in the current layout the swap happens at once; with
                // more, swap mode waits for the next tap on another shape.
                if (collageView.shapeLayoutList.get(collageView.currentCollageIndex).shapeArr
                        .length == 2) {
                    collageView.swapBitmaps(0, 1);
                } else {
                    showToastCenter(getResources().getString(R.string.strSWAP));
                    swapMode = true;
                }
                break;
            case 4:
                collageView.setShapeScaleMatrix(1);
                break;
            case 5:
                collageView.setShapeScaleMatrix(0);
                break;
            case 6:
                showDialogCrop();
                break;
            case 7:
                collageView.setShapeScaleMatrix(3);
                break;
            case 8:
                collageView.setShapeScaleMatrix(2);
                break;
            case 9:
                collageView.setShapeScaleMatrix(4);
                break;
            case 10:
                collageView.setShapeScaleMatrix(5);
                break;
            case 11:
                collageView.setShapeScaleMatrix(8);
                break;
            case 12:
                collageView.setShapeScaleMatrix(9);
                break;
        }
    }

    /**
     * Pattern mode makes onDraw and saveBitmap fill the drawing area with patternPaint and skip
     * the blur image.
     */
    private void setBackgroundMode() {
        collageView.backgroundMode = CollageView.BACKGROUND_PATTERN;
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Handles the two top bar buttons registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnbackMain:
                onBackPressed();
                break;
            case R.id.btnSaveMain:
                final ProgressDialog progressDialog = new ProgressDialog(CollageActivity.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The save runs on the main thread after a fixed 8000 ms delay, while a
                // non-cancelable dialog blocks input. filePath is static, so it outlives this
                // activity. An empty string means the write failed, and Share is not opened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // saveBitmap renders the current layout off-screen at the chosen ratio and
                        // returns the path it wrote.
                        filePath = collageView.saveBitmap(mainWidth, mainHeight);
                        progressDialog.dismiss();
                        if (filePath.isEmpty()) {
                            Toast.makeText(CollageActivity.this, "Save Failed", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(CollageActivity.this, Share_Activity.class);
                        intent.putExtra("status", "3");
                        startActivity(intent);
                    }
                }, 8000);
                break;

        }
    }

    /**
     * Adds one square icon tab per layout for the photo count. The tab position is used as the
     * layout index, so the icon array must list layouts in the same order that Collage builds
     * them.
     */
    private void addTabStyle(int[] icon) {
        if (tabsStyle != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.height = heightMenu;
            lp.width = heightMenu;
            lp.setMargins(5, 5, 5, 5);
            for (int i = 0; i < icon.length; i++) {
                TabLayout.Tab tabItem = tabsStyle.newTab(); // Create a new Tab names
                View vItem = View.inflate(this, R.layout.custom_tab_style, null);
                RelativeLayout mainIcon = (RelativeLayout) vItem.findViewById(R.id.tab);
                mainIcon.setLayoutParams(lp);
                ImageView tab1 = new ImageView(this);
                tab1.setImageResource(icon[i]);
                mainIcon.addView(tab1);
                tabItem.setCustomView(vItem);
                tabsStyle.addTab(tabItem); //Add the tab at the end of the TabLayout
            }

            tabsStyle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Switching layout also reapplies the corner radius and padding, because those
                    // settings live on the shapes of one layout at a time.
                    posStyle = tab.getPosition();
                    collageView.setCurrentCollageIndex(posStyle);
                    if(tabsStyle.getVisibility()==View.VISIBLE)tabsStyle.setVisibility(View.GONE);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            tabsStyle.invalidate();
        }
    }

    /**
     * Sets the ratio parts from a ratio tab and reshapes every layout. Example: position 9 is
     * 16:9, so mulX is 16 and mulY is 9; getRatio then gives fractions of 1 and 0.5625, so a
     * 1080-pixel wide screen gets a 1080 by 607 drawing area.
     */
    private void setRatioSize(int posStyle) {
        switch (posStyle) {
            case 0:
                mulX = 1;
                mulY = 1;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 1:

                mulX = 2;
                mulY = 1;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 2:

                mulX = 1;
                mulY = 2;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 3:

                mulX = 3;
                mulY = 2;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 4:

                mulX = 2;
                mulY = 3;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 5:

                mulX = 4;
                mulY = 3;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 6:

                mulX = 3;
                mulY = 4;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 7:
                mulX = 4;
                mulY = 5;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 8:

                mulX = 5;
                mulY = 7;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 9:

                mulX = 16f;
                mulY = 9f;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
            case 10:

                mulX = 9f;
                mulY = 16f;
                collageView.updateShapeListForRatio(mainWidth, mainHeight);
                break;
        }
    }

    private void showDialogText() {
        dialogText.show();
        dialogText.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager keyboard = (InputMethodManager) getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(edtMain, 1);
            }
        });
    }

    /**
     * Blur work happens only when the thumb is released, so one drag causes one blur rather than
     * one per progress step. Nothing happens until a background photo has been picked, and
     * progress 0 shows that photo unblurred.
     */
    private SeekBar.OnSeekBarChangeListener onBlurChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            progressBlur = seekBar.getProgress();
            if (bitmapBackground != null) {
                if (progressBlur <= 0) {
                    collageView.setNoBlurBitmap(false);
                } else {
                    collageView.setBlurBitmap(progressBlur, false);
                }
            }
        }
    };

    /**
     * Runs all five panel helpers. Each toggles its own panel when it matches currentState and
     * makes it invisible otherwise, so at most one option panel is visible afterwards.
     */
    private void showHideFunction() {
        showHideRatio();
        showHideStyle();
        showHideColor();
        showHideSpace();
        showSeekBlur();
    }

    private void showDialogEmotion() {
        if (!dialogEmoticon.isShowing()) {
            dialogEmoticon.show();
        }
    }

    private void showDialogPattern() {
        dialogPattern.show();
    }

    /**
     * In TOOLS state the tool strip is shown and brought in front of the menu; in any other state
     * the main menu is shown and the tool strip removed. The option panels are then updated for
     * the same state, and since none of them belongs to TOOLS, they are all hidden while a shape
     * is selected.
     */
    private void showHideItemTools() {
        if (currentState == MenuState.TOOLS) {
            if(itemTabsTools.getVisibility()!=View.VISIBLE)itemTabsTools.setVisibility(View.VISIBLE);
            if(tabLayoutMenu.getVisibility()!=View.INVISIBLE) tabLayoutMenu.setVisibility(View.VISIBLE);
            itemTabsTools.bringToFront();
        }else {
            if(tabLayoutMenu.getVisibility()!=View.VISIBLE)tabLayoutMenu.setVisibility(View.VISIBLE);
            if(itemTabsTools.getVisibility()==View.VISIBLE)itemTabsTools.setVisibility(View.GONE);
            tabLayoutMenu.bringToFront();
        }
        showHideFunction();

    }

    /**
     * Refuses to delete the last remaining photo. The confirmed delete uses shapeIndex as it is
     * when OK is tapped, and deleteBitmap ignores an index outside the shape array.
     */
    private void createDeleteDialog() {
        if (collageView.shapeLayoutList.get(0).shapeArr.length == 1) {
            showToastCenter(getString(R.string.strCanNotDel));
        } else {
            new MaterialDialog.Builder(CollageActivity.this).title(R.string.strDeleteShape)
                    .titleColor(ContextCompat.getColor(CollageActivity.this, R.color.black))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                which) {
                            collageView.deleteBitmap(shapeIndex, mainWidth, mainHeight);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Toggles the layout strip between visible and gone in LAYOUT state, and makes it invisible in
     * any other state.
     */
    private void showHideStyle() {
        if (currentState == MenuState.LAYOUT) {
            if(tabsStyle.getVisibility()!=View.VISIBLE)tabsStyle.setVisibility(View.VISIBLE);
            else tabsStyle.setVisibility(View.GONE);

            tabsStyle.bringToFront();

        } else {
            if (tabsStyle.getVisibility()!=View.INVISIBLE)
                tabsStyle.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Same toggle rule as showHideStyle, applied to the background colour picker in COLOR state.
     */
    private void showHideColor() {
        if (currentState == MenuState.COLOR) {
            if(lineColorPickLL.getVisibility()!=View.VISIBLE) lineColorPickLL.setVisibility(View.VISIBLE);
            else lineColorPickLL.setVisibility(View.GONE);
            lineColorPickLL.bringToFront();

        } else {
            if (lineColorPickLL.getVisibility() != View.INVISIBLE)
                lineColorPickLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same toggle rule, applied to the size, spacing and corner seek bars in SPACE state.
     */
    private void showHideSpace() {
        if (currentState == MenuState.SPACE) {
            if(llSpace.getVisibility()!=View.VISIBLE )llSpace.setVisibility(View.VISIBLE);
            else llSpace.setVisibility(View.GONE);
            llSpace.bringToFront();

        } else {
            if (llSpace.getVisibility() != View.INVISIBLE)
                llSpace.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same toggle rule, applied to the ratio strip in RATIO state.
     */
    private void showHideRatio() {
        if (currentState == MenuState.RATIO) {
            if(tabsRatio.getVisibility()!=View.VISIBLE) tabsRatio.setVisibility(View.VISIBLE);
            else tabsRatio.setVisibility(View.GONE);
            tabsRatio.bringToFront();

        } else {
            if (tabsRatio.getVisibility() != View.INVISIBLE)
                tabsRatio.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Before any blur image exists, the photo picker is opened and nothing else happens. Once one
     * exists, the blur is rebuilt at the current radius unless the single-blur mode is already
     * active, and then the panels are updated.
     */
    private void showHideBlur() {
        if (collageView.blurBitmap == null) {
            pickPhoto(Config.PATH_FOLDER);
        } else {
            if (collageView.backgroundMode != 1) {
                if (progressBlur <= 0) {
                    collageView.setNoBlurBitmap(false);
                } else {
                    collageView.setBlurBitmap(progressBlur, false);
                }
            }
            showHideFunction();
        }
    }

    /**
     * Keeps the blur seek bar visible and in front in BLUR state, and invisible in any other
     * state.
     */
    private void showSeekBlur() {
        if (currentState == MenuState.BLUR) {
            if(llSeekbarBlur.getVisibility()!=View.VISIBLE )llSeekbarBlur.setVisibility(View.VISIBLE);
            else llSeekbarBlur.setVisibility(View.VISIBLE);
            llSeekbarBlur.bringToFront();

        } else {
            if (llSeekbarBlur.getVisibility() != View.INVISIBLE)
                llSeekbarBlur.setVisibility(View.INVISIBLE);
        }
    }


    /*
     *  Dialog Text
     */
    private void buildDialogText() {
        dialogText = new MaterialDialog.Builder(this).title(R.string.strTitleTextDialog)
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .customView(R.layout.layout_text, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        addSaveText();
                        dialogText.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        dialog.dismiss();
                    }
                }).build();
        typeface = Typeface.createFromAsset(getAssets(), "font/" + "UVNBaiSau.TTF");
        View view = dialogText.getCustomView();
        if (view != null) {
            tabsListFont = (TabLayout) view.findViewById(R.id.tabsStyle);
            edtMain = (EditText) view.findViewById(R.id.edtMain);
            llListText = (LinearLayout) view.findViewById(R.id.llListText);

            LineColorPicker lineColorPick = (LineColorPicker) view.findViewById(R.id.lineColorPick);
            lineColorPick.setColors(palette);
            lineColorPick.setSelectedColor(palette[0]);
            lineColorPick.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    Log.d(TAG, "Selected color " + Integer.toHexString(c));
                    textColor = c;
                    edtMain.setTextColor(textColor);
                    edtMain.setHintTextColor(textColor);
                }



            });
            SeekBar sbTextSize = (SeekBar) view.findViewById(R.id.sbTextSize);
            sbTextSize.setProgress((int) edtMain.getTextSize());
            sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    edtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        addFont();
        addText();
    }

    /**
     * Adds one tab per font file listed in fonts_items, each tab showing the same sample string in
     * its own typeface.
     */
    private void addFont() {
        tabsListFont.getLayoutParams().height = heightMenu / 2;
        final String[] listsFont = getResources().getStringArray(R.array.fonts_items);
        if (listsFont != null) {
            for (String str : listsFont) {
                TabLayout.Tab tabItem = tabsListFont.newTab();
                TextView tabOne = (TextView) View.inflate(this, R.layout.col_typeface, null);
                tabOne.setText(getResources().getString(R.string.strFont));
                Typeface mType = Typeface.createFromAsset(getAssets(), "font/" + str);
                tabOne.setTypeface(mType);
                tabItem.setCustomView(tabOne);
                tabsListFont.addTab(tabItem);
            }
        }
        // The tab position indexes fonts_items, so tabs must be added in that array's order. The
        // chosen typeface is kept in typeface for the preset text items.
        tabsListFont.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listsFont != null && listsFont.length != 0) {
                    Typeface mTypeface = Typeface.createFromAsset(CollageActivity.this.getAssets(),
                            "font/" + listsFont[tab.getPosition()]);
                    typeface = mTypeface;
                    edtMain.setTypeface(mTypeface);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Fills the text dialog with preset captions. Tapping one marks its background and copies the
     * caption into the edit field with the current typeface.
     */
    private void addText() {
        final String[] listText = loadText();
        for (int i = 0; i < listText.length; i++) {
            final int itemIndex = i;
            View vItem = View.inflate(this, R.layout.item_text, null);
            final ImageView imgBg = (ImageView) vItem.findViewById(R.id.imgBg);
            imgBg.getLayoutParams().height = heightMenu * 2 / 3;
            final TextView txtNumber = (TextView) vItem.findViewById(R.id.txtNumber);
            txtNumber.setText(listText[itemIndex]);
            txtNumber.setTypeface(typeface);
            vItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap starts the highlight with this item, and a repeated tap on the
                    // highlighted item does nothing. Otherwise the old item goes back to the dark
                    // colour and the new one is marked.
                    if (highlightedTextBg == null) {
                        highlightedTextBg = imgBg;
                    } else if (highlightedTextBg == imgBg) {
                        return;
                    }
                    highlightedTextBg.findViewById(R.id.imgBg)
                            .setBackgroundColor(ContextCompat.getColor(CollageActivity.this, R
                                    .color.colorPrimaryDark));
                    highlightedTextBg = imgBg;
                    highlightedTextBg.findViewById(R.id.imgBg)
                            .setBackgroundColor(ContextCompat.getColor(CollageActivity.this, R
                                    .color.colorPrimary));
                    edtMain.setText(listText[itemIndex]);
                    edtMain.setTypeface(typeface);

                }
            });
            llListText.addView(vItem);
        }
    }

    /**
     * Returns two fixed hashtags, then today's date in the short pattern and then in the long
     * pattern.
     */
    private String[] loadText() {
        Date currentTime = new Date(System.currentTimeMillis());
        String mDate=  DateFormat.format(DATE_FORMAT_SHORT, currentTime).toString();
        String mDateUs= DateFormat.format(DATE_FORMAT_LONG, currentTime).toString();

        return new String[]{ "#Ahihi", "#Happy", mDate,mDateUs};
    }


    /**
     * Turns the edit field into a sticker. With its background transparent and its cursor hidden,
     * the field is drawn into a bitmap of its current size, and that bitmap becomes a new
     * StickerViewEdit over the collage. Empty text adds nothing.
     */
    private void addSaveText() {
        if (edtMain.getText().toString().length() != 0) {
            edtMain.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTranparent));
            edtMain.setCursorVisible(false);
            edtMain.setSelectAllOnFocus(false);
            edtMain.setError(null);
            edtMain.setSelected(false);
            edtMain.clearComposingText();
            Bitmap b = Bitmap.createBitmap(edtMain.getWidth(), edtMain.getHeight(), Bitmap
                    .Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Laying the field out at the origin makes draw paint it from the bitmap's top-left
            // corner.
            edtMain.layout(0, 0, edtMain.getWidth(), edtMain.getHeight());
            edtMain.draw(c);
            final StickerViewEdit stickerViewEdit = new StickerViewEdit(CollageActivity.this,
                    false);
            stickerViewEdit.setBitmap(b);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlMainSticker.addView(stickerViewEdit, lp);
            final ItemView itemView = new ItemView(stickerViewEdit, b);
            // The new sticker becomes the only one in edit mode.
            setCurrentEdit(stickerViewEdit);
            stickerViewEdit.setOperationListener(new StickerViewEdit.OperationListener() {
                @Override
                public void onDeleteClick() {
                    rlMainSticker.removeView(itemView.view);
                }

                @Override
                public void onEdit(StickerViewEdit stickerViewEdit) {
                    // Moves edit mode to the tapped sticker and clears the photo selection, so the
                    // sticker and a shape are not selected together.
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerViewEdit;
                    mCurrentView.setInEdit(true);
                    collageView.unselectShapes();
                }

                @Override
                public void onTop(StickerViewEdit stickerViewEdit) {
                    // Removing the sticker and adding it again puts it last among rlMainSticker's
                    // children, which draws it above the others.
                    rlMainSticker.removeView(itemView.view);
                    rlMainSticker.addView(stickerViewEdit, lp);
                }
            });

            // The translucent background and the cursor are restored so the field is ready for the
            // next caption.
            edtMain.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTranparent80));
            edtMain.setCursorVisible(true);
            edtMain.setSelectAllOnFocus(true);
        }
    }

    /**
     * Adds an icon sticker from the assets. The file name is the style name plus the 1-based
     * position; the file is copied to a temp file, decoded and resampled with the screen height as
     * the bound. Any failure is logged and no sticker is added. The listener works as in
     * addSaveText.
     */
    public void addStickerView(String style, int pos) {
        final StickerViewEdit stickerViewEdit = new StickerViewEdit(CollageActivity.this);
        try {
            Bitmap stickerBitmap = UtilLibs.resampleImage(getBitmapFromFileAsset(copyFileFromAssets(Config.ICON,
                            style + (pos + 1))),
                    Math.max(ConfigLibs.SCREENHEIGHT, ConfigLibs.SCREENHEIGHT));
            stickerViewEdit.setBitmap(stickerBitmap);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlMainSticker.addView(stickerViewEdit, lp);
            final ItemView itemView = new ItemView(stickerViewEdit, stickerBitmap);
            setCurrentEdit(stickerViewEdit);
            stickerViewEdit.setOperationListener(new StickerViewEdit.OperationListener() {
                @Override
                public void onDeleteClick() {
                    rlMainSticker.removeView(itemView.view);
                }

                @Override
                public void onEdit(StickerViewEdit stickerViewEdit) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerViewEdit;
                    mCurrentView.setInEdit(true);
                    collageView.unselectShapes();

                }

                @Override
                public void onTop(StickerViewEdit stickerViewEdit) {
                    rlMainSticker.removeView(itemView.view);
                    rlMainSticker.addView(stickerViewEdit, lp);
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "-- error resize bitmap  in addStickerView function");
        }


    }

    /**
     * Copies an asset to temp.png in the app data directory in 1 KB chunks and returns that path.
     * Each call overwrites the same file, so the path holds only the most recent copy. When the
     * asset cannot be opened, the returned path is empty.
     */
    private String copyFileFromAssets(String Folder, String name) {
        String outFileName = "";
        try {

            InputStream in = getAssets().open(Folder + name);
            outFileName = getApplicationInfo().dataDir + "/temp.png";
            OutputStream out = new FileOutputStream(outFileName);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            } finally {
                in.close();
                out.close();
            }

        } catch (Exception e2) {
            Log.e("tag", e2.getMessage());
        }
        return outFileName;
    }

    /**
     * Decodes the file as ARGB_8888; BitmapFactory returns null when the file cannot be decoded.
     */
    private Bitmap getBitmapFromFileAsset(String pathFile) {
        File imgFile = new File(pathFile);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
    }

    /**
     * Keeps a single sticker in edit mode by switching the old one off before switching the new
     * one on.
     */
    private void setCurrentEdit(StickerViewEdit stickerViewEdit) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerViewEdit;
        stickerViewEdit.setInEdit(true);
    }

    /**
     * Loads the photos picked in GalleryActivity off the main thread, then builds the editor on
     * the main thread. The ids and orientations come from GalleryActivity's static lists, not from
     * the task arguments.
     */
    private class BitmapWorkerTask extends AsyncTask<Bundle, Void, Void> {
        private Bundle data;
        private int arraySize;
        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Bundle... params) {

            // The orientation list is read with the id list's length, so it needs at least as many
            // entries.
            int len = GalleryActivity.selectedImageIdList.size();

            long[] imageIdList = new long[len];
            for (int i = 0; i < len; i++)
                imageIdList[i] = GalleryActivity.selectedImageIdList.get(i).intValue();

            int[] selectedImageOrientationArray = new int[len];
            for (int i = 0; i < len; i++) {
                selectedImageOrientationArray[i] = GalleryActivity.selectedImageOrientationList.get(i).intValue();
            }


            arraySize = 0;
            arraySize = imageIdList.length;
            mBitmapList = new Bitmap[arraySize];
            // Fewer than three photos are sized with a dimension of 3, so one or two photos use
            // the same size bound as three.
            int dimension = arraySize;
            if (dimension < 3) {
                dimension = 3;
            }
            int maxSize = UtilityBitmap.maxSizeForDimension(CollageActivity.this, dimension,
                    UPPER_SIZE_FOR_LOAD);
            int countBitmapNull = 0;
            // Photos that fail to load are counted and left null for now.
            for (int i = 0; i < arraySize; i++) {
                int orientation = selectedImageOrientationArray[i];
                Bitmap bitmap = UtilityBitmap.getScaledBitmapFromId(CollageActivity.this,
                        imageIdList[i], orientation, maxSize, isScrapBook);
                if (bitmap != null) {
                    mBitmapList[i] = bitmap;
                } else {
                    countBitmapNull++;
                }
            }
            // Example: five ids with the third failing give four bitmaps in the order 1, 2, 4, 5,
            // so every later index shifts down by one.
            if (countBitmapNull > 0) {
                int countBitmapNotNull = arraySize - countBitmapNull;
                Bitmap[] mBitmapListTmp = new Bitmap[countBitmapNotNull];
                // Pack the loaded bitmaps to the front of the smaller array
                int index = 0;
                for (int i = 0; i < mBitmapList.length; i++) {
                    if (mBitmapList[i] != null) {
                        mBitmapListTmp[index++] = mBitmapList[i];
                    }
                }
                arraySize = countBitmapNotNull;
                mBitmapList = mBitmapListTmp;
            }

            // parameterList is sized after the packing so it lines up with the surviving bitmaps.
            parameterList = new Parameter[arraySize];
            for (int i = 0; i < parameterList.length; i++) {
                parameterList[i] = new Parameter();
            }

            return null;
        }

        /**
         * Runs on the main thread inside execute, so the loading dialog is up before onCreate goes
         * on to initView.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CollageActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        /**
         * Runs on the main thread after loading. With no usable photo, a failure toast is shown
         * and the editor closes. Otherwise the scrapbook handle and shadow images are loaded in
         * that mode, the CollageView is created from mBitmapList, and the menus that call into it
         * are built, with the edit area, top bar and ad banner brought to the front.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissing can throw when the dialog's window is no longer attached; the error is
            // printed and loading carries on.
            try {
                progressDialog.dismiss();
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
            if (arraySize <= 0) {
                showToastCenter(getResources().getString(R.string.strloadFail));
                finish();
            } else {
                if(isScrapBook) {
                    tabsStyle.setVisibility(View.GONE);

                    btmDelete = BitmapFactory.decodeResource(getResources(), R.mipmap
                            .icon_delete);
                    btmScale = BitmapFactory.decodeResource(getResources(), R.mipmap
                            .icon_resize);
                    shadow = (NinePatchDrawable) ContextCompat.getDrawable(CollageActivity.this,
                            R.mipmap.shadow8);
                }
                // The constructor builds all layouts from mBitmapList, so the view must be created
                // after loading and before any menu that uses collageView.
                collageView = new CollageView(CollageActivity.this,mainWidth, mainHeight);
                rlMainMirror.addView(collageView);
                findViewById(R.id.rlMainMainViewEdit).bringToFront();

                RelativeLayout actionbarCustom = (RelativeLayout) findViewById(R.id.actionbarCustom);
                actionbarCustom.getLayoutParams().height = heightMenu;
                actionbarCustom.bringToFront();

                addTabStyle(Collage.collageIconArray[collageSize - 1]);
                findViewById(R.id.appBarLayout).bringToFront();
                addTabLayoutMenu();
                addtabTools();
                addBackground();
                findViewById(R.id.admobBannerEdit).bringToFront();
                if (isScrapBook){
                    currentState = MenuState.RATIO;
                } else{
                    currentState = MenuState.LAYOUT;
                }
                // Opens the starting panel: the layout strip in collage mode, the ratio strip in
                // scrapbook mode.
                showHideFunction();

            }


        }
    }

    /*
     * Zooms the selected shape
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Each event's factor is the change since the previous event, clamped to 0.1 through 5,
         * and is applied at once to the shape's bitmap matrix, so zoom builds up step by step.
         * Collage mode scales about the centre of the shape's bounds. With no shape selected the
         * gesture is ignored.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (shapeIndex >= 0) {
                collageView.mScaleFactor = detector.getScaleFactor();
                detector.isInProgress();
                collageView.mScaleFactor = Math.max(0.1f, Math.min(collageView.mScaleFactor, 5.0f));
                collageView.scaleShape = collageView.shapeLayoutList.get(collageView.currentCollageIndex).shapeArr[shapeIndex];

                if (isScrapBook) {
                    collageView.scaleShape.bitmapMatrixScaleScrapBook(collageView.mScaleFactor, collageView.mScaleFactor);
                } else {
                    collageView.scaleShape.bitmapMatrixScale(collageView.mScaleFactor, collageView.mScaleFactor,
                            collageView.scaleShape.bounds.centerX(), collageView.scaleShape.bounds.centerY());
                }


                collageView.invalidate();
                collageView.requestLayout();
            }
            return true;
        }
    }

    /**
     * Tap handling for the collage view: a confirmed single tap only logs, while onSingleTapUp
     * selects or toggles the shape under the finger.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String DEBUG_TAG = "Gestures";

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            Log.d(DEBUG_TAG, "onSingleTapConfirmed: ");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            Log.d(DEBUG_TAG, "onSingleTapUp: ");
            // A tap that started on a scrapbook delete cross is left to ACTION_UP in onTouchEvent,
            // which opens the delete dialog.
            if (!collageView.isOnCross) {
                collageView.selectCurrentShape(event.getX(), event.getY(), true);
            }
            return true;
        }
    }

    // Custom class for draw view
    public class CollageView extends View {
        /**
         * The view draws the current layout over a pattern, blur or cascade background and handles
         * selection, drag, pinch and rotation. It holds one ShapeLayout per layout variant, and
         * photo swaps, replacements and deletions change every variant, while spacing and corner
         * settings apply to the current one.
         */
        private static final int INVALID_POINTER_ID = 1;
        /**
         * Passed to setPatternPaint to drop the pattern shader and go back to plain white.
         */
        public static final int PATTERN_SENTINEL = -1;
        /**
         * <p>Draw a pattern as the background.
         */
        public static final int BACKGROUND_PATTERN = 0;
        /**
         * <p>Draw a cascade of image as the background.
         */
        public static final int BACKGROUND_CASCADE = 2;
        Shape scaleShape;
        /**
         * Background kind: BACKGROUND_PATTERN, BACKGROUND_CASCADE, or the literal 1, used for a
         * single blur image stretched over the drawing area.
         */
        int backgroundMode = BACKGROUND_PATTERN;
        /**
         * One entry per layout variant, each holding a Shape per photo in mBitmapList order;
         * currentCollageIndex picks the one drawn and saved.
         */
        public List<ShapeLayout> shapeLayoutList = new ArrayList<>();
        RectF frameRect;
        /**
         * blurRectSrc is the crop of blurBitmap that matches the aspect ratio, and blurRectDst is
         * where it is drawn, reset to the drawing area on each frame.
         */
        RectF blurRectDst = new RectF();
        Rect blurRectSrc = new Rect();
        Paint paint;
        Paint circlePaint = new Paint();

        float finalAngle = 0;
        int currentCollageIndex = 0;

        /**
         * Number of inset copies drawn by the cascade background; cascadeRectArray holds four
         * rects, and the offsets spread them over 120 pixels on each side.
         */
        int cascadeNumber = 4;
        float cascadeOffsetX = 120, cascadeOffsetY = 120;
        int previousIndex;
        /**
         * True while the current touch started on the selected scrapbook shape's delete cross. It
         * blocks dragging and tap selection, and on release the delete dialog opens.
         */
        boolean isOnCross = false;
        // Padding shape
        float paddingDistance = 0f;
        private int screenWidth;
        private int screenHeight;
        private GPUImageView mImageViewFilter;
        // The ‘active pointer’ is the one currently moving our object.
        private int mActivePointerId = INVALID_POINTER_ID;
        private GestureDetectorCompat mTouchDetector;
        private ScaleGestureDetector mScaleDetector;
        /**
         * Incremental pinch factor written by ScaleListener; a new selection loads it with the
         * selected shape's current x scale.
         */
        private float mScaleFactor = 1.f;
        /**
         * Below this scale the scrapbook resize handle can only enlarge a shape.
         */
        private float MIN_ZOOM = 0.1f;
        /**
         * Top-left corner of the drawing area on screen, from calculateOffset; shapes are built
         * and reshaped with these offsets.
         */
        int offsetX, offsetY;
        float mLastTouchX, mLastTouchY;
        RectF[] cascadeRectArray = {new RectF(), new RectF(), new RectF(), new RectF()};

        /**
         * On-screen rectangle of the collage, recomputed in each onDraw from the offsets and ratio
         * fractions.
         */
        RectF drawingAreaRect = new RectF();
        /**
         * Gray bars around the drawing area, drawn in scrapbook mode to hide anything dragged
         * outside it.
         */
        RectF left = new RectF();
        RectF right = new RectF();
        RectF above = new RectF();
        RectF bottom = new RectF();

        int animSizeSeekbarProgress = 0;
        boolean isInCircle = false;
        float[] pts;

        RectF topLeft;
        RectF topRight;
        RectF bottomLeft;
        RectF bottomRight;
        int animationLimit = 31;
        int animHalfTime = animationLimit / 2 + 1;
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint patternPaint;
        Paint paintGray;
        Bitmap blurBitmap, patternBitmap;
        /**
         * Mask images that layouts may name by resource id; getMaskIndex maps an id to its
         * position here, which is also its slot in maskBitmapArray.
         */
        int[] maskResIdList = {
                R.mipmap.my_mask_butterfly, R.mipmap.my_mask_cloud, R.mipmap.my_mask_clover,
                R.mipmap.my_mask_leaf, R.mipmap.my_mask_left_foot, R.mipmap.my_mask_diamond,
                R.mipmap.my_mask_santa, R.mipmap.my_mask_snowman, R.mipmap.my_mask_paw,
                R.mipmap.my_mask_egg, R.mipmap.my_mask_twitter, R.mipmap.my_mask_circle,
                R.mipmap.my_mask_hexagon, R.mipmap.my_mask_heart
        };
        /**
         * Cache of alpha masks, filled on first use, so each mask is decoded once and shared by
         * every shape that uses it.
         */
        Bitmap[] maskBitmapArray = new Bitmap[maskResIdList.length];
        /**
         * Scale of the whole collage inside the drawing area, set from the size seek bar; 1 means
         * full size.
         */
        float sizeScale = 1f;
        float cornerRadius = 0;
        float[] matrixValues = new float[9];
        /**
         * For each layout, the smallest Shape.smallestDistance among its shapes; setPathPadding
         * scales padding by it so the same progress gives similar spacing in every layout.
         */
        ArrayList<Float> smallestDistanceList = new ArrayList<Float>();
        Bitmap frameBitmap;
        /**
         * Set on the canvas before shapes are drawn in collage mode; rebuilt by setCollageSize.
         */
        Matrix sizeMatrix = new Matrix();
        Matrix identityMatrix = new Matrix();

        /**
         * Fractions of the main width used for the drawing area's width and height, written by
         * getRatio.
         */
        float xscale=1f,yscale=1f;
        /**
         * Last touch point used as the reference distance for the scrapbook resize handle.
         */
        PointF zoomStart = new PointF();
        /**
         * Thumbnails for the 18 filter tabs; tab position i is also the index given to
         * FilterHelper.getFilter.
         */
        private int[] IMGFILTER = {R.drawable.idealfilter1, R.drawable.idealfilter2, R
                .drawable.idealfilter3, R.drawable.idealfilter4,
                R.drawable.idealfilter5, R.drawable.idealfilter6,
                R.drawable.idealfilter7, R.drawable.idealfilter8,
                R.drawable.idealfilter9, R.drawable.idealfilter10,
                R.drawable.idealfilter11, R.drawable.idealfilter12,
                R.drawable.idealfilter13, R.drawable.idealfilter14,
                R.drawable.idealfilter15, R.drawable.idealfilter16,
                R.drawable.idealfilter17, R.drawable.idealfilter18

        };
        private float startAngle = 0;
        private TabLayout tabFilter;

        /**
         * Creates the paints and gesture detectors and builds every layout for the loaded photos.
         * calculateOffset runs before createShapeList because each Shape is created with the
         * current offsets. Both size arguments are the screen width, giving square base layouts
         * that a ratio change reshapes later.
         */
        public CollageView(Context context, int scrWidth, int scrHeight) {
            super(context);
            paint = new Paint();
            // Set up the paint for use with our Canvas
            borderPaint.setColor(ContextCompat.getColor(CollageActivity.this, R.color.colorLeanTop));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(10);

            screenWidth = scrWidth;
            screenHeight = scrHeight;

            circlePaint.setColor(Color.RED);

            this.identityMatrix.reset();
            this.topLeft = new RectF(0, 0, 0.5f * scrWidth, 0.5f * scrHeight);
            this.topRight = new RectF(0.5f * scrWidth, 0 * scrHeight, 1f * scrWidth, 0.5f *
                    scrHeight);
            this.bottomLeft = new RectF(0, 0.5f * scrHeight, 0.5f * scrWidth, 1f * scrHeight);
            this.bottomRight = new RectF(0.5f * scrWidth, 0.5f * scrHeight, 1f * scrWidth, 1f *
                    scrHeight);
            Path path0 = new Path();
            Path path1 = new Path();
            Path path2 = new Path();
            Path path3 = new Path();
            path0.addRect(topLeft, Path.Direction.CCW);
            path1.addRect(topRight, Path.Direction.CCW);
            path2.addRect(bottomLeft, Path.Direction.CCW);
            path3.addRect(bottomRight, Path.Direction.CCW);
            mTouchDetector = new GestureDetectorCompat(context, new MyGestureListener());
            mScaleDetector = new ScaleGestureDetector(context, new CollageActivity
                    .ScaleListener());
            // The rotation detector is stored on the activity, but onTouchEvent feeds it events
            // only in scrapbook mode.
            mRotationDetector = new RotationGestureDetector(rotateListener);

            calculateOffset();
            patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            patternPaint.setColor(Color.WHITE);
            createShapeList(mBitmapList.length, scrWidth, scrWidth);
            paintGray = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintGray.setColor(Color.GRAY);
            // The second setColor wins, so the area outside the drawing area uses color_whites.
            paintGray.setColor(getResources().getColor(R.color.color_whites));
        }
        /**
         * Centres the drawing area across the screen and between the top bar and the bottom menu,
         * each heightMenu tall. Example: a 1080 by 1920 screen, heightMenu 150 and ratio 1:1 give
         * offsetX = 0 and offsetY = (1920 - 300 - 1080) / 2 + 150 = 420.
         */
        private void calculateOffset() {
            PointF pointF = getRatio();
            offsetX = (int) (mainWidth - (pointF.x * mainWidth)) / 2;
            offsetY = (int) ((mainHeight - (heightMenu * 2) - (pointF.y * mainWidth)) / 2.0f + heightMenu);
        }
        /**
         * Keeps only the alpha channel of a decoded mask and recycles the source, so the bitmap
         * passed in must not be used afterwards.
         */
        private Bitmap convertToAlphaMask(Bitmap b) {
            Bitmap a = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ALPHA_8);
            Canvas c = new Canvas(a);
            c.drawBitmap(b, 0f, 0f, null);
            b.recycle();
            return a;
        }

        /**
         * Create shape layouts from bitmaps
         *
         * @param size the number of shapes in the shape layout
         * @param w    availableWidth
         * @param h    availableHeight
         */
        private void createShapeList(int size, int w, int h) {
            // Both lists are cleared together so smallestDistanceList keeps the same indexes as
            // shapeLayoutList.
            shapeLayoutList.clear();
            smallestDistanceList.clear();
            Collage collage = Collage.createCollage(size, w, w, isScrapBook);
            int shapeArrLen = collage.collageLayoutList.get(0).shapeList.size();
            int collageLayoutListSize = collage.collageLayoutList.size();


            // The loop runs one step past the last layout; that extra step applies the default
            // size and spacing once every layout exists.
            for (int i = 0; i <= collageLayoutListSize; ++i) {

                if (i < collageLayoutListSize) {
                    Shape[] shapeArr = new Shape[shapeArrLen];

                    // For each photo, the last mask pair whose index matches the photo decides its
                    // mask id.
                    for (int z = 0; z < size; z++) {
                        List<MaskPair> maskPairList = collage.collageLayoutList.get(i).maskPairList;
                        boolean hasMask = false;
                        int maskId = 0;
                        if (maskPairList != null && !collage.collageLayoutList.get(i).maskPairList.isEmpty()) {
                            for (int j = 0; j < maskPairList.size(); j++) {
                                MaskPair tmp = maskPairList.get(j);
                                if (z == tmp.index) {
                                    hasMask = true;
                                    maskId = tmp.id;
                                }
                            }
                        }
                        if (hasMask) {
                            Bitmap mask = null;
                            // An id missing from maskResIdList leaves the mask null, but the shape
                            // is still built with the mask form of the constructor.
                            int idx = getMaskIndex(maskId);
                            if (idx >= 0) {
                                if (maskBitmapArray == null) {
                                    maskBitmapArray = new Bitmap[maskResIdList.length];
                                }
                                if (maskBitmapArray[idx] == null) {
                                    maskBitmapArray[idx] = loadMaskBitmap(maskId);
                                }
                                mask = maskBitmapArray[idx];
                            }
                            // Each shape gets its cell from the layout, the photo at the same
                            // index, the screen offsets and, for scrapbook, the handle images and
                            // shadow.
                            shapeArr[z] = new Shape(collage.collageLayoutList.get(i).shapeList.get(z), mBitmapList[z], null, offsetX, offsetY, mask,isScrapBook, z, false, btmDelete, btmScale,screenWidth);

                            if(isScrapBook) {
                                shapeArr[z].initScrapBook(shadow);
                            }
                        } else {
                            shapeArr[z] = new Shape(collage.collageLayoutList.get(i).shapeList.get(z), mBitmapList[z], collage.collageLayoutList.get(i).getExceptionIndex(z), offsetX, offsetY,isScrapBook, z, false, btmDelete, btmScale,screenWidth);
                            if(isScrapBook) {
                                shapeArr[z].initScrapBook(shadow);
                            }
                        }
                    }
                    smallestDistanceList.add(smallestDistance(shapeArr));
                    final ShapeLayout shapeLayout = new ShapeLayout(shapeArr);
                    shapeLayout.setClearIndex(collage.collageLayoutList.get(i).getClearIndex());
                    shapeLayoutList.add(shapeLayout);

                } else {
                    // Collage defaults: several photos get the default spacing and size, while a
                    // single photo gets only the default size.
                    if(!isScrapBook) {
                        collagePaddingSize = getResources().getInteger(R.integer
                                .default_ssize_value);
                        if (size != 1) {
                            setPathPadding(getResources().getInteger(R.integer.default_space_value));
                            setCollageSize(sizeMatrix, collagePaddingSize);
                        } else {
                            if (mBitmapList.length == 1) {
                                setCollageSize(sizeMatrix, collagePaddingSize);
                            }
                        }
                    }
                    break;
                }
            }
        }
        /**
         * Removes the photo at index and rebuilds every layout for one fewer photo. bitmapArray
         * takes the shapes' current bitmaps, which carry filters and crops, while newBitmapArray
         * keeps the originals from mBitmapList. Example: with four photos and index 2, length is
         * 3, steps 0 to 3 copy photos 0, 1 and 3, and step 4 recycles photo 2 and rebuilds.
         */
        private void deleteBitmap(int index, int w, int h) {
            Shape[] sArr = shapeLayoutList.get(0).shapeArr;
            if (index >= 0 && index < sArr.length) {
                int newIndex = 0;
                Bitmap[] bitmapArray = new Bitmap[shapeLayoutList.get(0).shapeArr.length - 1];
                Bitmap[] newBitmapArray = new Bitmap[shapeLayoutList.get(0).shapeArr.length - 1];
                int length = bitmapArray.length;
                for (int i = 0; i <= length + 1; ++i) {
                    if (i < (length + 1)) {
                        if (i != index) {
                            bitmapArray[newIndex] = shapeLayoutList.get(0).shapeArr[i].getBitmap();
                            newBitmapArray[newIndex] = mBitmapList[i];
                            ++newIndex;
                        }
                    } else {
                        // Both bitmaps of the removed photo are recycled before the rebuild, since
                        // no new shape refers to them.
                        mBitmapList[index].recycle();
                        shapeLayoutList.get(0).shapeArr[index].getBitmap().recycle();
                        shapeLayoutList.clear();
                        smallestDistanceList.clear();
                        Collage collage = Collage.createCollage(bitmapArray.length, w, w, isScrapBook);
                        int shapeArrLen = collage.collageLayoutList.get(0).shapeList.size();
                        mBitmapList = newBitmapArray;

                        int collageSize = collage.collageLayoutList.size();
                        for (int j = 0; j <= collageSize; ++j) {

                            // After the last layout: go back to the first layout, rebuild the
                            // style tabs for the new count, reapply the ratio in collage mode and
                            // clear the selection.
                            if (j == collageSize) {
                                currentCollageIndex = 0;
                                posStyle = bitmapArray.length - 1;
                                tabsStyle.setSelectedTabIndicatorHeight(posStyle);
                                tabsStyle.removeAllTabs();
                                addTabStyle(Collage.collageIconArray[bitmapArray.length - 1]);

                                if(!isScrapBook)
                                    updateShapeListForRatio(w, h);

                                unselectShapes();
                                int length1 = shapeLayoutList.get(0).shapeArr.length;

                                for (int k = 0; k <= length1; ++k) {

                                    if (k < length1) {

                                    } else {
                                        invalidate();
                                        break;
                                    }
                                }

                                if (bitmapArray.length == 1) {
                                }

                                // A single remaining photo loses its spacing and, in collage mode,
                                // gets the default size back when the size scale is still 1.
                                if (bitmapArray.length == 1) {
                                    setPathPadding(0);
                                    if (sizeScale == 1 && !isScrapBook) {
                                        collagePaddingSize = getResources().getInteger(R.integer
                                                .default_ssize_value);
                                        setCollageSize(sizeMatrix, collagePaddingSize);
                                    }
                                }
                                break;
                            } else {
                                Shape[] shapeArr = new Shape[shapeArrLen];
                                for (int z = 0; z < bitmapArray.length; z++) {
                                    List<MaskPair> maskPairList = collage.collageLayoutList.get(j).maskPairList;
                                    boolean hasMask = false;
                                    int maskId = 0;
                                    if (maskPairList != null && !collage.collageLayoutList.get(j).maskPairList.isEmpty()) {
                                        for (int k = 0; k < maskPairList.size(); k++) {
                                            MaskPair tmp = maskPairList.get(k);
                                            if (z == tmp.index) {
                                                hasMask = true;
                                                maskId = tmp.id;
                                            }
                                        }
                                    }
                                    if (hasMask) {
                                        Bitmap mask = null;
                                        int idx = getMaskIndex(maskId);
                                        if (idx >= 0) {
                                            if (maskBitmapArray == null) {
                                                maskBitmapArray = new Bitmap[maskResIdList.length];
                                            }
                                            if (maskBitmapArray[idx] == null) {
                                                maskBitmapArray[idx] = loadMaskBitmap(maskId);
                                            }
                                            mask = maskBitmapArray[idx];
                                        }
                                        shapeArr[z] = new Shape(collage.collageLayoutList.get(j).shapeList.get(z),
                                                bitmapArray[z], null, offsetX, offsetY, mask,isScrapBook, z, true, btmDelete, btmScale,screenWidth);

                                        if(isScrapBook) {
                                            shapeArr[z].initScrapBook(shadow);
                                        }
                                    } else {
                                        shapeArr[z] = new Shape(collage.collageLayoutList.get(j).shapeList.get(z),
                                                bitmapArray[z], collage.collageLayoutList.get(j).getExceptionIndex(z), offsetX, offsetY,isScrapBook, z, true, btmDelete, btmScale,screenWidth);
                                        if(isScrapBook) {
                                            shapeArr[z].initScrapBook(shadow);
                                        }
                                    }
                                }

                                // Scrapbook shapes keep their placement: each surviving shape
                                // takes its old bitmap matrix, and the shapes after the removed
                                // one move down one slot.
                                if(isScrapBook){
                                    for(int shapePos = 0, bitmapSize = sArr.length; shapePos - bitmapSize < 0; shapePos++) {
                                        if(shapePos<index) {
                                            shapeArr[shapePos].bitmapMatrix.set(sArr[shapePos].bitmapMatrix);
                                        }
                                        if(shapePos>index) {
                                            shapeArr[shapePos - 1].bitmapMatrix.set(sArr[shapePos].bitmapMatrix);
                                        }
                                    }
                                }

                                final ShapeLayout shapeLayout = new ShapeLayout(shapeArr);
                                shapeLayout.setClearIndex(collage.collageLayoutList.get(j).getClearIndex());
                                shapeLayoutList.add(shapeLayout);
                                smallestDistanceList.add(smallestDistance(shapeArr));
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sends the hit test for a tap, or for a drag with no selection, to the current mode's
         * version.
         */
        private void selectCurrentShape(float x, float y, boolean checkShapePos) {
            if(isScrapBook) {
                selectCurrentShapeScrapBook(x, y, checkShapePos);
            } else {
                selectCurrentShapeCollage(x, y, checkShapePos);
            }
        }

        /**
         * Hit-tests the regions of the current layout; when regions overlap the last match wins,
         * and a miss leaves shapeIndex as it was. The local previousIndex is the selection before
         * this test and drives swap mode, while the field previousIndex, saved on ACTION_DOWN,
         * lets a second tap on the selected shape deselect it.
         */
        private void selectCurrentShapeCollage(float x, float y, boolean checkShapePos) {
            int previousIndex = shapeIndex;

            for (int i = 0; i < shapeLayoutList.get(currentCollageIndex).shapeArr.length; i++) {
                if (shapeLayoutList.get(currentCollageIndex).shapeArr[i].region.contains((int) x, (int) y)) {
                    shapeIndex = i;
                }
            }

            // In swap mode a tap on a different shape swaps the two photos and ends swap mode;
            // swapBitmaps also clears the selection.
            if (swapMode) {
                if (previousIndex != shapeIndex && previousIndex > -1 && shapeIndex > -1) {
                    swapBitmaps(shapeIndex, previousIndex);
                    swapMode = false;
                }
            } else {
                if (this.previousIndex == shapeIndex) {
                    unselectShapes();
                } else {
                    // A new selection brings up the tool strip and takes edit mode away from any
                    // sticker.
                    if (shapeLayoutList.get(0).shapeArr.length > 0) {
                        currentState = MenuState.TOOLS;
                        showHideItemTools();
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                }
            }

            // The shape's current x scale seeds mScaleFactor.
            if (shapeIndex >= 0) {
                shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bitmapMatrixGetValues(matrixValues);
                mScaleFactor = matrixValues[Matrix.MSCALE_X];
            }

            postInvalidate();

        }

        /**
         * Hit-tests from the last shape back to the first, since later shapes are drawn on top,
         * and stops at the first hit. The hit shape moves to the end of the current layout, with
         * its photo and parameter moved in mBitmapList and parameterList to match, so it draws
         * above the rest. Example: four shapes with a hit on index 1 reorder as 0, 2, 3, 1, and
         * shapeIndex becomes 3.
         */
        private void selectCurrentShapeScrapBook(float x, float y, boolean checkShapePos) {
            int length = shapeLayoutList.get(currentCollageIndex).shapeArr.length;
            boolean hasSelectedShape = false;

            for (int i = 0, bitmapSize = length; i - bitmapSize < 0; i++) {
                if (shapeLayoutList.get(currentCollageIndex).shapeArr[bitmapSize - 1 - i].isScrapBookSelected(x, y)) {
                    shapeIndex = bitmapSize - 1 - i;
                    hasSelectedShape = true;
                    break;
                }
            }

            // A tap on the shape that was already selected, or on empty space, clears the
            // selection.
            if (previousIndex == shapeIndex) {
                unselectShapes();
            } else if(!hasSelectedShape) {
                unselectShapes();
            } else if (shapeIndex >= 0 && shapeIndex < length) {
                Shape shape = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex];
                Bitmap bitmap = mBitmapList[shapeIndex];
                Parameter parameter = parameterList[shapeIndex];

                for (int i = 0, bitmapSize = length; i - bitmapSize < 0; i++) {
                    if (i >= shapeIndex) {
                        if (i < length - 1) {
                            shapeLayoutList.get(currentCollageIndex).shapeArr[i] = shapeLayoutList.get(currentCollageIndex).shapeArr[i + 1];
                            mBitmapList[i] = mBitmapList[i + 1];
                            parameterList[i] = parameterList[i + 1];
                        } else {
                            shapeLayoutList.get(currentCollageIndex).shapeArr[i] = shape;
                            mBitmapList[i] = bitmap;
                            parameterList[i] = parameter;
                        }
                    }
                }

                shapeIndex = length - 1;

                if (shapeLayoutList.get(0).shapeArr.length > 0) {
                    currentState = MenuState.TOOLS;
                    showHideItemTools();
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }
            }

            if (shapeIndex >= 0) {
                shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bitmapMatrixGetValues(matrixValues);
                mScaleFactor = matrixValues[Matrix.MSCALE_X];
            }

            postInvalidate();
        }

        /**
         * The radius comes from progressBlur. The progress argument only decides, when nonzero,
         * whether blur mode is switched on. getNewBitmapBackground copies first because
         * getScaleBitmap recycles its input, which keeps bitmapBackground usable for later
         * changes.
         */
        public void setBlurBitmap(int progress, boolean isSkipSize) {
            Bitmap bitmap = getScaleBitmap(getNewBitmapBackground());

            if (bitmap != null) {
                // Blurring sets BLUR state, so the blur seek bar is the panel that
                // showHideFunction leaves open.
                currentState = MenuState.BLUR;
                blurBitmap = collage_createBitmap.createBlurBitmap(CollageActivity.this, bitmap, progressBlur);

                // isSkipSize switches to cascade mode and, in collage mode, moves the size seek
                // bar to its maximum; setProgress fires the seek bar listener, which shrinks the
                // collage.
                if (isSkipSize) {
                    backgroundMode = BACKGROUND_CASCADE;
                    if(!isScrapBook)
                        seekbarSize.setProgress(seekbarSize.getMax());
                }

                // Blur mode and the source crop for the current ratio are set only when the
                // progress argument is nonzero.
                if (blurBitmap != null && !blurBitmap.isRecycled() && progress != 0) {
                    if (blurBitmap != null) {
                        setBlurRect2(blurBitmap.getWidth(), blurBitmap.getHeight());
                    }
                    postInvalidate();
                    backgroundMode = 1;
                }
                showHideFunction();
            } else {
                showToastCenter(getString(R.string.strloadFail));
            }
        }

        /**
         * Uses the one-third size copy of the background photo without blurring, with the same
         * crop and mode switch as setBlurBitmap. A failed load shows the failure toast and leaves
         * the previous image in place.
         */
        public void setNoBlurBitmap(boolean isSkipSize) {
            blurBitmap = getScaleBitmap(getNewBitmapBackground());
            if (blurBitmap != null) {
                if (isSkipSize) {
                    backgroundMode = BACKGROUND_CASCADE;
                    if(!isScrapBook)
                        seekbarSize.setProgress(seekbarSize.getMax());
                }
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    if (blurBitmap != null) {
                        setBlurRect2(blurBitmap.getWidth(), blurBitmap.getHeight());
                    }
                    postInvalidate();
                    backgroundMode = 1;
                }
                showHideFunction();
            }else {
                showToastCenter(getString(R.string.strloadFail));
            }
        }

        /**
         * Rebuilds matrix as a uniform scale of calculateSize(progress) about the centre of the
         * drawing area. Example: offsets 0 and 420, main width 1080 and ratio 1:1 put the pivot at
         * (540, 960), and progress 20 scales by 0.9 around it.
         */
        private void setCollageSize(Matrix matrix, int progress) {
            matrix.reset();

            sizeScale = calculateSize(progress);
            float pt0x = (offsetX + offsetX + (mainWidth * xscale)) / 2f;
            float pt0y = (offsetY + offsetY + (mainWidth * yscale)) / 2f;
            matrix.postScale(sizeScale, sizeScale, pt0x, pt0y);
            invalidate();
        }

        /**
         * Rounds the corners of the shape paths in the current layout only; setCurrentCollageIndex
         * reapplies the stored radius when the layout changes.
         */
        private void setCornerRadius(float progress) {
            cornerRadius = progress;
            CornerPathEffect cornerEffect = new CornerPathEffect((progress));
            for (int i = 0; i < shapeLayoutList.get(currentCollageIndex).shapeArr.length; i++) {
                shapeLayoutList.get(currentCollageIndex).shapeArr[i].setRadius(cornerEffect);
            }
            postInvalidate();
        }

        /**
         * Insets each shape path in the current layout by a distance proportional to the layout's
         * smallest shape distance. Example: a smallest distance of 500 and progress 10 give 500 /
         * 250 * 10 = 20.
         */
        private void setPathPadding(float progress) {
            paddingDistance = progress;
            for (int i = 0; i < shapeLayoutList.get(currentCollageIndex).shapeArr.length; i++) {
                shapeLayoutList.get(currentCollageIndex).shapeArr[i].scalePath((smallestDistanceList.get(currentCollageIndex)) / 250 * progress, screenWidth, screenWidth);
            }
            postInvalidate();
        }

        /**
         * Passes the tool's mode number to the selected shape; with no selection nothing changes.
         */
        private void setShapeScaleMatrix(int flipMode) {
            if (shapeIndex >= 0) {
                shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].setScaleMatrix(flipMode);
                invalidate();
            }
        }

        /**
         * Swaps the bitmaps of two shapes in every layout.
         */
        private void swapBitmaps(int index1, int index2) {
            // Bitmaps are read from the first layout and written into the same indexes of every
            // layout, so every variant shows the swap.
            Bitmap bm1 = shapeLayoutList.get(0).shapeArr[index1].getBitmap();
            Bitmap bm2 = shapeLayoutList.get(0).shapeArr[index2].getBitmap();
            for (int i = 0; i < shapeLayoutList.size(); i++) {
                shapeLayoutList.get(i).shapeArr[index1].setBitmap(bm2, false);
                shapeLayoutList.get(i).shapeArr[index2].setBitmap(bm1, false);
            }

            // mBitmapList and parameterList are swapped too, because the filter and crop dialogs
            // read the original photo at the shape's index.
            Bitmap temp = mBitmapList[index1];
            mBitmapList[index1] = mBitmapList[index2];
            mBitmapList[index2] = temp;

            Parameter parameter = parameterList[index1];
            parameterList[index1] = parameterList[index2];
            parameterList[index2] = parameter;
            unselectShapes();
        }

        /**
         * Reshapes every layout for the current ratio without recreating the shapes, so photos and
         * their matrices stay. It recomputes offsets, asks Collage for layouts xscale * w by
         * yscale * w, moves each shape into its new cell, rebuilds smallestDistanceList, and
         * reapplies radius, padding and the blur crop. Example: w 1080 at 16:9 gives layouts of
         * 1080 by 607.
         */
        private void updateShapeListForRatio(int w, int h) {
            int shapeArrSize = shapeLayoutList.get(0).shapeArr.length;
            PointF pointF = getRatio();
            calculateOffset();
            Collage collage = Collage.createCollage(shapeArrSize, (int) (pointF.x * w), (int) (w * pointF.y), isScrapBook);
            smallestDistanceList.clear();
            if (collage != null) {
                for (int i = 0; i < shapeLayoutList.size(); i++) {
                    if (shapeArrSize == 1) {
                        shapeLayoutList.get(i).shapeArr[0].changeRatio(collage.collageLayoutList.get(i).shapeList.get(0), null, offsetX, offsetY, isScrapBook, 0, (int) (pointF.x * w), (int) (w * pointF.y));
                    } else {
                        for (int j = 0; j < shapeArrSize; j++) {
                            shapeLayoutList.get(i).shapeArr[j].changeRatio(collage.collageLayoutList.get(i).shapeList.get(j), null, offsetX, offsetY, isScrapBook, j, (int) (pointF.x * w), (int) (w * pointF.y));
                        }
                    }
                    smallestDistanceList.add(smallestDistance(shapeLayoutList.get(i).shapeArr));
                }
                setCornerRadius(cornerRadius);
                setPathPadding(paddingDistance);
            if (blurBitmap != null) {
                setBlurRect2(blurBitmap.getWidth(), blurBitmap.getHeight());
            }
            postInvalidate();
            }
        }

        private int animSize(int index) {
            int arg = index < animHalfTime ? index : animationLimit - index;
            return animSizeSeekbarProgress + Math.round(arg * 2f);
        }

        /**
         * Maps size progress to a scale: 0 gives 1, each step takes off half a percent, and 100
         * gives 0.5.
         */
        private float calculateSize(float progress) {
            return 1f - (progress / 200f);
        }

        /**
         * Linear search; -1 means the id is not in maskResIdList.
         */
        private int getMaskIndex(int id) {
            int idx = -1;
            for (int i = 0; i < maskResIdList.length; i++) {
                if (id == maskResIdList[i]) {
                    idx = i;
                    break;
                }
            }
            return idx;
        }

        /**
         * Turns mulX:mulY into width and height fractions of the main width, the larger being 1,
         * and stores them in xscale and yscale. Example: 9:16 gives 16 / 9, about 1.78, which is
         * over 1, so the result is (0.5625, 1).
         */
        private android.graphics.PointF getRatio() {
            yscale = 1f;
            xscale = 1f;
            yscale = mulY / mulX;
            if (yscale > 1f) {
                xscale = 1f / yscale;
                yscale = 1f;
            }
            return new android.graphics.PointF(xscale, yscale);
        }

        private Bitmap loadMaskBitmap(int resId) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), resId);
            return convertToAlphaMask(b);
        }

        /**
         * Draws in layers: a fill over the whole view, the background inside the drawing area, the
         * shapes of the current layout, the selection border, an optional frame, and in scrapbook
         * mode the gray bars that hide anything outside the drawing area.
         */
        @Override
        public void onDraw(Canvas canvas) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            canvas.save();
            // Both sides of the drawing area come from the view width, so its height is viewWidth
            // * yscale.
            drawingAreaRect.set(offsetX, offsetY, offsetX + viewWidth * xscale, offsetY +
                    viewWidth * yscale);
            canvas.drawPaint(paintGray);

            if (backgroundMode == BACKGROUND_CASCADE) {
                // Cascade rects step inward evenly. Example: offsets of 120 and four copies give
                // steps of 24, so the copies are inset by 24, 48, 72 and 96 pixels.
                float xstep = cascadeOffsetX / (cascadeNumber + 1);
                float ystep = cascadeOffsetY / (cascadeNumber + 1);
                for (int k = 0; k < cascadeNumber; k++) {
                    int kk = k + 1;
                    cascadeRectArray[k].set(offsetX + kk * xstep, offsetY + kk * ystep, offsetX + viewWidth * xscale - kk
                            * xstep, offsetY + viewWidth * yscale - kk * ystep);
                }
            }

            if (backgroundMode == BACKGROUND_PATTERN) {
                canvas.drawRect(drawingAreaRect, patternPaint);
            }

            // Mode 1 draws the cropped blur image over the drawing area; cascade mode draws it
            // there and then again into each inset rect.
            if ((blurBitmap != null && !blurBitmap.isRecycled() && backgroundMode == 1) || backgroundMode == BACKGROUND_CASCADE) {
                blurRectDst.set(drawingAreaRect);
                canvas.drawBitmap(blurBitmap, blurRectSrc, blurRectDst, paint);

                if (backgroundMode == BACKGROUND_CASCADE) {
                    for (int k = 0; k < cascadeNumber; k++) {
                        canvas.drawBitmap(blurBitmap, blurRectSrc, cascadeRectArray[k], paint);
                    }
                }
            }

            int sc = 0;

            if (!isScrapBook) {
                // In collage mode the size matrix replaces the canvas matrix, so shapes are drawn
                // scaled about the drawing area's centre.
                canvas.setMatrix(sizeMatrix);
            }

            if (!isScrapBook) {
                // The layer bounds are divided by sizeScale so that, after shrinking, the layer
                // still covers the whole view. Example: 1080 wide at scale 0.9 gives a layer 1200
                // wide. The layer count sc is passed on to drawShape.
                sc = canvas.saveLayer(0, 0, viewWidth / sizeScale, viewHeight / sizeScale, null, Canvas.ALL_SAVE_FLAG);
            }

            for (int j = 0; j < shapeLayoutList.get(currentCollageIndex).shapeArr.length; j++) {
                boolean shouldClear = false;
                // The layout's clear index marks the one shape that is drawn with shouldClear set.
                if (j == shapeLayoutList.get(currentCollageIndex).getClearIndex()) {
                    shouldClear = true;
                }

                if(isScrapBook){
                    boolean isTouchIndexPos = false;

                    if(j == shapeIndex) {
                        isTouchIndexPos = true;
                    }

                    shapeLayoutList.get(currentCollageIndex).shapeArr[j].drawShapeForScrapBook(canvas, viewWidth, viewHeight, isTouchIndexPos);
                } else {
                    shapeLayoutList.get(currentCollageIndex).shapeArr[j].drawShape(canvas, viewWidth, viewHeight, sc, shouldClear);
                }
            }

            // The selection border is drawn only in collage mode and only when the layout has more
            // than one shape.
            if (!isScrapBook && shapeIndex >= 0 && shapeLayoutList.get(0).shapeArr.length > 1) {
                canvas.drawRect(shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bounds, borderPaint);
            }

            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, null, frameRect, paint);
            }

            if(isScrapBook) {
                // The restore drops the saved canvas state, so the gray bars are drawn in plain
                // view coordinates.
                canvas.restore();
                above.set(0, 0, canvas.getWidth(), drawingAreaRect.top);
                left.set(0, drawingAreaRect.top, drawingAreaRect.left, drawingAreaRect.bottom);
                right.set(drawingAreaRect.right, drawingAreaRect.top, canvas.getWidth(),
                        drawingAreaRect.bottom);
                bottom.set(0, drawingAreaRect.bottom, canvas.getWidth(), canvas.getHeight());

                canvas.drawRect(above, paintGray);
                canvas.drawRect(left, paintGray);
                canvas.drawRect(right, paintGray);
                canvas.drawRect(bottom, paintGray);
            }
        }
        /**
         * Feeds every event to the pinch and tap detectors, and to the rotation detector in
         * scrapbook mode, then handles dragging itself. A pointer index error is logged and the
         * event is reported as not handled.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            try {
                mScaleDetector.onTouchEvent(ev);
                mTouchDetector.onTouchEvent(ev);

                if(isScrapBook) {
                    mRotationDetector.onTouchEvent(ev);
                }
                final int action = ev.getActionMasked();
                final int actionIndex = ev.getActionIndex();
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // Saving the selection at touch-down lets the tap handler tell whether the
                        // tap hit the shape that was already selected.
                        this.previousIndex = shapeIndex;
                        final float x = ev.getX();
                        final float y = ev.getY();

                        mLastTouchX = x;
                        mLastTouchY = y;

                        mActivePointerId = ev.getPointerId(actionIndex);
                        // In scrapbook mode, touch-down records the start point and its angle
                        // around the selected shape's centre, and whether it landed on the resize
                        // handle or on the delete cross.
                        if (isScrapBook && shapeIndex >= 0) {
                            zoomStart.set(x, y);
                            pts = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].getMappedCenter();

                            if(pts != null) {
                                startAngle = -UtilityBitmap.pointToAngle(x, y, pts[0], pts[1]);
                            }
                            isInCircle = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].isInCircle(x, y);
                            isOnCross = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].isOnCross(x, y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mActivePointerId = INVALID_POINTER_ID;
                        // A touch that began on the delete cross opens the delete dialog when
                        // released.
                        if (isOnCross) {
                            createDeleteDialog();
                        }
                        isInCircle = false;
                        isOnCross = false;

                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Resetting the angle lets the next two-finger rotation start from zero.
                        finalAngle = 0;
                        final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        final int pointerId = ev.getPointerId(pointerIndex);
                        // When the finger that was driving the drag lifts, the other finger takes
                        // over from its own position, so the shape does not jump.
                        if (pointerId == mActivePointerId) {
                            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            mLastTouchX = ev.getX(newPointerIndex);
                            mLastTouchY = ev.getY(newPointerIndex);
                            mActivePointerId = ev.getPointerId(newPointerIndex);
                        }

                        break;

                    case MotionEvent.ACTION_MOVE: {
                        if (!isOnCross) {
                            final float x1 = ev.getX(actionIndex);
                            final float y1 = ev.getY(actionIndex);
                            // Dragging with nothing selected first picks the shape under the
                            // finger.
                            if (shapeIndex < 0) {
                                selectCurrentShape(x1, y1, false);
                            }
                            if (shapeIndex >= 0) {
                                // On the scrapbook handle one finger both rotates and resizes:
                                // rotation follows the change in angle around the centre, and the
                                // scale is the distance from the centre now over the distance at
                                // the reference point. Example: 100 pixels before and 120 now
                                // scale by 1.2.
                                if( isScrapBook && isInCircle) {
                                    pts = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].getMappedCenter();
                                    float angle = -UtilityBitmap.pointToAngle(x1, y1, pts[0], pts[1]);
                                    shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bitmapMatrixRotate(startAngle - angle);
                                    startAngle = angle;
                                    float zoomStop = (float)Math.sqrt((x1 - pts[0]) * (x1 - pts[0]) + (y1 - pts[1]) * (y1 - pts[1]));
                                    float zoomStart = (float)Math.sqrt((this.zoomStart.x - pts[0]) * (this.zoomStart.x - pts[0]) +
                                            (this.zoomStart.y - pts[1]) * (this.zoomStart.y - pts[1]));
                                    float scale = zoomStop / zoomStart;
                                    float value = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].getScale();
                                    // Below MIN_ZOOM only growth is allowed, and the reference
                                    // point moves only when a scale is applied.
                                    if (value >= MIN_ZOOM || (value < MIN_ZOOM && scale > 1)) {
                                        shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bitmapMatrixScaleScrapBook(scale, scale);
                                        this.zoomStart.set(x1, y1);
                                    }
                                    invalidate();
                                    return true;
                                }
                                // Otherwise the shape's bitmap moves by the finger's change since
                                // the last event.
                                shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].bitmapMatrixTranslate(x1 - mLastTouchX, y1 - mLastTouchY);
                                mLastTouchX = x1;
                                mLastTouchY = y1;

                                invalidate();
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:

                        mActivePointerId = INVALID_POINTER_ID;

                        isInCircle = false;
                        isOnCross = false;

                        break;
                }
            } catch (IllegalArgumentException e) {
                // pointerIndex out of range
                e.printStackTrace();
                Log.e(TAG, "Error");
                return false;
            }
            return true;
        }
        /**
         * Adds the 18 filter thumbnails; a tab's position selects the filter applied to the
         * preview.
         */
        private void addTabFilter() {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.height = heightMenu;
            lp.width = heightMenu;
            for (int i = 0; i < 18; i++) {
                TabLayout.Tab tabItem = tabFilter.newTab(); // Create a new Tab names
                View vItem = View.inflate(CollageActivity.this, R.layout.custom_tab_style,
                        null);
                RelativeLayout mainIcon = (RelativeLayout) vItem.findViewById(R.id.tab);
                mainIcon.setLayoutParams(lp);
                ImageView imageView = new ImageView(CollageActivity.this);
                mainIcon.addView(imageView);
                imageView.setLayoutParams(lp);

                imageView.setImageResource(IMGFILTER[i]);
                tabItem.setCustomView(vItem);
                tabFilter.addTab(tabItem); //Add the tab to the end
            }
            tabFilter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateFilter(mImageViewFilter, tab.getPosition());


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        }

        /**
         * Filter dialog built with MaterialDialogs: it previews the selected photo, and OK writes
         * the filtered preview into the selected shape of the current layout.
         */
        public void showDialogFilter() {
            MaterialDialog materialDialog= new MaterialDialog.Builder(CollageActivity.this).title(R
                    .string.strFilter)
                    .theme(Theme.LIGHT)
                    .titleColor(ContextCompat.getColor(CollageActivity.this, R.color.colorPrimary))
                    .customView(R.layout.layout_filterdialog1, false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull
                        DialogAction which) {

                            try {
                                bitmapTmp = mImageViewFilter.capture();
                                shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].setBitmap(bitmapTmp, false);

                                invalidate();
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull
                        DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            // Clearing the dim flag keeps the collage behind the dialog undimmed.
            materialDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            View filterdialog = materialDialog.getCustomView();
            if (filterdialog != null) {
                mImageViewFilter = (GPUImageView) filterdialog.findViewById(R.id.imageFilter);
                initBitmapFilter(mImageViewFilter, mBitmapList[shapeIndex], mainWidth);
                tabFilter  = (TabLayout) filterdialog.findViewById(R.id.tabFilter);
                addTabFilter();
            }
        }

        /**
         * Filter dialog opened by the Filter tool. The preview starts from the original photo in
         * mBitmapList, not the shape's current bitmap, so earlier filters or crops are not
         * stacked. Yes writes the captured preview into the selected shape of the current layout
         * only. With no shape selected, the array index fails and a toast asks for an image.
         */
        public void showDialogFilter1() {
            try {

                LayoutInflater li = LayoutInflater.from(CollageActivity.this);
                View filterdialog = li.inflate(R.layout.layout_filterdialog1, null);
                mImageViewFilter = (GPUImageView) filterdialog.findViewById(R.id.imageFilter);
                initBitmapFilter(mImageViewFilter, mBitmapList[shapeIndex], mainWidth);
                tabFilter = (TabLayout) filterdialog.findViewById(R.id.tabFilter);
                addTabFilter();

                AlertDialog.Builder alert = new AlertDialog.Builder(CollageActivity.this);
                alert.setTitle("Select Filter");
                alert.setView(filterdialog);
                alert.setPositiveButton("Yes", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface
                                                dialog, int whichButton) {
                        try {
                            bitmapTmp = mImageViewFilter.capture();
                            shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex].setBitmap(bitmapTmp, false);
                            invalidate();
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
                alert.setNegativeButton("No", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface
                                                dialog, int whichButton) {
                        // canceled.
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            } catch (Exception e) {
                Toast.makeText(CollageActivity.this, "Please Select Image!!!",  Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Sizes the preview: landscape or square photos are 80% of the screen width wide, portrait
         * photos are maxStretch tall, and the other side keeps the proportion. Example: screen
         * width 1080 and a 2000 by 1000 photo give 864 by 432; a 1000 by 2000 photo with
         * maxStretch 1080 gives 540 by 1080.
         */
        private void initBitmapFilter(GPUImageView mImageViewFilter, Bitmap bitmap, int
                maxStretch) {
            int w =0;
            int h = 0;
            if (bitmap.getWidth()>= bitmap.getHeight()){
                w = ConfigLibs.SCREENWIDTH *8/10;
                h= ConfigLibs.SCREENWIDTH * 8 / 10 * bitmap.getHeight() / bitmap.getWidth();
            } else{
                h = maxStretch;
                w = bitmap.getWidth() * maxStretch / bitmap.getHeight() ;
            }

            Bitmap bmScaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            mImageViewFilter.getLayoutParams().width = w;
            mImageViewFilter.getLayoutParams().height = h;
            mImageViewFilter.setImage(bmScaled);
        }
        /**
         * Any error from building or applying the filter is printed, and the preview keeps its
         * previous filter.
         */
        private void updateFilter (GPUImageView mImageViewFilter, int pos) {
            try {
                InstaFilter f = FilterHelper.getFilter(CollageActivity.this, pos);
                if (f != null)
                    mImageViewFilter.setFilter(f);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void setBlurRect(float selW, float selH) {
            float ratio = mulX / mulY;
            float ratio1 = selW / selH;
            float cw = 1, ch = 1;
            if (ratio1 > ratio) {
                ch = selH;
                cw = ch * ratio;
            } else {
                cw = selW;
                ch = cw / ratio;
            }
            int left = (int) (selW - cw) / 2;
            int top = (int) (selH - ch) / 2;
            blurRectSrc.set(left, top, left + (int) cw, top + (int) ch);
        }

        /**
         * Picks the largest centred crop of the blur image with the ratio mulX:mulY. Example: a
         * 900 by 600 image at 16:9 needs a height of 9 * 900 / 16 = 506.25, which fits, so the
         * crop is 900 wide starting at top 46; at 1:1 the crop is 600 by 600 starting at left 150.
         */
        private void setBlurRect2(float selW, float selH) {
            float cw = 1, ch = 1;
            if (mulY * selW / mulX < selH) {
                ch = mulY * selW / mulX;
                cw = selW;
            } else {
                ch = selH;
                cw = mulX * selH / mulY;
            }
            int left = (int) (selW - cw) / 2;
            int top = (int) (selH - ch) / 2;
            blurRectSrc.set(left, top, left + (int) cw, top + (int) ch);
        }

        /**
         * Wraps out-of-range indexes, sending values past the end to 0 and values below 0 to the
         * last layout. Radius and padding are then reapplied, since they are set per layout.
         */
        private void setCurrentCollageIndex(int index) {
            currentCollageIndex = index;
            if (currentCollageIndex >= shapeLayoutList.size()) {
                currentCollageIndex = 0;
            }
            if (currentCollageIndex < 0) {
                currentCollageIndex = shapeLayoutList.size() - 1;
            }
            setCornerRadius(cornerRadius);
            setPathPadding(paddingDistance);
        }

        public void setFrame(int resId) {
            if (frameRect == null) {
                frameRect = new RectF(0, 0, screenWidth, screenWidth);
            }
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
                frameBitmap = null;
            }
            if (resId != 0) {
                postInvalidate();
            }
        }

        private void setMatrixCenterEx(Matrix m, float sw, float sh) {
            m.reset();
            float vw = mainWidth*xscale, vh = mainWidth*yscale;
            float s = Math.max(vw / sw, vh / sh);
            float tx = offsetX + (vw - s * sw) / 2f;
            float ty = offsetY + (vh - s * sh) / 2f;
            m.postScale(s, s);
            m.postTranslate(tx, ty);
        }

        /**
         * PATTERN_SENTINEL clears the shader back to plain white; any other position draws the
         * bitmap through a BitmapShader in clamp mode, so past its edges the edge pixels stretch
         * outward. The shader has no local matrix, so the bitmap is anchored at the canvas origin,
         * not at the drawing area's corner.
         */
        private void setPatternPaint(int pos, Bitmap patternBitmap) {
            if (patternPaint == null) {
                patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                patternPaint.setColor(Color.WHITE);
            }

            if (pos == PATTERN_SENTINEL) {
                patternPaint.setShader(null);
                patternPaint.setColor(Color.WHITE);
            } else {
                this.patternBitmap = patternBitmap;
                patternPaint.setShader(
                        new BitmapShader(this.patternBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            postInvalidate();
        }

        /**
         * Replaces any pattern with a solid colour.
         */
        private void setPatternPaintColor(int color) {
            if (patternPaint == null) {
                patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            patternPaint.setShader(null);
            patternPaint.setColor(color);
            postInvalidate();
        }

        /**
         * Minimum of Shape.smallestDistance over the array; the first element is read before the
         * loop, so the array must not be empty.
         */
        public float smallestDistance(Shape[] array) {
            float scDist = array[0].smallestDistance();
            for (int i = 0; i < array.length; i++) {
                float newDist = array[i].smallestDistance();
                if (newDist < scDist) {
                    scDist = newDist;
                }
            }
            return scDist;
        }

        /**
         * Sets SELECT state so the main menu returns and the tool strip goes away, then clears
         * shapeIndex.
         */
        void unselectShapes() {
            currentState = MenuState.SELECT;
            showHideItemTools();
            shapeIndex = -1;
            postInvalidate();
        }

        /**
         * Renders the current layout into a new bitmap and writes it as a PNG. The output is the
         * collage size times the whole number of times it fits in the size from maxSizeForSave.
         * Example: a 1080 by 1080 collage and a target of 2200 give a scale of 2 and a 2160 by
         * 2160 image; a target of 1500 gives a scale of 1.
         */
        private String saveBitmap(int mainWidth, int mainHeight) {
            int collageWidth = (int) (mainWidth * xscale);
            int collageHeight = (int) (mainWidth * yscale);
            int targetWidth = UtilityBitmap.maxSizeForSave(CollageActivity.this, UPPER_SIZE_FOR_LOAD);
            int scale = targetWidth / Math.max(collageWidth, collageHeight);
            int outputWidth = scale * collageWidth;
            int outputHeight = scale * collageHeight;

            outputWidth = outputWidth > 0 ? outputWidth : collageWidth;
            outputHeight = outputHeight > 0 ? outputHeight : collageHeight;
            Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ShapeLayout shapeLayout = shapeLayoutList.get(currentCollageIndex);
            Matrix matrix = new Matrix();
            matrix.reset();

            matrix.preScale(scale, scale);
            canvas.setMatrix(matrix);


            // The background is drawn in collage coordinates under the output scale, starting at
            // the origin instead of the screen offsets.
            if (backgroundMode == BACKGROUND_PATTERN) {
                canvas.drawRect(0, 0, collageWidth, collageHeight, patternPaint);
            }

            RectF backgroundRectF = null;
            if (blurBitmap != null && !blurBitmap.isRecycled() && (backgroundMode == 1 || backgroundMode == BACKGROUND_CASCADE)) {
                if (backgroundMode == BACKGROUND_CASCADE) {
                    // The saved cascade spreads over a quarter of the collage size. Example: 1080
                    // wide with four copies gives a step of 1080 / 4 / 5 = 54.
                    float xstep = (collageWidth) / 4 / (cascadeNumber + 1);
                    float ystep = (collageHeight ) / 4 / (cascadeNumber + 1);
                    for (int k = 0; k < cascadeNumber; k++) {
                        int kk = k + 1;
                        cascadeRectArray[k].set(kk * xstep, kk * ystep, collageWidth - kk
                                * xstep, collageHeight - kk * ystep);
                    }
                }

                backgroundRectF = new RectF(0, 0,  collageWidth,  collageHeight);
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    canvas.drawBitmap(blurBitmap, blurRectSrc, backgroundRectF, paint);
                }

                if (backgroundMode == BACKGROUND_CASCADE) {
                    for (int k = 0; k < cascadeNumber; k++) {
                        if (blurBitmap != null && !blurBitmap.isRecycled()) {
                            canvas.drawBitmap(blurBitmap, blurRectSrc, cascadeRectArray[k], paint);
                        }
                    }
                }
            }

            // For the shapes, the size scale is added about the output centre and the screen
            // offsets are subtracted first, so shapes placed at screen positions land at the image
            // origin.
            matrix.postScale(sizeScale, sizeScale, outputWidth/2, outputHeight/2);
            matrix.preTranslate(-offsetX, -offsetY);
            canvas.setMatrix(matrix);

            // The layer is made large enough to cover the shapes after the size scale.
            int sc = canvas.saveLayer(-mainWidth / sizeScale, -mainHeight / sizeScale, offsetX +
                    mainWidth / sizeScale, offsetY + mainHeight / sizeScale,
                    null, Canvas.ALL_SAVE_FLAG);

            for (int j = 0; j < shapeLayout.shapeArr.length; j++) {
                boolean shouldClear = false;
                if (j == shapeLayout.getClearIndex()) {
                    shouldClear = true;
                }
                if(isScrapBook){
                    shapeLayout.shapeArr[j].drawShapeForScrapBook(canvas, outputWidth, outputHeight, false);
                } else {
                    shapeLayout.shapeArr[j].drawShape(canvas, outputWidth,
                            outputHeight, sc, shouldClear);
                }
            }
            // Stickers are captured by drawing the whole main container into a bitmap, which is
            // then painted with the current matrix.
            if(rlMainSticker != null && rlMainSticker.getChildCount() != 0) {
                Bitmap bitmap1 = Bitmap.createBitmap(mMainView.getWidth(), mMainView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvasTmp = new Canvas(bitmap1);
                mMainView.draw(canvasTmp);
                if(!bitmap1.isRecycled()) {
                    canvas.drawBitmap(bitmap1, 0, 0, null);

                }
            }
            canvas.restoreToCount(sc);

            // The name carries the current time in milliseconds, so each save writes a new file
            // under the external storage folder.
            String filePath = Environment.getExternalStorageDirectory() + Config.PATH_FOLDER + "/" + Config
                    .FILE_NAME_PREFIX + System.currentTimeMillis() + ".png";
            try {
                new File(filePath).getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(new File(filePath));
                try {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                } finally {
                    os.close();
                }
            } catch (IOException e) {

                Log.e(TAG, e.getMessage());
                // An empty path tells the caller that the write failed.
                filePath = "";
            }
            bitmap.recycle();
            return filePath;
        }

        /**
         * Two-finger rotation for scrapbook mode: each event turns the selected shape by the
         * change in angle since the previous event.
         */
        RotationGestureDetector.OnRotationGestureListener rotateListener = new RotationGestureDetector
                .OnRotationGestureListener() {

            @Override
            public void onRotation(RotationGestureDetector rotationDetector) {

                if (shapeIndex >= 0) {
                    float angle = rotationDetector.getAngle();
                    scaleShape = shapeLayoutList.get(currentCollageIndex).shapeArr[shapeIndex];
                    scaleShape.bitmapMatrixRotate(finalAngle - angle);
                    finalAngle = angle;
                    invalidate();
                    requestLayout();
                }
            }
        };
    }

    /*
     *  layout dialog
     */
    private void buildDialogPattern() {
        // Tab icons come from ConfigPattern.PATTERN_ICONS, while the chosen pattern is loaded from the
        // asset "ideal" plus the 1-based tab position. The two lists must therefore stay in the
        // same order.
        dialogPattern = new MaterialDialog.Builder(CollageActivity.this).title("Background")
                .titleColor(ContextCompat.getColor(CollageActivity.this, R.color.black))
                .customView(R.layout.layout_emoticon, false).negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();

        // Pattern tabs are square heightMenu icons placed in the dialog's tabsEmoticon strip.
        View viewEmoticon = dialogPattern.getCustomView();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = heightMenu;
        lp.width = heightMenu;
        lp.setMargins(5, 5, 5, 5);


        TabLayout tabLayout = (TabLayout) viewEmoticon.findViewById(R.id.tabsEmoticon);

        for (int itemIcon :ConfigPattern.PATTERN_ICONS) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            View vItem = View.inflate(CollageActivity.this, R.layout.custom_tab_style1, null);
            RelativeLayout mainIcon = (RelativeLayout) vItem.findViewById(R.id.tab);
            mainIcon.setLayoutParams(lp);

            ImageView tab1 = new ImageView(CollageActivity.this);
            tab1.setImageResource(itemIcon);
            mainIcon.addView(tab1);
            tabItem.setCustomView(vItem);
            tabLayout.addTab(tabItem); //Add the tab at the end of the TabLayout
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pattern is copied to the shared temp file, then decoded and applied by
                // getBitmapFromFileResource.
                getBitmapFromFileResource(copyFileFromAssets(Config.PATTERN,"ideal"+(tab.getPosition()+1)));
                dialogPattern.dismiss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private String copyFile(int idIcon) {
        Resources resources = getResources();
        String outFileName = "";
        try {

            InputStream in = resources.openRawResource(idIcon);
            outFileName = "/data/data/" + getPackageName() + "/temp.png";
            OutputStream out = new FileOutputStream(outFileName);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            } finally {
                in.close();
                out.close();
            }

        } catch (Exception e2) {
            Log.e("tag", e2.getMessage());
        }
        return outFileName;

    }


    /**
     * Decodes the copied pattern, scales it with the screen width as the target, switches to
     * pattern mode and installs it as the pattern shader. Position 0 is not PATTERN_SENTINEL, so
     * the shader branch is taken.
     */
    private void getBitmapFromFileResource(String pathFile) {
        File imgFile = new File(pathFile);


        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
        bitmap = scaleBitmap(bitmap, ConfigLibs.SCREENWIDTH);

        setBackgroundMode();
        collageView.setPatternPaint(0, bitmap);
        dialogPattern.dismiss();

    }

    /*
     *  layout crop
     */
    private void showDialogCrop() {
        // Crops the original photo at shapeIndex; OK puts the cropped bitmap into the selected
        // shape of the current layout, passing isScrapBook as setBitmap's second argument.
        MaterialDialog dialog = new MaterialDialog.Builder(CollageActivity.this).title(R.string
                .strCrop)
                .titleColor(ContextCompat.getColor(CollageActivity.this, R.color.black))
                .customView(R.layout.layout_cropview1, false)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        bitmapTmp = cropImageView.getCroppedImage();
                        collageView.shapeLayoutList.get(collageView.currentCollageIndex).shapeArr[shapeIndex].setBitmap(bitmapTmp, isScrapBook);
                        collageView.invalidate();
                    }
                })
                .show();

        View viewCrop = dialog.getCustomView();
        if (viewCrop != null) {
            cropImageView = (CropImageView) viewCrop.findViewById(R.id.cropImageView);
            cropImageView.setImageBitmap(mBitmapList[shapeIndex]);

        }
    }

    /**
     * Handles the blur photo pick and the change-image result. Every path except a successful
     * image change ends by logging and passing the result to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // If loading fails, bitmapBackground keeps its previous value. When that value is
                // null, setBlurBitmap shows the load-failure toast.
                case REQUEST_PICK_PHOTO:
                    // background image for the blur
                    try {
                        bitmapBackground = android.provider.MediaStore.Images.Media.getBitmap
                                (getContentResolver(), data.getData());
                    } catch (IOException ex) {
                        Log.e(TAG, ex.getMessage());
                    }
                    collageView.setBlurBitmap(progressBlur, false);
                    break;
                case 300:

                    if (data != null && (data.getStringExtra("path")) != null) {
                        // The replacement is sampled to the display size and stored in mBitmapList
                        // and in every layout's shape at shapeIndex, so all variants show it.
                        replacementBitmap = collage_fetchImage.loadSampledBitmap(CollageActivity.this, displaySize.x, displaySize.y, true, null, data.getStringExtra("path"));
                        mBitmapList[shapeIndex] = replacementBitmap;

                        for(int i = 0; i < collageView.shapeLayoutList.size(); i++) {
                            collageView.shapeLayoutList.get(i).shapeArr[shapeIndex].setBitmap(replacementBitmap,false);
                        }
                        collageView.unselectShapes();
                        return;
                    }
                    break;
            }
        }
        Log.e(TAG, "RESULT_CANLCE");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a filtered copy at one third of the size and recycles the input, so callers must
     * pass a bitmap they own. Example: 3000 by 2000 becomes about 1000 by 667.
     */
    protected Bitmap getScaleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            float ratio = 1f / 3f;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                    .getHeight(), matrix, true);
            bitmap.recycle();
            return bmp;
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Bitmap blurRenderScript(Bitmap bitmap, int radius) {
        //Create renderscript
        RenderScript rs = RenderScript.create(this);
        //Create allocation from Bitmap
        Allocation allocation = Allocation.createFromBitmap(rs, bitmap);
        //Create script to make blur effect
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, allocation.getElement());
        scriptIntrinsicBlur.setInput(allocation);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(allocation);
        //Copy the output back to the bitmap
        allocation.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    /**
     * A mutable copy, so getScaleBitmap can recycle it while bitmapBackground stays available for
     * the next blur.
     */
    protected Bitmap getNewBitmapBackground() {
        return bitmapBackground == null ? null : bitmapBackground.copy(bitmapBackground.getConfig
                (), true);
    }

    /**
     * Counts the photo ids in the extras; a missing array counts as one photo.
     */
    private int getCollageSize(Bundle bundle) {
        long[] photoIdList = bundle.getLongArray(GalleryActivity.GALLERY_PHOTO_ID_LIST);
        return photoIdList == null ? 1 : photoIdList.length;
    }


    /**
     * Fills the background tab strip with the same pattern icons as the pattern dialog, in the
     * same order.
     */
    public void addBackground() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = heightMenu;
        lp.width = heightMenu;
        lp.setMargins(5, 5, 5, 5);

        for (int i = 0; i < ConfigPattern.PATTERN_ICONS.length; i++) {
            TabLayout.Tab tabItem = tabsBackground.newTab();
            View vItem = View.inflate(CollageActivity.this, R.layout.custom_tab_style1, null);
            RelativeLayout mainIcon = (RelativeLayout) vItem.findViewById(R.id.tab);
            mainIcon.setLayoutParams(lp);

            ImageView tab1 = new ImageView(CollageActivity.this);
            tab1.setImageResource(ConfigPattern.PATTERN_ICONS[i]);
            mainIcon.addView(tab1);
            tabItem.setCustomView(vItem);
            tabsBackground.addTab(tabItem); //Add the tab at the end of the TabLayout
        }
    }


}
