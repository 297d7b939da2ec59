/*
 * Creates WelcomeViewModel instances for dependency injection. get() asks the user repository and
 * notifications manager providers for one value each and builds the view model through newInstance
 * with those two constructor arguments. It then sets the session service through
 * BaseViewModel_MembersInjector, so the object is complete only after both steps. The providers
 * are kept for the factory's lifetime and consulted again on every get(), which returns a new view
 * model each time.
 */
package com.jaldetia.valmevo.ui.onboarding_new.welcome;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public WelcomeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public WelcomeViewModel get() {
    WelcomeViewModel instance = newInstance(userRepositoryProvider.get(), notificationsManagerProvider.get());
    // The session service is not a constructor argument, so it is set here after construction. An
    // object built by calling newInstance alone lacks it.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static WelcomeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new WelcomeViewModel_Factory(userRepositoryProvider, notificationsManagerProvider, sessionServiceProvider);
  }

  public static WelcomeViewModel newInstance(UserRepository userRepository,
      NotificationsManager notificationsManager) {
    return new WelcomeViewModel(userRepository, notificationsManager);
  }
}
