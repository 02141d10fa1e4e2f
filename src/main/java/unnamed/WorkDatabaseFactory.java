/*
 * Builds the WorkManager database either in memory or as a named file. Before building, it wires
 * in the query executor, a callback built from the task executor and the chain of schema
 * migrations.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Executor;

public final class WorkDatabaseFactory {
    public static WorkDatabase create(Context context, Executor executor, TaskExecutor taskExecutor, boolean inMemory) {
        RoomBuilder databaseBuilder;
        if (inMemory) {
            // A null name gives an in-memory database, and only this mode allows queries on the
            // main thread.
            databaseBuilder = new RoomBuilder(context, WorkDatabase.class, null);
            databaseBuilder.allowMainThreadQueries = true;
        } else {
            // The file-backed database is named androidx.work.workdb and gets its own factory.
            databaseBuilder = Utils.databaseBuilder(context, WorkDatabase.class, "androidx.work.workdb");
            databaseBuilder.factory = new DispatchingCallback(context, 20);
        }
        // The supplied executor runs queries in both modes.
        databaseBuilder.queryExecutor = executor;
        WorkDatabaseCallback workDatabaseCallback = new WorkDatabaseCallback(taskExecutor);
        databaseBuilder.callbacks.add(workDatabaseCallback);
        // Each migration covers one version step, and the builder chains the steps needed to move
        // the stored schema forward.
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_1_2);
        databaseBuilder.addMigration(new MigrationFactory(context, 2, 3));
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_3_4);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_4_5);
        databaseBuilder.addMigration(new MigrationFactory(context, 5, 6));
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_6_7);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_7_8);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_8_9);
        databaseBuilder.addMigration(new MigrationFactory(context));
        databaseBuilder.addMigration(new MigrationFactory(context, 10, 11));
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_11_12);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_12_13);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_14_15);
        databaseBuilder.addMigration(WorkDatabaseMigrations.MIGRATION_15_16);
        databaseBuilder.writeAheadLogging = false;
        databaseBuilder.allowMigrationCheck = true;
        // The built database is cast to WorkDatabase, the class passed to the builder.
        return (WorkDatabase) databaseBuilder.build();
    }
}
