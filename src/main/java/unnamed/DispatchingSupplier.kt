/*
 * Returns one value computed from a single untyped target, and the integer kind fixed at
 * construction chooses which computation runs. Each invoke casts the target to the type that kind
 * expects and computes the value again. A target of the wrong type, or null, makes the cast throw.
 * Any kind outside 0 to 28, including negative ones, falls to the final branch, which treats the
 * target as a back stack entry.
 */
package unnamed

import android.database.sqlite.SQLiteOpenHelper
import io.cynolin.android.app.DSMailboxFragment
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher
import io.cynolin.android.app.business.AlarmBusinessLogic
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.MailboxUseCase
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.KTypeParameterBase
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection

// supplier whose result is chosen by kind, each kind reading from the given target
class DispatchingSupplier(private val target: Any?, private val kind: Int) : () -> Any? {

    /**
     * The kind is matched on every call rather than once, so the same supplier can be invoked
     * repeatedly and each result comes from the target's current state.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as AccountViewModel).restService.getService()
        1 -> AlarmBusinessLogic.createValue(target as AlarmBusinessLogic)
        2 -> (target as Array<*>).iterator()
        3 -> AvatarUseCase.createValue(target as AvatarUseCase)
        4 -> (target as ChatRepository).restService.getService()
        5 -> (target as Iterable<*>).iterator()
        6 -> ConfigUseCase.createValue(target as ConfigUseCase)
        7 -> ConnectPlan.b(target as Handshake)
        // Passes SQLite's special in-memory database name, not a file path.
        8 -> (target as DatabaseOpener).open(":memory:")
        9 -> (target as DataRepository).restService.getService()
        10 -> MailboxController(target as DSMailboxFragment)
        11 -> (target as DSMonitoringRequestAct).restService.getService()
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
        12 -> (target as FloatingHeadSettings).context.getSharedPreferences("ds_floating_head_prefs", 0)
        13 -> {
            val provider = target as OpenHelperProvider
            val name = provider.name
            // with a name and the no-backup option, the database file lives in the no-backup directory
            val helper: SQLiteOpenHelper = if (name != null && provider.useNoBackupDirectory) {
                // requireNonNull throws a NullPointerException if the no-backup directory is
                // unavailable. For example, a name of "app.db" becomes an absolute path inside
                // that directory.
                val file = File(Objects.requireNonNull(provider.context.noBackupFilesDir), name)
                OpenHelper(provider.context, file.absolutePath, DatabaseRef(10), provider.callback, provider.allowDataLoss)
            } else {
                // Without the no-backup option, or with a null name, the name is passed through
                // unchanged.
                OpenHelper(provider.context, provider.name, DatabaseRef(10), provider.callback, provider.allowDataLoss)
            }
            // Write-ahead logging is configured before the helper is returned, so it is set before
            // any caller can open the database through it.
            helper.setWriteAheadLoggingEnabled(provider.writeAheadLoggingEnabled)
            helper
        }
        14 -> (target as GroupsRepository).restService.getService()
        15 -> (target as GroupInfoRepository).restService.getService()
        16 -> GroupMemberInfoFragment.createValue(target as GroupMemberInfoFragment)
        17 -> GroupPartnerUseCase.createValue(target as GroupPartnerUseCase)
        18 -> (target as HistoryRepository).restService.getService()
        19 -> Http2Connection.o0(target as Http2Connection)
        20 -> KTypeParameterBase.a(target as KTypeParameterBase)
        21 -> (target as LiveRepository).restService.getService()
        22 -> (target as LocationRepository).restService.getService()
        23 -> LoadGroupsUseCase.createValue(target as LoadGroupsUseCase)
        24 -> LocationUseCase.createValue(target as LocationUseCase)
        25 -> LocationWebSocketWatcher.createValue(target as LocationWebSocketWatcher)
        26 -> MailboxUseCase.createValue(target as MailboxUseCase)
        27 -> (target as MonitoringViewModel).restService.getService()
        28 -> LiveRecordingsAdapter(ActivityLambda(target as MyLiveRecordingsActivity, 14))
        else -> {
            // The two checks run in this order: a not-yet-added entry fails on the first message,
            // and a destroyed entry fails on the second. Both throw IllegalStateException.
            val entry = target as BackStackEntry
            check(entry.addedToBackStack) {
                "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
            }
            check(entry.lifecycleRegistry.currentState != LifecycleState.DESTROYED) {
                "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
            }
            // Builds a model provider over the entry with the entry's default factory, then
            // returns the saved-state handle of the SavedStateModel obtained from it.
            ModelProvider.Companion.create(entry, entry.defaultFactory).get(SavedStateModel::class).handle
        }
    }
}
