/*
 * Declares the app's HTTP API as a Retrofit service interface; Retrofit generates the
 * implementation at run time, and each method maps to one request whose verb and path come from
 * its annotation. Path arguments are turned into text with toString() and placed into the brace
 * placeholder with the same name. @Body arguments are serialized by the converter the Retrofit
 * instance was built with. Each method returns an unstarted Call that sends nothing until it is
 * executed or enqueued, and a Call may run only once, so a retry needs clone(). Every path starts
 * with a slash, so it resolves against the base URL's host and replaces any path segment the base
 * URL carries.
 */
package io.cynolin.android.app.api.client

import io.cynolin.android.app.enum_.AvatarType
import io.cynolin.android.app.model.GroupMemberInfoDTO
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.WhoIsPartner
import io.cynolin.android.app.model.dto.AccountCreationRequestDTO
import io.cynolin.android.app.model.dto.AuthenticationRequestDTO
import io.cynolin.android.app.model.dto.AuthenticationResponseDTO
import io.cynolin.android.app.model.dto.AvatarDTO
import io.cynolin.android.app.model.dto.BrokerNoticeDTO
import io.cynolin.android.app.model.dto.ChatMessageDTO
import io.cynolin.android.app.model.dto.ChatMessageRequestDTO
import io.cynolin.android.app.model.dto.CommentRequestDTO
import io.cynolin.android.app.model.dto.CreateGroupDTO
import io.cynolin.android.app.model.dto.CriticalZoneDTO
import io.cynolin.android.app.model.dto.CriticalZoneEventDTO
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.model.dto.DeviceDTO
import io.cynolin.android.app.model.dto.DeviceLabelDTO
import io.cynolin.android.app.model.dto.DeviceToPairDTO
import io.cynolin.android.app.model.dto.GroupDTO
import io.cynolin.android.app.model.dto.GroupPersonDTO
import io.cynolin.android.app.model.dto.GroupPropsChangeDTO
import io.cynolin.android.app.model.dto.GroupTagRequestDTO
import io.cynolin.android.app.model.dto.HeatCountDTO
import io.cynolin.android.app.model.dto.LiveSessionDTO
import io.cynolin.android.app.model.dto.LiveStreamRecordDTO
import io.cynolin.android.app.model.dto.LocationSharingDTO
import io.cynolin.android.app.model.dto.LocationUpdateRequestDTO
import io.cynolin.android.app.model.dto.MailboxItemDTO
import io.cynolin.android.app.model.dto.PasswordChangeRequestDTO
import io.cynolin.android.app.model.dto.PasswordConfirmRequestDTO
import io.cynolin.android.app.model.dto.PasswordRecoverRequestDTO
import io.cynolin.android.app.model.dto.PendingPurchaseDTO
import io.cynolin.android.app.model.dto.PreAuthenticationResponseDTO
import io.cynolin.android.app.model.dto.ProfileDTO
import io.cynolin.android.app.model.dto.RegionAlertDTO
import io.cynolin.android.app.model.dto.ResumeBundleDTO
import io.cynolin.android.app.model.dto.RewardDTO
import io.cynolin.android.app.model.dto.RewardInfoDTO
import io.cynolin.android.app.model.dto.SOSRequestDTO
import io.cynolin.android.app.model.dto.SaveProfileDTO
import io.cynolin.android.app.model.dto.SkuDTO
import io.cynolin.android.app.model.dto.SummaryDTO
import io.cynolin.android.app.model.dto.UpdateDeviceDTO
import io.cynolin.android.app.model.dto.UserVehicleDTO
import io.cynolin.android.app.model.dto.VehicleDTO
import io.cynolin.android.app.model.dto.VehicleDefinitionsDTO
import io.cynolin.android.app.model.dto.VehicleFullHashesDTO
import io.cynolin.android.app.model.dto.VehicleHashesDTO
import io.cynolin.android.app.model.dto.ZoneAlertFullResponseDTO
import io.cynolin.android.app.model.dto.ZoneAlertRequestDTO
import io.cynolin.android.app.model.dto.ZoneAlertResponseDTO
import io.cynolin.android.app.model.dto.ZoneAlertTypeDTO

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A non-2xx status does not throw; the Response still arrives, with body() null and the server's
 * payload only in errorBody(). Callers therefore have to check isSuccessful before reading any of
 * the typed results declared below.
 */
