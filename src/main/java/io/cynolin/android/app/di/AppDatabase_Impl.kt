/*
 * Connects the abstract AppDatabase to Room's runtime. It supplies the DAO objects, tells Room
 * which tables to watch for changes and which to wipe, reports the converters each DAO needs, and
 * lists the schema migration steps. Each DAO is built on first read from a lazy holder that is
 * given this database, so all DAOs share one database instance and its connections. Room drives
 * the rest: it asks for the open delegate and the invalidation tracker while building the
 * database, checks the converter map against what the builder was given, and runs the migration
 * list when it finds an older schema version on disk.
 */
package io.cynolin.android.app.di

import io.cynolin.android.app.data.dao.AirportScheduleDao
import io.cynolin.android.app.data.dao.AirportScheduleDao_Impl
import io.cynolin.android.app.data.dao.BusinessPartnersDao
import io.cynolin.android.app.data.dao.BusinessPartnersDao_Impl
import io.cynolin.android.app.data.dao.ChatDao
import io.cynolin.android.app.data.dao.ChatDao_Impl
import io.cynolin.android.app.data.dao.CriticalZoneDao
import io.cynolin.android.app.data.dao.CriticalZoneDao_Impl
import io.cynolin.android.app.data.dao.CriticalZoneEventDao
import io.cynolin.android.app.data.dao.CriticalZoneEventDao_Impl
import io.cynolin.android.app.data.dao.CurrentGroupDao
import io.cynolin.android.app.data.dao.CurrentGroupDao_Impl
import io.cynolin.android.app.data.dao.GeofenceDao
import io.cynolin.android.app.data.dao.GeofenceDao_Impl
import io.cynolin.android.app.data.dao.GroupDao
import io.cynolin.android.app.data.dao.GroupDao_Impl
import io.cynolin.android.app.data.dao.GroupPartnerDao
import io.cynolin.android.app.data.dao.GroupPartnerDao_Impl
import io.cynolin.android.app.data.dao.LocationDao
import io.cynolin.android.app.data.dao.LocationDao_Impl
import io.cynolin.android.app.data.dao.MailboxDao
import io.cynolin.android.app.data.dao.MailboxDao_Impl
import io.cynolin.android.app.data.dao.PaniKeyDao
import io.cynolin.android.app.data.dao.PaniKeyDao_Impl
import io.cynolin.android.app.data.dao.PartnerDao
import io.cynolin.android.app.data.dao.PartnerDao_Impl
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao_Impl
import io.cynolin.android.app.data.dao.PlannedTravelDao
import io.cynolin.android.app.data.dao.PlannedTravelDao_Impl
import io.cynolin.android.app.data.dao.ProfileDao
import io.cynolin.android.app.data.dao.ProfileDao_Impl
import io.cynolin.android.app.data.dao.RegionAlertDao
import io.cynolin.android.app.data.dao.RegionAlertDao_Impl
import io.cynolin.android.app.data.dao.SOSEventDao
import io.cynolin.android.app.data.dao.SOSEventDao_Impl
import io.cynolin.android.app.data.dao.SystemParamsDao
import io.cynolin.android.app.data.dao.SystemParamsDao_Impl
import io.cynolin.android.app.data.dao.VehicleDao
import io.cynolin.android.app.data.dao.VehicleDao_Impl
import io.cynolin.android.app.data.dao.ViewedAlertDao
import io.cynolin.android.app.data.dao.ViewedAlertDao_Impl
import io.cynolin.android.app.data.dao.ZoneAlertDao
import io.cynolin.android.app.data.dao.ZoneAlertDao_Impl
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao_Impl
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.model.dto.MyVehicleDao
import io.cynolin.android.app.model.dto.MyVehicleDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import unnamed.FixedAutoMigration
import unnamed.RoomOpenCallback
import unnamed.VersionedAutoMigration
import unnamed.ZoneAlertResourceDao_Impl
import kotlin.reflect.KClass

/**
 * The 25 lazy holders, the 25 override getters and the 25 converter map entries must stay in step.
 * Adding a DAO means adding a holder, a getter and a map entry; any table it touches must also be
 * added to both table lists below.
 */
