// Stand-in for ExoPlayer's PlayerMessage.
package player;

public class PlayerMessage {
    public Target target;
    public int type;
    public Object payload;
    public boolean processed;

    public interface Target {
        void handleMessage(int messageType, Object message) throws PlayerException;
    }

    /**
     * Ignores isDelivered, which ExoPlayer records for blockUntilDelivered.
     */
    public synchronized void markAsProcessed(boolean isDelivered) {
        processed = true;
        notifyAll();
    }
}
