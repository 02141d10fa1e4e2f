/*
 * One Runnable class that stands in for many small deferred actions. The kind field picks the
 * action, and the two Object fields carry its receiver and argument, cast to whatever that kind
 * expects. Most kinds forward both objects to one library or app method. A few add their own
 * logic: try/finally completion, listener fan-out, a locked handoff to a worker, or pending layout
 * updates. Two constructors fix the kind (17 and 1) and the third takes it as given, so callers
 * must pair each kind with objects of the right types or run fails with ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Rect;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.ImageDownload;
import com.skydoves.balloon.Balloon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.util.AsyncExecutor;

public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the branch in run. Kinds 0 to 28 have their own cases, and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * Untyped payloads: rect holds a Rect only for kind 17, and for other kinds it holds the
     * second argument of that action.
     */
    public final Object other;
    public final Object rect;

    /**
     * Fixes kind 17, so run passes the view and bounds to ViewBinder.applyBounds.
     */
    public SwitchRunnable(ViewBinder binder, View view, Rect bounds) {
        this.kind = 17;
        this.other = view;
        this.rect = bounds;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdsMediaSource.c((AdsMediaSource) this.other, (Timeline) this.rect);
                return;
            case 1:
                ((ListenableHost) this.other).attachFuture((ListenableFuture) this.rect);
                return;
            case 2:
                ((ListenableHost) this.other).attachResult((TaskResult) this.rect);
                return;
            case 3:
                // Runs the task, then calls finish whether or not the task completes normally.
                TaskGuard guard = (TaskGuard) this.other;
                Runnable task = (Runnable) this.rect;
                try {
                    task.run();
                } finally {
                    guard.finish();
                }
                return;
            case 4:
                AsyncExecutor.a((AsyncExecutor) this.other, (AsyncExecutor.RunnableEx) this.rect);
                return;
            case 5:
                AudioManagerCompat.a((Context) this.other, (ConditionVariable) this.rect);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.other, (CodecParameters) this.rect);
                return;
            case 7:
                AudioRendererEventListener.EventDispatcher.n((AudioRendererEventListener.EventDispatcher) this.other, (String) this.rect);
                return;
            case 8:
                BackgroundThreadStateHandler.a((BackgroundThreadStateHandler) this.other, (ResourceRequest) this.rect);
                return;
            case 9:
                Balloon.e((Balloon) this.other, (View) this.rect);
                return;
            case 10:
                // A new observer is built on each run, so running this instance twice passes two
                // observers to the lifecycle.
                LifecycleHost lifecycleHost = (LifecycleHost) this.other;
                lifecycleHost.getLifecycle().a(new LifecycleObserver2(0, (LifecycleCallback) this.rect, lifecycleHost));
                return;
            // Null-checks the list, then delivers the same state from the context to every
            // listener in list order. A listener that throws stops delivery to the rest.
            case 11:
                ((List) this.other).getClass();
                Iterator it = ((List) this.other).iterator();
                while (it.hasNext()) {
                    ((EventListener2) it.next()).onEvent(((ControllerContext) this.rect).state);
                }
                return;
            case 12:
                // Holding the monitor of the worker's c field, this either completes e with a new
                // WorkerResult when d is set, or hands the future to e. Doing both under that
                // monitor keeps the check of d and the update of e atomic with respect to any
                // other code that locks c.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.other;
                ((ListenableFuture) this.rect).getClass();
                synchronized (constraintTrackingWorker.c) {
                    if (constraintTrackingWorker.d) {
                        WorkerState state = constraintTrackingWorker.e;
                        state.getClass();
                        String tag = WorkerTag.TAG;
                        state.setResult(new WorkerResult());
                    } else {
                        constraintTrackingWorker.e.setFuture((ListenableFuture) this.rect);
                    }
                }
                return;
            case 13:
                CrashlyticsCore.h((CrashlyticsCore) this.other, (Map) this.rect);
                return;
            case 14:
                CrashlyticsCore.c((CrashlyticsCore) this.other, (Throwable) this.rect);
                return;
            case 15:
                CrashlyticsCore.d((CrashlyticsCore) this.other, (String) this.rect);
                return;
            case 16:
                ((androidx.fragment.app.h) this.other).a((androidx.fragment.app.d0) this.rect);
                return;
            case 17:
                ViewBinder.applyBounds((View) this.other, (Rect) this.rect);
                return;
            case 18:
                // Applies each held operation's a value to that operation's view within the
                // container. Operations whose view is null are skipped.
                androidx.fragment.app.g effects = (androidx.fragment.app.g) this.other;
                ViewGroup container = (ViewGroup) this.rect;
                container.getClass();
                Iterator holders = ((ArrayList) effects.c).iterator();
                while (holders.hasNext()) {
                    androidx.fragment.app.d0 operation = ((OperationHolder) holders.next()).operation;
                    View view = operation.c.getView();
                    if (view != null) {
                        ColumnSetBuilder.applyOperation(operation.a, view, container);
                    }
                }
                return;
            case 19:
                DownloadHelper.c((DownloadHelper) this.other, (IOException) this.rect);
                return;
            case 20:
                DownloadHelper.a((DownloadHelper) this.other, (DownloadHelper.Callback) this.rect);
                return;
            case 21:
                ((Continuation3) this.other).schedule((ScheduleRequest) this.rect);
                return;
            case 22:
                ImageDownload.j((ImageDownload) this.other, (TaskCompletionSource) this.rect);
                return;
            case 23:
                // Passing false to jobFinished tells the scheduler that the job does not need to
                // be rescheduled.
                JobService jobService = (JobInfoSchedulerService) this.other;
                JobParameters jobParameters = (JobParameters) this.rect;
                int ignored = JobInfoSchedulerService.a;
                jobService.jobFinished(jobParameters, false);
                return;
            case 24:
                // Runs first, then second, skipping either one when it is null. If first throws,
                // second does not run.
                Runnable first = (Runnable) this.other;
                Runnable second = (Runnable) this.rect;
                if (first != null) {
                    first.run();
                }
                if (second != null) {
                    second.run();
                    return;
                }
                return;
            case 25:
                break;
            case 26:
                // Runs the action, then applies any layout params stored in N once and clears N so
                // later runs do not reapply them. requestLayout is called whether or not N was
                // set.
                MaterialButton materialButton = (MaterialButton) this.other;
                Runnable action = (Runnable) this.rect;
                int[] stateSet = MaterialButton.b0;
                action.run();
                LinearLayout.LayoutParams layoutParams = materialButton.N;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.N = null;
                    materialButton.K = -2.1474836E9f;
                }
                materialButton.requestLayout();
                return;
            case 27:
                MediaMetricsListener.d((MediaMetricsListener) this.other, (TrackChangeEvent) this.rect);
                return;
            case 28:
                MediaMetricsListener.c((MediaMetricsListener) this.other, (NetworkEvent) this.rect);
                return;
            // Kind 29 and every unlisted kind land here and fail with ClassCastException if rect
            // is not a PlaybackErrorEvent.
            default:
                MediaMetricsListener.a((MediaMetricsListener) this.other, (PlaybackErrorEvent) this.rect);
                return;
        }
    }

    /**
     * Always sets kind 1 regardless of the int passed, so run attaches the future to the host.
     */
    public SwitchRunnable(ListenableHost host, int unusedKind, ListenableFuture future) {
        this.kind = 1;
        this.other = host;
        this.rect = future;
    }

    /**
     * General form: the caller chooses the kind and must pass other and rect of the types that
     * kind's branch casts them to.
     */
    public SwitchRunnable(int kind, Object other, Object rect) {
        this.kind = kind;
        this.other = other;
        this.rect = rect;
    }
}
