/*
 * Runs a three-page password change in a ViewPager: page 0 verifies the current password, page 1
 * sets and repeats the new one, and page 2 reports success. The inner adapter inflates each page
 * on demand and wires its buttons. Page 1's click compares both fields, disables the controls and
 * launches submitPasswordChange, which re-enables them and moves to page 2. confirmedPassword is
 * the state shared between pages: confirmPasswordChange writes it and page 1 reads it. Back and up
 * step from page 1 to page 0 and otherwise finish.
 */
package io.cynolin.android.app.presentation.account.passwordChange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.textfield.TextInputEditText

import io.cynolin.android.app.R
import io.cynolin.android.app.business.PasswordRecoveryFlow
import io.cynolin.android.app.databinding.ActivityDspasswordChangeBinding
import io.cynolin.android.app.usecases.ProfileUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.ClickHandler
import unnamed.ClickHandler3
import unnamed.DispatchingCallback
import unnamed.PasswordChangeClickListener
import unnamed.PasswordManager

class PasswordChangeActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityDspasswordChangeBinding
    /**
     * passwordUseCase is typed as PasswordManager and is used by both continuation functions;
     * these injected fields are resolved lazily on first access.
     */
    internal val passwordUseCase: PasswordManager by inject()
    internal val passwordRecoveryFlow: PasswordRecoveryFlow by inject()
    internal val profileUseCase: ProfileUseCase by inject()
    /**
     * Stays null until the page-0 password has been confirmed; page 1's submit reads it.
     */
    internal var confirmedPassword: String? = null

    companion object {
        /**
         * goToPreviousPage never steps back below this page.
         */
        const val START_PAGE = 0
    }

    /** What the page-0 confirm click (ClickHandler3 0) works on. */
    class PasswordChangeHolder(val activity: PasswordChangeActivity)

    /**
     * instantiateItem returns the inflated view itself as the page key. isViewFromObject therefore
     * compares by identity, and destroyItem casts the key back to View.
     */
    inner class PasswordPagerAdapter : PagerAdapter() {
        /**
         * Must match the positions handled in instantiateItem, where any other position throws
         * IllegalArgumentException.
         */
        private val PAGE_COUNT = 3

        val activity: PasswordChangeActivity get() = this@PasswordChangeActivity

        override fun getCount() = PAGE_COUNT

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutResId = when (position) {
                0 -> R.layout.fragment_password_verify
                1 -> R.layout.fragment_password_set_new
                2 -> R.layout.fragment_password_success
                else -> throw IllegalArgumentException("Invalid position")
            }

            // The page is inflated without attaching and then added to the container below,
            // because a PagerAdapter must add its own page views.
            val view = LayoutInflater.from(container.context).inflate(layoutResId, container, false)

            when (position) {
                0 -> {
                    // findViewById results are nullable, so a missing view leaves its listener
                    // unset instead of crashing.
                    val oldPasswordField: TextInputEditText? = view.findViewById(R.id.oldPasswordField)
                    val confirmPasswordButton: View? = view.findViewById(R.id.changeButton)
                    val emailResetHelper: View? = view.findViewById(R.id.oldPasswordEmailReset)

                    // The reset link e-mails a recovery code to the profile's address.
                    emailResetHelper?.setOnClickListener(ClickHandler(this, 14))

                    confirmPasswordButton?.setOnClickListener(
                        ClickHandler3(PasswordChangeHolder(this@PasswordChangeActivity), oldPasswordField, confirmPasswordButton, 0))
                }
                1 -> {
                    // Despite its name, this holds page 1's new-password field.
                    val oldPasswordField: TextInputEditText? = view.findViewById(R.id.newPasswordField)
                    val confirmPasswordField: TextInputEditText? = view.findViewById(R.id.confirmPasswordField)
                    val confirmPasswordButton: View? = view.findViewById(R.id.changeButton)

                    confirmPasswordButton?.setOnClickListener {
                        val password = oldPasswordField?.text.toString()
                        val confirmPassword = confirmPasswordField?.text.toString()
                        // Example: "abc1" and "abc2" put the mismatch error on the confirm field
                        // and return before anything is disabled or sent.
                        if (password != confirmPassword) {
                            confirmPasswordField?.error = getString(R.string.myprofile_passwordchange_donotmatch)
                            return@setOnClickListener
                        }

                        // Controls are disabled and dimmed to block repeat submits;
                        // submitPasswordChange re-enables them once changePassword returns.
                        it.isEnabled = false
                        oldPasswordField?.isEnabled = false
                        confirmPasswordField?.isEnabled = false
                        it.alpha = 0.5f
                        // The Main dispatcher is used because submitPasswordChange updates views
                        // after its suspend call; the old password sent is the one saved by
                        // confirmPasswordChange.
                        lifecycleScope.launch(Dispatchers.Main) { submitPasswordChange(this@PasswordChangeActivity, confirmedPassword.orEmpty(), password, it, oldPasswordField, confirmPasswordField) }
                    }
                }
                2 -> {
                    // The success page wires only its continue button.
                    view.findViewById<View?>(R.id.continueButton)?.setOnClickListener(PasswordChangeClickListener(this@PasswordChangeActivity, 1))
                }
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * System back follows the same page logic as the toolbar up arrow.
     */
    override fun onBackPressed() {
        goToPreviousPage()
    }

    fun goToPreviousPage() {
        // Steps back only from page 1, which is above 0 and below 2. On page 0, on success page 2,
        // or before binding exists, the activity finishes. Example: page 1 becomes 0, while page 2
        // finishes rather than returning to the new-password form.
        if (::binding.isInitialized && binding.viewPager.currentItem > START_PAGE && binding.viewPager.currentItem < 2) {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and insets on binding.main are passed to
        // DispatchingCallback.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityDspasswordChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main, DispatchingCallback(this, 3))

        // setSupportActionBar must come first so that supportActionBar is available for the title
        // and the up arrow.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.passwordChangeTitle)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(PasswordChangeClickListener(this, 0))
        binding.viewPager.adapter = PasswordPagerAdapter()

    }

    /**
     * Returning true marks up navigation as handled, so goToPreviousPage alone decides between
     * stepping back and finishing.
     */
    override fun onSupportNavigateUp(): Boolean {
        goToPreviousPage()
        return true
    }
}
