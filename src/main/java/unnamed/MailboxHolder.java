package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.DSMailboxFragment;
import io.cynolin.android.app.databinding.MailboxItemLayoutBinding;

/**
 * One mailbox row; a click opens its message through the fragment's presenter (ClickDispatcher 8).
 */
public final class MailboxHolder extends RecyclerView.ViewHolder {
    public final MailboxItemLayoutBinding binding;
    public final DSMailboxFragment fragment;

    public MailboxHolder(MailboxItemLayoutBinding binding, DSMailboxFragment fragment) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragment = fragment;
    }
}
