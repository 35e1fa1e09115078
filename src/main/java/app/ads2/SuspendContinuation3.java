/*
 * Continuation for AdListener2.loadAd: on resume, invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls loadAd again with null arguments and itself. The
 * COROUTINE_SUSPENDED marker is passed back as is; any other value is wrapped in a ResultBox.
 */
package app.ads2;

import coroutine.SuspendContinuation;
import lang.ResultBox;

public final class SuspendContinuation3 extends SuspendContinuation {
    public final AdListener2 owner;
    public int label;
    public Object result;
    public StateHolder stateHolder;
    public ResultHolder resultHolder;

    public SuspendContinuation3(AdListener2 adListener2, SuspendContinuation continuation) {
        super(continuation);
        this.owner = adListener2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object res = this.owner.loadAd(null, null, null, this);
        if (res == pi.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new ResultBox(res);
    }
}
