/*
 * Shows a bottom sheet with one row for each of four things the app still lacks: background
 * location, battery-optimization exemption, overlay and notifications. Each row has a button that
 * opens the matching permission prompt or system settings screen. onResume reruns
 * checkPermissions, so the rows refresh after the user comes back from those screens, and the
 * sheet dismisses itself once nothing is lacking. configureListeners reads row visibility, so
 * checkPermissions must set visibility before it calls configureListeners.
 */
package io.cynolin.android.app.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.databinding.PermissionBottomSheetLayoutBinding
import io.cynolin.android.app.utils.Utils

class PermissionsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var _binding: PermissionBottomSheetLayoutBinding? = null

    private val binding: PermissionBottomSheetLayoutBinding
        get() = _binding!!

    private fun checkPermissions() {
        if (_binding == null) return

        val context = CynoLin.getAppContext()
        // Rows are matched by the exact keys "location", "doze", "overlay" and "notifications".
        // Any other key is only logged.
        val lackingPermissions = Utils.checkLackingPermissions(context)

        if (lackingPermissions.isNotEmpty()) {
            lackingPermissions.forEach {
                Log.d(TAG, "lacking permission: $it")
            }
            runCatching {
                // Animates rows hiding or showing. A failure only skips the animation.
                TransitionManager.beginDelayedTransition(binding.root)
            }.onFailure { it.printStackTrace() }
            binding.backgroundLocation.isVisible = lackingPermissions.contains("location")
            binding.batteryOptimization.isVisible = lackingPermissions.contains("doze")
            binding.overlay.isVisible = lackingPermissions.contains("overlay")
            binding.notification.isVisible = lackingPermissions.contains("notifications")

            configureListeners()
        } else {
            runCatching {
                dismiss()
            }.onFailure { it.printStackTrace() }
        }
    }

    private fun configureListeners() {
        if (_binding == null) return

        // All four handlers are cleared first, so a row hidden on a later resume keeps no stale
        // click handler.
        binding.configureLocation.setOnClickListener(null)
        binding.configureOverlay.setOnClickListener(null)
        binding.configureBattery.setOnClickListener(null)
        binding.configureNotification.setOnClickListener(null)
        if (binding.backgroundLocation.isVisible) {
            binding.configureLocation.setOnClickListener {
                configureLocation()
            }
        }
        if (binding.overlay.isVisible) {
            binding.configureOverlay.setOnClickListener {
                configureOverlay()
            }
        }
        if (binding.batteryOptimization.isVisible) {
            binding.configureBattery.setOnClickListener {
                configureBattery()
            }
        }
        if (binding.notification.isVisible) {
            binding.configureNotification.setOnClickListener {
                configureNotification()
            }
        }
    }

    private fun configureLocation() {
        // Only the first permission in the returned array is requested, through the activity with
        // request code 2. The result shows up when onResume checks again.
        val permissions = Utils.checkLocationPermission()
        runCatching {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(permissions[0]),
                2
            )
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun configureNotification() {
        // Below Android 13 this permission does not exist, so the tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runCatching {
                // Requested through the fragment with code 0, unlike location, which goes through
                // the activity.
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            }.onFailure { it.printStackTrace() }
        }
    }

    private fun configureBattery() {
        runCatching {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            // The package URI points the system dialog at this app.
            intent.data = Uri.parse("package:${requireActivity().packageName}")
            startActivity(intent)
        }.onFailure { it.printStackTrace() }
    }

    private fun configureOverlay() {
        runCatching {
            startActivity(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireActivity().packageName}")
                )
            )
        }.onFailure { it.printStackTrace() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater property rather than the inflater parameter.
        _binding = PermissionBottomSheetLayoutBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so the initial row state is set here
        // rather than in onViewCreated.
        checkPermissions()
    }

    companion object {
        private const val TAG = "PermissionsBottomSheetDialogFragment"
    }
}
