// Stand-in for ExoPlayer's MatroskaExtractor.Track.
package matroska;

import extractor.BlockData;

/**
 * All fields start at zero, false or null, whereas ExoPlayer's Track sets defaults such as
 * channelCount 1.
 */
public class TrackInfo {
    public Object output;
    public String codecId;
    public int type;
    public int number;
    public int codecTag;
    public byte[] codecPrivate;
    public byte[] projection;
    public byte[] extraBytes;
    public byte[] config;
    public BlockData encryption;
    public boolean defaultFlag;
    public boolean forced;
    public boolean hasColour;
    public int channels;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int stereoMode;
    public int projectionType;
    public int bitsPerChannel;
    public int chromaSubsampling;
    public int colorRange;
    public int colorTransfer;
    public int colorPrimaries;
    public int maxCll;
    public int maxFall;
    public int maxBlockAdditionId;
    public int defaultDuration;
    public long codecDelay;
    public long seekPreRoll;
}
