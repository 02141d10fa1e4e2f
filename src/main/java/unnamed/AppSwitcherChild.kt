/*
 * Pairs a string id and label with a Chip view.
 */
package unnamed

import com.google.android.material.chip.Chip

data class AppSwitcherChild(val id: String, val label: String, val view: Chip)
