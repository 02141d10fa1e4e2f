/*
 * Binds a zone alert option row. It keeps its context, layout binding, listener and color theme.
 * setInfo calls the superclass first, then treats the presentation as a
 * ZoneAlertOptionsPresentation. It wires a row click to a ClickDispatcher that holds this holder
 * and the presentation, marks the label selected and colors the label text by theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import io.cynolin.android.app.databinding.BaseOptionLayoutBinding;
import io.cynolin.android.app.enum_.AppColorTheme;
import io.cynolin.android.app.model.BaseOptionsPresentation;
import io.cynolin.android.app.model.ZoneAlertOptionsPresentation;

import kotlin.NoWhenBranchMatchedException;

public final class ZoneAlertOptionViewHolder extends OptionViewHolder {
    public final Context context;
    public final BaseOptionLayoutBinding itemBinding;
    public final ZoneAlertListener zoneAlertListener;
    public final AppColorTheme colorTheme;

    public ZoneAlertOptionViewHolder(Context context, BaseOptionLayoutBinding itemBinding, ZoneAlertListener zoneAlertListener, AppColorTheme appColorTheme) {
        super(context, itemBinding);
        // Each getClass() call throws NullPointerException on a null argument, so a null parameter
        // fails here, after the super constructor has already run.
        context.getClass();
        itemBinding.getClass();
        zoneAlertListener.getClass();
        appColorTheme.getClass();
        this.context = context;
        this.itemBinding = itemBinding;
        this.zoneAlertListener = zoneAlertListener;
        this.colorTheme = appColorTheme;
    }

    @Override
    public BaseOptionLayoutBinding getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    public final ZoneAlertListener getZoneAlertListener() {
        return this.zoneAlertListener;
    }

    @Override
    public void setInfo(BaseOptionsPresentation baseOptionsPresentation) {
        baseOptionsPresentation.getClass();
        super.setInfo(baseOptionsPresentation);
        // A presentation of any other subtype fails this cast with ClassCastException, after
        // super.setInfo has already handled it.
        ZoneAlertOptionsPresentation zoneAlertOptionsPresentation = (ZoneAlertOptionsPresentation) baseOptionsPresentation;
        this.itemBinding.getRoot().setOnClickListener(new ClickDispatcher(26, this, zoneAlertOptionsPresentation));
        this.itemBinding.optionLabel.setSelected(true);
        // The dark theme gives white label text and the light theme gives black; each case
        // returns, so nothing runs after the switch.
        switch (colorTheme) {
            case MODE_DARK:
                this.itemBinding.optionLabel.setTextColor(Color.WHITE);
                return;
            case MODE_LIGHT:
                this.itemBinding.optionLabel.setTextColor(Color.BLACK);
                return;
            default:
                // Any theme value other than dark or light matches no branch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
