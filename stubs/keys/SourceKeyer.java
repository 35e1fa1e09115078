// Stand-in for Coil's cache keyer (file or URI).
package keys;

public class SourceKeyer {
    public final int kind;

    public SourceKeyer(int kind) {
        this.kind = kind;
    }
}
