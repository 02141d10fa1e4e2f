package io.cynolin.android.app.presentation.loginOrRegisterActivity

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The login screen's background video. It fills the whole view whatever the video's aspect
 * ratio, where a plain VideoView would letterbox it.
 */
class ScalableVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
    }
}
