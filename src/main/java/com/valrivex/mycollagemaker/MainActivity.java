/*
 * Launches the feature screens from public methods taking one View, the signature Android's
 * android:onClick uses; the View itself is ignored. Six handlers go through open, which sends a
 * plain explicit Intent for the given class. openFreeCollage builds its own Intent so it can add
 * an extra. Handler names do not always match class names: openCollage starts GalleryActivity and
 * openFreeCollage starts Collage_ImageSelect_Activity.
 */
package com.valrivex.mycollagemaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.InstaSquare.Insta_Square_Activity1;
import com.valrivex.mycollagemaker.PIP.New.PIP_Activity;
import com.valrivex.mycollagemaker.Collage.Collage_ImageSelect_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Photo_Collage_Activity;
import com.valrivex.mycollagemaker.Creation.My_Creation_Activity;
import com.valrivex.mycollagemaker.NewCollage.GalleryActivity;

/**
 * The hub: one entry for each feature screen that nothing else starts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openPhotoCollage(View view) {
        open(Photo_Collage_Activity.class);
    }

    public void openCascade(View view) {
        open(CasCade_Functionality_Activity.class);
    }

    public void openInstaSquare(View view) {
        open(Insta_Square_Activity1.class);
    }

    public void openPip(View view) {
        open(PIP_Activity.class);
    }

    public void openMyCreations(View view) {
        open(My_Creation_Activity.class);
    }

    public void openCollage(View view) {
        open(GalleryActivity.class);
    }

    public void openFreeCollage(View view) {
        // The only entry with an extra: key "Status", string value "2".
        startActivity(new Intent(this, Collage_ImageSelect_Activity.class).putExtra("Status", "2"));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
