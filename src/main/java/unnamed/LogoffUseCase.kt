package unnamed

import android.content.Context
import android.content.Intent
import io.cynolin.android.app.bus.events.LogoffEvent
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity
import io.cynolin.android.app.services.AndroidForegroundService
import io.cynolin.android.app.usecases.SessionUseCase
import org.greenrobot.eventbus.EventBus

/**
 * Ends the session from anywhere in the app (the profile screen, or a 401 seen by
 * SessionAuthInterceptor): stops the foreground service, forgets the account, closes the open
 * screens (LogoffEvent) and opens the login screen.
 */
class LogoffUseCase(private val sessionUseCase: SessionUseCase, private val context: Context) {
    private val eventBus: EventBus = EventBus.getDefault()

    fun logoff() {
        context.stopService(Intent(context, AndroidForegroundService::class.java))
        sessionUseCase.logoff()
        eventBus.post(LogoffEvent())
        context.startActivity(
            Intent(context, LoginOrRegisterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
