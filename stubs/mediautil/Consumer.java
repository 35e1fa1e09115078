// Stand-in for the media player's consumer interface.
package mediautil;

public interface Consumer {
    void accept(Object value);
}
