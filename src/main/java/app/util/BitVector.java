/*
 * A set of int slots paired with a bitmask that records which positions were written. setBit
 * updates both, while isSet reads only the mask. Slots are allocated only for size 1, which gets
 * ten of them.
 */
package app.util;

public final class BitVector {
    public int mask;
    public final int size;
    public int[] slots;

    public BitVector(int size) {
        this.size = size;
        if (size == 1) {
            slots = new int[10];
        }
    }

    public boolean isSet(int pos) {
        // Java masks the shift distance to five bits, so pos 33 tests the same bit as pos 1.
        return (1 << pos & mask) != 0;
    }

    public void setBit(int pos, int value) {
        // Positions at or past the slot count are ignored. For example, pos 10 with ten slots
        // changes neither the mask nor the slots.
        if (pos >= this.slots.length) {
            return;
        }
        this.mask = (1 << pos) | this.mask;
        this.slots[pos] = value;
    }

    @Override // java.lang.Object
    public String toString() {
        if (this.size != 0) {
            return super.toString();
        }
        StringBuffer stringBuffer = new StringBuffer(this.mask);
        for (int index = this.mask - 1; index >= 0; index--) {
            stringBuffer.append((this.slots[index >> 5] & (1 << (index & 31))) != 0 ? 'X' : 'O');
        }
        return stringBuffer.toString();
    }
}
