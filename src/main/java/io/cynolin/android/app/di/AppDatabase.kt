package io.cynolin.android.app.di

import androidx.room.RoomDatabase

import io.cynolin.android.app.data.dao.AirportScheduleDao
import io.cynolin.android.app.data.dao.BusinessPartnersDao
import io.cynolin.android.app.data.dao.ChatDao
import io.cynolin.android.app.data.dao.CriticalZoneDao
import io.cynolin.android.app.data.dao.CriticalZoneEventDao
import io.cynolin.android.app.data.dao.CurrentGroupDao
import io.cynolin.android.app.data.dao.GeofenceDao
import io.cynolin.android.app.data.dao.GroupDao
import io.cynolin.android.app.data.dao.GroupPartnerDao
import io.cynolin.android.app.data.dao.LocationDao
import io.cynolin.android.app.data.dao.MailboxDao
import io.cynolin.android.app.data.dao.PaniKeyDao
import io.cynolin.android.app.data.dao.PartnerDao
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao
import io.cynolin.android.app.data.dao.PlannedTravelDao
import io.cynolin.android.app.data.dao.ProfileDao
import io.cynolin.android.app.data.dao.RegionAlertDao
import io.cynolin.android.app.data.dao.SOSEventDao
import io.cynolin.android.app.data.dao.SystemParamsDao
import io.cynolin.android.app.data.dao.VehicleDao
import io.cynolin.android.app.data.dao.ViewedAlertDao
import io.cynolin.android.app.data.dao.ZoneAlertDao
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.model.dto.MyVehicleDao

/**
 * Each abstract getter is a DAO accessor the RoomDatabase subclass must supply; callers reach each
 * table only through these.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * MyVehicleDao is imported from model.dto, not data.dao like most others, so moving it means
     * updating that import.
     */
    abstract fun getMyVehicleDao(): MyVehicleDao
    abstract fun getVehicleDao(): VehicleDao
    abstract fun getCurrentGroupDao(): CurrentGroupDao
    abstract fun getGroupDao(): GroupDao
    abstract fun getPartnerDao(): PartnerDao
    abstract fun getChatDao(): ChatDao
    abstract fun getBusinessPartnersDao(): BusinessPartnersDao
    abstract fun getGroupPartnerDao(): GroupPartnerDao
    abstract fun getProfileDao(): ProfileDao
    abstract fun getMailboxDao(): MailboxDao
    abstract fun getGeofenceDao(): GeofenceDao
    abstract fun getLocationDao(): LocationDao
    abstract fun getCriticalZoneDao(): CriticalZoneDao
    abstract fun getCriticalZoneEventDao(): CriticalZoneEventDao
    abstract fun getSOSEventDao(): SOSEventDao
    abstract fun getZoneAlertDao(): ZoneAlertDao
    abstract fun getPlannedTravelDao(): PlannedTravelDao
    abstract fun getPlannedTravelCheckpointDao(): PlannedTravelCheckpointDao
    abstract fun getAirportScheduleDao(): AirportScheduleDao
    abstract fun getPaniKeyDao(): PaniKeyDao
    abstract fun getZoneAlertTypeDao(): ZoneAlertTypeDao
    abstract fun getSystemParamsDao(): SystemParamsDao
    abstract fun getViewedAlertDao(): ViewedAlertDao
    /**
     * Comes from data.repository.impl; moving that interface means updating this import.
     */
    abstract fun getZoneAlertResourceDao(): ZoneAlertResourceDao
    abstract fun getRegionAlertDao(): RegionAlertDao
}
