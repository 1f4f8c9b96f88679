/*
 * Starts the editor as CollageEditorTest does, but keeps MediaStoreStandIn so that a background
 * photo can be added later. menu selects the bottom tabs (3 colour, 2 pattern, 4 blur). tool
 * selects the first cell and a cell tool (6 crop, 2 filter). Results are read from the first
 * cell's bitmap or from the PNG that save writes. The MediaBitmap shadow, registered through
 * @Config, makes the background pick decode the real file.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.idle;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.release;
import static com.valrivex.mycollagemaker.TestScreens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.NewCollage.CollageActivity;
import com.valrivex.mycollagemaker.NewCollage.collage.Shape;
import com.valrivex.mycollagemaker.NewCollage.cropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/**
 * The collage editor's tools (issue 12): background colour, pattern and blur, crop and filter,
 * read from the cells and the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CollageToolsTest.MediaBitmap.class)
public class CollageToolsTest {
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5;
    private MediaStoreStandIn media;
    private CollageActivity activity;
    private CollageActivity.CollageView collage;

    /**
     * media is kept in a field so that the blur test can add its own photo.
     */
    private void start(int... colors) throws Exception {
        media = MediaStoreStandIn.install();
        activity = CollageEditorTest.startEditor(media, colors);
        collage = CollageEditorTest.collageOf(activity);
    }

    private Shape cell(int i) {
        return collage.shapeLayoutList.get(0).shapeArr[i];
    }

    private void menu(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
    }

    /** Selects the first cell and picks a tool of the cell's tool strip. */
    private void tool(int position) {
        RectF r = cell(0).bounds;
        touch(collage, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(collage, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        idle();
        ((TabLayout) activity.findViewById(R.id.itemTabsTools)).getTabAt(position).select();
        idle();
    }

    private AlertDialog dialog() {
        // Cast to the support AlertDialog. This throws ClassCastException if the latest dialog is
        // another kind.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Saves the collage the way the save button does and returns the PNG. */
    private Bitmap save() {
        activity.findViewById(R.id.btnSaveMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Bitmap saved = BitmapFactory.decodeFile(CollageActivity.filePath);
        assertNotNull(CollageActivity.filePath, saved);
        return saved;
    }

    @Test
    public void aPickedColourFillsTheBackground() throws Exception {
        start(RED, BLUE);
        menu(3);
        // Laid out first, because the picker's width is 0 before layout.
        CollageEditorTest.layOut(activity);
        View picker = activity.findViewById(R.id.lineColorPick);
        int[] colors = activity.getResources().getIntArray(R.array.color_items);
        // Assumes equal cells. For example, a 1000 px picker with 20 colours gives x = 225, inside
        // the fifth cell spanning 200 to 250.
        float x = picker.getWidth() * 4.5f / colors.length; // the fifth cell
        touch(picker, MotionEvent.ACTION_DOWN, x, 5);
        touch(picker, MotionEvent.ACTION_UP, x, 5);
        // Pixel (1, 1) is assumed to show the background rather than a photo.
        assertEquals(colors[4], save().getPixel(1, 1));
    }

    @Test
    public void aPickedPatternFillsTheBackground() throws Exception {
        start(RED, BLUE);
        menu(2);
        TabLayout patterns = dialog().findViewById(R.id.tabsEmoticon);
        assertEquals(63, patterns.getTabCount());
        // Tab 9 is expected to use the asset "pattern/ideal10", so asset names count from one.
        patterns.getTabAt(9).select();
        idle();
        int expected = BitmapFactory.decodeStream(activity.getAssets().open("pattern/ideal10"))
                .getPixel(0, 0);
        assertEquals(expected, save().getPixel(1, 1));
    }

    @Test
    public void cropPutsTheCroppedPartInTheCell() throws Exception {
        start(RED, BLUE);
        tool(6);
        AlertDialog crop = dialog();
        // Accepts the crop window as it starts.
        crop.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Bitmap cut = cell(0).getBitmap();
        // The crop window starts 10% inside each edge of the 300 x 200 photo.
        assertEquals(240, cut.getWidth());
        assertEquals(160, cut.getHeight());
        // 300 * 0.8 = 240 and 200 * 0.8 = 160, and (120, 80) is the centre of the cut.
        assertEquals(RED, cut.getPixel(120, 80));
    }

    @Test
    public void anEdgeDraggedPastThePhotoStopsAtItsBorder() throws Exception {
        start(RED, BLUE);
        tool(6);
        AlertDialog crop = dialog();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        assertTrue(view.getWidth() > 0);
        // The starting crop window in photo coordinates, 10% inside each edge. mapRect turns it
        // into view coordinates through the image matrix.
        RectF window = new RectF(30, 20, 270, 180);
        view.getImageMatrix().mapRect(window);
        float y = window.centerY();
        touch(view, MotionEvent.ACTION_DOWN, window.left, y);
        // Drags the left edge a full view width to the left. It stops at the photo's left border,
        // so the width becomes 270 - 0 = 270 while the height stays 160.
        touch(view, MotionEvent.ACTION_MOVE, window.left - view.getWidth(), y);
        touch(view, MotionEvent.ACTION_UP, window.left - view.getWidth(), y);
        crop.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(270, cell(0).getBitmap().getWidth());
        assertEquals(160, cell(0).getBitmap().getHeight());
    }

    @Test
    public void filterYesKeepsThePhotoInTheCell() throws Exception {
        start(RED, BLUE);
        Bitmap before = cell(0).getBitmap();
        tool(2);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Bitmap after = cell(0).getBitmap();
        // Bitmap does not override equals, so this checks that the cell now holds a different
        // bitmap object.
        assertNotEquals(before, after);
        assertEquals(RED, after.getPixel(after.getWidth() / 2, after.getHeight() / 2));
    }

    @Test
    public void blurStrengthChangesTheBackground() throws Exception {
        start(RED, BLUE);
        // A photo red on the left half and blue on the right, picked for the background.
        long id = media.addFile(new File(photo("halves.png", 300, RED, BLUE)), "Camera", 300, 300);
        menu(4);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The background pick uses request code 200. The reply is a content URI built from the new
        // id, which MediaBitmap then decodes.
        assertEquals(200, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        idle();
        Bitmap strong = save();
        // x lies 5% of the width left of the middle. For example, 1000 px gives 500 - 50 = 450.
        int y = 1, x = strong.getWidth() / 2 - strong.getWidth() / 20;
        // Even at full strength, the far edges keep the pure colour of their half.
        assertEquals(RED, strong.getPixel(1, y));
        assertEquals(BLUE, strong.getPixel(strong.getWidth() - 2, y));

        // Releases the blur bar at 1 for a weak blur, then saves again.
        release(activity.findViewById(R.id.seekbarBlur), 1);
        Bitmap weak = save();
        // Near the middle line the strong blur mixes in more blue than the weak one.
        assertTrue(Color.blue(strong.getPixel(x, y)) > Color.blue(weak.getPixel(x, y)));
    }

    /** Robolectric's getBitmap returns a blank bitmap; this one decodes the photo as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // try-with-resources closes the stream. decodeStream returns null for data it cannot
            // decode.
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
