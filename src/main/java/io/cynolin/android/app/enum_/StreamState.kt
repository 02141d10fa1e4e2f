/*
 * Two states, working then done, with ordinals 0 and 1.
 */
package io.cynolin.android.app.enum_

enum class StreamState {
    working,
    done
}
