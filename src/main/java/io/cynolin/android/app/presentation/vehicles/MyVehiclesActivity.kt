/*
 * Shows the user's vehicles as a list of rows, a shimmer placeholder while loading, or an
 * empty-state message. onCreate inflates the layout, registers with EventBus, switches to the
 * loading state and starts a first refresh. onResume and each MyVehiclesListUpdatedEvent then
 * reload while holding the shared mutex. Every reload through loadVehicles moves to the main
 * thread and calls fetchVehicles, which fetches, hides the loading state, clears old rows and
 * messages, then picks the empty or list state. The EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package io.cynolin.android.app.presentation.vehicles

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.MyVehiclesListUpdatedEvent
import io.cynolin.android.app.databinding.ActivityDsmyVehiclesBinding
import io.cynolin.android.app.databinding.VehicleItemListBinding
import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.usecases.VehicleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import unnamed.ClickHandler
import unnamed.ClickDispatcher
import unnamed.VehicleIconLoader
import unnamed.VehicleListRefresher

class MyVehiclesActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; as a lateinit property, any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityDsmyVehiclesBinding

    // Serializes reloads of the vehicle list
    internal val mutex = Mutex()

    /**
     * Resolved lazily from Koin on first access, which in this code is inside fetchVehicles.
     */
    internal val vehicleUseCase by inject<VehicleUseCase>()

    private val eventBus: EventBus = EventBus.getDefault()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Appends one row per vehicle without clearing vehiclesList, so callers must clear it first,
     * as fetchVehicles does; an empty list would show the greeting and no rows.
     */
    internal fun displayVehicles(vehicles: List<MyVehicle>) {
        binding.content.tvGreetingsText.visibility = View.VISIBLE
        binding.addNewVehicle.show()
        binding.content.vehiclesList.visibility = View.VISIBLE
        for (vehicle in vehicles) {
            val itemBinding = VehicleItemListBinding.inflate(layoutInflater, binding.content.vehiclesList, false)
            itemBinding.tvVehicleModel.text = vehicle.vehicleModel
            itemBinding.tvVehicleLicPlate.text = vehicle.vehiclePlate
            itemBinding.selectedDivider.visibility = if (vehicle.isSelected) View.VISIBLE else View.GONE
            itemBinding.ivVehicleIcon.setImageResource(2131230908)
            // Each row starts its own loader on Dispatchers.IO in lifecycleScope, so the loaders
            // stop when the activity is destroyed; rows are added without waiting for them.
            lifecycleScope.launch(Dispatchers.IO) { VehicleIconLoader(this@MyVehiclesActivity, vehicle, itemBinding).load() }
            itemBinding.root.setOnClickListener(ClickDispatcher(16, this, vehicle))
            binding.content.vehiclesList.addView(itemBinding.root)
        }
    }

    /**
     * The greeting is not hidden here because fetchVehicles hides it before calling this.
     */
    internal fun showEmptyState() {
        binding.content.tvNoVehicles.visibility = View.VISIBLE
        binding.addNewVehicle.show()
        binding.content.vehiclesList.visibility = View.GONE
    }

    /**
     * true hides the content and runs the shimmer; false stops the shimmer and shows the content
     * again.
     */
    fun setLoading(boolean: Boolean) {
        if (boolean) {
            binding.shimmerLoading.visibility = View.VISIBLE
            binding.shimmerLoading.startShimmer()
            binding.content.root.visibility = View.GONE
        } else {
            binding.shimmerLoading.stopShimmer()
            binding.shimmerLoading.visibility = View.GONE
            binding.content.root.visibility = View.VISIBLE
        }
    }

    /**
     * withContext(Main) keeps every view update on the main thread and suspends until
     * fetchVehicles returns, so a caller holding the mutex covers the whole reload.
     */
    internal suspend fun loadVehicles() {
        withContext(Dispatchers.Main) { fetchVehicles(this@MyVehiclesActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDsmyVehiclesBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        eventBus.register(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.my_vehicles)

        binding.addNewVehicle.setOnClickListener(ClickHandler(this, 11))
        // The shimmer stays up until the first fetchVehicles call turns it off.
        setLoading(true)
        // onResume also triggers a reload right after this, so the list can be fetched more than
        // once at startup.
        lifecycleScope.launch { VehicleListRefresher(this@MyVehiclesActivity).refresh() }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    @Subscribe
    fun onNewEvent(event: BaseEvent) {
        // Only MyVehiclesListUpdatedEvent is acted on; other BaseEvent subtypes are ignored. The
        // mutex makes overlapping reloads run one after another, so their removeAllViews and
        // addView calls cannot interleave.
        when (event) {
            is MyVehiclesListUpdatedEvent -> lifecycleScope.launch { mutex.withLock { loadVehicles() } }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { refreshVehicleSelection(this@MyVehiclesActivity) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}

/**
 * Shows the stored vehicles: the list and both messages are cleared first, since displayVehicles
 * appends its rows and each state shows only its own message.
 */
private suspend fun fetchVehicles(activity: MyVehiclesActivity) {
    // The fetch runs before any view changes, so the old rows stay visible until the new data
    // arrives.
    val vehicles = activity.vehicleUseCase.getMyVehicles()
    activity.setLoading(false)
    activity.binding.content.vehiclesList.removeAllViews()
    activity.binding.content.tvNoVehicles.visibility = View.GONE
    activity.binding.content.tvGreetingsText.visibility = View.GONE
    if (vehicles.isEmpty()) activity.showEmptyState() else activity.displayVehicles(vehicles)
}

/**
 * Back on the screen, the stored list is shown again, so a vehicle selected or changed meanwhile
 * shows as it is now.
 */
private suspend fun refreshVehicleSelection(activity: MyVehiclesActivity) {
    activity.mutex.withLock { activity.loadVehicles() }
}
