/*
 * Shows a full-screen sticker picker with eight category grids and a side panel of category
 * buttons that slides in and out. onCreate clears the static Utils.sticker_bitmap collection,
 * sizes the panel from the screen width, looks up every view and fills the animal grid at once.
 * Each of the other seven categories decodes its drawables into a bitmap list and gets its own
 * CustomAdapter the first time its button is tapped, guarded by a per-category boolean. All taps
 * go through the one onClick, which shows the chosen grid, hides the other seven and slides the
 * panel out. The activity finishes with result code 5 from the done button when
 * Utils.sticker_bitmap is not empty, or with 20 from close or back.
 */
package com.valrivex.mycollagemaker.Collage.Sticker.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

/**
 * Registered as the click listener for eleven views: the eight category layouts plus img_menu,
 * img_done and img_close, all told apart by id in onClick.
 */
public class Add_Sticker_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Filled from the display metrics in onCreate; screenWidth sets the width of the navigation
     * panel.
     */
    private int screenWidth,screenHeight;

    /**
     * Side panel that starts INVISIBLE, is slid in by right_animation and slid out by
     * left_animation.
     */
    private RelativeLayout navigation_layout;
    /**
     * Tap targets for the eight categories; flags_layout is the only plural name, while its grid,
     * list and array use flag_.
     */
    RelativeLayout animal_layout,emoji_layout,face_layout,gesture_layout,heart_layout,symbol_layout,flags_layout,food_layout;
    /**
     * One grid per category; every category branch of onClick sets its own grid VISIBLE and the
     * other seven GONE.
     */
    private GridView animal_grid,emoji_grid,face_grid,gesture_grid,heart_grid,symbol_grid,flag_grid,food_grid;

    RelativeLayout main_layout;
    /**
     * img_menu toggles the side panel, while img_done and img_close both end the activity with
     * different result codes.
     */
    ImageView img_menu, img_close, img_done;

    /**
     * Holds the adapter created most recently; it is replaced on each first visit to a category
     * and notified on later visits.
     */
    private CustomAdapter customAdapter;

    /**
     * Overwritten by every call to right_animation or left_animation, each of which loads a fresh
     * instance.
     */
    private Animation slideAnimation;

    /**
     * Decoded bitmaps for each category, filled once on the first visit and kept while the
     * activity lives; each list is cleared before it is filled so entries are never doubled.
     */
    ArrayList<Bitmap> animal_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> emoji_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> face_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> gesture_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> heart_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> symbol_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> flag_bitmaps = new ArrayList<>();
    ArrayList<Bitmap> food_bitmaps = new ArrayList<>();
    /**
     * 0 when the panel counts as hidden, 1 after img_menu has slid it in; category taps set it
     * back to 0 because they also slide the panel out.
     */
    int flag=0;

    /**
     * Drawable ids, 30 here; the loaders decode indices 0 through 28, so every array must hold at
     * least 29 entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] animal_stickers = {R.drawable.animal_1,R.drawable.animal_2,R.drawable.animal_3,R.drawable.animal_4,R.drawable.animal_5,
            R.drawable.animal_6,R.drawable.animal_7,R.drawable.animal_8,R.drawable.animal_9,R.drawable.animal_10,R.drawable.animal_11,
            R.drawable.animal_12,R.drawable.animal_13,R.drawable.animal_14,R.drawable.animal_15,R.drawable.animal_16,R.drawable.animal_17,
            R.drawable.animal_18,R.drawable.animal_19,R.drawable.animal_20,R.drawable.animal_21,R.drawable.animal_22,R.drawable.animal_23,
            R.drawable.animal_24,R.drawable.animal_25,R.drawable.animal_26,R.drawable.animal_27,R.drawable.animal_28,R.drawable.animal_29,
            R.drawable.animal_30};

    /**
     * Emoji drawables, 29 entries, decoded on the first emoji tap.
     */
    private int[] emoji_stickers = {R.drawable.emoji_1,R.drawable.emoji_2,R.drawable.emoji_3,R.drawable.emoji_4,R.drawable.emoji_5,
            R.drawable.emoji_6,R.drawable.emoji_7,R.drawable.emoji_8,R.drawable.emoji_9,R.drawable.emoji_10,R.drawable.emoji_11,
            R.drawable.emoji_12,R.drawable.emoji_13,R.drawable.emoji_14,R.drawable.emoji_15,R.drawable.emoji_16,R.drawable.emoji_17,
            R.drawable.emoji_18,R.drawable.emoji_19,R.drawable.emoji_20,R.drawable.emoji_21,R.drawable.emoji_22,R.drawable.emoji_23,
            R.drawable.emoji_24,R.drawable.emoji_25,R.drawable.emoji_26,R.drawable.emoji_27,R.drawable.emoji_28,R.drawable.emoji_29};

    /**
     * Face drawables, 29 entries, decoded on the first face tap.
     */
    private int[] face_stickers = {R.drawable.face_1,R.drawable.face_2,R.drawable.face_3,R.drawable.face_4,R.drawable.face_5,
            R.drawable.face_6,R.drawable.face_7,R.drawable.face_8,R.drawable.face_9,R.drawable.face_10,R.drawable.face_11,
            R.drawable.face_12,R.drawable.face_13,R.drawable.face_14,R.drawable.face_15,R.drawable.face_16,R.drawable.face_17,
            R.drawable.face_18,R.drawable.face_19,R.drawable.face_20,R.drawable.face_21,R.drawable.face_22,R.drawable.face_23,
            R.drawable.face_24,R.drawable.face_25,R.drawable.face_26,R.drawable.face_27,R.drawable.face_28,R.drawable.face_29};

    /**
     * Gesture drawables, 29 entries, decoded on the first gesture tap.
     */
    private int[] gesture_stickers = {R.drawable.gesture_1,R.drawable.gesture_2,R.drawable.gesture_3,R.drawable.gesture_4,R.drawable.gesture_5,
            R.drawable.gesture_6,R.drawable.gesture_7,R.drawable.gesture_8,R.drawable.gesture_9,R.drawable.gesture_10,R.drawable.gesture_11,
            R.drawable.gesture_12,R.drawable.gesture_13,R.drawable.gesture_14,R.drawable.gesture_15,R.drawable.gesture_16,R.drawable.gesture_17,
            R.drawable.gesture_18,R.drawable.gesture_19,R.drawable.gesture_20,R.drawable.gesture_21,R.drawable.gesture_22,R.drawable.gesture_23,
            R.drawable.gesture_24,R.drawable.gesture_25,R.drawable.gesture_26,R.drawable.gesture_27,R.drawable.gesture_28,R.drawable.gesture_29};

    /**
     * Heart drawables, 30 entries, decoded on the first heart tap.
     */
    private int[] heart_stickers = {R.drawable.heart_1,R.drawable.heart_2,R.drawable.heart_3,R.drawable.heart_4,R.drawable.heart_5,
            R.drawable.heart_6,R.drawable.heart_7,R.drawable.heart_8,R.drawable.heart_9,R.drawable.heart_10,R.drawable.heart_11,
            R.drawable.heart_12,R.drawable.heart_13,R.drawable.heart_14,R.drawable.heart_15,R.drawable.heart_16,R.drawable.heart_17,
            R.drawable.heart_18,R.drawable.heart_19,R.drawable.heart_20,R.drawable.heart_21,R.drawable.heart_22,R.drawable.heart_23,
            R.drawable.heart_24,R.drawable.heart_25,R.drawable.heart_26,R.drawable.heart_27,R.drawable.heart_28,R.drawable.heart_29,
            R.drawable.heart_30};

    /**
     * Symbol drawables, 29 entries, decoded on the first symbol tap.
     */
    private int[] symbol_stickers = {R.drawable.symbol_1,R.drawable.symbol_2,R.drawable.symbol_3,R.drawable.symbol_4,R.drawable.symbol_5,
            R.drawable.symbol_6,R.drawable.symbol_7,R.drawable.symbol_8,R.drawable.symbol_9,R.drawable.symbol_10,R.drawable.symbol_11,
            R.drawable.symbol_12,R.drawable.symbol_13,R.drawable.symbol_14,R.drawable.symbol_15,R.drawable.symbol_16,R.drawable.symbol_17,
            R.drawable.symbol_18,R.drawable.symbol_19,R.drawable.symbol_20,R.drawable.symbol_21,R.drawable.symbol_22,R.drawable.symbol_23,
            R.drawable.symbol_24,R.drawable.symbol_25,R.drawable.symbol_26,R.drawable.symbol_27,R.drawable.symbol_28,R.drawable.symbol_29};

    /**
     * Flag drawables, 30 entries, decoded on the first tap on flags_layout.
     */
    private int[] flag_stickers = {R.drawable.flag_1,R.drawable.flag_2,R.drawable.flag_3,R.drawable.flag_4,R.drawable.flag_5,
            R.drawable.flag_6,R.drawable.flag_7,R.drawable.flag_8,R.drawable.flag_9,R.drawable.flag_10,R.drawable.flag_11,
            R.drawable.flag_12,R.drawable.flag_13,R.drawable.flag_14,R.drawable.flag_15,R.drawable.flag_16,R.drawable.flag_17,
            R.drawable.flag_18,R.drawable.flag_19,R.drawable.flag_20,R.drawable.flag_21,R.drawable.flag_22,R.drawable.flag_23,
            R.drawable.flag_24,R.drawable.flag_25,R.drawable.flag_26,R.drawable.flag_27,R.drawable.flag_28,R.drawable.flag_29,
            R.drawable.flag_30};

    /**
     * Food drawables, 29 entries, decoded on the first food tap.
     */
    private int[] food_stickers = {R.drawable.food_1,R.drawable.food_2,R.drawable.food_3,R.drawable.food_4,R.drawable.food_5,
            R.drawable.food_6,R.drawable.food_7,R.drawable.food_8,R.drawable.food_9,R.drawable.food_10,R.drawable.food_11,
            R.drawable.food_12,R.drawable.food_13,R.drawable.food_14,R.drawable.food_15,R.drawable.food_16,R.drawable.food_17,
            R.drawable.food_18,R.drawable.food_19,R.drawable.food_20,R.drawable.food_21,R.drawable.food_22,R.drawable.food_23,
            R.drawable.food_24,R.drawable.food_25,R.drawable.food_26,R.drawable.food_27,R.drawable.food_28,R.drawable.food_29};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar, so the display metrics read below match the whole
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_sticker);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions with a single flag replaces every option bit, which leaves only the
        // custom view shown, the same outcome as the three setters above.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.custome_actionbar_view1,null));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Stickers");

        // The selection collection is static and shared, so it is emptied here to make sure the
        // done check sees nothing left over from an earlier visit.
        Utils.sticker_bitmap.clear();

        // Read before initialize_layout, which uses screenWidth; if called earlier, the width
        // would still be 0 and the panel would be sized to 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        // Order matters: the panel needs screenWidth, and the grids must be found before the
        // animal adapter below is attached.
        initialize_layout();
        initialize_button();

        initialize_grid_view();

        // The animal category is filled here instead of in onClick, because its first-visit branch
        // in onClick does not decode anything.
        animal_bitmaps.clear();
        for(int i=0;i<29;i++){
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),animal_stickers[i]);
            animal_bitmaps.add(bitmap);
        }

        // Gives the animal grid content at start, so the first animal tap only needs to toggle
        // visibility.
        customAdapter = new CustomAdapter(Add_Sticker_Activity.this,animal_bitmaps);
        animal_grid.setAdapter(customAdapter);
    }

    /**
     * Looks up all eight grids; onClick uses them without null checks, so it relies on this having
     * run.
     */
    private void initialize_grid_view(){

        animal_grid = findViewById(R.id.animal_grid);
        emoji_grid = findViewById(R.id.emoji_grid);
        face_grid = findViewById(R.id.face_grid);
        gesture_grid = findViewById(R.id.gesture_grid);
        heart_grid = findViewById(R.id.heart_grid);
        symbol_grid = findViewById(R.id.symbol_grid);
        flag_grid = findViewById(R.id.flag_grid);
        food_grid = findViewById(R.id.food_grid);

    }

    /**
     * Sets the panel to three quarters of the screen width using integer division; for example
     * 1080 gives 1080 - 270 = 810 pixels, and 1081 gives 1081 - 270 = 811.
     */
    private void initialize_layout(){
        main_layout = findViewById(R.id.main_layout);
        navigation_layout = findViewById(R.id.navigation_layout);
        navigation_layout.getLayoutParams().width = screenWidth-(screenWidth/4);
        // An alpha of 120 out of 255 makes the panel background about 47 percent opaque.
        navigation_layout.getBackground().setAlpha(120);
        // The panel stays hidden until img_menu runs right_animation.
        navigation_layout.setVisibility(View.INVISIBLE);

        animal_layout = findViewById(R.id.animal_layout);
        // Each category layout shares this activity as its listener; onClick tells them apart by
        // view id.
        animal_layout.setOnClickListener(this);
        emoji_layout = findViewById(R.id.emoji_layout);
        emoji_layout.setOnClickListener(this);
        face_layout = findViewById(R.id.face_layout);
        face_layout.setOnClickListener(this);
        gesture_layout = findViewById(R.id.gesture_layout);
        gesture_layout.setOnClickListener(this);
        heart_layout = findViewById(R.id.heart_layout);
        heart_layout.setOnClickListener(this);
        symbol_layout = findViewById(R.id.symbol_layout);
        symbol_layout.setOnClickListener(this);
        flags_layout = findViewById(R.id.flags_layout);
        flags_layout.setOnClickListener(this);
        food_layout = findViewById(R.id.food_layout);
        food_layout.setOnClickListener(this);
    }
    /**
     * Finds the three action buttons; their handling is the last three cases of onClick.
     */
    private void initialize_button(){
        img_menu = findViewById(R.id.img_menu);
        img_menu.setOnClickListener(this);
        img_done = findViewById(R.id.img_done);
        img_done.setOnClickListener(this);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
    }

    /**
     * Slides the panel in over 500 ms, with the duration set after the start call; the panel
     * becomes VISIBLE only when the animation begins, so it does not flash in place first.
     */
    private void right_animation(){

        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_to_right);
        navigation_layout.startAnimation(slideAnimation);
        slideAnimation.setDuration(500);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                navigation_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Back returns the same result code 20 as the close button, so the caller sees both exits
     * alike.
     */
    @Override
    public void onBackPressed() {
        this.setResult(20);
        finish();
        super.onBackPressed();
    }

    /**
     * Slides the panel out over 1000 ms and hides it only when the animation ends, so it stays on
     * screen while it moves; if the panel is already invisible, the end callback just leaves it
     * invisible.
     */
    private void left_animation(){
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
        navigation_layout.startAnimation(slideAnimation);
        slideAnimation.setDuration(1000);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this, the panel would jump back to its laid-out spot after the
                // animation, because a view animation does not move the view itself.
                navigation_layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * First-visit guards: true means that category's bitmaps and adapter have not been set up yet;
     * each is set to false after its first tap and never reset.
     */
    private boolean animal_click = true;
    private boolean emoji_click = true;
    private boolean face_click = true;
    private boolean gesture_click = true;
    private boolean heart_click = true;
    private boolean symbol_click = true;
    private boolean flag_click = true;
    private boolean food_click = true;

    /**
     * Each category case shows its grid, hides the other seven, and either builds the adapter on
     * the first visit or notifies customAdapter later, then slides the panel out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.animal_layout:
                Log.e("msg","msg");
                // The panel is slid out below, so flag is reset to 0 so that the next img_menu tap
                // slides it in again.
                flag = 0;
                // Animal's first visit does no decoding, because onCreate already filled the list
                // and attached the adapter; it only clears the guard.
                if (animal_click){
                    animal_grid.setVisibility(View.VISIBLE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    animal_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.VISIBLE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    // customAdapter is set in onCreate, so it is already non-null when any
                    // category is tapped.
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }

                break;

            case R.id.emoji_layout:
                flag = 0;
                Log.e("msg","msg");
                // First emoji visit: decodes 29 bitmaps, attaches a new adapter to the emoji grid
                // and stores it in customAdapter.
                if (emoji_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.VISIBLE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    emoji_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),emoji_stickers[i]);
                        emoji_bitmaps.add(bitmap);
                    }

                    // The earlier adapter stays attached to its own grid; only the field now
                    // points at the emoji one.
                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this, emoji_bitmaps);
                    emoji_grid.setAdapter(customAdapter);

                    emoji_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.VISIBLE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }

                break;
            case R.id.face_layout:
                flag = 0;
                Log.e("msg","msg");
                // First face visit builds the face list and adapter in the same way as the emoji
                // case.
                if (face_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.VISIBLE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    face_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),face_stickers[i]);
                        face_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this,face_bitmaps);
                    face_grid.setAdapter(customAdapter);
                    face_click = false;
                    left_animation();
                }else {

                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.VISIBLE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }


                break;
            case R.id.gesture_layout:
                Log.e("msg","msg");
                flag = 0;
                // First gesture visit builds the gesture list and adapter.
                if (gesture_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.VISIBLE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    gesture_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),gesture_stickers[i]);
                        gesture_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this, gesture_bitmaps);
                    gesture_grid.setAdapter(customAdapter);

                    gesture_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.VISIBLE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }
                break;
            case R.id.heart_layout:
                Log.e("msg","msg");
                flag = 0;
                // First heart visit builds the heart list and adapter from indices 0 through 28.
                if (heart_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.VISIBLE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    heart_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),heart_stickers[i]);
                        heart_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this,heart_bitmaps);
                    heart_grid.setAdapter(customAdapter);
                    heart_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.VISIBLE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }
                break;
            case R.id.symbol_layout:
                Log.e("msg","msg");
                flag = 0;
                // First symbol visit builds the symbol list and adapter.
                if (symbol_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.VISIBLE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    symbol_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),symbol_stickers[i]);
                        symbol_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this,symbol_bitmaps);
                    symbol_grid.setAdapter(customAdapter);

                    symbol_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.VISIBLE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }
                break;
            case R.id.flags_layout:
                Log.e("msg","msg");
                flag = 0;
                // First flags visit builds the flag list and adapter from indices 0 through 28.
                if (flag_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.VISIBLE);
                    food_grid.setVisibility(View.GONE);
                    flag_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),flag_stickers[i]);
                        flag_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this,flag_bitmaps);
                    flag_grid.setAdapter(customAdapter);

                    flag_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.VISIBLE);
                    food_grid.setVisibility(View.GONE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }
                break;
            case R.id.food_layout:
                flag = 0;
                Log.e("msg","msg");
                // First food visit builds the food list and adapter.
                if (food_click){
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.VISIBLE);
                    food_bitmaps.clear();
                    for (int i =0;i<29;i++){
                        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),food_stickers[i]);
                        food_bitmaps.add(bitmap);
                    }

                    customAdapter = new CustomAdapter(Add_Sticker_Activity.this,food_bitmaps);
                    food_grid.setAdapter(customAdapter);

                    food_click = false;
                    left_animation();
                }else {
                    animal_grid.setVisibility(View.GONE);
                    emoji_grid.setVisibility(View.GONE);
                    face_grid.setVisibility(View.GONE);
                    gesture_grid.setVisibility(View.GONE);
                    heart_grid.setVisibility(View.GONE);
                    symbol_grid.setVisibility(View.GONE);
                    flag_grid.setVisibility(View.GONE);
                    food_grid.setVisibility(View.VISIBLE);
                    if (customAdapter!=null){
                        customAdapter.notifyDataSetChanged();
                    }
                    left_animation();
                }
                break;

            // Done succeeds only if the shared selection holds at least one entry; otherwise a
            // toast asks for a choice and the activity stays open.
            case R.id.img_done:
                if (Utils.sticker_bitmap.isEmpty()){
                    Toast.makeText(getApplicationContext(),"please select at least one",Toast.LENGTH_LONG).show();

                }else {
                    // Result code 5 is set before finish, so the caller can tell this exit apart
                    // from the 20 used by close and back.
                    this.setResult(5);
                    finish();
                }
                break;
            // Toggles the panel: with flag at 0 it slides in and flag becomes 1; the next tap
            // slides it out and returns flag to 0.
            case R.id.img_menu:
                if (flag == 0){
                    right_animation();
                    flag = 1;
                }else{
                    left_animation();
                    flag = 0;
                }

                break;
            // Close leaves without checking the selection and returns the same code 20 as back.
            case R.id.img_close:
                this.setResult(20);
                finish();
                break;
        }
    }
}
