/*
 * Creates CreateProfileViewModel instances for dependency injection. get() reads a user
 * repository, user analytics and a language service from their providers and builds the view model
 * through newInstance. It then sets the session service through BaseViewModel_MembersInjector,
 * because that dependency is applied to the finished object rather than passed to the constructor.
 * create and the public constructor both take the four providers in the same order, and each get()
 * returns a new view model.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.create_profile;

import com.jaldetia.valmevo.common.utils.LanguageService;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProfileViewModel_Factory implements Factory<CreateProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public CreateProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public CreateProfileViewModel get() {
    // The three values are passed in the order the CreateProfileViewModel constructor expects
    // them, and each provider is asked for a value once per get().
    CreateProfileViewModel instance = newInstance(userRepositoryProvider.get(), analyticsProvider.get(), languageServiceProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static CreateProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new CreateProfileViewModel_Factory(userRepositoryProvider, analyticsProvider, languageServiceProvider, sessionServiceProvider);
  }

  /**
   * newInstance only runs the constructor, so a caller using it directly must set the session
   * service itself, as get() does.
   */
  public static CreateProfileViewModel newInstance(UserRepository userRepository,
      UserAnalytics analytics, LanguageService languageService) {
    return new CreateProfileViewModel(userRepository, analytics, languageService);
  }
}
