package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.databinding.ItemToolMenuOptionBinding;
import io.cynolin.android.app.model.AIOOptionsPresentation;

/**
 * A row of OptionsAdapter2 (item_tool_menu_option): the option is bound into the row, and a tap
 * hands it to the listener (ClickDispatcher 1).
 */
public final class OptionsPresenter extends RecyclerView.ViewHolder {
    public final ItemToolMenuOptionBinding itemBinding;
    public final OnOptionClickListener listener;

    public OptionsPresenter(ItemToolMenuOptionBinding itemBinding, OnOptionClickListener listener) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
        this.listener = listener;
    }

    public final void setItem(AIOOptionsPresentation presentation) {
        this.itemBinding.setPresentation(presentation);
        this.itemBinding.executePendingBindings();
        this.itemBinding.getRoot().setOnClickListener(new ClickDispatcher(1, this, presentation));
    }
}
