/*
 * Builds one strip image from a stored word, letter by letter, each letter a frame and mask laid
 * over a photo the user picks. onCreate seeds two equal starting bitmaps in textImage and
 * textMask, prepares photoFile and opens a name dialog; listeners in other classes then drive the
 * methods here. advanceToNextLetter and loadLetterImage show the first letter and, when no photo
 * is held yet, open a picker with request 300, which onActivityResult answers. finishIfComplete
 * appends the current masked photo and mask, and processNextCharacter skips spaces, inserts a
 * blank gap and loads the next letter until the end. State is shared through the field position
 * and static fields of collage_TextPhotoResult and collage_varinit.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.mycollagemaker.CasCade.New.Cascade_MultiTouchListener;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds a picture of collage_TextPhotoResult.inputText one letter at a time. Each letter shows its frame and
 * mask over a chosen photo. Finished letters are appended left to right into textImage and
 * textMask, which are merged, scaled and stored in collage_TextPhotoResult.textBitmap before the activity
 * finishes with RESULT_OK.
 */
public class Text_Photo_Activity extends AppCompatActivity {
	/**
	 * Its clicks go to collage_SaveClickListener, set in onCreate.
	 */
	public LinearLayout saveButtons;

	/**
	 * Null until prepareImageFile runs; captureMaskLayout writes into it, so prepareImageFile must
	 * come first.
	 */
	public File photoFile = null;
	public TextView textView;
	/**
	 * Shows the picked photo, from onActivityResult or from a static bitmap kept from an earlier
	 * run.
	 */
	public collage_customeImageview maskImageView;
	/**
	 * Sized to the current letter's frame by loadLetterImage and reset to a screenSize square by
	 * captureMaskLayout after a successful write.
	 */
	public RelativeLayout maskLayout;
	/**
	 * Index of the next character of collage_TextPhotoResult.inputText to handle. It always points past the
	 * letter whose bitmaps are currently loaded.
	 */
	public int position = 0;
	/**
	 * Strip of letter masks that grows to the right on each appendBitmap; its height becomes that
	 * of the last bitmap appended.
	 */
	public Bitmap textMask = null;
	/**
	 * Strip of masked photos built in step with textMask, so both stay the same width once a
	 * letter or gap is added to each.
	 */
	public Bitmap textImage = null;
	/**
	 * Frame image of the current letter; loadLetterImage also sets it as the background of the
	 * view with id phfrmas.
	 */
	public Bitmap letterBitmap;
	/**
	 * Mask of the current letter, appended to textMask; it keeps its old value when the character
	 * is not a letter a to z.
	 */
	private Bitmap maskBitmap;
	private Display display;
	private Point size;
	/**
	 * Screen width in pixels, taken in onCreate and used as both sides of the square that
	 * captureMaskLayout restores.
	 */
	private int screenSize;
	public LinearLayout changeImageLayout;
	public ProgressDialog progressDialog;
	Dialog dialog;
	/**
	 * Width and height passed to collage_fetchImage.loadSampledBitmap as the bound for decoding a
	 * picked photo.
	 */
	private Point displaySize;

