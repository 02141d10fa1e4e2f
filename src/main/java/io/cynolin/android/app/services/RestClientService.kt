/*
 * Exposes a RestClient created by the HTTP client's Retrofit instance on the first access of
 * service and reused after that.
 */
package io.cynolin.android.app.services

import io.cynolin.android.app.api.client.RestClient
import unnamed.HttpClient

class RestClientService (private val retrofitService: HttpClient) {
    val service: RestClient by lazy(::resolveService)
    private fun resolveService(): RestClient = retrofitService.retrofit.value.create(RestClient::class.java)
}
