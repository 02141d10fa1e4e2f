package io.cynolin.android.app.presentation.home.dashboard

import android.content.Intent
import io.cynolin.android.app.R
import io.cynolin.android.app.model.UserConfig
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.services.SpyCameraService
import retrofit2.Response
import unnamed.showMessage

/**
 * Tells the user whether the SOS went out. A premium user who chose to start the spy camera with
 * an SOS gets it started once the SOS is accepted.
 */
internal fun HomeDashboardFragment.sosResponseCoroutine(response: Response<DefaultResponseDTO>, config: UserConfig) {
    val accepted = response.isSuccessful && response.body()?.result == true
    if (!accepted) {
        // The error body is closed so the connection is released.
        response.errorBody()?.close()
        sosErrorToastCoroutine()
        return
    }
    val context = context ?: return
    context.showMessage(context.getString(R.string.main_toast_sos_broadcasted), false)
    if (config.spyCameraStart && sessionUseCase.getIsPremium()) {
        context.startService(Intent(context, SpyCameraService::class.java))
    }
    loadDashboardData()
}

internal fun HomeDashboardFragment.sosErrorToastCoroutine() {
    val context = context ?: return
    context.showMessage(context.getString(R.string.main_toast_sos_error), true)
}
