package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.dto.SummaryDTO

/**
 * Fetches the summary from the REST client; any failure yields null.
 */
internal class HomeDashboardSummaryLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): SummaryDTO? {
        return try {
            val call = fragment.restClient.getSummary()
            // Synchronous call: it blocks the current thread until the response arrives.
            val response = call.execute()
            // Codes outside 200–299 give null.
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        }
    }
}
