/*
 * Binds a ZoneAlertResource to a Room update that rewrites all five columns of the row matching
 * its id. UPDATE OR REPLACE resolves a constraint conflict by replacing the clashing row instead
 * of failing.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.ZoneAlertResource

public class ZoneAlertResourceUpdateAdapter : EntityDeleteOrUpdateAdapter<ZoneAlertResource>() {
   override fun createQuery(): String {
      return "UPDATE OR REPLACE `ZoneAlertResource` SET `id` = ?,`description` = ?,`photo` = ?,`audio` = ?,`alertId` = ? WHERE `id` = ?"
   }

   override fun bind(statement: SQLiteStatement, entity: ZoneAlertResource) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.description)
      val photo = entity.photo
      if (photo == null) {
         statement.bindNull(3)
      } else {
         statement.bindBlob(3, photo)
      }

      val audio = entity.audio
      if (audio == null) {
         statement.bindNull(4)
      } else {
         statement.bindBlob(4, audio)
      }

      // A null alertId binds NULL; otherwise it is widened to a long, matching the insert binding.
      val alertId = entity.alertId
      if (alertId == null) {
         statement.bindNull(5)
      } else {
         statement.bindLong(5, alertId.toLong())
      }

      // The sixth placeholder is the WHERE id, bound to the same value as column 1, so the row
      // keeps its key.
      statement.bindLong(6, entity.id)
   }
}
