/*
 * Shows the members of the current group as a filterable list inside a bottom sheet and opens a
 * member's details from a row tap or a map lock. Loading starts in smartLoadGroupData, which calls
 * renderList; startRenderListJob loads partners from the presenter and replaces presentationsMap,
 * keyed by uid. performFiltering then narrows that map by the active category chips and the search
 * text, and renderOptimizedList hands the result to the adapter. Delta events go through
 * applyDifferenceJob, and a shared mutex keeps deltas and full reloads from interleaving. Bottom
 * sheet slide and state events size and fade the search bar, and running jobs are cancelled on
 * stop and when the view is destroyed.
 */
package io.cynolin.android.app.presentation.grouppartner

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.AvatarDownloadedEvent
import io.cynolin.android.app.bus.events.BottomSheetSlideEvent
import io.cynolin.android.app.bus.events.BottomSheetStateChangedEvent
import io.cynolin.android.app.bus.events.GroupPartnersUpdateEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.IMEHiddenEvent
import io.cynolin.android.app.bus.events.MapLockedEvent
import io.cynolin.android.app.bus.events.MapUnlockEvent
import io.cynolin.android.app.bus.events.NewBottomSheetStateEvent
import io.cynolin.android.app.databinding.FragmentGroupPartnersLayoutBinding
import io.cynolin.android.app.model.GroupAccessForbiddenEvent
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.presentation.groupMemberInfoActivity.GroupMemberInfoActivity
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.grouppartner.adapter.GroupPartnerListAdapter
import io.cynolin.android.app.utils.Utils
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import unnamed.ClickDispatcher
import unnamed.GroupPartnerClickListener
import unnamed.GroupPartnerRepository2

/**
 * Implements GroupPartnerClickListener so that the adapter, which is built with this fragment,
 * reports row taps back through onGroupPartnerClick.
 */
class GroupPartnerFragment : BaseFragment(), GroupPartnerClickListener {

    /**
     * Holds the delayed full-list update that renderOptimizedList schedules for lists over 200
     * items; a new render or cancelAllJobs cancels it so an older list cannot overwrite a newer
     * one.
     */
    private var chunkJob: Job? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Coroutines launched on lifecycleScope
     * can outlive the view, so most methods read this field and return when it is null instead of
     * using binding.
     */
    @JvmField
    var _binding: FragmentGroupPartnersLayoutBinding? = null
    /**
     * Throws when the view is gone, so it is read directly only on paths that run while the view
     * exists.
     */
    val binding: FragmentGroupPartnersLayoutBinding
        get() = _binding!!

    /**
     * Only one filtering pass runs at a time, because performFiltering cancels the previous one
     * before it starts another.
     */
    private var filteringJob: Job? = null
    /**
     * Non-null while a member's detail fragment is shown in fragmentPlaceholder.
     * showListWithCrossfade, the slide handler and updateSearchBarGradient check it to keep the
     * list and the search bar hidden.
     */
    internal var groupMemberInfoFragment: GroupMemberInfoFragment? = null

    /**
     * Updated by every slide event, even when nothing is drawn, so that reaching the half-expanded
     * state can record the offset where that state sits.
     */
    private var lastSlideOffset = 0f

    /**
     * The render started by the most recent renderList call; each new call cancels the one before
     * it.
     */
    private var renderListJob: Job? = null

    // --- DEPENDENCY INJECTION (KOIN) ---
    private val scopeForPresenter = KoinJavaComponent.getKoin().createScope(
        "GroupPartnerPresenter",
        named("GroupPartnerPresenter")
    )

    /**
     * Resolved once from the Koin scope while the fragment is constructed. onDestroy closes that
     * scope, so the presenter is not meant to be used after that point.
     */
    internal val presenter: GroupPartnerRepository2 =
        scopeForPresenter.get()

    /**
     * Lazy because requireActivity needs the fragment to be attached. It is first read in
     * setRecyclerViewArgs, which runs from onViewCreated.
     */
    internal val adapter: GroupPartnerListAdapter by lazy { GroupPartnerListAdapter(requireActivity(), this) }

    // --- FILTER STATE ---
    var searchTerm: String = ""
    /**
     * An empty set means no category restriction, and the "all" chip shows as checked. Filter ids
     * in the set are combined with OR by applyCategoryFilters.
     */
    var categoryFilters: MutableSet<String> = mutableSetOf()

    // Mapa de dados usado para a UI
    private var presentationsMap: Map<String, GroupPartnerPresentation> = mapOf()

    // Lista bruta de GroupPartners para biblioteca
    private val loadedGroupPartners: MutableList<GroupPartner> = mutableListOf()

    /**
     * Last state reported by BottomSheetStateChangedEvent. It is passed as "initial_state" to the
     * member detail screens so they can open in the same sheet position.
     */
    private var bottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Shared by applyDifferenceJob and the loading block of startRenderListJob. Each of them reads
     * presentationsMap, suspends and then writes a replacement, so they must not overlap.
     */
    private val applyDifferenceJobMutex = Mutex()

    /**
     * When true, renders ask the presenter to truncate large inactive lists. smartLoadGroupData
     * sets it from the group stats, and confirming a large filter load sets it to false.
     */
    var showTruncatedList: Boolean = true

