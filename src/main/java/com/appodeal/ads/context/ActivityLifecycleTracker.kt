/*
 * Records each activity lifecycle callback as a breadcrumb and mirrors the foreground activity
 * into a shared ActivityStateHolder. A resume writes the same weak reference into
 * currentActivityRef and activityRef, and publishes a Resumed state. A pause or destroy publishes
 * only a new state, except that a destroy also clears both references when it hits the activity
 * last resumed. Configuration changes are published through the same activityState.
 */
package com.appodeal.ads.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import activitystate.ActivityStateHolder
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumbs
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.lang.ref.WeakReference

internal class ActivityLifecycleTracker(private val state: ActivityStateHolder) :
    Application.ActivityLifecycleCallbacks,
    ComponentCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 0))
    }

    override fun onActivityStarted(activity: Activity) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 1))
    }

    override fun onActivityResumed(activity: Activity) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 3))

        // The three fields share one weak reference, so the holder does not by itself keep the
        // activity from being collected.
        val ref = WeakReference(activity)

        state.apply {
            currentActivityRef = ref
            activityRef.value = ref
            activityState.value = ActivityProvider.State.Resumed(ref)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 4))

        // Both references still point to the paused activity until another activity resumes or
        // this one is destroyed.
        val ref = WeakReference(activity)
        state.activityState.value = ActivityProvider.State.Paused(ref)
    }

    override fun onActivityStopped(activity: Activity) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 5))
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Nothing to track here
    }

    override fun onActivityDestroyed(activity: Activity) {
        Breadcrumbs.instance.add(ActivityLifecycleBreadcrumb(activity, 2))

        state.run {
            val currentActivity = currentActivityRef
            // If A resumes B and A is then destroyed, currentActivityRef points to B and is kept;
            // only destroying B clears it.
            if (currentActivity != null && currentActivity.get() == activity) {
                // activityRef receives an empty WeakReference rather than null.
                activityRef.value = WeakReference<Activity>(null)
                currentActivityRef = null
            }
            // Published for every destroyed activity, including one that was not current.
            activityState.value = ActivityProvider.State.Destroyed(WeakReference(activity))
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        state.activityState.value = ActivityProvider.State.ConfigurationChanged(configuration)
    }

    /**
     * Low-memory callbacks are ignored.
     */
    override fun onLowMemory() = Unit
}
