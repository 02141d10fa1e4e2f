/*
 * A continuation frame that resumes its owner: invokeSuspend stores the result, sets the sign bit
 * of label, and calls owner.run again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
    public SuspendedValue saved;
    public int label;
    public Object result;
    public final SuspendingAction owner;

    public SuspendContinuation(SuspendingAction owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
