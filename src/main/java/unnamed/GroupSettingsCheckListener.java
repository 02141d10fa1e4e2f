/*
 * Checked-change listener for group settings toggles. Every tag, and either checked state, makes
 * the fragment re-evaluate its save button through updateSaveButton.
 */
package unnamed;

import android.widget.CompoundButton;

import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;

public final class GroupSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int tag;
    public final GroupSettingsFragment fragment;

    public GroupSettingsCheckListener(GroupSettingsFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked value is not passed on, so the fragment gets only the notification.
        switch (this.tag) {
            case 0:
                this.fragment.updateSaveButton();
                return;
            case 1:
                this.fragment.updateSaveButton();
                return;
            default:
                this.fragment.updateSaveButton();
                return;
        }
    }
}
