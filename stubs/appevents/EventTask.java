// Stand-in for the Facebook SDK's app-event task.
package appevents;

public class EventTask {
    public Runnable body;

    public void process() {
        if (body != null) {
            body.run();
        }
    }
}
