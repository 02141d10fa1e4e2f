/*
 * Binds one group row of a RecyclerView list. setItem copies a GroupPresentation into the
 * data-binding layout, shows the trimmed name and footer, wires the click targets, tints the
 * status badge and restarts the chat-button animation when messages are unread. Each click target
 * gets a GroupItemClickListener built from this holder, the item and an index from 0 to 4 that
 * tells the targets apart. Selection mode hides both the chat button and the options button.
 * setItem runs again each time the holder is reused for another item.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.databinding.GroupListViewholderLayoutBinding;
import io.cynolin.android.app.model.GroupPresentation;
import io.cynolin.android.app.presentation.main.groupListFragment.listener.GroupListListeners;

import kotlin.text.StringsKt;

public final class GroupListViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final GroupListListeners listener;
    public final GroupListViewholderLayoutBinding binding;
    public final Context context;

    public final GroupListViewholderLayoutBinding getItemBinding() {
        return binding;
    }

    public final void setItem(GroupPresentation groupPresentation, boolean isInSelectionMode) {

        binding.setGroupPresentation(groupPresentation);

        // Trimming makes "  Team  " show as "Team"; a name made only of whitespace trims to blank
        // and hides the view.
        String groupName = StringsKt.trim((CharSequence) groupPresentation.getGroup().getGroupName()).toString();
        binding.groupName.setText(groupName);
        // The name is hidden whenever the trimmed name is blank.
        binding.groupName.setVisibility(!StringsKt.isBlank(groupName) ? View.VISIBLE : View.GONE);

        // When the footer check fails, lastMessage is cleared.
        if (!StringsKt.isBlank(groupPresentation.getFooterMessage())) {
            // The footer is trimmed only for display, because isBlank already ignores whitespace
            // in the check.
            binding.lastMessage.setText(StringsKt.trim((CharSequence) groupPresentation.getFooterMessage()).toString());
        } else {
            binding.lastMessage.setText("");
        }

        // Local groups get a chat handler (index 0) and a row handler (index 1). Other groups have
        // the chat handler removed and a row handler with index 2, so a reused holder keeps no
        // chat handler from its previous item.
        if (groupPresentation.isLocalGroup()) {
            binding.chatButton.setOnClickListener(new GroupItemClickListener(this, groupPresentation, 0));
            binding.getRoot().setOnClickListener(new GroupItemClickListener(this, groupPresentation, 1));
        } else {
            binding.chatButton.setOnClickListener(null);
            binding.getRoot().setOnClickListener(new GroupItemClickListener(this, groupPresentation, 2));
        }

        // The icon gets index 3 whatever kind of group this is.
        binding.groupIcon.setOnClickListener(new GroupItemClickListener(this, groupPresentation, 3));

        binding.isPrivate.setVisibility(groupPresentation.getGroup().isPrivateGroup() ? View.VISIBLE : View.GONE);

        binding.chatButton.setEnabled(groupPresentation.getChatButtonEnabled());

        // In selection mode the button is hidden even when chatButtonEnabled is true.
        binding.chatButton.setVisibility(groupPresentation.getChatButtonEnabled() && !isInSelectionMode ? View.VISIBLE : View.GONE);


        // Set onClickListener for groupOptions button
        binding.groupOptions.setOnClickListener(new GroupItemClickListener(this, groupPresentation, 4));

        String status = groupPresentation.getGroup().getStatus();

        // The switch on hashCode followed by equals picks the tint: "0" hashes to 48 (purple), "1"
        // to 49 (green), "-1" to 1444 (red) and "99" to 1824 (disabled colour). The equals checks
        // guard against other strings with the same hash, and any other code leaves the tint as it
        // is.
        switch (status.hashCode()) {
            case 48:
                if (status.equals("0")) {
                    binding.statusBadge.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_500)));
                    break;
                }
                break;
            case 49:
                if (status.equals("1")) {
                    binding.statusBadge.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green1)));
                    break;
                }
                break;
            case 1444:
                if (status.equals("-1")) {
                    binding.statusBadge.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red1)));
                    break;
                }
                break;
            case 1824:
                if (status.equals("99")) {
                    binding.statusBadge.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.material_on_surface_disabled)));
                    break;
                }
                break;
        }



        if (groupPresentation.getUnreadChatMessages() > 0) {
            // The cast needs the chat button's drawable to be an AnimationDrawable. The animation
            // goes back to frame 0 and is stopped first, because start() does nothing while the
            // animation is already running, so this replays it from the beginning.
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.chatButton.getDrawable();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            animationDrawable.start();
        }

        binding.executePendingBindings();

        // A TextView ellipsized as a marquee scrolls only while it is selected.
        binding.groupName.setSelected(true);
        // getMenuVisibility supplies a View visibility constant, which selection mode overrides
        // with GONE.
        binding.groupOptions.setVisibility(!isInSelectionMode ? groupPresentation.getMenuVisibility() : View.GONE);
    }

    public GroupListViewHolder(Context context, GroupListListeners groupListListeners, GroupListViewholderLayoutBinding groupListViewholderLayoutBinding) {
        super(groupListViewholderLayoutBinding.getRoot());
        this.context = context;
        this.listener = groupListListeners;
        this.binding = groupListViewholderLayoutBinding;
    }
}
