/*
 * Shows the account landing screen: the user's name, the avatar or a bundled placeholder, either a
 * premium badge or a get-premium button, and six navigation buttons. The view first shows the
 * placeholder in onViewCreated. Each onResume then reads the stored profile on the IO dispatcher
 * and passes it to AccountLandingLoader. While the fragment is started it is registered on
 * EventBus, so a ProfileUpdatedEvent re-reads the profile and redraws it through updateUI on the
 * main thread.
 */
package io.cynolin.android.app.presentation.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.databinding.AccountLandingFragmentLayoutBinding
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ProfileUseCase

import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent

import unnamed.AccountLandingClickListener
import unnamed.AccountLandingLoader

class AccountLandingFragment: Fragment() {
    lateinit var binding: AccountLandingFragmentLayoutBinding
    /**
     * Both use cases are resolved from Koin when the fragment object is constructed, so Koin must
     * already be started by then.
     */
    internal val profileUseCase: ProfileUseCase = KoinJavaComponent.getKoin().get()
    private val avatarUseCase: AvatarUseCase = KoinJavaComponent.getKoin().get()

    /**
     * Must run on the main thread, and only after onCreateView has set binding; it makes the photo
     * and basic-data views visible whatever their earlier state.
     */
    internal fun updateUI(profile: Profile) {
        binding.fullname.text = profile.fullname
        binding.imgProfile.visibility = View.VISIBLE
        binding.basicData.visibility = View.VISIBLE
        // A non-blank avatarHash is handed to avatarUseCase to fill imgProfile; an empty or
        // whitespace-only hash falls back to the placeholder.
        if (!profile.avatarHash.isBlank()) {
            avatarUseCase.loadAvatarAsync(profile.avatarHash, binding.imgProfile)
        } else {
            binding.imgProfile.setImageBitmap(loadPlaceholderBitmap())
        }
        // Only the value 1 counts as sponsor: 1 shows the badge and hides get-premium, while any
        // other value, such as 0 or 2, does the reverse.
        if (profile.sponsor == 1) {
            binding.premiumBadge.visibility = View.VISIBLE
            binding.getPremium.visibility = View.GONE
        } else {
            binding.premiumBadge.visibility = View.GONE
            binding.getPremium.visibility = View.VISIBLE
        }
    }

    /**
     * Decodes photo.png from the app assets, and use closes the stream even if decoding throws. It
     * returns null when the asset cannot be opened, and decodeStream also returns null for data it
     * cannot decode, so callers may pass null to setImageBitmap.
     */
    private fun loadPlaceholderBitmap(): Bitmap? {
        try {
            val stream: InputStream = requireActivity().assets.open("photo.png")
            return stream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AccountLandingFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * EventBus calls this on the main thread, so the profile read is moved to IO. A null profile
     * ends the coroutine without touching the UI, and updateUI is switched back to Main;
     * lifecycleScope cancels the work if the fragment is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdated(e: ProfileUpdatedEvent) {
        lifecycleScope.launch(Dispatchers.IO) {
            val profile = profileUseCase.getProfileAsync() ?: return@launch
            withContext(Dispatchers.Main) {
                updateUI(profile)
            }
        }
    }

    /**
     * Runs on every resume, so the stored profile is re-read each time the screen returns rather
     * than once per view.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            val profile = profileUseCase.getProfileAsync()
            // A blank name is taken as "no usable local profile", so it is fetched and saved
            // and shown again.
            AccountLandingLoader(this@AccountLandingFragment, profile?.fullname.isNullOrBlank()).load()
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a second registration, which EventBus rejects with an exception;
        // together with onStop it limits event delivery to while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

   override fun onStop() {
       super.onStop()
       EventBus.getDefault().unregister(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument tells the shared listener class which button fired, 0 through 5 in
        // the order below.
        binding.closeActivity.setOnClickListener(AccountLandingClickListener(this, 0))
        binding.imgProfile.setOnClickListener(AccountLandingClickListener(this, 1))
        binding.editMyProfile.setOnClickListener(AccountLandingClickListener(this, 2))
        binding.editSettings.setOnClickListener(AccountLandingClickListener(this, 3))
        binding.myRecordings.setOnClickListener(AccountLandingClickListener(this, 4))
        binding.editMyVehicles.setOnClickListener(AccountLandingClickListener(this, 5))

        // With the restriction flag set, the recordings entry is hidden, but its click listener
        // stays attached.
        if (CynoLin.isRestrictionEnabled) {
            binding.myRecordings.visibility = View.GONE
        }

        //initialy UI is empty
        binding.imgProfile.setImageBitmap(loadPlaceholderBitmap())
        // Until a profile arrives, the photo shows the placeholder and the loading view stays
        // hidden.
        binding.imgProfile.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
    }
}
