/*
 * Runs render() at once on the caller's thread, launching no coroutine.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

internal fun MainMapFragment.renderCoroutine() {
    render()
}
