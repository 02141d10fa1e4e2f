package unnamed

import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.model.ZoneAlertResource
import kotlin.reflect.KClass

public class ZoneAlertResourceDaoImpl(database: ContextHolder2) : ZoneAlertResourceDao {
   val database: ContextHolder2 = database
   val insertionAdapter: InsertAdapter<ZoneAlertResource> = ZoneAlertResourceInsertAdapter()
   val updateAdapter: UpdateAdapter<ZoneAlertResource> = ZoneAlertResourceUpdateAdapter()

   override suspend fun deleteAll() {
      // Writes pass (false, true) and the read passes (true, false); keep that pair for any new
      // method.
      DatabaseCalls.execute(TaskDispatcher(18), database, false, true)
   }

   override suspend fun get(id: Long): ZoneAlertResource {
      return DatabaseCalls.execute(ZoneAlertResourceQuery(id), database, true, false)
   }

   override suspend fun insert(resource: ZoneAlertResource) {
      // The last argument picks the statement: 0 here for insert, 1 below for update.
      DatabaseCalls.execute(ZoneAlertResourceWrite(this, resource, 0), database, false, true)
   }

   override suspend fun update(resource: ZoneAlertResource) {
      DatabaseCalls.execute(ZoneAlertResourceWrite(this, resource, 1), database, false, true)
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
