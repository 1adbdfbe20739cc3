/*
 * Checks that Tool picks the image format from the bitmap's alpha rather than the file name. It
 * also checks that files decode back, that decoding can scale down, and that missing files or
 * folders fail.
 */
package com.torbedor.iReader.JNI.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opaqueBitmapSavesAsJpegAndOneWithAlphaAsPng() throws Exception {
        Bitmap opaque = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        opaque.eraseColor(Color.RED);
        opaque.setHasAlpha(false);
        // The .png name does not matter: the opaque bitmap is written as JPEG, whose data begins
        // with 0xFF.
        String jpg = new File(tmp.getRoot(), "opaque.png").getPath();
        assertTrue(Tool.saveBitmap(opaque, 16, 8, jpg));
        assertEquals((byte) 0xFF, Files.readAllBytes(new File(jpg).toPath())[0]);
        Bitmap decoded = Tool.createBitmap(jpg);
        assertEquals(16, decoded.getWidth());
        assertEquals(8, decoded.getHeight());
        // JPEG is lossy, so red is only checked as above 240 and green as below 16.
        assertTrue(Color.red(decoded.getPixel(3, 3)) > 240 && Color.green(decoded.getPixel(3, 3)) < 16);

        Bitmap clear = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        clear.eraseColor(0x800000FF);
        String png = new File(tmp.getRoot(), "alpha.jpg").getPath();
        assertTrue(Tool.saveBitmap(clear, 16, 8, png));
        // With alpha, the file is written as PNG, which starts with 0x89, and the half alpha of
        // 0x80 survives.
        assertEquals((byte) 0x89, Files.readAllBytes(new File(png).toPath())[0]);
        assertEquals(0x80, Color.alpha(Tool.createBitmap(png).getPixel(3, 3)));

        // A factor of 2 halves 16 by 8 to 8 by 4.
        Bitmap half = Tool.createSimpleBitmap(png, 2);
        assertEquals(8, half.getWidth());
        assertEquals(4, half.getHeight());
    }

    @Test
    public void missingFileDecodesToNullAndMissingFolderFailsTheSave() {
        assertNull(Tool.createBitmap(new File(tmp.getRoot(), "none.png").getPath()));
        Bitmap bm = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The parent folder does not exist, so the save gives false.
        assertFalse(Tool.saveBitmap(bm, 4, 4, new File(tmp.getRoot(), "none/x.png").getPath()));
    }
}
