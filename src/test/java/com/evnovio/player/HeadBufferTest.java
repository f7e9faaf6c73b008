package com.evnovio.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeadBufferTest {

    /** Blocks leave whole; the remainder waits for the next array and leads the next block. */
    @Test
    public void rechunksIntoBlocksCarryingTheRemainder() {
        // Blocks of 4 samples.
        HeadBuffer buffer = new HeadBuffer(4);
        short[] block = new short[4];
        buffer.addArray(new short[] {1, 2, 3, 4, 5, 6});
        assertTrue(buffer.get(block));
        assertArrayEquals(new short[] {1, 2, 3, 4}, block);
        // Only 5 and 6 are left, short of a block.
        assertFalse(buffer.get(block));

        buffer.addArray(new short[] {7, 8, 9});
        // 2 left + 3 added = 5 samples: one block goes, 9 stays.
        assertTrue(buffer.get(block));
        assertArrayEquals(new short[] {5, 6, 7, 8}, block);
        // Exactly one block's worth left is kept back until more data follows.
        buffer.addArray(new short[] {10, 11, 12});
        assertFalse(buffer.get(block));
    }
}
