/*
 * Shows a bottom sheet with an optional title, an optional message and up to three buttons. The
 * title and message travel as fragment arguments set by newInstance. Each button's text and
 * callback are kept in fields by its setter. The setter updates the views at once if the binding
 * exists; otherwise onViewCreated applies them, so setters work before or after showing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cynolin.android.app.databinding.CustomDialogBinding

class MessageDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView. The setters check it to choose
     * between updating the views now and leaving the update to onViewCreated.
     */
    private var binding: CustomDialogBinding? = null

    private var positiveText: String? = null
    private var positiveListener: ButtonCallback? = null

    private var negativeText: String? = null
    private var negativeListener: NegativeCallback? = null

    private var neutralText: String? = null
    private var neutralListener: ButtonCallback? = null

    companion object {
        /**
         * Either value may be null; onViewCreated hides the matching view when its value is null
         * or blank.
         */
        fun newInstance(title: String?, message: String?): MessageDialogFragment {
            val bundle = Bundle()
            bundle.putString("mTitle", title)
            bundle.putString("mMessage", message);
            val fragment  = MessageDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Any exception from showing is printed and not rethrown, so the caller gets no failure
     * signal.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }
    /**
     * As with showNow, an exception here is only printed.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates with the fragment's own layoutInflater instead of the supplied inflater
        // and does not attach to container.
        binding = CustomDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Once this is cleared, later setter calls only store text and callback and leave the
        // views alone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString("mTitle")
        val message = arguments?.getString("mMessage")

        try {

            // For example, a title of "  " counts as blank, so the title view is hidden.
            if (title.isNullOrBlank()) {
                binding!!.title.visibility = View.GONE
            } else {
                binding!!.title.text = title
            }

            if (message.isNullOrBlank()) {
                binding!!.content.visibility = View.GONE
            } else {
                binding!!.content.text = message
            }

            // A button is set up here only if its text was stored before the view existed. Buttons
            // that were never set keep the visibility the layout gives them.
            positiveText?.let {
                binding!!.let {
                    it.positive.text = positiveText
                    it.positive.visibility = View.VISIBLE
                    // The listener field is read at click time, so a later setPositiveButton call
                    // swaps the callback without re-registering.
                    it.positive.setOnClickListener { positiveListener?.invoke() }
                }
            }

            negativeText?.let {
                binding!!.let {
                    it.negativeButton.text = negativeText
                    it.negativeButton.visibility = View.VISIBLE
                    it.negativeButton.setOnClickListener { negativeListener?.invoke() }
                }
            }

            neutralText?.let {
                binding!!.let {
                    it.neutralButton.text = neutralText
                    it.neutralButton.visibility = View.VISIBLE
                    it.neutralButton.setOnClickListener { neutralListener?.invoke() }
                }
            }

        }catch (e : Exception) {
            // Any failure while filling the views closes the sheet instead of leaving it
            // half-built.
            e.printStackTrace()
            dismiss()
        }

    }

    /**
     * Once the view exists, a null buttonText still shows the button with empty text. Before that,
     * null text means onViewCreated skips the button.
     */
    fun setNegativeButton(buttonText: String?, clickListener: NegativeCallback?) {
        negativeText = buttonText
        negativeListener = clickListener
        binding?.let {
            it.negativeButton.text = buttonText
            it.negativeButton.visibility = View.VISIBLE
            it.negativeButton.setOnClickListener { negativeListener?.invoke() }
        }
    }

    fun setNeutralButton(buttonText: String?, clickListener: ButtonCallback?) {
        neutralText = buttonText
        neutralListener = clickListener
        binding?.let {
            it.neutralButton.text = buttonText
            it.neutralButton.visibility = View.VISIBLE
            it.neutralButton.setOnClickListener { neutralListener?.invoke() }
        }
    }

    fun setPositiveButton(buttonText: String?, clickListener: ButtonCallback?) {
        positiveText = buttonText
        positiveListener = clickListener
        binding?.let {
            it.positive.text = buttonText
            it.positive.visibility = View.VISIBLE
            it.positive.setOnClickListener { positiveListener?.invoke() }
        }
    }

}
