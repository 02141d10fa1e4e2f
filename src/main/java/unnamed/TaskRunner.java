/*
 * Runs one of several unrelated jobs chosen by label, reading that job's inputs from payload and
 * owner. The jobs are: handing a finished future's result or failure to a FutureCallback,
 * unregistering activity lifecycle callbacks, starting a local tile server, passing owner to a
 * Consumer, and resuming a coroutine continuation. A label with no case does nothing. Any
 * throwable from a job leaves run unchanged through rethrowUnchecked, so checked exceptions are
 * not wrapped.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runnable whose task is selected by {@link #label}; {@link #payload} and {@link #owner}
 * carry the inputs of that task.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the job in run and the format in toString. run handles only 0, 3, 8, 10 and 11.
     */
    public final int label;
    public final Object owner;
    public Object payload;

    public TaskRunner(int label, Object payload, Object owner) {
        this.label = label;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Returns true when nothing accepts connections on the tile server port.
     */
    public static boolean isTileServerPortFree() {
        int port;
        port = 3133;
        try (Socket s = new Socket("0.0.0.0", port)) {
            // something is already listening on the port
            return false;
        } catch (SocketException e) {
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void run() {
        try {
            switch (this.label) {
                // The fast path reports a known failure without calling getDone. Otherwise the
                // cause is unwrapped from an ExecutionException, and any other throwable is passed
                // on as it is. A future that is not yet done makes getDone throw, which also ends
                // in onFailure.
                case 0: {
                    FutureCallback callback = (FutureCallback) this.owner;
                    Future future = (Future) this.payload;
                    if (future instanceof InternalFutureFailureAccess) {
                        Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        value = Futures.getDone(future);
                    } catch (ExecutionException ex) {
                        callback.onFailure(ex.getCause());
                        return;
                    } catch (Throwable t) {
                        callback.onFailure(t);
                        return;
                    }
                    // onSuccess is called outside the try, so an exception thrown by the callback
                    // is never reported back to onFailure.
                    callback.onSuccess(value);
                    return;
                }
                case 3:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.owner);
                    return;
                // Starts only when the port probe reports free, and creates the dsvectors
                // directory under the app's files directory first if nothing exists at that path.
                // A start failure is only logged, and the delayed task is scheduled anyway.
                case 8: {
                    final Context context = (Context) this.payload;
                    final ServerConfig config = (ServerConfig) this.owner;
                    if (isTileServerPortFree()) {
                        final File file = new File(context.getFilesDir() + "/dsvectors/");
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdirs();
                        }
                        config.server = new TileServer(config, context);
                        try {
                            config.server.start();
                            Log.d("InternalServer", "TileServer OK.");
                        } catch (IOException ex) {
                            Log.d("DSTileServer", "Server start failed due to exception");
                            ex.printStackTrace();
                        }
                        // The one-shot timer runs ServerStartTask on its own thread about 300 ms
                        // later. It cancels itself in finally so that thread ends even if the task
                        // throws.
                        final Timer timer = new Timer();
                        final ServerStartTask serverStartTask = new ServerStartTask(this);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    serverStartTask.run();
                                } finally {
                                    timer.cancel();
                                }
                            }
                        }, 300L);
                    } else {
                        Log.d("DSTileServer", "Server start failed");
                    }
                    return;
                }
                case 10:
                    ((Consumer) this.payload).accept(this.owner);
                    return;
                case 11:
                    ((CancellableContinuation) this.owner).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
                    return;
            }
        } catch (Throwable exception) {
            // rethrowUnchecked never returns; the throw statement only lets this line end the
            // method.
            throw rethrowUnchecked(exception);
        }
    }

    /**
     * For label 0 the callback is shown inside the simple class name's braces, for example
     * TaskRunner{callback}. Other labels use the default form.
     */
    @Override
    public String toString() {
        switch (this.label) {
            case 0: {
                final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(TaskRunner.class.getSimpleName());
                final FutureCallback callback = (FutureCallback) this.owner;
                helper.addValue(callback);
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Fills the same fields as the first constructor with the arguments in a different order. The
     * boolean is ignored.
     */
    public TaskRunner(Object owner, Object payload, int label, boolean unused) {
        this.label = label;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The cast to T is unchecked, so any throwable, checked or not, is thrown as it is without
     * being wrapped or declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
