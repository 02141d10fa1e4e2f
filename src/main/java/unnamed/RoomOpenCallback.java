/*
 * Tells Room how to create, drop, open and check an SQLite schema of 28 tables, passing 24 as the
 * schema version. createAllTables runs one CREATE TABLE IF NOT EXISTS per table and then stores an
 * identity hash in room_master_table. dropAllTables removes the same 28 tables. onValidateSchema
 * builds each table's expected layout by hand, reads the real layout from the open connection and
 * compares the two, stopping at the first table that differs. The CREATE text and the expected
 * TableInfo entries must be changed together, because any difference between them makes validation
 * fail. The only state held between calls is the database reference, which is used when a
 * connection opens.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import io.cynolin.android.app.di.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Room calls each hook with a live SQLiteConnection. Every method works only on that connection,
 * and onOpen is the only one that reads the stored database reference.
 */
public final class RoomOpenCallback extends RoomOpenDelegate {
    /**
     * Set once in the constructor and never reassigned. Only onOpen reads it, to hand each opened
     * connection to the database's invalidation tracker.
     */
    public final AppDatabase_Impl database;
    public RoomOpenCallback(AppDatabase_Impl appDatabase_Impl) {
        // The first hash is character for character the same string that createAllTables writes
        // into room_master_table. The second is passed as the legacy identity hash. Changing the
        // schema means changing the version and the hash here, and also the hash in the INSERT
        // below. Otherwise the identity stored in the database and the one expected here will
        // disagree.
        super(24, "7083171275f37141cf592b0f391b7482", "3805a27e3044ce9d9564a557f7013874");
        this.database = appDatabase_Impl;
    }

