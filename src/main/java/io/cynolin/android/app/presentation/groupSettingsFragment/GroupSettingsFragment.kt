/*
 * Shows and edits one group's settings for the group named by the gid argument. onViewCreated
 * starts a loading shimmer and attaches listener objects to the views. onResume loads the group
 * off the main thread through render, which fills the fields, swaps the shimmer for the controls
 * and keeps the loaded Group as the baseline. updateSaveButton compares the current field values
 * against that baseline so the save button appears only when something differs, and
 * setControlsEnabled locks the form while work runs. GroupAvatarUpdater uploads a new bitmap
 * through the repository, then refreshes the groups and re-renders so the new avatar hash is
 * picked up.
 */
package io.cynolin.android.app.presentation.groupSettingsFragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsgroupSettingsBinding
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import unnamed.DelegatingCallback
import unnamed.GroupRepository2
import unnamed.GroupSettingsCheckListener
import unnamed.GroupSettingsClickListener
import unnamed.GroupSettingsTextWatcher

class GroupSettingsFragment : BaseFragment() {

    /**
     * Read lazily from the arguments; it throws if "gid" is missing, so the fragment must always
     * be created with a group id.
     */
    val gid: String by lazy { requireArguments().getString("gid")!! }
    val fromMap by lazy { requireArguments().getBoolean("fromMap") }

    /**
     * Registered as a field initializer, so it exists before the fragment reaches STARTED, which
     * registerForActivityResult requires.
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DelegatingCallback(this, 20) as ActivityResultCallback<ActivityResult>)

    /**
     * Publicly reachable so the listener objects and GroupAvatarUpdater can use the views. It is
     * null before onCreateView and after onDestroyView, so code running after a suspension has to
     * check it.
     */
    @JvmField
    var binding: ActivityDsgroupSettingsBinding? = null

    /**
     * Dependencies are resolved from Koin once, when the fragment instance is constructed.
     */
    internal val repository: GroupRepository2 = KoinJavaComponent.get(GroupRepository2::class.java)
    private val loadGroupsUseCase: LoadGroupsUseCase = KoinJavaComponent.get(LoadGroupsUseCase::class.java)
    internal val avatarUseCase: AvatarUseCase = KoinJavaComponent.get(AvatarUseCase::class.java)

    /**
     * The last loaded group. It is the baseline for change detection and the source of the
     * previous avatar hash, and it stays null until the first render completes.
     */
    internal var group: Group? = null

    // 1. Infla o menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the menu with the host Activity's inflater, which shadows the parameter of the
        // same name.
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.av_group_edit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDsgroupSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inicia shimmer imediatamente para feedback visual rápido
        binding!!.content.groupSettingsShimmer.visibility = VISIBLE
        binding!!.content.groupSettingsShimmer.startShimmer()
        binding!!.content.groupSettingsControls.visibility = GONE

        binding!!.back.setOnClickListener(GroupSettingsClickListener(this, 0))
        binding!!.shareGroup.setOnClickListener(GroupSettingsClickListener(this, 1))
        binding!!.content.groupSettingsSave.setOnClickListener(GroupSettingsClickListener(this, 2))
        binding!!.content.groupAvatar.setOnClickListener(GroupSettingsClickListener(this, 3))
        binding!!.groupAvatarHeader.setOnClickListener(GroupSettingsClickListener(this, 4))

        val textWatcher = GroupSettingsTextWatcher(this)
        binding!!.content.groupSettingsName.addTextChangedListener(textWatcher)
        binding!!.content.groupSettingsDescription.addTextChangedListener(textWatcher)