class AppDatabase_Impl : AppDatabase() {

  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still build a single
   * MyVehicleDao_Impl, and later reads return that same object. The holders are typed Lazy<Any>,
   * so the type is only checked by the cast in the matching getter.
   */
  private val _myVehicleDao: Lazy<Any> = lazy { MyVehicleDao_Impl(this) }

  private val _groupDao: Lazy<Any> = lazy { GroupDao_Impl(this) }

  private val _partnerDao: Lazy<Any> = lazy { PartnerDao_Impl(this) }

  private val _groupPartnerDao: Lazy<Any> = lazy { GroupPartnerDao_Impl(this) }

  private val _currentGroupDao: Lazy<Any> = lazy { CurrentGroupDao_Impl(this) }

  private val _vehicleDao: Lazy<Any> = lazy { VehicleDao_Impl(this) }

  private val _chatDao: Lazy<Any> = lazy { ChatDao_Impl(this) }

  private val _locationDao: Lazy<Any> = lazy { LocationDao_Impl(this) }

  private val _criticalZoneDao: Lazy<Any> = lazy {
      CriticalZoneDao_Impl(this)
  }

  private val _criticalZoneEventDao: Lazy<Any> =
      lazy { CriticalZoneEventDao_Impl(this) }

  private val _sOSEventDao: Lazy<Any> = lazy { SOSEventDao_Impl(this) }

  private val _profileDao: Lazy<Any> = lazy { ProfileDao_Impl(this) }

  private val _geofenceDao: Lazy<Any> = lazy { GeofenceDao_Impl(this) }

  private val _zoneAlertDao: Lazy<Any> = lazy { ZoneAlertDao_Impl(this) }

  private val _zoneAlertTypeDao: Lazy<Any> = lazy {
      ZoneAlertTypeDao_Impl(this)
  }

  /**
   * No holder is built until its getter is read, so a DAO that the app never uses never constructs
   * its implementation.
   */
  private val _zoneAlertResourceDao: Lazy<Any> =
      lazy { ZoneAlertResourceDao_Impl(this) }

  private val _paniKeyDao: Lazy<Any> = lazy { PaniKeyDao_Impl(this) }

  private val _businessPartnersDao: Lazy<Any> =
      lazy { BusinessPartnersDao_Impl(this) }

  private val _airportScheduleDao: Lazy<Any> =
      lazy { AirportScheduleDao_Impl(this) }

  private val _regionAlertDao: Lazy<Any> = lazy { RegionAlertDao_Impl(this)
      }

  private val _systemParamsDao: Lazy<Any> = lazy {
      SystemParamsDao_Impl(this)
  }

  private val _mailboxDao: Lazy<Any> = lazy { MailboxDao_Impl(this) }

  private val _viewedAlertDao: Lazy<Any> = lazy { ViewedAlertDao_Impl(this)
      }

  private val _plannedTravelDao: Lazy<Any> =
      lazy { PlannedTravelDao_Impl(this) }

  /**
   * This is the last holder. Its getter is the last override below, and its converter entry is the
   * last line of the converter map.
   */
  private val _plannedTravelCheckpointDao: Lazy<Any> =
      lazy { PlannedTravelCheckpointDao_Impl(this) }

  /**
   * Each getter reads its holder's value and casts it. A holder wired to the wrong implementation
   * fails with ClassCastException at the first read, not when the database is constructed.
   */
  override val partnerDao: PartnerDao get() = _partnerDao.value as PartnerDao

  override val groupDao: GroupDao get() = _groupDao.value as GroupDao

  override val vehicleDao: VehicleDao get() = _vehicleDao.value as VehicleDao

  override val locationDao: LocationDao get() = _locationDao.value as LocationDao

  override val currentGroupDao: CurrentGroupDao get() = _currentGroupDao.value as CurrentGroupDao

  override val groupPartnerDao: GroupPartnerDao get() = _groupPartnerDao.value as GroupPartnerDao

  override val criticalZoneDao: CriticalZoneDao get() = _criticalZoneDao.value as CriticalZoneDao

  override val profileDao: ProfileDao get() = _profileDao.value as ProfileDao

  override val myVehicleDao: MyVehicleDao get() = _myVehicleDao.value as MyVehicleDao

