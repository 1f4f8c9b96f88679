/*
 * Covers the one-photo picker Select_Text_Image_Activity, Share_Activity and My_Creation_Activity.
 * The picker tests register images through MediaStoreStandIn, start the picker, and read its album
 * list and image grid. assertShares acts as a saver would: it starts Share_Activity with a status
 * extra and checks both the shown bitmap and the bytes behind the shared stream URI. Files go
 * under the test application's external storage, which is fresh for each test, while
 * FileProvider's static root cache is not, so that cache is emptied before every test.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static com.valrivex.mycollagemaker.TestScreens.idle;
import static com.valrivex.mycollagemaker.TestScreens.save;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.valrivex.mycollagemaker.Creation.My_Creation_Activity;
import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;
import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;
import com.valrivex.mycollagemaker.NewCollage.CollageActivity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/** Issue 3: the one-photo picker, the Share screen and My Creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerShareTest {

    /** FileProvider keeps its roots across tests, while each test has its own external storage. */
    @Before
    public void forgetSharedRoots() {
        // The cached roots point into an earlier test's storage directory. With an empty map, the
        // next URI lookup builds roots for the current directory, so opening EXTRA_STREAM in
        // assertShares works.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * An empty album puts name.png directly under the external files directory, which is where the
     * nameless-folder image is written.
     */
    private static File photo(String album, String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), album + "/" + name + ".png");
    }

    private static Activity startPicker() {
        Activity picker = Robolectric.buildActivity(Select_Text_Image_Activity.class).setup().get();
        // The list and grid are read straight after this, so pending work is run first.
        idle();
        return picker;
    }

    @Test
    public void pickingAnImageOfAnAlbumReturnsItsPath() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        // This gives three images in two albums: Beach holds sea, and Holiday holds hill and lake.
        // The first grid therefore shows Holiday's two images, and list row 0, by name order, is
        // Beach with a single image.
        media.addImage("Beach", "sea", 60, 40, 0xFF1E88E5);
        media.addImage("Holiday", "hill", 40, 60, 0xFF43A047);
        media.addImage("Holiday", "lake", 50, 50, 0xFFE53935);
        Activity picker = startPicker();
        // Albums are sorted by name; the one with the most images (Holiday) is shown first.
        AbsListView grid = picker.findViewById(R.id.pcpe_grid_images);
        assertEquals(2, grid.getAdapter().getCount());
        ListView albums = picker.findViewById(R.id.pcpe_list_images);
        albums.performItemClick(null, 0, 0);
        grid = picker.findViewById(R.id.pcpe_grid_images);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the only Beach image must return RESULT_OK with its absolute path under "path"
        // and finish the picker. The expected path is the one addImage wrote to, which the
        // missing-file test also relies on when it deletes that path.
        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(photo("Beach", "sea").getAbsolutePath(), shadow.getResultIntent().getStringExtra("path"));
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void anImageInAFolderWithoutANameIsListed() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Beach", "sea", 60, 40, 0xFF1E88E5);
        // A real green PNG sits at the root of external files and is registered with a null album
        // name. The list must still count two rows: Beach and one for the nameless folder.
        File loose = save(solid(0xFF43A047, 40, 40), photo("", "loose"));
        media.addFile(loose, null, 40, 40);
        Activity picker = startPicker();
        assertEquals(2, ((ListView) picker.findViewById(R.id.pcpe_list_images)).getAdapter().getCount());
    }

    @Test
    public void anAlbumWhoseFilesAreGoneShowsTheEmptyText() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Beach", "sea", 60, 40, 0xFF1E88E5);
        // Deleting the file after registering it leaves an album whose only image is gone from
        // disk. The grid must become INVISIBLE and pcpe_txt_images must show.
        photo("Beach", "sea").delete();
        Activity picker = startPicker();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pcpe_txt_images).getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.pcpe_grid_images).getVisibility());
    }

    /** Starts Share_Activity as a saver does and checks that it shows, and shares, that colour. */
    private static void assertShares(Intent intent, int color) throws Exception {
        Activity share = Robolectric.buildActivity(Share_Activity.class, intent).setup().get();
        // Pixel (5, 5) lies inside the 30x20 images the tests save.
        assertEquals(color, shown(share.findViewById(R.id.img_share)).getPixel(5, 5));
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(color, BitmapFactory.decodeStream(in).getPixel(5, 5));
        }
    }

    /**
     * Builds the intent a saver would send, where only the status string chooses which saved image
     * Share_Activity loads.
     */
    private static Intent status(String status) {
        return new Intent(RuntimeEnvironment.getApplication(), Share_Activity.class).putExtra("status", status);
    }

    @Test
    public void aSavedImageOpensOnShareForEachStatus() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A second save under the same name replaces the first.
        collage_createFile.saveImage(app, solid(0xFF43A047, 30, 20), 30, 20, "MyCollage_5");
        collage_createFile.saveImage(app, solid(0xFFE53935, 30, 20), 30, 20, "MyCollage_5");
        assertShares(status("5"), 0xFFE53935);
        collage_createFile.saveImage(app, solid(0xFF43A047, 30, 20), 30, 20, "MyCollage_6");
        assertShares(status("6"), 0xFF43A047);
        // savedFileName is static, and both fancy saves use it as their name. The later blue save
        // replaces the green one, and status "7" must show blue.
        fancy_Imageinitialization.savedFileName = "MyCollage_7";
        fancy_createfile_storage.saveBitmapToGallery(app, solid(0xFF43A047, 30, 20), 30, 20, fancy_Imageinitialization.savedFileName);
        fancy_createfile_storage.saveBitmapToGallery(app, solid(0xFF1E88E5, 30, 20), 30, 20, fancy_Imageinitialization.savedFileName);
        File collage = new File(Environment.getExternalStorageDirectory(), "collage.png");
        save(solid(0xFF8E24AA, 30, 20), collage);
        // The purple file lives outside the dcim folders, and status "3" must show the file this
        // static path points at.
        CollageActivity.filePath = collage.getPath();
        // Statuses "3" and "7" are checked only after every save, so each must still find its own
        // image with the others present.
        assertShares(status("3"), 0xFF8E24AA);
        assertShares(status("7"), 0xFF1E88E5);
    }

    /**
     * The folder My_Creation_Activity is expected to list. Only the test that needs it creates it,
     * so the other test sees it missing.
     */
    private static File creations() {
        return new File(Environment.getExternalStorageDirectory(), "dcim/My Collage Maker");
    }

    @Test
    public void myCreationsListsTheSavedPngsAndOpensOne() throws Exception {
        creations().mkdirs();
        save(solid(0xFFFFB300, 30, 20), new File(creations(), "MyCollage_1.png"));
        // A non-PNG file sits beside the PNG, so a grid count of one shows the text file is left
        // out.
        new File(creations(), "notes.txt").createNewFile();
        Activity creationsScreen = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        GridView grid = creationsScreen.findViewById(R.id.gridView11);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        // getView builds item 0 directly. Clicking its imageView1 must start a screen with status
        // "9", and that intent goes to assertShares unchanged.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView1).performClick();
        Intent opened = shadowOf(creationsScreen).getNextStartedActivity();
        assertEquals("9", opened.getStringExtra("status"));
        assertShares(opened, 0xFFFFB300);
    }

    @Test
    public void myCreationsWithoutTheFolderShowsTheEmptyText() {
        // Without the folder, the grid is GONE rather than INVISIBLE as in the picker, and
        // emptytext is shown.
        Activity creationsScreen = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(View.GONE, creationsScreen.findViewById(R.id.gridView11).getVisibility());
        assertEquals(View.VISIBLE, creationsScreen.findViewById(R.id.emptytext).getVisibility());
    }
}
