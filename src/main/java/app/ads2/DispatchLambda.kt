/*
 * Routes a two-argument call to one of four actions picked by most, casting self, p1 and p2 to the
 * types that action needs, so a mismatched type throws ClassCastException. Branches 0 and 1 build
 * and return an AdLoader or an AdViewDelegate. Branch 2 collects a frame task's result and may
 * fire completion. Any other value schedules a DispatchTask and returns Unit.
 */
package app.ads2

import android.view.ViewGroup
import animation3.DispatchTask
import capture.FrameProcessor
import capture.FrameTask
import app.media2.MediaCallback

class DispatchLambda(val self: Any?, val most: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (most) {
            0 -> return AdLoader(
                p1 as AdSize2,
                p2 as AdEventListener,
                self as SdkSettings,
                (AppRegistry.instance.provider.getStore().getConfig().get() as ConfigHolder)
            )
            1 -> {
                val parameters = p1 as AdParams
                // All four HandlerSet callbacks receive the same parameters; only the state
                // handler also gets the ViewGroup from p2.
                val adLifecycleListener = (self as HandlerSet).eventHandler.invoke(parameters) as AdLifecycleListener
                val adHandlerResult = self.adHandler.invoke(parameters) as AudioCallback
                val errorHandlerResult = self.errorHandler.invoke(parameters) as FinishCallback
                val adViewController = self.stateHandler.invoke(parameters, p2 as ViewGroup) as AdViewController
                return AdViewDelegate(parameters, adLifecycleListener, adHandlerResult, errorHandlerResult, adViewController)
            }
            2 -> {
                val registry = self as FrameProcessor
                val listener = p1 as FrameTask
                val payload = p2 as MediaCallback?
                if (payload != null) {
                    (registry.result as MutableList<Any?>).add(payload)
                }
                // The payload is stored before the task is removed, so the results list already
                // holds it when removing the last pending task triggers onFinished.
                registry.pendingTasks.remove(listener)
                if (registry.pendingTasks.isEmpty() && !registry.released
                        .get()
                ) {
                    registry.onFinished.invoke(registry.result)
                }
                return Unit
            }
            else -> {
                val argument2 = p2 as Int
                val argument3 = self as List<*>
                val task = DispatchTask(28, argument2, argument3)
                // p1 is not read in this branch; an exception thrown while submitting the task is
                // caught and dropped, and the call still returns Unit.
                try {
                    com.facebook.l_2.c().execute(task)
                } catch (e: Exception) {
                }
            }
        }
        return Unit
    }
}