interface RestClient {

    @GET("/api/v1/alerts")
    fun getAlerts(): Call<List<RegionAlertDTO>>

    /**
     * Path values are percent-encoded, so characters such as '/' inside bbox stay in one segment
     * and do not add path levels.
     */
    @GET("/api/v1/alerts/mbbox/{bbId}")
    fun getByBoundingBox(@Path("bbId") bbox: String): Call<List<ZoneAlertResponseDTO>>

    @GET("/api/v1/alerts/near")
    fun getNearAlerts(): Call<List<ZoneAlertResponseDTO>>

    /**
     * This endpoint and the next differ only in the last segment and in the DTO their JSON is
     * converted into.
     */
    @GET("/api/v1/vehicle/hashes/minimal")
    fun getHashes(): Call<VehicleHashesDTO>

    @GET("/api/v1/vehicle/hashes/full")
    fun getFullHashes(): Call<VehicleFullHashesDTO>

    @POST("/api/v1/alerts/create")
    fun postAlert(@Body zoneAlertRequestDTO: ZoneAlertRequestDTO): Call<DefaultResponseDTO>

    @GET("/api/v1/alerts/types")
    fun getTypes(): Call<List<ZoneAlertTypeDTO>>

    /**
     * preAuthenticate sits on a separate route below. Nothing in this interface makes login depend
     * on calling it first.
     */
    @POST("/api/v1/user/authenticate")
    fun login(@Body authenticationRequestDTO: AuthenticationRequestDTO): Call<AuthenticationResponseDTO>

    /**
     * The email travels in the URL path and not in a body, so Retrofit percent-encodes any
     * character an address may hold that is not allowed in a segment.
     */
    @POST("/api/v1/user/pre-authenticate/{email}")
    fun preAuthenticate(@Path("email") email: String): Call<PreAuthenticationResponseDTO>

    /**
     * With Call<Void>, Retrofit discards the response body and the success body is null, so only
     * the status code tells the caller the outcome.
     */
    @POST("/api/v1/user/location")
    fun updateLoc(@Body locationUpdateRequestDTO: LocationUpdateRequestDTO): Call<Void>

    @POST("/api/v1/user/register")
    fun createAccount(@Body creationRequestDTO: AccountCreationRequestDTO): Call<DefaultResponseDTO>

    /**
     * getAlertRaw below hits the same URL. This variant runs the body through the converter into
     * ZoneAlertFullResponseDTO.
     */
    @GET("/api/v1/alerts/full/{alertId}")
    fun getAlert(@Path("alertId") alertId: String): Call<ZoneAlertFullResponseDTO>

    /**
     * With ResponseBody, no converter runs: the caller gets the unparsed stream and must close it
     * after reading, or the connection is not released.
     */
    @GET("/api/v1/alerts/full/{alertId}")
    fun getAlertRaw(@Path("alertId") alertId: String): Call<ResponseBody>

    @POST("/api/v1/alerts/dislike/{alertId}")
    fun postDislike(@Path("alertId") alertId: String): Call<DefaultResponseDTO>

    @POST("/api/v1/alerts/like/{alertId}")
    fun postLike(@Path("alertId") alertId: String): Call<DefaultResponseDTO>

    @POST("/api/v1/alerts/notify/{alertId}")
    fun postNotify(@Path("alertId") alertId: String): Call<DefaultResponseDTO>

    /**
     * Two path parameters fill two segments in the order the URL names them, not the order of the
     * arguments; here both orders happen to match.
     */
    @POST("/api/v1/alerts/comment/{alertId}/{commentId}/like")
    fun postCommentLike(@Path("alertId") alertId: String, @Path("commentId") commentId: String): Call<DefaultResponseDTO>

