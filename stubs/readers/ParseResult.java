// Stand-in for the media player's TS payload reader.
package readers;

public interface ParseResult {
}
