// Stand-in for the image loader's resource interface.
package resource;

public interface Resource {
    Object get();

    void recycle();
}