  override val chatDao: ChatDao get() = _chatDao.value as ChatDao

  override val criticalZoneEventDao: CriticalZoneEventDao get() =
      _criticalZoneEventDao.value as CriticalZoneEventDao

  override val geofenceDao: GeofenceDao get() = _geofenceDao.value as GeofenceDao

  override val zoneAlertDao: ZoneAlertDao get() = _zoneAlertDao.value as ZoneAlertDao

  override val zoneAlertTypeDao: ZoneAlertTypeDao get() = _zoneAlertTypeDao.value as ZoneAlertTypeDao

  /**
   * The ZoneAlertResourceDao interface is imported from the repository impl package, and its
   * implementation from another package, unlike the other DAOs. A rename on either side has to be
   * matched here, in the holder and in the converter map.
   */
  override val zoneAlertResourceDao: ZoneAlertResourceDao get() =
      _zoneAlertResourceDao.value as ZoneAlertResourceDao

  override val paniKeyDao: PaniKeyDao get() = _paniKeyDao.value as PaniKeyDao

  override val sOSEventDao: SOSEventDao get() = _sOSEventDao.value as SOSEventDao

  override val businessPartnersDao: BusinessPartnersDao get() =
      _businessPartnersDao.value as BusinessPartnersDao

  override val airportScheduleDao: AirportScheduleDao get() =
      _airportScheduleDao.value as AirportScheduleDao

  override val regionAlertDao: RegionAlertDao get() = _regionAlertDao.value as RegionAlertDao

  override val systemParamsDao: SystemParamsDao get() = _systemParamsDao.value as SystemParamsDao

  override val mailboxDao: MailboxDao get() = _mailboxDao.value as MailboxDao

  override val viewedAlertDao: ViewedAlertDao get() = _viewedAlertDao.value as ViewedAlertDao

  override val plannedTravelDao: PlannedTravelDao get() = _plannedTravelDao.value as PlannedTravelDao

  override val plannedTravelCheckpointDao: PlannedTravelCheckpointDao get() =
      _plannedTravelCheckpointDao.value as PlannedTravelCheckpointDao

