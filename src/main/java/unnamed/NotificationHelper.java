/*
 * Keeps the given context and the NotificationManager looked up from it. The static locks, pending
 * id set and cachedValue are shared by all instances.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

    public static String cachedValue;

    public static final Object sChannelLock = new Object();
    public static HashSet<String> sPendingIds = new HashSet<String>();
    public static final Object sStateLock = new Object();

    public final Context                  context;
    public final NotificationManager      notificationManager;


    /**
     * Constructs the helper class.
     *
     * @param context the application context
     */
    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
