// Stand-in for the MRAID SDK's action-result callback.
package actions;

public interface ActionCallback {
}
