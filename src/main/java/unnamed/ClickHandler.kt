/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind, fixed at
 * construction, picks a branch, and that branch casts target to the screen, fragment, adapter or
 * function it works on. Branches open screens with intents, show a text-edit dialog, clear a
 * search box, toggle audio recording and pass the recorded bytes on, check vehicle fields before
 * saving, or start coroutine work in a lifecycle scope. A target of the wrong type for its kind
 * throws ClassCastException on the click, and any kind without its own branch falls to the last
 * one.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.DSCustomNotificationAct
import io.cynolin.android.app.model.AIOFilter
import io.cynolin.android.app.presentation.LocationSharingBottomSheetDialogFragment
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity
import io.cynolin.android.app.presentation.account.passwordChange.PasswordRecoveryRequest
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.networkFragment.NetworkFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyBuyFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.components.FloatingAlertPicker
import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one kind for its lifetime, so one target and one branch serve every
 * view that shares this listener.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AIOActivity
                // The binding is read only while _binding is set, so a click after it has been
                // cleared does nothing.
                if (activity._binding != null) {
                    activity.binding.bottomNavigationView.setSelectedItemId(2131362871)
                }
            }
            3 -> {
                val activity = target as DSCustomNotificationAct
                // Check if user is premium
                if (!activity.account.getIsPremium()) {
                    // When getIsPremium is false, only the alert is shown and the edit dialog
                    // never opens.
                    DSAlert.alert(activity, null, activity.getString(2132017466))
                } else {
                    var textView: TextView? = null
                    var settingKey: String = ""
                    // The view id picks the text view and the settings key as a pair, so the key
                    // given to the OK listener always belongs to the text shown in the dialog.
                    when (v.id) {
                        2131362568 -> {
                            textView = activity.locationText
                            settingKey = "location_text:"
                        }
                        2131362569 -> {
                            textView = activity.spycamText
                            settingKey = "spycam_text:"
                        }
                        2131362570 -> {
                            textView = activity.stationaryText
                            settingKey = "stationary_text:"
                        }
                    }
                    // Create and show dialog for editing text
                    val builder = AlertDialog.Builder(activity)
                    val dialogView = LayoutInflater.from(activity).inflate(2131558437, null)
                    val editText = dialogView.findViewById<EditText>(2131361842)
                    // The edit box starts with the current text of the chosen view, so OK with no
                    // change keeps the same value.
                    editText.setText(textView!!.getText())

                    // Hide two elements of the dialog layout
                    dialogView.findViewById<View>(2131361824).setVisibility(View.GONE)
                    dialogView.findViewById<View>(2131361795).setVisibility(View.GONE)

                    // Cancel has a null listener, so it only closes the dialog, and any change is
                    // applied only by RenameClickListener when OK is pressed.
                    builder.setView(dialogView)
                        .setPositiveButton("OK", RenameClickListener(activity, editText, textView, settingKey))
                        .setNegativeButton("Cancel", null)
                        .show()
                }
            }
            5 -> {
                val router = target as FloatingHeadDrag
                // The router is stopped before the intent is built, so it has stopped by the time
                // AIOActivity starts.
                router.stop()
                val context = router.context
                val intent = Intent(context, AIOActivity::class.java)
                // NEW_TASK lets startActivity run from a context that is not an Activity, and
                // CLEAR_TASK clears the existing task so AIOActivity becomes its root.
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                val labels = arrayListOf("alert", "safety")
                // The filter holds the labels "alert" and "safety" and goes under the "filter"
                // extra.
                intent.putExtra("filter", AIOFilter(labels))
                context.startActivity(intent)
            }
            6 -> {
                val fragment = target as GroupMemberInfoFragment
                GroupMemberInfoFragment.onCloseButtonClick(fragment, v)
            }
            7 -> {
                // The target must be a no-argument function, and its result is ignored.
                @Suppress("UNCHECKED_CAST")
                val action = target as () -> Unit
                action.invoke()
            }
            8 -> {
                val fragment = target as LocationSharingBottomSheetDialogFragment
                LocationSharingBottomSheetDialogFragment.onShareDisableClicked(fragment, v)
            }
            11 -> {
                val activity = target as MyVehiclesActivity
                val intent = Intent(activity, VehiclePropsActivity::class.java)
                // The creationMode flag opens VehiclePropsActivity for a new vehicle instead of an
                // existing one.
                intent.putExtra("creationMode", true)
                activity.startActivity(intent)
            }
            12 -> {
                val fragment = target as NetworkFragment
                val binding = fragment.binding
                // The click acts only while the search box has focus: it clears the text and focus
                // and hides the keyboard; without focus it does nothing.
                if (binding.searchBox.hasFocus()) {
                    binding.searchBox.setText("")
                    binding.searchBox.clearFocus()
                    val imm = (fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.searchBox.getWindowToken(), 0)
                }
            }
            13 -> {
                val fragment = target as PaniKeyBuyFragment
                fragment.openCustomTab("https://shop.example/panic-button/")
            }
            14 -> {
                val adapter = target as PasswordChangeActivity.PasswordPagerAdapter
                val targetActivity = adapter.activity
                // Launching in the activity's lifecycleScope ties the request to the activity, so
                // it is cancelled when the activity is destroyed.
                targetActivity.lifecycleScope.launch { PasswordRecoveryRequest(targetActivity) }
            }
            17 -> {
                val dialog = target as RecordingDialogFragment
                // The same button toggles: while not recording it starts, or asks for permission;
                // while recording it stops, reads the file and dismisses the dialog.
                if (!dialog.recording) {
                    if (ContextCompat.checkSelfPermission(dialog.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        dialog.startRecording()
                    } else {
                        // Without RECORD_AUDIO the click only launches the permission request, and
                        // recording does not start on this click.
                        dialog.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                } else {
                    // stop() may throw. The error is logged and marks the recording as failed, and
                    // finally makes stopRecording run either way.
                    var failed = false
                    try {
                        val recorder = dialog.recorder
                        recorder?.stop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failed = true
                    } finally {
                        dialog.stopRecording()
                    }
                    dialog.binding.title.setText(dialog.getString(2132017965))
                    val file = File(dialog.outputFilePath)
                    // The buffer is sized from the file length at this moment. A missing file has
                    // length 0, which gives an empty array, and the FileNotFoundException that
                    // follows is logged and marks the recording as failed.
                    val size = file.length().toInt()
                    // The first read goes straight into bytes; any shortfall is filled through
                    // tmpBuff and copied in at offset size - remain. For size 10 and a first read
                    // of 6, remain is 4, and a second read of 4 is copied to bytes[6..9].
                    val bytes = ByteArray(size)
                    val tmpBuff = ByteArray(size)
                    try {
                        val fis = FileInputStream(file)
                        var read = fis.read(bytes, 0, size)
                        if (read < size) {
                            var remain = size - read
                            while (remain > 0) {
                                read = fis.read(tmpBuff, 0, remain)
                                System.arraycopy(tmpBuff, 0, bytes, size - remain, read)
                                remain -= read
                            }
                        }
                        fis.close()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        failed = true
                    } catch (e: IOException) {
                        e.printStackTrace()
                        failed = true
                    }
                    // The button icon is reset whether or not stopping and reading succeeded.
                    dialog.binding.recordBtn.setImageDrawable(dialog.requireActivity().getDrawable(2131231082))
                    // The array is handed on only when stopping and reading both succeeded.
                    if (!failed) {
                        dialog.host.onRecordingSuccess(bytes)
                    }
                    // The dialog is dismissed in every stop case, including failures.
                    dialog.dismiss()
                }
            }
            18 -> {
                val fragment = target as RegionalAlertsFragment
                val ctx: Context = fragment.ctx
                val pickCallback = AlertPickCallback(fragment, 3)
                val alertPicker = FloatingAlertPicker(ctx, pickCallback)
                // The picker is built on the calling thread, and the load then runs on
                // Dispatchers.IO with the fragment, the picker and the clicked view.
                fragment.lifecycleScope.launch(Dispatchers.IO) { RegionalAlertsLoader(fragment, alertPicker, v) }
            }
            19 -> {
                val activity = target as VehiclePropsActivity
                val vModel = activity.binding.content.vehicleModel.getText()
                // Fields are checked in order: model, type, then plate. The first blank one gets
                // the error text and later fields are not checked on this click.
                if (vModel == null || vModel.isBlank()) {
                    activity.binding.content.vehicleModel.setError(activity.getString(2132017397))
                } else {
                    val vKind = activity.binding.content.vehicleType.text!!
                    if (!vKind.isNotBlank()) {
                        activity.binding.content.vehicleType.setError(activity.getString(2132017397))
                    } else {
                        // A plate is required only while its field is visible, and a hidden plate
                        // field is skipped.
                        if (activity.binding.content.vehicleLicPlate.getVisibility() == View.VISIBLE) {
                            val vPlate = activity.binding.content.vehicleLicPlate.getText()
                            if (vPlate == null || vPlate.isBlank()) {
                                activity.binding.content.vehicleLicPlate.setError(activity.getString(2132017397))
                                // The return leaves onClick, so no save starts when the plate is
                                // blank.
                                return
                            }
                        }
                        // The save starts only after every check has passed, and it runs in the
                        // activity's lifecycleScope.
                        activity.lifecycleScope.launch { activity.saveVehicleProps() }
                    }
                }
            }
            else -> {
                // Every kind not matched above, including unused values such as 1 or 2, lands here
                // and finishes the target as a ZAPickupActivity.
                val activity = target as ZAPickupActivity
                activity.finish()
            }
        }
    }
}
