// Stand-in for the RuStore SDK's task failure listener.
package tasks;

public interface FailureListener {
    void onFailure(Throwable throwable);
}
