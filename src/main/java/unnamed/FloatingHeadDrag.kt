package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.databinding.DsheadserviceviewBinding
import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity
import io.cynolin.android.app.usecases.ConfigUseCase

/**
 * The floating head: an overlay bubble shown while the app is in the background, when the user
 * enables it and the app may draw over other apps. It keeps the drag state its touch listener
 * reads; a tap hides it and opens the app on its alerts (ClickHandler case 5), a long press opens the
 * SOS confirmation with source "floating".
 */
class FloatingHeadDrag(@JvmField val context: Context, private val configUseCase: ConfigUseCase) : FloatingHeadService {
    @JvmField var startX = 0
    @JvmField var startY = 0
    @JvmField var touchStartX = 0f
    @JvmField var touchStartY = 0f
    @JvmField var dragging = false
    @JvmField var longPressed = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val longPressRunnable = Runnable {
        longPressed = true
        openActivity(SOSConfirmationActivity::class.java).putExtra("source", "floating")
            .also { context.startActivity(it) }
    }
    @JvmField val preferences: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("ds_floating_head_prefs", Context.MODE_PRIVATE) }
    private val windowManager by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private var headView: View? = null

    override fun start() {
        if (headView != null || !configUseCase.getConfig().dsHeadEnabled || !Settings.canDrawOverlays(context)) return
        val size = headSize()
        val params = WindowManager.LayoutParams(
            size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        params.x = preferences.value.getInt("floatingHeadX", CynoLin.headXPos)
        params.y = preferences.value.getInt("floatingHeadY", CynoLin.headYPos)
        val view = DsheadserviceviewBinding.inflate(LayoutInflater.from(context)).root
        view.alpha = 0.7f
        view.setOnClickListener(ClickHandler(this, 5))
        view.setOnTouchListener(
            FloatingHeadTouchListener(view, params, this, ViewConfiguration.get(context).scaledTouchSlop, windowManager)
        )
        windowManager.addView(view, params)
        headView = view
        CynoLin.isDSHeadVisible = true
    }

    override fun stop() {
        val view = headView ?: return
        handler.removeCallbacks(longPressRunnable)
        windowManager.removeView(view)
        headView = null
        CynoLin.isDSHeadVisible = false
    }

    private fun openActivity(activity: Class<*>): Intent =
        Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

    companion object {
        /** The head's side in pixels: 64 dp. */
        @JvmStatic
        fun headSize(): Int = (64 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
