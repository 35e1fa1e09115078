// Stand-in for an ad player's progress tracker (elapsed time and its owner's view).
package playback;

public class ProgressTracker {
    public long elapsedMs;
    public Owner owner;

    public static class Owner {
        public Object view;
    }
}
