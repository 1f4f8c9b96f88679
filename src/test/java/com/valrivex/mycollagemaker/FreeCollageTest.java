/*
 * Checks the photo picker opened with status "2" and the free collage screen, running the real
 * activities under Robolectric with native graphics. Each picker test first installs a fresh
 * MediaStoreStandIn holding PNGs it writes, then starts Collage_ImageSelect_Activity, waits for
 * the album scan and clicks grid cells. Picks land in the static lists Utils.select_pths and
 * Utils.selImages, and the free collage reads them when it starts. The free collage tests put
 * bitmaps straight into Utils.selImages, tap tool tabs and press done, then read back the PNG
 * written to collage_createFile.file2.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.clickHub;
import static com.valrivex.mycollagemaker.TestScreens.contains;
import static com.valrivex.mycollagemaker.TestScreens.idle;
import static com.valrivex.mycollagemaker.TestScreens.lastSticker;
import static com.valrivex.mycollagemaker.TestScreens.layOut;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static com.valrivex.mycollagemaker.TestScreens.stickers;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static com.valrivex.mycollagemaker.TestScreens.widestRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.mycollagemaker.Collage.Classes.AccessClass;
import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Collage_ImageSelect_Activity;
import com.valrivex.mycollagemaker.Freecollage.Free_Collage_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/** Issue 13: the photo picker with status "2" and the free collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageTest {

    /**
     * The picker's album lists in AccessClass are static and outlive any activity, so they are
     * emptied first; each test then sees only the albums its own media provider holds.
     */
    @Before
    public void emptyTheSharedAlbums() {
        AccessClass.mAlbumsList.clear();
        AccessClass.mAlbumsImages.clear();
        AccessClass.AlbumsPaths.clear();
    }

    /** Starts the picker as the hub does and waits until its album scan has filled the grid. */
    private static Collage_ImageSelect_Activity startPicker() throws Exception {
        // The picker reads "Status" as a string, and "2" is the value the hub sends for the free
        // collage, as hubOpensThePickerWithStatus2 checks.
        Intent intent = new Intent().putExtra("Status", "2");
        Collage_ImageSelect_Activity a = Robolectric.buildActivity(Collage_ImageSelect_Activity.class, intent)
                .setup().get();
        GridView grid = a.findViewById(R.id.gallery_images_grid_view);
        // The grid gets its adapter only once the album scan is done, so the test polls for it; a
        // click made before then would land on an empty grid.
        waitFor(() -> grid.getAdapter() != null);
        return a;
    }

    /**
     * Puts three images into one "Camera" album, sized 64x48, 48x64 and 64x64 so that landscape,
     * portrait and square all occur, then picks each cell once.
     */
    private static Collage_ImageSelect_Activity pickThree() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Camera", "red", 64, 48, 0xFFE53935);
        media.addImage("Camera", "green", 48, 64, 0xFF43A047);
        media.addImage("Camera", "blue", 64, 64, 0xFF1E88E5);
        Collage_ImageSelect_Activity a = startPicker();
        GridView grid = a.findViewById(R.id.gallery_images_grid_view);
        for (int i = 0; i < 3; i++) {
            // The view passed is null and the id equals the position, so the picker's click
            // handler has to work from the position alone.
            grid.performItemClick(null, i, i);
        }
        return a;
    }

    private static Free_Collage_Activity startFreeCollage(Intent intent) {
        Free_Collage_Activity f = Robolectric.buildActivity(Free_Collage_Activity.class, intent).setup().get();
        // Runs pending main-looper work so that the stickers built from the picks exist before a
        // test counts them.
        idle();
        return f;
    }

    private static int stickerCount(Activity a) throws Exception {
        return stickers((StickerView) a.findViewById(R.id.free_sticker_view)).size();
    }

    @Test
    public void hubOpensThePickerWithStatus2() {
        // clickHub returns the intent that the hub button starts, without launching it.
        Intent picker = clickHub(R.string.hub_free_collage);
        assertEquals(Collage_ImageSelect_Activity.class.getName(), picker.getComponent().getClassName());
        assertEquals("2", picker.getStringExtra("Status"));
    }

    @Test
    public void threePicksBecomeThreeStickers() throws Exception {
        Collage_ImageSelect_Activity a = pickThree();
        // With at least one pick, confirm starts the free collage.
        a.findViewById(R.id.conform_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Free_Collage_Activity.class.getName(), next.getComponent().getClassName());
        // Both static lists hold one entry per pick: select_pths holds the paths and selImages the
        // bitmaps that become stickers.
        assertEquals(3, Utils.selImages.size());
        assertEquals(3, Utils.select_pths.size());
        // The started intent is launched for real, so the free collage reads the same static lists
        // the picker filled.
        assertEquals(3, stickerCount(startFreeCollage(next)));
    }

    @Test
    public void removingAPickKeepsTheOthersInOrder() throws Exception {
        Collage_ImageSelect_Activity a = pickThree();
        LinearLayout strip = a.findViewById(R.id.img_scrolllinear);
        String second = Utils.select_pths.get(1);
        // The strip closes up after each cancel, so clicking child 0 twice removes the first pick
        // and then the former second one. Trace: [red, green, blue] becomes [green, blue] and then
        // [blue].
        strip.getChildAt(0).findViewById(R.id.cancel).performClick();
        strip.getChildAt(0).findViewById(R.id.cancel).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals(1, Utils.select_pths.size());
        assertEquals(false, Utils.select_pths.contains(second));
        // The label is matched exactly, leading space included.
        assertEquals(" 1 photos selected(Maximum9)",
                ((TextView) a.findViewById(R.id.select_img_count_txt)).getText().toString());
    }

    @Test
    public void picksStopAtTheStatedMaximumOfNine() throws Exception {
        Collage_ImageSelect_Activity a = pickThree();
        GridView grid = a.findViewById(R.id.gallery_images_grid_view);
        // Three picks plus seven clicks on cell 0 would make ten. The same photo may be picked
        // again, so only the count sets the limit: picks 4 to 9 are taken and the tenth gives the
        // toast.
        for (int i = 0; i < 7; i++) {
            grid.performItemClick(null, 0, 0);
        }
        assertEquals(9, ((LinearLayout) a.findViewById(R.id.img_scrolllinear)).getChildCount());
        assertEquals(9, Utils.select_pths.size());
        assertEquals("Max limit is exceeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoGoneFromTheGalleryIsNotAdded() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        long id = media.addImage("Camera", "red", 64, 48, 0xFFE53935);
        Collage_ImageSelect_Activity a = startPicker();
        // The row is removed after the grid is built, while its PNG stays on disk. A click on that
        // stale cell must add nothing.
        media.delete(null, "_id=?", new String[]{String.valueOf(id)});
        ((GridView) a.findViewById(R.id.gallery_images_grid_view)).performItemClick(null, 0, 0);
        assertEquals(0, Utils.select_pths.size());
    }

    @Test
    public void everyBucketIsAnAlbumThoughItsNameIsPartOfAnotherOrMissing() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Camera", "red", 64, 48, 0xFFE53935);
        media.addImage("Cam", "green", 48, 64, 0xFF43A047);
        // "Cam" is a prefix of "Camera", and the loose file has a null album name. addFile derives
        // bucket ids from folder paths, so all three must still show as separate albums.
        media.addFile(new File(photo("loose.png", 40, Color.RED, Color.BLUE)), null, 40, 40);
        Collage_ImageSelect_Activity a = startPicker();
        ListView albums = a.findViewById(R.id.gallery_folder_list_view);
        assertEquals(3, albums.getAdapter().getCount());
        // The test relies on "Cam" being row 1 of the album list; the path check below confirms
        // that this album was opened.
        albums.performItemClick(null, 1, 1);
        ((GridView) a.findViewById(R.id.gallery_images_grid_view)).performItemClick(null, 0, 0);
        assertTrue(Utils.select_pths.get(0).endsWith("Cam/green.png"));
    }

    @Test
    public void noPhotosGiveAnEmptyGrid() throws Exception {
        MediaStoreStandIn.install();
        Collage_ImageSelect_Activity a = startPicker();
        // The window is laid out as on a device, and an empty provider must still give zero cells
        // rather than fail.
        layOut(a.getWindow().getDecorView(), 480, 800);
        assertEquals(0, ((GridView) a.findViewById(R.id.gallery_images_grid_view)).getCount());
    }

    @Test
    public void confirmWithNoPickOnlyWarns() throws Exception {
        MediaStoreStandIn.install().addImage("Camera", "red", 64, 48, 0xFFE53935);
        Collage_ImageSelect_Activity a = startPicker();
        // Confirming with no picks must only show a toast and start nothing.
        a.findViewById(R.id.conform_button).performClick();
        assertEquals("Select at least one pic", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickedColourShowsInTheSavedPng() throws Exception {
        // selImages is static and is not cleared in @Before, so each free collage test resets it
        // itself.
        Utils.selImages.clear();
        Utils.selImages.add(solid(0xFF1E88E5, 40, 40));
        // An empty intent is enough here, because the free collage takes its photos from
        // Utils.selImages.
        Free_Collage_Activity f = startFreeCollage(new Intent());
        f.findViewById(R.id.free_tab_color).performClick();
        GridView grid = f.findViewById(R.id.free_tool_grid);
        // Position 2 of the colour grid is the colour that the corner assertion expects.
        grid.performItemClick(null, 2, 2);
        // Done saves the collage to collage_createFile.file2 and starts Share_Activity with status
        // "2".
        f.findViewById(R.id.img_done).performClick();
        Intent share = shadowOf(f).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals("2", share.getStringExtra("status"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(collage_createFile.file2));
        // The corner shows the background colour and the centre shows the photo placed over it, so
        // both layers reached the file.
        assertEquals(0xFFFF0000, saved.getPixel(1, 1));
        assertEquals(0xFF1E88E5, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // Share_Activity is built from the same intent, to show it loads and displays the saved
        // image.
        Share_Activity shown = Robolectric.buildActivity(Share_Activity.class, share).setup().get();
        assertNotNull(shown(shown.findViewById(R.id.img_share)));
    }

    @Test
    public void patternTileBecomesTheBackground() throws Exception {
        Utils.selImages.clear();
        Free_Collage_Activity f = startFreeCollage(new Intent());
        f.findViewById(R.id.free_tab_bg).performClick();
        // The background list is a RecyclerView whose rows are bound on later looper passes; 100
        // ms of idling makes child 1 exist before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) f.findViewById(R.id.free_bg_recycler)).getChildAt(1).performClick();
        f.findViewById(R.id.img_done).performClick();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(collage_createFile.file2));
        // There is no photo here, so the corner pixel is the pattern tile's colour.
        assertEquals(0xFFC8E6C9, saved.getPixel(1, 1));
    }

    @Test
    public void typedTextIsAddedAsASticker() throws Exception {
        Utils.selImages.clear();
        Free_Collage_Activity f = startFreeCollage(new Intent());
        TextView edit = f.findViewById(R.id.free_text_edit);
        // The typeface is kept from before the font pick, to show that the font grid changes the
        // edit field.
        Typeface before = edit.getTypeface();
        f.findViewById(R.id.free_tab_font).performClick();
        ((GridView) f.findViewById(R.id.free_tool_grid)).performItemClick(null, 1, 1);
        assertNotSame(before, edit.getTypeface());
        edit.setText("Hello");
        // This turns the edit field's text into exactly one sticker.
        f.findViewById(R.id.free_add_text).performClick();
        assertEquals(1, stickerCount(f));
        Bitmap sticker = lastSticker((StickerView) f.findViewById(R.id.free_sticker_view));
        assertTrue(contains(sticker, Color.BLACK));
        // The message names the check: a widestRow fraction below 0.5 is taken to mean no line
        // runs under the word.
        assertTrue("no underline under the word", widestRow(sticker) < 0.5f);
    }
}
