/*
 * On each attach, removes the fragment's tag from the registry's set and map; only a tag found in
 * the set gets the registry observer added to that fragment's lifecycle.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class FragmentTagCleaner(private val registry: FragmentTagRegistry) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (registry.tags.remove(fragment.getTag())) {
            fragment.lifecycle.addObserver(registry.observer)
        }
        registry.tagMap.remove(fragment.getTag())
    }
}
