/*
 * Chooses a file path from the "status" extra, decodes that file into the preview, and on the
 * share button sends it through ACTION_SEND as a FileProvider content URI with read permission.
 * The paths come from static fields or a fixed folder layout, so the screen that saved the image
 * must have set them before it starts this activity.
 */
package com.valrivex.mycollagemaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.Creation.ViewFileimageadapter;
import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;
import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;
import com.valrivex.mycollagemaker.NewCollage.CollageActivity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;

import java.io.File;

/**
 * Shows the image just saved (or picked in My Creations) and shares it. The "status" extra tells
 * which screen saved it, and so which static holder keeps its name.
 */
public class Share_Activity extends AppCompatActivity {

    /**
     * Stays null when the status extra is missing or is none of the listed values.
     */
    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String status = getIntent().getStringExtra("status");
        // Comparing as "x".equals(status) means a missing extra fails every test rather than
        // throwing.
        if ("2".equals(status) || "5".equals(status) || "6".equals(status)) {
            // These savers write through collage_createFile.saveImage, which keeps the file in file2.
            filePath = collage_createFile.file2.getPath();
        } else if ("3".equals(status)) {
            filePath = CollageActivity.filePath;
        } else if ("7".equals(status)) {
            // Built from the external storage root, "/dcim/", the fancy folder name, the saved
            // name and ".png", so it has to match the place the fancy text saver writes to.
            filePath = Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName
                    + "/" + fancy_Imageinitialization.savedFileName + ".png";
        } else if ("9".equals(status)) {
            filePath = ViewFileimageadapter.str_filepath;
        }
        ImageView img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setImageBitmap(BitmapFactory.decodeFile(filePath));

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The authority is the package name plus ".fileprovider", so it must match the
                // provider declared in the manifest. FileProvider.getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Share_Activity.this,
                        getPackageName() + ".fileprovider", new File(filePath)));
                // Without this flag the receiving app could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
