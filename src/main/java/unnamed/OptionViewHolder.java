package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.databinding.BaseOptionLayoutBinding;
import io.cynolin.android.app.model.BaseOptionsPresentation;

/**
 * A row of an option list (base_option_layout): the presentation is bound into its label, icon,
 * badge and state at once.
 */
public abstract class OptionViewHolder extends RecyclerView.ViewHolder {
    public OptionViewHolder(Context context, BaseOptionLayoutBinding itemBinding) {
        super(itemBinding.getRoot());
    }

    public abstract BaseOptionLayoutBinding getItemBinding();

    public abstract Context getContext();

    public void setInfo(BaseOptionsPresentation baseOptionsPresentation) {
        getItemBinding().setPresentation(baseOptionsPresentation);
        getItemBinding().executePendingBindings();
    }
}
