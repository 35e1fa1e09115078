// Stand-in for the media player's SCTE-35 section reader.
package readers;

public final class Scte35Reader implements ParseResult {
    public Scte35Reader(app.svg.SvgWorker factory) {
    }
}
