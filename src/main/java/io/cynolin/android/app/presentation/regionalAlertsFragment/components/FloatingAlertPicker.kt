/*
 * Shows a popup grid of alert types, four per row, below an anchor view. Tapping a type reports it
 * together with the anonymous toggle's state, then closes the popup. The picker passes itself to
 * the adapter as its click listener. setAlertTypes relies on the adapter that init installs, and
 * it replaces the whole list on every call.
 */
package io.cynolin.android.app.presentation.regionalAlertsFragment.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import io.cynolin.android.app.databinding.LayoutFloatingAlertPickerBinding
import io.cynolin.android.app.model.ZoneAlertOptionsPresentation
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.utils.Utils
import unnamed.ZoneAlertListener
import unnamed.ZoneAlertTypeAdapter

class FloatingAlertPicker(
    private val context: Context,
    private val onAlertSelected: (ZoneAlertType, Boolean) -> Unit
) : ZoneAlertListener{
    private val binding = LayoutFloatingAlertPickerBinding.inflate(LayoutInflater.from(context))

    private val popupWindow = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        // The transparent drawable lets only the inflated layout's own background show.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        elevation = 20f
    }

    init {
        val adapter = ZoneAlertTypeAdapter(context, this, Utils.getCurrentTheme())
        binding.alertTypesRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.alertTypesRecyclerView.adapter = adapter
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    override fun onClick(zoneAlertType: ZoneAlertType) {
        onAlertSelected(zoneAlertType, binding.anonymousToggle.isChecked)
        dismiss()
    }

    fun setAlertTypes(types: List<ZoneAlertOptionsPresentation>) {
        // This cast only holds because init installed a ZoneAlertTypeAdapter.
        val adapter = binding.alertTypesRecyclerView.adapter as ZoneAlertTypeAdapter
        adapter.clear()
        adapter.addAll(types)
        adapter.notifyDataSetChanged()
    }

    fun show(anchor: View) {
        // The popup has not been laid out yet, so it is measured first to get a real width. For
        // example, a 300px popup under a 100px anchor gives xOffset -200, placed 10px below the
        // anchor.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Align the popup's right edge with the anchor's right edge
        val xOffset = -(binding.root.measuredWidth - anchor.width)
        popupWindow.showAsDropDown(anchor, xOffset, 10)
    }
}
