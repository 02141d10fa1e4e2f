/*
 * Builds a Material-style bar showing spannableString inside the given activity and hands it to
 * the shared SnackbarQueue, which decides when it appears. Callers may call setAction and assign
 * anchorView before show(), which reads them once through isInitialized checks. show finds a host
 * ViewGroup and inflates a content layout chosen from the theme. It then fills in the message,
 * action and anchor, derives a display duration, and registers the bar's managerCallback with the
 * queue while holding queue.lock.
 */
package io.cynolin.android.app.presentation.messageSnackbar

import android.app.Activity
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.SnackbarContentLayout
import unnamed.AccessibilityUtils
import unnamed.AnchorListener
import unnamed.ClickDispatcher
import unnamed.KeyTypeFactory
import unnamed.SnackbarQueue
import unnamed.TransientBar
import unnamed.WeakRefHolder

class MessageSnackbar(
    val activity: Activity,
    val spannableString: SpannableStringBuilder,
) {
    /**
     * Set through setAction; show leaves the action button alone unless both this and
     * onClickListener have been assigned.
     */
    lateinit var action: String
    lateinit var onClickListener: View.OnClickListener

    /**
     * The view to anchor the snackbar to.
     */
    lateinit var anchorView: View


    fun setAction(action: String, onClickListener: View.OnClickListener) {
        this.action = action
        this.onClickListener = onClickListener
    }

    fun show() {
        val target = findSuitableParent()
        if (target == null) {
            // With no host, the message goes to KeyTypeFactory.throwIllegalArgument and nothing is
            // inflated or queued.
            KeyTypeFactory.throwIllegalArgument(
                "No suitable parent found from the given view. Please provide a valid view."
            )
        } else {
            val context = target.context
            val inflater = LayoutInflater.from(context)
            var contentViewCallback: SnackbarContentLayout

            val array = context.obtainStyledAttributes(TransientBar.SNACKBAR_STYLE_ATTRS)
            val backgroundId = array.getResourceId(0, -1)
            val actionTextColorId = array.getResourceId(1, -1)
            // getResourceId returns -1 when the theme leaves either of the first two style
            // attributes unset; missing either one picks the design layout, and having both picks
            // the mtrl layout.
            if (backgroundId == -1 || actionTextColorId == -1) {
                contentViewCallback = inflater.inflate(R.layout.design_layout_snackbar_include, target, false) as SnackbarContentLayout
            } else {
                contentViewCallback = inflater.inflate(R.layout.mtrl_layout_snackbar_include, target, false) as SnackbarContentLayout
            }

            // Both values are read before recycling, since a recycled TypedArray can't be read.
            array.recycle()
            val snackbar = TransientBar(context, target, contentViewCallback, contentViewCallback)
            val message = (snackbar.contentView.getChildAt(0) as SnackbarContentLayout)
                .messageView

            message.text = spannableString

            if (this::action.isInitialized && this::onClickListener.isInitialized) {
                val text = action
                val listener = onClickListener
                val button = (snackbar.contentView.getChildAt(0) as SnackbarContentLayout)
                    .actionView
                // An empty action string hides the button, clears its listener and sets hasAction
                // to false, which changes the duration chosen below.
                if (TextUtils.isEmpty(text)) {
                    button.visibility = View.GONE
                    button.setOnClickListener(null)
                    snackbar.hasAction = false
                } else {
                    snackbar.hasAction = true
                    button.visibility = View.VISIBLE
                    button.text = text
                    button.setOnClickListener(ClickDispatcher(24,snackbar, listener))
                }
            }

            if (this::anchorView.isInitialized) {
                val anchor = anchorView
                val eventListener: AnchorListener? = snackbar.anchorListener
                if (eventListener != null) {
                    eventListener.detach()
                }
                val anchorListener = AnchorListener(snackbar, anchor)

                // The layout listener is added only while the anchor is attached, but the
                // attach-state listener is added in both cases.
                if (anchor.isAttachedToWindow) {
                    anchor.viewTreeObserver.addOnGlobalLayoutListener(anchorListener)
                }
                anchor.addOnAttachStateChangeListener(anchorListener)
                snackbar.anchorListener = anchorListener
            }

            // Work out the display duration, honouring accessibility timeouts.
            val queue = SnackbarQueue.getInstance()
            val accessibilityManager = snackbar.accessibilityManager
            val hasAction = snackbar.hasAction
            // On API 29 and above, AccessibilityUtils gets the text and icon flags, plus the
            // controls flag when there is an action. Below 29, a bar with an action stays up
            // indefinitely while touch exploration is on; otherwise it uses LENGTH_LONG.
            val duration = if (Build.VERSION.SDK_INT >= 29) {
                AccessibilityUtils.getRecommendedTimeout(accessibilityManager, (if (hasAction) AccessibilityManager.FLAG_CONTENT_CONTROLS else 0) or AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT)
            } else if (hasAction && accessibilityManager.isTouchExplorationEnabled) {
                BaseTransientBottomBar.LENGTH_INDEFINITE
            } else {
                BaseTransientBottomBar.LENGTH_LONG
            }

            // Enqueue the snackbar, or refresh its timeout if it is already showing.
            val callback = snackbar.managerCallback
            synchronized(queue.lock) {
                // A bar not yet on screen becomes the next record; a next record that already
                // holds this callback only has its duration updated. If a current record exists
                // and cancelRecord succeeds with DISMISS_EVENT_CONSECUTIVE, show returns here;
                // otherwise the current slot is cleared and showNextRecord runs at once.
                if (!queue.isCurrent(callback)) {
                    val next = queue.nextRecord
                    if (next != null && next.callback.get() === callback) {
                        (queue.nextRecord as WeakRefHolder).duration = duration
                    } else {
                        queue.nextRecord = WeakRefHolder(duration, callback)
                    }
                    val current = queue.currentRecord
                    if (current != null && queue.cancelRecord(current, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                        return
                    }
                    queue.currentRecord = null
                    queue.showNextRecord()
                    return
                }
                // Already on screen: the new duration is stored and messages tagged with this
                // record are removed before rescheduling, so the old deadline no longer applies.
                val current = queue.currentRecord as WeakRefHolder
                current.duration = duration
                queue.handler.removeCallbacksAndMessages(current)
                queue.scheduleTimeout(queue.currentRecord as WeakRefHolder)
            }
        }
    }

    /**
     * Walks up from the view with id android.R.id.content. It returns a CoordinatorLayout, or a
     * FrameLayout with the content id, as soon as it meets one. Other FrameLayouts are remembered,
     * and the last one is returned once the walk leaves the hierarchy. A content view that is a
     * FrameLayout returns on the first pass, and a null lookup returns null.
     */
    private fun findSuitableParent(): ViewGroup? {
        var view: View? = activity.window.decorView.findViewById(android.R.id.content)
        var suitableView: ViewGroup? = null
        do {
            if (view is CoordinatorLayout) {
                return view
            }
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    return view
                }
                suitableView = view
            }
            if (view != null) {
                val nextView = view.parent

                view = if (nextView is View) {
                    nextView
                } else {
                    null
                }
            }
        } while (view != null)
        return suitableView
    }
}
