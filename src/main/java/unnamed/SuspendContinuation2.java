/*
 * Continuation for a suspending collect: on resume it stores the result, sets the top bit of
 * label, and calls RangesKt.collect with null arguments and itself, so collect must take its state
 * from this object's fields.
 */
package unnamed;

import java.util.Iterator;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean started;
    public boolean cancelled;
    public FlowCollector collector;
    public SequenceScope sourceFlow;
    public Flow flow;
    public Iterator iterator;
    public int index;
    public Job job;

    public SuspendContinuation2(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RangesKt.collect(null, null, null, null, false, false, this);
    }
}
