// Stand-in for the image loader's grouped-map list node.
package bitmappool;

import java.util.ArrayList;

public final class LinkedNode {
    public final Object key;
    public ArrayList values;
    public LinkedNode prev = this;
    public LinkedNode next = this;

    public LinkedNode(Object key) {
        this.key = key;
    }
}
