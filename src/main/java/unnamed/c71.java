/*
 * Continuation step whose invokeSuspend passes the result to nm1.L, then returns it.
 */
package unnamed;

public final class c71 extends k30 {
    @Override
    public final Object invokeSuspend(Object result) {
        nm1.L(result);
        return result;
    }

    public c71(j30 continuation, a40 context) {
        super(continuation, context);
    }
}
