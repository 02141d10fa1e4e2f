package unnamed

suspend fun RoomScope.walCheckpointJob(database: ContextHolder2, observeChanges: Boolean, tableNames: Array<String>) {
   // The invalidation tracker is synced and refreshed only outside any enclosing transaction.
   if (!inTransaction()) {
      database.getInvalidationTracker().sync()
   }

   withTransaction(StartMode.IMMEDIATE, AlarmPlaybackCoroutine(observeChanges, tableNames, null))
   // Checkpoint and compact only when no outer transaction is still open
   if (!inTransaction()) {
      CornerTreatment.execSql(this, "PRAGMA wal_checkpoint(FULL)")
      CornerTreatment.execSql(this, "VACUUM")
      database.getInvalidationTracker().refresh()
   }

}
