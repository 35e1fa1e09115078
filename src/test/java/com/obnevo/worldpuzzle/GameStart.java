package com.obnevo.worldpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start command: Robolectric plays the host. It launches the manifest's launcher activity and
 * runs the main looper, and with it the engine's frame loop, for -Dseconds (default 30) of wall time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(activity, launch).setup();
        // Keeps pace with the wall clock, so that work on other threads (the server message) lands in the run.
        for (long ms = Long.getLong("seconds", 30) * 1000; ms > 0; ms -= 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
