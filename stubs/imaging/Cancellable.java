// Stand-in for an image loader's cover-refresh callback.
package imaging;

public interface Cancellable {
    void refreshCover();
}
