package unnamed

import androidx.room.migration.Migration

/**
 * One generated schema step of the app database, from startVersion to endVersion; id tells the
 * steps apart. The SQL of the steps was generated from earlier schemas that these sources do not
 * hold, so running a step ends in Migration.migrate's NotImplementedError. A new install creates
 * the current schema directly and runs none.
 */
class VersionedAutoMigration(startVersion: Int, endVersion: Int, val id: Int) :
    Migration(startVersion, endVersion)
