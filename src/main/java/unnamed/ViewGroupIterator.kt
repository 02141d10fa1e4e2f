/*
 * Iterates a ViewGroup's children by index; remove deletes the last returned child and steps back
 * so the following child is not skipped.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal class ViewGroupIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        viewGroup.removeViewAt(--index)
    }
}
