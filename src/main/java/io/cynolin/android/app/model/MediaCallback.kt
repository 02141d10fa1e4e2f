/*
 * Player listener for start (with duration), completion and errors, each keyed by id.
 */
package io.cynolin.android.app.model

interface MediaCallback {
    abstract fun onPlayerStarted(id : String, duration : Int)

    abstract fun onPlayerCompleted(id : String)

    abstract fun onPlayerError(id : String);
}
