package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Issue 8: the PIP editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipEditorTest {
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5;

    /** A photo whose left half is red and right half blue, so a blur shows at the seam. */
    private static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void answer(Activity activity, Class<?> expected, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    /** Opens the editor from the hub's button. */
    private static PIP_Activity start() {
        Intent intent = GalleryTest.clickHub(R.string.hub_pip);
        assertEquals(PIP_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PIP_Activity.class, intent).setup().get();
    }

    private static PIP_Activity startWithPhoto() throws Exception {
        PIP_Activity editor = start();
        answer(editor, Select_Text_Image_Activity.class, Activity.RESULT_OK, new Intent().putExtra("path", photo()));
        return editor;
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap art(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    @Test
    public void photoWithPickedMaskFrameAndBlurIsSavedAndShared() throws Exception {
        PIP_Activity editor = startWithPhoto();
        ImageView background = editor.findViewById(R.id.imageView1);
        int nearSeam = bitmapOf(background).getPixel(92, 100);
        assertNotEquals("a new photo is blurred at 25", RED, nearSeam);
        int firstMaskWidth = bitmapOf(editor.maskImageView).getWidth();

        editor.findViewById(R.id.limgclgclick).performClick();
        LinearLayout strip = editor.findViewById(R.id.linear_frame);
        assertEquals(22, strip.getChildCount());
        strip.getChildAt(5).performClick();
        assertEquals(art(pip_loadImage.thumbnailIds[5]).getWidth(), bitmapOf(editor.maskImageView).getWidth());
        assertNotEquals(firstMaskWidth, bitmapOf(editor.maskImageView).getWidth());
        Bitmap frame = ((BitmapDrawable) editor.frameImageView.getBackground()).getBitmap();
        assertEquals(art(pip_loadImage.frameIds[5]).getPixel(0, 0), frame.getPixel(0, 0));
        assertNotEquals(art(pip_loadImage.frameIds[0]).getPixel(0, 0), frame.getPixel(0, 0));

        editor.findViewById(R.id.limgtextureclick).performClick();
        SeekBar blur = editor.findViewById(R.id.seekBar_blur);
        assertEquals(View.VISIBLE, editor.textureView.getVisibility());
        blur.setProgress(5);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        assertEquals("a radius of 5 leaves 8 px from the seam unmixed", RED, bitmapOf(background).getPixel(92, 100));

        editor.findViewById(R.id.img_done).performClick();
        for (int i = 0; i < 200 && !editor.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("7", share.getStringExtra("status"));
        File saved = new File(Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName,
                fancy_Imageinitialization.savedFileName + ".png");
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(png);
        assertEquals("the picked frame is saved", frame.getPixel(0, 0), png.getPixel(5, png.getHeight() / 2));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancellingTheFirstPickClosesTheScreen() {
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
    public void blurAtZeroShowsThePhotoUnblurred() throws Exception {
        PIP_Activity editor = startWithPhoto();
        SeekBar blur = editor.findViewById(R.id.seekBar_blur);
        blur.setProgress(0);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        assertEquals(1, editor.blurProgress);
        assertEquals(RED, bitmapOf((ImageView) editor.findViewById(R.id.imageView1)).getPixel(99, 100));
    }
}