    /**
     * Asks the user to confirm before showing a category whose members are not loaded because of
     * truncation. The first callback loads everything with that filter applied, and the second
     * only restyles the chips so the tapped chip's checked state reverts.
     */
    private fun alertLargeFilterLoad(categoryId: String) {
        Log.d("GroupPartnerFragment", "alertLargeFilterLoad: $categoryId")
        DSAlert.doAsk(
            requireActivity() as AppCompatActivity,
            "",
            getString(R.string.large_filter_follow_warning),
            {
                // Cleared before renderList so that this reload and later renders ask for the
                // untruncated list.
                showTruncatedList = false
                categoryFilters.add(categoryId)
                // Shows the shimmer while the full list loads, then also asks the server for fresh
                // data for the current group.
                renderList(true, showTruncatedList)
                requestServerUpdate()
            },
            {
                styleChips()
            }
        )
    }

    /**
     * Returns the input list itself when no filter is active; otherwise it keeps each item that at
     * least one active filter accepts. Example with filters {"sos","offline"}: an online SOS
     * member is kept, an authorized offline member is kept, and an online authorized member
     * without SOS is dropped. Filter ids outside the when branches match nothing, and "all" in the
     * set keeps every item. "online" leaves out owners and admins. "moving" needs a speed between
     * 5.0 and 180.0 inclusive, so 4.9 fails and 180.0 passes.
     */
    fun applyCategoryFilters(data: List<GroupPartnerPresentation>): List<GroupPartnerPresentation> {
        if (categoryFilters.isEmpty()) return data

        val result = ArrayList<GroupPartnerPresentation>()

        for (gpp in data) {
            // Mantém o item se qualquer um dos filtros ativos o aceitar
            if(categoryFilters.any {
                    val gpData = gpp.groupPartnerData
                    val condition = when (it) {
                        "all" -> true
                        "sos" -> gpData.isSOS && gpData.isOnline
                        "live" -> gpData.isLive && gpData.isOnline
                        "online" -> gpData.isOnline && gpData.isAuthorized && !gpData.isOwner && !gpData.isAdmin
                        "offline" -> !gpData.isOnline && gpData.isAuthorized
                        "unauthorized" -> !gpData.isAuthorized
                        "admin" -> gpData.isAdmin || gpData.isOwner
                        "moving" -> gpData.isOnline && gpData.isAuthorized && (gpp.speed >= 5.0 && gpp.speed <= 180.0)
                        else -> false
                    }
                    return@any condition
                }
            ){
                result.add(gpp)
            }
        }
        return result
    }

    /**
     * Applies one delta to presentationsMap under the mutex, then refreshes the chips and the
     * visible list. When the event carries either list, that list is used directly and a null one
     * counts as empty. When both are null, the presenter compares the current map against its own
     * data to find the uids to load and to remove.
     */
    private suspend fun applyDifferenceJob(
        gid: String,
        changedUids: List<String>? = null,
        deletedUids: List<String>? = null
    ) {
        applyDifferenceJobMutex.withLock {

            val safeChanged = changedUids ?: emptyList()
            val safeDeleted = deletedUids ?: emptyList()

            // Com as listas do evento usamos o delta direto; sem elas, o presenter calcula a diferença
            val (toLoadIds, toRemoveIds) = if (changedUids != null || deletedUids != null) {
                Pair(safeChanged, safeDeleted)
            } else {
                presenter.identifyChangedPartners(gid, presentationsMap)
            }
            // Nothing to apply, so the chips and the list are left as they are.
            if (toLoadIds.isEmpty() && toRemoveIds.isEmpty()) return

            val newMap = presentationsMap.toMutableMap()

            // Applies only when the event lists its changed uids. Any online member that is
            // missing from that list and not already "Parado" is marked stopped, in gray with
            // speed 0. Example: A and B are online and moving, and changedUids is [A]; B becomes
            // stopped, and A is reloaded below.
            changedUids?.let { changesList ->
                val changedSet = changesList.toSet() // Usar Set para busca rápida no loop
                // Iterates a snapshot of the entries, so writing into newMap during the loop does
                // not disturb the iteration.
                newMap.entries.toList().forEach { (uid, data) ->
                    val isOnline = data.groupPartnerData.isOnline
                    val isNotInUpdate = !changedSet.contains(uid)
                    val isMovingOrNewer  = data.movementStatus != "Parado"
                    if (isOnline && isNotInUpdate && isMovingOrNewer ) {
                        newMap[uid] = data.copy(
                            movementStatus = "Parado",
                            movementStatusColor = Color.parseColor("#9E9E9E"),
                            speed = 0.0
                        )
                    }
                }
            }
            // Only the changed uids are fetched; every other entry keeps its current presentation.
            val newData = if (toLoadIds.isNotEmpty()) {
                presenter.loadGroupPartnerPresentationsByIds(gid, toLoadIds)
            } else {
                emptyList()
            }

            // Stops before publishing if the coroutine was cancelled while loading, which leaves
            // presentationsMap unchanged.
            coroutineContext.ensureActive()
            // Removals run before insertions, so a uid that appears in both lists ends up present
            // with its new data.
            toRemoveIds.forEach { newMap.remove(it) }
            newData.forEach { newMap[it.uid] = it }

            // Publishes a read-only copy. performFiltering takes its snapshot of the values from
            // this field.
            presentationsMap = newMap.toMap()

            // configureFilters reads group stats through the presenter; performFiltering only
            // launches its pass. Both run while the mutex is still held.
            withContext(Dispatchers.Main) {
                configureFilters()
                performFiltering(false)
            }
        }
    }

