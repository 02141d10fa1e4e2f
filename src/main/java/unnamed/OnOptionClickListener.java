/*
 * Callback given the AIOOptionsPresentation of the clicked option.
 */
package unnamed;

import io.cynolin.android.app.model.AIOOptionsPresentation;

public interface OnOptionClickListener {
    void onOptionClick(AIOOptionsPresentation option);
}
