/*
 * Routes one callback shape to many unrelated handlers: each DispatchFunction holds a payload and
 * an integer kind, and invoke casts the payload and the argument to the types that kind expects
 * before acting. Most kinds hand off to a static helper or a method on the payload and return its
 * result, so the return type depends on the kind. Kinds 0 and 12 and the else branch take an
 * optional Throwable, which may be null, and return Unit. For the kinds that cast, a payload or
 * argument of the wrong type fails with a ClassCastException.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.bus.events.SpyCamUpdateEvent
import io.cynolin.android.app.di.AppDatabase
import io.cynolin.android.app.enum_.StreamState
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.ZoneAlertTypesUpdatedEvent
import io.cynolin.android.app.model.dto.LiveStreamRecordDTO
import io.cynolin.android.app.model.dto.SkuDTO
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Both values are fixed at construction, and the kind decides how the payload is read.
 */
class DispatchFunction(val payload: Any, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        // Any kind not listed falls to the else branch, which expects a ZoneAlertMonitor
        // payload.
        when (kind) {
            0 -> {
                val fragment = payload as AioHomeFragment
                // The dashboard refresh runs on the main dispatcher inside the fragment's
                // lifecycle scope, so it ends when that scope is cancelled.
                val it = argument as Throwable?
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.updateDashboardUIForMatter()
                }
                return Unit
            }

            1 -> {
                val collection = payload
                val element = argument
                // The marker stands in for the collection when it meets itself, which stops
                // toString from recursing into itself.
                return if (element === collection) "(this Collection)" else element.toString()
            }

            2 -> {
                return AndroidForegroundService.recheckCriticalZoneOnError(
                    payload as AndroidForegroundService,
                    argument as Throwable
                )
            }

            3 -> {
                val v = payload as View
                val it = argument as AppSwitcherChild
                // Returns a Boolean that is true when the child's view equals the payload view, so
                // this kind works as a predicate.
                return it.view == v
            }

            4 -> {
                val table = payload as Callable<*>
                val transactionDB = argument as AppDatabase
                // Returns whatever the Callable produces.
                return table.call()
            }

            9 -> {
                return GroupPartnerUseCase.resetActiveWatcherGid(payload as GroupPartnerUseCase, argument as Boolean)
            }

            10 -> {
                val event = payload as SpyCamUpdateEvent
                val it = argument as SpyCamNotificationEvent
                return HomeDashboardFragment.handleSpyCamUpdate(event, it)
            }

            12->{
                val param = payload as MailboxNotifier
                val it = argument as Throwable?

                param.handler = Handler(Looper.getMainLooper())
                // 300000 ms is five minutes; a new main-looper Handler is stored on the notifier
                // before the timer task is posted to it.
                param.handler.postDelayed(param.startTimerTask, 300000)
                return Unit
            }
            14-> {
                val act = payload as MyLiveRecordingsActivity
                val dto = argument as LiveStreamRecordDTO

                // A recording counts as finished if its state is StreamState.done or its enum name
                // matches DONE in any case; otherwise the user only sees an alert and nothing is
                // fetched.
                if (dto.state != StreamState.done && !dto.state.name.equals("DONE", true)){
                    DSAlert.alert(act, null, act.getString(R.string.video_playback_in_progress))
                }else {
                    val streamId = dto.streamName
                    val fileName = dto.url
                    val downloadProgress = ProgressDialogHolder(act)

                    val message = act.getString(R.string.msg_downloading_please_wait)
                    val dialog: ProgressDialog? = downloadProgress.progressDialog
                    // The dialog may be null; show can throw BadTokenException when the activity
                    // window is no longer valid, and catching it lets the download still start.
                    if (dialog != null) {
                        dialog.setTitle(null)
                        dialog.setMessage(message)
                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        }
                    }

                    // requestStream gets the same progress holder, so it can act on the dialog
                    // shown above, and it runs in the activity's lifecycle scope.
                    act.lifecycleScope.launch {
                        val streamPlay = act.requestStream(streamId,fileName,downloadProgress)
                    }
                }
                return Unit
            }
            16->{
                val fragment = payload as PaniKeyListFragment
                val key = argument as PaniKey

                // This only asks for confirmation; the fragment and key go to a DispatchListener
                // handed to doAsk.
                DSAlert.doAsk(fragment.requireContext() as AppCompatActivity, fragment.getString(R.string.unpair_panikey),
                    fragment.getString(R.string.are_you_sure_you_want_to_unpair_this_panikey),
                    DispatchListener(24, fragment, key), null
                )
                return Unit
            }
            19->{
                return PremiumSkuListActivity.onSkuClicked(payload as PremiumSkuListActivity, argument as SkuDTO)
            }
            else->{
                val param = payload as ZoneAlertMonitor
                val it = argument as Throwable?
                val value = param.eventBus.value
                (value as EventBus).post(ZoneAlertTypesUpdatedEvent())
                return Unit
            }
        }
    }
}
