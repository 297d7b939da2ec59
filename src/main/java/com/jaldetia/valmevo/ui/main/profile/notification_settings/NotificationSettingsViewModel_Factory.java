/*
 * Builds NotificationSettingsViewModel instances for Dagger. get() takes a UserRepository and a
 * NotificationsManager from their providers and constructs the view model through newInstance. It
 * then sets the SessionService through BaseViewModel_MembersInjector before returning the view
 * model. Each call to get() asks every provider anew. The static create() and newInstance() let
 * callers obtain the factory or the view model directly.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Not a constructor argument: it is set by member injection after construction.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // The argument order must match the view model's constructor, with the user repository first
    // and the notifications manager second.
    NotificationSettingsViewModel instance = newInstance(userRepositoryProvider.get(), notificationsManagerProvider.get());
    // This runs after the constructor returns, so NotificationSettingsViewModel's constructor
    // cannot use the session service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new NotificationSettingsViewModel_Factory(userRepositoryProvider, notificationsManagerProvider, sessionServiceProvider);
  }

  public static NotificationSettingsViewModel newInstance(UserRepository userRepository,
      NotificationsManager notificationsManager) {
    return new NotificationSettingsViewModel(userRepository, notificationsManager);
  }
}
