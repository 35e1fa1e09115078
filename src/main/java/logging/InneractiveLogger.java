/*
 * Process-wide logging facade. debug and warn pass the message and its arguments to the logger
 * held by INSTANCE, and do nothing while that field is null, so messages logged before it is
 * assigned are dropped.
 */
package logging;

import com.fyber.inneractive.sdk.ignite.k_2;

public final class InneractiveLogger {

    /**
     * Mutable and unset when the instance is built; it stays null until assigned from outside this
     * class.
     */
    public k_2 logger;
    public static final InneractiveLogger INSTANCE = new InneractiveLogger();
    public static final void debug(String message, Object... args) {
        k_2 logger = INSTANCE.logger;
        if (logger != null) {
            logger.d(message, args);
        }
    }

    public static final void warn(String message, Object... args) {
        k_2 logger = INSTANCE.logger;
        if (logger != null) {
            logger.w(message, args);
        }
    }
}
