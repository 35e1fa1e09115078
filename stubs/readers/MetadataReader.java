// Stand-in for the media player's metadata stream reader.
package readers;

public final class MetadataReader {
    public MetadataReader(app.svg.SvgWorker factory) {
    }
}
