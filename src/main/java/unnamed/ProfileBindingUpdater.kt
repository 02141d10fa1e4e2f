package unnamed

import android.view.View
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment

/**
 * Atualiza a interface do perfil com os dados do perfil.
 */
class ProfileBindingUpdater(
    private val fragment: ProfileFragment,
    private val profile: Profile
) {
    fun update() {
        // Fields are filled before the content is made visible, and the save button check runs
        // last, after the new values are set.
        with(fragment.binding) {
            // Atualizar campos de texto
            fullName.setText(profile.fullname)
            email.setText(profile.email)
            phone.setText(profile.phone)
            identifier.setText(profile.identifier)
            
            // Esconder shimmer e mostrar conteúdo
            shimmerViewContainer.stopShimmer()
            shimmerViewContainer.visibility = View.GONE
            profileContent.visibility = View.VISIBLE
            
            fragment.updateSaveButtonVisibility()
        }
    }
}