    @POST("/api/v1/alerts/comment/{alertId}/{commentId}/dislike")
    fun postCommentDislike(@Path("alertId") alertId: String, @Path("commentId") commentId: String): Call<DefaultResponseDTO>

    @POST("/api/v1/alerts/comment/{alertId}")
    fun postComment(@Path("alertId") alertId: String, @Body comment: CommentRequestDTO): Call<DefaultResponseDTO>

    @GET("/api/v1/vehicle/definitions")
    fun getDefinitions(): Call<VehicleDefinitionsDTO>

    @GET("/api/v1/group/list")
    fun getGroups(): Call<List<GroupDTO>>

    /**
     * leftGroup and joinGroup take the group id as a Long. Its decimal string becomes the segment,
     * so 42 yields /api/v1/group/left/42.
     */
    @POST("/api/v1/group/left/{gid}")
    fun leftGroup(@Path("gid") gid: Long): Call<DefaultResponseDTO>

    @POST("/api/v1/group/join/{gid}")
    fun joinGroup(@Path("gid") gid: Long): Call<DefaultResponseDTO>

    @POST("/api/v1/chat")
    fun sendMessage(@Body chatMessageDTO: ChatMessageRequestDTO): Call<DefaultResponseDTO>

    /**
     * Both Longs are written as plain decimal, e.g. gid 7 and lsn 0 give
     * /api/v1/chat/messages/group/7/0.
     */
    @GET("/api/v1/chat/messages/group/{gid}/{lsn}")
    fun getMessages(@Path("gid") gid: Long, @Path("lsn") lsn: Long): Call<List<ChatMessageDTO>>

    @DELETE("/api/v1/vehicle/{vehicleId}")
    fun deleteVehicle(@Path("vehicleId") vehicleId: Long): Call<DefaultResponseDTO>

    @GET("/api/v1/vehicle")
    fun getVehicles(): Call<List<VehicleDTO>>

    /**
     * One path serves three verbs: GET lists vehicles, PUT here saves an existing one, and POST
     * below adds one. Only the HTTP method separates them, so swapping the annotation changes what
     * the server does.
     */
    @PUT("/api/v1/vehicle")
    fun saveVehicle(@Body vehicle: VehicleDTO): Call<DefaultResponseDTO>

    @POST("/api/v1/vehicle")
    fun addVehicle(@Body vehicle: VehicleDTO): Call<DefaultResponseDTO>

    /**
     * The Boolean becomes the literal text true or false in the path, e.g. vehicle 5 selected
     * gives /api/v1/vehicle/5/selected/true.
     */
    @PUT("/api/v1/vehicle/{vehicleId}/selected/{isSelected}")
    fun setVehicleSelected(@Path("vehicleId") vehicleId: Long, @Path("isSelected") isSelected: Boolean): Call<DefaultResponseDTO>

    @GET("/api/v1/user/profile")
    fun getProfile(): Call<ProfileDTO>

    @POST("/api/v1/user/profile")
    fun saveProfile(@Body saveProfileDTO: SaveProfileDTO): Call<DefaultResponseDTO>

    @GET("/api/v1/group/{gid}")
    fun getGroup(@Path("gid") gid: Long): Call<GroupDTO>

    @GET("/api/v1/group/{gid}/persons")
    fun getGroupPersons(@Path("gid") gid: Long): Call<List<GroupPersonDTO>>

    @GET("/api/v1/group/{gid}/persons/online")
    fun getOnlineGroupPersons(@Path("gid") gid: Long): Call<List<GroupPersonDTO>>

    /**
     * The search term is a path segment, so spaces become %20 and a '/' is encoded rather than
     * read as a path separator.
     */
    @GET("/api/v1/group/search/{searchTerm}")
    fun searchForGroup(@Path("searchTerm") searchTerm: String): Call<List<GroupDTO>>

    @GET("/api/v1/group/suggested")
    fun getSuggestedGroups(): Call<List<GroupDTO>>

