/*
 * Checks parsing and printing of chapter_block_offset strings, the forward ordering of positions,
 * and their packing into a long.
 */
package com.torbedor.iReader.JNI.parser;

import static org.junit.Assert.*;

import org.junit.Test;

public class PositonTest {
    @Test
    public void parsesAndPrintsChapBlockOffset() {
        Positon pos = Positon.createFromString("3_4_5");
        assertEquals(new Positon(3, 4, 5), pos);
        assertEquals("3_4_5", pos.getPositionString());
        // An empty part, a non-number or null each gives the default position.
        assertEquals(new Positon(), Positon.createFromString("1__2"));
        assertEquals(new Positon(), Positon.createFromString("a_b_c"));
        assertEquals(new Positon(), Positon.createFromString(null));
    }

    @Test
    public void isForwardDecidesOnChapterThenBlockThenOffset() {
        // The chapter decides first, then the block, then the offset. An equal position is not
        // forward.
        Positon pos = new Positon(2, 3, 5);
        assertTrue(Positon.isForward(pos, new Positon(3, 0, 0)));
        assertFalse(Positon.isForward(pos, new Positon(1, 9, 9)));
        assertTrue(Positon.isForward(pos, new Positon(2, 4, 0)));
        assertFalse(Positon.isForward(pos, new Positon(2, 2, 9)));
        assertTrue(Positon.isForward(pos, new Positon(2, 3, 6)));
        assertFalse(Positon.isForward(pos, new Positon(2, 3, 4)));
        assertFalse(Positon.isForward(pos, new Positon(2, 3, 5)));
    }

    @Test
    public void positionLongPacksChapterBlockAndOffset() {
        // The expected value splits as 2·2^47 + 3·2^28 + 5. The next line shows that a higher
        // chapter outranks a larger block and offset.
        assertEquals(281475782017029L, new Positon(2, 3, 5).getPositionLong());
        assertTrue(new Positon(1, 0, 0).getPositionLong() > new Positon(0, 9, 9).getPositionLong());
    }
}