    /**
     * Cancels only the three tracked jobs. Coroutines started by smartLoadGroupData,
     * handleGroupUpdate or the event handlers keep running.
     */
    private fun cancelAllJobs() {
        renderListJob?.cancel()
        renderListJob = null
        filteringJob?.cancel()
        filteringJob = null
        chunkJob?.cancel()
        chunkJob = null
    }

    /**
     * Leaves search mode: clears the field, drops the icon bar's listener, shows the search icon
     * again, empties the term and re-filters the full list.
     */
    private fun cancelSearch() {
        if (_binding == null) return

        binding.searchTerm.clearFocus()
        binding.searchTerm.setText("")
        binding.iconBar.setOnClickListener(null)

        TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
        binding.searchIcon.visibility = View.VISIBLE
        binding.iconBar.visibility = View.GONE
        searchTerm = ""
        lifecycleScope.launch { performFiltering(false) }
        globalRequestLayout()
    }

    /**
     * Refreshes the chips from the loaded data and the presenter's stats, and does nothing when
     * there is no current group. The "all" count is the size of the whole map, and "moving" is
     * counted locally with the same speed range as the filter. The offline and unauthorized counts
     * come from the stats, so they can include members that a truncated list did not load. Only
     * these four chips are created or updated here.
     */
    suspend fun configureFilters() {
        val currentGroup = presenter.getCurrentGroup() ?: return
        val stats = presenter.getGroupStats(currentGroup.gid)

        val movingCount = presentationsMap.values.let {
            if (it.isEmpty()) return@let 0
            return@let it.count { item ->
                item.groupPartnerData.isOnline && item.groupPartnerData.isAuthorized && (item.speed >= 5.0 && item.speed <= 180.0)
            }
        }

        val onlineCount = presentationsMap.size
        withContext(Dispatchers.Main) {
            updateChip("all", R.string.filter_all, onlineCount)
            updateChip("moving", R.string.filter_moving, movingCount)
            updateChip("offline", R.string.filter_offline, stats.offlineCount)
            updateChip("unauthorized", R.string.filter_unauthorized, stats.unauthorizedCount)
            styleChips()
        }

    }

    /**
     * Asks both the root and its parent to re-measure, so that size and visibility changes here
     * reach the sheet container. Does nothing once the view is gone.
     */
    fun globalRequestLayout() {
        _binding?.root?.requestLayout()
        (_binding?.root?.parent as? View)?.requestLayout()
    }

