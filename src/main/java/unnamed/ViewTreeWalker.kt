package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Yields this view followed by every view below it in the hierarchy.
 */
val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        // Only a ViewGroup has descendants; any other view yields just itself.
        if (this@allViews is ViewGroup) {
            val iter = ViewTreeIterator(ViewGroupIterator(this@allViews))
            if (iter.hasNext()) yieldAll(iter)
        }
    }
