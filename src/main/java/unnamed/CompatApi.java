package unnamed;

import android.graphics.Color;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * All of these Android calls require API level 28 or later. Callers must check the SDK version
 * before calling.
 */
public abstract class CompatApi {
    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // The window may extend into the cutout on every edge.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void clearSpotShadow(BottomAppBar bottomAppBar) {
        // A fully transparent colour, so no spot shadow is drawn.
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void build(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        // Allows the cutout area on short edges only.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }
}
