/*
 * Loads the dashboard's sections at the same time in one coroutine scope, then hands the results
 * to the fragment on the main thread in two stages. Seven loaders start together as async jobs.
 * Profile, premium status and the usage summary set the activation counter, and system params plus
 * groups feed the group metrics update. Region alerts are then checked against viewed ids and
 * group members' uids, and a preview is rendered. Active SOS and, for non-premium users, the
 * current reward load last as child jobs.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.sortedByPriority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeDashboardFragment.loadDashboardContentCoroutine() = coroutineScope {
        // Returns before any loader starts when the binding is already cleared.
        if (_binding == null) return@coroutineScope

        // All seven jobs start before any await, so the waits below overlap. A loader that throws
        // fails this whole scope, unlike the per-group lookups further down.
        val profileJob = async { HomeDashboardProfileLoader(this@loadDashboardContentCoroutine).load() }
        val systemParamsJob = async { HomeDashboardSystemParamsLoader(this@loadDashboardContentCoroutine).load() }
        val groupsJob = async { HomeDashboardGroupsLoader(this@loadDashboardContentCoroutine).load() }
        val regionAlertsJob = async { HomeDashboardRegionAlertsLoader(this@loadDashboardContentCoroutine).load() }
        val viewedAlertsJob = async { HomeDashboardViewedAlertsLoader(this@loadDashboardContentCoroutine).load() }
        val pickerOptionsJob = async { HomeDashboardZoneAlertTypesLoader(this@loadDashboardContentCoroutine).load() }
        val summaryJob = async { HomeDashboardSummaryLoader(this@loadDashboardContentCoroutine).load() }

        val profile = profileJob.await()
        val isPremium = sessionUseCase.getIsPremium()
        val summary = summaryJob.await()
        // Premium users have no activation limit, so no counter is shown
        remainingSpyCamActivations = when {
            isPremium -> null
            else -> summary?.let {
                // Unlimited activations store 0, the same as a missing summary. For example, 3
                // remaining without unlimited gives 3, and a null summary gives 0.
                if (it.hasUnlimitedLiveActivations) 0 else it.remainingLiveActivations
            } ?: 0
        }

        val systemParams = systemParamsJob.await()
        val groups = groupsJob.await()
        val isOnline = systemParams.isOnline
        // Only groups with status "1" or "99" count as online, while totalSlots sums groupUsers
        // over every group. For example, a status "1" group (onlineQty 2, users 5) and a status
        // "0" group (onlineQty 4, users 3) give count 1, totalOnline 2 and totalSlots 8.
        val onlineGroups = groups.filter { it.status == "1" || it.status == "99" }
        val onlineGroupsCount = onlineGroups.size
        val totalOnline = onlineGroups.sumOf { it.onlineQty }
        val totalSlots = groups.sumOf { it.groupUsers }
        val selectedGroup = groupPartnerUseCase.getCurrentGroup()

        // The group section updates here before the alerts are awaited, so it can appear while
        // alerts are still loading.
        withContext(Dispatchers.Main) {
            groupsAndMetricsUpdateCoroutine(
                this@loadDashboardContentCoroutine, profile, isPremium, isOnline, onlineGroupsCount,
                groups, totalOnline, totalSlots, onlineGroups, selectedGroup
            )
        }

        val regionAlerts = regionAlertsJob.await()
        // Viewed records are reduced to a set of alert ids for fast membership checks.
        val viewedAlertIds = viewedAlertsJob.await().map { it.alertId }.toSet()
        val pickerOptions = pickerOptionsJob.await()
        val profileUid = profile?.uid

        // One members lookup per group runs in parallel, and a failed lookup adds no uids
        // instead of failing the whole load.
        val groupUidsDeferred = groups.map { group ->
            async {
                runCatching { HomeDashboardGroupPartnerUidsLoader(this@loadDashboardContentCoroutine, group).load() }
                    .getOrDefault(emptyList())
            }
        }
        // The set merges uids shared by several groups.
        val groupPartnerUids = groupUidsDeferred.awaitAll().flatten().toSet()

        // Unviewed alerts raised by the user or by a member of one of the user's groups
        val unviewedAlerts = regionAlerts
            .filter { it.id !in viewedAlertIds }
            .filter { it.uid == profileUid || it.uid != null && it.uid in groupPartnerUids }

        // The unviewed count uses the filtered list, but the preview uses every alert; the
        // preview keeps at most 5.
        val sortedAlerts = regionAlerts.sortedByPriority()
        // Only the five highest-priority alerts get a presentation built with the picker options.
        val presentations = sortedAlerts.take(5).map { alert ->
            prepareAlertPresentation(alert, pickerOptions)
        }

        withContext(Dispatchers.Main) {
            regionAlertsUiUpdateCoroutine(
                this@loadDashboardContentCoroutine, unviewedAlerts, presentations,
                sortedAlerts.isNotEmpty(), regionAlerts
            )
        }

        // These run as children of this scope, so the suspend call returns only after they finish.
        launch {
            HomeDashboardActiveSosLoader(this@loadDashboardContentCoroutine, profile).load()
        }

        if (!isPremium) {
            launch {
                HomeDashboardCurrentRewardLoader(this@loadDashboardContentCoroutine).load()
            }
        }
}