    /**
     * Runs 28 CREATE TABLE statements and then writes the identity row, all on the given
     * connection and in a fixed order. Because of IF NOT EXISTS, a table that is already present
     * is left untouched even if its columns differ from the text here. Such a table is only caught
     * later, when onValidateSchema compares layouts. Any column added to a statement must also be
     * added, with the same type, nullability, key position and default, to the matching block in
     * onValidateSchema.
     */
    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Group is backquoted because GROUP is an SQL keyword and would not parse as a bare table
        // name. The same holds for the like column in ZoneAlert and RegionAlert. Every default
        // here is mirrored as text in the matching TableInfo.Column: DEFAULT 1 becomes "1", and DEFAULT
        // '' becomes "''".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Group` (`gid` TEXT NOT NULL, `groupName` TEXT NOT NULL, `isGroupAdmin` INTEGER NOT NULL, `isGroupOwner` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPrivateGroup` INTEGER NOT NULL DEFAULT 1, `isChatEnabled` INTEGER NOT NULL DEFAULT 1, `isPTTEnabled` INTEGER NOT NULL DEFAULT 1, `avatarHash` TEXT, `onlineQty` INTEGER NOT NULL, `groupUsers` INTEGER NOT NULL DEFAULT 0, `groupDesc` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`gid`))");
        // Keyed by uid alone, so each uid has at most one Partner row. Unlike Group's avatarHash,
        // this avatarHash column is NOT NULL, so inserting a row without it fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Partner` (`uid` TEXT NOT NULL, `fullName` TEXT NOT NULL, `lastUpdate` INTEGER, `latitude` REAL, `longitude` REAL, `bearing` REAL, `sponsor` INTEGER NOT NULL, `vehiclePlate` TEXT NOT NULL, `avatarHash` TEXT NOT NULL, `vehicleType` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // The two-column key lets the same uid appear under many gid values, but only once per
        // gid. A second row with an existing gid and uid pair breaks the key constraint.
        // Validation records this key as position 1 for gid and position 2 for uid.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GroupPartner` (`gid` TEXT NOT NULL, `uid` TEXT NOT NULL, `adminSilenced` INTEGER NOT NULL, `tag` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL DEFAULT 0, `isOwner` INTEGER NOT NULL DEFAULT 0, `isAuthorized` INTEGER NOT NULL DEFAULT 0, `isOnline` INTEGER NOT NULL DEFAULT 0, `isSOS` INTEGER NOT NULL DEFAULT 0, `isLive` INTEGER NOT NULL DEFAULT 0, `isNear` INTEGER NOT NULL DEFAULT 0, `isNotResponding` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`gid`, `uid`))");
        // The only column is the key, so each gid can be stored here at most once.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CurrentGroup` (`gid` TEXT NOT NULL, PRIMARY KEY(`gid`))");
        // id is an AUTOINCREMENT integer key, so SQLite assigns a new id when a row is inserted
        // without one. AUTOINCREMENT also keeps SQLite from handing out an id again after its row
        // is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Vehicle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` TEXT NOT NULL, `uid` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `selected` INTEGER NOT NULL, `vehiclePlate` TEXT NOT NULL, `vehicleType` TEXT NOT NULL, `vehicleColor` TEXT NOT NULL, `vehicleUnique` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VehicleColor` (`id` TEXT NOT NULL, `colorType` TEXT NOT NULL, `hexCode` TEXT NOT NULL, `colorPT` TEXT NOT NULL, `colorEN` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VehicleType` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `namePT` TEXT NOT NULL, `nameEN` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Of all the AUTOINCREMENT keys in this schema, only ChatData's id lacks NOT NULL. Its
        // expected column in onValidateSchema therefore carries false in the not-null slot, while
        // still being key position 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ChatData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT NOT NULL, `msgType` TEXT NOT NULL, `dest` TEXT NOT NULL, `destType` TEXT NOT NULL, `body` TEXT NOT NULL, `recvTs` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `readTs` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deletedTs` INTEGER NOT NULL, `ts` INTEGER NOT NULL)");
        // speed is the only column in Location with a default. Its SQL default 0.0 is mirrored as
        // the text "0.0" in the expected layout.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing` REAL NOT NULL, `isMock` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `speed` REAL NOT NULL DEFAULT 0.0)");
        // heatId here is INTEGER. CriticalZoneEvent below declares a column of the same name as
        // TEXT, so each table's expected types must follow its own CREATE text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CriticalZone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heatId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        // In this table heatId is TEXT and uid is INTEGER, unlike the same-named columns elsewhere
        // in the schema. The validation block repeats exactly these types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CriticalZoneEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heatId` TEXT NOT NULL, `uid` INTEGER NOT NULL, `requestTimestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `displayName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SOSEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `gid` TEXT NOT NULL, `hash` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `shared` TEXT NOT NULL, `source` TEXT NOT NULL)");
        // All 14 columns are NOT NULL and none has a default, so every insert must supply a value
        // for each column, premiumGap included as a REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Profile` (`uid` TEXT NOT NULL, `identifier` TEXT NOT NULL, `email` TEXT NOT NULL, `fullname` TEXT NOT NULL, `avatarHash` TEXT NOT NULL, `phone` TEXT NOT NULL, `markerColor` TEXT NOT NULL, `sponsor` INTEGER NOT NULL, `premiumEnabled` INTEGER NOT NULL, `pendingPremium` INTEGER NOT NULL, `premiumExpiresAt` INTEGER NOT NULL, `premiumStartedIn` INTEGER NOT NULL, `premiumGap` REAL NOT NULL, `premiumSource` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Geofence` (`fenceId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isTriggered` INTEGER NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`fenceId`))");
        // hasResource is the only column in this table with a default (0). Rows inserted without
        // it get 0, and validation expects the default text "0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ZoneAlert` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `geodata` TEXT NOT NULL, `mbbox_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `gid` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, `anonymous` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `active` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `evaluated` INTEGER NOT NULL, `userName` TEXT NOT NULL, `groupName` TEXT NOT NULL, `like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, `hasResource` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ZoneAlertType` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `displayNameEN` TEXT NOT NULL, `displayNamePT` TEXT NOT NULL, `alertIcon` TEXT NOT NULL, `radius` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is an INTEGER key without AUTOINCREMENT. photo, audio and alertId have no NOT NULL,
        // so rows may leave them empty; the two BLOB columns are the only BLOBs in the schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ZoneAlertResource` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `photo` BLOB, `audio` BLOB, `alertId` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by the text mac column, so inserting a second row with a mac that already exists
        // conflicts with the first unless the insert replaces it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaniKey` (`mac` TEXT NOT NULL, `type` TEXT NOT NULL, `btLabel` TEXT NOT NULL, `dsLabel` TEXT NOT NULL, `paired` INTEGER NOT NULL, `connected` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
        // A single-column table whose key is the label itself, so each label text is stored at
        // most once.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaniKeyLabel` (`label` TEXT NOT NULL, PRIMARY KEY(`label`))");
        // All 13 columns are TEXT NOT NULL with no defaults, with id as the key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BusinessPartners` (`id` TEXT NOT NULL, `partnerBadgeCtaLink` TEXT NOT NULL, `partnerBadgeText` TEXT NOT NULL, `partnerBbId` TEXT NOT NULL, `partnerExternalAppId` TEXT NOT NULL, `partnerExternalUrl` TEXT NOT NULL, `partnerIconUrl` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `partnerLinkId` TEXT NOT NULL, `partnerMenuId` TEXT NOT NULL, `partnerMenuName` TEXT NOT NULL, `partnerName` TEXT NOT NULL, `partnerUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AirportSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airport` TEXT NOT NULL, `flight` TEXT NOT NULL, `target` TEXT NOT NULL, `pureDatetime` TEXT NOT NULL, `datetime` TEXT NOT NULL, `place` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL)");
        // Unlike ZoneAlert, like and dislike here have no NOT NULL. Together with uid, distance
        // and commentsCount they are the five nullable columns of RegionAlert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RegionAlert` (`id` TEXT NOT NULL, `isSOS` INTEGER NOT NULL, `alertType` TEXT NOT NULL, `uid` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `geoData` TEXT NOT NULL, `distance` REAL, `like` INTEGER, `dislike` INTEGER, `commentsCount` INTEGER, PRIMARY KEY(`id`))");
        // The UUID column name is in capitals. The map key and the Column name in onValidateSchema
        // use the same spelling, and the two should stay identical.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SystemParams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOnline` INTEGER NOT NULL, `model` TEXT NOT NULL, `UUID` TEXT NOT NULL, `version` TEXT NOT NULL, `platform` TEXT NOT NULL, `lang` TEXT NOT NULL, `appVersion` TEXT NOT NULL)");
        // id is an INTEGER key without AUTOINCREMENT. The spellings readTs and receivedTS differ
        // in case, and the validation block repeats each one exactly.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Mailbox` (`id` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `readTs` INTEGER NOT NULL, `receivedTS` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isPush` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ViewedAlert` (`alertId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`alertId`))");
        // startTime and finishTime are the only nullable columns here, so a planned travel row can
        // exist before either time is known.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PlannedTravel` (`travelId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `active` INTEGER NOT NULL, `fromLat` REAL NOT NULL, `fromLng` REAL NOT NULL, `toLat` REAL NOT NULL, `toLng` REAL NOT NULL, `fromAddress` TEXT NOT NULL, `toAddress` TEXT NOT NULL, `startTime` INTEGER, `finishTime` INTEGER, `routeCompleted` INTEGER NOT NULL)");
        // travelId is a plain INTEGER column with no REFERENCES clause. SQLite therefore does not
        // check it against PlannedTravel, and removing a travel row does not by itself remove its
        // checkpoints.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PlannedTravelCheckpoint` (`pointId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pointSequence` INTEGER NOT NULL, `travelId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `pointChecked` INTEGER NOT NULL, `pointCheckedTime` INTEGER NOT NULL)");
        // vehicleId is an INTEGER key with neither NOT NULL nor AUTOINCREMENT, so validation
        // expects false in the not-null slot for it. ChatData's id is the only other key in the
        // schema expected that way.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MyVehicle` (`vehicleId` INTEGER, `vehicleType` TEXT NOT NULL, `vehicleModel` TEXT NOT NULL, `vehicleColor` TEXT NOT NULL, `vehiclePlate` TEXT NOT NULL, `vehicleFeatures` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`vehicleId`))");
        // room_master_table holds the identity row. dropAllTables does not list it, so that row
        // survives a drop and is overwritten when this method runs again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE replaces any row that already has id 42, so repeated calls keep
        // exactly one identity row. The hash is the same string as the first hash passed to the
        // constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7083171275f37141cf592b0f391b7482')");
    }

    /**
     * Drops the same 28 tables that createAllTables creates, in the same order. IF EXISTS turns
     * each statement into a no-op when its table is missing, so the method can run on a database
     * that was only partly built. No table declares a foreign key, so the order of the drops is
     * not forced by references between tables.
     */
    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Partner`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GroupPartner`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CurrentGroup`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Vehicle`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VehicleColor`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VehicleType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ChatData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Location`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CriticalZone`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CriticalZoneEvent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SOSEvent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Profile`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Geofence`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ZoneAlert`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ZoneAlertType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ZoneAlertResource`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaniKey`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaniKeyLabel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BusinessPartners`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AirportSchedule`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RegionAlert`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SystemParams`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Mailbox`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ViewedAlert`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PlannedTravel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PlannedTravelCheckpoint`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MyVehicle`");
    }

    /**
     * Empty body. No work is done here beyond what createAllTables has already applied.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Called on every open, so each new connection is registered with the database's
        // invalidation tracker, which Room uses to tell observers of table changes about writes.
        // Without this call, change notifications for this connection would not be set up.
        this.database.initInvalidationTracker(connection);
    }

    /**
     * Empty body. Nothing is prepared before migrations run.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        // Runs after migrations and removes Room's full-text-search sync triggers from the
        // connection. None of the CREATE statements above makes an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares each expected table layout with the one found in the database.
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each block builds the expected layout of one table in CREATE statement order, reads the
        // actual layout and compares the two. Going by createAllTables, the TableInfo.Column
        // arguments are: the name, the SQL type, whether the column is NOT NULL, the column's place
        // in the primary key (0 if it is not in the key), the DEFAULT text or null, and then 1 in
        // every entry.
        LinkedHashMap columns = new LinkedHashMap();
        // A TEXT key must be declared NOT NULL both in SQL and here. SQLite would otherwise let
        // NULL into a key column that is not an INTEGER PRIMARY KEY, and the expected true would
        // no longer match the found layout.
        columns.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, 1));
        columns.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        columns.put("isGroupAdmin", new TableInfo.Column("isGroupAdmin", "INTEGER", true, 0, null, 1));
        columns.put("isGroupOwner", new TableInfo.Column("isGroupOwner", "INTEGER", true, 0, null, 1));
        columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        columns.put("isPrivateGroup", new TableInfo.Column("isPrivateGroup", "INTEGER", true, 0, "1", 1));
        columns.put("isChatEnabled", new TableInfo.Column("isChatEnabled", "INTEGER", true, 0, "1", 1));
        columns.put("isPTTEnabled", new TableInfo.Column("isPTTEnabled", "INTEGER", true, 0, "1", 1));
        // avatarHash is the only nullable column in Group. Its CREATE text has no NOT NULL, so
        // false goes in the not-null slot.
        columns.put("avatarHash", new TableInfo.Column("avatarHash", "TEXT", false, 0, null, 1));
        columns.put("onlineQty", new TableInfo.Column("onlineQty", "INTEGER", true, 0, null, 1));
        // groupUsers has DEFAULT 0 in SQL, which becomes the text "0" here. The three flag columns
        // above with DEFAULT 1 use "1" in the same way.
        columns.put("groupUsers", new TableInfo.Column("groupUsers", "INTEGER", true, 0, "0", 1));
        // The third TableInfo argument is the table's set of foreign keys. "''" is two quote
        // characters, the SQL text of an empty-string default, and it mirrors DEFAULT '' on
        // groupDesc.
        columns.put("groupDesc", new TableInfo.Column("groupDesc", "TEXT", true, 0, "''", 1));
        // Both sets stay empty for every table in this method, because no CREATE statement
        // declares a foreign key and none creates an index.
        LinkedHashSet foreignKeys = new LinkedHashSet();
        LinkedHashSet indices = new LinkedHashSet();
        TableInfo tableInfo = new TableInfo("Group", columns, foreignKeys, indices);
        // TableInfo.read builds the found layout from the table that actually exists on this
        // connection. The equals check that follows decides pass or fail for this table.
        TableInfo foundTableInfo = TableInfo.read(connection, "Group");
        // The method returns at the first table whose layout differs, so the tables after it are
        // not read at all. A passing table simply falls through to the next block.
        if (!tableInfo.equals(foundTableInfo)) {
            // The failure message names the table and its model class, then prints the expected
            // and the found layouts one after the other, so the differing column can be spotted by
            // comparing the two.
            return new RoomOpenDelegate.ValidationResult(false, "Group(io.cynolin.android.app.model.Group).\n Expected:\n" + tableInfo + "\n Found:\n" + foundTableInfo);
        }
        LinkedHashMap columns2 = new LinkedHashMap();
        columns2.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        columns2.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
        // lastUpdate, latitude, longitude and bearing are the four nullable Partner columns. Each
        // carries false in the not-null slot, matching CREATE text without NOT NULL.
        columns2.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        columns2.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        columns2.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        columns2.put("bearing", new TableInfo.Column("bearing", "REAL", false, 0, null, 1));
        columns2.put("sponsor", new TableInfo.Column("sponsor", "INTEGER", true, 0, null, 1));
        columns2.put("vehiclePlate", new TableInfo.Column("vehiclePlate", "TEXT", true, 0, null, 1));
        columns2.put("avatarHash", new TableInfo.Column("avatarHash", "TEXT", true, 0, null, 1));
        columns2.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys2 = new LinkedHashSet();
        LinkedHashSet indices2 = new LinkedHashSet();
        TableInfo tableInfo2 = new TableInfo("Partner", columns2, foreignKeys2, indices2);
        TableInfo foundTableInfo2 = TableInfo.read(connection, "Partner");
        if (!tableInfo2.equals(foundTableInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "Partner(io.cynolin.android.app.model.Partner).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundTableInfo2);
        }
        LinkedHashMap columns3 = new LinkedHashMap();
        // The two-column key is encoded as positions: gid is 1 and uid below is 2, following the
        // order inside PRIMARY KEY(gid, uid). Swapping those positions would fail validation even
        // though the columns themselves are unchanged.
        columns3.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, 1));
        columns3.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, 1));
        columns3.put("adminSilenced", new TableInfo.Column("adminSilenced", "INTEGER", true, 0, null, 1));
        columns3.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        // isAdmin and the seven flag columns after it each have DEFAULT 0 in SQL, hence "0" here.
        // adminSilenced and tag above have no default, hence null.
        columns3.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, "0", 1));
        columns3.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, "0", 1));
        columns3.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0, "0", 1));
        columns3.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, "0", 1));
        columns3.put("isSOS", new TableInfo.Column("isSOS", "INTEGER", true, 0, "0", 1));
        columns3.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, "0", 1));
        columns3.put("isNear", new TableInfo.Column("isNear", "INTEGER", true, 0, "0", 1));
        columns3.put("isNotResponding", new TableInfo.Column("isNotResponding", "INTEGER", true, 0, "0", 1));
        LinkedHashSet foreignKeys3 = new LinkedHashSet();
        LinkedHashSet indices3 = new LinkedHashSet();
        TableInfo tableInfo3 = new TableInfo("GroupPartner", columns3, foreignKeys3, indices3);
        TableInfo foundTableInfo3 = TableInfo.read(connection, "GroupPartner");
        if (!tableInfo3.equals(foundTableInfo3)) {
            return new RoomOpenDelegate.ValidationResult(false, "GroupPartner(io.cynolin.android.app.model.GroupPartner).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundTableInfo3);
        }
        LinkedHashMap columns4 = new LinkedHashMap();
        // CurrentGroup has only its key column, so that column is the map's only entry.
        columns4.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, 1));
        LinkedHashSet foreignKeys4 = new LinkedHashSet();
        LinkedHashSet indices4 = new LinkedHashSet();
        TableInfo tableInfo4 = new TableInfo("CurrentGroup", columns4, foreignKeys4, indices4);
        TableInfo foundTableInfo4 = TableInfo.read(connection, "CurrentGroup");
        if (!tableInfo4.equals(foundTableInfo4)) {
            return new RoomOpenDelegate.ValidationResult(false, "CurrentGroup(io.cynolin.android.app.model.CurrentGroup).\n Expected:\n" + tableInfo4 + "\n Found:\n" + foundTableInfo4);
        }
        LinkedHashMap columns5 = new LinkedHashMap();
        // Vehicle's AUTOINCREMENT key is declared NOT NULL, so it is expected as not null and key
        // position 1.
        columns5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns5.put("remoteId", new TableInfo.Column("remoteId", "TEXT", true, 0, null, 1));
        columns5.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        columns5.put("vehicleModel", new TableInfo.Column("vehicleModel", "TEXT", true, 0, null, 1));
        columns5.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        columns5.put("vehiclePlate", new TableInfo.Column("vehiclePlate", "TEXT", true, 0, null, 1));
        columns5.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        columns5.put("vehicleColor", new TableInfo.Column("vehicleColor", "TEXT", true, 0, null, 1));
        columns5.put("vehicleUnique", new TableInfo.Column("vehicleUnique", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys5 = new LinkedHashSet();
        LinkedHashSet indices5 = new LinkedHashSet();
        TableInfo tableInfo5 = new TableInfo("Vehicle", columns5, foreignKeys5, indices5);
        TableInfo foundTableInfo5 = TableInfo.read(connection, "Vehicle");
        if (!tableInfo5.equals(foundTableInfo5)) {
            return new RoomOpenDelegate.ValidationResult(false, "Vehicle(io.cynolin.android.app.model.Vehicle).\n Expected:\n" + tableInfo5 + "\n Found:\n" + foundTableInfo5);
        }
        LinkedHashMap columns6 = new LinkedHashMap();
        // VehicleColor is keyed by a TEXT id rather than an integer, so the key column's type here
        // is "TEXT".
        columns6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns6.put("colorType", new TableInfo.Column("colorType", "TEXT", true, 0, null, 1));
        columns6.put("hexCode", new TableInfo.Column("hexCode", "TEXT", true, 0, null, 1));
        columns6.put("colorPT", new TableInfo.Column("colorPT", "TEXT", true, 0, null, 1));
        columns6.put("colorEN", new TableInfo.Column("colorEN", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys6 = new LinkedHashSet();
        LinkedHashSet indices6 = new LinkedHashSet();
        TableInfo tableInfo6 = new TableInfo("VehicleColor", columns6, foreignKeys6, indices6);
        TableInfo foundTableInfo6 = TableInfo.read(connection, "VehicleColor");
        if (!tableInfo6.equals(foundTableInfo6)) {
            return new RoomOpenDelegate.ValidationResult(false, "VehicleColor(io.cynolin.android.app.model.VehicleColor).\n Expected:\n" + tableInfo6 + "\n Found:\n" + foundTableInfo6);
        }
        LinkedHashMap columns7 = new LinkedHashMap();
        // Like VehicleColor, VehicleType is keyed by a TEXT id, with three further TEXT NOT NULL
        // columns.
        columns7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns7.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns7.put("namePT", new TableInfo.Column("namePT", "TEXT", true, 0, null, 1));
        columns7.put("nameEN", new TableInfo.Column("nameEN", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys7 = new LinkedHashSet();
        LinkedHashSet indices7 = new LinkedHashSet();
        TableInfo tableInfo7 = new TableInfo("VehicleType", columns7, foreignKeys7, indices7);
        TableInfo foundTableInfo7 = TableInfo.read(connection, "VehicleType");
        if (!tableInfo7.equals(foundTableInfo7)) {
            return new RoomOpenDelegate.ValidationResult(false, "VehicleType(io.cynolin.android.app.model.VehicleType).\n Expected:\n" + tableInfo7 + "\n Found:\n" + foundTableInfo7);
        }
        LinkedHashMap columns8 = new LinkedHashMap();
        // false in the not-null slot mirrors ChatData's id, declared INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL. It is still key position 1.
        columns8.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        columns8.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        columns8.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0, null, 1));
        columns8.put("dest", new TableInfo.Column("dest", "TEXT", true, 0, null, 1));
        columns8.put("destType", new TableInfo.Column("destType", "TEXT", true, 0, null, 1));
        columns8.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        columns8.put("recvTs", new TableInfo.Column("recvTs", "INTEGER", true, 0, null, 1));
        columns8.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        columns8.put("readTs", new TableInfo.Column("readTs", "INTEGER", true, 0, null, 1));
        columns8.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        columns8.put("deletedTs", new TableInfo.Column("deletedTs", "INTEGER", true, 0, null, 1));
        columns8.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys8 = new LinkedHashSet();
        LinkedHashSet indices8 = new LinkedHashSet();
        TableInfo tableInfo8 = new TableInfo("ChatData", columns8, foreignKeys8, indices8);
        TableInfo foundTableInfo8 = TableInfo.read(connection, "ChatData");
        if (!tableInfo8.equals(foundTableInfo8)) {
            return new RoomOpenDelegate.ValidationResult(false, "ChatData(io.cynolin.android.app.model.chat.ChatData).\n Expected:\n" + tableInfo8 + "\n Found:\n" + foundTableInfo8);
        }
        LinkedHashMap columns9 = new LinkedHashMap();
        columns9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns9.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns9.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns9.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, 1));
        columns9.put("isMock", new TableInfo.Column("isMock", "INTEGER", true, 0, null, 1));
        columns9.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
        // The SQL default 0.0 is written here as the text "0.0". Writing "0" would make the
        // expected layout differ from the one the CREATE text produces.
        columns9.put("speed", new TableInfo.Column("speed", "REAL", true, 0, "0.0", 1));
        LinkedHashSet foreignKeys9 = new LinkedHashSet();
        LinkedHashSet indices9 = new LinkedHashSet();
        TableInfo tableInfo9 = new TableInfo("Location", columns9, foreignKeys9, indices9);
        TableInfo foundTableInfo9 = TableInfo.read(connection, "Location");
        if (!tableInfo9.equals(foundTableInfo9)) {
            return new RoomOpenDelegate.ValidationResult(false, "Location(io.cynolin.android.app.model.Location).\n Expected:\n" + tableInfo9 + "\n Found:\n" + foundTableInfo9);
        }
        LinkedHashMap columns10 = new LinkedHashMap();
        columns10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // heatId is expected as INTEGER in this table, as declared in its CREATE statement.
        columns10.put("heatId", new TableInfo.Column("heatId", "INTEGER", true, 0, null, 1));
        columns10.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        columns10.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns10.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        LinkedHashSet foreignKeys10 = new LinkedHashSet();
        LinkedHashSet indices10 = new LinkedHashSet();
        TableInfo tableInfo10 = new TableInfo("CriticalZone", columns10, foreignKeys10, indices10);
        TableInfo foundTableInfo10 = TableInfo.read(connection, "CriticalZone");
        if (!tableInfo10.equals(foundTableInfo10)) {
            return new RoomOpenDelegate.ValidationResult(false, "CriticalZone(io.cynolin.android.app.model.CriticalZone).\n Expected:\n" + tableInfo10 + "\n Found:\n" + foundTableInfo10);
        }
        LinkedHashMap columns11 = new LinkedHashMap();
        columns11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // heatId is expected as TEXT and uid below as INTEGER, repeating the CREATE text for
        // CriticalZoneEvent rather than the types used by same-named columns in other tables.
        columns11.put("heatId", new TableInfo.Column("heatId", "TEXT", true, 0, null, 1));
        columns11.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        columns11.put("requestTimestamp", new TableInfo.Column("requestTimestamp", "INTEGER", true, 0, null, 1));
        columns11.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns11.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns11.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys11 = new LinkedHashSet();
        LinkedHashSet indices11 = new LinkedHashSet();
        TableInfo tableInfo11 = new TableInfo("CriticalZoneEvent", columns11, foreignKeys11, indices11);
        TableInfo foundTableInfo11 = TableInfo.read(connection, "CriticalZoneEvent");
        if (!tableInfo11.equals(foundTableInfo11)) {
            return new RoomOpenDelegate.ValidationResult(false, "CriticalZoneEvent(io.cynolin.android.app.model.CriticalZoneEvent).\n Expected:\n" + tableInfo11 + "\n Found:\n" + foundTableInfo11);
        }
        LinkedHashMap columns12 = new LinkedHashMap();
        // Every SOSEvent column besides the key is TEXT NOT NULL, dateTime included, so all of
        // them carry true and no default.
        columns12.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns12.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        columns12.put("gid", new TableInfo.Column("gid", "TEXT", true, 0, null, 1));
        columns12.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        columns12.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, 1));
        columns12.put("shared", new TableInfo.Column("shared", "TEXT", true, 0, null, 1));
        columns12.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys12 = new LinkedHashSet();
        LinkedHashSet indices12 = new LinkedHashSet();
        TableInfo tableInfo12 = new TableInfo("SOSEvent", columns12, foreignKeys12, indices12);
        TableInfo foundTableInfo12 = TableInfo.read(connection, "SOSEvent");
        if (!tableInfo12.equals(foundTableInfo12)) {
            return new RoomOpenDelegate.ValidationResult(false, "SOSEvent(io.cynolin.android.app.bus.events.SOSEvent).\n Expected:\n" + tableInfo12 + "\n Found:\n" + foundTableInfo12);
        }
        LinkedHashMap columns13 = new LinkedHashMap();
        // The 14 entries follow Profile's CREATE order. Each is not null with no default, and
        // premiumGap is the only REAL among them.
        columns13.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        columns13.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, 1));
        columns13.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        columns13.put("fullname", new TableInfo.Column("fullname", "TEXT", true, 0, null, 1));
        columns13.put("avatarHash", new TableInfo.Column("avatarHash", "TEXT", true, 0, null, 1));
        columns13.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        columns13.put("markerColor", new TableInfo.Column("markerColor", "TEXT", true, 0, null, 1));
        columns13.put("sponsor", new TableInfo.Column("sponsor", "INTEGER", true, 0, null, 1));
        columns13.put("premiumEnabled", new TableInfo.Column("premiumEnabled", "INTEGER", true, 0, null, 1));
        columns13.put("pendingPremium", new TableInfo.Column("pendingPremium", "INTEGER", true, 0, null, 1));
        columns13.put("premiumExpiresAt", new TableInfo.Column("premiumExpiresAt", "INTEGER", true, 0, null, 1));
        columns13.put("premiumStartedIn", new TableInfo.Column("premiumStartedIn", "INTEGER", true, 0, null, 1));
        columns13.put("premiumGap", new TableInfo.Column("premiumGap", "REAL", true, 0, null, 1));
        columns13.put("premiumSource", new TableInfo.Column("premiumSource", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys13 = new LinkedHashSet();
        LinkedHashSet indices13 = new LinkedHashSet();
        TableInfo tableInfo13 = new TableInfo("Profile", columns13, foreignKeys13, indices13);
        TableInfo foundTableInfo13 = TableInfo.read(connection, "Profile");
        if (!tableInfo13.equals(foundTableInfo13)) {
            return new RoomOpenDelegate.ValidationResult(false, "Profile(io.cynolin.android.app.model.Profile).\n Expected:\n" + tableInfo13 + "\n Found:\n" + foundTableInfo13);
        }
        LinkedHashMap columns14 = new LinkedHashMap();
        // Geofence is keyed by the TEXT fenceId, and radius is an INTEGER column.
        columns14.put("fenceId", new TableInfo.Column("fenceId", "TEXT", true, 1, null, 1));
        columns14.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns14.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns14.put("isTriggered", new TableInfo.Column("isTriggered", "INTEGER", true, 0, null, 1));
        columns14.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys14 = new LinkedHashSet();
        LinkedHashSet indices14 = new LinkedHashSet();
        TableInfo tableInfo14 = new TableInfo("Geofence", columns14, foreignKeys14, indices14);
        TableInfo foundTableInfo14 = TableInfo.read(connection, "Geofence");
        if (!tableInfo14.equals(foundTableInfo14)) {
            return new RoomOpenDelegate.ValidationResult(false, "Geofence(io.cynolin.android.app.model.Geofence).\n Expected:\n" + tableInfo14 + "\n Found:\n" + foundTableInfo14);
        }
        LinkedHashMap columns15 = new LinkedHashMap();
        columns15.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns15.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns15.put("geodata", new TableInfo.Column("geodata", "TEXT", true, 0, null, 1));
        columns15.put("mbbox_id", new TableInfo.Column("mbbox_id", "TEXT", true, 0, null, 1));
        columns15.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        columns15.put("gid", new TableInfo.Column("gid", "TEXT", true, 0, null, 1));
        columns15.put("addedOn", new TableInfo.Column("addedOn", "INTEGER", true, 0, null, 1));
        columns15.put("anonymous", new TableInfo.Column("anonymous", "INTEGER", true, 0, null, 1));
        columns15.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns15.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns15.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        columns15.put("notified", new TableInfo.Column("notified", "INTEGER", true, 0, null, 1));
        columns15.put("evaluated", new TableInfo.Column("evaluated", "INTEGER", true, 0, null, 1));
        columns15.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        columns15.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        columns15.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
        columns15.put("dislike", new TableInfo.Column("dislike", "INTEGER", true, 0, null, 1));
        // hasResource is the only entry in this block with a default, the text "0" mirroring
        // DEFAULT 0.
        columns15.put("hasResource", new TableInfo.Column("hasResource", "INTEGER", true, 0, "0", 1));
        LinkedHashSet foreignKeys15 = new LinkedHashSet();
        LinkedHashSet indices15 = new LinkedHashSet();
        TableInfo tableInfo15 = new TableInfo("ZoneAlert", columns15, foreignKeys15, indices15);
        TableInfo foundTableInfo15 = TableInfo.read(connection, "ZoneAlert");
        if (!tableInfo15.equals(foundTableInfo15)) {
            return new RoomOpenDelegate.ValidationResult(false, "ZoneAlert(io.cynolin.android.app.model.ZoneAlert).\n Expected:\n" + tableInfo15 + "\n Found:\n" + foundTableInfo15);
        }
        LinkedHashMap columns16 = new LinkedHashMap();
        // ZoneAlertType is keyed by a TEXT id, and all six columns are not null.
        columns16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns16.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns16.put("displayNameEN", new TableInfo.Column("displayNameEN", "TEXT", true, 0, null, 1));
        columns16.put("displayNamePT", new TableInfo.Column("displayNamePT", "TEXT", true, 0, null, 1));
        columns16.put("alertIcon", new TableInfo.Column("alertIcon", "TEXT", true, 0, null, 1));
        columns16.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys16 = new LinkedHashSet();
        LinkedHashSet indices16 = new LinkedHashSet();
        TableInfo tableInfo16 = new TableInfo("ZoneAlertType", columns16, foreignKeys16, indices16);
        TableInfo foundTableInfo16 = TableInfo.read(connection, "ZoneAlertType");
        if (!tableInfo16.equals(foundTableInfo16)) {
            return new RoomOpenDelegate.ValidationResult(false, "ZoneAlertType(io.cynolin.android.app.model.ZoneAlertType).\n Expected:\n" + tableInfo16 + "\n Found:\n" + foundTableInfo16);
        }
        LinkedHashMap columns17 = new LinkedHashMap();
        // The INTEGER key is not null and at position 1. photo, audio and alertId below are
        // expected as nullable.
        columns17.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns17.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        columns17.put("photo", new TableInfo.Column("photo", "BLOB", false, 0, null, 1));
        columns17.put("audio", new TableInfo.Column("audio", "BLOB", false, 0, null, 1));
        columns17.put("alertId", new TableInfo.Column("alertId", "INTEGER", false, 0, null, 1));
        LinkedHashSet foreignKeys17 = new LinkedHashSet();
        LinkedHashSet indices17 = new LinkedHashSet();
        TableInfo tableInfo17 = new TableInfo("ZoneAlertResource", columns17, foreignKeys17, indices17);
        TableInfo foundTableInfo17 = TableInfo.read(connection, "ZoneAlertResource");
        if (!tableInfo17.equals(foundTableInfo17)) {
            return new RoomOpenDelegate.ValidationResult(false, "ZoneAlertResource(io.cynolin.android.app.model.ZoneAlertResource).\n Expected:\n" + tableInfo17 + "\n Found:\n" + foundTableInfo17);
        }
        LinkedHashMap columns18 = new LinkedHashMap();
        // PaniKey's key is the TEXT mac column; paired and connected are INTEGER.
        columns18.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
        columns18.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns18.put("btLabel", new TableInfo.Column("btLabel", "TEXT", true, 0, null, 1));
        columns18.put("dsLabel", new TableInfo.Column("dsLabel", "TEXT", true, 0, null, 1));
        columns18.put("paired", new TableInfo.Column("paired", "INTEGER", true, 0, null, 1));
        columns18.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys18 = new LinkedHashSet();
        LinkedHashSet indices18 = new LinkedHashSet();
        TableInfo tableInfo18 = new TableInfo("PaniKey", columns18, foreignKeys18, indices18);
        TableInfo foundTableInfo18 = TableInfo.read(connection, "PaniKey");
        if (!tableInfo18.equals(foundTableInfo18)) {
            return new RoomOpenDelegate.ValidationResult(false, "PaniKey(io.cynolin.android.app.model.PaniKey).\n Expected:\n" + tableInfo18 + "\n Found:\n" + foundTableInfo18);
        }
        LinkedHashMap columns19 = new LinkedHashMap();
        // The label column is the whole table and its key, so it is the map's only entry.
        columns19.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, 1));
        LinkedHashSet foreignKeys19 = new LinkedHashSet();
        LinkedHashSet indices19 = new LinkedHashSet();
        TableInfo tableInfo19 = new TableInfo("PaniKeyLabel", columns19, foreignKeys19, indices19);
        TableInfo foundTableInfo19 = TableInfo.read(connection, "PaniKeyLabel");
        if (!tableInfo19.equals(foundTableInfo19)) {
            return new RoomOpenDelegate.ValidationResult(false, "PaniKeyLabel(io.cynolin.android.app.model.PaniKeyLabel).\n Expected:\n" + tableInfo19 + "\n Found:\n" + foundTableInfo19);
        }
        LinkedHashMap columns20 = new LinkedHashMap();
        // All 13 BusinessPartners columns are TEXT, not null and without defaults, with id at key
        // position 1.
        columns20.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns20.put("partnerBadgeCtaLink", new TableInfo.Column("partnerBadgeCtaLink", "TEXT", true, 0, null, 1));
        columns20.put("partnerBadgeText", new TableInfo.Column("partnerBadgeText", "TEXT", true, 0, null, 1));
        columns20.put("partnerBbId", new TableInfo.Column("partnerBbId", "TEXT", true, 0, null, 1));
        columns20.put("partnerExternalAppId", new TableInfo.Column("partnerExternalAppId", "TEXT", true, 0, null, 1));
        columns20.put("partnerExternalUrl", new TableInfo.Column("partnerExternalUrl", "TEXT", true, 0, null, 1));
        columns20.put("partnerIconUrl", new TableInfo.Column("partnerIconUrl", "TEXT", true, 0, null, 1));
        columns20.put("partnerId", new TableInfo.Column("partnerId", "TEXT", true, 0, null, 1));
        columns20.put("partnerLinkId", new TableInfo.Column("partnerLinkId", "TEXT", true, 0, null, 1));
        columns20.put("partnerMenuId", new TableInfo.Column("partnerMenuId", "TEXT", true, 0, null, 1));
        columns20.put("partnerMenuName", new TableInfo.Column("partnerMenuName", "TEXT", true, 0, null, 1));
        columns20.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, null, 1));
        columns20.put("partnerUrl", new TableInfo.Column("partnerUrl", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys20 = new LinkedHashSet();
        LinkedHashSet indices20 = new LinkedHashSet();
        TableInfo tableInfo20 = new TableInfo("BusinessPartners", columns20, foreignKeys20, indices20);
        TableInfo foundTableInfo20 = TableInfo.read(connection, "BusinessPartners");
        if (!tableInfo20.equals(foundTableInfo20)) {
            return new RoomOpenDelegate.ValidationResult(false, "BusinessPartners(io.cynolin.android.app.model.BusinessPartners).\n Expected:\n" + tableInfo20 + "\n Found:\n" + foundTableInfo20);
        }
        LinkedHashMap columns21 = new LinkedHashMap();
        // AirportSchedule's AUTOINCREMENT key is declared NOT NULL, so it is expected as not null;
        // all the other columns are TEXT.
        columns21.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns21.put("airport", new TableInfo.Column("airport", "TEXT", true, 0, null, 1));
        columns21.put("flight", new TableInfo.Column("flight", "TEXT", true, 0, null, 1));
        columns21.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, 1));
        columns21.put("pureDatetime", new TableInfo.Column("pureDatetime", "TEXT", true, 0, null, 1));
        columns21.put("datetime", new TableInfo.Column("datetime", "TEXT", true, 0, null, 1));
        columns21.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, 1));
        columns21.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        columns21.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys21 = new LinkedHashSet();
        LinkedHashSet indices21 = new LinkedHashSet();
        TableInfo tableInfo21 = new TableInfo("AirportSchedule", columns21, foreignKeys21, indices21);
        TableInfo foundTableInfo21 = TableInfo.read(connection, "AirportSchedule");
        if (!tableInfo21.equals(foundTableInfo21)) {
            return new RoomOpenDelegate.ValidationResult(false, "AirportSchedule(io.cynolin.android.app.model.AirportSchedule).\n Expected:\n" + tableInfo21 + "\n Found:\n" + foundTableInfo21);
        }
        LinkedHashMap columns22 = new LinkedHashMap();
        columns22.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns22.put("isSOS", new TableInfo.Column("isSOS", "INTEGER", true, 0, null, 1));
        columns22.put("alertType", new TableInfo.Column("alertType", "TEXT", true, 0, null, 1));
        // uid is nullable in RegionAlert. distance, like, dislike and commentsCount below are also
        // nullable, which gives five entries with false in the not-null slot.
        columns22.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        columns22.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        columns22.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        columns22.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        columns22.put("geoData", new TableInfo.Column("geoData", "TEXT", true, 0, null, 1));
        columns22.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        columns22.put("like", new TableInfo.Column("like", "INTEGER", false, 0, null, 1));
        columns22.put("dislike", new TableInfo.Column("dislike", "INTEGER", false, 0, null, 1));
        columns22.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", false, 0, null, 1));
        LinkedHashSet foreignKeys22 = new LinkedHashSet();
        LinkedHashSet indices22 = new LinkedHashSet();
        TableInfo tableInfo22 = new TableInfo("RegionAlert", columns22, foreignKeys22, indices22);
        TableInfo foundTableInfo22 = TableInfo.read(connection, "RegionAlert");
        if (!tableInfo22.equals(foundTableInfo22)) {
            return new RoomOpenDelegate.ValidationResult(false, "RegionAlert(io.cynolin.android.app.model.RegionAlert).\n Expected:\n" + tableInfo22 + "\n Found:\n" + foundTableInfo22);
        }
        LinkedHashMap columns23 = new LinkedHashMap();
        columns23.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns23.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        columns23.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
        // The name is spelled in capitals in both the map key and the Column, matching the CREATE
        // text.
        columns23.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 0, null, 1));
        columns23.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        columns23.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        columns23.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        columns23.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys23 = new LinkedHashSet();
        LinkedHashSet indices23 = new LinkedHashSet();
        TableInfo tableInfo23 = new TableInfo("SystemParams", columns23, foreignKeys23, indices23);
        TableInfo foundTableInfo23 = TableInfo.read(connection, "SystemParams");
        if (!tableInfo23.equals(foundTableInfo23)) {
            return new RoomOpenDelegate.ValidationResult(false, "SystemParams(io.cynolin.android.app.model.SystemParams).\n Expected:\n" + tableInfo23 + "\n Found:\n" + foundTableInfo23);
        }
        LinkedHashMap columns24 = new LinkedHashMap();
        // Mailbox's id is an INTEGER key without AUTOINCREMENT, expected as not null at position
        // 1.
        columns24.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns24.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, 1));
        columns24.put("readTs", new TableInfo.Column("readTs", "INTEGER", true, 0, null, 1));
        columns24.put("receivedTS", new TableInfo.Column("receivedTS", "INTEGER", true, 0, null, 1));
        columns24.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        columns24.put("isPush", new TableInfo.Column("isPush", "INTEGER", true, 0, null, 1));
        columns24.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columns24.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        columns24.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        LinkedHashSet foreignKeys24 = new LinkedHashSet();
        LinkedHashSet indices24 = new LinkedHashSet();
        TableInfo tableInfo24 = new TableInfo("Mailbox", columns24, foreignKeys24, indices24);
        TableInfo foundTableInfo24 = TableInfo.read(connection, "Mailbox");
        if (!tableInfo24.equals(foundTableInfo24)) {
            return new RoomOpenDelegate.ValidationResult(false, "Mailbox(io.cynolin.android.app.model.Mailbox).\n Expected:\n" + tableInfo24 + "\n Found:\n" + foundTableInfo24);
        }
        LinkedHashMap columns25 = new LinkedHashMap();
        // ViewedAlert holds a TEXT key and one INTEGER timestamp, both not null.
        columns25.put("alertId", new TableInfo.Column("alertId", "TEXT", true, 1, null, 1));
        columns25.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys25 = new LinkedHashSet();
        LinkedHashSet indices25 = new LinkedHashSet();
        TableInfo tableInfo25 = new TableInfo("ViewedAlert", columns25, foreignKeys25, indices25);
        TableInfo foundTableInfo25 = TableInfo.read(connection, "ViewedAlert");
        if (!tableInfo25.equals(foundTableInfo25)) {
            return new RoomOpenDelegate.ValidationResult(false, "ViewedAlert(io.cynolin.android.app.model.ViewedAlert).\n Expected:\n" + tableInfo25 + "\n Found:\n" + foundTableInfo25);
        }
        LinkedHashMap columns26 = new LinkedHashMap();
        columns26.put("travelId", new TableInfo.Column("travelId", "INTEGER", true, 1, null, 1));
        columns26.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columns26.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        columns26.put("fromLat", new TableInfo.Column("fromLat", "REAL", true, 0, null, 1));
        columns26.put("fromLng", new TableInfo.Column("fromLng", "REAL", true, 0, null, 1));
        columns26.put("toLat", new TableInfo.Column("toLat", "REAL", true, 0, null, 1));
        columns26.put("toLng", new TableInfo.Column("toLng", "REAL", true, 0, null, 1));
        columns26.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", true, 0, null, 1));
        columns26.put("toAddress", new TableInfo.Column("toAddress", "TEXT", true, 0, null, 1));
        // startTime and finishTime are the only entries in this block with false in the not-null
        // slot.
        columns26.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        columns26.put("finishTime", new TableInfo.Column("finishTime", "INTEGER", false, 0, null, 1));
        columns26.put("routeCompleted", new TableInfo.Column("routeCompleted", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys26 = new LinkedHashSet();
        LinkedHashSet indices26 = new LinkedHashSet();
        TableInfo tableInfo26 = new TableInfo("PlannedTravel", columns26, foreignKeys26, indices26);
        TableInfo foundTableInfo26 = TableInfo.read(connection, "PlannedTravel");
        if (!tableInfo26.equals(foundTableInfo26)) {
            return new RoomOpenDelegate.ValidationResult(false, "PlannedTravel(io.cynolin.android.app.model.PlannedTravel).\n Expected:\n" + tableInfo26 + "\n Found:\n" + foundTableInfo26);
        }
        LinkedHashMap columns27 = new LinkedHashMap();
        columns27.put("pointId", new TableInfo.Column("pointId", "INTEGER", true, 1, null, 1));
        columns27.put("pointSequence", new TableInfo.Column("pointSequence", "INTEGER", true, 0, null, 1));
        // travelId is an ordinary not-null INTEGER column here, and foreignKeys27 stays empty,
        // matching the CREATE text without REFERENCES.
        columns27.put("travelId", new TableInfo.Column("travelId", "INTEGER", true, 0, null, 1));
        columns27.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        columns27.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        columns27.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        columns27.put("pointChecked", new TableInfo.Column("pointChecked", "INTEGER", true, 0, null, 1));
        columns27.put("pointCheckedTime", new TableInfo.Column("pointCheckedTime", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys27 = new LinkedHashSet();
        LinkedHashSet indices27 = new LinkedHashSet();
        TableInfo tableInfo27 = new TableInfo("PlannedTravelCheckpoint", columns27, foreignKeys27, indices27);
        TableInfo foundTableInfo27 = TableInfo.read(connection, "PlannedTravelCheckpoint");
        if (!tableInfo27.equals(foundTableInfo27)) {
            return new RoomOpenDelegate.ValidationResult(false, "PlannedTravelCheckpoint(io.cynolin.android.app.model.PlannedTravelCheckpoint).\n Expected:\n" + tableInfo27 + "\n Found:\n" + foundTableInfo27);
        }
        LinkedHashMap columns28 = new LinkedHashMap();
        // false in the not-null slot mirrors MyVehicle's key, declared INTEGER without NOT NULL.
        // It is still key position 1.
        columns28.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", false, 1, null, 1));
        columns28.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, 1));
        columns28.put("vehicleModel", new TableInfo.Column("vehicleModel", "TEXT", true, 0, null, 1));
        columns28.put("vehicleColor", new TableInfo.Column("vehicleColor", "TEXT", true, 0, null, 1));
        columns28.put("vehiclePlate", new TableInfo.Column("vehiclePlate", "TEXT", true, 0, null, 1));
        columns28.put("vehicleFeatures", new TableInfo.Column("vehicleFeatures", "TEXT", true, 0, null, 1));
        columns28.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        LinkedHashSet foreignKeys28 = new LinkedHashSet();
        LinkedHashSet indices28 = new LinkedHashSet();
        TableInfo tableInfo28 = new TableInfo("MyVehicle", columns28, foreignKeys28, indices28);
        TableInfo foundTableInfo28 = TableInfo.read(connection, "MyVehicle");
        // The test is reversed for the last table. A match here is the only path that returns
        // success, with a null message, and it is reached only when all 27 earlier tables have
        // matched.
        if (tableInfo28.equals(foundTableInfo28)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        // Reached only when MyVehicle, the last table checked, differs. The message has the same
        // shape as the failures above.
        return new RoomOpenDelegate.ValidationResult(false, "MyVehicle(io.cynolin.android.app.model.MyVehicle).\n Expected:\n" + tableInfo28 + "\n Found:\n" + foundTableInfo28);
    }
}
