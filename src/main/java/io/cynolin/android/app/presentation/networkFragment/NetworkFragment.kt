/*
 * Fragment around a search box that exchanges events with the rest of the app over the event bus.
 * NewGroupCreated clears the box and hides the keyboard, and RequestSearchFocusEvent focuses the
 * box and shows the keyboard. Going out, gaining focus posts SearchHasFocusEvent and every text
 * change posts NewSearchTermEvent. binding is assigned in onCreateView, and every handler here
 * depends on that having happened.
 */
package io.cynolin.android.app.presentation.networkFragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.NewGroupCreated
import io.cynolin.android.app.bus.events.NewSearchTermEvent
import io.cynolin.android.app.bus.events.RequestSearchFocusEvent
import io.cynolin.android.app.bus.events.SearchHasFocusEvent
import io.cynolin.android.app.databinding.NetworkFragmentLayoutBinding
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickHandler

class NetworkFragment : BaseFragment() {

    lateinit var binding: NetworkFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NetworkFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * MAIN thread mode runs this on the UI thread, which the view calls below need; BaseFragment's
     * handling runs first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(event: BaseEvent) {
        super.onNewMessage(event)
        when (event) {
            is NewGroupCreated -> {
                lifecycleScope.launch {

                    // Clearing the text fires the watcher below, which sees an empty term, clears
                    // focus, hides the keyboard and posts NewSearchTermEvent with an empty term.
                    binding.searchBox.setText("")

                    val imm: InputMethodManager =
                        requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.searchBox.windowToken, 0)
                }
            }
            is RequestSearchFocusEvent -> {
                // If the box did not already have focus, this fires the focus listener, so
                // SearchHasFocusEvent is posted before the keyboard is requested.
                binding.searchBox.requestFocus()
                val imm: InputMethodManager =
                    requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                imm.showSoftInput(binding.searchBox, InputMethodManager.SHOW_IMPLICIT)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The group list hides its welcome card and suggestions while the search box has focus.
        binding.searchBox.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) eventBus.post(SearchHasFocusEvent())
        }
        binding.searchIcon.setOnClickListener(ClickHandler(this, 12))
        binding.searchBox.addTextChangedListener(object : TextWatcher {
            // Holds the text captured in onTextChanged, so afterTextChanged reads the text that
            // resulted from each edit.
            var searchTerm = ""
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchTerm = s.toString()

            }

            override fun afterTextChanged(s: Editable?) {
                Log.d(
                    "NetworkFragment",
                    "term size: ${searchTerm.length}, term: $searchTerm, isEmpty: ${searchTerm.isEmpty()}"
                )

                // For example, deleting the last character leaves an empty term, so focus is
                // cleared and the keyboard hidden before the empty term is posted; a non-empty
                // term goes straight to posting.
                if (searchTerm.isEmpty()) {
                    binding.searchBox.clearFocus()
                    val imm: InputMethodManager =
                        requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    // After clearFocus the activity may have no focused view, and then the token
                    // passed is null.
                    imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
                }
                eventBus.post(
                    NewSearchTermEvent(
                        searchTerm
                    )
                )
            }
        })
    }
}
