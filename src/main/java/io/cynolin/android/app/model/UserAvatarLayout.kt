/*
 * Shows a user's avatar through data binding and clears its loading state when the view leaves the
 * window. bind sets the presentation and applies the bindings at once. release cancels the load
 * job kept in a view tag, clears the tags, shows the default profile image and, if asked, recycles
 * the old bitmap. AvatarUseCase is taken from Koin the first time it is used.
 */
package io.cynolin.android.app.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.UserAvatarLayoutBinding
import io.cynolin.android.app.usecases.AvatarUseCase
import kotlinx.coroutines.Job
import org.koin.java.KoinJavaComponent

class UserAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarUseCase: AvatarUseCase by lazy {
        KoinJavaComponent.getKoin().get<AvatarUseCase>()
    }

    private val binding =
        UserAvatarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(presenter: GroupPartnerPresentation) {
        binding.userPresentation = presenter
        binding.executePendingBindings()
    }

    override fun onDetachedFromWindow() {
        release(false)
        super.onDetachedFromWindow()
    }

    /**
     * On detach this is called with false, so the old bitmap is not recycled. The bitmap and both
     * tags are read first, because the reset below replaces them.
     */
    fun release(recycleBitmap: Boolean = false) {
        val userCur = binding.userAvatar.drawable as? BitmapDrawable
        val bitmapCur: Bitmap? = userCur?.bitmap
        val lastLoadHashCode: String? = binding.userAvatar.getTag(R.id.user_avatar_image_layout) as? String
        val loadJob: Job? = binding.userAvatar.getTag(R.id.user_avatar_image_job) as? Job
        loadJob?.cancel()
        binding.userAvatar.setTag(R.id.user_avatar_image_job, null)
        binding.userAvatar.setTag(R.id.user_avatar_image_layout, null)

        // If the default image fails to load, the view is left empty.
        try {
            binding.userAvatar.setImageBitmap(avatarUseCase.loadDefaultProfileImage())
        } catch (ignore: Exception) {
            binding.userAvatar.setImageDrawable(null)
        }

        binding.userPresentation = null
        binding.executePendingBindings()

        if (recycleBitmap && bitmapCur != null && bitmapCur.isRecycled.not()) {
            // If loading fails here, defaultBitmap is null, so any current bitmap counts as not
            // being the default one.
            val defaultBitmap: Bitmap? = try {
                avatarUseCase.loadDefaultProfileImage()
            } catch (ignore: Exception) {
                null
            }
            // The shared default image must never be recycled
            if (bitmapCur != defaultBitmap) {
                if (!lastLoadHashCode.isNullOrEmpty()) {
                    avatarUseCase.clearCacheForHash(lastLoadHashCode)
                }
                try {
                    bitmapCur.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
