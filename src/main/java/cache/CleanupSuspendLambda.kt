/*
 * Runs one eviction pass over the cache directory and offers a helper that combines flows. cleanup
 * picks a policy by current free space, scores each file not held, and deletes files scoring below
 * the policy threshold. Holds are checked under manager.lock twice, once early and again in the
 * same critical section as deletion. After the pass, the holder's cached map is cleared under the
 * holder's own lock.
 */
package cache

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import util.FileUtils

/**
 * Executes one cleanup pass against the current snapshot.
 *
 * Picks the eviction policy for the current free space, removes files that are not held and
 * whose score falls below the policy threshold, then clears the holder's cached entries.
 */
class CleanupSuspendLambda {
    suspend fun cleanup(
        snapshot: CacheSnapshot,
        manager: CacheManager,
    ) {
        val candidates = snapshot.plan.candidates
        // With no candidate policies the skip is logged and nothing else happens.
        if (candidates.isEmpty()) {
            manager.logger.log(
                "MediaFileCacheManager",
                CleanupReasonMessage.skipped,
            )
        } else {
            val usage = manager.usage.tracker.current()
            val free = usage?.freeSpace
            val policy =
                if (free != null) {
                    // Windows are half-open and the first match in list order wins; with free 500
                    // and windows [0,1000) then [400,2000), the first is used.
                    candidates.firstOrNull { it.minFreeSpace <= free && free < it.maxFreeSpace }
                } else {
                    // When usage or its free space is unknown, the policy with the largest
                    // minFreeSpace is used.
                    candidates.maxByOrNull { it.minFreeSpace }
                }
            if (policy == null) {
                manager.logger.log("MediaFileCacheManager") {
                    "Unable to find eviction policy for total size: ${usage?.totalSpace} and free size: ${usage?.freeSpace}"
                }
            } else {
                // An IntRef lets CleanupCountMessage read the final count when the logger invokes
                // it.
                val removed = Ref.IntRef()
                // A null listing is treated as an empty directory.
                val files = manager.directory.listFiles(CacheFileFilter(manager)) ?: emptyArray()
                for (file in files) {
                    val lock = manager.lock
                    var skip = false
                    synchronized(lock) {
                        // This early check skips scoring held files; a hold can still appear
                        // later, so it is repeated before deletion.
                        if (manager.holds[file.path] != null) skip = true
                    }
                    if (skip) continue
                    // Files whose info cannot be loaded are skipped.
                    val info = manager.holder.value.load(file) ?: continue
                    val now = System.currentTimeMillis()
                    val ageDays = policy.ageScore.score(now - info.lastModified.time)
                    val sizeUnits = info.size.toDouble()
                    // Size adds weight times size/maxSize capped at 1; with weight 2 and maxSize
                    // 100, a 50-byte file adds 1.0 and a 300-byte file adds 2.0, while maxSize 0
                    // adds 0 and avoids dividing by zero.
                    val normalizedSize =
                        if (policy.sizeScore.maxSize ==
                            0L
                        ) {
                            0.0
                        } else {
                            policy.sizeScore.weight *
                                (sizeUnits / policy.sizeScore.maxSize).coerceIn(0.0, 1.0)
                        }
                    val contentType = info.contentType
                    // "video/mp4" gives "video"; a null type or one without '/' gives null and
                    // falls to otherScore.
                    val prefix =
                        contentType?.let { ct ->
                            val idx = ct.indexOf('/')
                            if (idx == -1) null else ct.substring(0, idx)
                        }
                    val typeWeight =
                        if (prefix ==
                            "video"
                        ) {
                            policy.videoScore.score(info.accessCount)
                        } else {
                            policy.otherScore.score(info.accessCount)
                        }
                    // Lower totals mean older, smaller or less used files, which are the ones
                    // evicted.
                    val score = ageDays + normalizedSize + typeWeight
                    if (score < policy.threshold) {
                        var held = false
                        // The hold check and the deletion share one critical section.
                        synchronized(lock) {
                            // Rechecking inside the lock that guards removal means a hold taken
                            // during scoring prevents deletion.
                            if (manager.holds[file.path] != null) {
                                held = true
                            } else {
                                CacheManager.holderOf(manager).remove(file)
                                FileUtils.delete(file)
                            }
                        }
                        if (held) continue
                        // Only files actually deleted are counted and logged.
                        removed.element++
                        manager.logger.log(
                            "MediaFileCacheManager",
                            FileUsageMessage(file, 0),
                        )
                    }
                }
                manager.logger.log(
                    "MediaFileCacheManager",
                    CleanupCountMessage(removed, 0),
                )
                val holder = manager.holder
                val holderValue = holder.value
                // The holder's cached entries are cleared after every pass that found a policy,
                // even when nothing was removed.
                synchronized(holderValue.lock) {
                    holderValue.cached.clear()
                }
            }
        }
    }

    /**
     * Combines [flows] and, once every flow has emitted, passes the latest values to [transform],
     * copied into the array from [nullArray] when it returns one.
     */
    suspend fun combineFlows(
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>,
        nullArray: () -> Array<Any?>?,
        transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    ) {
        // With no flows, transform is never called.
        if (flows.isEmpty()) {
            return
        }
        // combine waits until every flow has emitted once, then emits the latest values on each
        // new emission.
        combine(flows.asList()) { args -> args }.collect { args ->
            val target = nullArray()
            if (target == null) {
                transform(collector, args)
            } else {
                transform(collector, args.copyInto(target))
            }
        }
    }
}
