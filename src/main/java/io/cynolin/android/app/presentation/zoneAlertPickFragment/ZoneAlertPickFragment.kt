package io.cynolin.android.app.presentation.zoneAlertPickFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import io.cynolin.android.app.databinding.ZoneAlertPickFragmentLayoutBinding
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragmentDirections
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import unnamed.ZoneAlertListener
import unnamed.ZoneAlertTypeAdapter

/**
 * The alert types to choose from for a new alert. Picking one opens the create screen for that
 * type, in the current group (none without one), anonymous when the box is checked.
 */
class ZoneAlertPickFragment : Fragment(), ZoneAlertListener {
    private val presenter: ZoneAlertPickFragmentPresenter by inject()
    private lateinit var binding: ZoneAlertPickFragmentLayoutBinding
    private val adapter by lazy { ZoneAlertTypeAdapter(requireContext(), this, Utils.getCurrentTheme()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZoneAlertPickFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.viewAlertList.setOnClickListener { findNavController().popBackStack() }
        lifecycleScope.launch(Dispatchers.IO) {
            val types = presenter.getZoneAlertPresentation(presenter.getZoneAlertsOptions())
            withContext(Dispatchers.Main) {
                adapter.clear()
                adapter.addAll(types)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(zoneAlertType: ZoneAlertType) {
        val gid = presenter.getCurrentGroup()?.gid ?: ""
        findNavController().navigate(
            RegionalAlertsFragmentDirections.actionRegionalAlertsFragmentToZoneAlertCreateFragment(
                gid, zoneAlertType.type, presenter.getDisplayName(zoneAlertType), binding.anonymousAlert.isChecked
            )
        )
    }
}
