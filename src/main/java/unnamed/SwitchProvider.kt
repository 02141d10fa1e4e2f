/*
 * Builds or fetches one of several objects, chosen by the integer kind given with arg. invoke
 * casts arg to the type that kind expects and returns the result, so each kind must be paired with
 * an arg of matching type.
 */
package unnamed

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.usecases.SessionUseCase
import java.util.concurrent.Callable
import kotlin.reflect.KType
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

public class SwitchProvider(
    val arg: Any?,
    val kind: Int
) : Function0<Any?> {
    
    override operator fun invoke(): Any? {
        // A kind paired with an arg of the wrong type throws ClassCastException at the cast.
        when(kind) {
            3 -> return PaniKeyAdapter(AlertPickCallback((arg as PaniKeyListFragment), 2), DispatchFunction(arg, 16) as (PaniKey) -> Unit)
            5 -> return (arg as PasswordManager).restClientService.service
            18 -> {
                val httpClient = arg as HttpClient
                var baseUrl = Firebase.remoteConfig.getString("new_api_url_prod")
                // An empty remote config value falls back to the fixed default URL.
                if (baseUrl.length <= 0) {
                    baseUrl = "https://rest-api.example/"
                }
                Log.d("RetrofitService", "server: ".plus(baseUrl))
                return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(httpClient.json.asConverterFactory("application/json".toMediaType())).client(httpClient.okHttpClient.value).build()
            }
            20 -> return (arg as Callable<*>).call()
            25 -> return arg
            // Reads only the first list element, which must be a KType, and returns its
            // classifier.
            27 -> return (arg as List<*>).get(0).let { it as KType }.classifier
            // 28, and every kind not listed
            else -> return SessionUseCase.restClientOf(arg as SessionUseCase)
        }
    }
}
