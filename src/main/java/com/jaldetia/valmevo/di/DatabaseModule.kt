/*
 * Builds the app's single Room database, takes it through a chain of migrations from schema 1 to
 * 21, and hands out each of its DAOs as an app-wide singleton. It also turns named
 * SharedPreferences files into the stores behind BackendDataService, CacheService and
 * OnboardingRepository. CacheService comes before the database in the graph, so Hilt must build
 * BackendDataService, then CacheService, before the database, because many migration steps take
 * CacheService in their constructors. Every DAO provider takes AppDatabase, so injecting any DAO
 * also builds the database.
 */
package com.jaldetia.valmevo.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.jaldetia.valmevo.R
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
import com.jaldetia.valmevo.data.db.AppDatabase
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration10To11
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration11To12
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration12To13
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration13To14
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration14To15
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration15To16
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration16To17
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration17To18
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration18To19
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration19To20
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration1To2
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration20To21
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration2To3
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration3To4
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration4To5
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration5To6
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration6To7
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration7To8
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration8To9
import com.jaldetia.valmevo.data.db.migration.AppDatabaseMigration9To10
import com.jaldetia.valmevo.data.repo.BackendDataService
import com.jaldetia.valmevo.data.repo.CacheService
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * Room chooses migrations by their start and end versions, not by the order of these calls,
     * and runs them in sequence when it opens a file with an older version. A file at version 18,
     * for example, runs 18→19, 19→20 and 20→21. A gap in the chain makes opening fail, since no
     * destructive fallback is set. The name "valmevo-db" is the file on disk, so changing it would
     * start an empty database.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context,
        cacheService: CacheService
    ): AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "valmevo-db"
    ).addMigrations(AppDatabaseMigration1To2(cacheService))
        .addMigrations(AppDatabaseMigration2To3(cacheService))
        .addMigrations(AppDatabaseMigration3To4(cacheService))
        .addMigrations(AppDatabaseMigration4To5(cacheService))
        .addMigrations(AppDatabaseMigration5To6(cacheService))
        .addMigrations(AppDatabaseMigration6To7(cacheService))
        .addMigrations(AppDatabaseMigration7To8())
        .addMigrations(AppDatabaseMigration8To9())
        .addMigrations(AppDatabaseMigration9To10(cacheService))
        .addMigrations(AppDatabaseMigration10To11(cacheService))
        .addMigrations(AppDatabaseMigration11To12(cacheService))
        .addMigrations(AppDatabaseMigration12To13(cacheService))
        .addMigrations(AppDatabaseMigration13To14())
        .addMigrations(AppDatabaseMigration14To15())
        .addMigrations(AppDatabaseMigration15To16())
        .addMigrations(AppDatabaseMigration16To17())
        .addMigrations(AppDatabaseMigration17To18(cacheService))
        .addMigrations(AppDatabaseMigration18To19(cacheService))
        .addMigrations(AppDatabaseMigration19To20())
        .addMigrations(AppDatabaseMigration20To21(cacheService))
        .build()

    @Provides
    @Singleton
    fun provideFeatureDao(
        appDatabase: AppDatabase
    ): FeatureDao = appDatabase.featureDao()

    @Provides
    @Singleton
    fun provideDeviceDao(
        appDatabase: AppDatabase
    ): DeviceDao = appDatabase.devicesDao()

    @Provides
    @Singleton
    fun provideDeviceGroupDao(
        appDatabase: AppDatabase
    ): DeviceGroupDao = appDatabase.deviceGroupDao()

    @Provides
    @Singleton
    fun provideUserStatisticsDao(
        appDatabase: AppDatabase
    ): UserStatisticsDao = appDatabase.userStatisticsDao()

    /**
     * Bound as RecommendedRoutineDao, which is the type injection sites ask for, whatever the
     * provider is called.
     */
    @Provides
    @Singleton
    fun provideRecommendedWorkoutIdDao(
        appDatabase: AppDatabase
    ): RecommendedRoutineDao = appDatabase.recommendedWorkoutIdDao()

    @Provides
    @Singleton
    fun provideUserDao(
        appDatabase: AppDatabase
    ): UserDao = appDatabase.userDao()

    @Provides
    @Singleton
    fun provideHealthAdvisorDao(
        appDatabase: AppDatabase
    ): HealthAdvisorDao = appDatabase.healthAdvisorDao()

    @Provides
    @Singleton
    fun provideNewsDao(
        appDatabase: AppDatabase
    ): NewsDao = appDatabase.newsDao()

    @Provides
    @Singleton
    fun provideWorkoutDao(
        appDatabase: AppDatabase
    ): WorkoutDao = appDatabase.workoutDao()

    @Provides
    @Singleton
    fun provideRecommendationDao(
        appDatabase: AppDatabase
    ): RecommendationDao = appDatabase.recommendationDao()

    @Provides
    @Singleton
    fun provideFavoriteDao(
        appDatabase: AppDatabase
    ): FavoriteDao = appDatabase.routineFavoriteDao()

    @Provides
    @Singleton
    fun provideRoutineTypeDao(
        appDatabase: AppDatabase
    ): RoutineTypeDao = appDatabase.routineTypeDao()

    @Provides
    @Singleton
    fun provideActivityTypesDao(
        appDatabase: AppDatabase
    ): ActivityTypesDao = appDatabase.activityTypesDao()

    @Provides
    @Singleton
    fun provideMuscleGroupDao(
        appDatabase: AppDatabase
    ): MuscleGroupsDao = appDatabase.muscleGroupsDao()

    @Provides
    @Singleton
    fun provideMuscleDao(
        appDatabase: AppDatabase
    ): MuscleDao = appDatabase.muscleDao()

    /**
     * Bound as ProDao from the database's workoutPro accessor; the provider's name plays no part
     * in injection.
     */
    @Provides
    @Singleton
    fun provideProType(
        appDatabase: AppDatabase
    ): ProDao = appDatabase.workoutPro()

    @Provides
    @Singleton
    fun provideSportDao(
        appDatabase: AppDatabase
    ): SportDao = appDatabase.sportDao()

    @Provides
    @Singleton
    fun provideAttachmentDao(
        appDatabase: AppDatabase
    ): AttachmentDao = appDatabase.attachmentDao()

    @Provides
    @Singleton
    fun provideExerciseDao(
        appDatabase: AppDatabase
    ): ExerciseDao = appDatabase.exerciseDao()

    /**
     * Despite the doubled prefix in its name, this is matched only by its ProviderDao return type.
     */
    @Provides
    @Singleton
    fun providerProviderDao(
        appDatabase: AppDatabase
    ): ProviderDao = appDatabase.providerDao()

    @Provides
    @Singleton
    fun provideParedDeviceDao(
        appDatabase: AppDatabase
    ): PairedDeviceDao = appDatabase.pairedDeviceDao()

    @Provides
    @Singleton
    fun provideDeviceStatisticsDao(
        appDatabase: AppDatabase
    ): DeviceStatisticsDao = appDatabase.deviceStatisticsDao()

    @Provides
    @Singleton
    fun provideDevicePowerLevelDao(
        appDatabase: AppDatabase
    ): DevicePowerLevelDao = appDatabase.devicePowerLevelDao()

    @Provides
    @Singleton
    fun provideHelpDao(
        appDatabase: AppDatabase
    ): HelpDao = appDatabase.helpDao()

    @Provides
    @Singleton
    fun providePrivacyPolicyDao(
        appDatabase: AppDatabase
    ): PrivacyPolicyDao = appDatabase.privacyPolicyDao()

    @Provides
    @Singleton
    fun provideActivityDao(
        appDatabase: AppDatabase
    ): ActivityDao = appDatabase.activityDao()

    @Provides
    @Singleton
    fun provideHygieneDao(
        appDatabase: AppDatabase
    ): HygieneDao = appDatabase.hygieneDao()

    @Provides
    @Singleton
    fun provideExertionDao(
        appDatabase: AppDatabase
    ): ExertionDao = appDatabase.exertionDao()

    @Provides
    @Singleton
    fun providePreparednessDao(
        appDatabase: AppDatabase
    ): PreparednessDao = appDatabase.preparednessDao()

    @Provides
    @Singleton
    fun provideMostUsedDao(
        appDatabase: AppDatabase
    ): MostUsedDao = appDatabase.mostUsedDao()

    @Provides
    @Singleton
    fun provideTopRatedDao(
        appDatabase: AppDatabase
    ): TopRatedDao = appDatabase.topRatedDao()

    /**
     * This and the next providers lack the provide prefix, which Hilt does not require; only the
     * annotations and return type matter.
     */
    @Provides
    @Singleton
    fun calculationParametersDao(
        appDatabase: AppDatabase
    ): CalculationParametersDao = appDatabase.calculationParametersDao()

    @Provides
    @Singleton
    fun routineDoneDao(
        appDatabase: AppDatabase
    ): RoutineDoneDao = appDatabase.routineDoneDao()

    @Provides
    @Singleton
    fun remoteRoutineDataDao(
        appDatabase: AppDatabase
    ): RemoteRoutineDataDao = appDatabase.remoteRoutineDao()

    @Provides
    @Singleton
    fun updateUserDeviceIdsDao(
        appDatabase: AppDatabase
    ): UpdateUserDeviceIdsDao = appDatabase.updateUserDeviceIdsDao()

    @Provides
    @Singleton
    fun updateUserDeviceGroupIdsDao(
        appDatabase: AppDatabase
    ): UpdateUserDeviceGroupIdsDao = appDatabase.updateUserDeviceGroupIdsDao()

    /**
     * This is the only unqualified SharedPreferences binding in the module. The other preference
     * files are wrapped in their own service types, so they never compete for this binding.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // The file name comes from the app_name string resource, so changing or translating that
        // string would point at a different file and the stored values would no longer be found.
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    /**
     * Backed by its own "backendData" file, kept apart from the other preference stores; Android
     * returns the same SharedPreferences object for a given name within the process.
     */
    @Provides
    @Singleton
    fun provideBackendDataService(
        @ApplicationContext context: Context
    ): BackendDataService {
        return BackendDataService(context.getSharedPreferences("backendData", Context.MODE_PRIVATE))
    }

    @Provides
    @Singleton
    fun provideCacheService(
        @ApplicationContext context: Context,
        backendDataService: BackendDataService
    ): CacheService {
        // Stores its data in the "cache" file and takes BackendDataService as its second argument.
        // Because the database migrations receive this same singleton, they share its state with
        // every other injection site.
        return CacheService(context.getSharedPreferences("cache", Context.MODE_PRIVATE), backendDataService)
    }

    @Provides
    @Singleton
    fun provideOnboardingRepository(
        @ApplicationContext context: Context
    ): OnboardingRepository {
        // Onboarding state lives in its own "onboardingData" file, so clearing any other
        // preference file leaves it untouched.
        return OnboardingRepository(context.getSharedPreferences("onboardingData", Context.MODE_PRIVATE))
    }
}
