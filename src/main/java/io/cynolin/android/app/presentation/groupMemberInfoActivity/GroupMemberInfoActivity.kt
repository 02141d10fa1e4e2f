/*
 * Hosts a GroupMemberInfoFragment in its own Activity, with the fragment's arguments taken from
 * the "bundle" Intent extra. onCreate turns on edge-to-edge drawing and pads the root view by the
 * insets its listener receives. It then does one of three things: reuses a fragment already in the
 * placeholder, adds a new one, or finishes when no bundle was passed. onDestroy removes the
 * tracked fragment and drops both the binding and the fragment reference.
 */
package io.cynolin.android.app.presentation.groupMemberInfoActivity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import io.cynolin.android.app.databinding.GroupMemberInfoActivityBinding
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment

/**
 * Standalone host Activity for [GroupMemberInfoFragment].
 *
 * The Activity itself is a thin shell: it sets up edge-to-edge system-bar
 * handling and inflates a placeholder where the fragment mounts.
 */
class GroupMemberInfoActivity : AppCompatActivity() {

    private var _binding: GroupMemberInfoActivityBinding? = null
    /**
     * Non-null accessor that is only valid between the inflate in onCreate and the reset in
     * onDestroy; outside that window it throws NullPointerException.
     */
    private val binding get() = _binding!!
    private var fragment: GroupMemberInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _binding = GroupMemberInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Puts the "isActivityMode" flag into the passed bundle; a null result means the Activity
        // was started without arguments.
        val args = intent.getBundleExtra("bundle")?.apply {
            putBoolean("isActivityMode", true)
        }

        // After a configuration change the fragment manager restores the fragment into the
        // placeholder by itself, so reusing it here avoids stacking a second copy.
        val restored = supportFragmentManager.findFragmentById(binding.placeHolder.getId()) as? GroupMemberInfoFragment
        if (args != null && restored != null) {
            fragment = restored
        } else if (args != null) {
            val newFragment = GroupMemberInfoFragment().apply {
                arguments = intent.getBundleExtra("bundle")
            }
            fragment = newFragment
            supportFragmentManager.beginTransaction()
                .add(binding.placeHolder.getId(), newFragment, null)
                .commitAllowingStateLoss()
        } else {
            // With no arguments there is nothing to show, so the Activity closes itself.
            finish()
        }
    }

    /**
     * Uses commitAllowingStateLoss because this runs after state may already have been saved,
     * where a plain commit would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        _binding = null
        fragment = null
    }

    companion object {
        private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // Applies the insets for the given type mask as padding on the root view and returns
            // them unconsumed, so child views still receive them.
            val insets = windowInsets.getInsets(519)
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            return windowInsets
        }
    }
}
