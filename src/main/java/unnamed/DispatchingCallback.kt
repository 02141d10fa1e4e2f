package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.widget.Toast

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.ts.SeiReader

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.CheckableImageButton
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import io.cynolin.android.app.presentation.panikey.PaniKeyAddFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.premiumAccountInfoFragment.PremiumAccountInfoFragment
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity.RemoveVehicleAction
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

/**
 * Forwards each callback to [target]; [tag] selects the branch where one callback is shared by several targets.
 */
class DispatchingCallback(@JvmField val target: Any, @JvmField val tag: Int) : CloseListener, ConfirmListener,
    IconUpdateListener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, ActivityResultListener<Any?>, Deferred.DeferredHandler<Any?>,
    ReorderingBufferQueue.OutputConsumer, Continuation<Any?, Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    Callback, Consumer<Any?>, TransactionBlock<Any?>, InsetsListener, OpenHelperFactory, EventListener.Factory {

    /**
     * activity is null once the fragment is detached; the close is then ignored.
     */
    override fun onClose() {
        val activity = (target as PaniKeyAddFragment).activity
        activity?.onBackPressed()
    }

    override fun accept(cue: Any?) {
        (target as CuesSink).onCues(cue as CuesWithTiming)
    }

    override fun onConfirm() {
        // Tag 2 opens PremiumSkuListActivity and 4 activates a voucher. Every other tag is the
        // vehicle case, and its target must be a VehiclePropsActivity or the cast throws.
        when (tag) {
            2 -> {
                val fragment = target as PaniKeyListFragment
                fragment.startActivity(Intent(fragment.requireContext(), PremiumSkuListActivity::class.java))
            }
            4 -> (target as PremiumAccountInfoFragment).activatePremiumVoucher()
            else -> {
                val activity = target as VehiclePropsActivity
                // Mask 2 leaves the start mode at its default.
                AppUtils.launchDefault(
                    LifecycleUtils.getLifecycleScope(activity),
                    Dispatchers.IO,
                    RemoveVehicleAction(activity, null),
                    2
                )
            }
        }
    }

    /**
     * Every database opened here goes to the no-backup directory, with data loss allowed on
     * recovery, so a non-empty name is required.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper? {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        if (name != null && name.length != 0) {
            // Same database, but kept in the no-backup directory and allowed to lose data on recovery.
            val noBackupConfiguration = OpenHelperConfiguration(context, name, callback, true, true)
            return FrameworkOpenHelper(
                noBackupConfiguration.context,
                noBackupConfiguration.name,
                noBackupConfiguration.callback,
                noBackupConfiguration.useNoBackupDirectory,
                noBackupConfiguration.allowDataLossOnRecovery
            )
        }
        // This is reached for a null or empty name. null is returned only if fail returns instead
        // of throwing.
        Failures.fail("Must set a non-null database name to a configuration that uses the no backup directory.")
        return null
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        SeiReader.a(target as SeiReader, presentationTimeUs, seiBuffer)
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)
    }

    /**
     * The tooltip is refreshed from the end icon's current content description on each update.
     */
    override fun onIconUpdate() {
        val endIcon: CheckableImageButton = (target as EndIconController).endIconView
        AppUtils.setTooltipText(endIcon, endIcon.contentDescription)
    }

    /**
     * Tag 17 resets the dropped-event log. Any other tag reschedules pending events and needs a
     * PendingEventScheduler target.
     */
    override fun execute(): Any? {
        when (tag) {
            17 -> {
                val eventStore = (target as EventUploader).eventStore as LocalEventStore
                val database: SQLiteDatabase = eventStore.getDatabase()
                // Both statements share one transaction. endTransaction in finally rolls back
                // unless setTransactionSuccessful was reached, so the delete and the timestamp
                // update land together or not at all.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val scheduler = target as PendingEventScheduler
                val database: SQLiteDatabase = (scheduler.eventStore as LocalEventStore).getDatabase()
                database.beginTransaction()
                // Assigned inside the try; if the query throws, the exception leaves before the
                // loop below reads it.
                lateinit var contexts: ArrayList<EventContext>
                try {
                    // DISTINCT lists a context once, however many events point at it.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = EventContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.priority = PriorityCodec.fromValue(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // A null extras column stays null; otherwise it is Base64 text decoded
                            // with default flags.
                            builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                            contexts.add(builder.build())
                        }
                    } finally {
                        // The cursor is closed before the transaction ends, even when a row fails
                        // to decode.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Reschedule every context that still has stored events.
                for (context in contexts) {
                    (scheduler.scheduler as EventContextBuilder).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (tag) {
            3 -> {
                val activity = target as PasswordChangeActivity
                // Left, right and bottom insets pad the view itself, which keeps its own top
                // padding. The top inset pads the app bar instead.
                val systemInsets: Insets = InsetsUtils.getInsets(v, insets, 519)
                v.setPadding(systemInsets.left, v.paddingTop, systemInsets.right, systemInsets.bottom)
                val appBarLayout: View = activity.binding.appBarLayout
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    systemInsets.top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                return insets
            }
            else -> {
                val dispatcher = target as InsetsDispatcher
                val receivers = dispatcher.receivers
                // Insets.min takes the smaller value per side: bottoms of 120 and 48 give 48.
                val visibleInsets = Insets.min(insets.getInsets(519), insets.getInsets(64))
                val allInsets = Insets.min(
                    insets.getInsetsIgnoringVisibility(519),
                    insets.getInsetsIgnoringVisibility(64)
                )
                // Only notify the receivers when the insets actually changed.
                if (visibleInsets != dispatcher.insets || allInsets != dispatcher.insetsIgnoringVisibility) {
                    // Stored before dispatch, so the next pass compares against these values.
                    dispatcher.insets = visibleInsets
                    dispatcher.insetsIgnoringVisibility = allInsets
                    // Walking from the end means a receiver that removes itself during dispatch
                    // does not shift the ones still to be visited.
                    for (i in receivers.size - 1 downTo 0) {
                        val receiver = receivers[i] as InsetsReceiver
                        receiver.insets = visibleInsets
                        receiver.insetsIgnoringVisibility = allInsets
                        receiver.dispatchInsets()
                    }
                }
                return insets
            }
        }
    }

    override fun handle(rc: Provider<Any?>) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, rc)
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.x(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun onActivityResult(result: Any?) {
        when (tag) {
            8 -> {
                val fragment = target as PermissionRequestFragment
                // result is the granted flag. A denial only shows a short toast and does not ask
                // again.
                if (result as Boolean) {
                    fragment.onPermissionGranted()
                } else {
                    Toast.makeText(fragment.requireContext(), 2132017885, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val activity: Activity = target as ZAPickupActivity
                val resultData = result as ActivityResultData
                // Any other result code leaves the activity open and sets no result.
                if (resultData.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK, resultData.data)
                    activity.finish()
                }
            }
        }
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    /**
     * Tag 11 needs a SessionReportingCoordinator target; every other tag expects a CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (tag) {
            11 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            else -> Utils.a(target as CountDownLatch, task)
        }
    }
}
