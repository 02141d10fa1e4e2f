package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.cynolin.android.app.presentation.sos.SOSConfirmationActivity;

/**
 * An insets listener whose behaviour depends on mode (split out of ThrowHelpers, whose static
 * helpers stay there).
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, ButtonCallback {
    public final int mode;

    public InsetsListener(int mode) {
        this.mode = mode;
    }

    /**
     * Does nothing in every mode.
     */
    @Override // unnamed.ButtonCallback
    public final void invoke() {
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets;
        // Modes 6, 10, 11 and 26 pad the view by the insets for type mask 519; 21 by the system bars;
        // any other mode uses the confirmation screen's handler.
        switch (this.mode) {
            case 6:
                insets = windowInsetsCompat.getInsets(519);
                // This replaces any padding set in layout, and the insets are returned unconsumed.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            case 10:
                // PremiumSkuListActivity's handler.
                insets = windowInsetsCompat.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            case 11:
                insets = windowInsetsCompat.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            case 21:
                // RewardedActivity's handler: padded by the system bars only.
                insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            case 26:
                // SOSActivity's handler.
                insets = windowInsetsCompat.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            default:
                return SOSConfirmationActivity.applyWindowInsets(view, windowInsetsCompat);
        }
    }
}
