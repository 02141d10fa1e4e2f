/*
 * Shows the user's groups in a RecyclerView with debounced search, suggested groups and per-group
 * actions (enter, info, online/offline, exit, delete). Loads run on IO through the presenter,
 * which fetches groups and wraps them with mountGroupPresentation; results are stored in
 * groupList, and view changes are handed to helper objects such as ShowLoadingSpinner or
 * UpdateGroupListVisibility on the main thread. Event-bus messages arrive in onNewMessage on the
 * main thread and trigger a refresh, a search or a restore of the full list. Coroutines are
 * tracked in jobList, searchJob and suggestedGroupsJob so they can be cancelled before a newer
 * request or in onDestroy. groupList is lateinit and is first set by the load started in
 * onViewCreated; updateData, onEnterGroup and onOptionsClick read it.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.app.Activity
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.NavigateFromNetworkToChatEvent
import io.cynolin.android.app.bus.events.NavigateFromNetworkViewerToGroupInfoFragmentEvent
import io.cynolin.android.app.bus.events.NewSearchTermEvent
import io.cynolin.android.app.bus.events.RequestSearchFocusEvent
import io.cynolin.android.app.bus.events.SearchHasFocusEvent
import io.cynolin.android.app.databinding.GroupListFragmentLayoutBinding
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPresentation
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.presentation.main.groupListFragment.GroupListFragmentPresenter
import io.cynolin.android.app.presentation.main.groupListFragment.adapter.GroupListAdapter
import io.cynolin.android.app.presentation.main.groupListFragment.listener.GroupListListeners
import io.cynolin.android.app.presentation.networkFragment.NetworkFragmentDirections
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragmentDirections
import io.cynolin.android.app.usecases.SessionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * A simple [Fragment] subclass.
 */
class GroupListFragment : BaseFragment(), GroupListListeners {
  /**
   * Set in onCreateView; being lateinit, any access before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: GroupListFragmentLayoutBinding

  /**
   * Captured in onCreateView; the act getter unwraps it with !!, so act is usable only after that
   * call.
   */
  private var _act: AppCompatActivity? = null

  /**
   * Holds whatever list is currently shown, either the full list or the last search result, so gid
   * lookups in onEnterGroup and onOptionsClick resolve against the visible rows.
   */
  internal lateinit var groupList: List<GroupPresentation>
  /**
   * Cancelled by checkAndCancelRunningJobs so that only the newest search or suggestion load can
   * reach the UI.
   */
  private var searchJob: Job? = null
  var suggestedGroupsJob: Job? = null

  private val sessionUseCase: SessionUseCase by inject()
  /**
   * getOrCreateScope returns the existing scope when one with this id is already open, so the
   * presenter is shared with anything else holding the scope until onDestroy closes it.
   */
  private val scopeForPresenter = KoinJavaComponent.getKoin()
      .getOrCreateScope("GroupListFragmentPresenter", named("GroupListFragmentPresenter"))
  internal val presenter: GroupListFragmentPresenter = scopeForPresenter.get()
  /**
   * Lazy because ctx calls requireActivity, which throws while the fragment is detached.
   */
  internal val adapter by lazy { GroupListAdapter(ctx, this) }


  /**
   * Active jobs in this list are cancelled in onDestroy.
   */
  var jobList: MutableList<Job> = mutableListOf()

  private val ctx: Activity by lazy { requireActivity() }
  private val act: AppCompatActivity get() = _act!!

