// Stand-in for an SDK's disposable handle.
package disposables;

public interface Disposable {
    void dispose();
}
