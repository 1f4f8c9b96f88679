package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Issue 3: the one-photo picker, the Share screen and My Creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerShareTest {

    private static File photo(String album, String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), album + "/" + name + ".png");
    }

    private static Activity startPicker() {
        Activity picker = Robolectric.buildActivity(Select_Text_Image_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void pickingAnImageOfAnAlbumReturnsItsPath() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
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
        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(photo("Beach", "sea").getAbsolutePath(), shadow.getResultIntent().getStringExtra("path"));
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void anAlbumWhoseFilesAreGoneShowsTheEmptyText() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Beach", "sea", 60, 40, 0xFF1E88E5);
        photo("Beach", "sea").delete();
        Activity picker = startPicker();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pcpe_txt_images).getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.pcpe_grid_images).getVisibility());
    }
}
