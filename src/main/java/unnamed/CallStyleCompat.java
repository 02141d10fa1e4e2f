/*
 * Static pass-throughs to Notification.CallStyle: three factories build incoming, ongoing and
 * screening call styles, and the setters apply answer and decline button color hints, a
 * verification icon or text, and the video flag. Each setter returns what the platform returns, so
 * calls can be chained. Notification.CallStyle exists only from API 31, so callers must check the
 * SDK level before reaching this class.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.graphics.drawable.Icon;

public abstract class CallStyleCompat {
    /**
     * The platform takes the decline intent first and the answer intent second.
     */
    public static Notification.CallStyle forIncomingCall(Person person, PendingIntent pendingIntent, PendingIntent pendingIntent2) {
        return Notification.CallStyle.forIncomingCall(person, pendingIntent, pendingIntent2);
    }

    /**
     * The single intent is the hang-up action.
     */
    public static Notification.CallStyle forOngoingCall(Person person, PendingIntent pendingIntent) {
        return Notification.CallStyle.forOngoingCall(person, pendingIntent);
    }

    /**
     * The hang-up intent comes first and the answer intent second.
     */
    public static Notification.CallStyle forScreeningCall(Person person, PendingIntent pendingIntent, PendingIntent pendingIntent2) {
        return Notification.CallStyle.forScreeningCall(person, pendingIntent, pendingIntent2);
    }

    public static Notification.CallStyle setAnswerColor(Notification.CallStyle callStyle, int color) {
        return callStyle.setAnswerButtonColorHint(color);
    }

    public static Notification.CallStyle setDeclineColor(Notification.CallStyle callStyle, int color) {
        return callStyle.setDeclineButtonColorHint(color);
    }

    public static Notification.CallStyle setVerificationIconCompat(Notification.CallStyle callStyle, Icon icon) {
        return callStyle.setVerificationIcon(icon);
    }

    public static Notification.CallStyle setVerificationTextCompat(Notification.CallStyle callStyle, CharSequence text) {
        return callStyle.setVerificationText(text);
    }

    public static Notification.CallStyle setVideo(Notification.CallStyle callStyle, boolean isVideo) {
        return callStyle.setIsVideo(isVideo);
    }
}
