// Stand-in for the RuStore SDK's task success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
