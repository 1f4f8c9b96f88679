/*
 * A start screen that shows layout pcpe_act_file_50 and hands clicks on its start button to
 * collage_StartClickListener. onGallery opens MainActivity and closes this screen. The back key
 * closes it directly.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.valrivex.mycollagemaker.MainActivity;
import com.valrivex.mycollagemaker.R;

public class collage_gallaryActivity extends Activity {

	private ImageButton startButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcpe_act_file_50);
		startButton = (ImageButton) findViewById(R.id.pcpe_start_img);
		startButton.setOnClickListener(new collage_StartClickListener(this));

	}

	public void onGallery(View view) {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean pass;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			finish();

			// Returning true marks the back key as handled, so the default back handling does not
			// also run.
			pass = true;
			break;
		default:
			// Other keys get the platform's default handling.
			pass = super.onKeyDown(keyCode, event);
			break;
		}
		return pass;

	}

}
