package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.model.ZoneAlertResource
import kotlin.reflect.KClass

public class ZoneAlertResourceDao_Impl(database: RoomDatabase) : ZoneAlertResourceDao {
   val database: RoomDatabase = database
   val insertionAdapter: EntityInsertAdapter<ZoneAlertResource> = ZoneAlertResourceInsertAdapter()
   val updateAdapter: EntityDeleteOrUpdateAdapter<ZoneAlertResource> = ZoneAlertResourceUpdateAdapter()

   override suspend fun deleteAll() {
      // Writes pass (false, true) and the read passes (true, false); keep that pair for any new
      // method.
      performSuspending(database, false, true) { _connection ->
         val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM ZoneAlertResource")
         try {
            _stmt.step()
         } finally {
            _stmt.close()
         }
      }
   }

   override suspend fun get(id: Long): ZoneAlertResource? {
      return performSuspending(database, true, false) { _connection ->
         val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ZoneAlertResource WHERE id = ?")
         try {
            _stmt.bindLong(1, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
            val _columnIndexOfAudio: Int = getColumnIndexOrThrow(_stmt, "audio")
            val _columnIndexOfAlertId: Int = getColumnIndexOrThrow(_stmt, "alertId")
            if (_stmt.step()) {
               ZoneAlertResource(
                  _stmt.getLong(_columnIndexOfId),
                  _stmt.getText(_columnIndexOfDescription),
                  if (_stmt.isNull(_columnIndexOfPhoto)) null else _stmt.getBlob(_columnIndexOfPhoto),
                  if (_stmt.isNull(_columnIndexOfAudio)) null else _stmt.getBlob(_columnIndexOfAudio),
                  if (_stmt.isNull(_columnIndexOfAlertId)) null else _stmt.getLong(_columnIndexOfAlertId).toInt()
               )
            } else {
               null
            }
         } finally {
            _stmt.close()
         }
      }
   }

   override suspend fun insert(resource: ZoneAlertResource) {
      performSuspending(database, false, true) { _connection ->
         insertionAdapter.insert(_connection, resource)
      }
   }

   override suspend fun update(resource: ZoneAlertResource) {
      performSuspending(database, false, true) { _connection ->
         updateAdapter.handle(_connection, resource)
      }
   }

   public companion object {
      /**
       * No type converters are needed because every column binds as a plain long, text or blob.
       */
      public fun getRequiredConverters(): List<KClass<*>> {
         return emptyList()
      }
   }
}
