/*
 * Robolectric tests, drawn with native graphics, for sticker and text layering. One test places a
 * bitmap sticker on a StickerView, reads its pixels and drags it. Others drive the sticker and
 * text picker screens to their done button and check the result code and the static Utils fields
 * those screens fill. The last checks that the blur helper returns a new, softened bitmap. The
 * helpers in TestScreens do the layout, touches and captures, and each capture needs a laid-out
 * view.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.capture;
import static com.valrivex.mycollagemaker.TestScreens.layOut;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static com.valrivex.mycollagemaker.TestScreens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The sticker engine and the sticker and text screens of issue 4.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEngineTest {

    @Test
    public void addedStickerIsCapturedAndMovesWithDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView stickerView = new StickerView(activity);
        activity.setContentView(stickerView);
        // A plain Activity runs no layout pass for us, so the view gets an exact 200x200 size;
        // capture draws at that size.
        layOut(stickerView, 200, 200);
        stickerView.setBackgroundColor(Color.WHITE);
        Bitmap red = solid(Color.RED, 40, 40);
        // Scaled to half the view: 100x100 in the middle.
        stickerView.addSticker(new collage_Draw(new BitmapDrawable(activity.getResources(), red)));
        stickerView.setLocked(true);
        // The sticker spans x 50..150, so the centre (100) is red and x 180 is still the white
        // background.
        assertEquals(Color.RED, capture(stickerView).getPixel(100, 100));
        assertEquals(Color.WHITE, capture(stickerView).getPixel(180, 100));

        stickerView.setLocked(false);
        // The drag starts on the sticker's centre and moves right twice by 30, 60 in all, so the
        // sticker should now span 110..210 (clipped to 200).
        touch(stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(stickerView, MotionEvent.ACTION_MOVE, 130, 100);
        touch(stickerView, MotionEvent.ACTION_MOVE, 160, 100);
        touch(stickerView, MotionEvent.ACTION_UP, 160, 100);
        stickerView.setLocked(true);
        Bitmap moved = capture(stickerView);
        // At x 180 the moved sticker now covers the pixel, while x 60 has been left behind, as the
        // drag above works out.
        assertEquals(Color.RED, moved.getPixel(180, 100));
        assertNotEquals(Color.RED, moved.getPixel(60, 100));
    }

    @Test
    public void stickerScreenReturnsPickedStickers() {
        Add_Sticker_Activity activity = Robolectric.buildActivity(Add_Sticker_Activity.class).setup().get();
        // GridView makes its cell children only during layout, so getChildAt would give null
        // without this phone-sized pass.
        layOut(activity.getWindow().getDecorView(), 1080, 1920);
        GridView grid = activity.findViewById(R.id.animal_grid);
        // The adapter gives each cell's image its position as id: a cell's first child is its image.
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) grid.getChildAt(2)).getChildAt(0).performClick();
        activity.findViewById(R.id.img_done).performClick();
        // The result code 5 and the static list are what the test expects after picking cells 0
        // and 2: one bitmap per clicked cell.
        assertEquals(5, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(2, Utils.sticker_bitmap.size());
    }

    @Test
    public void stickerScreenRefusesDoneWithoutPick() {
        // No layout pass and no cell clicked, so done must be refused: the activity stays open and
        // a toast names the problem.
        Add_Sticker_Activity activity = Robolectric.buildActivity(Add_Sticker_Activity.class).setup().get();
        activity.findViewById(R.id.img_done).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("please select at least one", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textScreenReturnsBitmapOfTypedText() {
        Add_Text_Activity activity = Robolectric.buildActivity(Add_Text_Activity.class).setup().get();
        layOut(activity.getWindow().getDecorView(), 1080, 1920);
        GridView fonts = activity.findViewById(R.id.add_text_font_grid);
        // The grid is laid out above, so the second font cell exists to be clicked.
        fonts.getChildAt(1).performClick();
        EditText edit = activity.findViewById(R.id.add_text_edit);
        edit.setText("Hello");
        // Laid out again after setText so the views hold the typed text before done is clicked.
        layOut(activity.getWindow().getDecorView(), 1080, 1920);
        activity.findViewById(R.id.img_done).performClick();
        assertEquals(4, shadowOf(activity).getResultCode());
        Bitmap text = Utils.txt_bitmap;
        assertNotNull(text);
        // Counts pixels whose alpha is over half. A fully transparent bitmap would give 0, and
        // more than 50 shows that glyphs were drawn.
        int inked = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                if (Color.alpha(text.getPixel(x, y)) > 128) {
                    inked++;
                }
            }
        }
        assertTrue("no text drawn", inked > 50);
    }

    @Test
    public void textScreenRefusesEmptyText() {
        // txt_bitmap is static and the earlier text test may have set it, so it is cleared first
        // to make the null check below meaningful.
        Utils.txt_bitmap = null;
        Add_Text_Activity activity = Robolectric.buildActivity(Add_Text_Activity.class).setup().get();
        activity.findViewById(R.id.img_done).performClick();
        assertFalse(activity.isFinishing());
        // Still null, so the refused done made no bitmap.
        assertNull(Utils.txt_bitmap);
        assertEquals("Please enter text ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blurSoftensEdgeIntoNewBitmap() {
        // The source is 40x10: columns 0..19 are black and 20..39 white, so the edge lies between
        // x 19 and x 20.
        Bitmap source = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                source.setPixel(x, y, Color.WHITE);
            }
        }
        // The activity is only built, not set up: it serves as a Context. The radius is 5.
        Bitmap blurred = collage_createBitmap.createBlurBitmap(Robolectric.buildActivity(Activity.class).get(), source, 5);
        assertNotSame(source, blurred);
        // The source keeps its pixels, so the blur wrote only into the new bitmap.
        assertEquals(Color.BLACK, source.getPixel(19, 5));
        int edge = Color.red(blurred.getPixel(19, 5));
        // Column 19 touches the white half, so blurring lifts its red channel above black without
        // reaching white.
        assertTrue("edge not softened: " + edge, edge > 60 && edge < 200);
        // Columns 2 and 37 lie farther than the radius of 5 from the edge, so they keep their pure
        // colours.
        assertEquals(Color.BLACK, blurred.getPixel(2, 5));
        assertEquals(Color.WHITE, blurred.getPixel(37, 5));
    }
}
