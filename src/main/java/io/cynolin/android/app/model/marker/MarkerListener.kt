package io.cynolin.android.app.model.marker

/**
 * The will/did pairs bracket the deploy, move and removal of the marker with the given id.
 */
interface MarkerListener {
    fun onMarkerDidDeploy(id: Long)

    fun onMarkerClick(id: Long)

    fun onMarkerDidMove(uid: Long)

    fun onMarkerDidRemove(id: Long)

    fun onMarkerWillDeploy(id: Long)

    fun onMarkerWillMove(id: Long)

    fun onMarkerWillRemove(id: Long)
}
