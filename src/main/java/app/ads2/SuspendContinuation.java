/*
 * Resumable frame for QueueProcessor.process that, when resumed, stores the incoming result, flags
 * itself and calls process again with this frame.
 */
package app.ads2;

import java.util.Iterator;
import java.util.List;

import coroutines.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
	public WorkItem current;
	public List items;
	public Iterator iterator;
	public com.appodeal.ads.x2_2 request;
	public final QueueProcessor delegate;
	public QueueProcessor owner;
	public Object result;
	public int stateFlags;

	public SuspendContinuation(QueueProcessor processor, ContinuationBase completion) {
		super(completion);
		this.delegate = processor;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// mark the continuation as resumed before re-entering the suspend function
		this.stateFlags |= Integer.MIN_VALUE;
		return this.delegate.process(null, null, this);
	}
}
