/*
 * Hosts the PaniKey screens in a navigation host and connects the toolbar to that host's
 * NavController. onCreate inflates the layout, sets it as content and makes the toolbar the action
 * bar before linking it to the controller found in nav_host_fragment, so that fragment must exist
 * by then. The Up button pops the back stack and finishes the activity once nothing is left to
 * pop.
 */
package io.cynolin.android.app.presentation.panikey

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsPanikeyBinding

class PaniKeyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDsPanikeyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDsPanikeyBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        setSupportActionBar(binding.toolbar)
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
            .let { setupActionBarWithNavController(it, AppBarConfiguration(emptySet())) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val nav = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            if (!nav.popBackStack()) finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        val nav = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        return nav.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
