/*
 * Builds Android Notification objects and the matching NotificationChannel definitions for
 * background location, group chat, monitoring, alerts, SOS and live video events. Each builder
 * uses the lazily resolved application context and, where needed, looks up group and partner
 * details through the injected use cases. It then wraps an Intent for AIOActivity or
 * GroupChatActivity in a PendingIntent and sets a channel id that matches one of the channel
 * getters. The channel getters only construct NotificationChannel objects; on Android 8 and later
 * they must be registered with NotificationManager before notifications on those ids can appear.
 * Two of the three suspend builders move their blocking lookups onto Dispatchers.IO.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.enum_.AndroidNotificationChannel
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.ToFragment
import io.cynolin.android.app.model.chat.ChatData
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.groupchat.GroupChatActivity
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.SessionUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no notification state between calls: each builder method creates a fresh
 * Notification.Builder and returns the built Notification without posting it.
 */
class NotificationFactory(
    val partnerUseCase: PartnerUseCase,
    private val loadGroupsUseCase: LoadGroupsUseCase,
    private val sessionUseCase: SessionUseCase,
    private val configUseCase: ConfigUseCase,
) {

    /**
     * Resolved on first use, so the Application must already be created before any builder runs.
     */
    val context: Context by lazy {
        CynoLin.getAppContext()
    }

    /**
     * The channel id comes from AndroidNotificationChannel, and the name string is the label the
     * user sees for this channel in system settings.
     */
    fun getAlertNotificationChannel() = NotificationChannel(
        AndroidNotificationChannel.AlertNotification.type,
        "Alert Notification",
        NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * setOngoing(true) marks this notification as tied to running background location work, so the
     * system keeps it in place rather than letting the user swipe it away.
     */
    fun getBackgroundLocationListeningNotification(): Notification {
        val config = configUseCase.getConfig()
        // The template resource is picked from the premium flag and the cached mailbox config, and
        // context.getString resolves it in the current locale.
        val messageTplt = if(sessionUseCase.getIsPremium() && !config.mailboxCache.isNullOrEmpty()) { 2132017802
        } else {2132017802}
        val message = context.getString(messageTplt)
        val launcherActivity = AIOActivity::class.java
        val background = Intent(context, launcherActivity)
        // REORDER_TO_FRONT brings an existing AIOActivity instance to the top of its task instead
        // of stacking a new one.
        background.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // From Android 12, every PendingIntent must declare its mutability, or creating it throws,
        // so FLAG_MUTABLE is added only on those versions.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // Most PendingIntents here use request code 0. The system ignores extras when matching
        // intents, so with FLAG_UPDATE_CURRENT a later notification with the same code and activity
        // replaces the extras an earlier one still points at.
        val pendingIntent = PendingIntent.getActivity(context, 0, background, pendingFlags)
        // On Android 8 and later a notification with no channel id is not shown, so only this
        // branch sets the Location channel; setChannelId does not exist below API 26.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_gps_fixed_black_36dp)
                .setContentTitle(message)
                .setTicker(message)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setChannelId(AndroidNotificationChannel.Location.type).let {
                    it.build()
                }
        } else {
            // The single-argument Builder constructor is deprecated from API 26, but below that
            // level it is the only form available.
            @Suppress("DEPRECATION")
            Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_gps_fixed_black_36dp)
                .setContentTitle(message)
                .setTicker(message)
                .setOngoing(true)
                .setContentIntent(pendingIntent).let {
                    it.build()
                }
        }
    }

    fun getBackgroundLocationListeningNotificationChannel() = NotificationChannel(
        AndroidNotificationChannel.Location.type,
        "Location Service Notification",
        NotificationManager.IMPORTANCE_LOW
    )

    /**
     * Returns null when gid matches no loaded group, so no notification is built for an unknown
     * group; otherwise the group name becomes the title. Both lookups run on the calling
     * coroutine's dispatcher.
     */
    @SuppressLint("NewApi")
    suspend fun getMessageUnreadNotification(gid: String, chatData: ChatData): Notification?  {
        val group = loadGroupsUseCase.loadGroupsSync().find {it.gid == gid} ?: return null
        val contact = partnerUseCase.getPartner(chatData.uid)
        val message = group.groupName

        val builder = Notification.Builder(context)
        builder.setSmallIcon(R.drawable.ic_gps_fixed_black_36dp)
        // Stamps the notification with the time it was built, which the shade uses for ordering
        // and display.
        builder.setWhen(System.currentTimeMillis())
        builder.setOngoing(false)
        // Auto-cancel removes the notification once the user taps it and the content intent fires.
        builder.setAutoCancel(true)
        // PRIORITY_MAX matters only below Android 8; on later versions the importance of the chat
        // channel decides how it alerts.
        builder.setPriority(Notification.PRIORITY_MAX)
        builder.setContentTitle(message)

        // Only text messages (stored as "TEXT") show their body; other types show the sender name
        // alone. When no partner is found, fullName interpolates as the literal text "null".
        if(chatData.msgType.equals("text", ignoreCase = true)) {
            builder.setContentText("${contact?.fullName}: ${chatData.body}")
        } else {
            builder.setContentText("${contact?.fullName}")
        }


        // The navigation state travels both inside the "bundle" extra and as top-level gid and
        // groupName extras, so the activity can read either form.
        val bundle = Bundle()

        val launcherActivity = GroupChatActivity::class.java
        val pendIntent = Intent(context, launcherActivity)
        bundle.putString("gid", gid)
        bundle.putString("groupName", group.groupName)
        bundle.putString("selected", "chat")
        bundle.putString("mode", "maximized")
        pendIntent.putExtra("bundle", bundle)
        pendIntent.putExtra("gid", gid)
        pendIntent.putExtra("groupName", group.groupName)
        // Using gid.hashCode() as the request code gives each group its own PendingIntent, so one
        // group's extras are not overwritten by another's. Groups whose ids hash alike still share
        // one; for example, "Aa" and "BB" both hash to 2112.
        val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                gid.hashCode(),
                pendIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                gid.hashCode(),
                pendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        builder.setContentIntent(pIntent)

        if (getSOSNotificationChannel() != null)
            // The notification goes on the chat channel, whose id must match
            // getMessageUnreadNotificationChannel.
            builder.setChannelId(AndroidNotificationChannel.ChatNotification.type)

        return builder.build()
    }

    fun getMessageUnreadNotificationChannel() = NotificationChannel(
        AndroidNotificationChannel.ChatNotification.type,
        "Chat Notification",
        NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * The accepted party's name is passed as a format argument to the string resource. No content
     * intent is set, so the notification carries no tap action.
     */
    fun getMonitoringAcceptedNotification(name: String): Notification {
        val builder = Notification.Builder(context)
        builder.setSmallIcon(R.drawable.ic_power_settings_new_black_24dp)
        builder.setContentText(context.getString(2132017657, name))
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        // The channel id is set only on Android 8 and later, where setChannelId exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder.setChannelId(AndroidNotificationChannel.MonitoringNotification.type)
        return builder.build()
    }

    fun getMonitoringChannel() = NotificationChannel(
        AndroidNotificationChannel.MonitoringNotification.type,
        "Monitoring Notification",
        NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * A missing group or partner does not stop the build: the title falls back to "unknown user"
     * and the content text is null, which leaves the body line empty.
     */
    @SuppressLint("NewApi")
    suspend fun getMonitoringRequestNotification (groupid: String, uid: String) : Notification {
        // loadGroupsSync and getPartnerSync are blocking calls, so they are moved onto
        // Dispatchers.IO and do not run on the caller's thread.
        val group = withContext(Dispatchers.IO) {
            loadGroupsUseCase.loadGroupsSync().find { it.gid == groupid }
        }
        val contact = withContext(Dispatchers.IO) {
            partnerUseCase.getPartnerSync(uid)
        }

        val launcherActivity = AIOActivity::class.java
        val pendIntent = Intent(context, launcherActivity)
        pendIntent.putExtra("gid", groupid)
        pendIntent.putExtra("uid", uid)

        val pIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    pendIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    pendIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        val builder = Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_power_settings_new_black_24dp)
            .setContentTitle(contact?.fullName ?: "unknown user")
            .setContentText(group?.groupName)
            .setOngoing(false)
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder.setChannelId(AndroidNotificationChannel.MonitoringNotification.type)

        return builder.build()
    }

    /**
     * The ToFragment extra tells AIOActivity to open on "alerts". Both title and text come from
     * resources, and contact.fullName fills the format argument of the text.
     */
    @SuppressLint("NewApi")
    fun getNewAlertNotification(contact: Partner): Notification {
        val launcherActivity = AIOActivity::class.java
        val pendIntent = Intent(context, launcherActivity)
        pendIntent.putExtra("toFragment", ToFragment("alerts", null))
        val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                pendIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                pendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        val builder = Notification.Builder(context)
        builder.setSmallIcon(R.drawable.ic_power_settings_new_black_24dp)
        builder.setContentIntent(pIntent)
        builder.setContentTitle(context.getString(2132017795))
        builder.setContentText(context.getString(2132017794, contact.fullName))
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        if (getAlertNotificationChannel() != null)
            builder.setChannelId(AndroidNotificationChannel.AlertNotification.type)
        return builder.build()
    }

    /**
     * Opens AIOActivity with gid, uid and isSOS=true, and falls back to "unknown user" or an empty
     * body when a lookup finds nothing.
     */
    @SuppressLint("NewApi")
    suspend fun getSOSNotification(groupid: String, uid: String): Notification {
        val group = withContext(Dispatchers.IO) {
            loadGroupsUseCase.loadGroupsSync().find { it.gid == groupid }
        }
        val contact = withContext(Dispatchers.IO) {
            partnerUseCase.getPartner(uid)
        }

        val launcherActivity = AIOActivity::class.java
        val pendIntent = Intent(context, launcherActivity)
        pendIntent.putExtra("gid", groupid)
        pendIntent.putExtra("uid", uid)
        pendIntent.putExtra("isSOS", true)
        // The request code hashes the plain concatenation of groupid and uid, so each pair gets
        // its own PendingIntent. Pairs that concatenate to the same string share one; for example,
        // "ab"+"c" and "a"+"bc" both give "abc".
        val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                (groupid + uid).hashCode(),
                pendIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                (groupid + uid).hashCode(),
                pendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder = Notification.Builder(context)
        builder.setSmallIcon(R.drawable.ic_power_settings_new_black_24dp)
        builder.setContentTitle(contact?.fullName ?: "unknown user")
        builder.setContentText(group?.groupName)
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setContentIntent(pIntent)
        builder.setWhen(System.currentTimeMillis())
        if (getSOSNotificationChannel() != null)
            builder.setChannelId(AndroidNotificationChannel.SOSNotification.type)
        return builder.build()
    }

    fun getSOSNotificationChannel() = NotificationChannel(
        AndroidNotificationChannel.SOSNotification.type,
        "SOS Notification",
        NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * This is the only builder that needs no lookups, since the caller passes in the group and
     * display names.
     */
    @SuppressLint("NewApi")
    fun getSpyCamNotification(gid: String, suid: String, groupName: String, name: String): Notification {
        val launcherActivity = AIOActivity::class.java
        val pendIntent = Intent(context, launcherActivity)
        pendIntent.putExtra("gid", gid)
        pendIntent.putExtra("uid", suid)

        val pIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    pendIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    pendIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        val builder = Notification.Builder(context)
        builder.setSmallIcon(R.drawable.ic_videocam_black_24dp)
        builder.setContentIntent(pIntent)
        // The title is the name followed by a resource string. The text joins name and group, so
        // name "A" and group "Home" give "A @ Home".
        builder.setContentTitle(name + " " + context.getString(2132018020))
        builder.setContentText(name + " @ " + groupName)
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        if (getSpyCamNotificationChannel() != null)
            builder.setChannelId(AndroidNotificationChannel.LiveNotification.type)
        return builder.build()
    }

    /**
     * The channel id is LiveNotification.type, the same id that getSpyCamNotification sets.
     */
    fun getSpyCamNotificationChannel() = NotificationChannel(
        AndroidNotificationChannel.LiveNotification.type,
        "Live Notification",
        NotificationManager.IMPORTANCE_HIGH
    )
}
