/*
 * Checks NewCollage.GalleryActivity against images from MediaStoreStandIn: album rows with their
 * counts, picking into a strip, removing a pick, the limit of nine, and the intent that starts
 * CollageActivity. Each test installs its own provider, then start() builds the activity and lays
 * out its window at 1080x1920 so that list and grid rows exist as child views. Picks are made by
 * clicking grid cells. The activity keeps them both in the strip and in the static
 * GalleryActivity.selectedImageIdList.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.clickHub;
import static com.valrivex.mycollagemaker.TestScreens.layOut;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.mycollagemaker.NewCollage.CollageActivity;
import com.valrivex.mycollagemaker.NewCollage.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Issue 10: the collage photo picker (NewCollage.GalleryActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    private static GalleryActivity start() {
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // getChildCount and getChildAt see rows only after a measure and layout pass, so the
        // window is laid out before any test reads them.
        layOut(a.getWindow().getDecorView(), 1080, 1920);
        return a;
    }

    private static void pick(GalleryActivity a, int position) {
        GridView grid = a.findViewById(R.id.gridView);
        // A null view is passed, and the position doubles as the id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void hubCollageOpensTheGallery() {
        assertEquals(GalleryActivity.class.getName(), clickHub(R.string.hub_collage).getComponent().getClassName());
    }

    @Test
    public void folderListShowsEachAlbumWithItsCount() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Camera", "a", 64, 48, 0xFFE53935);
        media.addImage("Camera", "b", 48, 64, 0xFF43A047);
        media.addImage("Holiday", "c", 64, 64, 0xFF1E88E5);
        ListView list = start().findViewById(R.id.gallery_folder_list_view);
        assertEquals(2, list.getChildCount());
        // Rows are compared as a set of "title=count" strings, because this test does not fix the
        // order of the albums.
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.folder_title)).getText() + "="
                    + ((TextView) row.findViewById(R.id.images_count)).getText());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Camera=2", "Holiday=1")), rows);
    }

    @Test
    public void nextStartsCollageWithThePickedPhotos() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        long red = media.addImage("Camera", "a", 64, 48, 0xFFE53935);
        long green = media.addImage("Camera", "b", 48, 64, 0xFF43A047);
        GalleryActivity a = start();
        pick(a, 0);
        pick(a, 1);
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.llListImageSelect)).getChildCount());
        // The label reads picked/maximum, here 2 of 9.
        assertEquals("(2/9)", ((TextView) a.findViewById(R.id.txtCount)).getText().toString());
        a.findViewById(R.id.llBtnNext).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        long[] ids = next.getLongArrayExtra(GalleryActivity.GALLERY_PHOTO_ID_LIST);
        // The ids are sorted first so that their passing order does not matter. AUTOINCREMENT ids
        // rise with each insert, so {red, green} is already in order.
        java.util.Arrays.sort(ids);
        assertArrayEquals(new long[]{red, green}, ids);
        // There is one orientation per photo, and only the length is checked.
        assertEquals(2, next.getIntArrayExtra(GalleryActivity.GALLERY_PHOTO_ORIENTATION_LIST).length);
        // Only the presence of the scrapbook flag is checked, not its value.
        assertTrue(next.hasExtra(GalleryActivity.IS_SCRAP_BOOK));
    }

    @Test
    public void nextWithNothingPickedOnlyWarns() throws Exception {
        MediaStoreStandIn.install().addImage("Camera", "a", 64, 48, 0xFFE53935);
        GalleryActivity a = start();
        a.findViewById(R.id.llBtnNext).performClick();
        assertEquals(a.getString(R.string.strMinPhotoCount), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void removingAPickDropsItFromTheStrip() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Camera", "a", 64, 48, 0xFFE53935);
        media.addImage("Camera", "b", 48, 64, 0xFF43A047);
        GalleryActivity a = start();
        pick(a, 0);
        pick(a, 1);
        LinearLayout strip = a.findViewById(R.id.llListImageSelect);
        // The second pick's id is read before the first is deleted; the list holds ints, while
        // addImage returns long ids.
        int kept = GalleryActivity.selectedImageIdList.get(1);
        // Deleting strip child 0 must move the second pick to index 0 of the static list.
        strip.getChildAt(0).findViewById(R.id.imgeDel).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("(1/9)", ((TextView) a.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(kept, GalleryActivity.selectedImageIdList.get(0).intValue());
    }

    @Test
    public void aTenthPickIsRefused() throws Exception {
        MediaStoreStandIn.install().addImage("Camera", "a", 64, 48, 0xFFE53935);
        GalleryActivity a = start();
        // All ten clicks pick the same photo. Nine fit, and the tenth gives the toast with 9 put
        // into the format.
        for (int i = 0; i < 10; i++) {
            pick(a, 0);
        }
        assertEquals(9, ((LinearLayout) a.findViewById(R.id.llListImageSelect)).getChildCount());
        assertEquals(String.format(a.getString(R.string.strMaxPhotoCount), 9),
                ShadowToast.getTextOfLatestToast());
    }
}
