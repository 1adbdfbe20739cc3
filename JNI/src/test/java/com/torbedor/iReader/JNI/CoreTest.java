/*
 * Tests core on small UTF-8 files in a temporary folder. The tests cover opening books, keeping
 * positions, resource streams, checksums, engine queries, search callbacks and the
 * simplified/traditional table. Each test builds and closes its own core. The last test uses only
 * static members.
 */
package com.torbedor.iReader.JNI;

import static org.junit.Assert.*;

import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so file
     * names may repeat across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 into a new file. newFile throws if the same test already used that
     * name.
     */
    private File book(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void opensABookThatExistsAndKeepsItsInfoAndPosition() throws Exception {
        core engine = new core(null);
        // A result of 0 means success, and the position string passed in is kept as given.
        assertEquals(0, engine.openBook(book("Journey.txt", "chapter one").getPath(), "2_3_5"));
        BookInfo info = engine.getBookInfo();
        // The title is the file name without its extension: Journey.txt gives Journey.
        assertEquals("Journey", info.mTitle);
        assertSame(info, engine.getBookInfo());
        assertEquals("2_3_5", engine.getPosition());
        assertTrue(engine.onGotoPosition("4_0_0"));
        assertEquals("4_0_0", engine.getPosition());
        engine.close();
        assertFalse(engine.isBookOpened());
        // Closing a book that is already closed must not throw.
        engine.close();
    }

    @Test
    public void aMissingBookFailsAndItsInfoIsAskedAgain() throws Exception {
        core engine = new core(null);
        // A missing file gives a negative result and no book info.
        assertTrue(engine.openBook(new File(tmp.getRoot(), "none.txt").getPath(), null) < 0);
        assertNull(engine.getBookInfo());
        // The info must be fetched again rather than kept as the earlier null. A null position
        // starts at 0_0_0.
        engine.openBook(book("Later.epub", "x").getPath(), null);
        assertEquals("Later", engine.getBookInfo().mTitle);
        assertEquals("0_0_0", engine.getPosition());
        engine.close();
    }

    @Test
    public void resStreamReadsSkipsMarksAndResetsOverTheFile() throws Exception {
        core engine = new core(null);
        // Trace over abcdef: read gives a, and skip 2 passes b and c. That leaves d, e and f, so
        // available is 3.
        InputStream in = engine.createResStream(book("res.css", "abcdef").getPath());
        assertEquals('a', in.read());
        assertEquals(2, in.skip(2));
        assertEquals(3, in.available());
        in.mark(10);
        byte[] buf = new byte[8];
        // Eight bytes are asked for, but only the three left come back. After that, read gives -1
        // at the end.
        assertEquals(3, in.read(buf, 0, 8));
        assertEquals("def", new String(buf, 0, 3, "UTF-8"));
        assertEquals(-1, in.read());
        // reset returns to the mark set just before d.
        in.reset();
        assertEquals('d', in.read());
        in.close();
        try {
            engine.createResStream(new File(tmp.getRoot(), "none.css").getPath());
            fail();
        } catch (IOException e) {
            // The IOException message ends with the path that was asked for.
            assertTrue(e.getMessage().endsWith("none.css"));
        }
        engine.close();
    }

    @Test
    public void crcAndMd5ComeFromTheFile() throws Exception {
        File file = book("a.txt", "some text");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("some text".getBytes("UTF-8"));
        // %032x prints the digest as 32 lower-case hex digits with leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), core.getFileMD5(file.getPath()));
        short crc = core.getCRC(file.getPath());
        // Changing only the case of the last letter must change the CRC.
        Files.write(file.toPath(), "some texT".getBytes("UTF-8"));
        assertNotEquals(crc, core.getCRC(file.getPath()));
        assertNull(core.getFileMD5(new File(tmp.getRoot(), "none").getPath()));
    }

    @Test
    public void engineWorkGivesNothing() throws Exception {
        core engine = new core(null);
        engine.openBook(book("b.txt", "text").getPath(), null);
        // A plain text book has no gallery or comics info, a Read status and an empty selection
        // rectangle.
        assertNull(engine.getCurGalleryInfo(3));
        assertNull(engine.getComicsFramesInfo(0));
        assertEquals(JNIEnum.ReadStatus.Read, engine.getReadStatus());
        assertFalse(engine.isCurtPageSupportWriteIdea());
        assertEquals(new android.graphics.RectF(), engine.getSelectRectF());
        ZLError error = new ZLError();
        // Appending a chapter file that does not exist fails and sets the error code to -1.
        assertFalse(engine.appendChap(new File(tmp.getRoot(), "c9.txt").getPath(), error));
        assertEquals(-1, error.mCode);
        assertEquals("", core.getPinYinStr(null));
        engine.close();
    }

    @Test
    public void searchReportsItsStartAndEnd() throws Exception {
        final List<String> calls = new ArrayList<String>();
        core engine = new core(null);
        engine.setSearchCallback(new JNISearchCallback() {
            public void onSearchStart() { calls.add("start"); }
            public void onFind(String key, String chapPath, String chapName) { calls.add(key); }
            public void onSearchEnd(boolean cancel) { calls.add("end " + cancel); }
        });
        // With no match, the callback sees only the start and then an uncancelled end, in that
        // order.
        engine.searchText("key", "0_0_0", 10);
        assertEquals("[start, end false]", calls.toString());
        engine.close();
    }

    @Test
    public void jianFanTableErrorsAreLoggedAndTextStays() {
        // No table is found under this folder. Compiling logs under the JFError tag, loading gives
        // false and conversion returns its input unchanged.
        core.setJianFanDir("/jf");
        core.compileJianFanTable();
        assertEquals("JFError", ShadowLog.getLogsForTag("JFError").get(0).tag);
        assertFalse(core.loadJianFanTableFromFile());
        assertEquals("书", core.convertStrFanJian("书", core.MODE_CONVERT_JIAN2FAN));
    }
}
