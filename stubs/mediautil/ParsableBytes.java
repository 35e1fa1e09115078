// Stand-in for the media player's parsable byte array.
package mediautil;

import java.nio.charset.Charset;

public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        data = new byte[0];
    }

    public ParsableBytes(int limit) {
        this(new byte[limit]);
    }

    public ParsableBytes(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public void reset(int limit) {
        setData(data.length < limit ? new byte[limit] : data, limit);
    }

    public void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * No range check here, whereas ExoPlayer's setPosition requires 0 to limit, which also bounds
     * skipBytes.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }

    /**
     * Unlike ExoPlayer's readLine, this does not skip a leading UTF-8 byte-order mark.
     */
    public String readLine(Charset charset) {
        if (bytesLeft() == 0) {
            return null;
        }
        int start = position;
        while (position < limit && data[position] != '\n' && data[position] != '\r') {
            position++;
        }
        String line = new String(data, start, position - start, charset);
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }
}
