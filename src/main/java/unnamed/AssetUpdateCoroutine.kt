package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the list, refreshes the main assets on the IO dispatcher and renders the list again.
 */
class AssetUpdateCoroutine(private val host: AioHomeFragment) {
    suspend fun execute() {
        // Shows the data already held before the slower server refresh starts.
        host.renderList()
    
        withContext(Dispatchers.IO) {
            Log.d("AIOHomeFragment", "updateMainAssets()...")
            // Failures are only printed, so the second render below still runs with whatever data
            // is present.
            try {
                host.presenter.refreshFromServer()
                host.getUpdatedAIOptions()
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    
        host.renderList()
    
        Log.d("AIOHomeFragment", "updateMainAssets()...done")
    }
}
