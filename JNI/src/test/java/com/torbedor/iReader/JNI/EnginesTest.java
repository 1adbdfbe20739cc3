/*
 * Checks that BitmapEdger, RenderEngine, the font converter and JNICartCore answer through their
 * natives once core is initialized before each test. The expected values cover blank inputs and
 * paths that do not exist.
 */
package com.torbedor.iReader.JNI;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.torbedor.iReader.JNI.engine.RenderEngine;
import com.torbedor.iReader.JNI.util.JNIHyFtfConvertTtf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EnginesTest {
    /** As in the app, core loads the library that these classes' natives live in. */
    @Before
    public void loadEngine() throws Exception {
        // Class.forName with one argument initializes the class and runs its static initializer,
        // without creating a core.
        Class.forName(core.class.getName());
    }

    @Test
    public void bitmapEdgerTakesArgbAndRgb565AndRefusesOtherConfigs() {
        // A blank 8 by 6 ARGB bitmap gives the whole bitmap, 0,0 to 8,6, as its region.
        assertEquals(new RectF(0, 0, 8, 6), BitmapEdger.getBitmapCutEdgeRegion(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)));
        assertNotNull(BitmapEdger.getBitmapCutEdgeRegion(Bitmap.createBitmap(8, 6, Bitmap.Config.RGB_565)));
        try {
            // ALPHA_8 is neither of the accepted configs, so an IllegalArgumentException is
            // required.
            BitmapEdger.getBitmapCutEdgeRegion(Bitmap.createBitmap(8, 6, Bitmap.Config.ALPHA_8));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void renderEngineOpensABookThatExistsAndDrawsThroughItsCanvas() throws Exception {
        RenderEngine engine = new RenderEngine();
        assertFalse(engine.openBook("/none/book.txt"));
        File book = File.createTempFile("book", ".txt");
        assertTrue(engine.openBook(book.getPath()));
        engine.drawPage(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // An empty book has no next page.
        assertFalse(engine.gotoNextPage());
        book.delete();
    }

    static class Cart extends JNICartCore {
        /**
         * Init, Open and Close run in that order. Each call takes a fresh handle and releases it
         * before returning Open's result.
         */
        int open(String path) {
            long handle = Init();
            int result = Open(handle, path);
            Close(handle);
            return result;
        }
    }

    @Test
    public void fontConverterAndCartCoreLinkToTheEngine() throws Exception {
        assertEquals(JNIHyFtfConvertTtf.ERROR_OPEN_FILE_FAIL, JNIHyFtfConvertTtf.nativeFtfToTtfByFile("/none/a.ftf", "/tmp/a.ttf", "/tmp/a.tmp", JNIHyFtfConvertTtf.convertFlag));
        File book = File.createTempFile("cart", ".ebk");
        assertEquals(0, new Cart().open(book.getPath()));
        assertEquals(-1, new Cart().open("/none/cart.ebk"));
        book.delete();
    }
}
