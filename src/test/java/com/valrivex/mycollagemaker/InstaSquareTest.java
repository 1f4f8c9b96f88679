package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;
import com.valrivex.mycollagemaker.InstaSquare.Insta_Square_Activity1;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Text_Photo_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_var1;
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

/** Issue 6: the Insta square editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaSquareTest {
    private static final int GREEN = 0xFF43A047, YELLOW = 0xFFFDD835, PURPLE = 0xFF8E24AA;

    /** A photo of the given colour on its left half and blue on its right half. */
    private static String photo(String name, int left) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, x < 100 ? left : Color.BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Answers the screen the editor started last, checking that it is the expected one. */
    private static Intent answer(Activity activity, Class<?> expected, int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** Opens the editor from the hub; it asks for a photo at once. */
    private static Insta_Square_Activity1 open() {
        Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.hub_insta_square).performClick();
        return Robolectric.buildActivity(Insta_Square_Activity1.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private static Bitmap shown(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static boolean contains(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void blurredFramedPhotoWithStickersIsSavedAndShared() throws Exception {
        Insta_Square_Activity1 a = open();
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("path", photo("photo.png", Color.RED)));
        assertEquals(255, Color.alpha(shown(a, R.id.pcpe_casscading_insta).getPixel(0, 0)));

        a.findViewById(R.id.pcpe_img_blur_effect).performClick();
        SeekBar blur = a.findViewById(R.id.pcpe_cascade_sb2);
        blur.setProgress(10);
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        Bitmap background = shown(a, R.id.pcpe_img_cascading);
        int seam = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertTrue("the seam is not blurred", seam != Color.RED && seam != Color.BLUE);

        a.findViewById(R.id.pcpe_img_shape).performClick();
        ((LinearLayout) a.findViewById(R.id.pcpe_lin_shape2)).getChildAt(1).performClick();
        Bitmap framed = shown(a, R.id.pcpe_casscading_insta);
        assertEquals(0, Color.alpha(framed.getPixel(0, 0)));
        assertEquals(255, Color.alpha(framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2)));

        // The sticker, text and name-behind-photo screens each come back as a sticker.
        a.findViewById(R.id.pcpe_img_stickers).performClick();
        Utils.sticker_bitmap.clear();
        Utils.sticker_bitmap.add(solid(GREEN, 120, 120));
        answer(a, Add_Sticker_Activity.class, 5, null);
        a.findViewById(R.id.collage_layout).performClick();
        collage_var1.textBitmap = solid(PURPLE, 40, 120);
        answer(a, Text_Photo_Activity.class, Activity.RESULT_OK, null);
        a.findViewById(R.id.pcpe_img_text).performClick();
        Utils.txt_bitmap = solid(YELLOW, 120, 40);
        answer(a, Add_Text_Activity.class, 4, null);

        while (shadowOf(a).getNextStartedActivity() != null) {
            // drops the screens answered above
        }
        a.findViewById(R.id.img_done).performClick();
        for (int i = 0; i < 200 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("5", share.getStringExtra("status"));
        File saved = collage_createFile.file2;
        assertTrue(saved.getName().endsWith(".png") && saved.exists());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        assertTrue("sticker missing", contains(png, GREEN));
        assertTrue("name photo missing", contains(png, PURPLE));
        assertTrue("text missing", contains(png, YELLOW));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancellingTheFirstPickClosesTheScreen() {
        Insta_Square_Activity1 a = open();
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void filterGetsThePhotoAndItsResultIsShownButCancellingItKeepsTheScreen() throws Exception {
        Insta_Square_Activity1 a = open();
        String path = photo("photo.png", Color.RED);
        answer(a, Select_Text_Image_Activity.class, Activity.RESULT_OK, new Intent().putExtra("path", path));

        a.findViewById(R.id.pcpe_img_filter).performClick();
        answer(a, PIP_Filter_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());

        a.findViewById(R.id.pcpe_img_filter).performClick();
        Intent filter = answer(a, PIP_Filter_Activity.class, Activity.RESULT_OK,
                new Intent().putExtra("savepath", photo("filtered.png", GREEN)));
        assertEquals(path, filter.getStringExtra("inputpath"));
        Bitmap photo = shown(a, R.id.pcpe_cascading_precollage);
        assertEquals(GREEN, photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2));
    }
}
