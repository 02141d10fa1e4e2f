package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.BaseOptionLayoutBinding
import io.cynolin.android.app.enum_.AppColorTheme
import io.cynolin.android.app.model.ZoneAlertOptionsPresentation

/**
 * The alert types to pick from, one option row each; a tap tells the listener the row's type. The
 * list changes only through clear and addAll, and the caller notifies.
 */
class ZoneAlertTypeAdapter(
    private val context: Context,
    private val listener: ZoneAlertListener,
    private val colorTheme: AppColorTheme
) : RecyclerView.Adapter<ZoneAlertOptionViewHolder>() {
    private val items = mutableListOf<ZoneAlertOptionsPresentation>()

    fun clear() = items.clear()

    fun addAll(newItems: List<ZoneAlertOptionsPresentation>) = items.addAll(newItems)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ZoneAlertOptionViewHolder, position: Int) {
        holder.setInfo(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneAlertOptionViewHolder =
        ZoneAlertOptionViewHolder(context, BaseOptionLayoutBinding.inflate(LayoutInflater.from(context)), listener, colorTheme)
}
