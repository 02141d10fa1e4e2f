/*
 * Runs a sign-in screen that swaps three panels (e-mail entry, password entry and account
 * creation) over a looping background video. After a timed logo reveal the e-mail panel appears,
 * and preAuthenticate asks SessionUseCase about the address; its answer decides whether the
 * password panel or the registration panel is shown. Each panel method first calls hideAll and
 * then re-attaches its own click and keyboard listeners. Every SessionUseCase call runs on
 * Dispatchers.IO inside lifecycleScope, with the loading overlay shown during the call and all
 * view work switched back to Main. A successful login opens AIOActivity and finishes this screen.
 */
package io.cynolin.android.app.presentation.loginOrRegisterActivity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.business.PasswordRecoveryFlow
import io.cynolin.android.app.databinding.LoginOrRegisterActivityLayoutBinding
import io.cynolin.android.app.model.dto.AccountCreationRequestDTO
import io.cynolin.android.app.model.dto.PreAuthenticationResponseDTO
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.usecases.SessionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.Locale

class LoginOrRegisterActivity : AppCompatActivity() {
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding get() = _binding!!
    private var _binding: LoginOrRegisterActivityLayoutBinding? = null

    /**
     * Koin resolves both dependencies lazily, on first access rather than at construction.
     */
    private val sessionUseCase: SessionUseCase by inject()
    private val passwordRecoveryFlow: PasswordRecoveryFlow by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LoginOrRegisterActivityLayoutBinding.inflate(layoutInflater)

        enableEdgeToEdge()

        setContentView(binding.root)

