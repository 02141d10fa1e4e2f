package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.ItemToolMenuOptionBinding
import io.cynolin.android.app.model.AIOOptionsPresentation

/**
 * The AIO home's option rows; a tap hands the row's option to the listener.
 */
class OptionsAdapter2(
    private val listener: OnOptionClickListener
) : RecyclerView.Adapter<OptionsPresenter>() {
    private val items = mutableListOf<AIOOptionsPresentation>()

    fun addAll(newItems: List<AIOOptionsPresentation>, notify: Boolean = true) {
        items.addAll(newItems)
        // With notify false the RecyclerView stays stale until the caller notifies it.
        if (notify) notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getAll(): List<AIOOptionsPresentation> = items.toList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionsPresenter, position: Int) {
        holder.setItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsPresenter =
        OptionsPresenter(ItemToolMenuOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
}
