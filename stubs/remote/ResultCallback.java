// Stand-in for an SDK's remote call result callback.
package remote;

public interface ResultCallback {
}
