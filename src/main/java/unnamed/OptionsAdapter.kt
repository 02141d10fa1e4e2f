/*
 * RecyclerView adapter that keeps option presentations in a list and binds each to an
 * OptionsClickHolder, all with the same click listener. Items are only appended or cleared, and
 * each change is reported unless addAll is told not to.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.BaseOptionLayoutBinding
import io.cynolin.android.app.model.AIOOptionsPresentation
import io.cynolin.android.app.model.BaseOptionsPresentation

internal class OptionsAdapter(
    private val context: Context,
    private val listener: PresentationClickListener
) : RecyclerView.Adapter<OptionsClickHolder>() {
    private val items = mutableListOf<BaseOptionsPresentation>()

    fun add(item: AIOOptionsPresentation) {
        // This is read before the add, so it is the new item's index: with 3 items, the insert is
        // reported at position 3.
        val insertPosition = items.size
        items.add(item)
        notifyItemInserted(insertPosition)
    }

    fun addAll(newItems: List<BaseOptionsPresentation>, notify: Boolean = true) {
        items.addAll(newItems)
        // When notify is false, the caller must report the change itself.
        if (notify) notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    val all: List<BaseOptionsPresentation>
        get() = items.toList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionsClickHolder, position: Int) {
        holder.setItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsClickHolder {
        return OptionsClickHolder(
            context,
            BaseOptionLayoutBinding.inflate(LayoutInflater.from(context)),
            listener
        )
    }

}
