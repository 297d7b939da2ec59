/*
 * Declares the app's Room database: the entity classes that become tables, the schema version Room
 * checks on open, the converters for fields that cannot be stored directly, and one abstract
 * accessor per DAO. Room generates the concrete subclass. Callers build an instance through Room's
 * builder and reach each table only through these accessors. For example, WorkoutDao comes from
 * workoutDao() and queries the routine table.
 */
package com.jaldetia.valmevo.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jaldetia.valmevo.data.dao.ActivityDao
import com.jaldetia.valmevo.data.dao.ActivityTypesDao
import com.jaldetia.valmevo.data.dao.AttachmentDao
import com.jaldetia.valmevo.data.dao.CalculationParametersDao
import com.jaldetia.valmevo.data.dao.DeviceDao
import com.jaldetia.valmevo.data.dao.DeviceGroupDao
import com.jaldetia.valmevo.data.dao.DevicePowerLevelDao
import com.jaldetia.valmevo.data.dao.DeviceStatisticsDao
import com.jaldetia.valmevo.data.dao.ExerciseDao
import com.jaldetia.valmevo.data.dao.ExertionDao
import com.jaldetia.valmevo.data.dao.FavoriteDao
import com.jaldetia.valmevo.data.dao.FeatureDao
import com.jaldetia.valmevo.data.dao.HealthAdvisorDao
import com.jaldetia.valmevo.data.dao.HelpDao
import com.jaldetia.valmevo.data.dao.HygieneDao
import com.jaldetia.valmevo.data.dao.MostUsedDao
import com.jaldetia.valmevo.data.dao.MuscleDao
import com.jaldetia.valmevo.data.dao.MuscleGroupsDao
import com.jaldetia.valmevo.data.dao.NewsDao
import com.jaldetia.valmevo.data.dao.PairedDeviceDao
import com.jaldetia.valmevo.data.dao.PreparednessDao
import com.jaldetia.valmevo.data.dao.PrivacyPolicyDao
import com.jaldetia.valmevo.data.dao.ProDao
import com.jaldetia.valmevo.data.dao.ProviderDao
import com.jaldetia.valmevo.data.dao.RecommendationDao
import com.jaldetia.valmevo.data.dao.RecommendedRoutineDao
import com.jaldetia.valmevo.data.dao.RemoteRoutineDataDao
import com.jaldetia.valmevo.data.dao.RoutineDoneDao
import com.jaldetia.valmevo.data.dao.RoutineTypeDao
import com.jaldetia.valmevo.data.dao.SportDao
import com.jaldetia.valmevo.data.dao.TopRatedDao
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceGroupIdsDao
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceIdsDao
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.dao.UserStatisticsDao
import com.jaldetia.valmevo.data.dao.WorkoutDao
import com.jaldetia.valmevo.data.model.*
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceGroupIds
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceIds
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest

/**
 * Each class listed here gets its own table, including CompleteCustomRoutineRequest from the
 * network package, so changing a field in any of them alters the schema. On open, Room compares
 * version with the version stored in the database file. Raising it needs a Migration registered on
 * the builder for each step, such as AppDatabaseMigration19To20 for 19 to 20. Otherwise opening
 * fails unless destructive fallback is enabled there.
 */
@Database(
    entities = [
        User::class,
        Device::class,
        DeviceStatistics::class,
        CalculationParameters::class,
        ActivityType::class,
        Activity::class,
        RoutineDone::class,
        RoutineType::class,
        WorkoutMuscle::class,
        WorkoutMuscleGroup::class,
        Exercise::class,
        Workout::class,
        FavoriteRoutine::class,
        DevicePowerLevel::class,
        PrivacyPolicy::class,
        News::class,
        Sport::class,
        Feature::class,
        Recommendation::class,
        Help::class,
        CompleteCustomRoutineRequest::class,
        Provider::class,
        MostUsedRoutine::class,
        TopRatedRoutine::class,
        Pro::class,
        Attachment::class,
        Exertion::class,
        Preparedness::class,
        UserStatistics::class,
        DeviceGroup::class,
        Hygiene::class,
        HealthAdvisor::class,
        PairedDevice::class,
        RecommendedRoutine::class,
        UpdateUserDeviceGroupIds::class,
        UpdateUserDeviceIds::class
    ],
    version = 21
)
/**
 * Room finds these converters by parameter and return type. It uses them for every entity field
 * and DAO argument it cannot store directly, and a field type that no listed converter covers
 * fails at compile time. Some of them store lists as comma-joined text and enums as names or
 * ordinals, so changing a converter changes how rows already on disk are read.
 */
@TypeConverters(
    DeviceConverter::class,
    RecommendationTypeConverter::class,
    RoutineStatusTypeConverter::class,
    FeatureTypeConverter::class,
    ProviderTypeConverter::class,
    AttachmentTypeConverter::class,
    ProConverter::class,
    CommonTypeConverter::class
)
/**
 * Abstract because Room generates the implementation at build time. Every method here without a
 * body must return a DAO type.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun devicesDao(): DeviceDao
    abstract fun hygieneDao(): HygieneDao
    abstract fun deviceGroupDao(): DeviceGroupDao

    abstract fun deviceStatisticsDao(): DeviceStatisticsDao

    abstract fun calculationParametersDao(): CalculationParametersDao

    abstract fun activityTypesDao(): ActivityTypesDao

    abstract fun activityDao(): ActivityDao

    abstract fun routineDoneDao(): RoutineDoneDao

    abstract fun routineTypeDao(): RoutineTypeDao

    abstract fun muscleDao(): MuscleDao

    abstract fun muscleGroupsDao(): MuscleGroupsDao

    abstract fun exerciseDao(): ExerciseDao

    abstract fun recommendationDao(): RecommendationDao

    /**
     * Supplies the WorkoutDao whose clearAndSave replaces the whole routine table in one
     * transaction.
     */
    abstract fun workoutDao(): WorkoutDao

    abstract fun routineFavoriteDao(): FavoriteDao

    abstract fun providerDao(): ProviderDao

    abstract fun devicePowerLevelDao(): DevicePowerLevelDao

    abstract fun privacyPolicyDao(): PrivacyPolicyDao

    abstract fun newsDao(): NewsDao

    abstract fun sportDao(): SportDao

    abstract fun featureDao(): FeatureDao

    abstract fun helpDao(): HelpDao

    abstract fun remoteRoutineDao(): RemoteRoutineDataDao

    abstract fun mostUsedDao(): MostUsedDao

    abstract fun topRatedDao(): TopRatedDao

    abstract fun workoutPro(): ProDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun exertionDao(): ExertionDao

    abstract fun preparednessDao(): PreparednessDao

    abstract fun userStatisticsDao(): UserStatisticsDao

    abstract fun healthAdvisorDao(): HealthAdvisorDao

    abstract fun pairedDeviceDao(): PairedDeviceDao

    abstract fun recommendedWorkoutIdDao(): RecommendedRoutineDao

    /**
     * Its entity UpdateUserDeviceGroupIds is in the entities list above, so its table is part of
     * the version 21 schema.
     */
    abstract fun updateUserDeviceGroupIdsDao(): UpdateUserDeviceGroupIdsDao

    // Reached only after the database has been migrated to version 21 or created fresh at that
    // version.
    abstract fun updateUserDeviceIdsDao(): UpdateUserDeviceIdsDao
}
