/*
 * Checks PIP_Filter_Activity by saving a small gradient PNG and opening the screen with its path
 * as "inputpath". It then taps items in the strip inside effectScrollView and reads effectView's
 * result bitmap. tap() detects a finished effect by a new bitmap object, so each effect must give
 * effectView a fresh bitmap. Done is reached as child 2 of effectView's parent: it answers
 * RESULT_OK after an effect has been shown and RESULT_CANCELED before any.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.capture;
import static com.valrivex.mycollagemaker.TestScreens.layOut;
import static com.valrivex.mycollagemaker.TestScreens.save;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivex.mycollagemaker.PIP.New.Effect.pip_enumEffect;
import com.valrivex.mycollagemaker.PIP.New.Effect.pip_loadEffect;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The PIP effects screen: opened with an image path, it shows the tapped effect and returns the
 * saved result as "savepath".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipEffectsTest {
    /**
     * An even size splits the rows into a warm half (0 to 19) and a cool half (20 to 39), meeting
     * between y 19 and 20.
     */
    static final int SIZE = 40;

    /** A 40x40 PNG: warm top half, cool bottom half, green running along x. */
    static PIP_Filter_Activity open() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // At x 20 a warm pixel is rgb(200, 120, 40) and a cool one rgb(40, 120, 200).
                // Green runs from 60 to 177 across the top and from 180 to 63 across the bottom.
                bitmap.setPixel(x, y, y < SIZE / 2 ? Color.rgb(200, 60 + 3 * x, 40) : Color.rgb(40, 180 - 3 * x, 200));
            }
        }
        File file = save(bitmap, new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PIP_Filter_Activity.class)
                .putExtra("inputpath", file.getPath());
        return Robolectric.buildActivity(PIP_Filter_Activity.class, intent).setup().get();
    }

    static ViewGroup strip(PIP_Filter_Activity activity) {
        // Item i of this first child corresponds to pip_loadEffect.effects[i], as the label test
        // checks.
        return (ViewGroup) activity.effectScrollView.getChildAt(0);
    }

    /** Taps strip item i and waits until the view shows a new bitmap. */
    static Bitmap tap(final PIP_Filter_Activity activity, int i) throws Exception {
        // The check uses identity rather than content, so an effect that reused the same Bitmap
        // object would run into the timeout.
        final Bitmap before = activity.effectView.getResultBitmap();
        strip(activity).getChildAt(i).performClick();
        assertTrue("timed out", waitFor(() -> activity.effectView.getResultBitmap() != before));
        return activity.effectView.getResultBitmap();
    }

    @Test
    public void tappedEffectsShowAndDoneReturnsTheSavedFile() throws Exception {
        final PIP_Filter_Activity activity = open();
        assertEquals(68, strip(activity).getChildCount());

        // Item 27 must give a grey image, with equal red, green and blue in every pixel. The warm
        // (5, 5) and cool (5, 35) pixels must still end up as different greys.
        Bitmap gray = tap(activity, 27);
        assertEquals(SIZE, gray.getWidth());
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int p = gray.getPixel(x, y);
                assertEquals(Color.red(p), Color.green(p));
                assertEquals(Color.green(p), Color.blue(p));
            }
        }
        assertNotEquals(gray.getPixel(5, 5), gray.getPixel(5, 35));

        // Sharpen pushes the last warm row away from the cool row below it: red rises above 200.
        // A kernel that only reads along the row would leave it at 200.
        Bitmap sharp = tap(activity, 4);
        // Column 20 of row 19 is the last warm pixel, rgb(200, 120, 40), sitting above rgb(40,
        // 120, 200).
        int edge = sharp.getPixel(SIZE / 2, SIZE / 2 - 1);
        assertTrue(Color.red(edge) > 200);
        assertTrue(Color.blue(edge) < 40);

        ((ViewGroup) activity.effectView.getParent()).getChildAt(2).performClick();
        assertTrue("timed out", waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("savepath");
        assertNotNull(path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull("no image at " + path, saved);
        assertEquals(edge, saved.getPixel(SIZE / 2, SIZE / 2 - 1));
    }

    @Test
    public void doneWithoutAnEffectCancels() throws Exception {
        // With nothing tapped, Done cancels at once, so no waiting is needed.
        PIP_Filter_Activity activity = open();
        ((ViewGroup) activity.effectView.getParent()).getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** A wide image shown after a tall one is drawn from the view's left edge. */
    @Test
    public void wideImageAfterATallOneFillsTheWidth() throws Exception {
        PIP_Filter_Activity activity = open();
        // The tall red image is drawn once through capture, so its placement has been worked out
        // before the wide blue image replaces it. Point (2, 50) sits at the left edge, halfway
        // down, and is blue only if the new image is placed afresh from x 0.
        layOut(activity.effectView, 100, 100);
        activity.effectView.setBitmap(solid(Color.RED, 20, 50));
        capture(activity.effectView);
        activity.effectView.setBitmap(solid(Color.BLUE, 50, 20));
        assertEquals(Color.BLUE, capture(activity.effectView).getPixel(2, 50));
    }

    /** Each strip item is labelled with its own effect's name, and no two effects look alike. */
    @Test
    public void everyEffectHasItsOwnLabelAndLook() throws Exception {
        PIP_Filter_Activity activity = open();
        // Each effect is applied directly through effectRecord with the argument "0". Every result
        // is compared with all earlier ones, so two effects giving identical pixels fail with both
        // names in the message.
        Bitmap[] looks = new Bitmap[pip_loadEffect.effects.length];
        for (int i = 0; i < looks.length; i++) {
            pip_enumEffect effect = pip_loadEffect.effects[i];
            ViewGroup item = (ViewGroup) strip(activity).getChildAt(i);
            // The label is the item's second child and must read the effect's enum name.
            assertEquals(effect.name(), ((TextView) item.getChildAt(1)).getText().toString());
            looks[i] = activity.effectRecord.applyEffect(effect, "0");
            assertNotNull(effect.name(), looks[i]);
            for (int j = 0; j < i; j++) {
                assertFalse(effect + " looks like " + pip_loadEffect.effects[j], looks[i].sameAs(looks[j]));
            }
        }
    }
}