  /**
   * Room calls this while building the database to get the object that creates, opens and
   * validates the schema. The callback is given this instance so it can later call
   * initInvalidationTracker.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = RoomOpenCallback(this)

  /**
   * RoomOpenCallback stands outside RoomDatabase's package and subclasses, so it reaches the
   * protected invalidation tracker set-up through this.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no table is mapped to a shadow table and no database view is
    // registered. Observers therefore only ever watch the plain tables named below.
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // Lists 28 tables, three more than there are DAOs. VehicleColor, VehicleType and PaniKeyLabel
    // have no DAO here but are still tracked, so observed queries that read them re-run when they
    // change. A table left off this list cannot be observed, and Room rejects an observer that
    // names an unknown table.
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "Group",
      "Partner",
      "GroupPartner",
      "CurrentGroup",
      "Vehicle",
      "VehicleColor",
      "VehicleType",
      "ChatData",
      "Location",
      "CriticalZone",
      "CriticalZoneEvent",
      "SOSEvent",
      "Profile",
      "Geofence",
      "ZoneAlert",
      "ZoneAlertType",
      "ZoneAlertResource",
      "PaniKey",
      "PaniKeyLabel",
      "BusinessPartners",
      "AirportSchedule",
      "RegionAlert",
      "SystemParams",
      "Mailbox",
      "ViewedAlert",
      "PlannedTravel",
      "PlannedTravelCheckpoint",
      "MyVehicle"
    )
  }

  override fun clearAllTables() {
    // Passes the same 28 names as the tracker, in the same order; keep the two lists matched when
    // a table is added. With false as the first argument, Room does not defer foreign key checks
    // while it deletes the rows of each table.
    super.performClear(false, "Group", "Partner", "GroupPartner", "CurrentGroup", "Vehicle",
        "VehicleColor", "VehicleType", "ChatData", "Location", "CriticalZone", "CriticalZoneEvent",
        "SOSEvent", "Profile", "Geofence", "ZoneAlert", "ZoneAlertType", "ZoneAlertResource",
        "PaniKey", "PaniKeyLabel", "BusinessPartners", "AirportSchedule", "RegionAlert",
        "SystemParams", "Mailbox", "ViewedAlert", "PlannedTravel", "PlannedTravelCheckpoint",
        "MyVehicle")
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes that its generated implementation declares.
    // Room compares these classes with the converters passed to the builder and fails if a
    // required one was not supplied.
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(MyVehicleDao::class, MyVehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupDao::class, GroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PartnerDao::class, PartnerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupPartnerDao::class, GroupPartnerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CurrentGroupDao::class, CurrentGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VehicleDao::class, VehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LocationDao::class, LocationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CriticalZoneDao::class, CriticalZoneDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CriticalZoneEventDao::class, CriticalZoneEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SOSEventDao::class, SOSEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProfileDao::class, ProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeofenceDao::class, GeofenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ZoneAlertDao::class, ZoneAlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ZoneAlertTypeDao::class, ZoneAlertTypeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ZoneAlertResourceDao::class,
        ZoneAlertResourceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaniKeyDao::class, PaniKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BusinessPartnersDao::class, BusinessPartnersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AirportScheduleDao::class, AirportScheduleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RegionAlertDao::class, RegionAlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SystemParamsDao::class, SystemParamsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MailboxDao::class, MailboxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ViewedAlertDao::class, ViewedAlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlannedTravelDao::class, PlannedTravelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlannedTravelCheckpointDao::class,
        PlannedTravelCheckpointDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set, so the builder does not have to be given any auto-migration spec. The
    // map that Room then hands to createAutoMigrations holds nothing these entries need.
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
      {
    // Room indexes each returned migration by its start and end versions. To open a database
    // stored at an older version, it needs a chain of steps from that version to the current one.
    val _autoMigrations = mutableListOf<Migration>()
    // The first two arguments form consecutive pairs from (1, 2) to (22, 23), except that the
    // FixedAutoMigration entries sit where pairs 17 to 18 and 19
    // to 20 would otherwise fall. The third argument does not follow that order (10 through 29,
    // out of sequence), so entries must not be reordered or renumbered by it.
    _autoMigrations.add(VersionedAutoMigration(1, 2, 18))
    _autoMigrations.add(VersionedAutoMigration(2, 3, 22))
    _autoMigrations.add(VersionedAutoMigration(3, 4, 23))
    _autoMigrations.add(VersionedAutoMigration(4, 5, 24))
    _autoMigrations.add(VersionedAutoMigration(5, 6, 25))
    _autoMigrations.add(VersionedAutoMigration(6, 7, 26))
    _autoMigrations.add(VersionedAutoMigration(7, 8, 27))
    _autoMigrations.add(VersionedAutoMigration(8, 9, 28))
    _autoMigrations.add(VersionedAutoMigration(9, 10, 29))
    _autoMigrations.add(VersionedAutoMigration(10, 11, 10))
    _autoMigrations.add(VersionedAutoMigration(11, 12, 11))
    _autoMigrations.add(VersionedAutoMigration(12, 13, 12))
    _autoMigrations.add(VersionedAutoMigration(13, 14, 13))
    _autoMigrations.add(VersionedAutoMigration(14, 15, 14))
    _autoMigrations.add(VersionedAutoMigration(15, 16, 15))
    _autoMigrations.add(VersionedAutoMigration(16, 17, 16))
    // FixedAutoMigration takes only an index, and its versions are not passed here. The place it
    // fills in the chain follows from its position in this list, not from any argument.
    _autoMigrations.add(FixedAutoMigration(0))
    _autoMigrations.add(VersionedAutoMigration(18, 19, 17))
    // This is the second fixed entry, with index 1. It sits after the 18 to 19 step, keeping the
    // list in ascending version order.
    _autoMigrations.add(FixedAutoMigration(1))
    _autoMigrations.add(VersionedAutoMigration(20, 21, 19))
    _autoMigrations.add(VersionedAutoMigration(21, 22, 20))
    _autoMigrations.add(VersionedAutoMigration(22, 23, 21))
    // Returns 22 migrations: 20 versioned steps and two fixed ones. The highest end version passed
    // in this list is 23, from the 22 to 23 step.
    return _autoMigrations
  }
}
