package com.obnevo.worldpuzzle;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: after each test, interrupts the game's own background threads (music, delayed
 * prompts, ad retries), so that none of them posts into the next test's fresh activity.
 */
public class GameThreads extends RunListener {
    @Override
    public void testFinished(Description description) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && runsGameCode(thread)) {
                thread.interrupt();
                thread.join(50);
            }
        }
    }

    private static boolean runsGameCode(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            String name = frame.getClassName();
            if (name.startsWith("game.ui.") || name.startsWith("app.worker") || name.startsWith("com.amazon.device.ads.e")) {
                return true;
            }
        }
        return false;
    }
}
