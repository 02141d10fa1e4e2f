/*
 * Binds mailbox entries to RecyclerView rows: each row shows a message title and a new-message
 * marker and sends clicks to a dispatcher that holds the row's holder and its entry. The item list
 * starts empty and is the only source for both the count and binding; the fragment is passed to
 * every holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.DSMailboxFragment;
import io.cynolin.android.app.databinding.MailboxItemLayoutBinding;

import java.util.ArrayList;

public final class MailboxAdapter extends RecyclerView.Adapter {
    public final DSMailboxFragment fragment;
    /**
     * Raw list; binding casts each element to ConfigHolder, so any other type throws
     * ClassCastException.
     */
    public final ArrayList items;

    public MailboxAdapter(DSMailboxFragment dSMailboxFragment) {
        this.fragment = dSMailboxFragment;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MailboxHolder mailboxHolder = (MailboxHolder) viewHolder;
        mailboxHolder.getClass();
        Object item = this.items.get(position);
        item.getClass();
        ConfigHolder configHolder = (ConfigHolder) item;
        // The entry's size field serves as its read state for the marker below.
        int state = configHolder.size;
        MailboxItemLayoutBinding mailboxItemLayoutBinding = mailboxHolder.binding;
        // A value of 1 hides the new-message marker but keeps its space; any other value shows
        // it.
        if (state == 1) {
            mailboxItemLayoutBinding.isNewMessage.setVisibility(View.INVISIBLE);
        } else {
            mailboxItemLayoutBinding.isNewMessage.setVisibility(View.VISIBLE);
        }
        mailboxItemLayoutBinding.messageTitle.setText(configHolder.label);
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row dispatches clicks for its current entry.
        mailboxItemLayoutBinding.getRoot().setOnClickListener(new ClickDispatcher(8, mailboxHolder, configHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        Object systemService = viewGroup.getContext().getSystemService("layout_inflater");
        // getClass() throws NullPointerException if the service lookup returns null.
        systemService.getClass();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so its layout params apply.
        MailboxItemLayoutBinding mailboxItemLayoutBindingInflate = MailboxItemLayoutBinding.inflate((LayoutInflater) systemService, viewGroup, false);
        mailboxItemLayoutBindingInflate.getClass();
        return new MailboxHolder(mailboxItemLayoutBindingInflate, this.fragment);
    }
}
