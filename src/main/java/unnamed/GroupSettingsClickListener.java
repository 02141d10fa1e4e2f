/*
 * One click listener for several controls of the group settings screen, with the action chosen by
 * type: 0 posts a navigation event, 1 launches the fragment's render, 2 reads the form and saves
 * the group properties, and 3 or any other value opens an image picker. The coroutines run in the
 * fragment's lifecycle scope, so a render or save still in flight is cancelled when that lifecycle
 * is destroyed.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import io.cynolin.android.app.bus.events.NavigateFromGroupSettingsToNetworkEvent;
import io.cynolin.android.app.bus.events.NavigateFromGroupSettingsToNetworkViewerEvent;
import io.cynolin.android.app.databinding.ActivityDsgroupSettingsBinding;
import io.cynolin.android.app.model.dto.GroupPropsChangeDTO;
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class GroupSettingsClickListener implements View.OnClickListener {

    public final GroupSettingsFragment fragment;

    public final int type;

    public GroupSettingsClickListener(GroupSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GroupSettingsFragment fragment = this.fragment;
                // fromMap decides which of the two navigation events goes to the event
                // bus.
                if (fragment.getFromMap()) {
                    fragment.getEventBus().post(new NavigateFromGroupSettingsToNetworkViewerEvent());
                } else {
                    fragment.getEventBus().post(new NavigateFromGroupSettingsToNetworkEvent());
                }
                break;
            }
            case 1:
                GroupSettingsFragment fragment2 = this.fragment;
                // An empty context leaves render on the lifecycle scope's own dispatcher, which is
                // the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> fragment2.render(continuation));
                break;
            case 2:
                GroupSettingsFragment fragment3 = fragment;

                ActivityDsgroupSettingsBinding binding = fragment3.binding;
                // getClass serves only as a null check: a null binding throws NullPointerException
                // before any view is read.
                binding.getClass();
                CharSequence text = binding.content.groupSettingsName.getText();

                // A null or empty name ignores the click, and nothing is saved.
                if (text != null && text.length() > 0) {
                    // Controls are disabled before the save is launched, so the form cannot be
                    // submitted again while the save runs.
                    fragment3.setControlsEnabled(false);

                    String id = fragment3.getGid();
                    // The group id is held as a string and parsed here; a non-numeric id makes
                    // Long.parseLong throw NumberFormatException.
                    Long parsedId = id != null ? Long.parseLong(id) : null;
                    parsedId.getClass();
                    long psid = parsedId.longValue();

                    ActivityDsgroupSettingsBinding binding2 = fragment3.binding;
                    binding2.getClass();
                    String name = String.valueOf(binding2.content.groupSettingsName.getText());

                    ActivityDsgroupSettingsBinding binding3 = fragment3.binding;
                    binding3.getClass();
                    boolean isChat = binding3.content.chatSwitch.isChecked();

                    ActivityDsgroupSettingsBinding binding4 = fragment3.binding;
                    binding4.getClass();
                    boolean isPtt = binding4.content.pttSwitch.isChecked();

                    ActivityDsgroupSettingsBinding binding5 = fragment3.binding;
                    binding5.getClass();
                    // The switch marks a group public, so the group is closed exactly when the
                    // switch is unchecked.
                    boolean isClosed = !binding5.content.publicSwitch.isChecked();

                    ActivityDsgroupSettingsBinding binding6 = fragment3.binding;
                    binding6.getClass();
                    String description = String.valueOf(binding6.content.groupSettingsDescription.getText());

                    // Every field is read on the main thread before launch; only the save itself
                    // runs on the IO dispatcher.
                    GroupPropsChangeDTO groupProps = new GroupPropsChangeDTO(psid, name, isChat, isPtt, isClosed, description);

                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment3), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> SaveGroupPropsCoroutineKt.saveGroupProps(fragment3, groupProps, continuation));
                }

                break;
            case 3:
                // ACTION_PICK over external image media, limited to image MIME types and wrapped
                // in a chooser with an empty title.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                fragment.imagePickerLauncher.launch(Intent.createChooser(intent, ""));
                break;
            default:
                // Opens the same picker as type 3.
                Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.setType("image/*");
                fragment.imagePickerLauncher.launch(Intent.createChooser(intent2, ""));
                break;
        }
    }
}
