/*
 * Exposes the connection's inTransaction result as a function from connection to Boolean.
 */
package unnamed

object InTransactionReference : (DatabaseConnection) -> Boolean {
    override fun invoke(db: DatabaseConnection) = db.inTransaction()
}
