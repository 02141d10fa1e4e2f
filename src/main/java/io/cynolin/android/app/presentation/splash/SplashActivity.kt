package io.cynolin.android.app.presentation.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity

@SuppressLint("CustomSplashScreen")
@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash is installed before super.onCreate so it is in place before the activity's
        // own setup runs. installSplashScreen takes the platform splash screen from API 31 on.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        routeDestination()
    }

    private fun routeDestination() {
        val target = if (SessionManager.getInstance(this).isSessionValid()) {
            Intent(this, AIOActivity::class.java).apply {
                // Launch extras are forwarded on both paths, but only the signed-in path also
                // carries the intent data.
                intent.extras?.let { putExtras(it) }
                data = intent.data
            }
        } else {
            Intent(this, LoginOrRegisterActivity::class.java).apply {
                intent.extras?.let { putExtras(it) }
            }
        }
        startActivity(target)
        // API 34 and up take overrideActivityTransition; older versions use
        // overridePendingTransition, which is why deprecation warnings are suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
        // Finishing removes the splash, so Back from the next screen never returns to it.
        finish()
    }
}
