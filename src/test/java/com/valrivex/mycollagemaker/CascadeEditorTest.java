/*
 * Tests CasCade_Functionality_Activity through its package-visible fields and views.
 * startWithPhoto opens the editor with the intent fromHub gives for the cascade button and answers
 * its picker with a 200 px photo. The tests then drive the layer and blur seek bars, the text
 * dialog, the font grid, a drag, and the frame and colour strips. They check the bitmaps shown,
 * the share intent with status "6" and the file in collage_createFile.file2.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.answer;
import static com.valrivex.mycollagemaker.TestScreens.contains;
import static com.valrivex.mycollagemaker.TestScreens.fromHub;
import static com.valrivex.mycollagemaker.TestScreens.lastSticker;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.release;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static com.valrivex.mycollagemaker.TestScreens.widestRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, which is what the getPixel checks
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CascadeEditorTest {

    /** Starts the editor from the hub and answers its picker with a red-left, blue-right photo. */
    private static CasCade_Functionality_Activity startWithPhoto() throws Exception {
        CasCade_Functionality_Activity a = Robolectric.buildActivity(CasCade_Functionality_Activity.class,
                fromHub(R.id.hub_cascade)).setup().get();
        // Replies to the picker started for Select_Text_Image_Activity with the photo's path in
        // the "path" extra, as a successful pick would.
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("path", photo("photo.png", 200, Color.RED, Color.BLUE)));
        return a;
    }

    @Test
    public void threeBlurredLayersAndATextAreSavedAndShared() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();

        // Releasing the layer bar at 3 shows the third layer and hides the fourth. The third is
        // sized at 62.5% of screen width, so a 1080 px screen gives (int) 675.0 = 675.
        release((SeekBar) a.findViewById(R.id.pcpe_cascade_sb1), 3);
        assertEquals(View.VISIBLE, a.cascadeImage3.getVisibility());
        assertEquals(View.GONE, a.cascadeImage4.getVisibility());
        assertEquals((int) (a.screenWidth * 62.5 / 100), a.cascadeImage3.getLayoutParams().width);

        SeekBar blur = (SeekBar) a.findViewById(R.id.pcpe_cascade_sb2);
        // With no blur, x = 100 is the first column of the right half of the 200 px photo, so it
        // reads pure blue.
        release(blur, 0);
        assertEquals(Color.BLUE, shown(a.cascadeImage1).getPixel(100, 100));
        // At 10 the blur averages across the seam at x = 100, so that pixel takes more than 30 of
        // both red and blue.
        release(blur, 10);
        int edge = shown(a.cascadeImage1).getPixel(100, 100);
        assertTrue("red and blue mix at the edge", Color.red(edge) > 30 && Color.blue(edge) > 30);

        a.findViewById(R.id.pcpe_img_text).performClick();
        a.textEditText.setText("Hi");
        // One press of the align button is expected to leave the text left-aligned. The mask
        // ignores the vertical gravity bits.
        a.alignButton.performClick();
        assertEquals(Gravity.LEFT, a.textEditText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        a.doneButton.performClick();
        assertTrue(!a.textDialog.isShowing());

        a.findViewById(R.id.img_done).performClick();
        // The save finishes the activity once it is done, so the test waits for that before
        // reading the started intent.
        waitFor(a::isFinishing);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("6", share.getStringExtra("status"));
        assertNotNull(BitmapFactory.decodeFile(collage_createFile.file2.getPath()));
    }

    @Test
    public void theTextStickerShowsTheWordWithNoBox() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();
        a.findViewById(R.id.pcpe_img_text).performClick();
        a.textEditText.setText("Hello");
        a.doneButton.performClick();
        Bitmap sticker = lastSticker(a.stickerView);
        assertTrue(contains(sticker, Color.WHITE));
        // A widestRow value under 0.5 is taken as the sign that no box outline surrounds the word.
        assertTrue("no box around the word", widestRow(sticker) < 0.5f);
    }

    @Test
    public void anEmptyTextIsRefusedAndTheDialogStays() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();
        a.findViewById(R.id.pcpe_img_text).performClick();
        // Done is pressed with the text still empty.
        a.doneButton.performClick();
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(a.textDialog.isShowing());
    }

    @Test
    public void aFontCellSetsTheTypefaceOfTheText() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();
        a.findViewById(R.id.pcpe_img_text).performClick();
        a.fontButton.performClick();
        assertEquals(View.VISIBLE, a.fontGrid.getVisibility());
        assertEquals(a.fontPaths.length, a.fontGrid.getAdapter().getCount());
        Typeface before = a.textEditText.getTypeface();
        // getView(3, null, ...) builds a fresh cell for the fourth font rather than using a
        // laid-out child, and clicks its text view to apply that font.
        a.fontAdapter.getView(3, null, a.fontGrid).findViewById(R.id.pcpe_txt_font).performClick();
        assertNotEquals(before, a.textEditText.getTypeface());
    }

    @Test
    public void aDragMovesThePhoto() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();
        a.precollageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move is 20 px right and 5 px down from the down point at (10, 10), which the
        // translation checks below must equal.
        a.precollageView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 15, 0));
        assertEquals(20f, a.precollageView.getTranslationX(), 0.01f);
        assertEquals(5f, a.precollageView.getTranslationY(), 0.01f);
    }

    @Test
    public void aFrameMasksTheBlurredPhotoAndTheOutlineTakesTheColour() throws Exception {
        CasCade_Functionality_Activity a = startWithPhoto();
        LinearLayout frames = (LinearLayout) a.findViewById(R.id.pcpe_lin_shape2);
        // Picks the third frame. The frame leaves the corner opaque and cuts a transparent hole in
        // the middle.
        frames.getChildAt(2).performClick();
        Bitmap framed = shown(a.instaImage);
        int w = framed.getWidth();
        assertEquals(255, Color.alpha(framed.getPixel(0, 0)));
        assertEquals(0, Color.alpha(framed.getPixel(w / 2, w / 2)));
        // A point on the frame's outline, read before and after the fifth colour of the colour
        // strip is picked.
        int halo = framed.getPixel(w / 2, w / 8 + 2);
        ((LinearLayout) a.findViewById(R.id.pcpe_lin_color2)).getChildAt(4).performClick();
        assertNotEquals(halo, shown(a.instaImage).getPixel(w / 2, w / 8 + 2));
    }

    @Test
    public void cancellingThePickerClosesTheScreen() {
        // Built without the hub intent. The picker it starts on creation is answered with
        // RESULT_CANCELED, and that must finish the activity.
        CasCade_Functionality_Activity a = Robolectric.buildActivity(CasCade_Functionality_Activity.class).setup().get();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }
}
