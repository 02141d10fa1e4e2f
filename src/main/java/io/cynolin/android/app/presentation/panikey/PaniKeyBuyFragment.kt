/*
 * Shows the PaniKey plans offered for purchase, adding one row per plan. The list is cleared, the
 * plans are fetched on the IO dispatcher and the rows are added back on the main thread, since
 * views may only be touched there. A failed fetch is caught and leaves the list empty.
 */
package io.cynolin.android.app.presentation.panikey

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDspanikeyBuyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ClickDispatcher
import unnamed.ClickHandler

class PaniKeyBuyFragment : Fragment() {

    private var binding: ActivityDspanikeyBuyBinding? = null

    private fun addPlanView(plan: JSONObject) {
        // Inflated against planList for its layout parameters but not attached, so the row can be
        // filled before addView; getString requires name, price and description in every plan.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.ds_panikey_plan_item, binding!!.planList, false)
        view.findViewById<TextView>(R.id.name).text = plan.getString("name")
        view.findViewById<TextView>(R.id.amount).text = "R$ " + plan.getString("price")
        view.findViewById<TextView>(R.id.description).text = plan.getString("description")
        // A tap hands code 18, this fragment and the plan to ClickDispatcher.
        view.setOnClickListener(ClickDispatcher(18, this, plan))

        binding!!.planList.addView(view)
    }

    internal fun openCustomTab(url: String) {
        CustomTabsIntent.Builder()
            .apply {
                setToolbarColor(requireContext().getColor(R.color.ds_darkgray_color))
                setShowTitle(true)
            }
            .build()
            .launchUrl(requireContext(), Uri.parse(url))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDspanikeyBuyBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.moreDetail.setOnClickListener(ClickHandler(this, 13))

        binding!!.planList.removeAllViews()
        // Bound to the view's lifecycle, so the work is dropped once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                MainService.getPaniKeyPlans()
            }

            launch(Dispatchers.Main) {
                result.onSuccess { plans ->
                    for (i in 0 until plans.length()) {
                        addPlanView(plans.getJSONObject(i))
                    }
                }
            }
        }
    }

}
