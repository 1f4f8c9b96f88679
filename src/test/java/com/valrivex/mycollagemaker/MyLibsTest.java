/*
 * Checks the bundled mylibs helpers: GetJSONObject against a local JDK HttpServer, an
 * AsyncTaskLoader cancelled before it runs, and BallClipRotateIndicator drawing into a bitmap.
 * Each test gets a fresh server on a free loopback port, opened in serve and closed in stop. One
 * path returns JSON and the other returns HTML.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.contains;
import static com.valrivex.mycollagemaker.TestScreens.layOut;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask.AsyncTaskLoader;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json.GetJSONObject;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json.TagAdsObject;
import com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.loadindicator.BallClipRotateIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The bundled library NewCollage.ideal.mylibs: its JSON fetch and a loading indicator. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyLibsTest {

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port and url reads it back, so tests never clash over
        // a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        body("/ads", "{\"data\":[{\"id\":1,\"name\":\"one\"},{\"id\":2,\"name\":\"two\"}]}");
        body("/broken", "<html>not json</html>");
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void body(String path, String text) {
        server.createContext(path, exchange -> {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the client reads the whole
            // body and the exchange can end.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void aJsonBodyComesBackWithBothItems() throws Exception {
        // The ads body holds two items under the data key, and item 1 is named "two".
        JSONArray data = GetJSONObject.getJSONObject(url("/ads")).getJSONArray(TagAdsObject.KEY_DATA);
        assertEquals(2, data.length());
        assertEquals("two", data.getJSONObject(1).getString(TagAdsObject.KEY_NAME));
    }

    @Test(expected = JSONException.class)
    public void aBodyThatIsNotJsonThrows() throws Exception {
        // The HTML body cannot be parsed, so a JSONException reaches the test.
        GetJSONObject.getJSONObject(url("/broken"));
    }

    @Test
    public void aLoaderCancelledBeforeItRunsEndsQuietly() {
        AsyncTaskLoader loader = new AsyncTaskLoader();
        // The loader is cancelled before it is ever executed; idling the looper then shows that
        // nothing runs or throws afterwards.
        loader.cancel(true);
        TestScreens.idle();
        assertTrue(loader.isCancelled());
    }

    @Test
    public void theIndicatorDrawsItsArcInThePaintsColour() {
        View target = new View(RuntimeEnvironment.getApplication());
        // The target is laid out at 60x60 so that the indicator has a size to draw in.
        layOut(target, 60, 60);
        BallClipRotateIndicator indicator = new BallClipRotateIndicator();
        indicator.setTarget(target);
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.MAGENTA);
        indicator.draw(new Canvas(bitmap), paint);
        // Only the colour is checked, not the shape or position of the arc.
        assertTrue(contains(bitmap, Color.MAGENTA));
    }
}
