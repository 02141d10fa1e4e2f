package unnamed

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Keeps a TransientBar above its anchor view: on each layout of the anchor's tree the bar is
 * anchored to it, while the anchor is attached. detach stops following it.
 */
class AnchorListener(private val bar: TransientBar, anchor: View) :
    ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    private val anchorRef = WeakReference(anchor)

    override fun onGlobalLayout() {
        val anchor = anchorRef.get() ?: return
        if (bar.anchorView !== anchor) bar.setAnchorView(anchor)
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun detach() {
        anchorRef.get()?.let {
            it.removeOnAttachStateChangeListener(this)
            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        anchorRef.clear()
    }
}
