/*
 * Drives CollageActivity the way the gallery would. startEditor adds one 300 x 200 photo per
 * colour to MediaStoreStandIn and fills GalleryActivity's static selection lists. It passes the
 * ids as "photo_id_list" and waits until rlMainMirror holds the CollageView. Tests read cell
 * bounds from shapeLayoutList, select template, ratio or tool tabs, and compare exact pixel
 * colours at cell points on the captured screen or in the saved PNG.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.capture;
import static com.valrivex.mycollagemaker.TestScreens.idle;
import static com.valrivex.mycollagemaker.TestScreens.touch;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.valrivex.mycollagemaker.NewCollage.CollageActivity;
import com.valrivex.mycollagemaker.NewCollage.GalleryActivity;
import com.valrivex.mycollagemaker.NewCollage.collage.Shape;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.ConfigLibs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage editor (issue 11): templates, ratio, swap, delete and save, read from what the
 * editor draws and saves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    /**
     * Opaque ARGB values, compared exactly, so each sampled point must lie well inside one photo.
     */
    private static final int RED = 0xFFE53935, GREEN = 0xFF43A047, BLUE = 0xFF1E88E5;
    private CollageActivity activity;
    private CollageActivity.CollageView collage;

    /** Starts the editor on photos of these colours, as GalleryActivity does, and waits for it. */
    static CollageActivity startEditor(MediaStoreStandIn media, int... colors) throws Exception {
        // Parallel lists with one entry per colour, and orientation 0 for every photo.
        List<Integer> ids = new ArrayList<>(), orientations = new ArrayList<>();
        long[] idArray = new long[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Each photo is named p0, p1, ... in the "Camera" bucket. The list holds ints, so the
            // long id is narrowed.
            idArray[i] = media.addImage("Camera", "p" + i, 300, 200, colors[i]);
            ids.add((int) idArray[i]);
            orientations.add(0);
        }
        // Set before the activity is built, because here the editor is started without going
        // through GalleryActivity.
        GalleryActivity.selectedImageIdList = ids;
        GalleryActivity.selectedImageOrientationList = orientations;
        Intent intent = new Intent().putExtra("photo_id_list", idArray);
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        ViewGroup mirror = activity.findViewById(R.id.rlMainMirror);
        // The collage loads after setup returns, so this polls until the mirror has a child.
        waitFor(() -> mirror.getChildCount() != 0);
        assertNotNull("the collage never loaded", mirror.getChildAt(0));
        return activity;
    }

    static CollageActivity.CollageView collageOf(CollageActivity activity) {
        return (CollageActivity.CollageView) ((ViewGroup) activity.findViewById(R.id.rlMainMirror)).getChildAt(0);
    }

    /** Lays the screen out at its full size. */
    static void layOut(CollageActivity activity) {
        // Uses the editor's own ConfigLibs screen size so that captured cells line up with their
        // bounds.
        TestScreens.layOut(activity.getWindow().getDecorView(), ConfigLibs.SCREENWIDTH, ConfigLibs.SCREENHEIGHT);
    }

    private void start(int... colors) throws Exception {
        activity = startEditor(MediaStoreStandIn.install(), colors);
        collage = collageOf(activity);
    }

    private Shape[] shapes(int template) {
        // Index 0 is the template first shown. Each Shape in shapeArr is one cell.
        return collage.shapeLayoutList.get(template).shapeArr;
    }

    /** What the screen shows. */
    private Bitmap shown() {
        layOut(activity);
        return capture(activity.getWindow().getDecorView());
    }

    private static int at(Bitmap b, RectF r) {
        // The centre is sampled so that cell borders and edges are not.
        return b.getPixel((int) r.centerX(), (int) r.centerY());
    }

    private void tap(float x, float y) {
        touch(collage, MotionEvent.ACTION_DOWN, x, y);
        touch(collage, MotionEvent.ACTION_UP, x, y);
        // Runs the work the tap posted before the test goes on.
        idle();
    }

    /**
     * As the tests below use them, tab 0 is delete and tab 3 is swap.
     */
    private void tool(int position) {
        ((TabLayout) activity.findViewById(R.id.itemTabsTools)).getTabAt(position).select();
        idle();
    }

    @Test
    public void threePhotosShowInAThreeCellTemplate() throws Exception {
        start(RED, GREEN, BLUE);
        Shape[] cells = shapes(0);
        assertEquals(3, cells.length);
        Bitmap shown = shown();
        assertEquals(RED, at(shown, cells[0].bounds));
        assertEquals(GREEN, at(shown, cells[1].bounds));
        assertEquals(BLUE, at(shown, cells[2].bounds));
    }

    @Test
    public void anotherTemplateAndRatioChangeTheCells() throws Exception {
        start(RED, GREEN, BLUE);
        // Copied so that later layout changes cannot alter the value being compared.
        RectF columnCell = new RectF(shapes(0)[0].bounds);
        ((TabLayout) activity.findViewById(R.id.tabsStyle)).getTabAt(1).select();
        RectF rowCell = new RectF(shapes(1)[0].bounds);
        // Three columns become three rows: the first photo now spans the width.
        assertTrue(rowCell.width() > 2 * columnCell.width());
        // A point 10 px inside the right edge of the wide cell, which would fall outside the first
        // cell of the column layout.
        assertEquals(RED, shown().getPixel((int) rowCell.right - 10, (int) rowCell.centerY()));

        ((TabLayout) activity.findViewById(R.id.tabsRatio)).getTabAt(9).select(); // 16:9
        RectF wideCell = shapes(1)[0].bounds;
        // For example, a row cell 320 px high becomes 320 * 9 / 16 = 180 px, within 2 px.
        assertEquals(rowCell.height() * 9 / 16, wideCell.height(), 2);
        assertEquals(rowCell.width(), wideCell.width(), 2);
        assertEquals(RED, at(shown(), wideCell));
    }

    @Test
    public void swapExchangesTwoPhotos() throws Exception {
        start(RED, GREEN, BLUE);
        Shape[] cells = shapes(0);
        // The first tap selects the first cell. After the swap tool, the second tap picks the cell
        // to exchange it with, and the third cell must not change.
        tap(cells[0].bounds.centerX(), cells[0].bounds.centerY());
        tool(3);
        tap(cells[1].bounds.centerX(), cells[1].bounds.centerY());
        Bitmap shown = shown();
        assertEquals(GREEN, at(shown, cells[0].bounds));
        assertEquals(RED, at(shown, cells[1].bounds));
        assertEquals(BLUE, at(shown, cells[2].bounds));
    }

    @Test
    public void theLastPhotoCannotBeDeleted() throws Exception {
        start(RED);
        RectF cell = shapes(0)[0].bounds;
        tap(cell.centerX(), cell.centerY());
        tool(0);
        // With one photo, the delete tool shows strCanNotDel and the cell count stays 1.
        assertEquals(activity.getString(R.string.strCanNotDel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shapes(0).length);
    }

    @Test
    public void saveWritesThePhotosToAPngAndOpensShare() throws Exception {
        start(RED, GREEN, BLUE);
        activity.findViewById(R.id.btnSaveMain).performClick();
        // Saving runs after the click returns. Advancing the main looper by 9 seconds lets its
        // delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // Status "3" is the value Share_Activity maps to CollageActivity.filePath.
        assertEquals("3", share.getStringExtra("status"));
        Bitmap saved = BitmapFactory.decodeFile(CollageActivity.filePath);
        assertNotNull(CollageActivity.filePath, saved);
        int w = saved.getWidth(), y = saved.getHeight() / 2;
        // w / 6, w / 2 and 5w / 6 are the centres of three equal columns. For example, w = 1080
        // gives 180, 540 and 900.
        assertEquals(RED, saved.getPixel(w / 6, y));
        assertEquals(GREEN, saved.getPixel(w / 2, y));
        assertEquals(BLUE, saved.getPixel(w * 5 / 6, y));
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShare() throws Exception {
        start(RED);
        // A file where the folder should be makes the write fail.
        File folder = new File(Environment.getExternalStorageDirectory(), "dcim/My Collage Maker");
        folder.getParentFile().mkdirs();
        // The assertion makes sure the file is new, so the failure comes from this setup.
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.btnSaveMain).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // A failed save must start no share screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
