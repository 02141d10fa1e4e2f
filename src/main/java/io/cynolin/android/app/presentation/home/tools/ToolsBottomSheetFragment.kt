package io.cynolin.android.app.presentation.home.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cynolin.android.app.databinding.FragmentToolsBinding
import unnamed.AioHomeFragment

/**
 * The tools sheet: a bottom sheet that hosts the option list of AioHomeFragment. An option that
 * opens another screen dismisses the sheet through AioHomeFragment.dismissParentSheet, then goes on
 * in the option list's own scope (a request, an alert, a sheet in its child fragment manager): so
 * dismiss only hides the sheet, and the hidden sheet is removed when the next one is shown.
 */
class ToolsBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentToolsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentToolsBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore the child fragment manager brings the option list back by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(_binding!!.toolsFragmentContainer.id, AioHomeFragment())
                .commit()
        }
    }

    override fun dismiss() {
        dialog?.hide()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "ToolsBottomSheetFragment"

        fun show(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? ToolsBottomSheetFragment)?.dismissAllowingStateLoss()
            ToolsBottomSheetFragment().show(fragmentManager, TAG)
        }
    }
}
