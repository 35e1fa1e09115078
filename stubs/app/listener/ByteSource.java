// Stand-in for an Appodeal SDK (merged) holder passed to a load task (its owner).
package app.listener;

public class ByteSource {
    public Object owner;
}
