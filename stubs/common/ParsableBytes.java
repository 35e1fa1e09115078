// Stand-in for ExoPlayer's ParsableByteArray.
package common;

public class ParsableBytes {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    /**
     * Unchecked here; ExoPlayer rejects positions outside 0 to limit.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public long readUnsignedInt() {
        long value = 0;
        for (int k = 0; k < 4; k++) {
            value = value << 8 | data[position++] & 0xff;
        }
        return value;
    }
}
