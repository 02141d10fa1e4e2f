/*
 * Binds a ZoneAlertResource to a Room insert of its five columns, in the order id, description,
 * photo, audio, alertId. With INSERT OR ABORT, a conflicting row makes the statement fail.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.ZoneAlertResource

public class ZoneAlertResourceInsertAdapter : EntityInsertAdapter<ZoneAlertResource>() {
   override fun createQuery(): String {
      return "INSERT OR ABORT INTO `ZoneAlertResource` (`id`,`description`,`photo`,`audio`,`alertId`) VALUES (?,?,?,?,?)"
   }

   override fun bind(statement: SQLiteStatement, entity: ZoneAlertResource) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.description)
      // A null photo, audio or alertId binds SQL NULL; otherwise photo and audio bind as blobs and
      // alertId is widened to a long.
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

      val alertId = entity.alertId
      if (alertId == null) {
         statement.bindNull(5)
      } else {
         statement.bindLong(5, alertId.toLong())
      }

   }
}
