/*
 * Table observer that forwards every change to its handler on the main thread and ignores which
 * tables changed.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadObserver extends BaseObserver {

    public final ObserverHandler handler;

    public MainThreadObserver(String[] tables, ObserverHandler handler) {
        super(tables);
        this.handler = handler;
    }

    @Override
    public final void onChange(Set tables) {
        MainLooper mainLooper = MainLooper.getInstance();
        // A new task is built for each change, so each notification reaches the handler
        // separately, whether it runs inline or is posted.
        NotifyTask notifyTask = new NotifyTask(this.handler, 8);
        // Run right away when already on the main thread, otherwise post to it
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            notifyTask.run();
            return;
        }
        mainLooper.post(notifyTask);
    }
}
