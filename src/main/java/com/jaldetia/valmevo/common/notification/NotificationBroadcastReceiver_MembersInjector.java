/*
 * Fills the notificationsManager field of an already built NotificationBroadcastReceiver, taking
 * the value from a Provider each time injectMembers runs.
 */
package com.jaldetia.valmevo.common.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationBroadcastReceiver_MembersInjector implements MembersInjector<NotificationBroadcastReceiver> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  public NotificationBroadcastReceiver_MembersInjector(
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<NotificationBroadcastReceiver> create(
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new NotificationBroadcastReceiver_MembersInjector(notificationsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationBroadcastReceiver instance) {
    // Calls get() on every injection, so whether receivers share one NotificationsManager depends
    // on how the Provider is scoped.
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  /**
   * The static form assigns the field directly without a provider, so the receiver's field must be
   * non-private and visible from this package.
   */
  public static void injectNotificationsManager(NotificationBroadcastReceiver instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
