package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The bar MessageSnackbar builds around a snackbar content layout. When it shows and for how long
 * is decided by SnackbarQueue, one bar at a time; the library shows and hides it.
 */
class TransientBar(
    context: Context,
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback,
) : BaseTransientBottomBar<TransientBar>(context, parent, content, contentViewCallback), ClickTrackerHolder {

    var hasAction = false
    var anchorListener: AnchorListener? = null
    val contentView: ViewGroup get() = view as ViewGroup
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /** What the queue calls to show the bar and to take it away. */
    val managerCallback = object : SnackbarQueue.Callback {
        override fun show() = showBar()

        override fun dismiss(event: Int) = dismissBar(event)
    }

    init {
        // The queue times the bar out, so the library keeps it until it is dismissed.
        duration = LENGTH_INDEFINITE
        addCallback(object : BaseCallback<TransientBar>() {
            override fun onShown(transientBottomBar: TransientBar) {
                SnackbarQueue.getInstance().onShown(managerCallback)
            }

            override fun onDismissed(transientBottomBar: TransientBar, event: Int) {
                anchorListener?.detach()
                SnackbarQueue.getInstance().onDismissed(managerCallback)
            }
        })
    }

    private fun showBar() = super.show()

    private fun dismissBar(event: Int) = dispatchDismiss(event)

    override fun track(event: Int) = dismissBar(event)

    companion object {
        /** The theme attributes that tell whether the Material snackbar layout can be used. */
        @JvmField
        val SNACKBAR_STYLE_ATTRS = intArrayOf(R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle)
    }
}
