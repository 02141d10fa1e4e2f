package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cynolin.android.app.databinding.GroupListBottomSheetDialogLayoutBinding
import io.cynolin.android.app.presentation.groupListFragment.GroupListFragment

/**
 * The group list over the map (the network viewer's groups button): a bottom sheet that hosts
 * GroupListFragment; picking a group there makes it current, and the map switches to it.
 */
class GroupListBottomSheet : BottomSheetDialogFragment() {

    private var _binding: GroupListBottomSheetDialogLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GroupListBottomSheetDialogLayoutBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list shows its own loading state.
        _binding!!.loading.visibility = View.GONE
        // On restore the child fragment manager brings the list back by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(_binding!!.groupListBottomSheet.id, GroupListFragment())
                .commit()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
