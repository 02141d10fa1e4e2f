/*
 * Edits the user's profile. The view starts hidden behind a shimmer while ProfileFragmentLoader
 * runs on IO. applyProfile stores the loaded profile, updates the binding on Main and runs
 * LoadProfileAvatarJob on IO. Text watchers and the image-pick result feed hasUnsavedChanges,
 * which decides whether the save button shows. saveProfile validates the form, disables it and
 * commits on IO, while the Koin scope opened at construction supplies the repository and is closed
 * in onDestroy.
 */
package io.cynolin.android.app.presentation.account.profileFragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.AvatarDownloadedEvent
import io.cynolin.android.app.bus.events.ProfileUpdatedEvent
import io.cynolin.android.app.databinding.ProfileFragmentLayoutBinding
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import unnamed.ProfileBindingUpdater
import unnamed.ProfileClickListener
import unnamed.ProfileFragmentLoader
import unnamed.ProfileInteractor
import unnamed.ProfileTextWatcher
import unnamed.commitProfile

class ProfileFragment : BaseFragment() {

	internal lateinit var binding : ProfileFragmentLayoutBinding

	/**
	 * Set once the user picks an image; any non-null value counts as an unsaved change.
	 */
	internal var selectedAvatar : Bitmap? = null
	/**
	 * Last applied profile; while it is null, hasUnsavedChanges reports false.
	 */
	private var profile : Profile? = null

	/**
	 * A fixed scope id makes getOrCreateScope return the already open scope if there is one.
	 */
	private val presenter: Scope = KoinJavaComponent.getKoin().getOrCreateScope("ProfileFragmentPresenter", named("ProfileFragmentPresenter"))
	/**
	 * Resolved eagerly, when the fragment is constructed.
	 */
	internal val profileRepository: ProfileInteractor = presenter.get(ProfileInteractor::class, null, null)

