/*
 * Single shared monitor object that RunnerHolder.getTaskRunner synchronizes on.
 */
package threading2;

public final class SyncLock {
    public static final SyncLock LOCK = new SyncLock();
}
