/*
 * Holds a notification action's icon, title, intent, extras and remote inputs, with generated
 * replies allowed and the action enabled. The second constructor builds the icon from a resource
 * id through IconCompat, passing null when the id is 0, and supplies an empty Bundle and no remote
 * inputs.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final boolean allowGeneratedReplies;
    public boolean enabled;
    public IconCompat icon;
    public int iconResId;
    public final PendingIntent contentIntent;
    public final Bundle extras;
    public final RemoteInputCompat[] remoteInputs;
    public final CharSequence title;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInputCompat[] remoteInputs) {
        boolean hasTypeTwo = true;
        this.enabled = true;
        this.icon = icon;
        if (icon != null) {
            int storedType = icon.a;
            // A stored type of -1 means the type has to be read from the wrapped object
            int type = storedType == -1 ? IconUtils.getType(icon.b) : storedType;
            // iconResId is set from icon.e() only when the resolved type is 2. For any other type,
            // or for a null icon, it keeps its default of 0.
            if (type != 2) {
                hasTypeTwo = false;
            }
            if (hasTypeTwo) {
                this.iconResId = icon.e();
            }
        }
        // The title is passed through CharSequenceUtils.safeString rather than stored as given.
        this.title = CharSequenceUtils.safeString(title);
        this.contentIntent = intent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = true;
        this.enabled = true;
    }

    public NotificationAction(int iconResId, String title, PendingIntent intent) {
        this(iconResId != 0 ? IconCompat.d(null, "", iconResId) : null, title, intent, new Bundle(), null);
    }
}
