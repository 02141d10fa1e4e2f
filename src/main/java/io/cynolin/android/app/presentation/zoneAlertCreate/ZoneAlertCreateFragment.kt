/*
 * Builds the zone alert creation screen: a MapLibre map, a title and anonymous marker taken from
 * the navigation args, and photo and audio attachments held as byte arrays. Once the map is ready,
 * the last known location becomes the alert's coordinates and is reverse-geocoded in
 * lifecycleScope into the address label. Attachments arrive through the click listeners and
 * onRecordingSuccess and are removed by the remove buttons; each change is followed by
 * updatePreviews. The map view's lifecycle is forwarded from the matching fragment callbacks, and
 * binding is non-null only between onCreateView and onDestroyView.
 */
package io.cynolin.android.app.presentation.zoneAlertCreate

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.cynolin.android.app.databinding.FragmentZoneAlertCreateBinding
import io.cynolin.android.app.usecases.LocationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapLibreMap
import unnamed.RecordingHost
import unnamed.ZoneAlertClickListener2
import unnamed.ZoneAlertCreateFragmentArgs
import unnamed.ZoneAlertUseCase

@SuppressLint("MissingPermission")
class ZoneAlertCreateFragment : Fragment(), RecordingHost {
    /**
     * The many !! uses rely on callers running only while the view exists.
     */
    @JvmField var binding: FragmentZoneAlertCreateBinding? = null
    internal var map: MapLibreMap? = null

    /**
     * Holds the pending lookup so that a newer location, or destruction of the view, can cancel
     * it.
     */
    private var geocodeJob: Job? = null
    /**
     * Together with longitude, stays null until updateLocation receives a position.
     */
    @JvmField var latitude: Double? = null
    @JvmField var longitude: Double? = null
    @JvmField var photoBytes: ByteArray? = null
    @JvmField var audioBytes: ByteArray? = null

    internal val navArgs by navArgs<ZoneAlertCreateFragmentArgs>()

    private val locationUseCase by inject<LocationUseCase>()
    internal val zoneAlertUseCase by inject<ZoneAlertUseCase>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // MapLibre is initialised before the layout containing the map view is inflated.
        MapLibre.getInstance(requireContext())
        binding = FragmentZoneAlertCreateBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        val mapView = binding.map

        // The map view receives onCreate with the saved state before any other lifecycle call
        // forwarded to it.
        mapView.onCreate(savedInstanceState)

        binding.title.text = navArgs.displayName
        binding.anonymous.isVisible = navArgs.isAnonymous

        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }

        // the photo picker (camera or gallery); the picked photo arrives in photoBytes
        binding.btnAttachPhoto.setOnClickListener(ZoneAlertClickListener2(this, 1))

        // the recorder dialog, with this fragment as the host the audio is handed to
        binding.btnAttachAudio.setOnClickListener(ZoneAlertClickListener2(this, 2))

        binding.btnRemovePhoto.setOnClickListener {
            photoBytes = null
            updatePreviews()
        }

        binding.btnRemoveAudio.setOnClickListener {
            audioBytes = null
            updatePreviews()
        }

        // Creates the alert at the selected place with the description and attachments; the
        // button stays disabled while it is sent.
        binding.btnCreateAlert.setOnClickListener(ZoneAlertClickListener2(this, 5))

        // The callback runs later, once the map is ready. If no last location is known, the
        // coordinates stay null and the address label keeps its text.
        mapView.getMapAsync { mapLibreMap -> initializeZoneAlertCreate(mapLibreMap) }
    }

    fun initializeZoneAlertCreate(mapLibreMap: MapLibreMap) {
        map = mapLibreMap
        // The last known location is the alert's place.
        locationUseCase.get()?.let { location ->
            updateLocation(location.latitude, location.longitude)
        }
    }

    internal fun updateLocation(latitude: Double, longitude: Double) {
        // Cancelling first stops a slow earlier lookup from overwriting the label after a newer
        // location. The coordinates are stored before the lookup, so they hold even if geocoding
        // fails.
        geocodeJob?.cancel()
        this.latitude = latitude
        this.longitude = longitude
        geocodeJob = lifecycleScope.launch {
            // A null name becomes an empty string, which handleGeoQueryResult ignores.
            handleGeoQueryResult(zoneAlertUseCase.getDisplayName(latitude, longitude) ?: "")
        }
    }

    private fun handleGeoQueryResult(result: String) {
        if (result.isNotEmpty()) {
            // For example, "12, Main Street, Town" yields "Main Street, 12", while "Main Street,
            // Town" yields "Main Street"; anything after the second part is dropped.
            val parts = result.split(",")
            val houseNumber = parts.firstOrNull()?.trim()?.toIntOrNull()
            // An address starting with a house number is shown as "street, number"
            val address = if (houseNumber != null && parts.size > 1) {
                "${parts[1].trim()}, ${parts[0].trim()}"
            } else {
                parts[0].trim()
            }
            binding!!.tvSelectedAddr.text = address
        }
    }

    fun updatePreviews() {
        val binding = binding!!
        // Each container's visibility follows whether its bytes are null, so clearing an
        // attachment hides its preview.
        binding.photoPreviewContainer.isVisible = photoBytes != null
        photoBytes?.let { bytes ->
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            binding.photoPreview.setImageBitmap(bitmap)
        }
        binding.audioPreviewContainer.isVisible = audioBytes != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses a safe call because saved state may be requested after onDestroyView has cleared
        // binding.
        binding?.map?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding!!.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding!!.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding!!.map.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding!!.map.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.map.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job runs in the fragment's scope, not the view's, so it is cancelled here before
        // binding is cleared; otherwise handleGeoQueryResult would dereference a null binding.
        geocodeJob?.cancel()
        binding!!.map.onDestroy()
        // Cleared so the view hierarchy is not retained while the fragment outlives its view.
        binding = null
    }

    /**
     * A new recording replaces any earlier audio.
     */
    override fun onRecordingSuccess(byteArray: ByteArray) {
        audioBytes = byteArray
        updatePreviews()
    }
}
