/*
 * Wraps an error and its event time as a listener-set event, so one object can be handed to each
 * analytics listener in turn. On each delivery the listener arrives as a plain Object, is cast to
 * AnalyticsListener, and is passed to one of four static collector callbacks along with the stored
 * event time and exception. The kind chosen at construction decides which callback every delivery
 * of this event uses.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsErrorEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;
    // Selects which collector callback receives the error.
    public final int kind;

    public AnalyticsErrorEvent(AnalyticsListener.EventTime eventTime, Exception exception, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 map to fixed callbacks. Any other value, including negative ones, falls
        // through to the default callback, so no kind value is rejected here.
        switch (this.kind) {
            case 0: {
                Exception exc = this.exception;
                DefaultAnalyticsCollector.C(this.eventTime, exc, (AnalyticsListener) obj);
                return;
            }
            case 1: {
                Exception exc = this.exception;
                DefaultAnalyticsCollector.d0(this.eventTime, exc, (AnalyticsListener) obj);
                return;
            }
            case 2: {
                Exception exc = this.exception;
                DefaultAnalyticsCollector.p0(this.eventTime, exc, (AnalyticsListener) obj);
                return;
            }
            default: {
                Exception exc = this.exception;
                DefaultAnalyticsCollector.b(this.eventTime, exc, (AnalyticsListener) obj);
                return;
            }
        }
    }
}
