/*
 * Sets the SessionService on an existing NotificationSettingsViewModel by delegating to
 * BaseViewModel_MembersInjector, fetching a value from the provider on each injectMembers call.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_MembersInjector implements MembersInjector<NotificationSettingsViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public NotificationSettingsViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<NotificationSettingsViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new NotificationSettingsViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsViewModel instance) {
    // This is the same step NotificationSettingsViewModel_Factory.get() performs after
    // construction, so an instance created elsewhere gets its session service set the same way.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
