/*
 * Covers saving data with a CRC and loading it back, scanning folders for given extensions through
 * the callback, and counting and deleting a folder's files. Every file lives in a temporary folder
 * that is removed after each test.
 */
package com.torbedor.iReader.JNI.util;

import static org.junit.Assert.*;

import com.torbedor.iReader.JNI.Common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedDataReloadsAndAChangedFileFails() throws Exception {
        String path = new File(tmp.getRoot(), "data.bin").getPath();
        byte[] data = "reading progress".getBytes("UTF-8");
        // Encoding, saving and loading each report the byte count, which here is 16.
        assertEquals(data.length, Common.DataEncode(data, 7, data.length));
        assertEquals(data.length, Common.FileSaveDataCRC(path, data, data.length));
        byte[] loaded = new byte[64];
        assertEquals(data.length, Common.FileLoadDataCRC(path, loaded, loaded.length));
        assertEquals("reading progress", new String(loaded, 0, data.length, "UTF-8"));
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        // A new RandomAccessFile starts at offset 0, so this overwrites the first byte. The load
        // must then fail with -1.
        file.write('R');
        file.close();
        assertEquals(-1, Common.FileLoadDataCRC(path, loaded, loaded.length));
        assertEquals(-1, Common.FileLoadDataCRC(path + ".none", loaded, loaded.length));
    }

    @Test
    public void scanReportsFilesOfTheGivenTypesInSubfoldersOnlyWhenAsked() throws Exception {
        tmp.newFile("a.txt");
        tmp.newFile("b.EPUB");
        tmp.newFile("c.jpg");
        tmp.newFolder("sub");
        tmp.newFile("sub/d.txt");
        final List<String> found = new ArrayList<String>();
        JNIScanDirCallback callback = new JNIScanDirCallback() {
            public void onFind(String filePath, String fileName, String folderName, int fileType, long fileLen, long lastModify) {
                found.add(folderName + "/" + fileName + ":" + fileType);
            }
            public void onScanStart() { found.add("start"); }
            public void onScanEnd() { found.add("end"); }
        };
        ScanTool tool = new ScanTool(callback, 0, 0);
        String root = tmp.getRoot().getPath();
        String top = tmp.getRoot().getName();
        tool.scanPath(new String[] {root}, new String[] {"txt", ".epub"}, new int[] {0, 0}, 0);
        assertEquals("start", found.get(0));
        assertEquals("end", found.get(found.size() - 1));
        // The four entries are start, a.txt, b.EPUB and end. c.jpg has no listed type, and sub is
        // not entered at depth 0.
        assertEquals(4, found.size());
        assertTrue(found.contains(top + "/a.txt:0"));
        // The .epub entry matches despite its dot and the upper-case EPUB. The type reported is
        // the index of the matched extension, 1, not the 0 given in the int array.
        assertTrue(found.contains(top + "/b.EPUB:1"));
        found.clear();
        tool.scanPath(new String[] {root}, new String[] {"txt"}, new int[] {0}, 1);
        // With 1, the scan enters sub and reports sub as the folder name. Only txt is listed now,
        // so the count is again 4.
        assertTrue(found.contains("sub/d.txt:0"));
        assertEquals(4, found.size());
    }

    @Test
    public void countsAndDeletesTheFilesOfAFolder() throws Exception {
        tmp.newFile("a.txt");
        tmp.newFile("b.txt");
        tmp.newFolder("sub");
        assertEquals(2, ScanTool.getFileCountInDir(tmp.getRoot().getPath()));
        ScanTool.delFilesInDir(tmp.getRoot().getPath());
        assertEquals(0, ScanTool.getFileCountInDir(tmp.getRoot().getPath()));
        // Only files are counted and deleted; the subfolder stays.
        assertTrue(new File(tmp.getRoot(), "sub").isDirectory());
    }
}
