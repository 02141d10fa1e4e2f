/*
 * Executor that runs each submitted task by posting it to the held Android Handler. Tasks
 * therefore run later, on that Handler's thread, in posting order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int tag;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int tag) {
        this.tag = tag;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
