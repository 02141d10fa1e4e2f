/*
 * Builds a table from AppColorTheme ordinal to switch case: MODE_DARK maps to 1, other themes to
 * 0.
 */
package unnamed;

import io.cynolin.android.app.enum_.AppColorTheme;

public abstract class ColorThemeSwitchMap {
    public static final int[] $SwitchMap$io$cynolin$android$app$enum_$AppColorTheme;

    static {
        int[] mapping = new int[AppColorTheme.values().length];
        try {
            mapping[AppColorTheme.MODE_DARK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$cynolin$android$app$enum_$AppColorTheme = mapping;
    }
}
