/*
 * Carries one analytics callback's event time, string and two long values so a listener set can
 * replay them later; invoke casts each listener it is handed to AnalyticsListener and passes the
 * stored values to one of two static DefaultAnalyticsCollector methods chosen by mode.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event {
    /**
     * Fixed by the constructor, so one instance always takes the same branch.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final String str;
    public final long firstValue;
    public final long secondValue;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, String str, long firstValue, long secondValue, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.str = str;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void invoke(Object value) {
        // Mode 0 calls a0; every other value, including negatives, calls d.
        switch (this.mode) {
            case 0: {
                AnalyticsListener listener = (AnalyticsListener) value;
                DefaultAnalyticsCollector.a0(this.eventTime, this.str, this.firstValue, this.secondValue, listener);
                return;
            }
            default: {
                AnalyticsListener listener = (AnalyticsListener) value;
                DefaultAnalyticsCollector.d(this.eventTime, this.str, this.firstValue, this.secondValue, listener);
                return;
            }
        }
    }
}
