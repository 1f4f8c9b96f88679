/*
 * Opens Insta_Square_Activity1 from the hub and answers each screen it starts with
 * TestScreens.answer, as if that screen had finished with the given code and data. The main test
 * takes one photo through blur, a shape frame, a sticker, a name photo and text, then presses done
 * and looks for each overlay's colour in the PNG at collage_createFile.file2. Overlays come back
 * through static fields: Utils.sticker_bitmap, collage_TextPhotoResult.textBitmap and
 * Utils.txt_bitmap. Each field is therefore set before its screen is answered. The other tests
 * show which cancellations close the editor and that the filter screen gets the current photo
 * path.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.answer;
import static com.valrivex.mycollagemaker.TestScreens.contains;
import static com.valrivex.mycollagemaker.TestScreens.fromHub;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.release;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;
import com.valrivex.mycollagemaker.InstaSquare.Insta_Square_Activity1;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Text_Photo_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_TextPhotoResult;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Issue 6: the Insta square editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaSquareTest {
    /**
     * None of these solid colours is in the red and blue photo, so finding one in the saved PNG
     * proves its overlay was drawn.
     */
    private static final int GREEN = 0xFF43A047, YELLOW = 0xFFFDD835, PURPLE = 0xFF8E24AA;

    /** Opens the editor from the hub; it asks for a photo at once. */
    private static Insta_Square_Activity1 open() {
        // fromHub gives the intent that the hub's insta square button would start.
        return Robolectric.buildActivity(Insta_Square_Activity1.class, fromHub(R.id.hub_insta_square)).setup().get();
    }

    @Test
    public void blurredFramedPhotoWithStickersIsSavedAndShared() throws Exception {
        Insta_Square_Activity1 a = open();
        // The 200 px photo holds red and blue, which meet at a seam; "path" is the extra the
        // editor reads.
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("path", photo("photo.png", 200, Color.RED, Color.BLUE)));
        // Before any shape is chosen, the framed view is opaque at its corner.
        assertEquals(255, Color.alpha(shown(a.findViewById(R.id.pcpe_casscading_insta)).getPixel(0, 0)));

        a.findViewById(R.id.pcpe_img_blur_effect).performClick();
        // release moves the seek bar to 10 and lets go, so the blur is applied as it is on a
        // finger lift.
        release(a.findViewById(R.id.pcpe_cascade_sb2), 10);
        Bitmap background = shown(a.findViewById(R.id.pcpe_img_cascading));
        int seam = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // The two colours meet at the centre, so a blur mixes them and the pixel there is neither
        // pure colour.
        assertTrue("the seam is not blurred", seam != Color.RED && seam != Color.BLUE);

        a.findViewById(R.id.pcpe_img_shape).performClick();
        ((LinearLayout) a.findViewById(R.id.pcpe_lin_shape2)).getChildAt(1).performClick();
        Bitmap framed = shown(a.findViewById(R.id.pcpe_casscading_insta));
        assertEquals(0, Color.alpha(framed.getPixel(0, 0)));
        assertEquals(255, Color.alpha(framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2)));

        // The sticker, text and name-behind-photo screens each come back as a sticker.
        a.findViewById(R.id.pcpe_img_stickers).performClick();
        Utils.sticker_bitmap.clear();
        Utils.sticker_bitmap.add(solid(GREEN, 120, 120));
        // The sticker and text screens answer with result codes 5 and 4 rather than RESULT_OK, and
        // the editor accepts these for them here.
        answer(a, Add_Sticker_Activity.class, 5, null);
        // Tapping collage_layout opens the name-behind-photo screen, Text_Photo_Activity.
        a.findViewById(R.id.collage_layout).performClick();
        collage_TextPhotoResult.textBitmap = solid(PURPLE, 40, 120);
        answer(a, Text_Photo_Activity.class, Activity.RESULT_OK, null);
        a.findViewById(R.id.pcpe_img_text).performClick();
        Utils.txt_bitmap = solid(YELLOW, 120, 40);
        answer(a, Add_Text_Activity.class, 4, null);

        // Started screens pile up in Robolectric's queue; emptying it makes the next started
        // activity the one that done starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drops the screens answered above
        }
        a.findViewById(R.id.img_done).performClick();
        // Saving finishes after the click returns, so the test polls until the share screen is
        // started.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // Status "5" marks a share coming from this editor.
        assertEquals("5", share.getStringExtra("status"));
        File saved = collage_createFile.file2;
        assertTrue(saved.getName().endsWith(".png") && saved.exists());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        assertTrue("sticker missing", contains(png, GREEN));
        assertTrue("name photo missing", contains(png, PURPLE));
        assertTrue("text missing", contains(png, YELLOW));
        // After handing over to the share screen, the editor finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancellingTheFirstPickClosesTheScreen() {
        Insta_Square_Activity1 a = open();
        // Cancelling the first photo pick leaves nothing to edit, so the screen closes.
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void filterGetsThePhotoAndItsResultIsShownButCancellingItKeepsTheScreen() throws Exception {
        Insta_Square_Activity1 a = open();
        String path = photo("photo.png", 200, Color.RED, Color.BLUE);
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_OK, new Intent().putExtra("path", path));
        a.findViewById(R.id.pcpe_img_text).performClick();
        // Unlike the first pick, cancelling text or the filter keeps the editor open.
        answer(a, Add_Text_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());

        a.findViewById(R.id.pcpe_img_filter).performClick();
        answer(a, PIP_Filter_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());

        a.findViewById(R.id.pcpe_img_filter).performClick();
        Intent filter = answer(a, PIP_Filter_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("savepath", photo("filtered.png", 200, GREEN, Color.BLUE)));
        // answer returns the intent that started the filter, and its "inputpath" must be the photo
        // picked first.
        assertEquals(path, filter.getStringExtra("inputpath"));
        Bitmap photo = shown(a.findViewById(R.id.pcpe_cascading_precollage));
        // A quarter of the way across shows green, the filtered photo's first colour, so the view
        // now shows the filter's output.
        assertEquals(GREEN, photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2));
    }
}
