/*
 * Bundles many small deferred actions into one function object. The caller picks a branch with
 * caseId and passes a receiver and an argument. Each branch casts them to the types it expects,
 * and invoke runs that branch. A branch either performs a side effect and returns Unit, formats a
 * log or error string, or builds a component from the fields of a service container. Any caseId
 * not matched above 16 falls through to the last branch, which subscribes an observer to an
 * executor task. A mismatched receiver or argument type shows up only when invoke runs, as a
 * ClassCastException.
 */
package app.tasks2

import ads.bridge.DispatchRunnable
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ServiceConnection
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import app.ads2.AdStorage
import app.ads2.AppComponents
import app.ads2.AppInfo
import app.ads2.CacheHandler
import app.ads2.ComponentFactory
import app.ads2.CookieStore
import app.ads2.DependencyHolder
import app.ads2.EmptyHolder2
import app.ads2.EventTracker
import app.ads2.HandlerSet
import app.ads2.LambdaDispatcher
import app.ads2.LazyComponents
import app.ads2.MediationSession
import app.ads2.NetworkClient
import app.ads2.Placeholder
import app.ads2.ReportDataBuilder
import app.ads2.RequestPool
import app.ads2.ResourceFetcher
import app.ads2.RewardController
import app.ads2.RewardTracker
import app.ads2.ServiceLocator
import app.ads2.SessionListener
import app.ads2.SessionReporter
import app.ads2.SessionStore
import app.ads2.TaskScheduler
import app.cache.MediaCache
import app.dialogs.ActionDialog
import app.disposables.TaskDisposable
import app.download.DownloadError
import app.events.MetricsEvent
import app.events.MetricsException
import app.executors.ExecutorProvider
import app.media2.DialogAction
import app.media2.DialogActionType
import app.media2.TrackInfo
import app.mediation.MediationInfo
import app.metrics.MetricsHub
import app.playback.PlaybackSession
import app.player.MediaLoader
import app.serialization.serializeEvent
import app.services.unbindServiceSafely
import app.storage.ContextHolder
import app.storage.MetricsCallback
import app.storage.MetricsDatabase
import app.storage.MetricsRepository
import app.tasks.CallableTask
import app.tasks.ExecutorTask
import app.tasks.TaskObserver
import app.utils.mapToJson
import app.utils.openUrl
import com.facebook.internal.y
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.minutes
import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * The branch selector and two untyped operands are stored without any check, so whoever creates
 * the dispatcher must pair each caseId with the receiver and argument types that branch casts to.
 */
