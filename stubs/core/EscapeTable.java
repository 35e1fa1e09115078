// Stand-in for the JSON encoder's string escape tables.
package core;

public final class EscapeTable {
    public static final String[] replacements = new String[93];
    public static final byte[] escapes = new byte[93];

    static {
        for (int c = 0; c < 32; c++) {
            replacements[c] = String.format("\\u%04x", c);
            escapes[c] = 1;
        }
        char[] plain = {'"', '\\', '\t', '\b', '\n', '\r', '\f'};
        char[] marks = {'"', '\\', 't', 'b', 'n', 'r', 'f'};
        for (int i = 0; i < plain.length; i++) {
            replacements[plain[i]] = "\\" + marks[i];
            escapes[plain[i]] = (byte) marks[i];
        }
    }
}
