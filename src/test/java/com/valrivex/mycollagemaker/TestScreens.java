/*
 * Static helpers shared by the Robolectric tests. They build solid or two-coloured bitmaps and
 * save them as PNGs, and they run the paused main looper or poll it until a condition holds. They
 * also answer a screen started for a result, click MainActivity's buttons by text or id, read
 * pixels and reach a StickerView's private sticker list. The usual order for a view is layOut,
 * then touch, then capture, because capture and touch work in the size that layOut gave.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers the test classes share: photos, answered screens, waits, touches and pixels. */
final class TestScreens {

    static void idle() {
        // Runs the main looper's tasks that are due now, such as runnables posted by views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, at most 500 times 10 ms; says whether it holds. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about 5 s. The sleep lets background threads
        // progress, and idle delivers what they posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the loop, so a condition met in the last idle still counts.
        return done.getAsBoolean();
    }

    static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. Try-with-resources closes the
            // stream even when compress or the write fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A square PNG in the app's external files dir: left half one colour, right half another. */
    static String photo(String name, int size, int left, int right) throws IOException {
        Bitmap bitmap = solid(left, size, size);
        // The right colour starts at size / 2: size 10 gives columns 0..4 left and 5..9 right.
        // Size 11 gives 5 left and 6 right.
        for (int x = size / 2; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        return save(bitmap, new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name)).getPath();
    }

    /** Answers the screen the activity started last for a result, checking that it is the expected one. */
    static Intent answer(Activity activity, Class<?> expected, int resultCode, Intent data) {
        // This takes the next recorded start. When none is left it is null and the next line
        // throws NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        // The result goes to the activity's onActivityResult with the request code that start
        // used.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** Clicks the hub button whose text is exactly the given string and returns what it started. */
    static Intent clickHub(int text) {
        // Each call builds a fresh hub, so starts from earlier calls are never returned.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the string, ignoring case. The loop
        // below therefore clicks only exact matches, and every match is cast to TextView.
        hub.getWindow().getDecorView().findViewsWithText(found, hub.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(hub.getString(text))) {
                v.performClick();
            }
        }
        // Gives null when no exact match was found or the click started nothing.
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Clicks the hub button of this id and returns what it started. */
    static Intent fromHub(int id) {
        Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(id).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException when the view shows something other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static boolean contains(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The ARGB match is exact, so an anti-aliased pixel close to the colour does not
                // count.
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The largest share of one row's pixels that are not fully transparent. */
    static float widestRow(Bitmap bitmap) {
        int widest = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int count = 0;
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
            widest = Math.max(widest, count);
        }
        // For example, a 100-wide bitmap whose fullest row has 40 visible pixels gives 0.4. A
        // bitmap of width 0 gives NaN.
        return widest / (float) bitmap.getWidth();
    }

    @SuppressWarnings("unchecked")
    static List<collage_Draw> stickers(StickerView view) throws Exception {
        // StickerView exposes no list, so the private field is read by reflection. A rename makes
        // this throw NoSuchFieldException.
        Field field = StickerView.class.getDeclaredField("stickers");
        field.setAccessible(true);
        // This is the view's own list object, so any change made through it changes the view.
        return (List<collage_Draw>) field.get(view);
    }

    /** The bitmap of the sticker added last to the view. */
    static Bitmap lastSticker(StickerView view) throws Exception {
        List<collage_Draw> stickers = stickers(view);
        // With no stickers, index -1 throws IndexOutOfBoundsException.
        return ((BitmapDrawable) stickers.get(stickers.size() - 1).getDrawable()).getBitmap();
    }

    static void layOut(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params are, and layout places the
        // view at the origin without a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** What the view draws, at its size. */
    static Bitmap capture(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state. The down time and event time are both now,
        // which is enough because the view reads only the action and position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Moves the bar to progress and lets go, as a finger does. */
    static void release(SeekBar bar, int progress) {
        // setProgress reports the change with fromUser false. The stop-tracking call that follows
        // is what a finger's release adds, and it throws NullPointerException when no listener is
        // set.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}
