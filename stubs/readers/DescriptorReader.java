// Stand-in for the media player's descriptor stream reader.
package readers;

import java.util.List;

public final class DescriptorReader {
    public DescriptorReader() {
    }

    public DescriptorReader(List subtitleInfos) {
    }
}
