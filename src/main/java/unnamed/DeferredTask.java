package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind picks which deferred action runs on target, with count passed as its argument.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int count;

    public DeferredTask(int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    /**
     * The list is copied, so later changes to the caller's list do not change who is notified.
     */
    public DeferredTask(List list, int count, Throwable cause) {
        kind = 1;
        Checks.checkNotNull(list, "initCallbacks cannot be null");
        target = new ArrayList(list);
        this.count = count;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int count = this.count;
        Object target = this.target;

        switch(kind) {
            case 0:
                // Nothing is dispatched if the held reference has been cleared.
                ReflectionClass receiver = (ReflectionClass)((HolderRef)target).value;
                if (receiver != null) {
                    receiver.dispatch(count);
                }
                break;
            case 1:
                ArrayList listeners = (ArrayList)target;
                int size = listeners.size();
                // A count of 1 notifies every listener through onInitialized; any other value goes
                // to onFailed.
                if (count != 1) {
                    for(int i = 0; i < size; ++i) {
                        ((ProgressListener)listeners.get(i)).onFailed();
                    }
                } else {
                    for(int i = 0; i < size; ++i) {
                        ((ProgressListener)listeners.get(i)).onInitialized();
                    }
                }
                break;
            case 2:
                ((RecyclerHolder)target).recyclerView.smoothScrollToPosition(count);
                break;
            case 3:
                ((WorkRunner)target).execute(count);
                break;
            default:
                ((SystemForegroundService)target).g.cancel(count);
        }

    }
}
