package unnamed

import android.Manifest
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.RecordingDialogFragmentLayoutBinding
import java.io.File

class RecordingDialogFragment(private val host: RecordingHost) : BaseDialogFragment() {

    private lateinit var binding: RecordingDialogFragmentLayoutBinding

    private val outputFilePath by lazy {
        // Every recording writes to this same file in the temp directory, so each new recording
        // replaces the previous one.
        File(System.getProperty("java.io.tmpdir"), "audio_recording.3gp").path
    }

    private var recorder : MediaRecorder? = null
    private var  recording = false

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
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RecorderCompat.createRecorder(requireContext())
            } else {
                MediaRecorder()
            }

            // MediaRecorder needs this order: source, output format, file and encoder, then
            // prepare and start. Out of order it throws IllegalStateException.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder?.setOutputFile(outputFilePath)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder?.prepare()
            recorder?.start()
        } catch (e : Exception) {
            e.printStackTrace()
            stopRecording()
            return
        }

        binding.title.text = getString(R.string.stop_recording)
        recording = true
        binding.recordBtn.setImageDrawable(requireActivity().getDrawable(R.drawable.stop_recording_icon))
    }


    /**
     * Registered as a property so it exists before the fragment is created, as
     * registerForActivityResult requires. A denied permission does nothing.
     */
    private val permissionLauncher =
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
        binding = RecordingDialogFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the recorder when the dialog's view goes away while still recording.
        stopRecording()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recordBtn.setOnClickListener {
            if (!recording) {
                if (hasAudioPermission(requireActivity())) {
                    startRecording()
                } else {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            } else {
                stopRecording()
                host.sendAudioLink(outputFilePath)
            }
        }
    }
}
