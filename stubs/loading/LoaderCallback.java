// Stand-in for the media player's continue-loading callback.
package loading;

public interface LoaderCallback {
    void onContinueLoading(LoadableSource source);
}
