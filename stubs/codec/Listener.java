// Stand-in for the JSON encoder's character writer interface.
package codec;

public interface Listener {
    void writeChar(char c);

    void writeQuoted(String text);

    void write(String text);

    void writeLong(long value);
}
