package io.cynolin.android.app.presentation.home.dashboard

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.R
import io.cynolin.android.app.model.sortedByPriority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeDashboardFragment.loadDashboard() {
    viewLifecycleOwner.lifecycleScope.launch {
        // The view may already be destroyed when this runs, so no loads start without a binding.
        if (_binding == null) return@launch

        // Every load starts at once and is awaited only where its result is first needed.
        val profileJob = async { loadProfile() }
        val systemParamsJob = async { loadSystemParams() }
        val groupsJob = async { loadGroups() }
        val regionAlertsJob = async { loadRegionAlerts() }
        val viewedAlertsJob = async { loadViewedAlerts() }
        val pickerOptionsJob = async { loadZoneAlertTypes() }
        val summaryJob = async {
            val summaryResult = sessionUseCase.getSummary()
            summaryResult.getOrNull()
        }

        val profile = profileJob.await()
        val isPremium = sessionUseCase.getIsPremium()
        val summary = summaryJob.await()
        // Premium users have no activation limit, so no counter is shown
        remainingSpyCamActivations = when {
            isPremium -> null
            else -> summary?.let {
                if (it.hasUnlimitedLiveActivations) 0 else it.remainingLiveActivations
            } ?: 0
        }

        val systemParams = systemParamsJob.await()
        val groups = groupsJob.await()
        val isOnline = systemParams.isOnline
        // Only groups with status "1" or "99" count toward online groups and drivers, while slots
        // sum over every group.
        val onlineGroups = groups.filter { it.status == "1" || it.status == "99" }
        val onlineGroupsCount = onlineGroups.size
        val totalOnline = onlineGroups.sumOf { it.onlineQty }
        val totalSlots = groups.sumOf { it.groupUsers }
        val selectedGroup = groupPartnerUseCase.getCurrentGroup()
        val hasZoneAlertOptions = pickerPresenter.getZoneAlertsOptions().isNotEmpty()

        // The stats are shown before the alerts and group members load, so they appear without
        // waiting on those requests.
        withContext(Dispatchers.Main) {
            binding.dashboardOnlineValue.text = if (isOnline) {
                getString(R.string.status_online)
            } else {
                getString(R.string.status_offline)
            }
            binding.dashboardOnlineValue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isOnline) R.color.online else R.color.offline
                )
            )

            binding.dashboardGroupsValue.text = onlineGroupsCount.toString()
            binding.dashboardDriversValue.text = totalOnline.toString()
            binding.dashboardSlotsValue.text = totalSlots.toString()
            ivUpgradeBtn.isVisible = !isPremium

            updateGroupSummary(selectedGroup, groups)
        }

        val regionAlerts = regionAlertsJob.await()
        val viewedAlertIds = viewedAlertsJob.await().map { it.alertId }.toSet()
        val pickerOptions = pickerOptionsJob.await()
        val profileUid = profile?.uid

        // One members request per group runs in parallel, and a failed request adds no uids
        // instead of failing the whole load.
        val groupUidsDeferred = groups.map { group ->
            async {
                val result = groupPartnerRepository.getGroupUsers(group.id)
                result.getOrNull()?.map { it.uid } ?: emptyList()
            }
        }
        val groupPartnerUids = groupUidsDeferred.awaitAll().flatten().toSet()

        // Unviewed alerts raised by the user or by a member of one of the user's groups
        val unviewedAlerts = regionAlerts
            .filter { it.id !in viewedAlertIds }
            .filter { it.uid == profileUid || it.uid != null && it.uid in groupPartnerUids }

        // The unviewed count uses the filtered list, but the stored list and the preview use every
        // alert; the preview keeps at most 5.
        val sortedAlerts = regionAlerts.sortedByPriority()
        val presentations = sortedAlerts.take(5).map { alert ->
            prepareAlertPresentation(
                alert = alert,
                pickerOptions = pickerOptions
            )
        }

        withContext(Dispatchers.Main) {
            // The existing list is refilled in place so holders of it see the new alerts.
            currentRegionAlerts.clear()
            currentRegionAlerts.addAll(sortedAlerts)
            applyAlertsHeaderState(
                unviewedCount = unviewedAlerts.size,
                hasAlerts = sortedAlerts.isNotEmpty(),
                hasZoneAlertOptions = hasZoneAlertOptions
            )
            bindAlertsPreview(presentations)
        }

        // SOS and rewards load in child coroutines, so the rest of the dashboard never waits on
        // them.
        launch {
            val sosResult = sosUseCase.getActiveSos()
            val sos = sosResult.getOrNull()
            withContext(Dispatchers.Main) {
                binding.dashboardSosValue.isVisible = true
                if (sos != null) {
                    val name = listOfNotNull(
                        sos.user?.firstName,
                        sos.user?.lastName
                    ).joinToString(" ").ifBlank { "-" }
                    binding.dashboardSosValue.text = getString(R.string.home_card_sos_value_with_id, name, sos.uid)
                } else {
                    binding.dashboardSosValue.setText(R.string.home_card_sos_empty)
                }
            }
        }

        // Rewards are only fetched and shown for non-premium users.
        if (!isPremium) {
            launch {
                val rewardResult = sessionUseCase.getCurrentReward()
                val reward = rewardResult.getOrNull()
                withContext(Dispatchers.Main) {
                    binding.tvRewardsTotal.text = reward?.rewardPoints?.toString() ?: "-"
                    binding.tvRewardsRank.text = reward?.rank?.toString() ?: "-"
                }
            }
        }
    }
}
