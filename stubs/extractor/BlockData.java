// Stand-in for ExoPlayer's TrackOutput.CryptoData.
package extractor;

/**
 * Has no equals or hashCode, unlike ExoPlayer's CryptoData, so instances compare by identity.
 */
public class BlockData {
    public final int mode;
    public final byte[] key;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public BlockData(int mode, byte[] key, int encryptedBlocks, int clearBlocks) {
        this.mode = mode;
        this.key = key;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
