/*
 * Fills the notificationsManager field of an existing MainActivity for Dagger field injection.
 * injectMembers resolves a NotificationsManager from the stored provider and delegates to the
 * static injectNotificationsManager, which performs the plain field assignment.
 */
package com.jaldetia.valmevo.ui.main;

import com.jaldetia.valmevo.common.notification.NotificationsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  public MainActivity_MembersInjector(
      Provider<NotificationsManager> notificationsManagerProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new MainActivity_MembersInjector(notificationsManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectNotificationsManager(MainActivity instance,
      NotificationsManager notificationsManager) {
    // The direct write requires the field to be visible to this class, and it happens after the
    // activity exists, so the value is not there during construction.
    instance.notificationsManager = notificationsManager;
  }
}
