/*
 * Returns the DatabaseCache already in the holder when it wraps the same SQLiteDatabase; otherwise
 * it builds a new one and stores it there.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

object CacheProvider {
    fun getDatabaseCache(holder: CacheHolder, database: SQLiteDatabase): DatabaseCache {
        val cached = holder.value as DatabaseCache?
        if (cached != null && cached.database == database) {
            return cached
        }
        val cache = DatabaseCache(database)
        holder.value = cache
        return cache
    }
}
