/*
 * Finds the launcher activity by resolving ACTION_MAIN with CATEGORY_LAUNCHER against the package
 * manager, so the test follows whatever the manifest declares rather than a class named here.
 * startLauncher first gives MediaStoreStandIn three images in two buckets. saveScreen lays the
 * decor view out at 1080 x 1920 and writes it to a PNG. The test then clicks the start image and
 * checks that the next intent targets MainActivity, whose screen is saved too.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.valrivex.mycollagemaker.TestScreens.capture;
import static com.valrivex.mycollagemaker.TestScreens.layOut;
import static com.valrivex.mycollagemaker.TestScreens.save;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the manifest's MAIN/LAUNCHER activity, as the README's start command does, and saves what
 * the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Registers the media provider stand-in with a few photos, then starts the launcher.
     */
    static Activity startLauncher() throws Exception {
        MediaStoreStandIn media = MediaStoreStandIn.install();
        media.addImage("Camera", "red", 640, 480, 0xFFE53935);
        media.addImage("Camera", "green", 480, 640, 0xFF43A047);
        media.addImage("Holiday", "blue", 600, 600, 0xFF1E88E5);
        // setPackage limits the lookup to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0);
        assertNotNull("no launcher activity", info);
        // asSubclass throws ClassCastException at once if the resolved class is not an Activity.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are captured.
        return Robolectric.buildActivity(cls, main).setup().get();
    }

    static void saveScreen(Activity activity, File png) throws Exception {
        // Gives the views a real size before capture, otherwise there would be nothing to draw.
        layOut(activity.getWindow().getDecorView(), 1080, 1920);
        save(capture(activity.getWindow().getDecorView()), png);
    }

    @Test
    public void startButtonOpensTheHub() throws Exception {
        Activity start = startLauncher();
        saveScreen(start, new File("target/screen.png"));
        start.findViewById(R.id.pcpe_start_img).performClick();
        // Robolectric records the intent without starting anything, so MainActivity is built here
        // from that same intent.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        saveScreen(Robolectric.buildActivity(MainActivity.class, next).setup().get(),
                new File("target/hub.png"));
    }
}
