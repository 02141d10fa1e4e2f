/*
 * Runnable that carries out one of two deferred calls, chosen by a tag that its constructor sets.
 * Tag 0 delivers a result to HomeDashboardFragment.applyResult. Tag 1 passes a Crashlytics event
 * and its metadata to SessionReportingCoordinator. The untyped target, input and extra fields are
 * cast back to the types that constructor stored.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment;

import java.util.List;

public final class DispatchRunnable3 implements Runnable {
    public final int tag;
    public final Object target;
    public final Object input;
    public final Object extra;
    public final boolean flag;

    public DispatchRunnable3(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event, EventMetadata metadata, boolean flag) {
        tag = 1;
        this.target = coordinator;
        this.input = event;
        this.extra = metadata;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case's casts match only the values stored by the constructor that set that tag.
        switch (tag) {
            case 0:
                HomeDashboardFragment.applyResult((HomeDashboardFragment) target, (String) input, flag, (List) extra);
                return;
            default:
                SessionReportingCoordinator.a((SessionReportingCoordinator) target, (CrashlyticsReport.Session.Event) input, (EventMetadata) extra, flag);
                return;
        }
    }

    public DispatchRunnable3(HomeDashboardFragment fragment, String joinedIds, boolean flag, List owners) {
        tag = 0;
        this.target = fragment;
        this.input = joinedIds;
        this.flag = flag;
        // The owners list is kept in extra and becomes the last argument of applyResult.
        this.extra = owners;
    }
}
