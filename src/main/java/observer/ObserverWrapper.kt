/*
 * Acts as an observer in one of two modes chosen by the constructor: type 0 passes next, error and
 * complete events to the given callbacks, while type 1 maps a success value into a new single
 * source and routes its result to the downstream observer. Both modes share a disposed flag that
 * lets only the first terminal event or dispose through, and an upstream slot filled in
 * onSubscribe. In type 1, dispose also releases the inner subscriber created on success.
 */
package observer

import handlers.NextHandler
import org.bidon.yandex.impl.k_2
import single.MapSubscriber
import single.SingleMapper
import single.SingleObserver
import single.SingleSource
import threading2.Disposable2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Either forwards events to callbacks, or maps a received value into another source
 * whose result is passed downstream.
 */
class ObserverWrapper<T : Any> : Sink<T>, Disposable2, SingleObserver<T> {

    /**
     * Callback mode: the downstream, mapper and inner slot stay null, so this mode relies on
     * onNext, onError, onComplete, onSubscribe and dispose.
     */
    constructor (
        errorCallback: (Throwable) -> Unit,
        completeCallback: () -> Unit,
        nextHandler: NextHandler
    ) {
        this.type = 0
        this.errorCallback = errorCallback
        this.completeCallback = completeCallback
        this.nextHandler = nextHandler
        this.downstream = null
        this.function = null
        this.inner = null
    }

    /**
     * Mapping mode: the callbacks stay null, so this mode relies on onSubscribe, onSuccess,
     * onError and dispose.
     */
    constructor(
        downstream: SingleObserver<T>,
        function: SingleMapper<T, SingleSource<T>>
    ) {
        this.type = 1
        this.errorCallback = null
        this.completeCallback = null
        this.nextHandler = null
        this.downstream = downstream
        this.function = function
        this.inner = AtomicReference(null)
    }

    private val errorCallback: ((Throwable) -> Unit)?
    private val completeCallback: (() -> Unit)?
    private val nextHandler: NextHandler?
    private val type: Int

    /**
     * The inner slot holds the subscriber for the mapped source, so dispose can reach it after
     * onSuccess has already set the disposed flag.
     */
    private val downstream: SingleObserver<T>?
    private val function: SingleMapper<T, SingleSource<T>>?
    private val inner: AtomicReference<Disposable2?>?

    private val disposed = AtomicBoolean()
    private val upstream = AtomicReference<Disposable2?>(null)

    /**
     * onNext leaves the disposed flag alone, so values keep flowing until a terminal event or
     * dispose.
     */
    override fun onNext(t: T?) {
        if (!disposed.get()) {
            nextHandler!!.invoke(t)
        }
    }

    override fun onSubscribe(d: Disposable2?) {
        // Sets the upstream once; retries only while the slot is still empty
        while (!upstream.compareAndSet(null, d) && upstream.get() == null) {
        }

        // If dispose ran before an upstream arrived, it found the slot empty, so the upstream is
        // released here instead.
        when (type) {
            0 -> {
                if (disposed.get()) {
                    upstream.getAndSet(null)?.dispose()
                }
            }
            else -> {
                if (disposed.get()) {
                    upstream.getAndSet(null)?.dispose()
                    inner!!.getAndSet(null)?.dispose()
                }
                // The downstream always gets this wrapper as its handle, even when it is already
                // disposed.
                downstream!!.onSubscribe(this)
            }
        }
    }

    /**
     * The disposed flag flips at most once, so a second dispose, or one after a terminal event,
     * only releases an inner source that is still held.
     */
    override fun dispose() {
        when (type) {
            0 -> {
                if (disposed.compareAndSet(
                        false,
                        true
                    )
                ) {
                    upstream.getAndSet(null)?.dispose()
                }
            }
            else -> {
                if (disposed.compareAndSet(
                        false,
                        true
                    )
                ) {
                    upstream.getAndSet(null)?.dispose()
                }
                inner!!.getAndSet(null)?.dispose()
            }
        }
    }

    override fun onError(e: Throwable) {
        // Only the first of onError, onComplete, onSuccess or dispose sets the flag, so later
        // errors are dropped.
        if (disposed.compareAndSet(
                false,
                true
            )
        ) {
            if (type == 0) errorCallback!!.invoke(e) else downstream!!.onError(e)
        }
    }

    override fun onComplete() {
        if (disposed.compareAndSet(
                false,
                true
            )
        ) {
            completeCallback!!.invoke()
        }
    }

    override fun onSuccess(t: T?) {
        if (disposed.compareAndSet(
                false,
                true
            )
        ) {
            // The flag is already set at this point, so a later dispose skips the upstream but
            // still clears and disposes the inner slot.
            val mapper = function!!
            val subscriber = MapSubscriber(mapper)
            // The subscriber is stored before the mapper runs, so a dispose during mapping can
            // already reach it.
            inner!!.set(subscriber)
            val observer = k_2(20, subscriber, downstream)
            val cancelled = subscriber.cancelled
            // Cancellation is checked before mapping and again before subscribing or reporting, so
            // a cancel in between suppresses both.
            if (!cancelled.get()) {
                // An exception thrown by the mapper goes to the observer's onError instead of
                // escaping onSuccess.
                runCatching { mapper.mapper(t) }
                    .onSuccess { source ->
                        if (!cancelled.get()) {
                            source.subscribe(observer)
                        }
                    }
                    .onFailure { error ->
                        if (!cancelled.get()) {
                            observer.onError(error)
                        }
                    }
            }
        }
    }
}
