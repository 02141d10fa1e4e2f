package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of AvatarUseCase's SVG client: marks every fetched response as cacheable
 * for a day, whatever the server sent, so the client's disk cache keeps the icons.
 */
class CacheNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", CacheControl.Builder().maxAge(1, TimeUnit.DAYS).build().toString())
            .build()
    }
}