internal class TaskDispatcher(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any {

    /**
     * Returns Any so that one class can yield Unit, strings or built objects; callers must know
     * which branch they chose in order to cast the result.
     */
    override fun invoke(): Any {
        return when (caseId) {
            0 -> {
                val plugin = receiver as AuthWebPlugin
                // Posting to the web view queues the bundle to be handled later on the view's
                // thread rather than inside invoke.
                plugin.authWebView.post(DispatchRunnable(plugin, plugin.authWebView, argument as Bundle, 8))
                Unit
            }

            1 -> {
                val plugin = receiver as ActionDialog
                val action = argument as DialogAction
                val target = action.value
                // Only link and copy actions act; every other action type is ignored and the
                // branch still returns Unit.
                when (action.type) {
                    DialogActionType.OPEN_LINK -> {
                        // Any failure while opening the URL is swallowed, so a URL nothing can
                        // open leaves no trace and invoke still returns Unit.
                        try {
                            plugin.context.openUrl(target)
                        } catch (ignored: Throwable) {
                        }
                    }

                    DialogActionType.COPY_TEXT -> {
                        try {
                            // Fetching the clipboard service is guarded on its own, so a failure
                            // there yields null and the safe call below skips setting the clip.
                            val clipboard = try {
                                plugin.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            } catch (ignored: Throwable) {
                                null
                            }
                            clipboard?.setPrimaryClip(ClipData.newPlainText("", target))
                        } catch (ignored: Throwable) {
                        }
                    }

                    else -> {
                    }
                }
                Unit
            }

            // Builds a log line from the action value and the map rendered as JSON, for example
            // "X. Collected cache params: {...}".
            2 -> (receiver as io.bidmachine.m_2).c.actionValue + ". Collected cache params: " + (argument as Map<*, *>).mapToJson()
            3 -> {
                // The connection is read from the ref's element at invoke time, so the caller can
                // replace or clear it after creating this dispatcher.
                unbindServiceSafely(receiver as Context, (argument as Ref.ObjectRef<ServiceConnection?>).element)
                Unit
            }

            4 -> "Hold media file ${(receiver as File).name}, holder: $argument"
            5 -> {
                val handlers = receiver as HandlerSet
                val cacheHandler = handlers.cacheHandler as CacheHandler
                val services = cacheHandler.services
                // Combines the cache handler's service holders with the listener passed as the
                // argument and the handler set's mediation info into a new session.
                MediationSession(services.l(), services.a(), argument as SessionListener, services.l.value as EventTracker, services.h.value as AdStorage, handlers.mediationInfo as MediationInfo, services.i.value as TaskScheduler, services.b())
            }

            6 -> {
                val sources = receiver as AppComponents
                // The reporter takes its pending reference from the locator argument, while the
                // other inputs come from the receiver's components.
                SessionReporter(sources.context, sources.sessionStoreHolder.value as SessionStore, sources.appInfo.value as AppInfo, (argument as ServiceLocator).pendingRef)
            }

            7 -> {
                val locator = receiver as ServiceLocator
                RewardController(locator.connectionMonitor, locator.rewardTracker.value as RewardTracker, locator.videoCache, locator.sessionStore, locator.cookieStore.value as CookieStore, (argument as ComponentFactory).create())
            }

            8 -> {
                val locator = receiver as ServiceLocator
                val cfg = locator.config
                ReportDataBuilder(
                    context = cfg.context,
                    timeoutPolicy = locator.timeoutPolicy,
                    videoCache = locator.videoCache,
                    pendingRef = locator.pendingRef,
                    preferences = cfg.preferences,
                    userAgentProvider = locator.userAgentProvider.value as EmptyHolder2,
                    screenMetrics = locator.screenMetrics.value as Placeholder,
                    logger = locator.logger,
                    requestPool = (argument as LazyComponents).requestPool.value as RequestPool,
                    callback = null,
                    httpClient = locator.networkClient.value as NetworkClient
                )
            }

            // Applies the receiver, a factory function, to the locator's config and wraps the
            // result in an AtomicReference so it can later be swapped from any thread.
            9 -> AtomicReference((receiver as (AppComponents) -> Any?).invoke((argument as ServiceLocator).config))
            10 -> {
                (receiver as org.bidon.chartboost.a_2).a(argument as io.sentry.config.d)
                Unit
            }

            11 -> ResourceFetcher(com.bumptech.glide.manager.m_2((receiver as AppComponents).context, 12), (argument as DependencyHolder).httpClient)
            // For example, an exception message "timeout" and argument "a.mp4" give "Download
            // failed (timeout): a.mp4"; a null message prints as "null".
            12 -> "Download failed (${(receiver as DownloadError).exception.message}): " + (argument as String)
            13 -> {
                val loader = receiver as MediaLoader
                // Requires the loader's player to be set already; otherwise the non-null assertion
                // throws before any session is built.
                PlaybackSession(loader.context, loader.player!!, loader.cache.value as MediaCache, argument as TrackInfo)
            }

            14 -> {
                val hub = receiver as MetricsHub
                // On first use, start the hub and schedule the daily upload job unless it is already pending
                if (!hub.initialized) {
                    // The startup work runs as a task on the shared executor, handed over together
                    // with two callbacks built from the hub.
                    val task = CallableTask(LambdaDispatcher(hub, 11))
                    val executor = ExecutorProvider.executor
                    y.T(ExecutorTask(task, executor), MetricsCallback(hub, 0), MetricsCallback(hub, 1))
                    val context = (hub.contextHolder as ContextHolder).context
                    val scheduler = context.getSystemService(JobScheduler::class.java) as JobScheduler
                    // Pending jobs are searched for the same id that the builder below uses, so
                    // repeated startups do not schedule a second periodic job.
                    if (!scheduler.allPendingJobs.any { it.id == 88123556 }) {
                        val name = ComponentName(context, SendMetricsEventJobService::class.java)
                        val builder = JobInfo.Builder(88123556, name)
                        // 1440 minutes is 86,400,000 ms, one run per day; a persisted job survives
                        // a device reboot.
                        scheduler.schedule(
                            builder.setPeriodic(1440.minutes.inWholeMilliseconds).setPersisted(true).build()
                        )
                    }
                    // The flag is set only after scheduling, so if anything above throws, the next
                    // call repeats the startup.
                    hub.initialized = true
                }
                val repository = hub.repository as MetricsRepository
                val metricsEvent = argument as MetricsEvent
                val source = repository.source as MetricsRepository
                // Each event gets its own uuid, which is stored beside the serialized bytes and
                // quoted in the save error.
                val uuid = androidx.media3.container.a_2.g()
                // The event is serialized to text and stored as UTF-8 bytes in a blob column.
                val bytes = serializeEvent(metricsEvent).toByteArray(Charsets.UTF_8)
                val database = (source.source as MetricsDatabase).database
                val values = ContentValues()
                values.put("uuid", uuid)
                values.put("metrics_event", bytes)
                val insert = try {
                    val db = database.value as SQLiteDatabase
                    // The single insert runs in a transaction: setTransactionSuccessful commits
                    // it, and endTransaction in finally rolls back if the insert threw first.
                    db.beginTransactionNonExclusive()
                    try {
                        val rowId = db.insert("metrics_event_table", null, values)
                        db.setTransactionSuccessful()
                        rowId
                    } finally {
                        db.endTransaction()
                    }
                } catch (e: Throwable) {
                    // Any database failure, including one from opening the lazily held database,
                    // is rethrown as MetricsException with code 2.
                    throw MetricsException("Interaction with database failed", e, 2)
                }
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so
                // this check is the only way a failed save is detected.
                if (insert == -1L) {
                    throw MetricsException("Saving error MetricsEventUuid(value=$uuid)", null, 2)
                }
                Unit
            }

            15 -> {
                val job = receiver as SendMetricsEventJobService
                val params = argument as JobParameters
                // Reports the job finished without asking for a reschedule, and only while the
                // service's d flag is false.
                if (!job.d) {
                    job.jobFinished(params, false)
                }
                Unit
            }

            16 -> {
                val loaderTask = receiver as TaskDisposable
                // Checking the disposed flag first means an already disposed task never notifies
                // the observer.
                if (!loaderTask.disposed.get()) {
                    (argument as TaskObserver).onSubscribe(loaderTask)
                }
                Unit
            }

            else -> {
                (receiver as ExecutorTask).source.subscribe(argument as TaskObserver)
                // This is the fallback for every caseId not matched above: the receiver's source
                // task is subscribed with the observer passed as the argument.
                Unit
            }
        }
    }
}
