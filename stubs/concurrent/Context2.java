// Stand-in for an SDK's task-wrapping context.
package concurrent;

import app.image.transform.Request;

public class Context2 {
    public Runnable wrap(Request request) {
        return () -> { };
    }
}
