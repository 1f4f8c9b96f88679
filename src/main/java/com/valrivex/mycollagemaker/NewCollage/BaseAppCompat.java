/*
 * Adds one helper, showToast, for the collage screens that extend it.
 */
package com.valrivex.mycollagemaker.NewCollage;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the collage screens. AppCompatActivity already answers permission results
 * (ActivityCompat.OnRequestPermissionsResultCallback).
 */
public class BaseAppCompat extends AppCompatActivity {

	/**
	 * Uses this activity as the context; call it on the UI thread.
	 */
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
