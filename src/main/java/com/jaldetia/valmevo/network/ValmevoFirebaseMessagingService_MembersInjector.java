/*
 * Fills four fields of an existing ValmevoFirebaseMessagingService: FirebaseService, CacheService,
 * NotificationsManager and ResourceProvider. Unlike the factories, it never constructs the
 * service. The caller passes an instance that is already built, and injectMembers() resolves each
 * provider and assigns the value through the matching static inject method. Because the fields are
 * written directly from this class, they cannot be private.
 */
package com.jaldetia.valmevo.network;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.data.repo.CacheService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValmevoFirebaseMessagingService_MembersInjector implements MembersInjector<ValmevoFirebaseMessagingService> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Despite its name, this field is the provider of ResourceProvider values and feeds
   * injectResourceProvider.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public ValmevoFirebaseMessagingService_MembersInjector(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<ValmevoFirebaseMessagingService> create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ValmevoFirebaseMessagingService_MembersInjector(firebaseServiceProvider, cacheServiceProvider, notificationsManagerProvider, resourceProvider);
  }

  @Override
  public void injectMembers(ValmevoFirebaseMessagingService instance) {
    // Fields are set in a fixed order, the Firebase service first and the resource provider last.
    // If a provider throws partway, the earlier fields stay assigned and the later ones keep
    // whatever they held before.
    injectFirebaseService(instance, firebaseServiceProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Each static inject method is a plain field write with no null check, so a null argument simply
   * clears that dependency on the instance.
   */
  public static void injectFirebaseService(ValmevoFirebaseMessagingService instance,
      FirebaseService firebaseService) {
    instance.firebaseService = firebaseService;
  }

  public static void injectCacheService(ValmevoFirebaseMessagingService instance,
      CacheService cacheService) {
    instance.cacheService = cacheService;
  }

  public static void injectNotificationsManager(ValmevoFirebaseMessagingService instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectResourceProvider(ValmevoFirebaseMessagingService instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
