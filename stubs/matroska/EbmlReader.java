// Stand-in for ExoPlayer's Matroska VarintReader.
package matroska;

import extractor.ExtractorInput;

public class EbmlReader {
    public int varintLength;
    private final byte[] scratch = new byte[8];

    /**
     * Ignores allowEndOfInput and lengths beyond maximumAllowedLength, for which ExoPlayer's
     * VarintReader returns result codes.
     */
    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
        input.readFully(scratch, 0, 1);
        int length = 1;
        while (length <= maximumAllowedLength && (scratch[0] & 0xff & (0x100 >> length)) == 0) {
            length++;
        }
        varintLength = length;
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        long value = scratch[0] & 0xff;
        if (removeLengthMask) {
            value &= ~(0x100 >> length);
        }
        for (int k = 1; k < length; k++) {
            value = value << 8 | scratch[k] & 0xff;
        }
        return value;
    }
}
