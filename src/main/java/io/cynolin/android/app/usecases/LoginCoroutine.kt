/*
 * Suspending wrapper that hands the stored credentials to SessionUseCase.login and returns its
 * result.
 */
package io.cynolin.android.app.usecases

class LoginCoroutine(private val useCase: SessionUseCase, private val username: String, private val password: String) {
    suspend fun run(): Boolean {
        return useCase.login(username, password)
    }
}
