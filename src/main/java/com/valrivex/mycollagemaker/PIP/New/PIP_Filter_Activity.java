/*
 * Shows an image with a horizontal strip of selectable effects and returns the path of the saved
 * result. onCreate decodes the image named by the "inputpath" extra, using the screen size.
 * loadEffects then hands the strip a 100x100 thumbnail of that image. Picking an effect sets
 * effectApplied and runs pip_effectAsyncTask. The done handler runs pip_applyEffect on
 * effectView's result bitmap. onSaveFinished sends the "savepath" extra back with RESULT_OK and
 * closes the screen.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.mycollagemaker.FancyText.fancy_bitmap;
import com.valrivex.mycollagemaker.PIP.New.Effect.collage_horizontalscrollView;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_EffectSelectedListener;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_SaveFinishedListener;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_applyEffect;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_effectAsyncTask;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_effectrecord;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_enumEffect;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_loadEffect;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_seteffect;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

public class PIP_Filter_Activity extends AppCompatActivity implements
        pip_EffectSelectedListener, pip_SaveFinishedListener {

    public collage_horizontalscrollView effectScrollView;
    public pip_seteffect effectView;
    /**
     * This record is built in loadEffects at full screen size. The strip gets a separate 100x100
     * record instead.
     */
    public pip_effectrecord effectRecord;
    public Bitmap bitmap;
    public String inputPath;
    /**
     * Display size in pixels. It must be set before the bitmap is decoded and before loadEffects
     * runs, because both read it.
     */
    public Point screenSize;
    /**
     * Set on the first effect pick and not cleared in this class. onClickEffectDone uses it to
     * decide between saving a result and simply finishing.
     */
    public boolean effectApplied;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_filter);

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        // This replaces the whole option mask, so only the custom view stays shown.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View mCustomView = getLayoutInflater().inflate(R.layout.custome_actionbar_view,
                null);
        mActionBar.setCustomView(mCustomView);

        TextView tv_title = (TextView)
                findViewById(R.id.tv_title);
        tv_title.setText("Select Effect");

        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView img_done = (ImageView) findViewById(R.id.img_done);
        img_done.setVisibility(View.GONE);

        // Must run before the decode and loadEffects below, which both read screenSize.
        screenSize = getScreenSize();

        effectScrollView = (collage_horizontalscrollView) findViewById(R.id.effectViewSub);
        // Registers this activity, which implements pip_EffectSelectedListener, as the strip's
        // listener.
        effectScrollView.setOnItemLockedListener(this);
        effectView = (pip_seteffect) findViewById(R.id.effectView);

        inputPath=getIntent().getStringExtra("inputpath");
        bitmap = fancy_bitmap.decodeSampledBitmap(PIP_Filter_Activity.this,screenSize.x,
                screenSize.y,true,null,inputPath);
        loadEffects();
    }
    public Point getScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
    public void loadEffects() {
        effectRecord = new pip_effectrecord(getApplicationContext(), 0,
                screenSize.x, screenSize.y, bitmap);

        int size = 100;
        // extractThumbnail scales and center-crops to a 100x100 square. For example, a 1080x1920
        // image keeps its middle 1080x1080 region, scaled down.
        Bitmap previewBitmap = ThumbnailUtils.extractThumbnail(bitmap, size,
                size);
        ArrayList<Bitmap> preview = new ArrayList<Bitmap>();
        for (String effectName : pip_loadEffect.effectNames) {
        }
        // This local record shadows the field. It is built on the thumbnail, so the strip works on
        // the 100x100 bitmap rather than the full-size one.
        pip_effectrecord effectRecord = new pip_effectrecord(getApplicationContext(), 0, size, size,
                previewBitmap);
        // pip_loadEffect.effects is the same array that onEffectSelected indexes by id.
        effectScrollView.initEffects(getApplicationContext(), effectRecord,
                previewBitmap, null, preview, screenSize, pip_loadEffect.effects);
    }

    @Override
    public void onEffectSelected(int effectId) {
        // The flag is set before the task starts, so the done handler saves even if the task has
        // not finished yet.
        effectApplied=true;
        // effectId must be a valid index into pip_loadEffect.effects; otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        pip_enumEffect effect = pip_loadEffect.effects[effectId];
        // Each pick creates a new task, because an AsyncTask instance can execute only once.
        new pip_effectAsyncTask(this).execute(effect);
    }

    @Override
    public void onSaveFinished(String savePath) {
        Intent resultIntent = new Intent();
        // The caller reads the output location from the "savepath" extra.
        resultIntent.putExtra("savepath", savePath);
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    /**
     * If no effect was picked, finishing here sets no result, so the caller receives
     * RESULT_CANCELED.
     */
    public void onClickEffectDone(View v) {
        if(effectApplied)
            new pip_applyEffect(this, effectView.getResultBitmap()).execute();
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        // Only delegates. The action bar's back icon also ends up here.
        super.onBackPressed();
    }
}
