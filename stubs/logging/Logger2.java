// Stand-in for an ad SDK's static logger.
package logging;

public final class Logger2 {
    /** Logs the supplied message under the tag; the message is built only here. */
    public static void log(common.LogTag tag, MessageSupplier message) {
        android.util.Log.d(tag.tag, String.valueOf(message.get()));
    }

    public static void logError(Throwable error) {
        android.util.Log.e("Logger2", "error", error);
    }

    /** Fails a branch that the caller's constants rule out. */
    public static void unreachable() {
        throw new IllegalStateException("unreachable branch");
    }
}
