/*
 * Assembles SessionService from nine dependencies: an Android Context, ValmevoService,
 * SessionStorage, FirebaseService, CacheService, AppDatabase, UserAnalytics, OnboardingRepository
 * and NotificationsManager. The factory stores one provider per dependency when it is created and
 * resolves them all only inside get(). get() then forwards the nine values to newInstance(), which
 * calls the SessionService constructor. The static create() and the public constructor are
 * interchangeable ways to build the factory itself.
 */
package com.jaldetia.valmevo.network;

import android.content.Context;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.data.db.AppDatabase;
import com.jaldetia.valmevo.data.repo.CacheService;
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionService_Factory implements Factory<SessionService> {
  private final Provider<Context> contextProvider;

  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * The nine providers are stored as given. There is no null check here, so a null provider
   * surfaces as an exception only when get() dereferences it.
   */
  public SessionService_Factory(Provider<Context> contextProvider,
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CacheService> cacheServiceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.contextProvider = contextProvider;
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  @Override
  public SessionService get() {
    // Providers are resolved left to right in parameter order. If any one throws, the later ones
    // are not queried and no SessionService is built. Every call resolves all nine again, so two
    // get() calls can yield services holding different dependency objects unless the providers
    // themselves return shared instances.
    return newInstance(contextProvider.get(), valmevoServiceProvider.get(), sessionStorageProvider.get(), firebaseServiceProvider.get(), cacheServiceProvider.get(), appDatabaseProvider.get(), analyticsProvider.get(), onboardingRepositoryProvider.get(), notificationsManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static SessionService_Factory create(Provider<Context> contextProvider,
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CacheService> cacheServiceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new SessionService_Factory(contextProvider, valmevoServiceProvider, sessionStorageProvider, firebaseServiceProvider, cacheServiceProvider, appDatabaseProvider, analyticsProvider, onboardingRepositoryProvider, notificationsManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold all nine objects, with no provider
   * involved. The order must match the SessionService constructor exactly.
   */
  public static SessionService newInstance(Context context, ValmevoService valmevoService,
      SessionStorage sessionStorage, FirebaseService firebaseService, CacheService cacheService,
      AppDatabase appDatabase, UserAnalytics analytics,
      OnboardingRepository onboardingRepository, NotificationsManager notificationsManager) {
    return new SessionService(context, valmevoService, sessionStorage, firebaseService, cacheService, appDatabase, analytics, onboardingRepository, notificationsManager);
  }
}
