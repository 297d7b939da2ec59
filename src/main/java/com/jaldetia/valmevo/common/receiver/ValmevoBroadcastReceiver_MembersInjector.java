/*
 * Takes one Provider each for UserRepository, SessionService, LanguageService and CacheService. On
 * each injectMembers call it pulls a value from every provider and writes it into the matching
 * field of the receiver. Each static inject method sets one field alone, so a caller that already
 * holds a value can assign it without a Provider.
 */
package com.jaldetia.valmevo.common.receiver;

import com.jaldetia.valmevo.common.utils.LanguageService;
import com.jaldetia.valmevo.data.repo.CacheService;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets four dependency fields on an existing ValmevoBroadcastReceiver. The receiver gets them
 * through field assignment, not through its constructor.
 */
public final class ValmevoBroadcastReceiver_MembersInjector implements MembersInjector<ValmevoBroadcastReceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  /**
   * Holds the providers without calling them, so no dependency is fetched until injectMembers
   * runs.
   */
  public ValmevoBroadcastReceiver_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  public static MembersInjector<ValmevoBroadcastReceiver> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new ValmevoBroadcastReceiver_MembersInjector(userRepositoryProvider, sessionServiceProvider, languageServiceProvider, cacheServiceProvider);
  }

  /**
   * Fields are set in a fixed order: user repository, session, language, then cache. Because every
   * provider is asked on each call, two injected receivers may get the same or different objects,
   * depending on each provider's scope.
   */
  @Override
  public void injectMembers(ValmevoBroadcastReceiver instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectLanguageService(instance, languageServiceProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
  }

  /**
   * Each static setter writes a field directly, so the receiver's fields must be reachable from
   * this package and must not be final.
   */
  public static void injectUserRepository(ValmevoBroadcastReceiver instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSessionService(ValmevoBroadcastReceiver instance,
      SessionService sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectLanguageService(ValmevoBroadcastReceiver instance,
      LanguageService languageService) {
    instance.languageService = languageService;
  }

  public static void injectCacheService(ValmevoBroadcastReceiver instance,
      CacheService cacheService) {
    instance.cacheService = cacheService;
  }
}
