/*
 * Shows a bottom sheet that loads the user's location-sharing settings, turns sharing on if it is
 * off, and then swaps the shimmer placeholders for a share button and a stop button. onViewCreated
 * starts init in lifecycleScope. If init returns null the sheet is dismissed; otherwise
 * setListeners wires both buttons using the returned DTO. The companion handlers either send the
 * DTO's url as plain text, or call disableSharing and then dismiss the sheet. _binding is set in
 * onCreateView and cleared in onDestroyView, so it is rechecked after every suspension.
 */
package io.cynolin.android.app.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.LocationSharingFragmentLayoutBinding
import io.cynolin.android.app.model.dto.LocationSharingDTO
import io.cynolin.android.app.usecases.ProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class LocationSharingBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var _binding: LocationSharingFragmentLayoutBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so every caller checks _binding first.
     */
    private val binding: LocationSharingFragmentLayoutBinding get() = _binding!!

    private val profileUseCase: ProfileUseCase by inject()

    /**
     * Returns the DTO only when shareLoc is already 1 or enableSharing returned true. Null means
     * the sheet was dismissed or the view is gone.
     */
    private suspend fun init(): LocationSharingDTO? {
        if (_binding == null) return null
        binding.shareLocationShimmer.startShimmer()
        binding.shareLocationDisableShimmer.startShimmer()

        val profileData = withContext(Dispatchers.IO) {
            profileUseCase.getLocationSharing()
        }

        // The view may have been destroyed while the IO call ran, so touching binding here could
        // throw.
        if (_binding == null) return null

        if (profileData == null) {
            runCatching {
                dismiss()
            }.onFailure { it.printStackTrace() }
            return null
        } else if (profileData.shareLoc != 1) {
            val enableSharingResult = withContext(Dispatchers.IO) {
                profileUseCase.enableSharing()
            }

            if (_binding == null) return null

            if (!enableSharingResult) {
                runCatching {
                    dismiss()
                }.onFailure { it.printStackTrace() }
                return null
            }
        }
        // Reached only when sharing is on, so the buttons never appear for a disabled state.
        binding.shareLocationShimmer.stopShimmer()
        binding.shareLocationDisableShimmer.stopShimmer()
        binding.shareLocationShimmer.visibility = View.GONE
        binding.shareLocationDisableShimmer.visibility = View.GONE
        binding.shareBtn.visibility = View.VISIBLE
        binding.shareDisableBtn.visibility = View.VISIBLE
        return profileData
    }

    private fun setListeners(locationSharingDTO: LocationSharingDTO) {
        if (_binding == null) return
        binding.shareBtn.setOnClickListener { onShareClicked(this, locationSharingDTO, it) }
        binding.shareDisableBtn.setOnClickListener { onShareDisableClicked(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LocationSharingFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so coroutines that resume later see null and leave the views
        // alone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            val locationSharingDTO = init()
            if (_binding == null) return@launch
            if (locationSharingDTO == null) {
                runCatching {
                    dismiss()
                }.onFailure { it.printStackTrace() }
            } else {
                setListeners(locationSharingDTO)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onShareClicked(fragment: LocationSharingBottomSheetDialogFragment, locationSharingDTO: LocationSharingDTO, view: View?) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "${fragment.getString(R.string.my_location_share)} ${locationSharingDTO.url}")
                type = "text/plain"
            }
            sendIntent.type = "text/plain"
            runCatching {
                fragment.startActivity(sendIntent)
            }.onFailure { it.printStackTrace() }
        }

        @JvmStatic
        fun onShareDisableClicked(fragment: LocationSharingBottomSheetDialogFragment, view: View?) {
            // Runs in the fragment's lifecycleScope, so it is cancelled with the fragment. The
            // sheet closes only if its view still exists after the call.
            fragment.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    fragment.profileUseCase.disableSharing()
                }

                if (fragment._binding == null) return@launch

                runCatching {
                    fragment.dismiss()
                }.onFailure { it.printStackTrace() }
            }
        }
    }
}
