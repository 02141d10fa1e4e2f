package io.cynolin.android.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.databinding.ActivityDSSpyCamOnboardingBinding
import io.cynolin.android.app.databinding.SpycamOnboardingBinding
import io.cynolin.android.app.services.SpyCameraService

/**
 * Explains the spy camera and asks for the camera and microphone. Once both are granted the
 * camera starts, unless the extra "doNotStart" is true (the settings screen only wants the
 * permissions). Denied, the screen just closes.
 */
class DSSpyCamOnboardingAct : AppCompatActivity() {
    private lateinit var binding: ActivityDSSpyCamOnboardingBinding

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val granted = PERMISSIONS.all { results[it] == true || checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (granted && !intent.getBooleanExtra("doNotStart", false)) {
            startService(Intent(this, SpyCameraService::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDSSpyCamOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val page = SpycamOnboardingBinding.inflate(layoutInflater, binding.root, true)
        page.btnContinue.setOnClickListener { permissionRequest.launch(PERMISSIONS) }
    }

    companion object {
        private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
