/*
 * collage_loadImage is given the image strip layout and this activity, as both the Context and the
 * collage_ImagePickListener. A pick ends the activity at once, so one launch returns at most one
 * path.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.R;

/**
 * Picks one photo: albums on the left, the chosen album's images in the grid. The picked file's
 * absolute path goes back as the "path" extra with RESULT_OK; back leaves RESULT_CANCELED.
 */
public class Select_Text_Image_Activity extends AppCompatActivity implements collage_ImagePickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_text_image);
        // The new collage_loadImage is not kept in any field.
        new collage_loadImage(this, (LinearLayout) findViewById(R.id.pcpe_lay_images), this);
    }

    @Override
    public void onImagePicked(String str) {
        Intent intent = new Intent();
        intent.putExtra("path", str);
        setResult(RESULT_OK, intent);
        finish();
    }
}
