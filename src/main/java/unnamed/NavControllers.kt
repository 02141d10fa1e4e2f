package unnamed

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import io.cynolin.android.app.R

/**
 * The NavController of the activity's navigation host (AIOActivity's nav_host_fragment).
 */
fun findActivityNavController(activity: Activity): NavController =
    Navigation.findNavController(activity, R.id.nav_host_fragment)
