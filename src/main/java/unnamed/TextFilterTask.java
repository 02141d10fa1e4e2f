/*
 * Re-runs TextSanitizer over a TextView's whole text when applyFilterToView is invoked, holding
 * the view and its SanitizingFilter only weakly. It does work only while both are still alive,
 * that exact filter instance is still installed on the view, and the view is attached to a window.
 * When the sanitizer returns a different text, the view's text is replaced and the selection read
 * from the new text is restored.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextFilterTask extends ProgressListener {
    /**
     * Weak, so a pending task never keeps the view or the filter from being collected.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public TextFilterTask(TextView textView, SanitizingFilter sanitizingFilter) {
        this.viewRef = new WeakReference<TextView>(textView);
        this.filterRef = new WeakReference<SanitizingFilter>(sanitizingFilter);
    }

    @Override
    public final void applyFilterToView() {
        TextView textView = (TextView)this.viewRef.get();
        InputFilter inputFilter = (InputFilter)this.filterRef.get();
        if (inputFilter != null) {
            if (textView == null) {
                return;
            }
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                int n = 0;
                while (true) {
                    if (n >= filters.length) {
                        return;
                    }
                    // Matched by identity, not equals; the first match ends the loop whether or
                    // not the text changes.
                    if (filters[n] == inputFilter) {
                        if (!textView.isAttachedToWindow()) {
                            return;
                        }
                        CharSequence charSequence = textView.getText();
                        TextSanitizer textSanitizer = TextSanitizer.get();
                        // A null text is processed as the range 0 to 0.
                        int length = charSequence == null ? 0 : charSequence.length();
                        CharSequence processed = textSanitizer.process(charSequence, 0, length);
                        // Getting the same instance back means nothing changed, so the view is
                        // left untouched.
                        if (charSequence == processed) {
                            return;
                        }
                        // The selection is read from processed before setText; each value is -1
                        // when that bound is absent.
                        int selectionStart = Selection.getSelectionStart(processed);
                        int selectionEnd = Selection.getSelectionEnd(processed);
                        textView.setText(processed);
                        if (!(processed instanceof Spannable)) {
                            return;
                        }
                        Spannable spannable = (Spannable)processed;
                        // With both bounds a range is restored; with only one, the cursor goes
                        // there. Example: start 4 and end -1 put the cursor at 4.
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                            return;
                        }
                        if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                            return;
                        }
                        if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                        return;
                    }
                    ++n;
                }
            }
        }
    }
}
