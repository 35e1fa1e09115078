// Stand-in for the media player's TS elementary-stream info.
package core;

public final class ParserInput {
    public Object language;
    public Object payload;
    public Object descriptors;
    public int roleFlags;

    public int esInfo() {
        return roleFlags;
    }
}
