package unnamed;

public final class ContinuationState2 extends BaseContinuation {
    public Object firstValue;
    public Object secondValue;
    public ContextChain firstFlow;
    public int label;
    public ContextChain secondFlow;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this state as resumed before suspendCall is entered
        // again.
        this.label |= Integer.MIN_VALUE;
        return Preconditions2.suspendCall(null, null, null, null, this);
    }

    public ContinuationState2(Continuation2 completion) {
        super(completion);
    }
}
