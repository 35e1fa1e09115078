// Stand-in for the media player's ID3 stream reader.
package readers;

public final class Id3Reader {
    public Id3Reader(app.svg.SvgWorker factory, boolean a, boolean b) {
    }
}