        // Edge-to-edge draws content under the system bars, so the root is padded by their insets;
        // returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Builds an android.resource URI from the package name and the raw resource id.
        binding.backgroundVideo.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.login_video}"))
        // Loop the background video
        binding.backgroundVideo.setOnCompletionListener { binding.backgroundVideo.start() }

        // A transparent status bar lets the video show through behind it.
        window.statusBarColor = getColor(R.color.transparent)

        // Reveal the logo, then show the e-mail form
        lifecycleScope.launch {
            // The form appears about 1.3 s after creation: 1000 ms, then the animated logo, then
            // 300 ms more; lifecycleScope cancels this if the activity is destroyed first.
            delay(1000L)
            TransitionManager.beginDelayedTransition(binding.root)
            binding.logoContainer.isVisible = true
            delay(300L)
            renderPreAuth()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is started here and paused in onPause, so the video runs only while the screen
        // is in the foreground.
        binding.backgroundVideo.start()
    }

    override fun onPause() {
        super.onPause()
        binding.backgroundVideo.pause()
    }

    /**
     * Also reached from the "not me" and "already has account" buttons, so it doubles as the reset
     * to the e-mail step; hideAll never hides formPlaceholder, so it stays visible after the first
     * call.
     */
    fun renderPreAuth() {
        hideAll()
        binding.formPlaceholder.isVisible = true

        binding.let {
            it.loginForm.isVisible = true
            it.continuePreAuth.setOnClickListener(::onContinuePreAuthClick)
            it.userEmail.setOnEditorActionListener(::onPreAuthEditorAction)
        }
    }

    private fun onPreAuthEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only UNSPECIFIED (which a hardware Enter key can report) or DONE submits the form; any
        // other action, such as NEXT, returns false so the default handling still runs. Returning
        // true consumes the event.
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }

        hideKeyboard()
        preAuthenticate()

        return true
    }

    private fun onContinuePreAuthClick(view: View) {
        hideKeyboard()
        preAuthenticate()
    }

    internal fun continueLogin(dto: PreAuthenticationResponseDTO) {
        hideAll()
        binding.continueLogin.isVisible = true

        // The login field is filled from the address in the server response, not from the text the
        // user typed.
        binding.login.setText(dto.userEmail)

        binding.let {
            it.continueAuth.setOnClickListener(::onContinueAuthClick)
            it.password.setOnEditorActionListener(::onLoginEditorAction)

            it.notMe.setOnClickListener(::onNotMeClick)

            it.forgotPassword.setOnClickListener(::onForgotPasswordClick)
        }
    }

    private fun onLoginEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }

        hideKeyboard()
        continueAuth()

        return true
    }

    private fun onContinueAuthClick(view: View) {
        hideKeyboard()
        continueAuth()
    }

    private fun onNotMeClick(view: View) {
        hideKeyboard()
        renderPreAuth()
    }

    private fun onForgotPasswordClick(view: View) {
        hideKeyboard()
        forgotPassword()
    }

    internal fun createAccount(email: String) {
        hideAll()
        binding.createAccount.isVisible = true
        // Receives the address already trimmed and lowercased by preAuthenticate.
        binding.accountCreateEmail.setText(email)

        binding.let {
            it.continueRegister.setOnClickListener(::onCreateAccountClick)
            // The keyboard submit is bound to the full-name field, so pressing Done there sends
            // the whole registration form.
            it.accountCreateFullName.setOnEditorActionListener(::onCreateAccountEditorAction)

            it.alreadyHasAccount.setOnClickListener(::onAlreadyHasAccountClick)
        }
    }

    private fun onCreateAccountEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }

        hideKeyboard()
        continueCreateAccount()

        return true
    }

    private fun onCreateAccountClick(view: View) {
        hideKeyboard()
        continueCreateAccount()
    }

    private fun onAlreadyHasAccountClick(view: View) {
        hideKeyboard()
        renderPreAuth()
    }

    private fun forgotPassword() {
        // Reads the login field of the password panel; a blank address makes the method return
        // without any message.
        val email = binding.login.text?.toString()?.trim().orEmpty()

        if (email.isBlank()) {
            return
        }

        passwordRecoveryFlow.execute(this, email)
    }

    private fun hideAll() {
        binding.createAccount.isVisible = false
        binding.loginForm.isVisible = false
        binding.continueLogin.isVisible = false

        // Clearing the loading flag here means every panel switch also removes a visible spinner.
        setLoadingState(false)
    }

    private fun continueCreateAccount() {
        val email = binding.accountCreateEmail.text?.toString()
            ?.trim()
            ?.lowercase(Locale.ROOT)
            .orEmpty()
        val password = binding.accountCreatePassword.text?.toString().orEmpty()
        val fullName = binding.accountCreateFullName.text?.toString()?.trim().orEmpty()

        // The checks run in order (blank fields, e-mail format, length), and only the first
        // failure is reported.
        if (email.isBlank() || password.isBlank() || fullName.isBlank()) {
            DSAlert.alert(this, null, getString(R.string.required_fields))
            return
        }

        if (!isEmailValid(email)) {
            DSAlert.alert(this, null, getString(R.string.invalid_email))
            return
        }

        // For example, a 5-character password is rejected here; a server-side INVALID_PASSWORD
        // result shows the same message.
        if (password.length < 6) {
            DSAlert.alert(this, null, getString(R.string.password_must_have_at_least_six_characters))
            return
        }

        setLoadingState(true)

        lifecycleScope.launch(Dispatchers.IO) {
            val dto = AccountCreationRequestDTO(
                email,
                fullName,
                password,
                null,
                null,
                null,
            )
            val resultState = sessionUseCase.createAccount(dto)
            withContext(Dispatchers.Main) {
                // The when covers all five results. The loading overlay is cleared after whichever
                // alert is shown, and on SUCCESS finish is passed to the alert as its callback.
                when (resultState) {
                    SessionUseCase.AccountCreationResult.SUCCESS -> DSAlert.alert(
                        this@LoginOrRegisterActivity,
                        null,
                        getString(R.string.account_creation_success),
                    ) {
                        finish()
                    }
                    SessionUseCase.AccountCreationResult.ALREADY_EXISTS ->
                        DSAlert.alert(this@LoginOrRegisterActivity, null, getString(R.string.account_already_exists))
                    SessionUseCase.AccountCreationResult.INVALID_PASSWORD -> DSAlert.alert(
                        this@LoginOrRegisterActivity, null, getString(R.string.password_must_have_at_least_six_characters)
                    )
                    SessionUseCase.AccountCreationResult.INVALID_EMAIL -> DSAlert.alert(
                        this@LoginOrRegisterActivity, null, getString(R.string.invalid_email)
                    )
                    SessionUseCase.AccountCreationResult.FAILED -> DSAlert.alert(
                        this@LoginOrRegisterActivity, null, getString(R.string.account_creation_failed)
                    )
                }
                setLoadingState(false)
            }
        }
    }

    private fun continueAuth() {
        // Uses the login field prefilled by continueLogin, normalised the same way as during
        // registration.
        val email = binding.login.text?.toString()
            ?.trim()
            ?.lowercase(Locale.ROOT)
            .orEmpty()
        val password = binding.password.text?.toString().orEmpty()

        if (email.isBlank() || password.isBlank()) {
            DSAlert.alert(this, null, getString(R.string.required_fields))
            return
        }

        setLoadingState(true)

        lifecycleScope.launch(Dispatchers.IO) {
            // A true result counts as a completed sign-in: it opens AIOActivity and finishes this
            // screen, so Back does not return here. A false result shows the incorrect-credentials
            // alert and stays on the password panel.
            val isHandshakeDone = sessionUseCase.login(email, password)
            withContext(Dispatchers.Main) {
                if (isHandshakeDone) {
                    setLoadingState(false)
                    startActivity(
                        Intent(
                            this@LoginOrRegisterActivity, AIOActivity::class.java
                        )
                    )
                    finish()
                } else {
                    setLoadingState(false)
                    DSAlert.alert(
                        this@LoginOrRegisterActivity, null, getString(R.string.incorrect_credentials)
                    )
                }
            }
        }
    }

    internal fun setLoadingState(isLoading: Boolean) {
        // Both views are brought forward even when hiding the overlay; the logo goes last, so it
        // always ends up drawn above the spinner.
        binding.loading.isVisible = isLoading
        binding.loading.bringToFront()
        binding.logoContainer.bringToFront()
    }

    private fun preAuthenticate() {
        val email = binding.userEmail.text?.toString()
            ?.trim()
            ?.lowercase(Locale.ROOT)
            .orEmpty()

        // No separate blank check is needed here, because isEmailValid already rejects blank
        // input.
        if (!isEmailValid(email)) {
            DSAlert.alert(this, null, getString(R.string.invalid_email))
            return
        }

        setLoadingState(true)

        lifecycleScope.launch(Dispatchers.IO) {
            val preAuthDto = sessionUseCase.preAuthenticate(email)

            withContext(Dispatchers.Main) {
                setLoadingState(false)

                // Known user: ask for the password; unknown user: offer registration
                if (preAuthDto != null && preAuthDto.result == "success") {
                    continueLogin(preAuthDto)
                } else if (preAuthDto != null && preAuthDto.result == "not_found") {
                    createAccount(email)
                } else {
                    DSAlert.alert(this@LoginOrRegisterActivity, null, getString(R.string.login_failed))
                }
            }
        }
    }

    /**
     * matches() requires the whole string to fit the platform's e-mail pattern, not just a
     * substring of it.
     */
    private fun isEmailValid(email: String): Boolean =
        email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Uses the root view's window token with flags 0, closing the keyboard for whichever field had
     * focus.
     */
    private fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
