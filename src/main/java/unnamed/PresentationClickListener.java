package unnamed;

import io.cynolin.android.app.model.BaseOptionsPresentation;

/**
 * Callback fired with the tapped row of an OptionsAdapter (a business partner on the AIO home).
 */
public interface PresentationClickListener {
    void onClick(BaseOptionsPresentation presentation);
}
