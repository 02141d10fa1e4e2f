package unnamed

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Holds what the REST client and the location websocket share: the JSON codec, one OkHttpClient
 * that adds the session header (SessionAuthInterceptor) and the Retrofit built on it. Both are
 * made on first use; the Retrofit reads its base URL from Remote Config then (SwitchProvider 18).
 */
class HttpClient(val json: Json) {
    val okHttpClient: Lazy<OkHttpClient> = lazy { OkHttpClient.Builder().addInterceptor(SessionAuthInterceptor()).build() }
    val retrofit: Lazy<Retrofit> = lazy { SwitchProvider(this, 18).invoke() as Retrofit }
}
