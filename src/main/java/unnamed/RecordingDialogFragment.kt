/*
 * Dialog that records microphone audio to a 3GP file in the JVM temp directory. startRecording
 * builds and starts a MediaRecorder and, only if every step succeeds, sets recording and switches
 * the title and button icon to their stop state. stopRecording resets and releases the recorder,
 * and also runs when the view is destroyed. The permission launcher calls startRecording only once
 * the permission is granted.
 */
package unnamed

import android.Manifest
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.RecordingDialogFragmentLayoutBinding
import java.io.File

class RecordingDialogFragment(internal val host: RecordingHost) : DialogFragment() {

    internal lateinit var binding: RecordingDialogFragmentLayoutBinding

    /**
     * Computed once on first use, so every recording writes to the same path.
     */
    internal val outputFilePath by lazy {
        File(System.getProperty("java.io.tmpdir"), "audio_recording.3gp").path
    }

    internal var recorder : MediaRecorder? = null
    internal var  recording = false

    /**
     * With no recorder this only clears the field; a failure from reset or release is printed and
     * the field is still cleared. It leaves recording and the title as they are.
     */
    fun stopRecording() {
        try {
            recorder?.reset()
            recorder?.release()
        } catch (e : Exception) {
            e.printStackTrace()
        }
        recorder = null
    }

    fun startRecording() {
        try {
            // The Context constructor exists from Android 12 (API 31); older versions use the
            // no-argument one.
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(requireContext())
            } else {
                MediaRecorder()
            }

            // MediaRecorder needs this order: source, format, file, encoder, then prepare before
            // start; a different order throws IllegalStateException, which is caught below.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder?.setOutputFile(outputFilePath)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder?.prepare()
            recorder?.start()
        } catch (e : Exception) {
            // On any failure the partial recorder is released and the method returns before the UI
            // switches, so recording stays false.
            e.printStackTrace()
            stopRecording()
            return
        }

        binding.title.text = getString(R.string.stop_recording)
        recording = true
        binding.recordBtn.setImageDrawable(requireActivity().getDrawable(R.drawable.stop_recording_icon))
    }


    /**
     * Registered as a field initializer, so it exists before the fragment is created; a denied
     * permission does nothing.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                startRecording()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; binding is then ready before onViewCreated attaches the
        // click handler.
        binding = RecordingDialogFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the recorder when the view goes away, so the microphone is not held after the
        // dialog closes.
        stopRecording()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts recording (asking for the permission first), or stops it and hands the audio to
        // the host.
        binding.recordBtn.setOnClickListener(ClickHandler(this, 17))
    }
}
