/*
 * Checks BitVector built with argument 1: setBit(3, 7) sets bit 3 and stores 7 in slot 3, and
 * setBit(10, 1) leaves the mask unchanged.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitVectorTest {
    @Test
    public void setBitRecordsSlotAndIgnoresPositionsPastTheSlots() {
        BitVector vector = new BitVector(1);
        vector.setBit(3, 7);
        assertTrue(vector.isSet(3));
        assertFalse(vector.isSet(2));
        assertEquals(7, vector.slots[3]);

        vector.setBit(10, 1);
        assertEquals(1 << 3, vector.mask);
        // The test expects position 35 to read the same bit as position 3.
        assertTrue(vector.isSet(35));
    }
}
