/*
 * Mirrors an ordered list of app chips, each keyed by an id, into this ChipGroup's children.
 * addChild inflates and styles a Chip, records it under its package type or else its name, then
 * rebuilds the children from the list, while removeChild and clear drop entries together with
 * their views.
 */
package io.cynolin.android.app.presentation.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import io.cynolin.android.app.R

import unnamed.AppSwitcherChild

class AppSwitcherGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    /**
     * Backing list for the chips, holding at most one entry per id because addChild skips ids
     * already present.
     */
    private val items: MutableList<AppSwitcherChild> = mutableListOf()

    // All items
    fun getAll(): List<AppSwitcherChild> {
        // Returns the backing list itself, not a copy.
        return items
    }

    fun getItemList(): List<AppSwitcherChild> = items

    fun addChild(
        packageType: String?,
        name: String,
        selected: Boolean,
        isLocked: Boolean,
        onClickListener: OnClickListener? = null,
    ){
        fun isMatching(id: String): (AppSwitcherChild) -> Boolean {
            return { appSwitcherChild ->
                (appSwitcherChild.id == id)
            }
        }

        // Create a container Chip
        val appSwitcherChild = LayoutInflater.from(context).inflate(
            R.layout.activity_detail_app_switcher_chip,
            this,
            false
        ) as Chip

        appSwitcherChild.apply {
            text = name
            isChecked = selected
            if (isLocked){
                chipIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_baseline_lock_24
                )
                isChipIconVisible = true
            }
        }

        // Set click listener
        if (onClickListener != null){
            appSwitcherChild.setOnClickListener(onClickListener)
        }

        // Add into list if not there yet
        val containerId = packageType ?: name
        if (!items.any(isMatching(containerId))) {
            items.add(AppSwitcherChild(containerId, name, appSwitcherChild))
        }

        // Add everything again
        this.removeAllViews()
        // Clearing and re-adding every view keeps the on-screen order equal to the list order.
        for (item in items) {
            this.addView(item.view)
        }

    }

    fun clear() {
        items.clear()
        this.removeAllViews()
    }

    fun removeChild(id: String) {
        items.firstOrNull { it.id == id }?.let {
            items.remove(it)
            this.removeView(it.view)
        }

        // Add everything again
        this.removeAllViews()
        for (item in items) {
            this.addView(item.view)
        }
    }

    /**
     * Unlike removeChild(id), this drops matching entries and the view without rebuilding the
     * remaining children.
     */
    fun removeChild(view: View) {
        fun isMatching(view: View): (AppSwitcherChild) -> Boolean {
            return { appSwitcherChild ->
                (appSwitcherChild.view == view)
            }
        }

        items.removeIf(isMatching(view))
        this.removeView(view)
    }
}
