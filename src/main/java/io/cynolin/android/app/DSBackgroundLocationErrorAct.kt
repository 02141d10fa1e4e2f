/*
 * Shows an error screen for background location with two exits, each of which closes the screen
 * after its action. One button opens a help page in a Custom Tab styled with the app's primary
 * colour. The other opens this app's page in system settings.
 */
package io.cynolin.android.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import io.cynolin.android.app.databinding.ActivityDsbackgroundLocationErrorBinding

class DSBackgroundLocationErrorAct : AppCompatActivity() {

    private lateinit var binding: ActivityDsbackgroundLocationErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDsbackgroundLocationErrorBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Builds the Custom Tab with a hidden-on-scroll URL bar and the page title shown, then
        // finishes so the user returns past this screen when they leave the tab.
        binding.btnDetails.setOnClickListener {
            val intentBuilder = CustomTabsIntent.Builder()
            intentBuilder.setToolbarColor(getColor(R.color.colorPrimary))
            intentBuilder.enableUrlBarHiding()
            intentBuilder.setShowTitle(true)
            val customIntent = intentBuilder.build()

            // Help page link
            customIntent.launchUrl(this,
                Uri.parse("https://help.sample.example/background_geolocation"))
            finish()
        }
        binding.btnAppInfo.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package:" URI selects this app's details page and not a generic
                    // settings list.
                    data = Uri.parse("package:${packageName}")
                }
            )
            finish()
        }
    }
}
