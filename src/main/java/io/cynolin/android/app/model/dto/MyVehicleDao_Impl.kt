/*
 * Stores, deletes and lists MyVehicle rows through a Room database. The init block builds one
 * insert adapter and one delete adapter, and both bind the entity's fields to 1-based statement
 * placeholders. insert and delete run these adapters on a writable connection inside a
 * transaction. getAll prepares its own read-only query, resolves each column index by name, and
 * maps every row back into a MyVehicle.
 */
package io.cynolin.android.app.model.dto

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.cynolin.android.app.model.MyVehicle
import kotlin.reflect.KClass

@Suppress(
	names = ["UNCHECKED_CAST", "LocalVariableName"],
)
class MyVehicleDao_Impl(
	__db: RoomDatabase,
) : MyVehicleDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfMyVehicle: EntityInsertAdapter<MyVehicle>

	private val __deleteAdapterOfMyVehicle: EntityDeleteOrUpdateAdapter<MyVehicle>
	init {
		this.__db = __db
		this.__insertAdapterOfMyVehicle = object : EntityInsertAdapter<MyVehicle>() {
			// INSERT OR REPLACE overwrites a row whose key already exists instead of failing. The
			// placeholders are numbered in the same order as the column list.
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `MyVehicle` (`vehicleId`,`vehicleType`,`vehicleModel`,`vehicleColor`,`vehiclePlate`,`vehicleFeatures`,`isSelected`) VALUES (?,?,?,?,?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: MyVehicle) {
				val vehicleId: Int? = entity.vehicleId
				// A null vehicleId is bound as SQL NULL rather than a number.
				if (vehicleId == null) {
					statement.bindNull(1)
				} else {
					statement.bindLong(1, vehicleId.toLong())
				}
				statement.bindText(2, entity.vehicleType)
				statement.bindText(3, entity.vehicleModel)
				statement.bindText(4, entity.vehicleColor)
				statement.bindText(5, entity.vehiclePlate)
				statement.bindText(6, entity.vehicleFeatures)
				// The Boolean is stored as an integer, true as 1 and false as 0. getAll reverses
				// this with a nonzero check.
				val tmp: Int = if (entity.isSelected) 1 else 0
				statement.bindLong(7, tmp.toLong())
			}
		}
		this.__deleteAdapterOfMyVehicle = object : EntityDeleteOrUpdateAdapter<MyVehicle>() {
			// Rows are matched only on vehicleId, and the other fields are ignored. A null id
			// binds NULL, and `= NULL` matches no row.
			protected override fun createQuery(): String = "DELETE FROM `MyVehicle` WHERE `vehicleId` = ?"

			protected override fun bind(statement: SQLiteStatement, entity: MyVehicle) {
				val vehicleId: Int? = entity.vehicleId
				if (vehicleId == null) {
					statement.bindNull(1)
				} else {
					statement.bindLong(1, vehicleId.toLong())
				}
			}
		}
	}

	/**
	 * The whole vararg array goes to one adapter call inside a transaction.
	 */
	public override suspend fun insert(vararg vehicle: MyVehicle): Unit = performSuspending(__db, false, true) { _connection ->
		__insertAdapterOfMyVehicle.insert(_connection, vehicle)
	}

	public override suspend fun delete(vehicle: MyVehicle): Unit = performSuspending(__db, false, true) { _connection ->
		__deleteAdapterOfMyVehicle.handle(_connection, vehicle)
	}

	public override suspend fun getAll(): List<MyVehicle> {
		val _sql: String = "SELECT * FROM MyVehicle"
		// The read runs read-only and without a transaction.
		return performSuspending(__db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Indexes are looked up once before the loop. The lookup throws if a column is
				// absent from the result.
				val _columnIndexOfVehicleId: Int = getColumnIndexOrThrow(_stmt, "vehicleId")
				val _columnIndexOfVehicleType: Int = getColumnIndexOrThrow(_stmt, "vehicleType")
				val _columnIndexOfVehicleModel: Int = getColumnIndexOrThrow(_stmt, "vehicleModel")
				val _columnIndexOfVehicleColor: Int = getColumnIndexOrThrow(_stmt, "vehicleColor")
				val _columnIndexOfVehiclePlate: Int = getColumnIndexOrThrow(_stmt, "vehiclePlate")
				val _columnIndexOfVehicleFeatures: Int = getColumnIndexOrThrow(_stmt, "vehicleFeatures")
				val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
				val _result: MutableList<MyVehicle> = mutableListOf()
				while (_stmt.step()) {
					val _item: MyVehicle
					val _tmpVehicleId: Int?
					if (_stmt.isNull(_columnIndexOfVehicleId)) {
						_tmpVehicleId = null
					} else {
						// The stored 64-bit value is narrowed to Int.
						_tmpVehicleId = _stmt.getLong(_columnIndexOfVehicleId).toInt()
					}
					val _tmpVehicleType: String
					_tmpVehicleType = _stmt.getText(_columnIndexOfVehicleType)
					val _tmpVehicleModel: String
					_tmpVehicleModel = _stmt.getText(_columnIndexOfVehicleModel)
					val _tmpVehicleColor: String
					_tmpVehicleColor = _stmt.getText(_columnIndexOfVehicleColor)
					val _tmpVehiclePlate: String
					_tmpVehiclePlate = _stmt.getText(_columnIndexOfVehiclePlate)
					val _tmpVehicleFeatures: String
					_tmpVehicleFeatures = _stmt.getText(_columnIndexOfVehicleFeatures)
					val _tmpIsSelected: Boolean
					val _tmp: Int
					_tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
					// Any nonzero value, for example 2, reads as true.
					_tmpIsSelected = _tmp != 0
					_item = MyVehicle(_tmpVehicleId,_tmpVehicleType,_tmpVehicleModel,_tmpVehicleColor,_tmpVehiclePlate,_tmpVehicleFeatures,_tmpIsSelected)
					_result.add(_item)
				}
				_result
			} finally {
				// The statement is closed even when mapping a row throws.
				_stmt.close()
			}
		}
	}

	public companion object {
		/**
		 * The list is empty, so no type converters are required.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
