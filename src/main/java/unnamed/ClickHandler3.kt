/*
 * Handles clicks for two unrelated screens, chosen by the kind code given at construction. Kind 0
 * reads a password field and starts a password-change confirmation in the activity's lifecycle
 * scope. Any other kind either toggles a zone-alert type while the pickup screen is in
 * configuration mode, or opens the main activity's alert-creation flow with the chosen type.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import io.cynolin.android.app.R
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.account.passwordChange.confirmPasswordChange
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import kotlinx.coroutines.launch

/**
 * The caller must pair kind 0 with a password holder and a text field, and any other kind with a
 * pickup activity and a zone-alert type, because onClick casts them without checking.
 */
class ClickHandler3(
    private val arg: Any,
    private val element: Any?,
    private val clickedView: View,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = arg as PasswordChangeActivity.PasswordChangeHolder
                val passwordInput = element as TextInputEditText?
                val password = passwordInput?.text?.toString() ?: ""
                // A blank password, including one from a missing field, ends the click before
                // anything is disabled.
                if (password.isBlank()) return

                // Button and field are disabled and the button dimmed so further clicks are
                // ignored while the confirmation runs; both views are handed to
                // confirmPasswordChange.
                clickedView.isEnabled = false
                passwordInput?.isEnabled = false
                clickedView.alpha = 0.6f
                // The lifecycle scope cancels the confirmation if the activity is destroyed.
                holder.activity.lifecycleScope.launch {
                    confirmPasswordChange(holder.activity, password, clickedView, passwordInput)
                }
            }

            else -> {
                val pickupActivity = arg as ZAPickupActivity
                val zaType = element as ZoneAlertType

                // In configuration mode a click toggles the type's entry in disabledTypes and
                // persists it, then repaints the background to show the new state.
                if (pickupActivity.cfgMode) {
                    val type = zaType.type
                    if (!pickupActivity.disabledTypes.has(type)) {
                        // Failures while adding or saving are printed and swallowed, so the click
                        // still goes on to the background update.
                        try {
                            pickupActivity.disabledTypes.put(zaType.type, true)
                            pickupActivity.saveDisabledTypes()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        pickupActivity.disabledTypes.remove(zaType.type)
                        pickupActivity.saveDisabledTypes()
                    }

                    // Transparent marks an enabled type and the selected_category colour marks a
                    // disabled one.
                    if (pickupActivity.cfgMode) {
                        if (!pickupActivity.disabledTypes.has(zaType.type)) {
                            clickedView.setBackgroundColor(Color.TRANSPARENT)
                        } else {
                            clickedView.setBackgroundColor(
                                ContextCompat.getColor(
                                    pickupActivity,
                                    R.color.selected_category
                                )
                            )
                        }
                    }
                } else {
                    // Outside configuration mode the chosen type, group id and anonymity choice go
                    // to AIOActivity, which is told to navigate to zone-alert creation.
                    val menuIntent = Intent(pickupActivity, AIOActivity::class.java)
                    menuIntent.putExtra("gid", pickupActivity.groupId)

                    // Only the exact value "pt" selects the Portuguese name; every other language
                    // gets English.
                    val typeDisplay =
                        if (pickupActivity.language == "pt") zaType.displayNamePT else zaType.displayNameEN
                    menuIntent.putExtra("type", zaType.type)
                    menuIntent.putExtra("display_name", typeDisplay)
                    menuIntent.putExtra("anonym_report", pickupActivity.binding.zaPanel.cbAnonym.isChecked)
                    menuIntent.putExtra("navigate_to", "zoneAlertCreate")
                    // CLEAR_TOP with SINGLE_TOP reuses an existing AIOActivity in the task,
                    // removes the activities above it and delivers this intent to it.
                    menuIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    pickupActivity.startActivity(menuIntent)
                    // Finishing the pickup screen keeps back navigation from returning to it.
                    pickupActivity.finish()
                }
            }
        }
    }
}
