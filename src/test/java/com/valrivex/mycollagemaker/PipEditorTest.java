/*
 * Exercises PIP_Activity from the hub button through to the saved result. Each editor test answers
 * the first photo request with a red/blue PNG. It then checks mask and frame choice, blur strength
 * and cancelled sub-screens, using the editor's fields (maskImageView, frameImageView,
 * textureView, blurProgress) together with views found by id. The save test follows the PNG into
 * the dcim folder named by fancy_createfile_storage and checks that Share_Activity is started with
 * status "7".
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.answer;
import static com.valrivex.mycollagemaker.TestScreens.clickHub;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.release;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;
import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;
import com.valrivex.mycollagemaker.PIP.New.PIP_Activity;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;
import com.valrivex.mycollagemaker.PIP.New.pip_loadImage;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Issue 8: the PIP editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipEditorTest {
    /**
     * Both colours are opaque, so any blur across the seam yields a pixel equal to neither.
     */
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5;

    /** Opens the editor from the hub's button. */
    private static PIP_Activity start() {
        // The hub's intent is checked to target PIP_Activity before it is used, so wrong hub
        // wiring fails here instead of inside buildActivity.
        Intent intent = clickHub(R.string.hub_pip);
        assertEquals(PIP_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PIP_Activity.class, intent).setup().get();
    }

    private static PIP_Activity startWithPhoto() throws Exception {
        PIP_Activity editor = start();
        // A photo whose left half is red and right half blue, so a blur shows at the seam.
        answer(editor, Select_Text_Image_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("path", photo("photo.png", 200, RED, BLUE)));
        return editor;
    }

    private static Bitmap art(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    @Test
    public void photoWithPickedMaskFrameAndBlurIsSavedAndShared() throws Exception {
        PIP_Activity editor = startWithPhoto();
        ImageView background = editor.findViewById(R.id.imageView1);
        // Column 92 is eight pixels left of the seam at x 100 in the 200-wide photo. The editor's
        // starting blur reaches it, so it is no longer pure red.
        int nearSeam = shown(background).getPixel(92, 100);
        assertNotEquals("a new photo is blurred at 25", RED, nearSeam);
        // The first mask's width is kept so the later check can tell that picking item 5 really
        // swapped the mask.
        int firstMaskWidth = shown(editor.maskImageView).getWidth();

        editor.findViewById(R.id.limgclgclick).performClick();
        LinearLayout strip = editor.findViewById(R.id.linear_frame);
        // Item 5 must set the mask to thumbnailIds[5] at that art's width, and the frame
        // background to frameIds[5]. Both are compared against item 0's art, so a pick that
        // changed nothing would fail.
        assertEquals(22, strip.getChildCount());
        strip.getChildAt(5).performClick();
        assertEquals(art(pip_loadImage.thumbnailIds[5]).getWidth(), shown(editor.maskImageView).getWidth());
        assertNotEquals(firstMaskWidth, shown(editor.maskImageView).getWidth());
        Bitmap frame = ((BitmapDrawable) editor.frameImageView.getBackground()).getBitmap();
        assertEquals(art(pip_loadImage.frameIds[5]).getPixel(0, 0), frame.getPixel(0, 0));
        assertNotEquals(art(pip_loadImage.frameIds[0]).getPixel(0, 0), frame.getPixel(0, 0));

        editor.findViewById(R.id.limgtextureclick).performClick();
        SeekBar blur = editor.findViewById(R.id.seekBar_blur);
        // After the texture button shows textureView, releasing at 5 blurs the original photo with
        // a smaller radius. Column 92 turns pure red again, which would not happen if the new blur
        // were laid over the old one.
        assertEquals(View.VISIBLE, editor.textureView.getVisibility());
        release(blur, 5);
        assertEquals("a radius of 5 leaves 8 px from the seam unmixed", RED, shown(background).getPixel(92, 100));

        // Done saves and finishes. The expected PNG is dcim/folderName/savedFileName.png under
        // external storage, the same names the fancy saver uses.
        editor.findViewById(R.id.img_done).performClick();
        waitFor(editor::isFinishing);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("7", share.getStringExtra("status"));
        File saved = new File(Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName,
                fancy_Imageinitialization.savedFileName + ".png");
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(png);
        // The middle of the left edge of the saved image must carry the picked frame's corner
        // colour.
        assertEquals("the picked frame is saved", frame.getPixel(0, 0), png.getPixel(5, png.getHeight() / 2));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancellingTheFirstPickClosesTheScreen() {
        // With no first photo there is nothing to edit, so cancelling finishes the screen. The two
        // tests below show that later cancellations do not.
        PIP_Activity editor = start();
        answer(editor, Select_Text_Image_Activity.class, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancellingTheEffectScreenKeepsTheEditor() throws Exception {
        PIP_Activity editor = startWithPhoto();
        editor.findViewById(R.id.limgeffectclick).performClick();
        answer(editor, PIP_Filter_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void cancellingTheStickerScreenAfterAPickKeepsTheEditor() throws Exception {
        PIP_Activity editor = startWithPhoto();
        editor.findViewById(R.id.limgstickerclick).performClick();
        answer(editor, Add_Sticker_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void blurAtZeroShowsThePhotoUnblurred() throws Exception {
        PIP_Activity editor = startWithPhoto();
        // A release at 0 is stored as 1. At that strength column 99, the last red column beside
        // the seam, stays pure red.
        release(editor.findViewById(R.id.seekBar_blur), 0);
        assertEquals(1, editor.blurProgress);
        assertEquals(RED, shown(editor.findViewById(R.id.imageView1)).getPixel(99, 100));
    }
}
