/*
 * Feeds device locations into the location use case. start registers this object for GPS updates,
 * and also for network updates when the config allows inaccurate locations. It seeds a first value
 * from the last known fix if the use case holds none. Each update from the location manager
 * becomes the app's location model and is pushed from an IO coroutine. The started flag guards
 * both start and stop, so repeated calls neither register twice nor remove twice, and stop does
 * nothing until start has succeeded.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.cynolin.android.app.model.Location as LocationModel

class LocationServiceImpl(
    private val locationUseCase: LocationUseCase,
    private val configUseCase: ConfigUseCase
) : LocationService, LocationListener {
    /**
     * True between a successful start and the next stop; isActive reports it.
     */
    private var started = false

    /**
     * The manager is looked up from the application context on first use, so building the service
     * does not touch the system service.
     */
    private val locationManager = lazy { CynoLin.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    override fun isActive(): Boolean {
        return started
    }


    /**
     * Returns true only on the call that registers. An already started service returns false, and
     * so does a missing permission; both fine and coarse location must be granted.
     */
    @SuppressLint("MissingPermission")
    override fun start(): Boolean {
        if (!started) {
            if (
                CynoLin.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                CynoLin.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // Updates arrive at most every 3000 ms and only after a 10 m move, and they are
                // delivered to onLocationChanged.
                locationManager.value.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    3000,
                    10F,
                    this
                )
                if (configUseCase.getConfig().useInaccurateLocation) {
                    locationManager.value.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        3000,
                        10F,
                        this
                    )
                }
                // Seeding runs asynchronously, so started is set and true is returned before it
                // finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    val loc = locationUseCase.get()
                    if (loc == null) {
                        // take the first provider that has a last known location
                        var androidLocation: Location? = null
                        // GPS is tried first. An exception from a provider is swallowed and the
                        // next provider is tried.
                        for (provider in arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                            try {
                                androidLocation = locationManager.value.getLastKnownLocation(provider)
                            } catch (ex: Exception) {}
                            if (androidLocation != null) break
                        }
                        if (androidLocation == null){
                        } else {
                            // A last known fix is pushed with isSilentPush true, while a value
                            // already held by the use case is re-pushed with false. lastUpdate is
                            // the push time in seconds, not the fix's own time.
                            push(
                                LocationModel(
                                    latitude = androidLocation!!.latitude.toDouble(),
                                    longitude = androidLocation!!.longitude.toDouble(),
                                    bearing = androidLocation!!.bearing,
                                    isMock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) androidLocation!!.isMock else false,
                                    lastUpdate = System.currentTimeMillis() / 1000,
                                    speed = androidLocation!!.speed
                                ),
                                true
                            )
                        }
                    } else {
                        push(loc, false)
                    }
                }
                started = true
                Log.d("LocationServiceImpl", "location service has been initialized")
                return true
            } else {
                Log.e(
                    "LocationServiceImpl",
                    "location service initialization error (no permissions)"
                )
                return false
            }
        } else {
            return false
        }
    }

    /**
     * A single removeUpdates call unregisters this listener from both providers.
     */
    override fun stop() {
        if (started) {
            Log.d("LocationServiceImpl", "location service stopped.")
            locationManager.value.removeUpdates(this)
            started = false
        }
    }

    override suspend fun push(location: LocationModel, isSilentPush: Boolean) {
        locationUseCase.push(location, isSilentPush)
    }

    /**
     * Each callback launches its own coroutine on IO, and nothing here orders them, so pushes may
     * finish in a different order from arrival.
     */
    override fun onLocationChanged(location: Location) {
        CoroutineScope(Dispatchers.IO).launch {
            push(
                LocationModel(
                    latitude = location.latitude.toDouble(),
                    longitude = location.longitude.toDouble(),
                    bearing = location.bearing,
                    isMock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else false,
                    lastUpdate = System.currentTimeMillis() / 1000,
                    speed = location.speed
                ),
                true
            )
        }
    }

    /**
     * Provider enable, disable and status callbacks are ignored.
     */
    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
