/*
 * Declares the app's Room database as an abstract RoomDatabase subclass whose abstract properties
 * each expose one DAO, twenty-five in all. Code that needs a table gets the database instance and
 * reads the matching property. No property has a body here, so each DAO comes from whatever
 * concrete subclass builds the database.
 */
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

abstract class AppDatabase : RoomDatabase() {
    /**
     * MyVehicleDao is imported from the model.dto package rather than data.dao, so moving it means
     * updating this import.
     */
    abstract val myVehicleDao: MyVehicleDao
    abstract val vehicleDao: VehicleDao
    abstract val currentGroupDao: CurrentGroupDao
    abstract val groupDao: GroupDao
    abstract val partnerDao: PartnerDao
    abstract val chatDao: ChatDao
    abstract val businessPartnersDao: BusinessPartnersDao
    abstract val groupPartnerDao: GroupPartnerDao
    abstract val profileDao: ProfileDao
    abstract val mailboxDao: MailboxDao
    abstract val geofenceDao: GeofenceDao
    abstract val locationDao: LocationDao
    abstract val criticalZoneDao: CriticalZoneDao
    abstract val criticalZoneEventDao: CriticalZoneEventDao
    /**
     * The property name starts with a lower-case s followed by OSEventDao, and code referring to
     * it must use that exact spelling.
     */
    abstract val sOSEventDao: SOSEventDao
    abstract val zoneAlertDao: ZoneAlertDao
    abstract val plannedTravelDao: PlannedTravelDao
    abstract val plannedTravelCheckpointDao: PlannedTravelCheckpointDao
    abstract val airportScheduleDao: AirportScheduleDao
    abstract val paniKeyDao: PaniKeyDao
    abstract val zoneAlertTypeDao: ZoneAlertTypeDao
    abstract val systemParamsDao: SystemParamsDao
    abstract val viewedAlertDao: ViewedAlertDao
    /**
     * ZoneAlertResourceDao comes from data.repository.impl, not data.dao; it is the interface with
     * insert, update, get by Long id and deleteAll.
     */
    abstract val zoneAlertResourceDao: ZoneAlertResourceDao
    abstract val regionAlertDao: RegionAlertDao
}