	/**
	 * Display.getSize does not exist on older platform levels, so the NoSuchMethodError is caught
	 * and the deprecated getWidth and getHeight fill the same Point instead.
	 */
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
		final Point point = new Point();
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) { // Older device
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Cuts text just after the last occurrence of the final character of its last space-separated
	 * word, which drops trailing spaces. Example: "ab cd  " splits to ["ab","cd"] because trailing
	 * empty strings are removed; the last word is "cd", its last character 'd' sits at index 4,
	 * and substring(0, 5) gives "ab cd". An empty string makes lastWord empty, so charAt(-1)
	 * throws, and a string of only spaces splits to an empty array, so words[-1] throws.
	 */
	public static String trimToLastWord(String text) {
		String[] words = text.split(" ");
		String lastWord = words[words.length - 1];
		return text.substring(0, text.lastIndexOf(lastWord.charAt(lastWord.length() - 1)) + 1);
	}

	/**
	 * Maps each letter, in either case, to a drawable pair whose number is its place in the
	 * alphabet, so 'a' gives pcpe_img_txt_clg_1 and its mask, and 'z' gives number 26. The checks
	 * are separate ifs, but at most one can match a character. Any other character decodes nothing
	 * and leaves the previous letter's bitmaps in place; with no earlier letter, letterBitmap is
	 * still null when its size is read.
	 */
	@SuppressLint("NewApi")
	private void loadLetterImage(char ch) {
		if (ch == 'a' || ch == 'A') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_1);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_1);
		}
		if (ch == 'b' || ch == 'B') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_2);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_2);
		}
		if (ch == 'c' || ch == 'C') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_3);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_3);
		}
		if (ch == 'd' || ch == 'D') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_4);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_4);
		}
		if (ch == 'e' || ch == 'E') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_5);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_5);
		}
		if (ch == 'f' || ch == 'F') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_6);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_6);
		}
		if (ch == 'g' || ch == 'G') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_7);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_7);
		}
		if (ch == 'h' || ch == 'H') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_8);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_8);
		}
		if (ch == 'i' || ch == 'I') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_9);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_9);
		}
		if (ch == 'j' || ch == 'J') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_10);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_10);
		}
		if (ch == 'k' || ch == 'K') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_11);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_11);
		}
		if (ch == 'l' || ch == 'L') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_12);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_12);
		}
		if (ch == 'm' || ch == 'M') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_13);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_13);
		}
		if (ch == 'n' || ch == 'N') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_14);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_14);
		}
		if (ch == 'o' || ch == 'O') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_15);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_15);
		}
		if (ch == 'p' || ch == 'P') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_16);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_16);
		}
		if (ch == 'q' || ch == 'Q') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_17);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_17);
		}
		if (ch == 'r' || ch == 'R') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_18);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_18);
		}
		if (ch == 's' || ch == 'S') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_19);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_19);
		}
		if (ch == 't' || ch == 'T') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_20);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_20);
		}
		if (ch == 'u' || ch == 'U') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_21);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_21);
		}
		if (ch == 'v' || ch == 'V') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_22);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_22);
		}
		if (ch == 'w' || ch == 'W') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_23);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_23);
		}
		if (ch == 'x' || ch == 'X') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_24);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_24);
		}
		if (ch == 'y' || ch == 'Y') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_25);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_25);
		}
		if (ch == 'z' || ch == 'Z') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_26);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_26);
		}

		// decodeResource returns a bitmap scaled for the screen density, so the layout takes the
		// frame's on-screen pixel size and is centred in its parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(letterBitmap.getWidth(), letterBitmap.getHeight());
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		maskLayout.setLayoutParams(params);

		// The single-argument BitmapDrawable constructor is used, so no Resources object is passed
		// for density.
		findViewById(R.id.phfrmas).setBackground(new BitmapDrawable(letterBitmap));

		// selectedBitmap is static, so once a photo has been picked no later letter opens the
		// picker; request code 300 is the one onActivityResult handles.
		if (collage_varinit.selectedBitmap == null) {
			Intent intent = new Intent(Text_Photo_Activity.this, Select_Text_Image_Activity.class);
			startActivityForResult(intent, 300);
		}

	}

	/**
	 * Same letter-to-drawable mapping as loadLetterImage, but it only replaces letterBitmap and
	 * maskBitmap: it does not resize maskLayout, change the frame background or open the picker.
	 */
	@SuppressLint("NewApi")
	private void loadLetterBitmaps(char ch) {
		if (ch == 'a' || ch == 'A') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_1);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_1);
		}
		if (ch == 'b' || ch == 'B') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_2);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_2);
		}
		if (ch == 'c' || ch == 'C') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_3);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_3);
		}
		if (ch == 'd' || ch == 'D') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_4);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_4);
		}
		if (ch == 'e' || ch == 'E') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_5);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_5);
		}
		if (ch == 'f' || ch == 'F') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_6);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_6);
		}
		if (ch == 'g' || ch == 'G') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_7);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_7);
		}
		if (ch == 'h' || ch == 'H') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_8);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_8);
		}
		if (ch == 'i' || ch == 'I') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_9);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_9);
		}
		if (ch == 'j' || ch == 'J') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_10);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_10);
		}
		if (ch == 'k' || ch == 'K') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_11);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_11);
		}
		if (ch == 'l' || ch == 'L') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_12);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_12);
		}
		if (ch == 'm' || ch == 'M') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_13);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_13);
		}
		if (ch == 'n' || ch == 'N') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_14);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_14);
		}
		if (ch == 'o' || ch == 'O') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_15);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_15);
		}
		if (ch == 'p' || ch == 'P') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_16);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_16);
		}
		if (ch == 'q' || ch == 'Q') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_17);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_17);
		}
		if (ch == 'r' || ch == 'R') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_18);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_18);
		}
		if (ch == 's' || ch == 'S') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_19);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_19);
		}
		if (ch == 't' || ch == 'T') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_20);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_20);
		}
		if (ch == 'u' || ch == 'U') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_21);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_21);
		}
		if (ch == 'v' || ch == 'V') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_22);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_22);
		}
		if (ch == 'w' || ch == 'W') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_23);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_23);
		}
		if (ch == 'x' || ch == 'X') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_24);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_24);
		}
		if (ch == 'y' || ch == 'Y') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_25);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_25);
		}
		if (ch == 'z' || ch == 'Z') {
			letterBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_26);
			maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_txt_clg_mask_26);
		}
	}

	/**
	 * Cuts mask out of source: with DST_OUT, each source pixel keeps only the part of its alpha
	 * that the mask does not cover. A mask pixel of alpha 255 clears the pixel, and alpha 0 leaves
	 * it unchanged. The result has the mask's size, so any part of source beyond it is cropped.
	 */
	public Bitmap subtractBitmap(Bitmap source, Bitmap mask) {
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		resultCanvas.drawBitmap(source, 0, 0, null);
		resultCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}

	/**
	 * The temp folder is created before the mount state is checked; when storage is mounted,
	 * opening and closing a stream on Image_1.jpg creates it or truncates it to zero bytes.
	 */
	public void prepareImageFile() {
		String galleryPath = Environment.getExternalStorageDirectory().toString();
		File mediaStorageDir = new File(galleryPath + "/" + this.getString(R.string.app_name) + "/temp");
		mediaStorageDir.mkdirs();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			photoFile = new File(galleryPath + "/" + this.getString(R.string.app_name) + "/temp/", "Image_1.jpg");
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Without mounted external storage the file only points into the app's private files
			// directory and is not created here.
			photoFile = new File(Text_Photo_Activity.this.getFilesDir(), "Image_1.jpg");
		}
	}

	/**
	 * Moves position to the next non-space character, loads that letter with loadLetterImage and
	 * steps past it. Up to nine whitespace characters in a row are skipped: one by the outer check
	 * and eight by the nested ones. Example with "a  b" and position 1: indexes 1 and 2 are
	 * spaces, 'b' at 3 stops the skipping, 'b' is loaded and position becomes 4. Every check reads
	 * charAt(position), so whitespace at the end of the text runs past its length and throws.
	 */
	public void advanceToNextLetter() {
		if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
			position++;
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
		}
		loadLetterImage(collage_TextPhotoResult.inputText.charAt(position));
		position++;
		Log.i("", "position=" + position);

	}

	/**
	 * Called after the current letter has been appended. It skips whitespace the same way as
	 * advanceToNextLetter, then either finishes the strip when the text is used up or loads the
	 * next letter's bitmaps. Example with "ab cd" after 'b' (position 2): the space moves position
	 * to 3, a gap is added and 'c' is loaded, leaving position at 4.
	 */
	private void processNextCharacter() {
		if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
			position++;
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			if (Character.isWhitespace(collage_TextPhotoResult.inputText.charAt(position))) {
				position++;
			}
			// Turning the drawing cache off discards the cache built by captureMaskLayout, so the
			// next capture renders the layout again.
			maskLayout.setDrawingCacheEnabled(false);
			// A run of spaces, whatever its length, adds exactly one blank bitmap to each strip,
			// and both strips get the same one so their widths stay equal.
			Bitmap blankBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpep_file_1233);
			textMask = appendBitmap(textMask, blankBitmap);
			textImage = appendBitmap(textImage, blankBitmap);
		}
		// Reached when no characters are left: the current masked photo and mask are appended, the
		// mask strip is drawn over the photo strip and the result is shrunk according to text
		// length.
		if (collage_TextPhotoResult.inputText.length() == position) {
			maskLayout.setDrawingCacheEnabled(false);
			textImage = appendBitmap(textImage, collage_varinit.maskedImage);
			textMask = appendBitmap(textMask, maskBitmap);
			collage_TextPhotoResult.textBitmap = overlayBitmaps(textImage, textMask);
			// The divisor depends on the full text length, spaces included: up to 10 gives half,
			// 11 to 15 a third, 16 to 20 a quarter and more than 20 a fifth. Example: a 2000x300
			// strip for 8 characters becomes 1000x150. Integer division drops remainders, so a
			// 1001-pixel width also becomes 500.
			if (collage_TextPhotoResult.inputText.length() <= 10) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 2,
						collage_TextPhotoResult.textBitmap.getHeight() / 2);
			} else if (collage_TextPhotoResult.inputText.length() == 11 || collage_TextPhotoResult.inputText.length() == 12
					|| collage_TextPhotoResult.inputText.length() == 13 || collage_TextPhotoResult.inputText.length() == 14
					|| collage_TextPhotoResult.inputText.length() == 15) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 3,
						collage_TextPhotoResult.textBitmap.getHeight() / 3);
			} else if (collage_TextPhotoResult.inputText.length() == 16 || collage_TextPhotoResult.inputText.length() == 17
					|| collage_TextPhotoResult.inputText.length() == 18 || collage_TextPhotoResult.inputText.length() == 19
					|| collage_TextPhotoResult.inputText.length() == 20) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 4,
						collage_TextPhotoResult.textBitmap.getHeight() / 4);
			} else {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 5,
						collage_TextPhotoResult.textBitmap.getHeight() / 5);
			}
			// The result bitmap is left in collage_TextPhotoResult.textBitmap, not in the Intent.
			setResult(RESULT_OK, new Intent());
			finish();
		} else {
			// loadLetterBitmaps does not touch the views, so the frame and layout size on screen
			// stay those set by loadLetterImage.
			loadLetterBitmaps(collage_TextPhotoResult.inputText.charAt(position));
			position++;
			Log.i("", "position=" + position);
		}
	}

	/**
	 * If position has reached the end of the text, the loaded letter was the last one and the same
	 * finishing steps as in processNextCharacter run here. Otherwise the current mask and masked
	 * photo (read from collage_varinit.maskedImage) are appended, and processNextCharacter moves
	 * on.
	 */
	public void finishIfComplete() {
		if (collage_TextPhotoResult.inputText.length() == position) {
			maskLayout.setDrawingCacheEnabled(false);
			textImage = appendBitmap(textImage, collage_varinit.maskedImage);
			textMask = appendBitmap(textMask, maskBitmap);
			collage_TextPhotoResult.textBitmap = overlayBitmaps(textImage, textMask);
			if (collage_TextPhotoResult.inputText.length() <= 10) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 2,
						collage_TextPhotoResult.textBitmap.getHeight() / 2);
			} else if (collage_TextPhotoResult.inputText.length() == 11 || collage_TextPhotoResult.inputText.length() == 12
					|| collage_TextPhotoResult.inputText.length() == 13 || collage_TextPhotoResult.inputText.length() == 14
					|| collage_TextPhotoResult.inputText.length() == 15) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 3,
						collage_TextPhotoResult.textBitmap.getHeight() / 3);
			} else if (collage_TextPhotoResult.inputText.length() == 16 || collage_TextPhotoResult.inputText.length() == 17
					|| collage_TextPhotoResult.inputText.length() == 18 || collage_TextPhotoResult.inputText.length() == 19
					|| collage_TextPhotoResult.inputText.length() == 20) {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 4,
						collage_TextPhotoResult.textBitmap.getHeight() / 4);
			} else {
				collage_TextPhotoResult.textBitmap = scaleBitmap(collage_TextPhotoResult.textBitmap, collage_TextPhotoResult.textBitmap.getWidth() / 5,
						collage_TextPhotoResult.textBitmap.getHeight() / 5);
			}
			setResult(RESULT_OK, new Intent());
			finish();
		} else {
			// The two appends go to separate strips, so swapping their order would not change
			// either result.
			textMask = appendBitmap(textMask, maskBitmap);
			maskLayout.setDrawingCacheEnabled(false);
			textImage = appendBitmap(textImage, collage_varinit.maskedImage);
			processNextCharacter();
		}
	}

	/**
	 * Renders maskLayout through its drawing cache at its measured size and writes it as PNG to
	 * photoFile; the quality value is ignored for PNG. The returned bitmap is the view's cache,
	 * not a copy. maskLayout is set back to a centred square of screen width only when the file
	 * could be written.
	 */
	protected Bitmap captureMaskLayout() {
		maskLayout.setDrawingCacheEnabled(true);
		// Placing the layout at 0,0 with its measured size makes the cache render at that size,
		// whatever its current position.
		maskLayout.layout(0, 0, maskLayout.getMeasuredWidth(), maskLayout.getMeasuredHeight());
		Bitmap bitmap = maskLayout.getDrawingCache(true);
		try {
			FileOutputStream out = new FileOutputStream(photoFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenSize, screenSize);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			maskLayout.setLayoutParams(params);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Scales by wantedWidth/width and wantedHeight/height through a Matrix, without filtering.
	 * Example: 1000x150 to 500x75 gives a scale of 0.5 on both axes. The input bitmap is recycled,
	 * so callers must use only the returned one afterwards, as the finishing steps do by
	 * overwriting textBitmap.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = ((float) wantedWidth) / width;
		float scaleHeight = ((float) wantedHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap output = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		bitmap.recycle();
		return output;
	}

	/**
	 * The result takes bmp2's size; bmp1 is drawn first and bmp2 on top, so bmp2's opaque pixels
	 * hide bmp1 and its transparent pixels show it.
	 */
	public Bitmap overlayBitmaps(Bitmap bmp1, Bitmap bmp2) {
		Bitmap result = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);
		resultCanvas.drawBitmap(bmp1, 0f, 0f, null);
		resultCanvas.drawBitmap(bmp2, 0f, 0f, null);
		return result;
	}

	// Places bmp2 to the right of bmp1; the height is taken from bmp2.
	public Bitmap appendBitmap(Bitmap bmp1, Bitmap bmp2) {
		// Example: a 100x80 bmp1 and a 60x120 bmp2 give a 160x120 result, with bmp1 drawn at the
		// top left and bmp2 starting at x = 100. If bmp1 is taller than bmp2, its lower rows fall
		// outside the result.
		Bitmap result = Bitmap.createBitmap(bmp1.getWidth() + bmp2.getWidth(), bmp2.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);
		resultCanvas.drawBitmap(bmp1, 0f, 0f, null);
		resultCanvas.drawBitmap(bmp2, bmp1.getWidth(), 0f, null);
		return result;
	}

	/**
	 * The dialog cannot be dismissed with back or by touching outside it, so one of its buttons
	 * must close it. The transparent window background lets the layout's own shape show.
	 */
	@SuppressLint("NewApi")
	public void showFileNameDialog() {
		dialog = new Dialog(Text_Photo_Activity.this);

		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.pcpe_act_file__2);

		// The view with id pcpe_btn_yes takes the cancel listener, and pcpe_btn_no takes the OK
		// listener below.
		Button cancelButton = (Button) dialog.findViewById(R.id.pcpe_btn_yes);

		final EditText nameEditText = (EditText) dialog.findViewById(R.id.pcpe_edit_txt_name);

		// The watcher gets both the activity and the field.
		nameEditText.addTextChangedListener(new collage_textWatcher(this, nameEditText));

		cancelButton.setOnClickListener(new collage_NameCancelClickListener(this));

		View okButton = dialog.findViewById(R.id.pcpe_btn_no);
		// The OK listener is given the field so it can read the entered name when clicked.
		okButton.setOnClickListener(new collage_NameOkClickListener(this, nameEditText));

		dialog.show();
	}

	/**
	 * Handles the photo picked for request 300: it is decoded with displaySize as the
	 * sampling bound and shown in maskImageView. Any non-OK result sets this activity's result to
	 * 0 (RESULT_CANCELED) without finishing it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 300:
				if (data != null) {
					if (data.getStringExtra("path") != null) {
						// Storing the photo in the static selectedBitmap keeps loadLetterImage
						// from opening the picker again for later letters.
						collage_varinit.selectedBitmap = collage_fetchImage.loadSampledBitmap(this, displaySize.x, displaySize.y, true, null,
								data.getStringExtra("path"));
						maskImageView.setImageBitmap(collage_varinit.selectedBitmap);
					}
				}
				break;

			default:
				break;
			}
		} else {
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * Order matters here. displaySize must be set before loadLetterImage can open the picker, and maskLayout
	 * must be found before advanceToNextLetter sizes it. Both strips must also be seeded before
	 * anything is appended.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_photo);
		android.support.v7.app.ActionBar bar = getSupportActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The custom view is inflated with no parent and then attached to the action bar by
		// setCustomView.
		View view = getLayoutInflater().inflate(R.layout.custome_actionbar_view, null);
		bar.setCustomView(view);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("Add Text Image");

		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing here calls no setResult, so the caller gets whatever result was last
				// set, which is RESULT_CANCELED unless onActivityResult or the finishing steps set
				// another.
				Text_Photo_Activity.this.finish();
			}
		});

		ImageView img_done = (ImageView) findViewById(R.id.img_done);
		// The done icon is hidden, so this screen ends through the save flow or the back icon.
		img_done.setVisibility(View.GONE);

		displaySize = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());

		// Dialog.show does not block, so the rest of onCreate runs while the name dialog is still
		// open.
		showFileNameDialog();

		position = 0;
		// Taken from the base context's window service; only the width is kept, in screenSize.
		display = ((WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		screenSize = size.x;

		saveButtons = (LinearLayout) findViewById(R.id.savbuttontexts);
		changeImageLayout = (LinearLayout) findViewById(R.id.pcpe_change_image);
		maskImageView = (collage_customeImageview) findViewById(R.id.pcpe_mask);
		textView = (TextView) findViewById(R.id.pcpe_txt_show);

		maskLayout = (RelativeLayout) findViewById(R.id.pcpe_img_mask);

		// Sets photoFile before any capture can write to it.
		prepareImageFile();
		// A photo kept in the static field from an earlier run is shown at once, and
		// loadLetterImage will not ask for a new one.
		if (collage_varinit.selectedBitmap != null) {
			maskImageView.setImageBitmap(collage_varinit.selectedBitmap);
		}
		// Both strips start from the same drawable decoded twice, so they are separate bitmaps of
		// equal size, and the first appended letter begins at that start width.
		textImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_154226555);
		textMask = BitmapFactory.decodeResource(this.getResources(), R.drawable.pcpe_img_154226555);

		// Both listeners get the activity so they can call its methods and use its fields.
		changeImageLayout.setOnClickListener(new collage_ChangeImageClickListener(this));
		saveButtons.setOnClickListener(new collage_SaveClickListener(this));

		// The word and its first letter come once the name dialog is answered (collage_NameOkClickListener).

		maskImageView.setOnTouchListener(new collage_ConsumeTouchListener(this));
		maskImageView.setOnTouchListener(new Cascade_MultiTouchListener());

	}

}