    /**
     * Fetches the current group off the main thread and clears the shown data only when the
     * forbidden gid is that group. The clearing itself runs on the main thread because it touches
     * the adapter and the jobs.
     */
    private fun handleAccessDenied(gid: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val group = presenter.getCurrentGroup()
            if(group == null){
                return@launch
            }
            if (group.gid == gid) {
                withContext(Dispatchers.Main){
                    // Sem acesso ao grupo atual: descarta os dados exibidos
                    cancelAllJobs()
                    loadedGroupPartners.clear()
                    presentationsMap = emptyMap()
                    adapter.clear()
                }
            }
        }
    }

    /**
     * Turns the slide offset into the search bar's opacity. It is 0 up to halfExpandedOffset and
     * then rises linearly to 1 at full expansion. Example: a threshold of 0.45 and an offset of
     * 0.725 give 0.275 / 0.55 = 0.5.
     */
    private fun handleBottomSheetSlide(event: BottomSheetSlideEvent) {
        lastSlideOffset = event.slideOffset

        // Safety check para binding ou se o fragmento for destruído
        val binding = _binding ?: return

        // Com um membro selecionado, a barra de busca não é atualizada
        if (groupMemberInfoFragment != null) {
            return
        }

        // --- LÓGICA DO GRADIENTE ---
        val halfExpandedThreshold = halfExpandedOffset
        val alpha: Float

        if (lastSlideOffset <= halfExpandedThreshold) {
            alpha = 0f
        } else {
            val availableSpace = 1.0f - halfExpandedThreshold
            val progress = lastSlideOffset - halfExpandedThreshold
            val calculatedAlpha = (progress / availableSpace)
            alpha = calculatedAlpha.coerceIn(0f, 1f)
        }

        updateSearchBarGradient(alpha)
    }

    /**
     * Only collapsed, half-expanded and expanded change the gradient; other states such as
     * dragging are only stored.
     */
    private fun handleBottomSheetState(event: BottomSheetStateChangedEvent) {
        this.bottomSheetState = event.state
        if (event.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // Uses the last slide offset as the point where the gradient starts, clamped to
            // between 0.1 and 0.8. Example: an offset of 0.9 is stored as 0.8, and 0.05 as 0.1.
            halfExpandedOffset = lastSlideOffset.coerceIn(0.1f, 0.8f)
            updateSearchBarGradient(0f)
        } else if (event.state == BottomSheetBehavior.STATE_COLLAPSED) {
            updateSearchBarGradient(0f)
        } else if (event.state == BottomSheetBehavior.STATE_EXPANDED) {
            updateSearchBarGradient(1f)
        }
    }

    // --- HANDLERS DE EVENTOS ---

    private fun handleGroupSelected() {
        // Resets all per-group state, including the active filters and the chips, before loading
        // the new group. This path uses binding directly, so it expects the view to exist.
        cancelAllJobs()
        loadedGroupPartners.clear()
        presentationsMap = emptyMap()
        categoryFilters.clear()

        adapter.clear()
        binding.selectionChipGroup.clear()
        // The new group is loaded only when a current group with a gid is available.
        lifecycleScope.launch {
            val currentGroup = presenter.getCurrentGroup()

            val gid = currentGroup?.gid
            if (gid != null) {
                smartLoadGroupData(gid)
            }
        }
    }

    /**
     * Each event gets its own IO coroutine. The mutex inside applyDifferenceJob makes concurrent
     * deltas apply one after another.
     */
    private fun handleGroupUpdate(event: GroupPartnersUpdateEvent) {
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
                applyDifferenceJob(event.gid, event.changedUids, event.deletedUids)
        }
    }

    /**
     * Closes the member detail and returns to the list. The transition begins before the
     * visibility changes so that ChangeBounds animates them.
     */
    private fun handleMapUnlock() {
        lifecycleScope.launch {
            // Safety check: Se o fragmento já foi destruído, aborta imediatamente
            val binding = _binding ?: return@launch

            // Inicia a transição
            TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())

            // allowStateLoss lets the removal go through even after the activity has saved its
            // state.
            groupMemberInfoFragment?.let { inf ->
                parentFragmentManager.commit(allowStateLoss = true) {
                    remove(inf)
                }
            }
            // Cleared before renderList so that showListWithCrossfade and updateSearchBarGradient
            // show the list again.
            groupMemberInfoFragment = null

            binding.listView.visibility = View.VISIBLE
            binding.filtersPlaceholder.visibility = View.VISIBLE
            binding.selectedPartner.visibility = View.GONE
            globalRequestLayout()

            // Passamos showTruncatedList para manter o estado consistente
            renderList(showShimmerLoading = false, truncateLargeInactiveLists = showTruncatedList)
        }
    }

    // --- CICLO DE VIDA E INICIALIZAÇÃO ---

    private fun initData() {
        // Called from onViewCreated. The search field stays disabled until prepareForSearch
        // enables it, and INVISIBLE keeps the filter button's space in the layout.
        binding.iconBar.setOnClickListener { cancelSearch() }
        setRecyclerViewArgs()
        binding.searchTerm.isEnabled = false

        binding.filterBtn.visibility = View.INVISIBLE
        globalRequestLayout()

    }

    /**
     * Opens the member's details as a separate activity, with the uid, the gid and the current
     * sheet state bundled under "bundle". Returns without doing anything when there is no current
     * group.
     */
    suspend fun openSelectedUserActivity(groupPartner: GroupPartner) {
        val currentGroup = presenter.getCurrentGroup() ?: return
        val groupId = currentGroup.gid ?: return

        val bundle = Bundle().apply {
            putString("uid", groupPartner.uid)
            putString("gid", groupId)
            putInt("initial_state", bottomSheetState)
        }
        Intent(requireActivity(), GroupMemberInfoActivity::class.java).let { intent ->
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }

    /**
     * Triggered by MapLockedEvent. Shows the member's details in place, inside
     * fragmentPlaceholder, and hides the list and the filters. The field is set before switching
     * to the main thread, so handlers that run meanwhile already treat the detail as open.
     */
    private suspend fun openSelectedUserFragment(uid: Long) {
        if (_binding == null) return
        val currentGroup =
            presenter.getCurrentGroup() ?: return

        val groupId = currentGroup.gid ?: return

        val bundle = Bundle().apply {
            putString("uid", uid.toString())
            putString("gid", groupId)
            putInt("initial_state", bottomSheetState)
        }

        groupMemberInfoFragment = GroupMemberInfoFragment().apply { arguments = bundle }

        withContext(Dispatchers.Main) {
            // Checked again because the view may have been destroyed while getCurrentGroup was
            // suspended.
            val binding = _binding ?: return@withContext
            parentFragmentManager.commit(allowStateLoss = true) {
                replace(
                    binding.fragmentPlaceholder.id,
                    groupMemberInfoFragment!!, null
                )
            }
            binding.listView.visibility = View.GONE
            binding.filtersPlaceholder.visibility = View.GONE
            binding.fragmentPlaceholder.visibility = View.VISIBLE
            binding.selectedPartner.visibility = View.VISIBLE
        }
    }

    /**
     * Starts a new filtering pass and cancels the previous one. The category filters are applied
     * first, then the trimmed search term as a case-insensitive substring of fullName. Example:
     * the term " ana " matches "Mariana".
     */
    fun performFiltering(showLoading: Boolean) {
        filteringJob?.cancel()
        // The snapshot is taken before the launch, so a later replacement of presentationsMap does
        // not change this pass.
        val currentList = presentationsMap.values.toList()
        filteringJob = lifecycleScope.launch {
            val term = searchTerm.trim()
            val filtered = applyCategoryFilters(currentList).filter {
                // A blank term keeps everything; a term matches within the name, ignoring case.
                term.isEmpty() || it.partnerData.fullName.contains(term, ignoreCase = true)
            }
            renderOptimizedList(filtered) { showListWithCrossfade() }
        }
    }

    /**
     * Enters filter mode: the root fills its parent, the text is cleared, the chip row shows only
     * when it has chips, and the text search bar is hidden.
     */
    private fun prepareForFilterSearch() {
        val binding = _binding ?: return

        TransitionManager.beginDelayedTransition(
            binding.root,
            ChangeBounds()
        )
        binding.root.updateLayoutParams {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }

        // Limpa o campo de texto
        binding.searchTerm.setText("")

        // Visibilidade Dinâmica do Scroller de Filtros
        // Se tiver chips, mostra. Se não, esconde.
        binding.selectionChipGroup.visibility =
            if (binding.selectionChipGroup.getAll().isNotEmpty()) View.VISIBLE else View.GONE

        // Esconde a barra de busca de texto (modo filtro)
        binding.searchBar.visibility = View.GONE
        globalRequestLayout()
    }

    /**
     * Enables text search. The focus listener is installed only when none is set. Gaining focus
     * asks for the sheet to expand. Losing focus while the keyboard is up hides the keyboard,
     * removes the listener so a later call installs it again, and posts IMEHiddenEvent.
     */
    private fun prepareForSearch() {
        if (_binding == null) return

        if (binding.searchTerm.onFocusChangeListener == null) {
            binding.searchTerm.setOnFocusChangeListener { v, hasFocus ->
                if (_binding != null) {
                    val imm = requireActivity()
                        .getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (hasFocus) {
                        lifecycleScope.launch {
                            eventBus.post(NewBottomSheetStateEvent(BottomSheetBehavior.STATE_EXPANDED))
                        }
                    } else if (Utils.isImeVisible(binding.searchTerm)) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                        binding.searchTerm.onFocusChangeListener = null
                        eventBus.post(IMEHiddenEvent())
                    }
                }
            }
        }
        // A tap on the icon bar asks for the sheet to collapse, which in turn hides the search bar
        // through updateSearchBarGradient.
        binding.iconBar.setOnClickListener {
            eventBus.post(NewBottomSheetStateEvent(BottomSheetBehavior.STATE_COLLAPSED))
        }

        binding.searchIcon.visibility = View.GONE
        binding.iconBar.visibility = View.VISIBLE
        binding.searchTerm.isEnabled = true

        // Every text change stores the whole field text as the term and re-filters. Because
        // performFiltering cancels the previous pass, a quick run of keystrokes settles on the
        // last text.
        binding.searchTerm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (_binding == null) return
                searchTerm = binding.searchTerm.text.toString()
                lifecycleScope.launch {
                    performFiltering(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        globalRequestLayout()
    }

    /**
     * Ignored while the shimmer is showing. Resets the term, makes the root fill its parent, shows
     * the chip row only when it has chips, raises the list above its siblings, shows the search
     * bar and then sets up text search.
     */
    private fun prepareForTextualSearch() {
        val binding = _binding ?: return
        if (binding.loading.visibility == View.VISIBLE) return
        searchTerm = ""
        TransitionManager.beginDelayedTransition(
            binding.root,
            ChangeBounds()
        )

        binding.root.updateLayoutParams {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }

        // Controla a Visibilidade do Seletor (Aqui geralmente queremos MOSTRAR)
        // Se tiver chips, mostra. Se não, esconde (para não ficar uma barra vazia no vácuo)
        binding.selectionChipGroup.visibility =
            if (binding.selectionChipGroup.getAll().isNotEmpty()) View.VISIBLE else View.GONE

        // Garante que a Lista fique por cima de tudo
        binding.usersList.bringToFront()

        // Exibe o container da barra de busca de texto
        binding.searchBar.visibility = View.VISIBLE
        globalRequestLayout()
        prepareForSearch()
    }
    /**
     * Rebinds every row whose avatar hash equals the downloaded one, so several members sharing an
     * avatar all refresh. A null hash matches rows whose hash is null.
     */
    private fun refreshPartnerByHash(hash: String?) {
        adapter.getCurrentList().forEachIndexed { index, item ->
            if (item.partnerData.avatarHash == hash) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Replaces any render in progress with a new one on an IO coroutine. Cancellation takes effect
     * at the next suspension point or at the cancellation check in startRenderListJob.
     */
    fun renderList(
        showShimmerLoading: Boolean,
        truncateLargeInactiveLists: Boolean
    ) {
        renderListJob?.cancel()
        renderListJob = lifecycleScope.launch(
            Dispatchers.IO
        ){
                startRenderListJob(
                    showShimmerLoading,
                    truncateLargeInactiveLists
                )
        }
    }

    /**
     * For more than 200 items, the first 200 are shown at once and the full list follows after 250
     * ms. Example: 350 items show 200, then 350. onRenderFinished runs only after the first
     * update. A list of exactly 200 takes the single-update path.
     */
    fun renderOptimizedList(
        data: List<GroupPartnerPresentation>,
        onRenderFinished: () -> Unit = {}
    ) {
        chunkJob?.cancel()
        if (data.size > 200) {
            // Renderiza os primeiros 200 itens e entrega a lista completa logo depois
            adapter.update(
                data.take(200)
            ) { onRenderFinished() }
            chunkJob = lifecycleScope.launch(
                Dispatchers.Default
            ){
                delay(250)
                // Stops here if a newer render has cancelled this job.
                ensureActive()
                withContext(Dispatchers.Main){
                    adapter.update(data) {}
                }
            }
        }else{
            adapter.update(data){ onRenderFinished() }
        }
    }

    /**
     * Asks the presenter to refresh the current group's data. Nothing is rendered here.
     */
    private fun requestServerUpdate() {
        lifecycleScope.launch(Dispatchers.IO) {
            val currentGroup =
                presenter.getCurrentGroup() ?: return@launch
            val gid = currentGroup.gid
            presenter.updateDataAsync(gid)
        }
    }

    /**
     * Turning off change animations keeps notifyItemChanged, used for avatar refreshes, from
     * crossfading the rows. The button that jumps back to the top shows only while scrolling down
     * and the first visible row is not row 0.
     */
    private fun setRecyclerViewArgs() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.usersList.adapter = adapter
        binding.usersList.layoutManager = layoutManager

        binding.usersList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
        )
        binding.usersList.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 200
            removeDuration = 200
            moveDuration = 200
        }

        binding.toStart.setOnClickListener { binding.usersList.scrollToPosition(0) }
        binding.usersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val pos = lm.findFirstVisibleItemPosition()
                // Any upward scroll or a return to the top hides the button.
                binding.toStart.visibility = if ((dy > 0) && pos != 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Keeps the list hidden while a member detail is open. If the shimmer is showing, the list
     * fades in while the shimmer fades out over 200 ms; otherwise the views are swapped at once.
     */
    fun showListWithCrossfade() {
        val binding = _binding ?: return
        if (groupMemberInfoFragment != null) {
            binding.listView.visibility = View.GONE
            binding.filtersPlaceholder.visibility = View.GONE
            return
        }

        binding.listView.visibility = View.VISIBLE
        if (binding.loading.visibility == View.VISIBLE) {
            binding.usersList.alpha = 0f
            binding.usersList.visibility = View.VISIBLE
            binding.usersList.animate().alpha(1f).setDuration(200).start()
            binding.loading.animate().alpha(0f).setDuration(200)
                .withEndAction {
                    // The animation can end after the view is destroyed, so the binding is read
                    // again here.
                    val currentBinding = _binding ?: return@withEndAction
                    currentBinding.loading.stopShimmer()
                    currentBinding.loading.visibility = View.GONE
                }.start()
        } else {
            binding.loading.stopShimmer()
            binding.loading.visibility = View.GONE
            binding.usersList.visibility = View.VISIBLE
            binding.usersList.alpha = 1f
        }
    }
    /**
     * Loads a group in stages, and each renderList call cancels the one before it. Without local
     * data it first shows the shimmer, fetches the online members and renders them. In every case
     * it then fetches the full data and renders once more.
     */
    private fun smartLoadGroupData(
        gid: String
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val hasLocalData = presenter.hasDataForGroup(gid)
            val stats = presenter.getGroupStats(gid)

            // Truncates when either the offline or the unauthorized count is over 100. Example:
            // 150 offline and 20 unauthorized gives true; 100 and 100 gives false.
            showTruncatedList = !(stats.offlineCount <= 100 && stats.unauthorizedCount <= 100)

            if (!hasLocalData) {
                // Sem dados locais: primeiro os membros online, depois o restante
                withContext(Dispatchers.Main) {
                    renderList(showShimmerLoading = true, truncateLargeInactiveLists = showTruncatedList)
                }
                presenter.updateOnlineDataAsync(gid)
                withContext(Dispatchers.Main) {
                    renderList(showShimmerLoading = false, truncateLargeInactiveLists = showTruncatedList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    renderList(showShimmerLoading = false, truncateLargeInactiveLists = showTruncatedList)
                }
            }

            presenter.updateDataAsync(gid)

            withContext(Dispatchers.Main) {
                renderList(showShimmerLoading = false, truncateLargeInactiveLists = showTruncatedList)
            }
        }
    }

    /**
     * Optionally shows the shimmer, skipping it when a member detail is open, and returns early
     * when there is no current group or gid. Under the mutex it loads the partners with the
     * requested truncation, replaces the raw list, builds the presentations and swaps
     * presentationsMap. It then refreshes the chips and the visible list.
     */
    suspend fun startRenderListJob(showLoading: Boolean, truncateLargeInactiveLists: Boolean){
        if(showLoading) {
            withContext(Dispatchers.Main) {
                val binding = _binding
                if(binding == null){
                    return@withContext
                }
                if (groupMemberInfoFragment != null) return@withContext
                binding.loading.visibility = View.VISIBLE
                binding.loading.startShimmer()
                binding.usersList.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }
        val currentGroup = presenter.getCurrentGroup()
        if(currentGroup == null){
            return
        }
        val gid = currentGroup.gid
        if (gid == null) {
            return
        }
        applyDifferenceJobMutex.withLock {
            // Carrega parceiros
            val currentList =
                presenter.loadGroupPartnersAsync(gid, truncateLargeInactiveLists)

            // Atualiza biblioteca bruta
            loadedGroupPartners.clear()
            loadedGroupPartners.addAll(currentList)
            // Geramos o mapa limpo a partir da lista oficial e substituímos.
            val processed = presenter.loadGroupPartnerPresentation(currentList)

            // A render cancelled during the load stops here, before it replaces the map that the
            // list and the chips read.
            coroutineContext.ensureActive()
            // Converte lista pra mapa para a UI consumir
            presentationsMap = processed.associateBy { it.uid }

            // performFiltering receives the showLoading flag, and its pass fades the list in over
            // the shimmer that may have been started above.
            withContext(Dispatchers.Main) {
                configureFilters()
                performFiltering(showLoading)
            }
        }
    }

    /**
     * A chip is checked when its id is in categoryFilters; "all" is checked when the set is empty.
     * In a truncated list, the offline and unauthorized chips are dimmed while no such member is
     * loaded, a sign that tapping them will ask before loading everything. Dimmed chips can still
     * be checked.
     */
    fun styleChips() {
        if (_binding == null) return

        val pdataValues = presentationsMap.values
        val hasOffline =
            pdataValues.any { !it.groupPartnerData.isOnline && it.groupPartnerData.isAuthorized }

        val hasUnauthorized =
            pdataValues.any { !it.groupPartnerData.isAuthorized }

        val isAllSelected = categoryFilters.isEmpty()

        binding.selectionChipGroup.getAll().forEach { chip ->
            val chipView = chip.view
            val isSelected = if (chip.id == "all") isAllSelected else categoryFilters.contains(chip.id)

            val isTruncationFilter = chip.id == "offline" || chip.id == "unauthorized"

            if (!isTruncationFilter) {
                styleEnabledChip(chipView, isSelected)
            }else{
                if(showTruncatedList){
                    if(chip.id == "offline") {
                        if(!hasOffline) {
                            styleDisabledChip(chipView, isSelected)
                        }else{
                            styleEnabledChip(chipView, isSelected)
                        }
                    }
                    if(chip.id == "unauthorized") {
                        if(!hasUnauthorized) {
                            styleDisabledChip(chipView, isSelected)
                        }else{
                            styleEnabledChip(chipView, isSelected)
                        }
                    }
                }else{
                    styleEnabledChip(chipView, isSelected)
                }
            }
        }
    }

    /**
     * Dims the chip to half opacity but leaves it clickable.
     */
    private fun styleDisabledChip(chipView: Chip, isSelected: Boolean) {
        chipView.isChecked = isSelected
        chipView.alpha = 0.5f
    }

    private fun styleEnabledChip(chipView: Chip, isSelected: Boolean) {
        chipView.isChecked = isSelected
        chipView.alpha = 1f
    }

    /**
     * The label can be a string resource id or any other value, which is turned into text with
     * toString. Every chip except "all" shows its count, for example "<label> (3)". A missing chip
     * is added only when the count is above 0. An existing chip other than "all" is removed at 0;
     * otherwise only its text changes. With a count of 0 and no chip, nothing happens.
     */
    fun updateChip(
        id: String,
        labelRes: Any,
        countValue: Int
    ) {
        if (_binding == null) return
        val label = if (labelRes is Int) getString(labelRes) else labelRes.toString()
        val chip = binding.selectionChipGroup.getAll().find { it.id == id }

        val text = if (id == "all") label else "$label ($countValue)"

        if (countValue > 0 && chip == null) {
            binding.selectionChipGroup.addChild(
                id,
                text,
                if (id == "all") categoryFilters.isEmpty() else categoryFilters.contains(
                    id
                ),
                false,
                ClickDispatcher(12, this, id)
            )
        } else if (chip != null) {
            if (countValue == 0 && id != "all") {
                binding.selectionChipGroup.removeChild(id)
            } else {
                chip.view.text = text
            }
        }
    }

    /**
     * Hides the search bar and the list while a member detail is open. Otherwise the progress
     * value sets the bar's opacity and height: the height is progress times the pixel value Utils
     * gives for 48 dp. Example: if that value is 144 px, a progress of 0.5 gives 72 px. Typing is
     * allowed only from 0.90.
     */
    private fun updateSearchBarGradient(progress: Float) {
        val b = _binding ?: return

        if (groupMemberInfoFragment != null) {
            b.searchBar.visibility = View.GONE
            b.listView.visibility = View.GONE
            b.filtersPlaceholder.visibility = View.GONE
            return
        } else {

            val maxHeightPx = Utils.convertDpToPixel(48f)
            val newHeight =
                (progress * maxHeightPx).toInt()

            // Collapsing acts only on a bar that is visible, so repeated small offsets do not run
            // it again. It clears any search and re-filters, and hides the keyboard if it is up.
            if (progress <= 0.01f) {
                if (b.searchBar.visibility == View.VISIBLE) {
                    b.searchBar.visibility = View.GONE
                    b.searchBar.alpha = 0f
                    val params = b.searchBar.layoutParams
                    params.height = 0
                    b.searchBar.layoutParams = params
                    if (searchTerm.isNotEmpty()) {
                        b.searchTerm.setText("")
                        searchTerm = ""
                        lifecycleScope.launch {
                            performFiltering(false)
                        }
                    }
                    if (Utils.isImeVisible(b.searchTerm)) {
                        val imm = requireActivity()
                            .getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(b.searchTerm.windowToken, 0)
                    }
                }
            } else {
                // Text search is prepared on the first reveal only, not on every slide step.
                if (b.searchBar.visibility != View.VISIBLE) {
                    b.searchBar.visibility = View.VISIBLE
                    prepareForSearch()
                }
                b.searchBar.alpha = progress

                val params = b.searchBar.layoutParams
                // Layout params are reassigned only when the height changes, which avoids a layout
                // request for each slide event that gives the same height.
                if (params.height != newHeight) {
                    params.height = newHeight
                    b.searchBar.layoutParams = params
                }
                b.searchTerm.isEnabled = progress >= 0.90f
            }
        }
    }

    // --- LIFECYCLE ---

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        _binding = FragmentGroupPartnersLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Closing the scope releases the presenter, so nothing should reach it after this point.
        scopeForPresenter.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Tracked jobs are cancelled before the binding is cleared. Other lifecycleScope
        // coroutines outlive the view, which is why they check _binding.
        cancelAllJobs()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Row taps always open the separate activity. The in-place detail fragment is opened only
     * through MapLockedEvent.
     */
    override fun onGroupPartnerClick(gid: String, uid: String) {
        lifecycleScope.launch {
            // Looks up the entries the rows show (full renders and deltas alike). A uid not found
            // there does nothing.
            val groupPartner = presentationsMap[uid]?.groupPartnerData ?: return@launch
            openSelectedUserActivity(groupPartner)
        }
    }

    /**
     * Delivered on the main thread. The base class handles each event first, and event types not
     * listed below are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onNewMessage(data: BaseEvent) {
        super.onNewMessage(data)
        when (data) {
            is GroupAccessForbiddenEvent -> {
                handleAccessDenied(data.gid)
            }
            is MapLockedEvent -> {
                lifecycleScope.launch {
                    openSelectedUserFragment(data.uid)
                }
            }
            is MapUnlockEvent -> {
                handleMapUnlock()
            }
            is BottomSheetStateChangedEvent -> {
                handleBottomSheetState(data)
            }
            is BottomSheetSlideEvent -> {
                handleBottomSheetSlide(data)
            }
            is AvatarDownloadedEvent -> {
                refreshPartnerByHash(data.hash)
            }
            is GroupSelectedEvent -> {
                handleGroupSelected()
            }
            // Ouvindo atualização de grupo (Delta Sync)
            is GroupPartnersUpdateEvent -> {
                handleGroupUpdate(data)
            }
        }
    }

    /**
     * Reloads the current group on every resume, which replaces the shown list after coming back.
     */
    override fun onResume() {
        super.onResume()
        // Ao voltar pro app, carregamos o grupo atual
        lifecycleScope.launch {
            val currentGroup = presenter.getCurrentGroup()
            if (currentGroup == null) return@launch
            Log.d("GroupPartnerFragment", "onResume - gid: ${currentGroup.gid}")
            smartLoadGroupData(currentGroup.gid)
        }
    }

    /**
     * Only the render, filter and chunk jobs are stopped; the next onResume loads the group again.
     */
    override fun onStop() {
        super.onStop()
        // Paramos os jobs pesados, mas mantemos 'presenter' vivo
        cancelAllJobs()
    }

    /**
     * Sets up the RecyclerView and the search controls once the binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }


    /**
     * Static entry points that other code calls with this fragment as an argument.
     */
    companion object {
        /** A filter chip's click (ClickDispatcher kind 12): toggles the filter with this id. */
        @JvmStatic
        fun onChipClicked(fragment: GroupPartnerFragment, id: String, v: View?) = with(fragment) {
            // "all" clears every filter. With a truncated list, tapping offline or unauthorized
            // while none of those members is loaded asks for confirmation instead of toggling, and
            // styleChips undoes the check that the tap made. Otherwise the filter is toggled, the
            // list re-filtered and a server update requested. The diff is only logged: it is the
            // change in category-filtered size, so with 10 members and 3 moving, turning on
            // "moving" gives 10 to 3, a diff of 7.
            if (_binding == null) return@with
            if (id == "all") {
                categoryFilters.clear()
                lifecycleScope.launch { performFiltering(false) }
                styleChips()
                requestServerUpdate()
                return@with
            }

            val pdataValues = presentationsMap.values
            val hasOffline =
                pdataValues.any { !it.groupPartnerData.isOnline && it.groupPartnerData.isAuthorized }
            val hasUnauthorized =
                pdataValues.any { !it.groupPartnerData.isAuthorized }

            Log.d("GroupPartnerFragment", "truncatedList: $showTruncatedList, id = $id")
            // Com a lista truncada, filtros sem dados locais pedem confirmação antes do carregamento completo
            if (showTruncatedList) {
                if (id == "offline" && !hasOffline) {
                    alertLargeFilterLoad(id)
                    styleChips()
                    return@with
                }
                if (id == "unauthorized" && !hasUnauthorized) {
                    alertLargeFilterLoad(id)
                    styleChips()
                    return@with
                }
            }

            val currentList = presentationsMap.values.toList()
            val sizeBefore = applyCategoryFilters(currentList).size
            if (!categoryFilters.contains(id)) {
                categoryFilters.add(id)
            } else {
                categoryFilters.remove(id)
            }
            val diff = abs(applyCategoryFilters(currentList).size - sizeBefore)
            lifecycleScope.launch { performFiltering(false) }
            styleChips()
            requestServerUpdate()
            Log.d(
                "GroupPartnerFragment",
                "Filter toggled: $id, diff: $diff, showTruncatedList: $showTruncatedList"
            )
        }

        /** Restyles the chips, so a chip whose confirmation was declined shows unchecked again. */
        @JvmStatic
        fun restyleChipsAfterAlert(fragment: GroupPartnerFragment) = fragment.styleChips()

        /**
         * Stores the group id under "groupId" in the fragment's arguments.
         */
        @JvmStatic
        fun newInstance(groupId: String): GroupPartnerFragment {
            val fragment = GroupPartnerFragment()
            val args = Bundle()
            args.putString("groupId", groupId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The slide offset where the search bar starts to appear. It is 0.45 until the first
     * half-expanded state records the real offset. Although it is declared last, it is set during
     * construction, before any event can arrive.
     */
    private var halfExpandedOffset: Float = 0.45f

}
