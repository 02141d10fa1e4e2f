/*
 * Receives a remote bundle and stores it on CynoLin together with the time it arrived.
 */
package io.cynolin.android.app.usecases

import android.util.Log
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.RemoteDSBundleReceiver
import org.json.JSONObject

class RemoteBundleHandler : RemoteDSBundleReceiver {
    override fun onBundleReceived(remoteBundle: JSONObject) {
        Log.d("RemoteDSBundleReceiver", "got response: $remoteBundle")
        CynoLin.remoteBundle = remoteBundle
        // Integer division gives whole Unix seconds; for example, 12345 ms becomes 12.
        CynoLin.bundleUpdate = System.currentTimeMillis() / 1000L
    }
}
