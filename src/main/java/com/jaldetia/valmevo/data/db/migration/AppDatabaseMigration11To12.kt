package com.jaldetia.valmevo.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService

/**
 * Migration from v11 to v12. Add new columns inside the "routine", "user", "recommended_routine" &
 * "exercise" tables. Add new tables "activity", "exertion", "hygiene", "preparedness",
 * "top_rated_routine", "most_used_routine", "calculation_parameters" and "routine_done".
 *
 * @constructor Creates an AppDatabaseMigration11To12
 */
class AppDatabaseMigration11To12(private val cacheService: CacheService? = null) : Migration(11, 12) {
    /**
     * Unlike the CREATE TABLE IF NOT EXISTS statements below, each ALTER TABLE ADD COLUMN fails if
     * the column already exists. Running this on a database that already has any of these columns
     * aborts the migration.
     */
    @Suppress("SpellCheckingInspection")
    override fun migrate(db: SupportSQLiteDatabase) {
        /* Add routine, user & exercise columns */
        db.execSQL("ALTER TABLE routine ADD COLUMN created_at TEXT")
        // Room checks the resulting schema against the entities after migrating, so each column's
        // type, nullability and default here must match its entity declaration exactly.
        db.execSQL("ALTER TABLE routine ADD COLUMN count INTEGER")
        db.execSQL("ALTER TABLE routine ADD COLUMN subtitle TEXT")
        db.execSQL("ALTER TABLE user ADD COLUMN height REAL")
        db.execSQL("ALTER TABLE user ADD COLUMN weight REAL")
        db.execSQL("ALTER TABLE user ADD COLUMN decay_rate_modifier REAL")
        // The NOT NULL column needs a default for ALTER TABLE, so existing recommended routines
        // get an empty string here rather than a real timestamp.
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN created_at TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN status TEXT")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN activity_id INTEGER")
        db.execSQL("ALTER TABLE recommended_routine ADD COLUMN routine_done_id INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hypericex_type TEXT")
        // These columns are nullable with no default, so exercises stored before this version keep
        // NULL in all of them.
        db.execSQL("ALTER TABLE exercise ADD COLUMN cold_duration INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hot_duration INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN contrast_cycles INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN hot_intensity INTEGER")
        db.execSQL("ALTER TABLE exercise ADD COLUMN cold_intensity INTEGER")

        /* Create activity table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`id` INTEGER NOT NULL, `duration` INTEGER, `calories` INTEGER," +
                " `steps` INTEGER, `distance` INTEGER, `date` TEXT NOT NULL DEFAULT '', `sportId` INTEGER NOT NULL DEFAULT 0," +
                " `providerId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")

        /* Create exertion table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `exertion` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0," +
                " `date` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")

        /* Create hygiene table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `hygiene` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0," +
                " `created_at` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")

        /* Create preparedness table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `preparedness` (`id` INTEGER NOT NULL, `score` REAL NOT NULL DEFAULT 0," +
                " `date` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")

        /* Create top_rated_routine table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `top_rated_routine` (`routine_id` INTEGER NOT NULL," +
                " `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))")

        /* Create most_used_routine table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `most_used_routine` (`routine_id` INTEGER NOT NULL," +
                " `count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`routine_id`))")

        /* Create calculation_parameters table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `calculation_parameters` (`id` INTEGER NOT NULL, `decay_constant` REAL NOT NULL," +
                " `hygiene_constant` REAL NOT NULL, `default_drm` REAL NOT NULL, `hygiene_start_score` INTEGER NOT NULL," +
                " PRIMARY KEY(`id`))")

        /* Create routine_done table */
        db.execSQL("CREATE TABLE IF NOT EXISTS `routine_done` (`id` INTEGER NOT NULL, `duration` INTEGER," +
                " `created_at` TEXT NOT NULL, `routine_id` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // Forget the cached workouts data
        cacheService?.forget(CacheEntry.WORKOUTS)
        // Forget the cached routine type data
        cacheService?.forget(CacheEntry.ROUTINE_TYPES)
        // Forget the cached done routines data
        cacheService?.forget(CacheEntry.ROUTINE_DONE)
        // Forget the cached recommended routines data
        cacheService?.forget(CacheEntry.RECOMMENDED_ROUTINES)
    }
}
