/*
 * Names the two color theme modes, dark and light.
 */
package io.cynolin.android.app.enum_

enum class AppColorTheme {
    MODE_DARK,
    MODE_LIGHT,
}
