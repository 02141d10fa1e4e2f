package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;

/**
 * Watches the name and description fields of the group settings screen: any edit re-checks
 * whether the save button shows.
 */
public final class GroupSettingsTextWatcher implements TextWatcher {
    public final GroupSettingsFragment fragment;

    public GroupSettingsTextWatcher(GroupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSaveButton();
    }
}
