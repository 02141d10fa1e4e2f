package io.cynolin.android.app.presentation.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity

import unnamed.HolderRef
import unnamed.HolderRefApi31
import unnamed.TransitionCompat

@SuppressLint("CustomSplashScreen")
@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            HolderRefApi31(this)
        } else {
            HolderRef(this)
        }
        // The splash is installed before super.onCreate so it is in place before the activity's
        // own setup runs.
        splashScreen.install()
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
        // API 34 and up take the TransitionCompat path; older versions use
        // overridePendingTransition, which is why deprecation warnings are suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionCompat.overrideNoTransition(this)
        } else {
            overridePendingTransition(0, 0)
        }
        // Finishing removes the splash, so Back from the next screen never returns to it.
        finish()
    }
}
