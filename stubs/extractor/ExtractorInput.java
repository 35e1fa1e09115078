// Stand-in for ExoPlayer's ExtractorInput.
package extractor;

/**
 * These methods declare no IOException, unlike those of ExoPlayer's ExtractorInput.
 */
public interface ExtractorInput {
    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);

    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
