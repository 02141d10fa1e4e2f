package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runnable whose task is selected by {@link #label}; {@link #payload} and {@link #owner}
 * carry the inputs of that task.
 */
public final class TaskRunner implements Runnable {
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
    public static boolean checkLocalhostServerReachable() {
        // A refused connection surfaces as ConnectException, a SocketException, and is the
        // expected "port free" path. Any other IOException also returns true.
        int port;
        port = 3133;
        // Try-with-resources closes the probe socket when the connection succeeds.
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

    /**
     * Reads the WorkSpec under the processor lock, then registers it under the tracker lock. The
     * two locks are never held together. Unknown ids and work without constraints are skipped.
     */
    private final void scheduleConstrainedIfNeeded() {
        WorkProcessor processor = ((ConstraintsTracker) this.owner).manager.processor;
        String workSpecId = (String) this.payload;
        Object lock = processor.lock;
        WorkSpec workSpec;
        synchronized (lock) {
            WorkerTask task = processor.getWorkerTask(workSpecId);
            if (task != null) {
                workSpec = task.workSpec;
            } else {
                workSpec = null;
            }
        }
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (((ConstraintsTracker) this.owner).lock) {
                ((ConstraintsTracker) this.owner).constrainedWork.put(WorkSpecUtils.workSpecId(workSpec), workSpec);
                ConstraintsTracker tracker = (ConstraintsTracker) this.owner;
                ConstraintJob job = ConstraintFactory.create(tracker.context, workSpec, (CoroutineDispatcher) ((ChannelHolder) tracker.taskExecutor).dispatcher, tracker);
                ((ConstraintsTracker) this.owner).pendingJobs.put(WorkSpecUtils.workSpecId(workSpec), job);
            }
        }
    }

    /**
     * Three states: neither bound nor binding starts a bind with this runnable queued; binding in
     * progress queues it; bound runs it at once on this thread.
     */
    private final void bindToService() {
        ServiceConnectionManager serviceConnectionManager = (ServiceConnectionManager) this.payload;
        Runnable runnable = (Runnable) this.owner;
        if (serviceConnectionManager.service == null && !serviceConnectionManager.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            // Queued before bindService so the connection callback finds it in the list it drains.
            ArrayList pending = serviceConnectionManager.pendingRunnables;
            synchronized (pending) {
                pending.add(runnable);
            }
            ServiceConnectionImpl serviceConnection = serviceConnectionManager.connection = new ServiceConnectionImpl(serviceConnectionManager, 1);
            serviceConnectionManager.binding = true;
            // 1 | 0x40 is BIND_AUTO_CREATE | BIND_IMPORTANT.
            if (!serviceConnectionManager.context.bindService(serviceConnectionManager.bindIntent, serviceConnection, 1 | 0x40)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On a failed bind every queued runnable, including this one, is dropped without
                // running.
                serviceConnectionManager.binding = false;
                ArrayList failed = serviceConnectionManager.pendingRunnables;
                synchronized (failed) {
                    failed.clear();
                }
            }
            return;
        }
        if (serviceConnectionManager.binding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
            }
            ArrayList pending = serviceConnectionManager.pendingRunnables;
            synchronized (pending) {
                pending.add(runnable);
            }
            return;
        }
        runnable.run();
    }

    /**
     * Runs on connection: stores the service interface, links a death recipient, then drains the
     * runnables queued by bindToService.
     */
    private final void onServiceConnected() {
        ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) this.payload;
        ServiceConnectionManager manager = (ServiceConnectionManager) serviceConnectionImpl.manager;
        ServiceState state = manager.state;
        IBinder iBinder = (IBinder) this.owner;
        Object service;
        // Kind 9 selects the IHpoaService interface; every other kind selects IHsdpService.
        switch (state.kind) {
            case 9: {
                int marker = HpoaServiceStub.marker;
                if (iBinder == null) {
                    service = null;
                    break;
                }
                // In-process binders return the local object; otherwise calls go through a proxy.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
                service = queryLocalInterface instanceof IHpoaService ? (IHpoaService) queryLocalInterface
                        : new HpoaServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHpoaService");
                break;
            }
            default: {
                int marker = HsdpServiceStub.marker;
                if (iBinder == null) {
                    service = null;
                    break;
                }
                IInterface local = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
                service = local instanceof IHsdpService ? (IHsdpService) local
                        : new HsdpServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHsdpService");
                break;
            }
        }
        manager.service = (IInterface) service;

        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        for (HsdpClient listener : (CopyOnWriteArrayList<HsdpClient>) manager.listeners) {
            listener.getClass();
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }

        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface iInterface = manager.service;
            if (iInterface == null) {
                throw new NullPointerException();
            }
            iInterface.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException remoteException) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", remoteException);
        }

        ServiceConnectionManager manager1 = (ServiceConnectionManager) serviceConnectionImpl.manager;
        // Cleared before draining so a queued runnable that calls bindToService again runs
        // directly. Otherwise it would add to the list being iterated and throw
        // ConcurrentModificationException.
        manager1.binding = false;
        // run everything that was queued while the binding was in progress
        synchronized (manager1.pendingRunnables) {
            for (Runnable runnable : (ArrayList<Runnable>) manager1.pendingRunnables) {
                runnable.run();
            }
            manager1.pendingRunnables.clear();
        }
    }

    /**
     * States are 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. Only one drain runs per executor; a
     * second caller sees RUNNING and returns.
     */
    public void drainSerialQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque queue = ((QueueExecutor) this.owner).queue;
                synchronized (queue) {
                    if (!started) {
                        QueueExecutor executor = (QueueExecutor) this.owner;
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    // payload holds the current task so toString can report it while running.
                    this.payload = (Runnable) ((QueueExecutor) this.owner).queue.poll();
                    // An empty queue returns the executor to IDLE under the same lock, so a
                    // submitter never sees RUNNING with no drain left.
                    if (this.payload == null) {
                        ((QueueExecutor) this.owner).state = 1;
                        return;
                    }
                }
                // Clears any interrupt before each task so it does not leak into the next one; the
                // flag is remembered and restored in the outer finally.
                interrupted |= Thread.interrupted();
                // Runs outside the queue lock so submitters are not blocked. Exceptions are logged
                // and draining continues; Errors escape to case 13.
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception ex) {
                    QueueExecutor.LOGGER.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, ex);
                } finally {
                    this.payload = null;
                }
            }
        } finally {
            // restore an interrupt that was cleared while running tasks
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Every throwable, checked ones included, is rethrown unchanged through rethrowUnchecked.
        try {
            switch (this.label) {
                // Exactly one callback method runs. ExecutionException is unwrapped to its cause;
                // any other throwable, such as cancellation, is passed as is.
                case 0: {
                    ResultCallback callback = (ResultCallback) this.owner;
                    Future future = (Future) this.payload;
                    // Fast path: a failure already recorded in the future skips getDone.
                    if (future instanceof FutureConfig) {
                        Throwable failure = ((FutureConfig) future).tryInternalFastPathGetFailure();
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        value = FutureUtils.getDone(future);
                    } catch (ExecutionException ex) {
                        callback.onFailure(ex.getCause());
                        return;
                    } catch (Throwable t) {
                        callback.onFailure(t);
                        return;
                    }
                    // An exception thrown by onSuccess is not turned into onFailure; it
                    // propagates.
                    callback.onSuccess(value);
                    return;
                }
                case 1: {
                    final ScrollRequest scrollRequest = (ScrollRequest) this.payload;
                    final ScrollTarget scrollTarget = (ScrollTarget) this.owner;
                    final ConnectionState connection = scrollTarget.connection;
                    // The current connection's listener is told of the disconnect before the new
                    // request is considered.
                    if (connection != null) {
                        final Listener listener = connection.listener;
                        if (listener != null) {
                            listener.onDisconnect(connection);
                        }
                    }
                    // The request is kept only while the anchor is attached to a window.
                    // lastRequest is cleared either way.
                    final View view = (View) scrollTarget.anchor;
                    if (view != null && view.getWindowToken() != null) {
                        if (!scrollRequest.isImmediate()) {
                            if (scrollRequest.view != null) {
                                scrollRequest.apply(0, 0, false, false);
                                scrollTarget.pendingScroll = scrollRequest;
                            }
                        } else {
                            scrollTarget.pendingScroll = scrollRequest;
                        }
                    }
                    scrollTarget.lastRequest = null;
                    return;
                }
                case 2:
                    ((ActivityCallback) this.payload).currentActivity = this.owner;
                    return;
                case 3:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallback) this.owner);
                    return;
                case 4: {
                    Object token = this.owner;
                    Object thread = this.payload;
                    try {
                        // Prefers the overload that takes a reason string and falls back to the
                        // older signature.
                        Method performStop = RecreateHelper.performStopWithReason;
                        if (performStop != null) {
                            performStop.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreateHelper.performStop.invoke(thread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // propagates; subclasses and every other throwable are logged and
                        // swallowed.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable e) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                    return;
                }
                case 5: {
                    ListUpdate update = (ListUpdate) this.owner;
                    ListStore store = (ListStore) update.store;
                    // only apply the newest submitted list
                    if (store.maxGeneration == update.generation) {
                        List newList = update.newList;
                        ListDiff diff = (ListDiff) this.payload;
                        Runnable commitCallback = (Runnable) update.commitCallback;
                        // Captured before the swap so onListChanged gets the old and new lists.
                        List previousList = store.readOnlyList;
                        // The list is swapped before the diff is dispatched, so update callbacks
                        // see the new contents.
                        store.list = newList;
                        store.readOnlyList = Collections.unmodifiableList(newList);
                        diff.dispatchTo(store.updateCallback);
                        store.onListChanged(previousList, commitCallback);
                    }
                    return;
                }
                case 6: {
                    HolderRef ref = (HolderRef) this.payload;
                    Typeface typeface = (Typeface) this.owner;
                    TypefaceConsumer target = (TypefaceConsumer) ref.target;
                    // A null target means there is no longer anyone to receive the typeface.
                    if (target != null) {
                        target.applyTypeface(typeface);
                    }
                    return;
                }
                case 7: {
                    WorkLogger logger = WorkLogger.get();
                    String tag = WorkScheduler.TAG;
                    WorkSpec workSpec = (WorkSpec) this.payload;
                    logger.debug(tag, "Scheduling work " + workSpec.id);
                    ((WorkScheduler) this.owner).delegate.schedule(workSpec);
                    return;
                }
                case 8: {
                    final Context context = (Context) this.payload;
                    final ServerConfig property = (ServerConfig) this.owner;
                    // Starts only when the port probe finds nothing listening.
                    if (checkLocalhostServerReachable()) {
                        final File file = new File(context.getFilesDir() + "/dsvectors/");
                        // The mkdirs result is ignored; a missing directory is not detected here.
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdirs();
                        }
                        property.server = new TileServer(property, context);
                        try {
                            property.server.start();
                            Log.d("InternalServer", "TileServer OK.");
                        } catch (IOException ex7) {
                            Log.d("DSTileServer", "Server start failed due to exception");
                            ex7.printStackTrace();
                        }
                        // Scheduled even when start failed. Timer starts its own non-daemon
                        // thread.
                        final Timer timer = new Timer();
                        final ServerStartTask serverStartTask = new ServerStartTask(this);
                        timer.schedule(serverStartTask, 300L);
                    } else {
                        Log.d("DSTileServer", "Server start failed");
                    }
                    return;
                }
                case 9: {
                    // Counts tasks run by this worker since it was dispatched.
                    int count = 0;
                    try {
                        while (true) {
                            // A task's exception goes to the coroutine error handler and the loop
                            // continues.
                            try {
                                ((Runnable) this.payload).run();
                            } catch (Throwable exception) {
                                CoroutineErrors.handleException(EmptyContext.INSTANCE, exception);
                            }
                            Runnable next = ((TaskDispatcher) this.owner).nextTask();
                            if (next == null) {
                                return;
                            }
                            this.payload = next;
                            // after a batch of tasks, hand the worker back to the underlying dispatcher
                            if (++count >= 16) {
                                // After 16 tasks the worker re-dispatches itself to the base
                                // dispatcher so other work gets a turn. If no dispatch is needed
                                // it keeps running and checks again after each task.
                                TaskDispatcher dispatcher = (TaskDispatcher) this.owner;
                                if (ExecutorHelper.isDispatchNeeded(dispatcher.baseDispatcher, dispatcher)) {
                                    TaskDispatcher dispatcher2 = (TaskDispatcher) this.owner;
                                    ExecutorHelper.dispatch(dispatcher2.baseDispatcher, dispatcher2, this);
                                    return;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Reached only when nextTask or the re-dispatch throws, since task
                        // exceptions are caught. The running-worker count is then decremented
                        // before rethrowing.
                        TaskDispatcher dispatcher = (TaskDispatcher) this.owner;
                        synchronized (dispatcher.lock) {
                            TaskDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher);
                        }
                        throw e;
                    }
                }
                case 10:
                    ((Acceptor) this.payload).accept(this.owner);
                    return;
                case 11:
                    ((Timescale) this.owner).setTimescale((TimescaleSetting) this.payload);
                    return;
                case 12: {
                    final View child = (View) this.payload;
                    final CenteredScrollView scrollView = (CenteredScrollView) this.owner;
                    // Example: scroll view 400 wide, child 100 wide at left 700 gives offset 150
                    // and x 550, so the child sits at 150..250 of the visible 400. Integer
                    // division truncates odd differences.
                    final int offset = (scrollView.getWidth() - child.getWidth()) / 2;
                    final int x = child.getLeft() - offset;
                    scrollView.smoothScrollTo(x, 0);
                    scrollView.pendingScroll = null;
                    return;
                }
                case 13:
                    try {
                        this.drainSerialQueue();
                        return;
                    } catch (Error error) {
                        synchronized (((QueueExecutor) this.owner).queue) {
                            ((QueueExecutor) this.owner).state = 1;
                        }
                        throw error;
                    }
                case 14: {
                    final SequentialWrapper sequentialWrapper = (SequentialWrapper) this.payload;
                    final Runnable runnable = (Runnable) this.owner;
                    // The drain runs in finally, so the next task proceeds even when this one
                    // throws.
                    try {
                        runnable.run();
                    } finally {
                        synchronized (sequentialWrapper.lock) {
                            sequentialWrapper.drain();
                        }
                    }
                    return;
                }
                case 15:
                    this.scheduleConstrainedIfNeeded();
                    return;
                case 16:
                    // Does nothing once the task's future is cancelled.
                    if (!(((ForegroundTask) this.owner).future.value instanceof CancellationState)) {
                        try {
                            final NotificationInfo info = (NotificationInfo) ((WorkerState) this.payload).get();
                            // The missing-info exception is caught below and completes the task's
                            // future exceptionally.
                            if (info == null) {
                                String message = "Worker was marked important (" + ((ForegroundTask) this.owner).workSpec.workerClassName
                                        + ") but did not provide ForegroundInfo";
                                throw new IllegalStateException(message);
                            }
                            WorkLogger.get().debug(ForegroundTask.TAG, "Updating notification for " + ((ForegroundTask) this.owner).workSpec.workerClassName);
                            final ForegroundTask task = (ForegroundTask) this.owner;
                            final WorkerState future = task.future;
                            final ForegroundNotifier notifier = task.notifier;
                            final Context context = task.context;
                            final UUID id = task.worker.getId();
                            notifier.getClass();
                            final WorkerState updateFuture = new WorkerState();
                            notifier.taskExecutor.execute(new NotifyRunnable(notifier, updateFuture, id, info, context));
                            // The task's future now completes with the notification update.
                            future.setFuture(updateFuture);
                        } catch (Throwable exception) {
                            ((ForegroundTask) this.owner).future.setException(exception);
                        }
                    }
                    return;
                case 17: {
                    final WorkerState workerState = (WorkerState) this.payload;
                    try {
                        // The foreground info, or the exception from fetching it, completes the
                        // future.
                        workerState.set(((Worker) this.owner).getForegroundInfo());
                    } catch (Throwable t) {
                        workerState.setException(t);
                    }
                    return;
                }
                case 18:
                    if (!(((WorkerTask) this.owner).result.value instanceof CancellationState)) {
                        // get blocks until the payload future completes and throws if it failed.
                        // The throwable then becomes the result's exception and work is not
                        // started.
                        try {
                            ((ListenableFuture) this.payload).get();
                            WorkLogger.get().debug(WorkerTask.TAG, "Starting work for " + ((WorkerTask) this.owner).workSpec.workerClassName);
                            WorkerTask task = (WorkerTask) this.owner;
                            task.result.setFuture(task.worker.startWork());
                        } catch (Throwable t) {
                            ((WorkerTask) this.owner).result.setException(t);
                        }
                    }
                    return;
                case 19: {
                    String name = (String) this.payload;
                    WorkerTask task = (WorkerTask) this.owner;
                    WorkSpec workSpec = task.workSpec;
                    try {
                        Exception failure;
                        try {
                            final WorkerResult workerResult = (WorkerResult) task.result.get();
                            // A null result is only logged; workerResult keeps its prior value.
                            if (workerResult == null) {
                                WorkLogger.get().warning(WorkerTask.TAG,
                                        workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                                return;
                            }
                            WorkLogger.get().debug(WorkerTask.TAG, workSpec.workerClassName + " returned a " + workerResult + ".");
                            task.workerResult = workerResult;
                            return;
                        } catch (CancellationException ex3) {
                            WorkLogger logger = WorkLogger.get();
                            String tag = WorkerTask.TAG;
                            String message = name + " was cancelled";
                            // Level 4 is Log.INFO; cancellation is logged only at info level or
                            // finer.
                            if (logger.level <= 4) {
                                Log.i(tag, message, ex3);
                            }
                            return;
                        } catch (InterruptedException ex4) {
                            failure = ex4;
                        } catch (ExecutionException ex5) {
                            failure = ex5;
                        }
                        WorkLogger.get().error(WorkerTask.TAG, name + " failed because it threw an exception/error", failure);
                    } finally {
                        // Runs on every path, including the early returns above.
                        task.onFinished();
                    }
                    return;
                }
                case 20: {
                    final ComponentSet component = (ComponentSet) this.payload;
                    final View panelView = (View) this.owner;
                    Log.i("HsdpLoadingPanel", "hideLoading");
                    try {
                        // Only attached views are removed. Removal errors are logged and
                        // loadingView is cleared regardless.
                        if (panelView.getParent() != null) {
                            ((WindowManager) component.windowManager).removeView(panelView);
                        }
                    } catch (RuntimeException e) {
                        Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                    }
                    component.loadingView = null;
                    return;
                }
                case 21:
                    bindToService();
                    return;
                case 22:
                    onServiceConnected();
                    return;
                default: {
                    final HsdpClient client = (HsdpClient) this.payload;
                    final Bundle bundle = (Bundle) this.owner;
                    // DeadObjectException is a RemoteException subclass, so it must be caught
                    // first to get its own message. Nothing is sent when the service is not bound.
                    try {
                        final IHsdpService service = (IHsdpService) client.manager.service;
                        if (service != null) {
                            final SessionCallback callback = client.callback;
                            final zza proxy = (HsdpServiceProxy) service;
                            final Parcel parcel = proxy.zza();
                            zzc.zzc(parcel, bundle);
                            zzc.zzd(parcel, callback);
                            // transaction 4 ends the session
                            proxy.zzb(4, parcel);
                        }
                    } catch (DeadObjectException ex2) {
                        Log.e("HsdpClientImpl", "hsdpService is dead", ex2);
                    } catch (RemoteException ex) {
                        Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", ex);
                    }
                    return;
                }
            }
        } catch (Throwable exception) {
            // The calling method declares no checked exceptions, yet checked throwables pass
            // through unwrapped.
            throw rethrowUnchecked(exception);
        }
    }

    @Override
    public String toString() {
        int label = this.label;
        Object owner = this.owner;
        switch (label) {
            // Describes the task by its callback.
            case 0: {
                final UploadRequest helper = new UploadRequest(TaskRunner.class.getSimpleName());
                final ResultCallback callback = (ResultCallback) owner;
                final CompassHolder value = new CompassHolder(6, false);
                ((CompassHolder) helper.part).next = value;
                helper.part = value;
                value.value = callback;
                return helper.toString();
            }
            case 13: {
                final Runnable runnable = (Runnable) this.payload;
                String s;
                // While a task runs it is reported; otherwise the executor state is shown, with
                // "null" for codes outside 1 to 4.
                if (runnable != null) {
                    s = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((QueueExecutor) owner).state;
                    s = builder.append(state != 1
                            ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                            .append("}").toString();
                }
                return s;
            }
            default:
                return super.toString();
        }
    }

    /**
     * The boolean is ignored; owner comes before payload in this overload.
     */
    public TaskRunner(Object owner, Object payload, int label, boolean unused) {
        this.label = label;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Serial-queue worker. payload starts null, so toString shows the executor state until a task
     * runs.
     */
    public TaskRunner(QueueExecutor owner) {
        this.label = 13;
        this.owner = owner;
    }

    /**
     * T is inferred as RuntimeException at the call site, so any throwable is thrown without being
     * declared. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