        binding!!.content.publicSwitch.setOnCheckedChangeListener(GroupSettingsCheckListener(this, 1))
        binding!!.content.chatSwitch.setOnCheckedChangeListener(GroupSettingsCheckListener(this, 2))
        binding!!.content.pttSwitch.setOnCheckedChangeListener(GroupSettingsCheckListener(this, 0))
    }

    // 2. Gerencia os cliques
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mnShareGroup -> {
                // Fetches the group info on the IO dispatcher and shares only if the view still
                // exists and the info is non-null. The shared text joins a success string, the
                // group info, a signature string and the gid, in that order.
                lifecycleScope.launch {
                    val groupInfo = withContext(Dispatchers.IO) {
                        loadGroupsUseCase.getGroupInfo(gid)
                    }

                    if(binding != null && groupInfo != null) {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "${getString(R.string.group_create_success)}$groupInfo${getString(R.string.signature)}$gid"
                            )
                            type = "text/plain"
                        }
                        startActivity(sendIntent)
                    }
                }
            }
        }

        // Returns the superclass result even when the share item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the form matches the stored group each time the fragment
        // returns to the foreground.
        lifecycleScope.launch {
            render()
        }
    }

    override fun onDestroyView() {
        // Clearing group means the next render sees the old avatar hash as null. Any non-null hash
        // then counts as changed, so the image is fetched again.
        binding = null
        group = null
        super.onDestroyView()
    }

    /**
     * Loads the group synchronously on IO, then writes its values into the views on Main. The
     * previous hash is read from this.group before it is overwritten, so the avatar is fetched
     * only when the hash changed. For example, old "a" and new "a" skips the fetch, while old null
     * and new "b" fetches.
     */
    suspend fun render() {
        val group = withContext(Dispatchers.IO) {
            loadGroupsUseCase.loadGroupSync(gid)
        }

        if(binding != null) {
            val newAvatarHash = group?.avatarHash
            val oldAvatarHash = this.group?.avatarHash
            this.group = group

            withContext(Dispatchers.Main) {
                binding!!.content.groupSettingsName.setText(group?.groupName)
                binding!!.content.groupSettingsDescription.setText(group?.groupDesc ?: "")
                // The public switch is the inverse of isPrivateGroup. A null group leaves all
                // three switches unchecked: !(null ?: true) gives false, and the other two default
                // to false.
                binding!!.content.publicSwitch.isChecked = !(group?.isPrivateGroup ?: true)
                binding!!.content.pttSwitch.isChecked = group?.isPTTEnabled ?: false
                binding!!.content.chatSwitch.isChecked = group?.isChatEnabled ?: false

                // Runs after the fields are filled, so the button reflects the new baseline.
                // Setting text and checked state can also fire the listeners attached in
                // onViewCreated.
                updateSaveButton()

                if (newAvatarHash != oldAvatarHash) {
                    // With no hash, or no image for it, both avatar views fall back to their
                    // placeholder drawables.
                    val avatar = group?.avatarHash?.let { avatarUseCase.getGroupImageAsync(it) }
                    if (avatar != null) {
                        binding!!.content.groupAvatar.setImageBitmap(avatar)
                        binding!!.groupAvatarHeader.setImageBitmap(avatar)
                    } else {
                        binding!!.content.groupAvatar.setImageResource(R.drawable.img_group_settings_avatar)
                        binding!!.groupAvatarHeader.setImageResource(R.drawable.img_group_settings_header)
                    }
                }

                binding!!.content.groupSettingsShimmer.stopShimmer()
                binding!!.content.groupSettingsShimmer.visibility = GONE
                binding!!.content.groupSettingsControls.visibility = VISIBLE
            }
        }
    }

    /**
     * Enables or disables every input and button together and dims the controls to 0.6 alpha while
     * disabled. It also runs the save-button shimmer as a busy indicator, and does nothing once
     * the view is gone.
     */
    fun setControlsEnabled(enabled: Boolean) {
        if (binding == null) return

        binding!!.content.groupSettingsName.isEnabled = enabled
        binding!!.content.groupSettingsDescription.isEnabled = enabled
        binding!!.content.publicSwitch.isEnabled = enabled
        binding!!.content.chatSwitch.isEnabled = enabled
        binding!!.content.pttSwitch.isEnabled = enabled
        binding!!.content.groupAvatar.isEnabled = enabled
        binding!!.groupAvatarHeader.isEnabled = enabled
        binding!!.back.isEnabled = enabled
        binding!!.shareGroup.isEnabled = enabled
        binding!!.content.groupSettingsSave.isEnabled = enabled

        val alpha = if (enabled) 1.0f else 0.6f
        binding!!.content.groupSettingsControls.alpha = alpha
        binding!!.groupAvatarHeader.alpha = alpha
        
        if (!enabled) {
            binding!!.content.saveButtonShimmer.visibility = VISIBLE
            binding!!.content.saveButtonShimmer.startShimmer()
        } else {
            binding!!.content.saveButtonShimmer.stopShimmer()
            binding!!.content.saveButtonShimmer.visibility = GONE
        }
    }

    fun updateSaveButton() {
        // group is cleared in onDestroyView, so this early return also protects the binding!!
        // below when no view exists.
        val group = group ?: return
        val binding = binding!!

        // A null groupDesc counts as empty text. For example, an empty description field against a
        // null groupDesc is unchanged, so only another difference shows the button.
        val isChanged = binding.content.groupSettingsName.text.toString() != group.groupName ||
                binding.content.groupSettingsDescription.text.toString() != (group.groupDesc ?: "") ||
                binding.content.publicSwitch.isChecked != !group.isPrivateGroup ||
                binding.content.pttSwitch.isChecked != group.isPTTEnabled ||
                binding.content.chatSwitch.isChecked != group.isChatEnabled

        binding.content.groupSettingsSave.visibility = if (isChanged) VISIBLE else GONE
    }

    /**
     * Uploads bitmap as the group photo using the outer fragment's repository and use cases.
     * bitmap must be non-null; a null value throws at the !! and ends in the error alert of the
     * catch branch.
     */
    inner class GroupAvatarUpdater(
        private val fragment: GroupSettingsFragment,
        private val bitmap: Bitmap?
    ) {
        suspend operator fun invoke() {
            if (fragment.binding == null) return
            try {
                // Dims the header to 0.5 alpha as progress feedback while the upload runs.
                fragment.binding!!.groupAvatarHeader.alpha = 0.5f

                val success = repository.updateGroupPhoto(fragment.gid, bitmap!!)
                if (success) {
                    // Clears the cached image for the old hash, so that hash no longer returns the
                    // replaced picture.
                    val oldHash = fragment.group?.avatarHash
                    if (oldHash != null) {
                        avatarUseCase.clearCacheForHash(oldHash)
                    }

                    // Atualiza localmente a imagem
                    fragment.binding!!.groupAvatarHeader.setImageBitmap(bitmap)

                    // Força atualização no repositório para pegar novo hash (mas atualiza a UI imediatamente)
                    loadGroupsUseCase.updateGroups()
                    // updateGroups runs first so render loads the new hash. Because render
                    // compares it with the still-old this.group hash, the new image is fetched and
                    // both avatar views are updated.
                    fragment.render()
                } else {
                    DSAlert.alert(
                        fragment.requireActivity() as AppCompatActivity,
                        "Erro",
                        "Não foi possível atualizar a foto."
                    )
                }

                // Restores full opacity after both success and the failure alert.
                fragment.binding!!.groupAvatarHeader.alpha = 1.0f
            } catch (e: Exception) {
                // Any exception is printed. The alert and alpha reset run only if the view still
                // exists, since the upload may outlive it.
                e.printStackTrace()
                if (fragment.binding != null) {
                    fragment.binding!!.groupAvatarHeader.alpha = 1.0f
                    DSAlert.alert(
                        fragment.requireActivity() as AppCompatActivity,
                        "Erro",
                        "Não foi possível atualizar a foto."
                    )
                }
            }
        }
    }

}
