/*
 * Hosts a camera viewer fragment for the user and group named in the launching intent, and can lay
 * a group member profile over it. onCreate inflates the layout, pads the root by the window
 * insets, puts CameraViewerFragment in the main container and registers back handling. showProfile
 * is public so other code can open the profile. The back callback then closes that overlay before
 * it lets the activity go back.
 */
package io.cynolin.android.app.presentation.spyCameraViewer

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import io.cynolin.android.app.databinding.SpyCameraViewerActivityBinding
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment

import unnamed.CameraViewerFragment

class SpyCameraViewerActivity : AppCompatActivity() {

    private lateinit var binding: SpyCameraViewerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpyCameraViewerActivityBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Padding the root by the reported insets keeps content clear of the bars drawn under the
        // edge-to-edge window. The insets are returned unconsumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val inset = windowInsets.getInsets(519)
            view.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            windowInsets
        }
        instanceFragment()
        setupBackNavigation()
    }

    /**
     * The four intent extras are copied unchanged into the fragment's arguments. A missing extra
     * is stored as null rather than left out.
     */
    private fun instanceFragment() {
        val fragment = CameraViewerFragment().apply {
            arguments = Bundle().apply {
                putString("uid", intent.getStringExtra("uid"))
                putString("gid", intent.getStringExtra("gid"))
                putString("rtmp", intent.getStringExtra("rtmp"))
                putString("origin", intent.getStringExtra("origin"))
            }
        }
        supportFragmentManager.beginTransaction().apply {
            replace(binding.fragment.id, fragment, null)
            commit()
        }
    }

    fun showProfile() {
        // When opened from the member info screen, a second profile would repeat that screen, so
        // the activity closes instead.
        if (intent.getStringExtra("origin") == "GroupMemberInfoFragment") {
            finish()
            return
        }
        val uid = intent.getStringExtra("uid")
        val gid = intent.getStringExtra("gid")
        val fragment = GroupMemberInfoFragment().apply {
            arguments = Bundle().apply {
                putString("uid", uid)
                putString("gid", gid)
                putBoolean("isActivityMode", true)
            }
        }
        supportFragmentManager.beginTransaction().apply {
            replace(binding.profileContainer.id, fragment, null)
            commit()
        }
        // The back callback reads this visibility as its only record of whether a profile is open,
        // so it has to change together with the fragment.
        binding.profileContainer.visibility = View.VISIBLE
    }

    private fun setupBackNavigation() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.profileContainer.visibility == View.VISIBLE) {
                    binding.profileContainer.visibility = View.GONE
                    val fragment = supportFragmentManager.findFragmentById(binding.profileContainer.id)
                    if (fragment != null) {
                        supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commit()
                        }
                    }
                } else {
                    // Disabling the callback before dispatching again lets the dispatcher fall
                    // through to the default back behaviour instead of calling this handler again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }
}