	override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only request code 1 finishing with RESULT_OK is handled; everything else goes to super
		// alone.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			val selectedImage = data?.data
			if (selectedImage != null) {
				requireActivity().grantUriPermission("io.cynolin.android.app", selectedImage, Intent.FLAG_GRANT_READ_URI_PERMISSION)
				try {
					// The whole image is read into memory because the same bytes are decoded and
					// also passed to Utils.sanitizeBitmap; a null stream skips the block.
					requireActivity().contentResolver.openInputStream(selectedImage)?.use { inputStream ->
						val bytes = inputStream.readBytes()
						val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
						// decodeByteArray returns null for undecodable data, and then nothing on
						// screen changes.
						if (bitmap != null) {
							val scaled = Utils.sanitizeBitmap(bitmap, bytes)
							binding.profileAvatar.setImageBitmap(scaled)
							selectedAvatar = scaled
							// Recomputed here because picking an image does not pass through the
							// text watcher.
							binding.save.visibility = if (hasUnsavedChanges()) View.VISIBLE else View.GONE
						}
					}
				} catch (e: Exception) {
					// Any read or decode failure is only printed, and the form keeps its previous
					// state.
					e.printStackTrace()
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The view is not attached to the container here, because the fragment manager adds it.
		binding = ProfileFragmentLayoutBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.close()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	override fun onNewMessage(event: BaseEvent) {
		super.onNewMessage(event)
		if (event is AvatarDownloadedEvent) {
			// lifecycleScope runs on Main, and renderAvatar switches to IO itself.
			lifecycleScope.launch {
				renderAvatar()
			}
		}
		if (event is ProfileUpdatedEvent) {
			// The profile is reloaded first, so the avatar is rendered after the new data is
			// applied.
			lifecycleScope.launch(Dispatchers.IO) {
				refreshProfile()
				renderAvatar()
			}
		}
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Запускаем шиммер
		binding.shimmerViewContainer.startShimmer()
		binding.shimmerViewContainer.visibility = View.VISIBLE
		// Скрываем контент до загрузки
		binding.profileContent.visibility = View.GONE
		// инициализируем кнопки
		binding.passwordChange.setOnClickListener(ProfileClickListener(this, 0))
		// The four buttons share ProfileClickListener and differ only in the index, 0 to 3, passed
		// with the fragment.
		binding.logoff.setOnClickListener(ProfileClickListener(this, 1))
		binding.backBtn.setOnClickListener(ProfileClickListener(this, 2))
		binding.save.setOnClickListener(ProfileClickListener(this, 3))

		// Отслеживаем изменения в полях
		val textWatcher = ProfileTextWatcher(this)
		// A single watcher instance serves all four fields.
		binding.fullName.addTextChangedListener(textWatcher)
		binding.phone.addTextChangedListener(textWatcher)
		binding.email.addTextChangedListener(textWatcher)

		// Поле идентификатора тоже
		binding.identifier.addTextChangedListener(textWatcher)

		// The initial load runs off the main thread while the shimmer is showing.
		lifecycleScope.launch(Dispatchers.IO) {
			ProfileFragmentLoader(this@ProfileFragment).load()
		}
	}

	private suspend fun refreshProfile()
	{
		// A null result leaves the stored profile and the form untouched.
		val profile = profileRepository.getProfile()
		if (profile != null)
		{
			applyProfile(profile)
		}
	}

	private suspend fun renderAvatar()
	{
		// LoadProfileAvatarJob always runs on IO, whatever the caller's dispatcher.
		withContext(Dispatchers.IO) {
			LoadProfileAvatarJob(this@ProfileFragment)
		}
	}

	internal fun updateSaveButtonVisibility() {
		binding.save.visibility = if (hasUnsavedChanges()) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	fun hasUnsavedChanges() : Boolean {
		val profile = profile ?: return false

		val currentFullName = binding.fullName.text.toString()
		val currentPhone = binding.phone.text.toString()
		val currentIdentifier = binding.identifier.text.toString()
		val currentEmail = binding.email.text.toString()

		// Example: with the stored fullname "Ann" and field text "Ann", that field matches, but a
		// non-null selectedAvatar alone makes the result true; a null profile field never equals
		// its text, even empty text.
		return currentFullName != profile.fullname ||
				currentPhone != profile.phone ||
				currentIdentifier != profile.identifier ||
				currentEmail != profile.email ||
				selectedAvatar != null
	}

	/**
	 * Callable from any dispatcher: the field is set on the caller's thread, the binding is
	 * updated on Main, and the avatar job then runs on IO.
	 */
	suspend fun applyProfile(profile: Profile)
	{
		// Stored before the binding update, so change checks made during it compare against this
		// profile.
		this.profile = profile
		withContext(Dispatchers.Main)
		{
			ProfileBindingUpdater(this@ProfileFragment, profile).update()
		}

		withContext(Dispatchers.IO)
		{
			LoadProfileAvatarJob(this@ProfileFragment)
		}
	}

	fun saveProfile()
	{
		// Валидация данных перед сохранением
		if (binding.email.text.isNullOrBlank() || binding.fullName.text.isNullOrBlank()) {
			// A blank email or full name stops the save with an alert, and the form stays enabled.
			DSAlert.alert(
				requireActivity() as AppCompatActivity,
				null,
				getString(2132017921)
			)
			return
		}

		// Disabled before the commit starts, so the fields cannot change while it runs.
		setFormEnabled(false)

		lifecycleScope.launch(Dispatchers.IO)
		{
			commitProfile()
		}
	}

	fun setFormEnabled(enabled: Boolean) {
		// Проверяем инициализацию binding
		if (!this::binding.isInitialized) return

		binding.fullName.isEnabled = enabled
		binding.phone.isEnabled = enabled
		binding.identifier.isEnabled = enabled
		binding.email.isEnabled = enabled
		binding.profileAvatar.isEnabled = enabled
		binding.backBtn.isEnabled = enabled
		binding.passwordChange.isEnabled = enabled
		binding.logoff.isEnabled = enabled
		binding.save.isEnabled = enabled

		// Content is dimmed to 60% opacity while the form is disabled.
		binding.profileContent.alpha = if (enabled) 1f else 0.6f

		// The save-button shimmer runs only while the form is disabled.
		if (enabled) {
			binding.saveButtonShimmer.stopShimmer()
			binding.saveButtonShimmer.visibility = View.GONE
		} else {
			binding.saveButtonShimmer.visibility = View.VISIBLE
			binding.saveButtonShimmer.startShimmer()
		}
	}
}
