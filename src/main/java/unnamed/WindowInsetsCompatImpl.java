/*
 * Insets implementation that reads privacy-indicator bounds and rounded corners from the wrapped
 * platform WindowInsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsCompatImpl extends WindowInsetsBase {
    public WindowInsetsCompatImpl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    public WindowInsetsCompatImpl(WindowInsetsCompat windowInsetsCompat, WindowInsetsCompatImpl impl) {
        super(windowInsetsCompat, impl);
    }

    @Override
    public Rect getPrivacyIndicatorBounds() {
        // Returns a new Rect copy, so callers can modify it without changing the platform's value;
        // the result stays null when the platform reports no bounds.
        Rect privacyIndicatorBounds = this.platformInsets.getPrivacyIndicatorBounds();
        if (privacyIndicatorBounds != null) {
            return new Rect(privacyIndicatorBounds);
        }
        return null;
    }

    @Override
    public CornerInsets getRoundedCorner(int position) {
        // position goes straight to the platform as a RoundedCorner position constant, and a null
        // corner is passed to fromRoundedCorner as it is.
        return CornerInsets.fromRoundedCorner(this.platformInsets.getRoundedCorner(position));
    }
}
