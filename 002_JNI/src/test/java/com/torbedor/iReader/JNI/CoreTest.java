package com.torbedor.iReader.JNI;

import static org.junit.Assert.*;

import com.torbedor.iReader.JNI.parser.BookInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensABookThatExistsAndKeepsItsInfoAndPosition() throws Exception {
        File book = tmp.newFile("Journey.txt");
        Files.write(book.toPath(), "chapter one".getBytes("UTF-8"));
        core engine = new core(null);
        assertEquals(0, engine.openBook(book.getPath(), "2_3_5"));
        BookInfo info = engine.getBookInfo();
        assertEquals("Journey", info.mTitle);
        assertSame(info, engine.getBookInfo());
        assertEquals("2_3_5", engine.getPosition());
        assertTrue(engine.isBookOpened());
        engine.close();
        assertFalse(engine.isBookOpened());
    }
}
