/*
 * Draws through AndroidVDC onto real bitmaps under Robolectric's native graphics and reads pixels
 * back. This checks fills, lines, text, images, night mode and clipping. The file also checks how
 * AndroidFontContext sets bold and italic on a Paint, and how TypefaceManager finds fonts in the
 * fonts folder of external storage.
 */
package com.torbedor.iReader.JNI.graphics;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    /**
     * Scans the half-open box column by column. A blank ARGB bitmap is all zero, so any non-zero
     * pixel means something was drawn.
     */
    private static boolean anyPixel(Bitmap bm, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++)
                if (bm.getPixel(x, y) != 0)
                    return true;
        return false;
    }

    @Test
    public void drawsShapesTextAndBitmapsOntoABitmap() {
        Bitmap page = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        AndroidVDC vdc = new AndroidVDC(page);
        vdc.setColor(Color.RED);
        // The arguments are left, top, width and height. The fill covers 10 to 30, so 15,15 is red
        // and 35,35 stays clear.
        vdc.drawSolidRect(10, 10, 20, 20);
        assertEquals(Color.RED, page.getPixel(15, 15));
        assertEquals(0, page.getPixel(35, 35));
        vdc.setLineWidth(2);
        vdc.drawLine(0, 60, 120, 60);
        assertEquals(Color.RED, page.getPixel(50, 60));
        vdc.getFontContext().setFont("sans-serif", false, false, 30);
        vdc.setColor(Color.BLACK);
        vdc.drawChar(40, 70, 'W');
        // Glyph shapes vary, so the test only asks for some ink in the 40 by 40 box below and
        // right of the drawing point.
        assertTrue(anyPixel(page, 40, 70, 80, 110));
        Bitmap blue = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        vdc.drawImage(100, 100, blue);
        assertEquals(Color.BLUE, page.getPixel(102, 102));
        vdc.setNightModel(true);
        vdc.drawImage(110, 100, blue);
        // In night mode, blue 255 is drawn as 102, which is 40 percent. This holds for a VDC built
        // on a bitmap and for one given a canvas later.
        assertEquals(Color.rgb(0, 0, 102), page.getPixel(112, 102));
        AndroidVDC engineVdc = new AndroidVDC();
        engineVdc.setCanvas(new Canvas(page));
        engineVdc.setNightModel(true);
        engineVdc.drawImage(100, 110, blue);
        assertEquals(Color.rgb(0, 0, 102), page.getPixel(102, 112));
    }

    @Test
    public void setClipReplacesANarrowerClip() {
        Bitmap page = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AndroidVDC vdc = new AndroidVDC(page);
        vdc.setColor(Color.GREEN);
        vdc.saveClip();
        vdc.intersectClip(0, 0, 10, 10);
        vdc.drawSolidRect(50, 50, 10, 10);
        assertEquals(0, page.getPixel(55, 55));
        // setClip replaces the 10 by 10 clip with 40 to 70 on both axes. The same fill now lands,
        // but a full-page fill still misses 5,5.
        vdc.setClip(40, 40, 30, 30);
        vdc.drawSolidRect(50, 50, 10, 10);
        assertEquals(Color.GREEN, page.getPixel(55, 55));
        vdc.drawSolidRect(0, 0, 100, 100);
        assertEquals(0, page.getPixel(5, 5));
        vdc.restoreClip();
    }

    @Test
    public void fontContextSetsStyleThroughTheTypefaceManager() {
        Paint paint = new Paint();
        AndroidFontContext font = new AndroidFontContext(paint);
        font.setFont("serif", true, true, 20);
        assertTrue(paint.isFakeBoldText());
        // Italic is set as a text skew of -0.2, and bold as fake bold text.
        assertEquals(-0.2f, paint.getTextSkewX(), 0);
        assertEquals(20, paint.getTextSize(), 0);
        assertTrue(font.getCharWidth('M') > 0);
        AndroidFontContext.setForceBolder(name -> name.equals("thin"));
        font.setFont("thin", false, false, 20);
        assertTrue(paint.isFakeBoldText());
        font.setFont("serif", false, false, 20);
        assertFalse(paint.isFakeBoldText());
        assertEquals(0, paint.getTextSkewX(), 0);
        // The force-bolder predicate is static, so it is cleared for later tests.
        AndroidFontContext.setForceBolder(null);
    }

    @Test
    public void typefaceManagerLoadsHyFontsFromTheFontsFolderAndKnowsSystemFonts() throws Exception {
        TypefaceManager manager = TypefaceManager.getInstance();
        assertFalse(manager.isHyFontSupport("Hy"));
        File fonts = new File(Environment.getExternalStorageDirectory(), "fonts");
        fonts.mkdirs();
        // Copies a host font file into the fonts folder as Hy.ttf. Only that file makes Hy count
        // as supported.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), new File(fonts, "Hy.ttf").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        assertTrue(manager.isHyFontSupport("Hy"));
        assertEquals(new File(fonts, "Hy.ttf").getPath(), manager.getHyFontPath("Hy"));
        // Loading from the file gives a face other than the default. The singleton then keeps it
        // by name.
        assertNotEquals(Typeface.DEFAULT, manager.getTypeFace("Hy", Typeface.NORMAL));
        assertTrue(manager.isSystemFontSupport("serif"));
        // A font found only in the fonts folder is not in the system map.
        assertFalse(manager.isSystemFontSupport("Hy"));
        assertNotNull(manager.getTypeFace("serif", Typeface.BOLD));
    }
}
