package io.cynolin.android.app.commons

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import io.cynolin.android.app.model.BaseOptionsPresentation
import io.cynolin.android.app.usecases.AvatarUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The binding adapters that the data-binding classes call from executeBindings: avatars by hash,
 * alert and option icons, and the colours of the avatar ring and badges.
 */
object CommonBindAdapters : KoinComponent {

    private val avatarUseCase: AvatarUseCase by inject()

    /** A member's avatar by its hash; an empty or missing hash shows the default picture. */
    @JvmStatic
    fun loadImage(view: ImageView, avatarHash: String?) {
        avatarUseCase.loadAvatarAsync(avatarHash ?: "", view)
    }

    /** A group's avatar by its hash; an empty or missing hash shows the default picture. */
    @JvmStatic
    fun loadGroupImage(view: ImageView, avatarHash: String?) {
        avatarUseCase.loadGroupAvatarAsync(avatarHash ?: "", view)
    }

    @JvmStatic
    fun loadAlertIcon(view: ImageView, icon: Bitmap?) {
        view.setImageBitmap(icon)
    }

    @JvmStatic
    fun loadOptionIcon(view: ImageView, presentation: BaseOptionsPresentation?) {
        view.setImageBitmap(presentation?.optionIcon)
    }

    /** The avatar ring in the member's status colour ("#RRGGBB"); null removes it. */
    @JvmStatic
    fun setBorderColor(view: ShapeableImageView, color: String?) {
        view.strokeColor = color?.let { ColorStateList.valueOf(Color.parseColor(it)) }
    }

    /** Tints a badge's shape background with a "#RRGGBB" colour. */
    @JvmStatic
    fun setShapeColor(view: ImageView, color: String) {
        view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
    }
}
