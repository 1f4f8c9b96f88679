/*
 * Free-collage editor built on one StickerView. onCreate wires the toolbar and tabs and shows the
 * colour grid first. It defers adding the selected photos until the canvas is laid out. Three
 * adapters share toolGrid, and onItemClick chooses its action from the adapter currently set:
 * colour, shadow background or font. The background tab swaps in a horizontal RecyclerView
 * instead. addText and saveCollage both draw a view into a fresh bitmap, one to make a text
 * sticker and one to save the whole canvas.
 */
package com.valrivex.mycollagemaker.Freecollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.mycollagemaker.Collage.Adapter.Custom_Adapter;
import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_loadImage;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

/**
 * Free collage: each photo picked in Collage_ImageSelect_Activity (Utils.selImages) is a sticker
 * that the user moves, scales and rotates on one canvas. The tabs below pick the canvas colour,
 * background or texture, and the font of a text that is added as one more sticker. Done saves the
 * canvas as a PNG and opens Share_Activity with status "2".
 */
public class Free_Collage_Activity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    StickerView stickerView;
    EditText textEditText;
    GridView toolGrid;
    RecyclerView bgRecycler;
    /**
     * Parsed with Color.parseColor on each click, so every entry must be a valid colour string.
     */
    String[] colorCodes = collage_loadImage.backgroundColors;
    /**
     * Background drawables, indexed by the RecyclerView position of the clicked item.
     */
    int[] bgItems = {R.drawable.free_bg1, R.drawable.free_bg2, R.drawable.free_bg3};
    /**
     * Shadow backgrounds, indexed by the grid position when GridShadowAdapter is active.
     */
    int[] shadowItems = {R.drawable.free_shadow1, R.drawable.free_shadow2, R.drawable.free_shadow3};
    /**
     * Six fonts, indexed by grid position when GridFontAdapter is active.
     */
    String[] fontPaths = {"fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF", "fonts/fnttxts04.otf",
            "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_collage);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.custome_actionbar_view, null));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hub_free_collage);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_done).setOnClickListener(this);
        findViewById(R.id.free_add_text).setOnClickListener(this);
        findViewById(R.id.free_tab_color).setOnClickListener(this);
        findViewById(R.id.free_tab_bg).setOnClickListener(this);
        findViewById(R.id.free_tab_shadow).setOnClickListener(this);
        findViewById(R.id.free_tab_font).setOnClickListener(this);

        stickerView = findViewById(R.id.free_sticker_view);
        textEditText = findViewById(R.id.free_text_edit);
        toolGrid = findViewById(R.id.free_tool_grid);
        toolGrid.setOnItemClickListener(this);
        // The colour grid is the first tool shown.
        toolGrid.setAdapter(new GridColorAdapter(this, colorCodes));

        bgRecycler = findViewById(R.id.free_bg_recycler);
        bgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgRecycler.setAdapter(new Custom_Adapter(this, bgItems));
        // A click listener is set on each child as it attaches. The adapter position is read at
        // click time, so a recycled view maps to its current item.
        bgRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stickerView.setBackgroundResource(bgItems[bgRecycler.getChildAdapterPosition(v)]);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // The stickers are sized to the canvas, so they are added once it is laid out.
        stickerView.post(new Runnable() {
            @Override
            public void run() {
                // One sticker per selected bitmap, in selection order. An empty list leaves a
                // blank canvas.
                for (Bitmap bitmap : Utils.selImages) {
                    stickerView.addSticker(new collage_Draw(new BitmapDrawable(getResources(), bitmap)));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_done:
                saveCollage();
                break;
            case R.id.free_add_text:
                addText();
                break;
            case R.id.free_tab_color:
                showGrid(new GridColorAdapter(this, colorCodes));
                break;
            case R.id.free_tab_shadow:
                showGrid(new GridShadowAdapter(this, shadowItems));
                break;
            case R.id.free_tab_font:
                showGrid(new GridFontAdapter(this, fontPaths));
                break;
            case R.id.free_tab_bg:
                // The background tab hides the grid and shows the RecyclerView; showGrid does the
                // reverse.
                toolGrid.setVisibility(View.GONE);
                bgRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A fresh adapter is set on every tab click. Its class later decides what a grid click does.
     */
    private void showGrid(android.widget.BaseAdapter adapter) {
        bgRecycler.setVisibility(View.GONE);
        toolGrid.setVisibility(View.VISIBLE);
        toolGrid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapter = parent.getAdapter();
        // Order matters: any adapter that is neither the colour nor the shadow adapter is treated
        // as the font adapter.
        if (adapter instanceof GridColorAdapter) {
            stickerView.setBackgroundColor(Color.parseColor(colorCodes[position]));
        } else if (adapter instanceof GridShadowAdapter) {
            // Both branches replace the canvas background, so the latest colour, shadow or
            // background pick wins.
            stickerView.setBackgroundResource(shadowItems[position]);
        } else {
            textEditText.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[position]));
        }
    }

    /**
     * Draws the typed text, in its font and without the field's underline, into a bitmap and adds it
     * as a sticker.
     */
    private void addText() {
        if (textEditText.getText().length() == 0) {
            Toast.makeText(this, "Please enter text ", Toast.LENGTH_LONG).show();
            return;
        }
        // The cursor and background are removed only while drawing and are restored straight
        // after, so the field looks unchanged to the user.
        textEditText.setCursorVisible(false);
        Drawable background = textEditText.getBackground();
        textEditText.setBackground(null);
        // The bitmap takes the field's laid-out size, which is known because the field is on
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(textEditText.getWidth(), textEditText.getHeight(), Bitmap.Config.ARGB_8888);
        textEditText.draw(new Canvas(bitmap));
        textEditText.setBackground(background);
        textEditText.setCursorVisible(true);
        // The text stays in the field, so every further Add makes another sticker.
        stickerView.addSticker(new collage_Draw(new BitmapDrawable(getResources(), bitmap)));
    }

    /**
     * Draws the canvas without sticker borders and icons, saves it as a PNG and opens the share
     * screen on success.
     */
    private void saveCollage() {
        // The lock is lifted right after the draw so the user can go on editing if the save fails.
        stickerView.setLocked(true);
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));
        stickerView.setLocked(false);
        // The name is the app name followed by the current time in milliseconds, so each save gets
        // a new name.
        if (collage_createFile.saveImage(this, bitmap, bitmap.getWidth(), bitmap.getHeight(),
                getString(R.string.app_name1) + System.currentTimeMillis())) {
            Intent intent = new Intent(this, Share_Activity.class);
            intent.putExtra("status", "2");
            startActivity(intent);
        } else {
            // On failure the user stays on the editor with the collage unchanged.
            Toast.makeText(this, "Save Failed", Toast.LENGTH_LONG).show();
        }
    }
}
