// Stand-in for the media player's format builder.
package format;

import java.util.List;

public final class FormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public int accessibilityChannel;
    public String language;
    public int cueReplacementBehavior;
    public int selectionFlags;
    public List<byte[]> initData;
}
