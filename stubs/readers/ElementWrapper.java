// Stand-in for the media player's TS payload reader wrapper.
package readers;

public final class ElementWrapper implements ParseResult {
    public ElementWrapper(Object reader) {
    }
}
