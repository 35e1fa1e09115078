// Stand-in for a frame-capture result handed back by a finished capture task.
package app.media2;

public interface MediaCallback {
}
