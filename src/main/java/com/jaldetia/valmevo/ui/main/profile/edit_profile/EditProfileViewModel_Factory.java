/*
 * Builds EditProfileViewModel instances for Dagger. get() takes a UserRepository, a
 * ResourceProvider and a LanguageService from their providers and passes them to the constructor
 * through newInstance. It then sets the SessionService via BaseViewModel_MembersInjector before
 * returning the view model. Every get() call asks each provider again. The static create() and
 * newInstance() build the factory or the view model without an existing factory.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.utils.LanguageService;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LanguageService> languageServiceProvider;

  /**
   * Kept apart from the constructor dependencies because the session service is set by member
   * injection after construction, not passed to the constructor.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public EditProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // The argument order must match EditProfileViewModel's constructor: repository, resources,
    // then language service.
    EditProfileViewModel instance = newInstance(userRepositoryProvider.get(), resourceProvider.get(), languageServiceProvider.get());
    // This runs only after the constructor returns, so EditProfileViewModel's constructor cannot
    // depend on the session service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static EditProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new EditProfileViewModel_Factory(userRepositoryProvider, resourceProvider, languageServiceProvider, sessionServiceProvider);
  }

  public static EditProfileViewModel newInstance(UserRepository userRepository,
      ResourceProvider resourceProvider, LanguageService languageService) {
    return new EditProfileViewModel(userRepository, resourceProvider, languageService);
  }
}
