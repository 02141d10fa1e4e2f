/*
 * OkHttp interceptor that adds the session key header when a user is logged in. On a 401 it starts
 * one background logout, and it rewrites text or JSON bodies that look like wrongly decoded UTF-8.
 * The use cases are resolved lazily from Koin on first use. The response always comes from
 * chain.proceed; only its body may be swapped.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.usecases.SessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.java.KoinJavaComponent
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class SessionAuthInterceptor : Interceptor {

    val sessionUseCase: Lazy<SessionUseCase> = KoinJavaComponent.inject(SessionUseCase::class.java)
    val logoffUseCase: Lazy<LogoffUseCase> = KoinJavaComponent.inject(LogoffUseCase::class.java)
    /**
     * compareAndSet lets only the first 401 per interceptor instance start a logout, even under
     * concurrent calls; this class never resets the flag.
     */
    val logoutTriggered = AtomicBoolean(false)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The header is added only when logged in and the key is non-empty; otherwise the request
        // goes out unchanged.
        val newRequest = if (sessionUseCase.value.isLogged() && !sessionUseCase.value.sessionKey.isNullOrEmpty())
            chain.request().newBuilder()
                .addHeader("X-Authorization", sessionUseCase.value.sessionKey!!)
                .build()
        else chain.request()

        val response = chain.proceed(newRequest)

        val path = chain.request().url.encodedPath

        // Authentication endpoints are excluded, so a 401 from wrong credentials does not log the
        // user out.
        val isAuthRequest = path.contains("/api/v1/user/authenticate") || path.contains("/api/v1/user/pre-authenticate")

        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && !isAuthRequest) {
            if (sessionUseCase.value.isLogged() && logoutTriggered.compareAndSet(false, true)) {
                Log.w("RetrofitServiceInterceptor", "HTTP 401 received on $path. Triggering automatic logout...")
                // The logout runs in a new IO scope not tied to this call, so the 401 response is
                // returned without waiting for it.
                CoroutineScope(Dispatchers.IO).launch(
                    block = LogoutCoroutine(this, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }

        val resBody = response.body
        if (resBody != null) {
            val contentType = resBody.contentType()
            val contentTypeStr = contentType?.toString()?.lowercase() ?: ""
            
            // Applica il fix della decodifica stringhe (UTF-8) SOLO per risposte testuali/JSON
            if ("json" in contentTypeStr || "text" in contentTypeStr) {
                try {
                    val source = resBody.source()
                    // Buffers the whole body. Reading from a clone leaves the buffer intact, so
                    // the original body can still be read if no rewrite happens.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    // Uses the charset named in the content type, with UTF-8 when none is given.
                    val charset: Charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    val body = buffer.clone().readString(charset)

                    // These characters are a sign of UTF-8 read as Latin-1; for example "é" shows
                    // up as "Ã©".
                    if ("Ã" in body || "Â" in body) {
                        val fixed = StringNormalizer.fixEncoding(body)
                        // The new body keeps the original content type; status, headers and the
                        // rest of the response are copied.
                        val newBody = fixed.toResponseBody(contentType)
                        return response.newBuilder().body(newBody).build()
                    }
                } catch (_: Exception) {
                     // In caso di errore il fix viene ignorato e viene restituita la risposta originale.
                }
            }
        }

        return response
    }
}