    @GET("/api/v1/avatar/group/{gid}")
    fun getGroupAvatar(@Path("gid") gid: Long): Call<AvatarDTO>

    @GET("/api/v1/avatar/user/{uid}")
    fun getUserAvatar(@Path("uid") uid: Long): Call<AvatarDTO>

    /**
     * A raw RequestBody skips the converter and is sent with its own content type. The enum
     * segment is the AvatarType value's toString(), which is its constant name unless that type
     * overrides it.
     */
    @POST("/api/v1/avatar/{avatarType}/{target}")
    fun uploadAvatar(@Body requestBody: RequestBody, @Path("avatarType") avatarType: AvatarType, @Path("target") target: Long): Call<DefaultResponseDTO>

    @POST("/api/v1/user/location-sharing/enable")
    fun enableLocationSharing(): Call<DefaultResponseDTO>

    @POST("/api/v1/user/location-sharing/disable")
    fun disableLocationSharing(): Call<DefaultResponseDTO>

    @POST("/api/v1/user/private-mode/enable")
    fun enablePrivateMode(): Call<DefaultResponseDTO>

    @POST("/api/v1/user/private-mode/disable")
    fun disablePrivateMode(): Call<DefaultResponseDTO>

    @GET("/api/v1/user/location-sharing")
    fun getLocationSharing(): Call<LocationSharingDTO>

    /**
     * Unlike the Long user ids elsewhere in this interface, userId here is an Int, so callers
     * holding a Long must narrow it first.
     */
    @GET("/api/v1/vehicle/user/{userId}")
    fun getSelectedUserVehicle(@Path("userId") userId: Int): Call<UserVehicleDTO>

    @GET("/api/v1/mailbox")
    fun getMailbox(): Call<List<MailboxItemDTO>>

    @POST("/api/v1/mailbox/read/{id}")
    fun markRead(@Path("id") id: Int): Call<DefaultResponseDTO>

    /**
     * Doubles use Kotlin's toString, e.g. 48.1 and 11.5 give
     * /api/v1/geocode/display-name/48.1/11.5. A value very close to zero may print in exponent
     * form, such as 1.0E-4.
     */
    @GET("/api/v1/geocode/display-name/{latitude}/{longitude}")
    fun getGeocodeDisplayName(@Path("latitude") latitude: Double, @Path("longitude") longitude: Double): Call<DefaultResponseDTO>

    /**
     * Overloaded with the no-argument getBundle below. Both convert into ResumeBundleDTO; this one
     * adds the group id as an extra segment.
     */
    @GET("/api/v1/bundle/{gid}")
    fun getBundle(@Path("gid") gid: Long): Call<ResumeBundleDTO>

    @GET("/api/v1/bundle")
    fun getBundle(): Call<ResumeBundleDTO>

    @GET("/api/v1/group/buddies")
    fun getAllBuddies(): Call<List<Partner>>

    /**
     * Both this and initializeSession return Call<Void>, so only the status code signals success.
     * Nothing here enforces the order in which the session calls run.
     */
    @POST("/api/v1/user/keepalive")
    fun setKeepAlive(): Call<Void>

    @POST("/api/v1/user/initialize-session")
    fun initializeSession(): Call<Void>

    @POST("/api/v1/user/finish")
    fun finishSession(): Call<DefaultResponseDTO>

