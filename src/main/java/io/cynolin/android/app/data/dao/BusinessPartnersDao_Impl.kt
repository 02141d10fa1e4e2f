/*
 * Implements BusinessPartnersDao over a RoomDatabase, turning each call into SQLite statements run
 * on a connection from performSuspending. getAll reads on a read-only connection without a
 * transaction, while insert and deleteAll use a writable connection inside a transaction. The
 * insert adapter is built once in init and shared by every insert, and each statement prepared by
 * hand is closed in finally.
 */
package io.cynolin.android.app.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.BusinessPartners
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class BusinessPartnersDao_Impl(
  __db: RoomDatabase,
) : BusinessPartnersDao {
  private val __db: RoomDatabase

  /**
   * Reused by every insert, it holds the INSERT OR REPLACE text and how each entity's thirteen
   * fields are bound.
   */
  private val __insertAdapterOfBusinessPartners: EntityInsertAdapter<BusinessPartners>

  init {
    this.__db = __db
    this.__insertAdapterOfBusinessPartners = object : EntityInsertAdapter<BusinessPartners>() {
      // id is bound as text with no nullif, so each entity brings its own id. OR REPLACE deletes
      // any row clashing on a key and writes the new one, e.g. inserting id "a" twice leaves one
      // row with the second call's fields.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BusinessPartners` (`id`,`partnerBadgeCtaLink`,`partnerBadgeText`,`partnerBbId`,`partnerExternalAppId`,`partnerExternalUrl`,`partnerIconUrl`,`partnerId`,`partnerLinkId`,`partnerMenuId`,`partnerMenuName`,`partnerName`,`partnerUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 13 must match the column order in createQuery exactly, and every field is
      // bound as text.
      public override fun bind(statement: SQLiteStatement, entity: BusinessPartners) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.partnerBadgeCtaLink)
        statement.bindText(3, entity.partnerBadgeText)
        statement.bindText(4, entity.partnerBbId)
        statement.bindText(5, entity.partnerExternalAppId)
        statement.bindText(6, entity.partnerExternalUrl)
        statement.bindText(7, entity.partnerIconUrl)
        statement.bindText(8, entity.partnerId)
        statement.bindText(9, entity.partnerLinkId)
        statement.bindText(10, entity.partnerMenuId)
        statement.bindText(11, entity.partnerMenuName)
        statement.bindText(12, entity.partnerName)
        statement.bindText(13, entity.partnerUrl)
      }
    }
  }

  public override suspend fun getAll(): List<BusinessPartners> {
    // The true and false flags request a read-only connection with no transaction around this
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM BusinessPartners"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Indices are resolved by name once per call, so the loop does not depend on the column
          // order of SELECT *, and a renamed or missing column throws here before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPartnerBadgeCtaLink: Int = getColumnIndexOrThrow(_stmt, "partnerBadgeCtaLink")
          val _columnIndexOfPartnerBadgeText: Int = getColumnIndexOrThrow(_stmt, "partnerBadgeText")
          val _columnIndexOfPartnerBbId: Int = getColumnIndexOrThrow(_stmt, "partnerBbId")
          val _columnIndexOfPartnerExternalAppId: Int = getColumnIndexOrThrow(_stmt, "partnerExternalAppId")
          val _columnIndexOfPartnerExternalUrl: Int = getColumnIndexOrThrow(_stmt, "partnerExternalUrl")
          val _columnIndexOfPartnerIconUrl: Int = getColumnIndexOrThrow(_stmt, "partnerIconUrl")
          val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt, "partnerId")
          val _columnIndexOfPartnerLinkId: Int = getColumnIndexOrThrow(_stmt, "partnerLinkId")
          val _columnIndexOfPartnerMenuId: Int = getColumnIndexOrThrow(_stmt, "partnerMenuId")
          val _columnIndexOfPartnerMenuName: Int = getColumnIndexOrThrow(_stmt, "partnerMenuName")
          val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partnerName")
          val _columnIndexOfPartnerUrl: Int = getColumnIndexOrThrow(_stmt, "partnerUrl")
          val _result: MutableList<BusinessPartners> = ArrayList()
          // Each step moves to the next row and returns false when none remain, so an empty table
          // gives an empty list.
          while (_stmt.step()) {
            val _tmpId: String = _stmt.getText(_columnIndexOfId)
            val _tmpPartnerBadgeCtaLink: String = _stmt.getText(_columnIndexOfPartnerBadgeCtaLink)
            val _tmpPartnerBadgeText: String = _stmt.getText(_columnIndexOfPartnerBadgeText)
            val _tmpPartnerBbId: String = _stmt.getText(_columnIndexOfPartnerBbId)
            val _tmpPartnerExternalAppId: String = _stmt.getText(_columnIndexOfPartnerExternalAppId)
            val _tmpPartnerExternalUrl: String = _stmt.getText(_columnIndexOfPartnerExternalUrl)
            val _tmpPartnerIconUrl: String = _stmt.getText(_columnIndexOfPartnerIconUrl)
            val _tmpPartnerId: String = _stmt.getText(_columnIndexOfPartnerId)
            val _tmpPartnerLinkId: String = _stmt.getText(_columnIndexOfPartnerLinkId)
            val _tmpPartnerMenuId: String = _stmt.getText(_columnIndexOfPartnerMenuId)
            val _tmpPartnerMenuName: String = _stmt.getText(_columnIndexOfPartnerMenuName)
            val _tmpPartnerName: String = _stmt.getText(_columnIndexOfPartnerName)
            val _tmpPartnerUrl: String = _stmt.getText(_columnIndexOfPartnerUrl)
            // Arguments are positional and must follow the order of the BusinessPartners
            // constructor parameters.
            _result.add(BusinessPartners(_tmpId, _tmpPartnerBadgeCtaLink, _tmpPartnerBadgeText, _tmpPartnerBbId, _tmpPartnerExternalAppId, _tmpPartnerExternalUrl, _tmpPartnerIconUrl, _tmpPartnerId, _tmpPartnerLinkId, _tmpPartnerMenuId, _tmpPartnerMenuName, _tmpPartnerName, _tmpPartnerUrl))
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  public override suspend fun insert(vararg businessPartner: BusinessPartners) {
    // The batch runs inside a transaction, so it is stored entirely or rolled back if any bind or
    // step fails, and an empty call writes nothing.
    return performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfBusinessPartners.insert(_connection, businessPartner)
    }
  }

  public override suspend fun deleteAll() {
    return performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM BusinessPartners"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // One step runs the DELETE, and an already empty table just loses zero rows.
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  public companion object {
    /**
     * Empty because all thirteen columns are plain strings, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
