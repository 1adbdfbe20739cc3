/*
 * Calls the bindings end to end and prints each result. It opens a small text book, reads its
 * title and position and draws a page into a bitmap. It then scans the book's folder, saves the
 * position with a CRC and loads it back. Nothing is asserted; the output is meant to be read.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;

import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.util.JNIScanDirCallback;
import com.torbedor.iReader.JNI.util.ScanTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The example of the README: calls the bindings as an app would, with Robolectric as the Android
 * host and the UiControl stand-in as the engine, and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class UiControlExample {
    @Test
    public void run() throws Exception {
        File folder = Files.createTempDirectory("example").toFile();
        File book = new File(folder, "Journey.txt");
        Files.write(book.toPath(), "Chapter one\nIt was a long way home.".getBytes("UTF-8"));
        // The cover sits beside the book, but the scan below asks only for txt, so it is not
        // reported.
        new File(folder, "cover.jpg").createNewFile();

        core engine = new core(null);
        System.out.println("openBook: " + engine.openBook(book.getPath(), null));
        BookInfo info = engine.getBookInfo();
        System.out.println("title: " + info.mTitle);
        String position = engine.getPosition();
        System.out.println("position: " + position);
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        engine.drawPageToCanvas(page);
        System.out.println("page drawn into a " + page.getWidth() + "x" + page.getHeight() + " bitmap");
        engine.close();

        ScanTool scan = new ScanTool(new JNIScanDirCallback() {
            public void onFind(String filePath, String fileName, String folderName, int fileType, long fileLen, long lastModify) {
                System.out.println("found: " + fileName + " (" + fileLen + " bytes)");
            }
            public void onScanStart() { System.out.println("scan start"); }
            public void onScanEnd() { System.out.println("scan end"); }
        }, 0, 0);
        // The final 0 keeps the scan to the folder itself; 1 would also enter subfolders.
        scan.scanPath(new String[] {folder.getPath()}, new String[] {"txt"}, new int[] {0}, 0);

        String data = new File(folder, "progress.dat").getPath();
        byte[] saved = position.getBytes("UTF-8");
        System.out.println("saved bytes: " + Common.FileSaveDataCRC(data, saved, saved.length));
        byte[] loaded = new byte[64];
        int n = Common.FileLoadDataCRC(data, loaded, loaded.length);
        // FileLoadDataCRC gives -1 on failure. Math.max turns that into an empty string instead of
        // a negative length, which would throw.
        System.out.println("reloaded: " + new String(loaded, 0, Math.max(n, 0), "UTF-8"));
    }
}
