package io.cynolin.android.app.usecases

import android.content.Context
import android.util.Log
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.enum_.InitializeSessionStatus
import io.cynolin.android.app.model.dto.AccountCreationRequestDTO
import io.cynolin.android.app.model.dto.PreAuthenticationResponseDTO
import io.cynolin.android.app.model.dto.RewardDTO
import io.cynolin.android.app.model.dto.SummaryDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.GroupRepository2
import unnamed.PartnerUseCase

/**
 * The account and its session: pre-authentication, registration, login, the session start after
 * login and the log off. The session key itself is kept by [SessionManager].
 */
class SessionUseCase(
    val restClientService: RestClientService,
    val vehicleUseCase: VehicleUseCase,
    val groupPartnerUseCase: GroupPartnerUseCase,
    val regionAlertsUseCase: RegionAlertsUseCase,
    val loadGroupsUseCase: LoadGroupsUseCase,
    val profileUseCase: ProfileUseCase,
    val groupRepository2: GroupRepository2,
    val sessionManager: SessionManager,
    val partnerUseCase: PartnerUseCase
) {
    /** Server answers to a registration, by the name the server sends in `error`. */
    enum class Status { STATUS_OK, ACCOUNT_ALREADY_EXISTS, NULL_FIELDS, EMAIL_NOT_VALID, UNKNOWN_ERROR }

    enum class AccountCreationResult { SUCCESS, ALREADY_EXISTS, INVALID_PASSWORD, INVALID_EMAIL, FAILED }

    val eventBus: EventBus = EventBus.getDefault()

    val restClient: RestClient by lazy { restClientOf(this) }

    /** The running or finished session start; null until [initialize] runs after a login. */
    var initializeJobResult: Deferred<String>? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val sessionKey: String?
        get() = sessionManager.getSessionKey()

    fun isLogged(): Boolean = sessionManager.isSessionValid()

    /** Premium as the last profile read stored it (ProfileUseCase writes it from `sponsor`). */
    fun getIsPremium(): Boolean =
        CynoLin.getAppContext().getSharedPreferences("DS_SESSION_PREFS", Context.MODE_PRIVATE)
            .getBoolean("IS_PREMIUM", false)

    suspend fun preAuthenticate(email: String): PreAuthenticationResponseDTO? = withContext(Dispatchers.IO) {
        try {
            val response = restClient.preAuthenticate(email).execute()
            if (response.isSuccessful) response.body() else {
                response.errorBody()?.close()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun createAccount(dto: AccountCreationRequestDTO): AccountCreationResult = withContext(Dispatchers.IO) {
        val status = try {
            val response = restClient.createAccount(dto).execute()
            val body = if (response.isSuccessful) response.body() else {
                response.errorBody()?.close()
                null
            }
            when {
                body == null -> Status.UNKNOWN_ERROR
                body.result -> Status.STATUS_OK
                else -> Status.entries.firstOrNull { it.name == body.error } ?: Status.UNKNOWN_ERROR
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Status.UNKNOWN_ERROR
        }
        when (status) {
            Status.STATUS_OK -> AccountCreationResult.SUCCESS
            Status.ACCOUNT_ALREADY_EXISTS -> AccountCreationResult.ALREADY_EXISTS
            Status.NULL_FIELDS -> AccountCreationResult.INVALID_PASSWORD
            Status.EMAIL_NOT_VALID -> AccountCreationResult.INVALID_EMAIL
            Status.UNKNOWN_ERROR -> AccountCreationResult.FAILED
        }
    }

    suspend fun login(username: String, password: String): Boolean = withContext(Dispatchers.IO) {
        LoginAttempt(this@SessionUseCase, username, password).run()
    }

    fun resetInitializationState() {
        initializeJobResult = null
    }

    /** Set when [initialize] found this login's session already started and left it as it was. */
    private var sessionAlreadyStarted = false

    /**
     * Starts the session of the stored login. A start that is running is kept; one that ended Ok
     * is kept too, unless the user asked for it (going online again).
     */
    suspend fun initialize(fromUserInteraction: Boolean = false) {
        sessionAlreadyStarted = false
        if (!isLogged()) return
        val job = initializeJobResult
        if (job != null && job.isActive) return
        if (job != null && !fromUserInteraction && job.await() == InitializeSessionStatus.Ok.status) {
            sessionAlreadyStarted = true
            return
        }
        InitializeJob(this, fromUserInteraction).run()
    }

    fun startInitializeJob(fromUserInteraction: Boolean): Deferred<String> {
        PostInitializationStarted(this, fromUserInteraction).run()
        return scope.async { InitializeSession(this@SessionUseCase).run() }
    }

    suspend fun awaitInitialize(): String {
        val job = initializeJobResult
        return when {
            !isLogged() || job == null -> InitializeSessionStatus.NoUserFound.status
            sessionAlreadyStarted -> InitializeSessionStatus.DataPresent.status
            else -> job.await()
        }
    }

    suspend fun loadThings() = coroutineScope {
        listOf(
            async { LoadGroups(this@SessionUseCase).run() },
            async { LoadPartners(this@SessionUseCase).run() },
            async { UpdateAlerts(this@SessionUseCase).run() }
        ).awaitAll()
    }

    /** The app flags of the remote bundle come from Remote Config, which CynoLin fetches. */
    fun initializeAppBundle() {
        val values = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().all
        RemoteBundleHandler().onBundleReceived(org.json.JSONObject(values.mapValues { it.value.asString() }))
    }

    suspend fun getSummary(): Result<SummaryDTO> = withContext(Dispatchers.IO) {
        runCatching { restClient.getSummary().execute().body() ?: error("no summary") }
    }

    suspend fun getCurrentReward(): Result<RewardDTO> = withContext(Dispatchers.IO) {
        runCatching { restClient.getCurrentReward().execute().body() ?: error("no reward") }
    }

    /** Forgets the session key and the data stored for this account. */
    fun logoff() {
        Log.d("SessionUseCase", "logging off")
        resetInitializationState()
        sessionManager.clear()
        profileUseCase.clear()
        groupPartnerUseCase.deleteAll()
        runBlocking(Dispatchers.IO) { vehicleUseCase.deleteMyVehicles() }
    }

    companion object {
        @JvmStatic
        fun restClientOf(useCase: SessionUseCase): RestClient = useCase.restClientService.service
    }
}
