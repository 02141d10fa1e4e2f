package unnamed;

import android.content.Context;

import io.cynolin.android.app.databinding.BaseOptionLayoutBinding;
import io.cynolin.android.app.model.BaseOptionsPresentation;

/**
 * A row of OptionsAdapter: the presentation is bound into the row, and a tap hands it to the
 * listener (ClickDispatcher 7).
 */
public final class OptionsClickHolder extends OptionViewHolder {
    public final Context context;
    public final BaseOptionLayoutBinding itemBinding;
    public final PresentationClickListener listener;

    public OptionsClickHolder(Context context, BaseOptionLayoutBinding itemBinding, PresentationClickListener listener) {
        super(context, itemBinding);
        this.context = context;
        this.itemBinding = itemBinding;
        this.listener = listener;
    }

    @Override
    public BaseOptionLayoutBinding getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    public final void setItem(BaseOptionsPresentation presentation) {
        setInfo(presentation);
        this.itemBinding.getRoot().setOnClickListener(new ClickDispatcher(7, this, presentation));
    }
}
