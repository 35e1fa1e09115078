// Stand-in for the Facebook SDK's global state (application context).
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class l_2 {
    public static final l_2 a = new l_2();

    public static Context a() {
        return ActivityThread.currentApplication();
    }

    public static Executor c() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
