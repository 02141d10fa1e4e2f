package unnamed;

import io.cynolin.android.app.di.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Schema callback for the app database. It creates, drops and checks the same 28 tables and writes
 * the identity row in room_master_table. The database field is the only state it holds, and it is
 * used only in onOpen.
 */
public final class RoomOpenCallback extends OpenHelperDelegate {
    public final AppDatabase_Impl database;
    public RoomOpenCallback(AppDatabase_Impl appDatabase_Impl) {
        // The first hash string is the same text that createAllTables writes into
        // room_master_table as identity_hash. Keep the two identical; changing one alone leaves
        // the constructor value and the stored row out of step.
        super(24, "7083171275f37141cf592b0f391b7482", "38b9726c1011b3d38956c3da3a1d4757");
        this.database = appDatabase_Impl;
    }

    /**
     * Creates every table, then the room_master_table row. Each statement uses IF NOT EXISTS, so
     * an existing table keeps its old layout even if its columns differ from these statements.
     * onValidateSchema is what catches such a table. A new table must be added here, in
     * dropAllTables and in onValidateSchema.
     */
    @Override
    public final void createAllTables(DaoDatabase daoDatabase) {
        // Group is backquoted because GROUP is an SQL keyword and would not parse as a bare table
        // name. The same holds for the like column in ZoneAlert and RegionAlert. Every default
        // here is mirrored as text in the matching ColumnInfo: DEFAULT 1 becomes "1", and DEFAULT
        // '' becomes "''".
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Group` (`gid` TEXT NOT NULL, `groupName` TEXT NOT NULL, `isGroupAdmin` INTEGER NOT NULL, `isGroupOwner` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPrivateGroup` INTEGER NOT NULL DEFAULT 1, `isChatEnabled` INTEGER NOT NULL DEFAULT 1, `isPTTEnabled` INTEGER NOT NULL DEFAULT 1, `avatarHash` TEXT, `onlineQty` INTEGER NOT NULL, `groupUsers` INTEGER NOT NULL DEFAULT 0, `groupDesc` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`gid`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Partner` (`uid` TEXT NOT NULL, `fullName` TEXT NOT NULL, `lastUpdate` INTEGER, `latitude` REAL, `longitude` REAL, `bearing` REAL, `sponsor` INTEGER NOT NULL, `vehiclePlate` TEXT NOT NULL, `avatarHash` TEXT NOT NULL, `vehicleType` TEXT NOT NULL, PRIMARY KEY(`uid`))", daoDatabase);
        // The key is the (gid, uid) pair. The same uid can hold one row in each of several groups,
        // but only one row per group.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `GroupPartner` (`gid` TEXT NOT NULL, `uid` TEXT NOT NULL, `adminSilenced` INTEGER NOT NULL, `tag` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL DEFAULT 0, `isOwner` INTEGER NOT NULL DEFAULT 0, `isAuthorized` INTEGER NOT NULL DEFAULT 0, `isOnline` INTEGER NOT NULL DEFAULT 0, `isSOS` INTEGER NOT NULL DEFAULT 0, `isLive` INTEGER NOT NULL DEFAULT 0, `isNear` INTEGER NOT NULL DEFAULT 0, `isNotResponding` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`gid`, `uid`))", daoDatabase);
        // gid is the only column and the key. The table allows at most one row per gid, but
        // nothing here limits it to a single row overall.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `CurrentGroup` (`gid` TEXT NOT NULL, PRIMARY KEY(`gid`))", daoDatabase);
        // With AUTOINCREMENT, SQLite never hands out an id again, even after its row is deleted.
        // The highest id used so far is kept in sqlite_sequence.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Vehicle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` TEXT NOT NULL, `uid` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `selected` INTEGER NOT NULL, `vehiclePlate` TEXT NOT NULL, `vehicleType` TEXT NOT NULL, `vehicleColor` TEXT NOT NULL, `vehicleUnique` TEXT NOT NULL)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `VehicleColor` (`id` TEXT NOT NULL, `colorType` TEXT NOT NULL, `hexCode` TEXT NOT NULL, `colorPT` TEXT NOT NULL, `colorEN` TEXT NOT NULL, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `VehicleType` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `namePT` TEXT NOT NULL, `nameEN` TEXT NOT NULL, PRIMARY KEY(`id`))", daoDatabase);
        // ChatData's id has no NOT NULL, unlike the other AUTOINCREMENT ids. The validation entry
        // for it marks the column nullable to match, so adding NOT NULL here means changing that
        // entry too.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `ChatData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT NOT NULL, `msgType` TEXT NOT NULL, `dest` TEXT NOT NULL, `destType` TEXT NOT NULL, `body` TEXT NOT NULL, `recvTs` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `readTs` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deletedTs` INTEGER NOT NULL, `ts` INTEGER NOT NULL)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing` REAL NOT NULL, `isMock` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `speed` REAL NOT NULL DEFAULT 0.0)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `CriticalZone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heatId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)", daoDatabase);
        // CriticalZoneEvent stores heatId as TEXT and uid as INTEGER. CriticalZone stores heatId
        // as INTEGER, and the other tables store uid as TEXT. The validation entries follow these
        // exact types, so a type change here must also be made there.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `CriticalZoneEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heatId` TEXT NOT NULL, `uid` INTEGER NOT NULL, `requestTimestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `displayName` TEXT NOT NULL)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `SOSEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `gid` TEXT NOT NULL, `hash` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `shared` TEXT NOT NULL, `source` TEXT NOT NULL)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Profile` (`uid` TEXT NOT NULL, `identifier` TEXT NOT NULL, `email` TEXT NOT NULL, `fullname` TEXT NOT NULL, `avatarHash` TEXT NOT NULL, `phone` TEXT NOT NULL, `markerColor` TEXT NOT NULL, `sponsor` INTEGER NOT NULL, `premiumEnabled` INTEGER NOT NULL, `pendingPremium` INTEGER NOT NULL, `premiumExpiresAt` INTEGER NOT NULL, `premiumStartedIn` INTEGER NOT NULL, `premiumGap` REAL NOT NULL, `premiumSource` TEXT NOT NULL, PRIMARY KEY(`uid`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Geofence` (`fenceId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isTriggered` INTEGER NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`fenceId`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `ZoneAlert` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `geodata` TEXT NOT NULL, `mbbox_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `gid` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, `anonymous` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `active` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `evaluated` INTEGER NOT NULL, `userName` TEXT NOT NULL, `groupName` TEXT NOT NULL, `like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, `hasResource` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `ZoneAlertType` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `displayNameEN` TEXT NOT NULL, `displayNamePT` TEXT NOT NULL, `alertIcon` TEXT NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`id`))", daoDatabase);
        // id has no AUTOINCREMENT, so each id comes from whoever inserts the row. photo, audio and
        // alertId may be NULL, and the validation marks them as nullable.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `ZoneAlertResource` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `photo` BLOB, `audio` BLOB, `alertId` INTEGER, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `PaniKey` (`mac` TEXT NOT NULL, `type` TEXT NOT NULL, `btLabel` TEXT NOT NULL, `dsLabel` TEXT NOT NULL, `paired` INTEGER NOT NULL, `connected` INTEGER NOT NULL, PRIMARY KEY(`mac`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `PaniKeyLabel` (`label` TEXT NOT NULL, PRIMARY KEY(`label`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `BusinessPartners` (`id` TEXT NOT NULL, `partnerBadgeCtaLink` TEXT NOT NULL, `partnerBadgeText` TEXT NOT NULL, `partnerBbId` TEXT NOT NULL, `partnerExternalAppId` TEXT NOT NULL, `partnerExternalUrl` TEXT NOT NULL, `partnerIconUrl` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `partnerLinkId` TEXT NOT NULL, `partnerMenuId` TEXT NOT NULL, `partnerMenuName` TEXT NOT NULL, `partnerName` TEXT NOT NULL, `partnerUrl` TEXT NOT NULL, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `AirportSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airport` TEXT NOT NULL, `flight` TEXT NOT NULL, `target` TEXT NOT NULL, `pureDatetime` TEXT NOT NULL, `datetime` TEXT NOT NULL, `place` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL)", daoDatabase);
        // RegionAlert leaves uid, distance, like, dislike and commentsCount nullable. ZoneAlert
        // keeps its like and dislike columns NOT NULL.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `RegionAlert` (`id` TEXT NOT NULL, `isSOS` INTEGER NOT NULL, `alertType` TEXT NOT NULL, `uid` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `geoData` TEXT NOT NULL, `distance` REAL, `like` INTEGER, `dislike` INTEGER, `commentsCount` INTEGER, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `SystemParams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOnline` INTEGER NOT NULL, `model` TEXT NOT NULL, `UUID` TEXT NOT NULL, `version` TEXT NOT NULL, `platform` TEXT NOT NULL, `lang` TEXT NOT NULL, `appVersion` TEXT NOT NULL)", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `Mailbox` (`id` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `readTs` INTEGER NOT NULL, `receivedTS` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isPush` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `ViewedAlert` (`alertId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`alertId`))", daoDatabase);
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `PlannedTravel` (`travelId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `active` INTEGER NOT NULL, `fromLat` REAL NOT NULL, `fromLng` REAL NOT NULL, `toLat` REAL NOT NULL, `toLng` REAL NOT NULL, `fromAddress` TEXT NOT NULL, `toAddress` TEXT NOT NULL, `startTime` INTEGER, `finishTime` INTEGER, `routeCompleted` INTEGER NOT NULL)", daoDatabase);
        // No FOREIGN KEY ties travelId to PlannedTravel. Deleting a PlannedTravel row leaves its
        // checkpoints in place, and the database does not check that travelId points at an
        // existing travel. pointSequence carries no unique constraint, so values may repeat within
        // one travelId.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `PlannedTravelCheckpoint` (`pointId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pointSequence` INTEGER NOT NULL, `travelId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `pointChecked` INTEGER NOT NULL, `pointCheckedTime` INTEGER NOT NULL)", daoDatabase);
        // vehicleId is an INTEGER PRIMARY KEY without NOT NULL, which makes it SQLite's rowid
        // alias. Inserting NULL there gets an id assigned. The validation marks the column
        // nullable to match.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS `MyVehicle` (`vehicleId` INTEGER, `vehicleType` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `vehicleColor` TEXT NOT NULL, `vehiclePlate` TEXT NOT NULL, `vehicleFeatures` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`vehicleId`))", daoDatabase);
        // room_master_table is created here but never dropped by dropAllTables.
        SqlRunner.exec("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", daoDatabase);
        // The fixed id keeps this to a single row. INSERT OR REPLACE overwrites that row on a
        // later run instead of failing on the duplicate key. The hash text must equal the first
        // string passed in the constructor.
        SqlRunner.exec("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7083171275f37141cf592b0f391b7482')", daoDatabase);
    }

    /**
     * Drops the 28 tables that createAllTables makes, in the same order. IF EXISTS makes a table
     * that is already gone a no-op instead of an error. No table declares a foreign key, so the
     * drop order has no effect. room_master_table is left in place.
     */
    @Override
    public final void dropAllTables(DaoDatabase daoDatabase) {
        // Group needs its backquotes here as well, because GROUP is a keyword.
        SqlRunner.exec("DROP TABLE IF EXISTS `Group`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Partner`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `GroupPartner`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `CurrentGroup`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Vehicle`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `VehicleColor`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `VehicleType`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `ChatData`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Location`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `CriticalZone`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `CriticalZoneEvent`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `SOSEvent`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Profile`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Geofence`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `ZoneAlert`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `ZoneAlertType`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `ZoneAlertResource`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `PaniKey`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `PaniKeyLabel`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `BusinessPartners`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `AirportSchedule`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `RegionAlert`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `SystemParams`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `Mailbox`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `ViewedAlert`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `PlannedTravel`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `PlannedTravelCheckpoint`", daoDatabase);
        SqlRunner.exec("DROP TABLE IF EXISTS `MyVehicle`", daoDatabase);
    }

    /**
     * Does nothing. Every table and the identity row come only from createAllTables.
     */
    @Override
    public final void onCreate(DaoDatabase daoDatabase) {
    }

    /**
     * The connection passed here is handed on to the owning database. This is the only use of the
     * database field.
     */
    @Override
    public final void onOpen(DaoDatabase daoDatabase) {
        this.database.internalInitInvalidationTracker(daoDatabase);
    }

    /**
     * Does nothing. The only migration step in this class is onPostMigrate.
     */
    @Override
    public final void onPreMigrate(DaoDatabase daoDatabase) {
    }

    @Override
    public final void onPostMigrate(DaoDatabase daoDatabase) {
        MigrationHelper.afterMigrate(daoDatabase);
    }

    // Compares each expected table layout with the one found in the database.
    @Override
    public final ValidationResult onValidateSchema(DaoDatabase daoDatabase) {
        // Each block builds the expected layout of one table in CREATE statement order, reads the
        // actual layout and compares the two. Going by createAllTables, the ColumnInfo arguments
        // are: the column's place in the primary key (0 if it is not in the key), the name, the
        // SQL type, the DEFAULT text or null, whether the column is NOT NULL, and then 1 in every
        // entry.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("gid", new ColumnInfo(1, "gid", "TEXT", null, true, 1));
        linkedHashMap.put("groupName", new ColumnInfo(0, "groupName", "TEXT", null, true, 1));
        linkedHashMap.put("isGroupAdmin", new ColumnInfo(0, "isGroupAdmin", "INTEGER", null, true, 1));
        linkedHashMap.put("isGroupOwner", new ColumnInfo(0, "isGroupOwner", "INTEGER", null, true, 1));
        linkedHashMap.put("status", new ColumnInfo(0, "status", "TEXT", null, true, 1));
        // The default is given as the SQL text of the DEFAULT clause, so "1" mirrors DEFAULT 1.
        // isChatEnabled and isPTTEnabled follow the same pattern.
        linkedHashMap.put("isPrivateGroup", new ColumnInfo(0, "isPrivateGroup", "INTEGER", "1", true, 1));
        linkedHashMap.put("isChatEnabled", new ColumnInfo(0, "isChatEnabled", "INTEGER", "1", true, 1));
        linkedHashMap.put("isPTTEnabled", new ColumnInfo(0, "isPTTEnabled", "INTEGER", "1", true, 1));
        // avatarHash is nullable in Group, but NOT NULL in Partner and Profile.
        linkedHashMap.put("avatarHash", new ColumnInfo(0, "avatarHash", "TEXT", null, false, 1));
        linkedHashMap.put("onlineQty", new ColumnInfo(0, "onlineQty", "INTEGER", null, true, 1));
        linkedHashMap.put("groupUsers", new ColumnInfo(0, "groupUsers", "INTEGER", "0", true, 1));
        // The last column of every table is passed through putAndCreateSet with the map instead of
        // put. Its return value is the third TableInfo argument. "''" is two quote characters, the
        // SQL text of an empty-string default, and it mirrors DEFAULT '' on groupDesc.
        LinkedHashSet keySet = ColumnSetBuilder.putAndCreateSet(linkedHashMap, "groupDesc", new ColumnInfo(0, "groupDesc", "TEXT", "''", true, 1));
        // Every table gets a fresh empty set here, and no block ever fills one.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // The name must match the CREATE statement exactly, without the backquotes: "Group", not
        // "`Group`".
        TableInfo tableInfo = new TableInfo("Group", linkedHashMap, keySet, linkedHashSet);
        // The actual layout is read through the same connection that onValidateSchema received.
        TableInfo foundTableInfo = TableInfoReader.read("Group", daoDatabase);
        // Validation stops at the first table that differs and returns at once. Later tables are
        // never read, so the message names only one mismatch even when several tables differ.
        // Tables are checked in the same order that createAllTables creates them.
        if (!tableInfo.equals(foundTableInfo)) {
            // The four parts are the lead text, the expected info, a separator and the info read
            // from the database. The lead text names the table, then the model class in
            // parentheses. That class name only labels the message; the lookup uses the table name
            // alone.
            return new ValidationResult(false, MismatchMessageBuilder.build("Group(io.cynolin.android.app.model.Group).\n Expected:\n", tableInfo, "\n Found:\n", foundTableInfo));
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("uid", new ColumnInfo(1, "uid", "TEXT", null, true, 1));
        linkedHashMap2.put("fullName", new ColumnInfo(0, "fullName", "TEXT", null, true, 1));
        linkedHashMap2.put("lastUpdate", new ColumnInfo(0, "lastUpdate", "INTEGER", null, false, 1));
        linkedHashMap2.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, false, 1));
        linkedHashMap2.put("longitude", new ColumnInfo(0, "longitude", "REAL", null, false, 1));
        linkedHashMap2.put("bearing", new ColumnInfo(0, "bearing", "REAL", null, false, 1));
        linkedHashMap2.put("sponsor", new ColumnInfo(0, "sponsor", "INTEGER", null, true, 1));
        linkedHashMap2.put("vehiclePlate", new ColumnInfo(0, "vehiclePlate", "TEXT", null, true, 1));
        linkedHashMap2.put("avatarHash", new ColumnInfo(0, "avatarHash", "TEXT", null, true, 1));
        LinkedHashSet keySet2 = ColumnSetBuilder.putAndCreateSet(linkedHashMap2, "vehicleType", new ColumnInfo(0, "vehicleType", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        TableInfo tableInfo2 = new TableInfo("Partner", linkedHashMap2, keySet2, linkedHashSet2);
        TableInfo foundTableInfo2 = TableInfoReader.read("Partner", daoDatabase);
        if (!tableInfo2.equals(foundTableInfo2)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Partner(io.cynolin.android.app.model.Partner).\n Expected:\n", tableInfo2, "\n Found:\n", foundTableInfo2));
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // Key positions 1 and 2 follow the column order of PRIMARY KEY(`gid`, `uid`). Reordering
        // that key list would swap them.
        linkedHashMap3.put("gid", new ColumnInfo(1, "gid", "TEXT", null, true, 1));
        linkedHashMap3.put("uid", new ColumnInfo(2, "uid", "TEXT", null, true, 1));
        linkedHashMap3.put("adminSilenced", new ColumnInfo(0, "adminSilenced", "INTEGER", null, true, 1));
        linkedHashMap3.put("tag", new ColumnInfo(0, "tag", "TEXT", null, true, 1));
        linkedHashMap3.put("isAdmin", new ColumnInfo(0, "isAdmin", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isOwner", new ColumnInfo(0, "isOwner", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isAuthorized", new ColumnInfo(0, "isAuthorized", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isOnline", new ColumnInfo(0, "isOnline", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isSOS", new ColumnInfo(0, "isSOS", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isLive", new ColumnInfo(0, "isLive", "INTEGER", "0", true, 1));
        linkedHashMap3.put("isNear", new ColumnInfo(0, "isNear", "INTEGER", "0", true, 1));
        LinkedHashSet keySet3 = ColumnSetBuilder.putAndCreateSet(linkedHashMap3, "isNotResponding", new ColumnInfo(0, "isNotResponding", "INTEGER", "0", true, 1));
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        TableInfo tableInfo3 = new TableInfo("GroupPartner", linkedHashMap3, keySet3, linkedHashSet3);
        TableInfo foundTableInfo3 = TableInfoReader.read("GroupPartner", daoDatabase);
        if (!tableInfo3.equals(foundTableInfo3)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("GroupPartner(io.cynolin.android.app.model.GroupPartner).\n Expected:\n", tableInfo3, "\n Found:\n", foundTableInfo3));
        }
        LinkedHashMap linkedHashMap4 = new LinkedHashMap();
        // CurrentGroup has only its key column, so that column goes straight into putAndCreateSet
        // on an empty map.
        LinkedHashSet keySet4 = ColumnSetBuilder.putAndCreateSet(linkedHashMap4, "gid", new ColumnInfo(1, "gid", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        TableInfo tableInfo4 = new TableInfo("CurrentGroup", linkedHashMap4, keySet4, linkedHashSet4);
        TableInfo foundTableInfo4 = TableInfoReader.read("CurrentGroup", daoDatabase);
        if (!tableInfo4.equals(foundTableInfo4)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("CurrentGroup(io.cynolin.android.app.model.CurrentGroup).\n Expected:\n", tableInfo4, "\n Found:\n", foundTableInfo4));
        }
        LinkedHashMap linkedHashMap5 = new LinkedHashMap();
        // The AUTOINCREMENT id is expected NOT NULL because the CREATE statement declares it so.
        linkedHashMap5.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap5.put("remoteId", new ColumnInfo(0, "remoteId", "TEXT", null, true, 1));
        linkedHashMap5.put("uid", new ColumnInfo(0, "uid", "TEXT", null, true, 1));
        linkedHashMap5.put("vehicleModel", new ColumnInfo(0, "vehicleModel", "TEXT", null, true, 1));
        linkedHashMap5.put("selected", new ColumnInfo(0, "selected", "INTEGER", null, true, 1));
        linkedHashMap5.put("vehiclePlate", new ColumnInfo(0, "vehiclePlate", "TEXT", null, true, 1));
        linkedHashMap5.put("vehicleType", new ColumnInfo(0, "vehicleType", "TEXT", null, true, 1));
        linkedHashMap5.put("vehicleColor", new ColumnInfo(0, "vehicleColor", "TEXT", null, true, 1));
        LinkedHashSet keySet5 = ColumnSetBuilder.putAndCreateSet(linkedHashMap5, "vehicleUnique", new ColumnInfo(0, "vehicleUnique", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet5 = new LinkedHashSet();
        TableInfo tableInfo5 = new TableInfo("Vehicle", linkedHashMap5, keySet5, linkedHashSet5);
        TableInfo foundTableInfo5 = TableInfoReader.read("Vehicle", daoDatabase);
        if (!tableInfo5.equals(foundTableInfo5)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Vehicle(io.cynolin.android.app.model.Vehicle).\n Expected:\n", tableInfo5, "\n Found:\n", foundTableInfo5));
        }
        LinkedHashMap linkedHashMap6 = new LinkedHashMap();
        linkedHashMap6.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap6.put("colorType", new ColumnInfo(0, "colorType", "TEXT", null, true, 1));
        linkedHashMap6.put("hexCode", new ColumnInfo(0, "hexCode", "TEXT", null, true, 1));
        linkedHashMap6.put("colorPT", new ColumnInfo(0, "colorPT", "TEXT", null, true, 1));
        LinkedHashSet keySet6 = ColumnSetBuilder.putAndCreateSet(linkedHashMap6, "colorEN", new ColumnInfo(0, "colorEN", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet6 = new LinkedHashSet();
        TableInfo tableInfo6 = new TableInfo("VehicleColor", linkedHashMap6, keySet6, linkedHashSet6);
        TableInfo foundTableInfo6 = TableInfoReader.read("VehicleColor", daoDatabase);
        if (!tableInfo6.equals(foundTableInfo6)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("VehicleColor(io.cynolin.android.app.model.VehicleColor).\n Expected:\n", tableInfo6, "\n Found:\n", foundTableInfo6));
        }
        LinkedHashMap linkedHashMap7 = new LinkedHashMap();
        linkedHashMap7.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap7.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        linkedHashMap7.put("namePT", new ColumnInfo(0, "namePT", "TEXT", null, true, 1));
        LinkedHashSet keySet7 = ColumnSetBuilder.putAndCreateSet(linkedHashMap7, "nameEN", new ColumnInfo(0, "nameEN", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet7 = new LinkedHashSet();
        TableInfo tableInfo7 = new TableInfo("VehicleType", linkedHashMap7, keySet7, linkedHashSet7);
        TableInfo foundTableInfo7 = TableInfoReader.read("VehicleType", daoDatabase);
        if (!tableInfo7.equals(foundTableInfo7)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("VehicleType(io.cynolin.android.app.model.VehicleType).\n Expected:\n", tableInfo7, "\n Found:\n", foundTableInfo7));
        }
        LinkedHashMap linkedHashMap8 = new LinkedHashMap();
        // nullable to match the ChatData id, which is declared without NOT NULL.
        linkedHashMap8.put("id", new ColumnInfo(1, "id", "INTEGER", null, false, 1));
        linkedHashMap8.put("uid", new ColumnInfo(0, "uid", "TEXT", null, true, 1));
        linkedHashMap8.put("msgType", new ColumnInfo(0, "msgType", "TEXT", null, true, 1));
        linkedHashMap8.put("dest", new ColumnInfo(0, "dest", "TEXT", null, true, 1));
        linkedHashMap8.put("destType", new ColumnInfo(0, "destType", "TEXT", null, true, 1));
        linkedHashMap8.put("body", new ColumnInfo(0, "body", "TEXT", null, true, 1));
        linkedHashMap8.put("recvTs", new ColumnInfo(0, "recvTs", "INTEGER", null, true, 1));
        linkedHashMap8.put("isRead", new ColumnInfo(0, "isRead", "INTEGER", null, true, 1));
        linkedHashMap8.put("readTs", new ColumnInfo(0, "readTs", "INTEGER", null, true, 1));
        linkedHashMap8.put("deleted", new ColumnInfo(0, "deleted", "INTEGER", null, true, 1));
        linkedHashMap8.put("deletedTs", new ColumnInfo(0, "deletedTs", "INTEGER", null, true, 1));
        LinkedHashSet keySet8 = ColumnSetBuilder.putAndCreateSet(linkedHashMap8, "ts", new ColumnInfo(0, "ts", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet8 = new LinkedHashSet();
        TableInfo tableInfo8 = new TableInfo("ChatData", linkedHashMap8, keySet8, linkedHashSet8);
        TableInfo foundTableInfo8 = TableInfoReader.read("ChatData", daoDatabase);
        if (!tableInfo8.equals(foundTableInfo8)) {
            // ChatData maps to a class in the model.chat package. The class name only appears in
            // the message text.
            return new ValidationResult(false, MismatchMessageBuilder.build("ChatData(io.cynolin.android.app.model.chat.ChatData).\n Expected:\n", tableInfo8, "\n Found:\n", foundTableInfo8));
        }
        LinkedHashMap linkedHashMap9 = new LinkedHashMap();
        linkedHashMap9.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap9.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, true, 1));
        linkedHashMap9.put("longitude", new ColumnInfo(0, "longitude", "REAL", null, true, 1));
        linkedHashMap9.put("bearing", new ColumnInfo(0, "bearing", "REAL", null, true, 1));
        linkedHashMap9.put("isMock", new ColumnInfo(0, "isMock", "INTEGER", null, true, 1));
        linkedHashMap9.put("lastUpdate", new ColumnInfo(0, "lastUpdate", "INTEGER", null, true, 1));
        // "0.0" mirrors DEFAULT 0.0 on speed. It is the only column in Location with a default.
        LinkedHashSet keySet9 = ColumnSetBuilder.putAndCreateSet(linkedHashMap9, "speed", new ColumnInfo(0, "speed", "REAL", "0.0", true, 1));
        LinkedHashSet linkedHashSet9 = new LinkedHashSet();
        TableInfo tableInfo9 = new TableInfo("Location", linkedHashMap9, keySet9, linkedHashSet9);
        TableInfo foundTableInfo9 = TableInfoReader.read("Location", daoDatabase);
        if (!tableInfo9.equals(foundTableInfo9)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Location(io.cynolin.android.app.model.Location).\n Expected:\n", tableInfo9, "\n Found:\n", foundTableInfo9));
        }
        LinkedHashMap linkedHashMap10 = new LinkedHashMap();
        linkedHashMap10.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap10.put("heatId", new ColumnInfo(0, "heatId", "INTEGER", null, true, 1));
        linkedHashMap10.put("level", new ColumnInfo(0, "level", "INTEGER", null, true, 1));
        linkedHashMap10.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, true, 1));
        LinkedHashSet keySet10 = ColumnSetBuilder.putAndCreateSet(linkedHashMap10, "longitude", new ColumnInfo(0, "longitude", "REAL", null, true, 1));
        LinkedHashSet linkedHashSet10 = new LinkedHashSet();
        TableInfo tableInfo10 = new TableInfo("CriticalZone", linkedHashMap10, keySet10, linkedHashSet10);
        TableInfo foundTableInfo10 = TableInfoReader.read("CriticalZone", daoDatabase);
        if (!tableInfo10.equals(foundTableInfo10)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("CriticalZone(io.cynolin.android.app.model.CriticalZone).\n Expected:\n", tableInfo10, "\n Found:\n", foundTableInfo10));
        }
        LinkedHashMap linkedHashMap11 = new LinkedHashMap();
        linkedHashMap11.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        // TEXT here and INTEGER for uid below, as CriticalZoneEvent's CREATE statement declares.
        // CriticalZone's heatId is INTEGER.
        linkedHashMap11.put("heatId", new ColumnInfo(0, "heatId", "TEXT", null, true, 1));
        linkedHashMap11.put("uid", new ColumnInfo(0, "uid", "INTEGER", null, true, 1));
        linkedHashMap11.put("requestTimestamp", new ColumnInfo(0, "requestTimestamp", "INTEGER", null, true, 1));
        linkedHashMap11.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, true, 1));
        linkedHashMap11.put("longitude", new ColumnInfo(0, "longitude", "REAL", null, true, 1));
        LinkedHashSet keySet11 = ColumnSetBuilder.putAndCreateSet(linkedHashMap11, "displayName", new ColumnInfo(0, "displayName", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet11 = new LinkedHashSet();
        TableInfo tableInfo11 = new TableInfo("CriticalZoneEvent", linkedHashMap11, keySet11, linkedHashSet11);
        TableInfo foundTableInfo11 = TableInfoReader.read("CriticalZoneEvent", daoDatabase);
        if (!tableInfo11.equals(foundTableInfo11)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("CriticalZoneEvent(io.cynolin.android.app.model.CriticalZoneEvent).\n Expected:\n", tableInfo11, "\n Found:\n", foundTableInfo11));
        }
        LinkedHashMap linkedHashMap12 = new LinkedHashMap();
        linkedHashMap12.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap12.put("uid", new ColumnInfo(0, "uid", "TEXT", null, true, 1));
        linkedHashMap12.put("gid", new ColumnInfo(0, "gid", "TEXT", null, true, 1));
        linkedHashMap12.put("hash", new ColumnInfo(0, "hash", "TEXT", null, true, 1));
        linkedHashMap12.put("dateTime", new ColumnInfo(0, "dateTime", "TEXT", null, true, 1));
        linkedHashMap12.put("shared", new ColumnInfo(0, "shared", "TEXT", null, true, 1));
        LinkedHashSet keySet12 = ColumnSetBuilder.putAndCreateSet(linkedHashMap12, "source", new ColumnInfo(0, "source", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet12 = new LinkedHashSet();
        TableInfo tableInfo12 = new TableInfo("SOSEvent", linkedHashMap12, keySet12, linkedHashSet12);
        TableInfo foundTableInfo12 = TableInfoReader.read("SOSEvent", daoDatabase);
        if (!tableInfo12.equals(foundTableInfo12)) {
            // SOSEvent maps to a class in bus.events rather than model. The class name only labels
            // the message.
            return new ValidationResult(false, MismatchMessageBuilder.build("SOSEvent(io.cynolin.android.app.bus.events.SOSEvent).\n Expected:\n", tableInfo12, "\n Found:\n", foundTableInfo12));
        }
        LinkedHashMap linkedHashMap13 = new LinkedHashMap();
        linkedHashMap13.put("uid", new ColumnInfo(1, "uid", "TEXT", null, true, 1));
        linkedHashMap13.put("identifier", new ColumnInfo(0, "identifier", "TEXT", null, true, 1));
        linkedHashMap13.put("email", new ColumnInfo(0, "email", "TEXT", null, true, 1));
        linkedHashMap13.put("fullname", new ColumnInfo(0, "fullname", "TEXT", null, true, 1));
        linkedHashMap13.put("avatarHash", new ColumnInfo(0, "avatarHash", "TEXT", null, true, 1));
        linkedHashMap13.put("phone", new ColumnInfo(0, "phone", "TEXT", null, true, 1));
        linkedHashMap13.put("markerColor", new ColumnInfo(0, "markerColor", "TEXT", null, true, 1));
        linkedHashMap13.put("sponsor", new ColumnInfo(0, "sponsor", "INTEGER", null, true, 1));
        linkedHashMap13.put("premiumEnabled", new ColumnInfo(0, "premiumEnabled", "INTEGER", null, true, 1));
        linkedHashMap13.put("pendingPremium", new ColumnInfo(0, "pendingPremium", "INTEGER", null, true, 1));
        linkedHashMap13.put("premiumExpiresAt", new ColumnInfo(0, "premiumExpiresAt", "INTEGER", null, true, 1));
        linkedHashMap13.put("premiumStartedIn", new ColumnInfo(0, "premiumStartedIn", "INTEGER", null, true, 1));
        linkedHashMap13.put("premiumGap", new ColumnInfo(0, "premiumGap", "REAL", null, true, 1));
        LinkedHashSet keySet13 = ColumnSetBuilder.putAndCreateSet(linkedHashMap13, "premiumSource", new ColumnInfo(0, "premiumSource", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet13 = new LinkedHashSet();
        TableInfo tableInfo13 = new TableInfo("Profile", linkedHashMap13, keySet13, linkedHashSet13);
        TableInfo foundTableInfo13 = TableInfoReader.read("Profile", daoDatabase);
        if (!tableInfo13.equals(foundTableInfo13)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Profile(io.cynolin.android.app.model.Profile).\n Expected:\n", tableInfo13, "\n Found:\n", foundTableInfo13));
        }
        LinkedHashMap linkedHashMap14 = new LinkedHashMap();
        linkedHashMap14.put("fenceId", new ColumnInfo(1, "fenceId", "TEXT", null, true, 1));
        linkedHashMap14.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, true, 1));
        linkedHashMap14.put("longitude", new ColumnInfo(0, "longitude", "REAL", null, true, 1));
        linkedHashMap14.put("isTriggered", new ColumnInfo(0, "isTriggered", "INTEGER", null, true, 1));
        LinkedHashSet keySet14 = ColumnSetBuilder.putAndCreateSet(linkedHashMap14, "radius", new ColumnInfo(0, "radius", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet14 = new LinkedHashSet();
        TableInfo tableInfo14 = new TableInfo("Geofence", linkedHashMap14, keySet14, linkedHashSet14);
        TableInfo foundTableInfo14 = TableInfoReader.read("Geofence", daoDatabase);
        if (!tableInfo14.equals(foundTableInfo14)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Geofence(io.cynolin.android.app.model.Geofence).\n Expected:\n", tableInfo14, "\n Found:\n", foundTableInfo14));
        }
        LinkedHashMap linkedHashMap15 = new LinkedHashMap();
        linkedHashMap15.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap15.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        linkedHashMap15.put("geodata", new ColumnInfo(0, "geodata", "TEXT", null, true, 1));
        linkedHashMap15.put("mbbox_id", new ColumnInfo(0, "mbbox_id", "TEXT", null, true, 1));
        linkedHashMap15.put("uid", new ColumnInfo(0, "uid", "TEXT", null, true, 1));
        linkedHashMap15.put("gid", new ColumnInfo(0, "gid", "TEXT", null, true, 1));
        linkedHashMap15.put("addedOn", new ColumnInfo(0, "addedOn", "INTEGER", null, true, 1));
        linkedHashMap15.put("anonymous", new ColumnInfo(0, "anonymous", "INTEGER", null, true, 1));
        linkedHashMap15.put("latitude", new ColumnInfo(0, "latitude", "REAL", null, true, 1));
        linkedHashMap15.put("longitude", new ColumnInfo(0, "longitude", "REAL", null, true, 1));
        linkedHashMap15.put("active", new ColumnInfo(0, "active", "INTEGER", null, true, 1));
        linkedHashMap15.put("notified", new ColumnInfo(0, "notified", "INTEGER", null, true, 1));
        linkedHashMap15.put("evaluated", new ColumnInfo(0, "evaluated", "INTEGER", null, true, 1));
        linkedHashMap15.put("userName", new ColumnInfo(0, "userName", "TEXT", null, true, 1));
        linkedHashMap15.put("groupName", new ColumnInfo(0, "groupName", "TEXT", null, true, 1));
        linkedHashMap15.put("like", new ColumnInfo(0, "like", "INTEGER", null, true, 1));
        linkedHashMap15.put("dislike", new ColumnInfo(0, "dislike", "INTEGER", null, true, 1));
        // "0" mirrors DEFAULT 0 on hasResource, the only ZoneAlert column with a default.
        LinkedHashSet keySet15 = ColumnSetBuilder.putAndCreateSet(linkedHashMap15, "hasResource", new ColumnInfo(0, "hasResource", "INTEGER", "0", true, 1));
        LinkedHashSet linkedHashSet15 = new LinkedHashSet();
        TableInfo tableInfo15 = new TableInfo("ZoneAlert", linkedHashMap15, keySet15, linkedHashSet15);
        TableInfo foundTableInfo15 = TableInfoReader.read("ZoneAlert", daoDatabase);
        if (!tableInfo15.equals(foundTableInfo15)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("ZoneAlert(io.cynolin.android.app.model.ZoneAlert).\n Expected:\n", tableInfo15, "\n Found:\n", foundTableInfo15));
        }
        LinkedHashMap linkedHashMap16 = new LinkedHashMap();
        linkedHashMap16.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap16.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        linkedHashMap16.put("displayNameEN", new ColumnInfo(0, "displayNameEN", "TEXT", null, true, 1));
        linkedHashMap16.put("displayNamePT", new ColumnInfo(0, "displayNamePT", "TEXT", null, true, 1));
        linkedHashMap16.put("alertIcon", new ColumnInfo(0, "alertIcon", "TEXT", null, true, 1));
        LinkedHashSet keySet16 = ColumnSetBuilder.putAndCreateSet(linkedHashMap16, "radius", new ColumnInfo(0, "radius", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet16 = new LinkedHashSet();
        TableInfo tableInfo16 = new TableInfo("ZoneAlertType", linkedHashMap16, keySet16, linkedHashSet16);
        TableInfo foundTableInfo16 = TableInfoReader.read("ZoneAlertType", daoDatabase);
        if (!tableInfo16.equals(foundTableInfo16)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("ZoneAlertType(io.cynolin.android.app.model.ZoneAlertType).\n Expected:\n", tableInfo16, "\n Found:\n", foundTableInfo16));
        }
        LinkedHashMap linkedHashMap17 = new LinkedHashMap();
        linkedHashMap17.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap17.put("description", new ColumnInfo(0, "description", "TEXT", null, true, 1));
        // photo, audio and alertId are the nullable columns, so each has false in the NOT NULL
        // slot.
        linkedHashMap17.put("photo", new ColumnInfo(0, "photo", "BLOB", null, false, 1));
        linkedHashMap17.put("audio", new ColumnInfo(0, "audio", "BLOB", null, false, 1));
        LinkedHashSet keySet17 = ColumnSetBuilder.putAndCreateSet(linkedHashMap17, "alertId", new ColumnInfo(0, "alertId", "INTEGER", null, false, 1));
        LinkedHashSet linkedHashSet17 = new LinkedHashSet();
        TableInfo tableInfo17 = new TableInfo("ZoneAlertResource", linkedHashMap17, keySet17, linkedHashSet17);
        TableInfo foundTableInfo17 = TableInfoReader.read("ZoneAlertResource", daoDatabase);
        if (!tableInfo17.equals(foundTableInfo17)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("ZoneAlertResource(io.cynolin.android.app.model.ZoneAlertResource).\n Expected:\n", tableInfo17, "\n Found:\n", foundTableInfo17));
        }
        LinkedHashMap linkedHashMap18 = new LinkedHashMap();
        linkedHashMap18.put("mac", new ColumnInfo(1, "mac", "TEXT", null, true, 1));
        linkedHashMap18.put("type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        linkedHashMap18.put("btLabel", new ColumnInfo(0, "btLabel", "TEXT", null, true, 1));
        linkedHashMap18.put("dsLabel", new ColumnInfo(0, "dsLabel", "TEXT", null, true, 1));
        linkedHashMap18.put("paired", new ColumnInfo(0, "paired", "INTEGER", null, true, 1));
        LinkedHashSet keySet18 = ColumnSetBuilder.putAndCreateSet(linkedHashMap18, "connected", new ColumnInfo(0, "connected", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet18 = new LinkedHashSet();
        TableInfo tableInfo18 = new TableInfo("PaniKey", linkedHashMap18, keySet18, linkedHashSet18);
        TableInfo foundTableInfo18 = TableInfoReader.read("PaniKey", daoDatabase);
        if (!tableInfo18.equals(foundTableInfo18)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("PaniKey(io.cynolin.android.app.model.PaniKey).\n Expected:\n", tableInfo18, "\n Found:\n", foundTableInfo18));
        }
        LinkedHashMap linkedHashMap19 = new LinkedHashMap();
        // PaniKeyLabel holds only its key column, so each label can appear at most once.
        LinkedHashSet keySet19 = ColumnSetBuilder.putAndCreateSet(linkedHashMap19, "label", new ColumnInfo(1, "label", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet19 = new LinkedHashSet();
        TableInfo tableInfo19 = new TableInfo("PaniKeyLabel", linkedHashMap19, keySet19, linkedHashSet19);
        TableInfo foundTableInfo19 = TableInfoReader.read("PaniKeyLabel", daoDatabase);
        if (!tableInfo19.equals(foundTableInfo19)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("PaniKeyLabel(io.cynolin.android.app.model.PaniKeyLabel).\n Expected:\n", tableInfo19, "\n Found:\n", foundTableInfo19));
        }
        LinkedHashMap linkedHashMap20 = new LinkedHashMap();
        linkedHashMap20.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerBadgeCtaLink", new ColumnInfo(0, "partnerBadgeCtaLink", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerBadgeText", new ColumnInfo(0, "partnerBadgeText", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerBbId", new ColumnInfo(0, "partnerBbId", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerExternalAppId", new ColumnInfo(0, "partnerExternalAppId", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerExternalUrl", new ColumnInfo(0, "partnerExternalUrl", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerIconUrl", new ColumnInfo(0, "partnerIconUrl", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerId", new ColumnInfo(0, "partnerId", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerLinkId", new ColumnInfo(0, "partnerLinkId", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerMenuId", new ColumnInfo(0, "partnerMenuId", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerMenuName", new ColumnInfo(0, "partnerMenuName", "TEXT", null, true, 1));
        linkedHashMap20.put("partnerName", new ColumnInfo(0, "partnerName", "TEXT", null, true, 1));
        LinkedHashSet keySet20 = ColumnSetBuilder.putAndCreateSet(linkedHashMap20, "partnerUrl", new ColumnInfo(0, "partnerUrl", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet20 = new LinkedHashSet();
        TableInfo tableInfo20 = new TableInfo("BusinessPartners", linkedHashMap20, keySet20, linkedHashSet20);
        TableInfo foundTableInfo20 = TableInfoReader.read("BusinessPartners", daoDatabase);
        if (!tableInfo20.equals(foundTableInfo20)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("BusinessPartners(io.cynolin.android.app.model.BusinessPartners).\n Expected:\n", tableInfo20, "\n Found:\n", foundTableInfo20));
        }
        LinkedHashMap linkedHashMap21 = new LinkedHashMap();
        linkedHashMap21.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap21.put("airport", new ColumnInfo(0, "airport", "TEXT", null, true, 1));
        linkedHashMap21.put("flight", new ColumnInfo(0, "flight", "TEXT", null, true, 1));
        linkedHashMap21.put("target", new ColumnInfo(0, "target", "TEXT", null, true, 1));
        linkedHashMap21.put("pureDatetime", new ColumnInfo(0, "pureDatetime", "TEXT", null, true, 1));
        linkedHashMap21.put("datetime", new ColumnInfo(0, "datetime", "TEXT", null, true, 1));
        linkedHashMap21.put("place", new ColumnInfo(0, "place", "TEXT", null, true, 1));
        linkedHashMap21.put("status", new ColumnInfo(0, "status", "TEXT", null, true, 1));
        LinkedHashSet keySet21 = ColumnSetBuilder.putAndCreateSet(linkedHashMap21, "type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet21 = new LinkedHashSet();
        TableInfo tableInfo21 = new TableInfo("AirportSchedule", linkedHashMap21, keySet21, linkedHashSet21);
        TableInfo foundTableInfo21 = TableInfoReader.read("AirportSchedule", daoDatabase);
        if (!tableInfo21.equals(foundTableInfo21)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("AirportSchedule(io.cynolin.android.app.model.AirportSchedule).\n Expected:\n", tableInfo21, "\n Found:\n", foundTableInfo21));
        }
        LinkedHashMap linkedHashMap22 = new LinkedHashMap();
        linkedHashMap22.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        linkedHashMap22.put("isSOS", new ColumnInfo(0, "isSOS", "INTEGER", null, true, 1));
        linkedHashMap22.put("alertType", new ColumnInfo(0, "alertType", "TEXT", null, true, 1));
        // uid may be NULL in RegionAlert, which sets it apart from most tables here.
        linkedHashMap22.put("uid", new ColumnInfo(0, "uid", "TEXT", null, false, 1));
        linkedHashMap22.put("lat", new ColumnInfo(0, "lat", "REAL", null, true, 1));
        linkedHashMap22.put("lng", new ColumnInfo(0, "lng", "REAL", null, true, 1));
        linkedHashMap22.put("timestamp", new ColumnInfo(0, "timestamp", "INTEGER", null, true, 1));
        linkedHashMap22.put("geoData", new ColumnInfo(0, "geoData", "TEXT", null, true, 1));
        linkedHashMap22.put("distance", new ColumnInfo(0, "distance", "REAL", null, false, 1));
        linkedHashMap22.put("like", new ColumnInfo(0, "like", "INTEGER", null, false, 1));
        linkedHashMap22.put("dislike", new ColumnInfo(0, "dislike", "INTEGER", null, false, 1));
        LinkedHashSet keySet22 = ColumnSetBuilder.putAndCreateSet(linkedHashMap22, "commentsCount", new ColumnInfo(0, "commentsCount", "INTEGER", null, false, 1));
        LinkedHashSet linkedHashSet22 = new LinkedHashSet();
        TableInfo tableInfo22 = new TableInfo("RegionAlert", linkedHashMap22, keySet22, linkedHashSet22);
        TableInfo foundTableInfo22 = TableInfoReader.read("RegionAlert", daoDatabase);
        if (!tableInfo22.equals(foundTableInfo22)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("RegionAlert(io.cynolin.android.app.model.RegionAlert).\n Expected:\n", tableInfo22, "\n Found:\n", foundTableInfo22));
        }
        LinkedHashMap linkedHashMap23 = new LinkedHashMap();
        linkedHashMap23.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap23.put("isOnline", new ColumnInfo(0, "isOnline", "INTEGER", null, true, 1));
        linkedHashMap23.put("model", new ColumnInfo(0, "model", "TEXT", null, true, 1));
        linkedHashMap23.put("UUID", new ColumnInfo(0, "UUID", "TEXT", null, true, 1));
        linkedHashMap23.put("version", new ColumnInfo(0, "version", "TEXT", null, true, 1));
        linkedHashMap23.put("platform", new ColumnInfo(0, "platform", "TEXT", null, true, 1));
        linkedHashMap23.put("lang", new ColumnInfo(0, "lang", "TEXT", null, true, 1));
        LinkedHashSet keySet23 = ColumnSetBuilder.putAndCreateSet(linkedHashMap23, "appVersion", new ColumnInfo(0, "appVersion", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet23 = new LinkedHashSet();
        TableInfo tableInfo23 = new TableInfo("SystemParams", linkedHashMap23, keySet23, linkedHashSet23);
        TableInfo foundTableInfo23 = TableInfoReader.read("SystemParams", daoDatabase);
        if (!tableInfo23.equals(foundTableInfo23)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("SystemParams(io.cynolin.android.app.model.SystemParams).\n Expected:\n", tableInfo23, "\n Found:\n", foundTableInfo23));
        }
        LinkedHashMap linkedHashMap24 = new LinkedHashMap();
        linkedHashMap24.put("id", new ColumnInfo(1, "id", "INTEGER", null, true, 1));
        linkedHashMap24.put("mid", new ColumnInfo(0, "mid", "INTEGER", null, true, 1));
        linkedHashMap24.put("readTs", new ColumnInfo(0, "readTs", "INTEGER", null, true, 1));
        linkedHashMap24.put("receivedTS", new ColumnInfo(0, "receivedTS", "INTEGER", null, true, 1));
        linkedHashMap24.put("isRead", new ColumnInfo(0, "isRead", "INTEGER", null, true, 1));
        linkedHashMap24.put("isPush", new ColumnInfo(0, "isPush", "INTEGER", null, true, 1));
        linkedHashMap24.put("title", new ColumnInfo(0, "title", "TEXT", null, true, 1));
        linkedHashMap24.put("content", new ColumnInfo(0, "content", "TEXT", null, true, 1));
        LinkedHashSet keySet24 = ColumnSetBuilder.putAndCreateSet(linkedHashMap24, "type", new ColumnInfo(0, "type", "TEXT", null, true, 1));
        LinkedHashSet linkedHashSet24 = new LinkedHashSet();
        TableInfo tableInfo24 = new TableInfo("Mailbox", linkedHashMap24, keySet24, linkedHashSet24);
        TableInfo foundTableInfo24 = TableInfoReader.read("Mailbox", daoDatabase);
        if (!tableInfo24.equals(foundTableInfo24)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("Mailbox(io.cynolin.android.app.model.Mailbox).\n Expected:\n", tableInfo24, "\n Found:\n", foundTableInfo24));
        }
        LinkedHashMap linkedHashMap25 = new LinkedHashMap();
        linkedHashMap25.put("alertId", new ColumnInfo(1, "alertId", "TEXT", null, true, 1));
        LinkedHashSet keySet25 = ColumnSetBuilder.putAndCreateSet(linkedHashMap25, "timestamp", new ColumnInfo(0, "timestamp", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet25 = new LinkedHashSet();
        TableInfo tableInfo25 = new TableInfo("ViewedAlert", linkedHashMap25, keySet25, linkedHashSet25);
        TableInfo foundTableInfo25 = TableInfoReader.read("ViewedAlert", daoDatabase);
        if (!tableInfo25.equals(foundTableInfo25)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("ViewedAlert(io.cynolin.android.app.model.ViewedAlert).\n Expected:\n", tableInfo25, "\n Found:\n", foundTableInfo25));
        }
        LinkedHashMap linkedHashMap26 = new LinkedHashMap();
        linkedHashMap26.put("travelId", new ColumnInfo(1, "travelId", "INTEGER", null, true, 1));
        linkedHashMap26.put("name", new ColumnInfo(0, "name", "TEXT", null, true, 1));
        linkedHashMap26.put("active", new ColumnInfo(0, "active", "INTEGER", null, true, 1));
        linkedHashMap26.put("fromLat", new ColumnInfo(0, "fromLat", "REAL", null, true, 1));
        linkedHashMap26.put("fromLng", new ColumnInfo(0, "fromLng", "REAL", null, true, 1));
        linkedHashMap26.put("toLat", new ColumnInfo(0, "toLat", "REAL", null, true, 1));
        linkedHashMap26.put("toLng", new ColumnInfo(0, "toLng", "REAL", null, true, 1));
        linkedHashMap26.put("fromAddress", new ColumnInfo(0, "fromAddress", "TEXT", null, true, 1));
        linkedHashMap26.put("toAddress", new ColumnInfo(0, "toAddress", "TEXT", null, true, 1));
        // startTime and finishTime are the only nullable PlannedTravel columns.
        linkedHashMap26.put("startTime", new ColumnInfo(0, "startTime", "INTEGER", null, false, 1));
        linkedHashMap26.put("finishTime", new ColumnInfo(0, "finishTime", "INTEGER", null, false, 1));
        LinkedHashSet keySet26 = ColumnSetBuilder.putAndCreateSet(linkedHashMap26, "routeCompleted", new ColumnInfo(0, "routeCompleted", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet26 = new LinkedHashSet();
        TableInfo tableInfo26 = new TableInfo("PlannedTravel", linkedHashMap26, keySet26, linkedHashSet26);
        TableInfo foundTableInfo26 = TableInfoReader.read("PlannedTravel", daoDatabase);
        if (!tableInfo26.equals(foundTableInfo26)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("PlannedTravel(io.cynolin.android.app.model.PlannedTravel).\n Expected:\n", tableInfo26, "\n Found:\n", foundTableInfo26));
        }
        LinkedHashMap linkedHashMap27 = new LinkedHashMap();
        linkedHashMap27.put("pointId", new ColumnInfo(1, "pointId", "INTEGER", null, true, 1));
        linkedHashMap27.put("pointSequence", new ColumnInfo(0, "pointSequence", "INTEGER", null, true, 1));
        // travelId is an ordinary NOT NULL column, not a key, and no foreign key is expected.
        linkedHashMap27.put("travelId", new ColumnInfo(0, "travelId", "INTEGER", null, true, 1));
        linkedHashMap27.put("lat", new ColumnInfo(0, "lat", "REAL", null, true, 1));
        linkedHashMap27.put("lng", new ColumnInfo(0, "lng", "REAL", null, true, 1));
        linkedHashMap27.put("address", new ColumnInfo(0, "address", "TEXT", null, true, 1));
        linkedHashMap27.put("pointChecked", new ColumnInfo(0, "pointChecked", "INTEGER", null, true, 1));
        LinkedHashSet keySet27 = ColumnSetBuilder.putAndCreateSet(linkedHashMap27, "pointCheckedTime", new ColumnInfo(0, "pointCheckedTime", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet27 = new LinkedHashSet();
        TableInfo tableInfo27 = new TableInfo("PlannedTravelCheckpoint", linkedHashMap27, keySet27, linkedHashSet27);
        TableInfo foundTableInfo27 = TableInfoReader.read("PlannedTravelCheckpoint", daoDatabase);
        if (!tableInfo27.equals(foundTableInfo27)) {
            return new ValidationResult(false, MismatchMessageBuilder.build("PlannedTravelCheckpoint(io.cynolin.android.app.model.PlannedTravelCheckpoint).\n Expected:\n", tableInfo27, "\n Found:\n", foundTableInfo27));
        }
        LinkedHashMap linkedHashMap28 = new LinkedHashMap();
        // Key position 1 with false in the NOT NULL slot, matching the nullable INTEGER PRIMARY
        // KEY in the MyVehicle CREATE statement.
        linkedHashMap28.put("vehicleId", new ColumnInfo(1, "vehicleId", "INTEGER", null, false, 1));
        linkedHashMap28.put("vehicleType", new ColumnInfo(0, "vehicleType", "TEXT", null, true, 1));
        linkedHashMap28.put("vehicleModel", new ColumnInfo(0, "vehicleModel", "TEXT", null, true, 1));
        linkedHashMap28.put("vehicleColor", new ColumnInfo(0, "vehicleColor", "TEXT", null, true, 1));
        linkedHashMap28.put("vehiclePlate", new ColumnInfo(0, "vehiclePlate", "TEXT", null, true, 1));
        linkedHashMap28.put("vehicleFeatures", new ColumnInfo(0, "vehicleFeatures", "TEXT", null, true, 1));
        LinkedHashSet keySet28 = ColumnSetBuilder.putAndCreateSet(linkedHashMap28, "isSelected", new ColumnInfo(0, "isSelected", "INTEGER", null, true, 1));
        LinkedHashSet linkedHashSet28 = new LinkedHashSet();
        TableInfo tableInfo28 = new TableInfo("MyVehicle", linkedHashMap28, keySet28, linkedHashSet28);
        TableInfo foundTableInfo28 = TableInfoReader.read("MyVehicle", daoDatabase);
        // This is the only success path, and it is reached only if every earlier table matched.
        // MyVehicle is the last table, so its check is inverted to return success. A table added
        // after it needs its own failure block here, and this success return must move to the new
        // last block.
        if (tableInfo28.equals(foundTableInfo28)) {
            return new ValidationResult(true, null);
        }
        // MyVehicle is the only table that can fail here, because every earlier mismatch has
        // already returned.
        return new ValidationResult(false, MismatchMessageBuilder.build("MyVehicle(io.cynolin.android.app.model.MyVehicle).\n Expected:\n", tableInfo28, "\n Found:\n", foundTableInfo28));
    }
}
