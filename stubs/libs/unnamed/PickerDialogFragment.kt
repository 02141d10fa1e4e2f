/*
 * Stand-in for the image picker library the create-alert screen opens (its classes stand here
 * under their shrunk names; the library is not served by Maven Central). A dialog offers the
 * setup's sources; the camera takes a preview picture, the gallery hands back a chosen image, and
 * the bitmap goes to the listener.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

enum class PickerSource { CAMERA, GALLERY }

class PickerSetup : Serializable {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var positiveText: String? = null
    @JvmField var neutralText: String? = null
    @JvmField var negativeText: String? = null
    @JvmField var sources: Array<PickerSource> = arrayOf(PickerSource.CAMERA, PickerSource.GALLERY)
    @JvmField var minSelection = 0
    @JvmField var maxSelection = 0
    @JvmField var selectionMode = 0
    @JvmField var headerIcon = 0
    @JvmField var footerIcon = 0
    @JvmField var showCloseButton = false
}

class PickerDialogFragment : DialogFragment() {
    /** Receives the picked image. */
    interface Listener {
        fun onPickResult(bitmap: Bitmap)
    }

    @JvmField var listener: Listener? = null

    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { listener?.onPickResult(it) }
    }

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { requireContext().contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
            ?.let { listener?.onPickResult(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val setup = requireArguments().getSerializable("SETUP_TAG") as PickerSetup
        val labels = setup.sources.map { if (it == PickerSource.CAMERA) setup.positiveText ?: "Camera" else setup.neutralText ?: "Gallery" }
        return AlertDialog.Builder(requireContext())
            .setTitle(setup.title)
            .setItems(labels.toTypedArray()) { _, which ->
                if (setup.sources[which] == PickerSource.CAMERA) camera.launch(null) else gallery.launch("image/*")
            }
            .setNegativeButton(setup.negativeText, null)
            .create()
    }

    fun show(manager: FragmentManager) = show(manager, "picker")
}