  /**
   * Always returns true, so the popup treats every click as consumed, including ids not listed
   * here.
   */
  private fun handleOptionsMenuItem(gid: String, item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.groupMenuDel -> onDelGroup(gid)
      R.id.groupMenuOffline -> onSetOffline(gid)
      R.id.groupMenuOnline -> onSetOnline(gid)
      R.id.groupMenuUnJoin -> onExitGroup(gid)
    }
    return true
  }

  /**
   * Chain to group
   *
   * @param group the group
   */
  internal suspend fun chainToGroup(group: Group) {
    // Ends quietly without navigating when the presenter has no info for this gid.
    val groupInfo = presenter.getGroupInfo(group.gid) ?: return

    withContext(Dispatchers.Main) {
      try {
        // The network-fragment route is tried first; if navigate throws, for example because the
        // current destination has no such action, the viewer route is used instead and the event
        // below is posted only on that path.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            .navigate(
                NetworkFragmentDirections.actionNetworkFragmentToGroupInfoFragment(groupInfo, false)
            )
      } catch (e: Exception) {
        e.printStackTrace()

        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            .navigate(
                NetworkViewerFragmentDirections.actionNetworkViewerFragmentToGroupInfoFragment(groupInfo)
            )

        eventBus.post(
            NavigateFromNetworkViewerToGroupInfoFragmentEvent(
                groupInfo
            )
        )
      }
    }

  }

  private fun checkAndCancelRunningJobs() {
    searchJob?.let { if (it.isActive) it.cancel() }
    suggestedGroupsJob?.let {
      if (it.isActive) {
        it.cancel()
        // The spinner is hidden only when a running suggestions load was cancelled, because
        // otherwise nothing would remove the spinner that load had shown.
        lifecycleScope.launch {
          lifecycleScope.launch {
            HideLoadingSpinner(this@GroupListFragment)()
          }
        }
      }
    }
  }

  internal suspend fun getData(showShimmer: Boolean = false): List<GroupPresentation> {
    // The spinner goes up on the main thread before the blocking fetch, and after loading the
    // recycler is revealed and shimmer stopped; the mounted list is returned for the caller to
    // store.
    withContext(Dispatchers.Main) { ShowLoadingSpinner(showShimmer, this@GroupListFragment)() }
    return presenter.mountGroupPresentation(presenter.getGroupsList())
        .also {
          withContext(Dispatchers.Main) {
            TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
            binding.groupsListRecycler.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            binding.loading.stopShimmer()
          }
        }
        .also { Log.d("GroupListFragment", it.toString()) }
  }


  internal fun getSuggestedGroups() {
    // Cancelling first keeps an older search from overwriting the suggestions view.
    checkAndCancelRunningJobs()
    TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
    binding.loading.visibility = View.VISIBLE
    binding.groupsListRecycler.visibility = View.GONE
    binding.suggestedGroupsHeader.visibility = View.GONE
    binding.emptyStateWelcomeCard.visibility = View.GONE
    this.adapter.clear()
    // Only the suggestions are mounted; the user's raw groups go along so
    // UpdateGroupListVisibility can decide what to show. The job is kept so a later call can
    // cancel it.
    this.suggestedGroupsJob = lifecycleScope.launch(Dispatchers.IO) {
      presenter
          .run {
            val groups = getGroupsList()
            val suggestions = getSuggestedGroups()
            groups to suggestions
          }
          .let { (groups, suggestions) -> groups to presenter.mountGroupPresentation(suggestions) }
          .also { (groups, suggestions) ->
            withContext(Dispatchers.Main) { UpdateGroupListVisibility(this@GroupListFragment, groups, suggestions)() }
          }
    }
  }


  private fun searchGroup(term: String) {
    // Debounce: every term cancels the previous search, and the 500 ms delay lets a quicker
    // follow-up cancel it before querying; typing "a" then "ab" within 500 ms searches only "ab".
    // An empty term launches nothing here.
    checkAndCancelRunningJobs()
    if (term.isNotEmpty()) {
      this.searchJob = lifecycleScope.launch(Dispatchers.IO) {
        delay(500)
        searchGroupAsync(term)
      }
    }
  }

  /**
   * Search group async
   *
   * @param term the term
   */
  private suspend fun searchGroupAsync(term: String) {
    coroutineScope {
      presenter
          .searchGroup(term)
          .let { presenter.mountGroupPresentation(it) }
          .also { groupList = it }
      withContext(Dispatchers.Main) { GroupListRefreshCoroutine(this@GroupListFragment, term).run() }
    }
  }

  /**
   * To attach the recyclerView to the adapter, we use RecyclerView.Adapter class.
   */
  private fun setRecyclerViewArgs() {
    val linearLayoutManager = LinearLayoutManager(ctx)
    binding.groupsListRecycler.run {
      adapter = this@GroupListFragment.adapter
      layoutManager = linearLayoutManager
    }
  }

  /**
   * Update data.
   */
  internal fun updateData() {
    // Does nothing until the first load in onViewCreated has assigned groupList.
    if (!::groupList.isInitialized) return

    // Runs in its own lifecycleScope coroutine, so callers already on IO return at once;
    // UpdateGroupsCoroutine runs on IO before getData reloads and the adapter is updated.
    lifecycleScope.launch {
      TransitionManager.beginDelayedTransition(binding.groupsListRecycler, ChangeBounds())
      withContext(Dispatchers.IO) { UpdateGroupsCoroutine(this@GroupListFragment).run() }
      groupList = getData(false)
      adapter.update(groupList)
    }
  }


  /**
   * On chat group
   *
   * @param gid       the gid
   * @param groupName the group name
   */
  override fun onChatGroup(gid: String, groupName: String?) {
    // gid must be numeric text, as toInt throws NumberFormatException otherwise.
    eventBus.post(
        NavigateFromNetworkToChatEvent(
            gid.toInt()
        )
    )

  }

  /**
   * Called to have the fragment instantiate its user interface view.
   * This is optional, and non-graphical fragments can return null (which
   * is the default implementation).  This will be called between
   * {@link #onCreate(Bundle)} and {@link #onViewCreated(View, Bundle)}.
   *
   *
   * If you return a View from here, you will later be called in
   * {@link #onDestroyView} when the view is being released.
   *
   * @param inflater           The LayoutInflater object that can be used to inflate
   *                           any views in the fragment,
   * @param container          If non-null, this is the parent view that the fragment's
   *                           UI should be attached to.  The fragment should not add the view itself,
   *                           but this can be used to generate the LayoutParams of the view.
   * @param savedInstanceState If non-null, this fragment is being re-constructed
   *                           from a previous saved state as given here.
   * @return Return the View for the fragment's UI, or null.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    _act = requireActivity() as AppCompatActivity
    // The binding has to exist before onViewCreated, which uses it immediately.
    binding = GroupListFragmentLayoutBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  /**
   * Creates a group named as searched; the create button's ClickDispatcher runs this on IO.
   */
  suspend fun createGroup(name: String) = CreateGroupCoroutine(this, name).run()

  override fun onDelGroup(gid: String) {
    // Deletes on IO, then refreshes the list; the job is tracked for cancellation in onDestroy.
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      presenter.deleteGroup(gid)
      updateData()
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    // Closing the scope releases the presenter's scope, so presenter calls are not expected after
    // this.
    jobList.filter { it.isActive }.forEach { it.cancel() }
    scopeForPresenter.close()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onEnterGroup(gid: String) {
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      // Stops if the gid is not in the currently shown list.
      val groupPresentation = groupList.find { it.group.gid == gid } ?: return@launch
      withContext(Dispatchers.Main) {
        ShowRecyclerFaded(this@GroupListFragment)()
      }

      val groupStatus = groupPresentation.group.status
      // An offline system, or a status other than "1" or "99", shows group info instead of
      // selecting; status "0" therefore opens the info screen.
      if (!presenter.isSystemOnline() || !listOf("1", "99").contains(groupStatus)) {
        presenter.getGroup(gid)?.also { onGroupInfoClick(it) }
        return@launch
      }
      presenter.selectGroup(gid)
      // If no current group exists after selection, no GroupSelectedEvent is posted; groupName
      // comes from the fetched Group.
      presenter.getCurrentGroup() ?: return@launch
      presenter
          .getGroup(groupPresentation.group.gid)
          ?.run { eventBus.post(GroupSelectedEvent(gid, groupName)) }
    })
  }

  override fun onExitGroup(gid: String) {
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      presenter.exitGroup(gid)
      updateData()
    })
  }

  override fun onGroupInfoClick(group: Group) {
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      // Navigation is delegated to NavigateToGroupOnSelect, called from the IO coroutine.
      NavigateToGroupOnSelect(group, this@GroupListFragment)()
    })
  }

  /**
   * Delivered on the main thread, so views are changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onNewMessage(event: BaseEvent) {
    super.onNewMessage(event)
    if (event is ChatDataReceivedEvent) updateData()
    else if (event is SearchHasFocusEvent) {
      binding.emptyStateWelcomeCard.visibility = View.GONE
      binding.suggestedGroupsHeader.visibility = View.GONE
    } else if (event is NewSearchTermEvent) {
      // Every new term clears the create button's listener and hides its card.
      binding.btnCreate.setOnClickListener(null)
      binding.cardCreateGroup.visibility = View.GONE
      if (event.term.isNotEmpty()) {
        binding.emptyStateWelcomeCard.visibility = View.GONE
        searchGroup(event.term)
      } else {
        checkAndCancelRunningJobs()
        // An empty term waits 500 ms, reloads the full list with shimmer and restores it; the job
        // is also stored as searchJob so a following non-empty term cancels it.
        jobList.add(lifecycleScope.launch(Dispatchers.IO) {
          delay(500)
          groupList = getData(true)
          withContext(Dispatchers.Main) { RestoreGroupListOrSuggestions(this@GroupListFragment)() }
        }.also { searchJob = it })

      }
    }
  }


  /**
   * on options click
   *
   * @param gid         the gid
   * @param popupButton the popup button
   */
  override fun onOptionsClick(gid: String, popupButton: ImageButton) {
    // No popup appears if the gid is not in groupList.
    groupList.find { it.group.gid == gid }
        ?.run {
          val popup = PopupMenu(ctx, popupButton)
          popup.menuInflater.inflate(R.menu.group_popup_menu, popup.menu)

          // All four items start hidden, then status enables them: "1" gives offline and unjoin,
          // "0" online and unjoin, "-1" unjoin only, any other status offline and unjoin; delete
          // is added only for owners.
          popup.menu.findItem(R.id.groupMenuDel).isVisible = false
          popup.menu.findItem(R.id.groupMenuOffline).isVisible = false
          popup.menu.findItem(R.id.groupMenuOnline).isVisible = false
          popup.menu.findItem(R.id.groupMenuUnJoin).isVisible = false
          when (group.status) {
            "1" -> {
              popup.menu.findItem(R.id.groupMenuOffline).isVisible = true
              popup.menu.findItem(R.id.groupMenuUnJoin).isVisible = true
            }
            "0" -> {
              popup.menu.findItem(R.id.groupMenuOnline).isVisible = true
              popup.menu.findItem(R.id.groupMenuUnJoin).isVisible = true
            }
            "-1" -> {
              popup.menu.findItem(R.id.groupMenuUnJoin).isVisible = true
            }

            else -> {
              popup.menu.findItem(R.id.groupMenuOffline).isVisible = true
              popup.menu.findItem(R.id.groupMenuUnJoin).isVisible = true
            }
          }

          if (group.isGroupOwner) {
            popup.menu.findItem(R.id.groupMenuDel).isVisible = true
          }

          popup.show()

          // Clicks are routed to handleOptionsMenuItem with the same gid.
          popup.setOnMenuItemClickListener { item -> this@GroupListFragment.handleOptionsMenuItem(gid, item) }
        }
  }

  /**
   * Called when the fragment is visible to the user and actively running.
   * This is generally
   * tied to [Activity.onResume] of the containing
   * Activity's lifecycle.
   */
  override fun onResume() {
    super.onResume()

    // Refreshes only once the adapter holds rows; the first resume is covered by the load in
    // onViewCreated.
    if (adapter.itemCount > 0) updateData()

    // While the network viewer is in the foreground the current group is highlighted; otherwise
    // the highlight is cleared with "".
    if (CynoLin.isNetworkViewerOnForeground) {
      lifecycleScope.launch {
        presenter.getCurrentGroup()?.let { adapter.selectedGroupId = it.gid }
      }
    } else adapter.selectedGroupId = ""


  }

  /**
   * Handle offline group
   *
   * @param gid the gid
   */
  override fun onSetOffline(gid: String) {
    // Sets offline on IO, then refreshes the list.
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      presenter.setGroupOffline(gid)
      updateData()
    })
  }

  /**
   * on set online
   *
   * @param gid the gid
   */
  override fun onSetOnline(gid: String) {
    // Sets online on IO, then refreshes the list.
    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      presenter.setGroupOnline(gid)
      updateData()
    })
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    TransitionManager.beginDelayedTransition(binding.root, ChangeBounds())
    setRecyclerViewArgs()
    binding.loading.visibility = View.VISIBLE
    // Shimmer runs until getData stops it.
    binding.loading.startShimmer()

    binding.btnCreateEmpty.setOnClickListener {
      // Posting an empty term runs onNewMessage's empty-term branch, reloading the full list.
      eventBus.post(NewSearchTermEvent(""))
    }

    binding.btnSearchEmpty.setOnClickListener {
      eventBus.post(RequestSearchFocusEvent())
    }

    jobList.add(lifecycleScope.launch(Dispatchers.IO) {
      // Refresh once more after showing, unless the list was reloaded after awaiting the session
      var refreshAfterShow = true
      groupList = getData(true)

      // An empty first result waits for session initialization, runs updateData and reloads before
      // showing anything.
      if (groupList.isEmpty()) {
        sessionUseCase.awaitInitialize()
        updateData()
        groupList = getData(true)
        refreshAfterShow = false
      }


      // The view choice between list and suggestions is made on the main thread by
      // ShowGroupListOrSuggestions.
      withContext(Dispatchers.Main) { ShowGroupListOrSuggestions(this@GroupListFragment)() }

      if (refreshAfterShow) {
        updateData()
      }

    })

  }

  /**
   * Exposes the private menu handler through a static call that takes the fragment explicitly.
   */
  companion object {
    /** The popup menu handler in the form FragmentMenuItemListener (tag 0) calls. */
    @JvmStatic
    fun handleOptionsMenuItem(fragment: GroupListFragment, gid: String, item: MenuItem): Boolean =
        fragment.handleOptionsMenuItem(gid, item)
  }
}
