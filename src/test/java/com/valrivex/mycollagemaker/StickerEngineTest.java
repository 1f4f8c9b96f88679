package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sticker engine and the sticker and text screens of issue 4.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEngineTest {

    private static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void addedStickerIsCapturedAndMovesWithDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView stickerView = new StickerView(activity);
        activity.setContentView(stickerView);
        stickerView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        stickerView.layout(0, 0, 200, 200);
        stickerView.setBackgroundColor(Color.WHITE);
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Scaled to half the view: 100x100 in the middle.
        stickerView.addSticker(new collage_Draw(new BitmapDrawable(activity.getResources(), red)));
        stickerView.setLocked(true);
        assertEquals(Color.RED, capture(stickerView).getPixel(100, 100));
        assertEquals(Color.WHITE, capture(stickerView).getPixel(180, 100));

        stickerView.setLocked(false);
        touch(stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(stickerView, MotionEvent.ACTION_MOVE, 130, 100);
        touch(stickerView, MotionEvent.ACTION_MOVE, 160, 100);
        touch(stickerView, MotionEvent.ACTION_UP, 160, 100);
        stickerView.setLocked(true);
        Bitmap moved = capture(stickerView);
        assertEquals(Color.RED, moved.getPixel(180, 100));
        assertNotEquals(Color.RED, moved.getPixel(60, 100));
    }
}
