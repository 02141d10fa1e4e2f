/*
 * Collects settings for a StaticLayout and builds it in one call: text, paint and width come from
 * the constructor, the caller sets the public fields beforehand, and build applies them.
 * Single-line layouts are ellipsized to the width up front and, when rtl is set, aligned opposite.
 * When a layout owner is set, the edit text of its TextInputLayout supplies the break strategy.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder {

    public CharSequence text;

    public final int width;

    public final TextPaint paint;
    /**
     * Starts at the full text length; build lowers it to the length of the text actually laid out.
     */
    public int end;

    public LayoutOwner layoutOwner;
    public TextUtils.TruncateAt ellipsize;

    public boolean rtl;
    public float lineSpacingAdd;
    public float lineSpacingMultiplier;
    public int maxLines;

    public int hyphenationFrequency;
    public boolean includePad;
    public Layout.Alignment alignment;

    public TextLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.ellipsize = null;
        this.includePad = true;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // Negative widths become 0 for both ellipsizing and layout.
        int availableWidth = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        TextPaint textPaint = this.paint;
        if (this.maxLines == 1) {
            // With one line the text is truncated to fit availableWidth in the chosen ellipsize
            // mode, which can make it shorter than end.
            charSequence = TextUtils.ellipsize(charSequence, textPaint, availableWidth, this.ellipsize);
        }
        // Keeps the range inside the possibly shortened text: a 20-character text ellipsized to 12
        // with end 20 gives end 12.
        int textEnd = Math.min(charSequence.length(), this.end);
        this.end = textEnd;
        if (this.rtl && this.maxLines == 1) {
            // Changes the field itself, so the opposite alignment stays in effect for later build
            // calls even if rtl is cleared.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, textEnd, textPaint, availableWidth);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            builder.setEllipsize(truncateAt);
        }
        builder.setMaxLines(this.maxLines);
        float f = this.lineSpacingAdd;
        // Line spacing is set only when it differs from the defaults of add 0 and multiplier 1.
        if (f != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            builder.setLineSpacing(f, this.lineSpacingMultiplier);
        }
        // Hyphenation frequency is set only for multi-line layouts.
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }
        LayoutOwner layoutOwner = this.layoutOwner;
        if (layoutOwner != null) {
            // The owner must be a DispatchingCallback whose target is a TextInputLayout, or these
            // casts throw ClassCastException.
            builder.setBreakStrategy(((TextInputLayout) ((DispatchingCallback) layoutOwner).target).editText.getBreakStrategy());
        }
        return builder.build();
    }
}