    @GET("/api/v1/group/voice/{targetGid}")
    fun getVoiceStatus(@Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    /**
     * This DELETE has two segments after /group, while deleteGroup has one, so the server tells
     * removing a member from deleting a whole group by segment count. The first segment is the
     * user and the second the group.
     */
    @DELETE("/api/v1/group/{targetUid}/{targetGid}")
    fun removeFromGroup(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    /**
     * Mute and unmute share one path and differ only by verb, POST to set and DELETE to clear.
     * authorization and admin below follow the same pairing, with PUT or POST to grant and DELETE
     * to revoke.
     */
    @POST("/api/v1/group/mute/{targetUid}/{targetGid}")
    fun setPTTMute(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @DELETE("/api/v1/group/mute/{targetUid}/{targetGid}")
    fun setPTTUnmute(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @DELETE("/api/v1/group/{gid}")
    fun deleteGroup(@Path("gid") gid: Long): Call<DefaultResponseDTO>

    @PUT("/api/v1/group/authorization/{targetUid}/{targetGid}")
    fun authorizeUser(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @DELETE("/api/v1/group/authorization/{targetUid}/{targetGid}")
    fun removeAuthorization(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @POST("/api/v1/group/admin/{targetUid}/{targetGid}")
    fun grantAdmin(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @DELETE("/api/v1/group/admin/{targetUid}/{targetGid}")
    fun revokeAdmin(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<DefaultResponseDTO>

    @GET("/api/v1/group/member/{targetUid}/{targetGid}")
    fun getMemberInfo(@Path("targetUid") targetUid: Long, @Path("targetGid") targetGid: Long): Call<GroupMemberInfoDTO>

    @POST("/api/v1/device/pair")
    fun pairDevice(@Body deviceToPairDTO: DeviceToPairDTO): Call<DefaultResponseDTO>

    /**
     * The MAC is a path segment, so the colons usually found in a MAC address go into the URL as
     * given, while characters not allowed in a segment are percent-encoded.
     */
    @GET("/api/v1/device/pending/{mac}")
    fun isPending(@Path("mac") mac: String): Call<DefaultResponseDTO>


    @POST("/api/v1/device/unpair/{mac}")
    fun unpairDevice(@Path("mac") mac: String): Call<DefaultResponseDTO>

    @GET("/api/v1/device")
    fun getPairedDevices(): Call<List<DeviceDTO>>

    @GET("/api/v1/device/{mac}")
    fun getDevice(@Path("mac") mac: String): Call<DeviceDTO>

    /**
     * Returns the unparsed bytes like getAlertRaw. The caller owns the ResponseBody and must close
     * it, and a body read as a stream can be read only once.
     */
    @GET("/api/v1/chat/blob/{chatId}")
    fun getChatBlob(@Path("chatId") chatId: Long): Call<ResponseBody>

    @PUT("/api/v1/group/offline/{gid}")
    fun setOffline(@Path("gid") gid: Long): Call<DefaultResponseDTO>

    @PUT("/api/v1/group/online/{gid}")
    fun setOnline(@Path("gid") gid: Long): Call<DefaultResponseDTO>

    @POST("/api/v1/group")
    fun createGroup(@Body createGroupDTO: CreateGroupDTO): Call<DefaultResponseDTO>

    @PUT("/api/v1/group")
    fun setGroupProps(@Body groupPropsChangeDTO: GroupPropsChangeDTO): Call<DefaultResponseDTO>

    @PUT("/api/v1/messaging/token/{token}")
    fun updateToken(@Path("token") token: String): Call<DefaultResponseDTO>

    /**
     * whois is overloaded: this GET looks up one uid from the path, and the POST below sends a
     * JSON array of ids and receives a list.
     */
    @GET("/api/v1/user/whois/{uid}")
    fun whois(@Path("uid") uid: Long) : Call<WhoIsPartner>

    /**
     * The list is serialized as the request body, so an empty list still sends a valid empty array
     * rather than being skipped.
     */
    @POST("/api/v1/user/whois")
    fun whois(@Body list: List<Long>) : Call<List<WhoIsPartner>>

    @POST("/api/v1/group/tag")
    fun setGroupUserTag(@Body groupTagRequestDTO: GroupTagRequestDTO) : Call<DefaultResponseDTO>

    @GET("/api/v1/billing/skus")
    fun listPremiumAccountSKUs(): Call<List<SkuDTO>>

    @GET("/api/v1/billing/external-sku/{sku}")
    fun getNonGooglePlaySKUDetails(@Path("sku") sku: String): Call<DefaultResponseDTO>

    /**
     * The body is a list, so several pending purchases can go in one request.
     */
    @POST("/api/v1/billing/pending")
    fun pendingSkuRequest(@Body request: List<PendingPurchaseDTO>): Call<DefaultResponseDTO>

    @POST("/api/v1/billing/voucher")
    fun usePremiumVoucher(): Call<DefaultResponseDTO>

    @GET("/api/v1/summary")
    fun getSummary(): Call<SummaryDTO>

    @GET("/api/v1/user/heat-count")
    fun getHeatCount(): Call<HeatCountDTO>

    @GET("/api/v1/device/labels")
    fun getLabels(): Call<List<DeviceLabelDTO>>

    @GET("/api/v1/reward/current")
    fun getCurrentReward(): Call<RewardDTO>

    /**
     * The same idHash segment is used by info, use, reject and watched, so one hash value drives
     * the whole reward flow across these calls.
     */
    @GET("/api/v1/reward/info/{idHash}")
    fun getRewardInfo(@Path("idHash") idHash: String): Call<RewardInfoDTO>

    @POST("/api/v1/reward/use/{idHash}")
    fun useReward(@Path("idHash") idHash: String): Call<DefaultResponseDTO>

    @POST("/api/v1/reward/reject/{idHash}")
    fun rejectReward(@Path("idHash") idHash: String): Call<DefaultResponseDTO>

    @GET("/api/v1/live/recordings")
    fun getLiveStreamRecordings(): Call<List<LiveStreamRecordDTO>>

    @POST("/api/v1/sos")
    fun sendSOS(@Body sosRequestDTO: SOSRequestDTO): Call<DefaultResponseDTO>

    @GET("/api/v1/critical-zones")
    fun getCriticalZones() : Call<List<CriticalZoneDTO>>

    @GET("/api/v1/critical-zones/events")
    fun getCriticalZoneEvents() : Call<List<CriticalZoneEventDTO>>

    @POST("/api/v1/reward/watched/{idHash}")
    fun setAdsWatched(@Path("idHash") idHash: String): Call<DefaultResponseDTO>

    @POST("/api/v1/user/password-recover")
    fun recoverAccount(@Body request: PasswordRecoverRequestDTO) : Call<DefaultResponseDTO>

    @POST("/api/v1/user/password-confirm")
    fun confirmPassword(@Body request: PasswordConfirmRequestDTO) : Call<DefaultResponseDTO>

    @POST("/api/v1/user/password-change")
    fun changePassword(@Body request: PasswordChangeRequestDTO) : Call<DefaultResponseDTO>

    @POST("/api/v1/messaging/group/{gid}")
    fun sendMessageToGroup(@Path("gid") gid: Long, @Body brokerNoticeDTO: BrokerNoticeDTO): Call<DefaultResponseDTO>

    @POST("/api/v1/live/request-session")
    fun requestLiveSession(): Call<LiveSessionDTO>

    /**
     * The session string returned by the server in LiveSessionDTO from requestLiveSession is what
     * a caller would pass here, encoded as one path segment.
     */
    @POST("/api/v1/live/stop/{liveSession}")
    fun stopLiveSession(@Path("liveSession") liveSession: String): Call<DefaultResponseDTO>

    @GET("/api/v1/airport/{airport}")
    fun getAirportSchedule(@Path("airport") airport: String): Call<DefaultResponseDTO>

    @POST("/api/v1/user/device")
    fun updateDevice(@Body updateDeviceDTO: UpdateDeviceDTO): Call<DefaultResponseDTO>

    @POST("/api/v1/live/ping")
    fun liveSessionPing() : Call<DefaultResponseDTO>

    @POST("/api/v1/monitoring")
    fun sendMonitoringRequest() : Call<DefaultResponseDTO>

    /**
     * Unlike the other monitoring call, which returns a DefaultResponseDTO, this one returns
     * Call<Void>, so acceptance can only be confirmed from the HTTP status.
     */
    @POST("/api/v1/monitoring/accept/{uid}")
    fun acceptMonitoring(@Path("uid") uid: Long) : Call<Void>
}
