/*
 * Fetches a resume bundle from the REST service on the IO dispatcher and spreads its parts out.
 * The profile goes to ProfileUseCase, the stored business partners are replaced, and a reward,
 * ongoing cams and a final update signal are posted on the EventBus. An unsuccessful response or a
 * null body posts nothing. An exception stops the remaining steps and is only printed.
 */
package io.cynolin.android.app.usecases

import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.ResumeBundleUpdatedEvent
import io.cynolin.android.app.bus.events.RewardedPremiumAvailableEvent
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.data.repository.BusinessPartnerRepository
import io.cynolin.android.app.model.BusinessPartners
import io.cynolin.android.app.model.dto.OngoingSpycamDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ResumeBundleUseCase(
    val profileUseCase: ProfileUseCase,
    private val restClientService: RestClientService,
    val businessPartnerRepository: BusinessPartnerRepository,
    val sessionUseCase: SessionUseCase
) {

    /**
     * The process-wide default bus, so subscribers anywhere in the app receive these posts.
     */
    val eventBus = EventBus.getDefault()

    /**
     * Resolved on first use, so restClientService.service is not read at construction.
     */
    private val restClient by lazy {
        restClientService.service
    }

    suspend fun getResumeBundle(gid: String? = null) {
        withContext(Dispatchers.IO) {
            try {

                // A null gid asks for the bundle without an id; otherwise gid must parse as a
                // Long, e.g. "42" becomes 42, and a non-numeric value throws
                // NumberFormatException, which is caught below.
                var bundleCall = if(gid == null) restClient.getBundle() else restClient.getBundle(gid.toLong())

                // execute() blocks the thread, which is why this runs on Dispatchers.IO.
                val res = bundleCall.execute()
                if(res.isSuccessful) {
                    val response = res.body()
                    val currentUid = response?.profileDTO?.uid

                    if (response != null) {
                        response.profileDTO?.let {
                            profileUseCase.updateLocalProfile(it)
                        }

                        // The reward is offered only to users who are not premium.
                        if (response.reward != null && !sessionUseCase.getIsPremium()) {
                            eventBus.post(RewardedPremiumAvailableEvent(response.reward.idHash))
                        }

                        // currentUid is null when the bundle has no profile, and then every cam
                        // passes the filter below.
                        if (response.ongoingCams?.isNotEmpty() == true) {
                            // Skip cams belonging to the current user's own profile
                            response.ongoingCams.filter { it.uid.toLong() != currentUid }.forEach {
                                eventBus.post(SpyCamNotificationEvent("${it.uid}", "${it.gid}", it.hash, it.fullName, it.groupName, it.liveStreamUrl))
                            }
                        }

                        if(response.businessPartners?.isNotEmpty() == true) {
                            // Nullable text fields become empty strings, and ids are turned into
                            // text, so a null id would become "null".
                            val businessPartners = response.businessPartners.map { bp ->
                                BusinessPartners(
                                    "${bp.id}",
                                    bp.partnerBadgeCtaLink?:"",
                                    bp.partnerBadgeText?:"",
                                    "${bp.partnerBbId}",
                                    bp.partnerExternalAppId?:"",
                                    bp.partnerExternalUrl?:"",
                                    bp.partnerIconUrl?:"",
                                    "${bp.partnerId}",
                                    "${bp.partnerLinkId}",
                                    "${bp.partnerMenuId}",
                                    bp.partnerMenuName?:"",
                                    bp.partnerName?:"",
                                    bp.partnerUrl?:""
                                )
                            }

                            // Delete then insert replaces the whole stored set; a missing or empty
                            // list leaves the old rows untouched.
                            businessPartnerRepository.deleteAll()
                            businessPartnerRepository.insert(*businessPartners.toTypedArray())
                        }

                        // Posted after a non-null body has been fully handled.
                        eventBus.post(ResumeBundleUpdatedEvent())
                    }
                }

            } catch (e: Exception) {
                // The caller gets no signal that the refresh failed.
                e.printStackTrace()
            }
        }
    }
}
