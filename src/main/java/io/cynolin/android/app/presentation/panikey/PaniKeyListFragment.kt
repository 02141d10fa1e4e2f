/*
 * Lists the user's paired PaniKeys and offers ways to add a key, read help and, when enabled
 * remotely, check out. The list is reloaded from paniKeyUseCase on every resume and drives both
 * the RecyclerView adapter and the empty-state message. When the remote bundle enables checkout, a
 * token fetch runs on the IO dispatcher, and showOrderInfo swaps the help link for an order
 * banner.
 */
package io.cynolin.android.app.presentation.panikey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.FragmentPanikeyListBinding
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.usecases.SessionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.ClickDispatcher
import unnamed.PaniKeyAdapter
import unnamed.PaniKeyTokenFetcher
import unnamed.PaniKeyUseCase
import unnamed.PaniKeyViewModel
import unnamed.SwitchProvider

class PaniKeyListFragment : Fragment() {

    internal var binding: FragmentPanikeyListBinding? = null

    internal val sessionUseCaseLazy: Lazy<SessionUseCase> = inject()

    internal val paniKeyUseCase: PaniKeyUseCase by inject()

    internal val viewModelLazy: Lazy<PaniKeyViewModel> = viewModels()

    /**
     * Built on first use from SwitchProvider, given this fragment and the code 3; the result must
     * be a PaniKeyAdapter or the cast fails.
     */
    private val adapter: PaniKeyAdapter by lazy { SwitchProvider(this, 3).invoke() as PaniKeyAdapter }

    /**
     * A refused switch goes back to the key's stored state.
     */
    internal fun resetSelection() {
        // Redraws every row from the list already submitted, without reloading.
        adapter.notifyDataSetChanged()
    }

    /**
     * orderNo is the id of the user's reservation; its page opens in a custom tab.
     */
    internal fun showOrderInfo(orderNo: String) {
        // The order banner replaces the help link; tapping it hands code 19, this fragment and
        // orderNo to ClickDispatcher.
        binding!!.panikeyOrderInfo.apply {
            visibility = View.VISIBLE
            setOnClickListener(ClickDispatcher(19, this@PaniKeyListFragment, orderNo))
        }
        binding!!.panikeyInfo.visibility = View.GONE
    }

    private fun updateList(paniKeys: List<PaniKey>) {
        adapter.submitList(paniKeys)
        // An empty list shows the no-PaniKey message instead of leaving a blank list.
        binding!!.noPanikeyAvailable.visibility = if (paniKeys.isEmpty()) View.VISIBLE else View.GONE
    }

    fun loadPaniKeys() {
        lifecycleScope.launch {
            updateList(paniKeyUseCase.getPairedDevices())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPanikeyListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume picks up keys paired on the add screen once the user navigates
        // back.
        loadPaniKeys()

        val remoteBundle = CynoLin.remoteBundle
        // A missing bundle gives null, which never equals enabled, so checkout stays off unless
        // the value is exactly enabled.
        val enableCheckout = remoteBundle?.optString("panikeyCheckout") == "enabled"

        if (enableCheckout) {
            lifecycleScope.launch(Dispatchers.IO) { PaniKeyTokenFetcher(this@PaniKeyListFragment).fetch() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Qualified because inside apply a plain adapter would mean the RecyclerView's own
                // property.
                adapter = this@PaniKeyListFragment.adapter
            }

        binding!!.addPanikey.setOnClickListener {
            findNavController().navigate(R.id.add_panikey)
        }

        binding!!.panikeyInfo.setOnClickListener {
            CustomTabsIntent.Builder()
                .apply {
                    setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(requireContext().getColor(R.color.ds_darkgray_color))
                            .build()
                    )
                    setShowTitle(true)
                }
                .build()
                .launchUrl(requireContext(), "https://store.example/faq".toUri())
        }
    }


}
