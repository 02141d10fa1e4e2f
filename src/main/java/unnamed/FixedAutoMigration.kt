package unnamed

import androidx.room.migration.Migration

/**
 * The two generated schema steps that stand apart from VersionedAutoMigration: index 0 is 17 to 18
 * and index 1 is 19 to 20. Their SQL is not in these sources either (see VersionedAutoMigration).
 */
class FixedAutoMigration(val index: Int) :
    Migration(if (index == 0) 17 else 19, if (index == 0) 18 else 20)
