package com.jaldetia.valmevo.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.jaldetia.valmevo.data.dao.ActivityDao;
import com.jaldetia.valmevo.data.dao.ActivityDao_Impl;
import com.jaldetia.valmevo.data.dao.ActivityTypesDao;
import com.jaldetia.valmevo.data.dao.ActivityTypesDao_Impl;
import com.jaldetia.valmevo.data.dao.AttachmentDao;
import com.jaldetia.valmevo.data.dao.AttachmentDao_Impl;
import com.jaldetia.valmevo.data.dao.CalculationParametersDao;
import com.jaldetia.valmevo.data.dao.CalculationParametersDao_Impl;
import com.jaldetia.valmevo.data.dao.DeviceDao;
import com.jaldetia.valmevo.data.dao.DeviceDao_Impl;
import com.jaldetia.valmevo.data.dao.DeviceGroupDao;
import com.jaldetia.valmevo.data.dao.DeviceGroupDao_Impl;
import com.jaldetia.valmevo.data.dao.DevicePowerLevelDao;
import com.jaldetia.valmevo.data.dao.DevicePowerLevelDao_Impl;
import com.jaldetia.valmevo.data.dao.DeviceStatisticsDao;
import com.jaldetia.valmevo.data.dao.DeviceStatisticsDao_Impl;
import com.jaldetia.valmevo.data.dao.ExerciseDao;
import com.jaldetia.valmevo.data.dao.ExerciseDao_Impl;
import com.jaldetia.valmevo.data.dao.ExertionDao;
import com.jaldetia.valmevo.data.dao.ExertionDao_Impl;
import com.jaldetia.valmevo.data.dao.FavoriteDao;
import com.jaldetia.valmevo.data.dao.FavoriteDao_Impl;
import com.jaldetia.valmevo.data.dao.FeatureDao;
import com.jaldetia.valmevo.data.dao.FeatureDao_Impl;
import com.jaldetia.valmevo.data.dao.HealthAdvisorDao;
import com.jaldetia.valmevo.data.dao.HealthAdvisorDao_Impl;
import com.jaldetia.valmevo.data.dao.HelpDao;
import com.jaldetia.valmevo.data.dao.HelpDao_Impl;
import com.jaldetia.valmevo.data.dao.HygieneDao;
import com.jaldetia.valmevo.data.dao.HygieneDao_Impl;
import com.jaldetia.valmevo.data.dao.MostUsedDao;
import com.jaldetia.valmevo.data.dao.MostUsedDao_Impl;
import com.jaldetia.valmevo.data.dao.MuscleDao;
import com.jaldetia.valmevo.data.dao.MuscleDao_Impl;
import com.jaldetia.valmevo.data.dao.MuscleGroupsDao;
import com.jaldetia.valmevo.data.dao.MuscleGroupsDao_Impl;
import com.jaldetia.valmevo.data.dao.NewsDao;
import com.jaldetia.valmevo.data.dao.NewsDao_Impl;
import com.jaldetia.valmevo.data.dao.PairedDeviceDao;
import com.jaldetia.valmevo.data.dao.PairedDeviceDao_Impl;
import com.jaldetia.valmevo.data.dao.PreparednessDao;
import com.jaldetia.valmevo.data.dao.PreparednessDao_Impl;
import com.jaldetia.valmevo.data.dao.PrivacyPolicyDao;
import com.jaldetia.valmevo.data.dao.PrivacyPolicyDao_Impl;
import com.jaldetia.valmevo.data.dao.ProDao;
import com.jaldetia.valmevo.data.dao.ProDao_Impl;
import com.jaldetia.valmevo.data.dao.ProviderDao;
import com.jaldetia.valmevo.data.dao.ProviderDao_Impl;
import com.jaldetia.valmevo.data.dao.RecommendationDao;
import com.jaldetia.valmevo.data.dao.RecommendationDao_Impl;
import com.jaldetia.valmevo.data.dao.RecommendedRoutineDao;
import com.jaldetia.valmevo.data.dao.RecommendedRoutineDao_Impl;
import com.jaldetia.valmevo.data.dao.RemoteRoutineDataDao;
import com.jaldetia.valmevo.data.dao.RemoteRoutineDataDao_Impl;
import com.jaldetia.valmevo.data.dao.RoutineDoneDao;
import com.jaldetia.valmevo.data.dao.RoutineDoneDao_Impl;
import com.jaldetia.valmevo.data.dao.RoutineTypeDao;
import com.jaldetia.valmevo.data.dao.RoutineTypeDao_Impl;
import com.jaldetia.valmevo.data.dao.SportDao;
import com.jaldetia.valmevo.data.dao.SportDao_Impl;
import com.jaldetia.valmevo.data.dao.TopRatedDao;
import com.jaldetia.valmevo.data.dao.TopRatedDao_Impl;
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceGroupIdsDao;
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceGroupIdsDao_Impl;
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceIdsDao;
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceIdsDao_Impl;
import com.jaldetia.valmevo.data.dao.UserDao;
import com.jaldetia.valmevo.data.dao.UserDao_Impl;
import com.jaldetia.valmevo.data.dao.UserStatisticsDao;
import com.jaldetia.valmevo.data.dao.UserStatisticsDao_Impl;
import com.jaldetia.valmevo.data.dao.WorkoutDao;
import com.jaldetia.valmevo.data.dao.WorkoutDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile HygieneDao _hygieneDao;

  private volatile DeviceGroupDao _deviceGroupDao;

  private volatile DeviceStatisticsDao _deviceStatisticsDao;

  private volatile CalculationParametersDao _calculationParametersDao;

  private volatile ActivityTypesDao _activityTypesDao;

  private volatile ActivityDao _activityDao;

  private volatile RoutineDoneDao _routineDoneDao;

  private volatile RoutineTypeDao _routineTypeDao;

  private volatile MuscleDao _muscleDao;

  private volatile MuscleGroupsDao _muscleGroupsDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile RecommendationDao _recommendationDao;

  private volatile WorkoutDao _workoutDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile ProviderDao _providerDao;

  private volatile DevicePowerLevelDao _devicePowerLevelDao;

  private volatile PrivacyPolicyDao _privacyPolicyDao;

  private volatile NewsDao _newsDao;

  private volatile SportDao _sportDao;

  private volatile FeatureDao _featureDao;

  private volatile HelpDao _helpDao;

  private volatile RemoteRoutineDataDao _remoteRoutineDataDao;

  private volatile MostUsedDao _mostUsedDao;

  private volatile TopRatedDao _topRatedDao;

  private volatile ProDao _proDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile ExertionDao _exertionDao;

  private volatile PreparednessDao _preparednessDao;

  private volatile UserStatisticsDao _userStatisticsDao;

  private volatile HealthAdvisorDao _healthAdvisorDao;

  private volatile PairedDeviceDao _pairedDeviceDao;

  private volatile RecommendedRoutineDao _recommendedRoutineDao;

  private volatile UpdateUserDeviceGroupIdsDao _updateUserDeviceGroupIdsDao;

  private volatile UpdateUserDeviceIdsDao _updateUserDeviceIdsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `facebook_id` TEXT, `google_id` TEXT, `apple_id` TEXT, `strava_id` TEXT, `garmin_connected` INTEGER NOT NULL, `google_fit_connected` INTEGER NOT NULL, `email` TEXT NOT NULL, `is_password_set` INTEGER NOT NULL, `profile_picture` TEXT, `general_reminders` INTEGER NOT NULL, `apple_health_reminders` INTEGER NOT NULL, `strava_reminders` INTEGER NOT NULL, `garmin_reminders` INTEGER NOT NULL, `google_fit_reminders` INTEGER NOT NULL, `weekly_summaries` INTEGER NOT NULL, `promotional_newsletters` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `birthday` TEXT, `sport_ids` TEXT NOT NULL, `device_ids` TEXT NOT NULL, `device_group_ids` TEXT NOT NULL, `language` TEXT, `height` REAL, `weight` REAL, `decay_rate_modifier` REAL, `onboarding_passed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `shop_url` TEXT, `image_url` TEXT NOT NULL, `attachments` TEXT NOT NULL, `power_levels` TEXT NOT NULL, `order` INTEGER NOT NULL, `requires_connection` INTEGER NOT NULL, `type` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, `bt_name` TEXT, `is_new` INTEGER NOT NULL, `recovery_modifier` INTEGER NOT NULL, `firmware_version` TEXT, `model_number` INTEGER NOT NULL, `subtitle` TEXT, `firmware_url` TEXT, `family` TEXT, `group_id` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceStatistics` (`device` INTEGER NOT NULL, `usageTime` REAL NOT NULL, PRIMARY KEY(`device`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calculation_parameters` (`id` INTEGER NOT NULL, `decay_constant` REAL NOT NULL, `hygiene_constant` REAL NOT NULL, `default_drm` REAL NOT NULL, `hygiene_start_score` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityType` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`id` INTEGER NOT NULL, `duration` INTEGER, `calories` INTEGER, `steps` INTEGER, `distance` INTEGER, `date` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `providerId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `routine_done` (`id` INTEGER NOT NULL, `duration` INTEGER, `created_at` TEXT NOT NULL, `routine_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `routine_types` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MUSCLE` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `muscleGroupId` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MUSCLE_GROUP` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `video_url` TEXT, `description` TEXT NOT NULL, `image_url` TEXT, `duration_in_sec` INTEGER NOT NULL, `device_ids` TEXT NOT NULL, `device_group_id` INTEGER, `attachment_ids` TEXT NOT NULL, `zones` INTEGER, `zone_boost` INTEGER, `hypericex_type` TEXT, `cold_duration` INTEGER, `hot_duration` INTEGER, `contrast_cycles` INTEGER, `hot_intensity` INTEGER, `cold_intensity` INTEGER, `zone_pulsing` TEXT NOT NULL, `zone_pressure` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `routine` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `subtitle` TEXT, `created_at` TEXT, `section` TEXT NOT NULL, `image_url` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, `duration_in_sec` INTEGER NOT NULL, `exercises` TEXT NOT NULL, `routine_type_ids` TEXT NOT NULL, `device_ids` TEXT, `device_group_id` INTEGER, `muscle_group_ids` TEXT, `muscle_ids` TEXT, `sport_ids` TEXT, `pro_type_id` INTEGER, `activity_type_ids` TEXT, `video` TEXT, `count` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routine` (`routine_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`routine_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DevicePowerLevel` (`id` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_policy` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `externalUrl` TEXT, `isDetailsVisible` INTEGER, `createdAt` TEXT NOT NULL, `title` TEXT, `content` TEXT, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sports` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT, `label` TEXT, `order` INTEGER NOT NULL, `isVisible` INTEGER, `type` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `videoUrl` TEXT, `routineId` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recommendations` (`id` INTEGER NOT NULL, `routine_id` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `help` (`id` INTEGER NOT NULL, `help_order` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `device_id` INTEGER, `parent` INTEGER, `children_ids` TEXT NOT NULL, `is_visible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_routine_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER, `device_id` INTEGER, `zone_boost` INTEGER, `zones` INTEGER, `cold_intensity` INTEGER, `hot_intensity` INTEGER, `cold_duration` INTEGER, `hot_duration` INTEGER, `contrast_cycles` INTEGER, `device_attachment_id` INTEGER, `pressure_level` INTEGER, `vibration` INTEGER, `temperature` INTEGER, `created_at` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `provider` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `most_used_routine` (`routine_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`routine_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `top_rated_routine` (`routine_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`routine_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PROS` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `profession` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Attachment` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `exertion` (`id` INTEGER NOT NULL, `score` REAL NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `preparedness` (`id` INTEGER NOT NULL, `score` REAL NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_statistics` (`id` INTEGER NOT NULL, `hypersmart_score` REAL NOT NULL, `avg_routine_session` REAL NOT NULL, `sum_total_routine_duration` REAL NOT NULL, `num_completed_workouts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_group` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `alternate_name` TEXT, `scope_text` TEXT, `image_url` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hygiene` (`id` INTEGER NOT NULL, `score` REAL NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_advisor` (`id` INTEGER NOT NULL, `health_order` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `label` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `paired_devices` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `mac` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_routine` (`id` INTEGER NOT NULL, `routine_id` INTEGER NOT NULL, `provider_id` INTEGER, `created_at` TEXT NOT NULL, `status` TEXT, `activity_id` INTEGER, `routine_done_id` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_user_device_group_ids` (`id` INTEGER NOT NULL, `device_group_ids` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_user_device_ids` (`id` INTEGER NOT NULL, `device_ids` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f982c5b15916361a28e98a04a034f205')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `device`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `calculation_parameters`");
        db.execSQL("DROP TABLE IF EXISTS `ActivityType`");
        db.execSQL("DROP TABLE IF EXISTS `activity`");
        db.execSQL("DROP TABLE IF EXISTS `routine_done`");
        db.execSQL("DROP TABLE IF EXISTS `routine_types`");
        db.execSQL("DROP TABLE IF EXISTS `MUSCLE`");
        db.execSQL("DROP TABLE IF EXISTS `MUSCLE_GROUP`");
        db.execSQL("DROP TABLE IF EXISTS `exercise`");
        db.execSQL("DROP TABLE IF EXISTS `routine`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_routine`");
        db.execSQL("DROP TABLE IF EXISTS `DevicePowerLevel`");
        db.execSQL("DROP TABLE IF EXISTS `privacy_policy`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `sports`");
        db.execSQL("DROP TABLE IF EXISTS `Feature`");
        db.execSQL("DROP TABLE IF EXISTS `recommendations`");
        db.execSQL("DROP TABLE IF EXISTS `help`");
        db.execSQL("DROP TABLE IF EXISTS `remote_routine_data`");
        db.execSQL("DROP TABLE IF EXISTS `provider`");
        db.execSQL("DROP TABLE IF EXISTS `most_used_routine`");
        db.execSQL("DROP TABLE IF EXISTS `top_rated_routine`");
        db.execSQL("DROP TABLE IF EXISTS `PROS`");
        db.execSQL("DROP TABLE IF EXISTS `Attachment`");
        db.execSQL("DROP TABLE IF EXISTS `exertion`");
        db.execSQL("DROP TABLE IF EXISTS `preparedness`");
        db.execSQL("DROP TABLE IF EXISTS `user_statistics`");
        db.execSQL("DROP TABLE IF EXISTS `device_group`");
        db.execSQL("DROP TABLE IF EXISTS `hygiene`");
        db.execSQL("DROP TABLE IF EXISTS `health_advisor`");
        db.execSQL("DROP TABLE IF EXISTS `paired_devices`");
        db.execSQL("DROP TABLE IF EXISTS `recommended_routine`");
        db.execSQL("DROP TABLE IF EXISTS `update_user_device_group_ids`");
        db.execSQL("DROP TABLE IF EXISTS `update_user_device_ids`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(29);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("facebook_id", new TableInfo.Column("facebook_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("google_id", new TableInfo.Column("google_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("apple_id", new TableInfo.Column("apple_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("strava_id", new TableInfo.Column("strava_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("garmin_connected", new TableInfo.Column("garmin_connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("google_fit_connected", new TableInfo.Column("google_fit_connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_password_set", new TableInfo.Column("is_password_set", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_picture", new TableInfo.Column("profile_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("general_reminders", new TableInfo.Column("general_reminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("apple_health_reminders", new TableInfo.Column("apple_health_reminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("strava_reminders", new TableInfo.Column("strava_reminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("garmin_reminders", new TableInfo.Column("garmin_reminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("google_fit_reminders", new TableInfo.Column("google_fit_reminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("weekly_summaries", new TableInfo.Column("weekly_summaries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("promotional_newsletters", new TableInfo.Column("promotional_newsletters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sport_ids", new TableInfo.Column("sport_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("device_group_ids", new TableInfo.Column("device_group_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("decay_rate_modifier", new TableInfo.Column("decay_rate_modifier", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("onboarding_passed", new TableInfo.Column("onboarding_passed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.jaldetia.valmevo.data.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(20);
        _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("shop_url", new TableInfo.Column("shop_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("power_levels", new TableInfo.Column("power_levels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("requires_connection", new TableInfo.Column("requires_connection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("bt_name", new TableInfo.Column("bt_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("recovery_modifier", new TableInfo.Column("recovery_modifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("model_number", new TableInfo.Column("model_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("firmware_url", new TableInfo.Column("firmware_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("family", new TableInfo.Column("family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(db, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device(com.jaldetia.valmevo.data.model.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceStatistics = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceStatistics.put("device", new TableInfo.Column("device", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceStatistics.put("usageTime", new TableInfo.Column("usageTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceStatistics = new TableInfo("DeviceStatistics", _columnsDeviceStatistics, _foreignKeysDeviceStatistics, _indicesDeviceStatistics);
        final TableInfo _existingDeviceStatistics = TableInfo.read(db, "DeviceStatistics");
        if (!_infoDeviceStatistics.equals(_existingDeviceStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceStatistics(com.jaldetia.valmevo.data.model.DeviceStatistics).\n"
                  + " Expected:\n" + _infoDeviceStatistics + "\n"
                  + " Found:\n" + _existingDeviceStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsCalculationParameters = new HashMap<String, TableInfo.Column>(5);
        _columnsCalculationParameters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculationParameters.put("decay_constant", new TableInfo.Column("decay_constant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculationParameters.put("hygiene_constant", new TableInfo.Column("hygiene_constant", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculationParameters.put("default_drm", new TableInfo.Column("default_drm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalculationParameters.put("hygiene_start_score", new TableInfo.Column("hygiene_start_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalculationParameters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalculationParameters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalculationParameters = new TableInfo("calculation_parameters", _columnsCalculationParameters, _foreignKeysCalculationParameters, _indicesCalculationParameters);
        final TableInfo _existingCalculationParameters = TableInfo.read(db, "calculation_parameters");
        if (!_infoCalculationParameters.equals(_existingCalculationParameters)) {
          return new RoomOpenHelper.ValidationResult(false, "calculation_parameters(com.jaldetia.valmevo.data.model.CalculationParameters).\n"
                  + " Expected:\n" + _infoCalculationParameters + "\n"
                  + " Found:\n" + _existingCalculationParameters);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityType = new HashMap<String, TableInfo.Column>(2);
        _columnsActivityType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityType = new TableInfo("ActivityType", _columnsActivityType, _foreignKeysActivityType, _indicesActivityType);
        final TableInfo _existingActivityType = TableInfo.read(db, "ActivityType");
        if (!_infoActivityType.equals(_existingActivityType)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityType(com.jaldetia.valmevo.data.model.ActivityType).\n"
                  + " Expected:\n" + _infoActivityType + "\n"
                  + " Found:\n" + _existingActivityType);
        }
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(8);
        _columnsActivity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("calories", new TableInfo.Column("calories", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("steps", new TableInfo.Column("steps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("sportId", new TableInfo.Column("sportId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("providerId", new TableInfo.Column("providerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(db, "activity");
        if (!_infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "activity(com.jaldetia.valmevo.data.model.Activity).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsRoutineDone = new HashMap<String, TableInfo.Column>(4);
        _columnsRoutineDone.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutineDone.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutineDone.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutineDone.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutineDone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutineDone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutineDone = new TableInfo("routine_done", _columnsRoutineDone, _foreignKeysRoutineDone, _indicesRoutineDone);
        final TableInfo _existingRoutineDone = TableInfo.read(db, "routine_done");
        if (!_infoRoutineDone.equals(_existingRoutineDone)) {
          return new RoomOpenHelper.ValidationResult(false, "routine_done(com.jaldetia.valmevo.data.model.RoutineDone).\n"
                  + " Expected:\n" + _infoRoutineDone + "\n"
                  + " Found:\n" + _existingRoutineDone);
        }
        final HashMap<String, TableInfo.Column> _columnsRoutineTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsRoutineTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutineTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutineTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutineTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutineTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutineTypes = new TableInfo("routine_types", _columnsRoutineTypes, _foreignKeysRoutineTypes, _indicesRoutineTypes);
        final TableInfo _existingRoutineTypes = TableInfo.read(db, "routine_types");
        if (!_infoRoutineTypes.equals(_existingRoutineTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "routine_types(com.jaldetia.valmevo.data.model.RoutineType).\n"
                  + " Expected:\n" + _infoRoutineTypes + "\n"
                  + " Found:\n" + _existingRoutineTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsMUSCLE = new HashMap<String, TableInfo.Column>(4);
        _columnsMUSCLE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSCLE.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSCLE.put("muscleGroupId", new TableInfo.Column("muscleGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSCLE.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUSCLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUSCLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUSCLE = new TableInfo("MUSCLE", _columnsMUSCLE, _foreignKeysMUSCLE, _indicesMUSCLE);
        final TableInfo _existingMUSCLE = TableInfo.read(db, "MUSCLE");
        if (!_infoMUSCLE.equals(_existingMUSCLE)) {
          return new RoomOpenHelper.ValidationResult(false, "MUSCLE(com.jaldetia.valmevo.data.model.WorkoutMuscle).\n"
                  + " Expected:\n" + _infoMUSCLE + "\n"
                  + " Found:\n" + _existingMUSCLE);
        }
        final HashMap<String, TableInfo.Column> _columnsMUSCLEGROUP = new HashMap<String, TableInfo.Column>(2);
        _columnsMUSCLEGROUP.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMUSCLEGROUP.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMUSCLEGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMUSCLEGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMUSCLEGROUP = new TableInfo("MUSCLE_GROUP", _columnsMUSCLEGROUP, _foreignKeysMUSCLEGROUP, _indicesMUSCLEGROUP);
        final TableInfo _existingMUSCLEGROUP = TableInfo.read(db, "MUSCLE_GROUP");
        if (!_infoMUSCLEGROUP.equals(_existingMUSCLEGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "MUSCLE_GROUP(com.jaldetia.valmevo.data.model.WorkoutMuscleGroup).\n"
                  + " Expected:\n" + _infoMUSCLEGROUP + "\n"
                  + " Found:\n" + _existingMUSCLEGROUP);
        }
        final HashMap<String, TableInfo.Column> _columnsExercise = new HashMap<String, TableInfo.Column>(19);
        _columnsExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("duration_in_sec", new TableInfo.Column("duration_in_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("device_group_id", new TableInfo.Column("device_group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("attachment_ids", new TableInfo.Column("attachment_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("zones", new TableInfo.Column("zones", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("zone_boost", new TableInfo.Column("zone_boost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("hypericex_type", new TableInfo.Column("hypericex_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("cold_duration", new TableInfo.Column("cold_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("hot_duration", new TableInfo.Column("hot_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("contrast_cycles", new TableInfo.Column("contrast_cycles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("hot_intensity", new TableInfo.Column("hot_intensity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("cold_intensity", new TableInfo.Column("cold_intensity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("zone_pulsing", new TableInfo.Column("zone_pulsing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercise.put("zone_pressure", new TableInfo.Column("zone_pressure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercise = new TableInfo("exercise", _columnsExercise, _foreignKeysExercise, _indicesExercise);
        final TableInfo _existingExercise = TableInfo.read(db, "exercise");
        if (!_infoExercise.equals(_existingExercise)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise(com.jaldetia.valmevo.data.model.Exercise).\n"
                  + " Expected:\n" + _infoExercise + "\n"
                  + " Found:\n" + _existingExercise);
        }
        final HashMap<String, TableInfo.Column> _columnsRoutine = new HashMap<String, TableInfo.Column>(20);
        _columnsRoutine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("section", new TableInfo.Column("section", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("duration_in_sec", new TableInfo.Column("duration_in_sec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("routine_type_ids", new TableInfo.Column("routine_type_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("device_ids", new TableInfo.Column("device_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("device_group_id", new TableInfo.Column("device_group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("muscle_group_ids", new TableInfo.Column("muscle_group_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("muscle_ids", new TableInfo.Column("muscle_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("sport_ids", new TableInfo.Column("sport_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("pro_type_id", new TableInfo.Column("pro_type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("activity_type_ids", new TableInfo.Column("activity_type_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutine.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutine = new TableInfo("routine", _columnsRoutine, _foreignKeysRoutine, _indicesRoutine);
        final TableInfo _existingRoutine = TableInfo.read(db, "routine");
        if (!_infoRoutine.equals(_existingRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "routine(com.jaldetia.valmevo.data.model.Workout).\n"
                  + " Expected:\n" + _infoRoutine + "\n"
                  + " Found:\n" + _existingRoutine);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteRoutine = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteRoutine.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRoutine.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRoutine = new TableInfo("favorite_routine", _columnsFavoriteRoutine, _foreignKeysFavoriteRoutine, _indicesFavoriteRoutine);
        final TableInfo _existingFavoriteRoutine = TableInfo.read(db, "favorite_routine");
        if (!_infoFavoriteRoutine.equals(_existingFavoriteRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_routine(com.jaldetia.valmevo.data.model.FavoriteRoutine).\n"
                  + " Expected:\n" + _infoFavoriteRoutine + "\n"
                  + " Found:\n" + _existingFavoriteRoutine);
        }
        final HashMap<String, TableInfo.Column> _columnsDevicePowerLevel = new HashMap<String, TableInfo.Column>(2);
        _columnsDevicePowerLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicePowerLevel.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicePowerLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevicePowerLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicePowerLevel = new TableInfo("DevicePowerLevel", _columnsDevicePowerLevel, _foreignKeysDevicePowerLevel, _indicesDevicePowerLevel);
        final TableInfo _existingDevicePowerLevel = TableInfo.read(db, "DevicePowerLevel");
        if (!_infoDevicePowerLevel.equals(_existingDevicePowerLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "DevicePowerLevel(com.jaldetia.valmevo.data.model.DevicePowerLevel).\n"
                  + " Expected:\n" + _infoDevicePowerLevel + "\n"
                  + " Found:\n" + _existingDevicePowerLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsPrivacyPolicy = new HashMap<String, TableInfo.Column>(3);
        _columnsPrivacyPolicy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyPolicy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyPolicy.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyPolicy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivacyPolicy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivacyPolicy = new TableInfo("privacy_policy", _columnsPrivacyPolicy, _foreignKeysPrivacyPolicy, _indicesPrivacyPolicy);
        final TableInfo _existingPrivacyPolicy = TableInfo.read(db, "privacy_policy");
        if (!_infoPrivacyPolicy.equals(_existingPrivacyPolicy)) {
          return new RoomOpenHelper.ValidationResult(false, "privacy_policy(com.jaldetia.valmevo.data.model.PrivacyPolicy).\n"
                  + " Expected:\n" + _infoPrivacyPolicy + "\n"
                  + " Found:\n" + _existingPrivacyPolicy);
        }
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(7);
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("isDetailsVisible", new TableInfo.Column("isDetailsVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.jaldetia.valmevo.data.model.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsSports = new HashMap<String, TableInfo.Column>(3);
        _columnsSports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSports = new TableInfo("sports", _columnsSports, _foreignKeysSports, _indicesSports);
        final TableInfo _existingSports = TableInfo.read(db, "sports");
        if (!_infoSports.equals(_existingSports)) {
          return new RoomOpenHelper.ValidationResult(false, "sports(com.jaldetia.valmevo.data.model.Sport).\n"
                  + " Expected:\n" + _infoSports + "\n"
                  + " Found:\n" + _existingSports);
        }
        final HashMap<String, TableInfo.Column> _columnsFeature = new HashMap<String, TableInfo.Column>(11);
        _columnsFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeature.put("routineId", new TableInfo.Column("routineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeature = new TableInfo("Feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
        final TableInfo _existingFeature = TableInfo.read(db, "Feature");
        if (!_infoFeature.equals(_existingFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "Feature(com.jaldetia.valmevo.data.model.Feature).\n"
                  + " Expected:\n" + _infoFeature + "\n"
                  + " Found:\n" + _existingFeature);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendations = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendations = new TableInfo("recommendations", _columnsRecommendations, _foreignKeysRecommendations, _indicesRecommendations);
        final TableInfo _existingRecommendations = TableInfo.read(db, "recommendations");
        if (!_infoRecommendations.equals(_existingRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "recommendations(com.jaldetia.valmevo.data.model.Recommendation).\n"
                  + " Expected:\n" + _infoRecommendations + "\n"
                  + " Found:\n" + _existingRecommendations);
        }
        final HashMap<String, TableInfo.Column> _columnsHelp = new HashMap<String, TableInfo.Column>(9);
        _columnsHelp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("help_order", new TableInfo.Column("help_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("device_id", new TableInfo.Column("device_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("children_ids", new TableInfo.Column("children_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelp.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelp = new TableInfo("help", _columnsHelp, _foreignKeysHelp, _indicesHelp);
        final TableInfo _existingHelp = TableInfo.read(db, "help");
        if (!_infoHelp.equals(_existingHelp)) {
          return new RoomOpenHelper.ValidationResult(false, "help(com.jaldetia.valmevo.data.model.Help).\n"
                  + " Expected:\n" + _infoHelp + "\n"
                  + " Found:\n" + _existingHelp);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteRoutineData = new HashMap<String, TableInfo.Column>(15);
        _columnsRemoteRoutineData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("device_id", new TableInfo.Column("device_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("zone_boost", new TableInfo.Column("zone_boost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("zones", new TableInfo.Column("zones", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("cold_intensity", new TableInfo.Column("cold_intensity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("hot_intensity", new TableInfo.Column("hot_intensity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("cold_duration", new TableInfo.Column("cold_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("hot_duration", new TableInfo.Column("hot_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("contrast_cycles", new TableInfo.Column("contrast_cycles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("device_attachment_id", new TableInfo.Column("device_attachment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("pressure_level", new TableInfo.Column("pressure_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("vibration", new TableInfo.Column("vibration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("temperature", new TableInfo.Column("temperature", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteRoutineData.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteRoutineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteRoutineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteRoutineData = new TableInfo("remote_routine_data", _columnsRemoteRoutineData, _foreignKeysRemoteRoutineData, _indicesRemoteRoutineData);
        final TableInfo _existingRemoteRoutineData = TableInfo.read(db, "remote_routine_data");
        if (!_infoRemoteRoutineData.equals(_existingRemoteRoutineData)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_routine_data(com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest).\n"
                  + " Expected:\n" + _infoRemoteRoutineData + "\n"
                  + " Found:\n" + _existingRemoteRoutineData);
        }
        final HashMap<String, TableInfo.Column> _columnsProvider = new HashMap<String, TableInfo.Column>(4);
        _columnsProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvider.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvider = new TableInfo("provider", _columnsProvider, _foreignKeysProvider, _indicesProvider);
        final TableInfo _existingProvider = TableInfo.read(db, "provider");
        if (!_infoProvider.equals(_existingProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "provider(com.jaldetia.valmevo.data.model.Provider).\n"
                  + " Expected:\n" + _infoProvider + "\n"
                  + " Found:\n" + _existingProvider);
        }
        final HashMap<String, TableInfo.Column> _columnsMostUsedRoutine = new HashMap<String, TableInfo.Column>(2);
        _columnsMostUsedRoutine.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostUsedRoutine.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostUsedRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMostUsedRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMostUsedRoutine = new TableInfo("most_used_routine", _columnsMostUsedRoutine, _foreignKeysMostUsedRoutine, _indicesMostUsedRoutine);
        final TableInfo _existingMostUsedRoutine = TableInfo.read(db, "most_used_routine");
        if (!_infoMostUsedRoutine.equals(_existingMostUsedRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "most_used_routine(com.jaldetia.valmevo.data.model.MostUsedRoutine).\n"
                  + " Expected:\n" + _infoMostUsedRoutine + "\n"
                  + " Found:\n" + _existingMostUsedRoutine);
        }
        final HashMap<String, TableInfo.Column> _columnsTopRatedRoutine = new HashMap<String, TableInfo.Column>(2);
        _columnsTopRatedRoutine.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopRatedRoutine.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopRatedRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopRatedRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopRatedRoutine = new TableInfo("top_rated_routine", _columnsTopRatedRoutine, _foreignKeysTopRatedRoutine, _indicesTopRatedRoutine);
        final TableInfo _existingTopRatedRoutine = TableInfo.read(db, "top_rated_routine");
        if (!_infoTopRatedRoutine.equals(_existingTopRatedRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "top_rated_routine(com.jaldetia.valmevo.data.model.TopRatedRoutine).\n"
                  + " Expected:\n" + _infoTopRatedRoutine + "\n"
                  + " Found:\n" + _existingTopRatedRoutine);
        }
        final HashMap<String, TableInfo.Column> _columnsPROS = new HashMap<String, TableInfo.Column>(5);
        _columnsPROS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROS.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROS.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROS.put("profession", new TableInfo.Column("profession", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPROS.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPROS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPROS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPROS = new TableInfo("PROS", _columnsPROS, _foreignKeysPROS, _indicesPROS);
        final TableInfo _existingPROS = TableInfo.read(db, "PROS");
        if (!_infoPROS.equals(_existingPROS)) {
          return new RoomOpenHelper.ValidationResult(false, "PROS(com.jaldetia.valmevo.data.model.Pro).\n"
                  + " Expected:\n" + _infoPROS + "\n"
                  + " Found:\n" + _existingPROS);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(4);
        _columnsAttachment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("Attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(db, "Attachment");
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "Attachment(com.jaldetia.valmevo.data.model.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsExertion = new HashMap<String, TableInfo.Column>(3);
        _columnsExertion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExertion.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExertion.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExertion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExertion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExertion = new TableInfo("exertion", _columnsExertion, _foreignKeysExertion, _indicesExertion);
        final TableInfo _existingExertion = TableInfo.read(db, "exertion");
        if (!_infoExertion.equals(_existingExertion)) {
          return new RoomOpenHelper.ValidationResult(false, "exertion(com.jaldetia.valmevo.data.model.Exertion).\n"
                  + " Expected:\n" + _infoExertion + "\n"
                  + " Found:\n" + _existingExertion);
        }
        final HashMap<String, TableInfo.Column> _columnsPreparedness = new HashMap<String, TableInfo.Column>(3);
        _columnsPreparedness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparedness.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparedness.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreparedness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreparedness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreparedness = new TableInfo("preparedness", _columnsPreparedness, _foreignKeysPreparedness, _indicesPreparedness);
        final TableInfo _existingPreparedness = TableInfo.read(db, "preparedness");
        if (!_infoPreparedness.equals(_existingPreparedness)) {
          return new RoomOpenHelper.ValidationResult(false, "preparedness(com.jaldetia.valmevo.data.model.Preparedness).\n"
                  + " Expected:\n" + _infoPreparedness + "\n"
                  + " Found:\n" + _existingPreparedness);
        }
        final HashMap<String, TableInfo.Column> _columnsUserStatistics = new HashMap<String, TableInfo.Column>(5);
        _columnsUserStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatistics.put("hypersmart_score", new TableInfo.Column("hypersmart_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatistics.put("avg_routine_session", new TableInfo.Column("avg_routine_session", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatistics.put("sum_total_routine_duration", new TableInfo.Column("sum_total_routine_duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStatistics.put("num_completed_workouts", new TableInfo.Column("num_completed_workouts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStatistics = new TableInfo("user_statistics", _columnsUserStatistics, _foreignKeysUserStatistics, _indicesUserStatistics);
        final TableInfo _existingUserStatistics = TableInfo.read(db, "user_statistics");
        if (!_infoUserStatistics.equals(_existingUserStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "user_statistics(com.jaldetia.valmevo.data.model.UserStatistics).\n"
                  + " Expected:\n" + _infoUserStatistics + "\n"
                  + " Found:\n" + _existingUserStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("alternate_name", new TableInfo.Column("alternate_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("scope_text", new TableInfo.Column("scope_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceGroup.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceGroup = new TableInfo("device_group", _columnsDeviceGroup, _foreignKeysDeviceGroup, _indicesDeviceGroup);
        final TableInfo _existingDeviceGroup = TableInfo.read(db, "device_group");
        if (!_infoDeviceGroup.equals(_existingDeviceGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "device_group(com.jaldetia.valmevo.data.model.DeviceGroup).\n"
                  + " Expected:\n" + _infoDeviceGroup + "\n"
                  + " Found:\n" + _existingDeviceGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsHygiene = new HashMap<String, TableInfo.Column>(3);
        _columnsHygiene.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHygiene.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHygiene.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHygiene = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHygiene = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHygiene = new TableInfo("hygiene", _columnsHygiene, _foreignKeysHygiene, _indicesHygiene);
        final TableInfo _existingHygiene = TableInfo.read(db, "hygiene");
        if (!_infoHygiene.equals(_existingHygiene)) {
          return new RoomOpenHelper.ValidationResult(false, "hygiene(com.jaldetia.valmevo.data.model.Hygiene).\n"
                  + " Expected:\n" + _infoHygiene + "\n"
                  + " Found:\n" + _existingHygiene);
        }
        final HashMap<String, TableInfo.Column> _columnsHealthAdvisor = new HashMap<String, TableInfo.Column>(9);
        _columnsHealthAdvisor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("health_order", new TableInfo.Column("health_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthAdvisor.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthAdvisor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthAdvisor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthAdvisor = new TableInfo("health_advisor", _columnsHealthAdvisor, _foreignKeysHealthAdvisor, _indicesHealthAdvisor);
        final TableInfo _existingHealthAdvisor = TableInfo.read(db, "health_advisor");
        if (!_infoHealthAdvisor.equals(_existingHealthAdvisor)) {
          return new RoomOpenHelper.ValidationResult(false, "health_advisor(com.jaldetia.valmevo.data.model.HealthAdvisor).\n"
                  + " Expected:\n" + _infoHealthAdvisor + "\n"
                  + " Found:\n" + _existingHealthAdvisor);
        }
        final HashMap<String, TableInfo.Column> _columnsPairedDevices = new HashMap<String, TableInfo.Column>(3);
        _columnsPairedDevices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPairedDevices.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPairedDevices.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPairedDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPairedDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPairedDevices = new TableInfo("paired_devices", _columnsPairedDevices, _foreignKeysPairedDevices, _indicesPairedDevices);
        final TableInfo _existingPairedDevices = TableInfo.read(db, "paired_devices");
        if (!_infoPairedDevices.equals(_existingPairedDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "paired_devices(com.jaldetia.valmevo.data.model.PairedDevice).\n"
                  + " Expected:\n" + _infoPairedDevices + "\n"
                  + " Found:\n" + _existingPairedDevices);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendedRoutine = new HashMap<String, TableInfo.Column>(7);
        _columnsRecommendedRoutine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("routine_id", new TableInfo.Column("routine_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedRoutine.put("routine_done_id", new TableInfo.Column("routine_done_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedRoutine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedRoutine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedRoutine = new TableInfo("recommended_routine", _columnsRecommendedRoutine, _foreignKeysRecommendedRoutine, _indicesRecommendedRoutine);
        final TableInfo _existingRecommendedRoutine = TableInfo.read(db, "recommended_routine");
        if (!_infoRecommendedRoutine.equals(_existingRecommendedRoutine)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_routine(com.jaldetia.valmevo.data.model.RecommendedRoutine).\n"
                  + " Expected:\n" + _infoRecommendedRoutine + "\n"
                  + " Found:\n" + _existingRecommendedRoutine);
        }
        final HashMap<String, TableInfo.Column> _columnsUpdateUserDeviceGroupIds = new HashMap<String, TableInfo.Column>(2);
        _columnsUpdateUserDeviceGroupIds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateUserDeviceGroupIds.put("device_group_ids", new TableInfo.Column("device_group_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateUserDeviceGroupIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateUserDeviceGroupIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateUserDeviceGroupIds = new TableInfo("update_user_device_group_ids", _columnsUpdateUserDeviceGroupIds, _foreignKeysUpdateUserDeviceGroupIds, _indicesUpdateUserDeviceGroupIds);
        final TableInfo _existingUpdateUserDeviceGroupIds = TableInfo.read(db, "update_user_device_group_ids");
        if (!_infoUpdateUserDeviceGroupIds.equals(_existingUpdateUserDeviceGroupIds)) {
          return new RoomOpenHelper.ValidationResult(false, "update_user_device_group_ids(com.jaldetia.valmevo.data.model.user.UpdateUserDeviceGroupIds).\n"
                  + " Expected:\n" + _infoUpdateUserDeviceGroupIds + "\n"
                  + " Found:\n" + _existingUpdateUserDeviceGroupIds);
        }
        final HashMap<String, TableInfo.Column> _columnsUpdateUserDeviceIds = new HashMap<String, TableInfo.Column>(2);
        _columnsUpdateUserDeviceIds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateUserDeviceIds.put("device_ids", new TableInfo.Column("device_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateUserDeviceIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateUserDeviceIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateUserDeviceIds = new TableInfo("update_user_device_ids", _columnsUpdateUserDeviceIds, _foreignKeysUpdateUserDeviceIds, _indicesUpdateUserDeviceIds);
        final TableInfo _existingUpdateUserDeviceIds = TableInfo.read(db, "update_user_device_ids");
        if (!_infoUpdateUserDeviceIds.equals(_existingUpdateUserDeviceIds)) {
          return new RoomOpenHelper.ValidationResult(false, "update_user_device_ids(com.jaldetia.valmevo.data.model.user.UpdateUserDeviceIds).\n"
                  + " Expected:\n" + _infoUpdateUserDeviceIds + "\n"
                  + " Found:\n" + _existingUpdateUserDeviceIds);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f982c5b15916361a28e98a04a034f205", "78be174c0a38fb842bf06b30cf4a5e36");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","device","DeviceStatistics","calculation_parameters","ActivityType","activity","routine_done","routine_types","MUSCLE","MUSCLE_GROUP","exercise","routine","favorite_routine","DevicePowerLevel","privacy_policy","news","sports","Feature","recommendations","help","remote_routine_data","provider","most_used_routine","top_rated_routine","PROS","Attachment","exertion","preparedness","user_statistics","device_group","hygiene","health_advisor","paired_devices","recommended_routine","update_user_device_group_ids","update_user_device_ids");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `DeviceStatistics`");
      _db.execSQL("DELETE FROM `calculation_parameters`");
      _db.execSQL("DELETE FROM `ActivityType`");
      _db.execSQL("DELETE FROM `activity`");
      _db.execSQL("DELETE FROM `routine_done`");
      _db.execSQL("DELETE FROM `routine_types`");
      _db.execSQL("DELETE FROM `MUSCLE`");
      _db.execSQL("DELETE FROM `MUSCLE_GROUP`");
      _db.execSQL("DELETE FROM `exercise`");
      _db.execSQL("DELETE FROM `routine`");
      _db.execSQL("DELETE FROM `favorite_routine`");
      _db.execSQL("DELETE FROM `DevicePowerLevel`");
      _db.execSQL("DELETE FROM `privacy_policy`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `sports`");
      _db.execSQL("DELETE FROM `Feature`");
      _db.execSQL("DELETE FROM `recommendations`");
      _db.execSQL("DELETE FROM `help`");
      _db.execSQL("DELETE FROM `remote_routine_data`");
      _db.execSQL("DELETE FROM `provider`");
      _db.execSQL("DELETE FROM `most_used_routine`");
      _db.execSQL("DELETE FROM `top_rated_routine`");
      _db.execSQL("DELETE FROM `PROS`");
      _db.execSQL("DELETE FROM `Attachment`");
      _db.execSQL("DELETE FROM `exertion`");
      _db.execSQL("DELETE FROM `preparedness`");
      _db.execSQL("DELETE FROM `user_statistics`");
      _db.execSQL("DELETE FROM `device_group`");
      _db.execSQL("DELETE FROM `hygiene`");
      _db.execSQL("DELETE FROM `health_advisor`");
      _db.execSQL("DELETE FROM `paired_devices`");
      _db.execSQL("DELETE FROM `recommended_routine`");
      _db.execSQL("DELETE FROM `update_user_device_group_ids`");
      _db.execSQL("DELETE FROM `update_user_device_ids`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HygieneDao.class, HygieneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceGroupDao.class, DeviceGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceStatisticsDao.class, DeviceStatisticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalculationParametersDao.class, CalculationParametersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityTypesDao.class, ActivityTypesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutineDoneDao.class, RoutineDoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutineTypeDao.class, RoutineTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MuscleDao.class, MuscleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MuscleGroupsDao.class, MuscleGroupsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDao.class, ExerciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendationDao.class, RecommendationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutDao.class, WorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProviderDao.class, ProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DevicePowerLevelDao.class, DevicePowerLevelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrivacyPolicyDao.class, PrivacyPolicyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDao.class, SportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeatureDao.class, FeatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HelpDao.class, HelpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemoteRoutineDataDao.class, RemoteRoutineDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MostUsedDao.class, MostUsedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopRatedDao.class, TopRatedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProDao.class, ProDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExertionDao.class, ExertionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreparednessDao.class, PreparednessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStatisticsDao.class, UserStatisticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthAdvisorDao.class, HealthAdvisorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PairedDeviceDao.class, PairedDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendedRoutineDao.class, RecommendedRoutineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateUserDeviceGroupIdsDao.class, UpdateUserDeviceGroupIdsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateUserDeviceIdsDao.class, UpdateUserDeviceIdsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DeviceDao devicesDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public HygieneDao hygieneDao() {
    if (_hygieneDao != null) {
      return _hygieneDao;
    } else {
      synchronized(this) {
        if(_hygieneDao == null) {
          _hygieneDao = new HygieneDao_Impl(this);
        }
        return _hygieneDao;
      }
    }
  }

  @Override
  public DeviceGroupDao deviceGroupDao() {
    if (_deviceGroupDao != null) {
      return _deviceGroupDao;
    } else {
      synchronized(this) {
        if(_deviceGroupDao == null) {
          _deviceGroupDao = new DeviceGroupDao_Impl(this);
        }
        return _deviceGroupDao;
      }
    }
  }

  @Override
  public DeviceStatisticsDao deviceStatisticsDao() {
    if (_deviceStatisticsDao != null) {
      return _deviceStatisticsDao;
    } else {
      synchronized(this) {
        if(_deviceStatisticsDao == null) {
          _deviceStatisticsDao = new DeviceStatisticsDao_Impl(this);
        }
        return _deviceStatisticsDao;
      }
    }
  }

  @Override
  public CalculationParametersDao calculationParametersDao() {
    if (_calculationParametersDao != null) {
      return _calculationParametersDao;
    } else {
      synchronized(this) {
        if(_calculationParametersDao == null) {
          _calculationParametersDao = new CalculationParametersDao_Impl(this);
        }
        return _calculationParametersDao;
      }
    }
  }

  @Override
  public ActivityTypesDao activityTypesDao() {
    if (_activityTypesDao != null) {
      return _activityTypesDao;
    } else {
      synchronized(this) {
        if(_activityTypesDao == null) {
          _activityTypesDao = new ActivityTypesDao_Impl(this);
        }
        return _activityTypesDao;
      }
    }
  }

  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  @Override
  public RoutineDoneDao routineDoneDao() {
    if (_routineDoneDao != null) {
      return _routineDoneDao;
    } else {
      synchronized(this) {
        if(_routineDoneDao == null) {
          _routineDoneDao = new RoutineDoneDao_Impl(this);
        }
        return _routineDoneDao;
      }
    }
  }

  @Override
  public RoutineTypeDao routineTypeDao() {
    if (_routineTypeDao != null) {
      return _routineTypeDao;
    } else {
      synchronized(this) {
        if(_routineTypeDao == null) {
          _routineTypeDao = new RoutineTypeDao_Impl(this);
        }
        return _routineTypeDao;
      }
    }
  }

  @Override
  public MuscleDao muscleDao() {
    if (_muscleDao != null) {
      return _muscleDao;
    } else {
      synchronized(this) {
        if(_muscleDao == null) {
          _muscleDao = new MuscleDao_Impl(this);
        }
        return _muscleDao;
      }
    }
  }

  @Override
  public MuscleGroupsDao muscleGroupsDao() {
    if (_muscleGroupsDao != null) {
      return _muscleGroupsDao;
    } else {
      synchronized(this) {
        if(_muscleGroupsDao == null) {
          _muscleGroupsDao = new MuscleGroupsDao_Impl(this);
        }
        return _muscleGroupsDao;
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDao_Impl(this);
        }
        return _exerciseDao;
      }
    }
  }

  @Override
  public RecommendationDao recommendationDao() {
    if (_recommendationDao != null) {
      return _recommendationDao;
    } else {
      synchronized(this) {
        if(_recommendationDao == null) {
          _recommendationDao = new RecommendationDao_Impl(this);
        }
        return _recommendationDao;
      }
    }
  }

  @Override
  public WorkoutDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    } else {
      synchronized(this) {
        if(_workoutDao == null) {
          _workoutDao = new WorkoutDao_Impl(this);
        }
        return _workoutDao;
      }
    }
  }

  @Override
  public FavoriteDao routineFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public ProviderDao providerDao() {
    if (_providerDao != null) {
      return _providerDao;
    } else {
      synchronized(this) {
        if(_providerDao == null) {
          _providerDao = new ProviderDao_Impl(this);
        }
        return _providerDao;
      }
    }
  }

  @Override
  public DevicePowerLevelDao devicePowerLevelDao() {
    if (_devicePowerLevelDao != null) {
      return _devicePowerLevelDao;
    } else {
      synchronized(this) {
        if(_devicePowerLevelDao == null) {
          _devicePowerLevelDao = new DevicePowerLevelDao_Impl(this);
        }
        return _devicePowerLevelDao;
      }
    }
  }

  @Override
  public PrivacyPolicyDao privacyPolicyDao() {
    if (_privacyPolicyDao != null) {
      return _privacyPolicyDao;
    } else {
      synchronized(this) {
        if(_privacyPolicyDao == null) {
          _privacyPolicyDao = new PrivacyPolicyDao_Impl(this);
        }
        return _privacyPolicyDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public SportDao sportDao() {
    if (_sportDao != null) {
      return _sportDao;
    } else {
      synchronized(this) {
        if(_sportDao == null) {
          _sportDao = new SportDao_Impl(this);
        }
        return _sportDao;
      }
    }
  }

  @Override
  public FeatureDao featureDao() {
    if (_featureDao != null) {
      return _featureDao;
    } else {
      synchronized(this) {
        if(_featureDao == null) {
          _featureDao = new FeatureDao_Impl(this);
        }
        return _featureDao;
      }
    }
  }

  @Override
  public HelpDao helpDao() {
    if (_helpDao != null) {
      return _helpDao;
    } else {
      synchronized(this) {
        if(_helpDao == null) {
          _helpDao = new HelpDao_Impl(this);
        }
        return _helpDao;
      }
    }
  }

  @Override
  public RemoteRoutineDataDao remoteRoutineDao() {
    if (_remoteRoutineDataDao != null) {
      return _remoteRoutineDataDao;
    } else {
      synchronized(this) {
        if(_remoteRoutineDataDao == null) {
          _remoteRoutineDataDao = new RemoteRoutineDataDao_Impl(this);
        }
        return _remoteRoutineDataDao;
      }
    }
  }

  @Override
  public MostUsedDao mostUsedDao() {
    if (_mostUsedDao != null) {
      return _mostUsedDao;
    } else {
      synchronized(this) {
        if(_mostUsedDao == null) {
          _mostUsedDao = new MostUsedDao_Impl(this);
        }
        return _mostUsedDao;
      }
    }
  }

  @Override
  public TopRatedDao topRatedDao() {
    if (_topRatedDao != null) {
      return _topRatedDao;
    } else {
      synchronized(this) {
        if(_topRatedDao == null) {
          _topRatedDao = new TopRatedDao_Impl(this);
        }
        return _topRatedDao;
      }
    }
  }

  @Override
  public ProDao workoutPro() {
    if (_proDao != null) {
      return _proDao;
    } else {
      synchronized(this) {
        if(_proDao == null) {
          _proDao = new ProDao_Impl(this);
        }
        return _proDao;
      }
    }
  }

  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  @Override
  public ExertionDao exertionDao() {
    if (_exertionDao != null) {
      return _exertionDao;
    } else {
      synchronized(this) {
        if(_exertionDao == null) {
          _exertionDao = new ExertionDao_Impl(this);
        }
        return _exertionDao;
      }
    }
  }

  @Override
  public PreparednessDao preparednessDao() {
    if (_preparednessDao != null) {
      return _preparednessDao;
    } else {
      synchronized(this) {
        if(_preparednessDao == null) {
          _preparednessDao = new PreparednessDao_Impl(this);
        }
        return _preparednessDao;
      }
    }
  }

  @Override
  public UserStatisticsDao userStatisticsDao() {
    if (_userStatisticsDao != null) {
      return _userStatisticsDao;
    } else {
      synchronized(this) {
        if(_userStatisticsDao == null) {
          _userStatisticsDao = new UserStatisticsDao_Impl(this);
        }
        return _userStatisticsDao;
      }
    }
  }

  @Override
  public HealthAdvisorDao healthAdvisorDao() {
    if (_healthAdvisorDao != null) {
      return _healthAdvisorDao;
    } else {
      synchronized(this) {
        if(_healthAdvisorDao == null) {
          _healthAdvisorDao = new HealthAdvisorDao_Impl(this);
        }
        return _healthAdvisorDao;
      }
    }
  }

  @Override
  public PairedDeviceDao pairedDeviceDao() {
    if (_pairedDeviceDao != null) {
      return _pairedDeviceDao;
    } else {
      synchronized(this) {
        if(_pairedDeviceDao == null) {
          _pairedDeviceDao = new PairedDeviceDao_Impl(this);
        }
        return _pairedDeviceDao;
      }
    }
  }

  @Override
  public RecommendedRoutineDao recommendedWorkoutIdDao() {
    if (_recommendedRoutineDao != null) {
      return _recommendedRoutineDao;
    } else {
      synchronized(this) {
        if(_recommendedRoutineDao == null) {
          _recommendedRoutineDao = new RecommendedRoutineDao_Impl(this);
        }
        return _recommendedRoutineDao;
      }
    }
  }

  @Override
  public UpdateUserDeviceGroupIdsDao updateUserDeviceGroupIdsDao() {
    if (_updateUserDeviceGroupIdsDao != null) {
      return _updateUserDeviceGroupIdsDao;
    } else {
      synchronized(this) {
        if(_updateUserDeviceGroupIdsDao == null) {
          _updateUserDeviceGroupIdsDao = new UpdateUserDeviceGroupIdsDao_Impl(this);
        }
        return _updateUserDeviceGroupIdsDao;
      }
    }
  }

  @Override
  public UpdateUserDeviceIdsDao updateUserDeviceIdsDao() {
    if (_updateUserDeviceIdsDao != null) {
      return _updateUserDeviceIdsDao;
    } else {
      synchronized(this) {
        if(_updateUserDeviceIdsDao == null) {
          _updateUserDeviceIdsDao = new UpdateUserDeviceIdsDao_Impl(this);
        }
        return _updateUserDeviceIdsDao;
      }
    }
  }
}
