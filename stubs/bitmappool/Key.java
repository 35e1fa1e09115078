// Stand-in for the image loader's pooled bitmap key.
package bitmappool;

public interface Key {
    void offer();
}
