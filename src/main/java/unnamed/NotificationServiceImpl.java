/*
 * Tracks posted system notifications by integer id and posts, updates and cancels them through the
 * platform notification manager while the service is active. start() switches the service on with
 * an empty record, and add() records a notification and then posts it. update() reposts under a
 * recorded id, remove() cancels one id, and stop() cancels every recorded id before switching off.
 * The add() that takes no id draws random ids and delegates to the add() that does. Every change
 * is refused with false or null while the service is inactive.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import io.cynolin.android.app.CynoLin;

import io.cynolin.android.app.enum_.NotificationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

public final class NotificationServiceImpl implements NotificationService {
    public boolean active;
    /**
     * Insertion-ordered record of posted notifications keyed by boxed id; it decides which ids
     * count as in use.
     */
    public final LinkedHashMap notifications = new LinkedHashMap();
    public final Lazy managerLazy;

    public NotificationServiceImpl() {
        // The manager is looked up from the app context only on first use, so construction does
        // not touch the system service.
        this.managerLazy = LazyKt.lazy(() -> CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Override
    public final boolean add(int id, NotificationChannel channel, Notification notification) {
        // A null notification fails here with a NullPointerException before any state changes.
        notification.getClass();

        Notification notification2 = (Notification) notifications.get(id);

        if (notification2 != null || !active) {
            Log.d("NotificationServiceImpl", "Notification not added");

            return false;
        }

        notifications.put(id, notification);

        Lazy lazy = managerLazy;

        // Channel creation runs only for a non-null channel, and always before notify() below.
        if (channel != null) {
            NotificationManager manager = (NotificationManager) lazy.getValue();
            manager.createNotificationChannel(channel);
            Log.d("NotificationServiceImpl", "added new notification channel: " + channel);
        }

        Log.d("NotificationServiceImpl", "added new Notification with id: " + id + ", object: " + notification);

        NotificationManager manager2 = (NotificationManager) lazy.getValue();
        manager2.notify(id, notification);

        return true;
    }

    @Override
    public final Notification get(int id) {
        return (Notification) notifications.get(id);
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final boolean remove(int id) {
        Notification notification2 = (Notification) notifications.get(id);

        // Unknown ids, and any call while inactive, leave both the manager and the record
        // untouched.
        if (notification2 != null && active) {
            NotificationManager manager = (NotificationManager) managerLazy.getValue();
            manager.cancel(id);

            notifications.remove(id);

            return true;
        }
        return false;
    }

    @Override
    public final boolean start() {
        // Starting clears any leftover record; a second start() while active returns false without
        // clearing.
        if (!active) {
            active = true;
            notifications.clear();

            return active;
        }
        return false;
    }

    @Override
    public final void stop() {
        if (active) {
            LinkedHashMap linkedHashMap = notifications;

            Pair pair;

            // Snapshot the entries so the map can be modified while cancelling.
            Iterable list;
            {
                // Zero entries give the empty list and one entry gives a single-element list;
                // larger maps are copied into an ArrayList sized to the map.
                int size = linkedHashMap.size();
                Iterable list2 = CollectionsKt.emptyList();

                if (size == 0) {
                    list = list2;
                } else {
                    Iterator iterator = linkedHashMap.entrySet().iterator();
                    if (!iterator.hasNext()) {
                        list = list2;
                    } else {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!iterator.hasNext()) {
                            list = CollectionsKt.listOf(new Pair(entry.getKey(), entry.getValue()));
                        } else {
                            ArrayList arrayList = new ArrayList(linkedHashMap.size());

                            arrayList.add(new Pair(entry.getKey(), entry.getValue()));

                            do {
                                Map.Entry entry2 = (Map.Entry) iterator.next();
                                arrayList.add(new Pair(entry2.getKey(), entry2.getValue()));

                            } while (iterator.hasNext());

                            list = arrayList;
                        }
                    }
                }
            }
            Iterator iterator2 = list.iterator();

            while (iterator2.hasNext()) {
                pair = (Pair) iterator2.next();

                NotificationManager manager = (NotificationManager) managerLazy.getValue();
                // Each id is cancelled with the manager and then dropped from the record, so the
                // record is empty after the loop.
                manager.cancel(((Number) pair.getFirst()).intValue());

                linkedHashMap.remove(pair.getFirst());
            }
            // Calling stop() while inactive does nothing.
            active = false;
        }
    }

    @Override
    public final boolean update(int id, Notification notification) {
        notification.getClass();

        Notification notification2 = (Notification) notifications.get(id);
        // Only the manager is told about the new notification; the record still holds the object
        // given to add, which is what get() returns.
        if (notification2 != null && active) {
            NotificationManager manager = (NotificationManager) managerLazy.getValue();
            manager.notify(id, notification);

            return true;
        }
        return false;
    }

    // Picks a random free id that does not collide with any NotificationType id.
    @Override
    public final Integer add(NotificationChannel channel, Notification notification) {
        notification.getClass();

        if (!active) return null;

        while (true) {
            // IntRange is inclusive, so candidates run from 0 to 9999.
            IntRange range = new IntRange(0, 9999);
            int random;
            try {
                random = RandomKt.nextInt(Random.Default, range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }

            int id = random;
            // A candidate already in the record, or equal to a NotificationType id, is dropped and
            // another one is drawn.
            Notification notification2 = (Notification) notifications.get(id);

            if (notification2 == null) {
                NotificationType[] types = NotificationType.values();
                int length = types.length;

                boolean exists = false;

                for (int i = 0; i < length; i++) {
                    if (types[i].getId() == id) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    // The id-based add() can still refuse, and then null is returned without a
                    // retry.
                    if (add(id, channel, notification)) {
                        return id;
                    }

                    return null;
                }
            }
        }
    }
}
