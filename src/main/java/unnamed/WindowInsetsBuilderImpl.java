/*
 * Builds WindowInsetsCompat on top of a platform WindowInsets.Builder. Each inset setter converts
 * the androidx Insets to platform form and forwards it through InsetsBuilderApi29. build applies
 * the inherited pending inset types and builds the platform insets. It then wraps them and copies
 * the overridden insets and both bounding-rect maps from the base class onto the result.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsBuilderImpl extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = PlatformBuilderFactory.createBuilder();
    }

    public WindowInsetsBuilderImpl(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets platformInsets = windowInsetsCompat.toWindowInsets();
        // Seeding from the existing platform insets keeps every value the source already had. When
        // the source has none, a blank builder is used, as in the no-argument constructor.
        this.builder = platformInsets != null ? InsetsBuilderApi29.createBuilder(platformInsets) : PlatformBuilderFactory.createBuilder();
    }

    @Override
    public WindowInsetsCompat build() {
        // Must run before builder.build(), so that any values it writes into the builder are part
        // of the result.
        this.applyInsetTypes();
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(this.builder.build());
        windowInsetsCompat.setOverriddenInsets(this.overriddenInsets);
        // The display shape is always cleared on the result rather than copied from the source.
        windowInsetsCompat.setDisplayShape(null);
        windowInsetsCompat.setTypeBoundingRectsMap(this.typeBoundingRectsMap);
        windowInsetsCompat.setTypeMaxBoundingRectsMap(this.typeMaxBoundingRectsMap);
        return windowInsetsCompat;
    }

    @Override
    public void setStableInsets(Insets insets) {
        InsetsBuilderApi29.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        InsetsBuilderApi29.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(Insets insets) {
        InsetsBuilderApi29.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(Insets insets) {
        InsetsBuilderApi29.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(Insets insets) {
        InsetsBuilderApi29.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }
}
