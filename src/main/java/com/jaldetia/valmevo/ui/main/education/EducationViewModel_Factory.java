/*
 * Builds EducationViewModel instances for Dagger. get() takes a HealthAdvisorRepository from its
 * provider and passes it to the constructor through newInstance. It then sets the SessionService
 * on the new object through BaseViewModel_MembersInjector. Construction must come before member
 * injection, because injection needs an existing instance.
 */
package com.jaldetia.valmevo.ui.main.education;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EducationViewModel_Factory implements Factory<EducationViewModel> {
  private final Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public EducationViewModel_Factory(
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.healthAdvisorRepositoryProvider = healthAdvisorRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public EducationViewModel get() {
    // Both providers are asked again on every get(), so whether two view models share a repository
    // or session service depends on how those providers are scoped.
    EducationViewModel instance = newInstance(healthAdvisorRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static EducationViewModel_Factory create(
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new EducationViewModel_Factory(healthAdvisorRepositoryProvider, sessionServiceProvider);
  }

  /**
   * Builds the view model from a repository the caller already holds, without any provider, and
   * skips member injection. The caller must still set the session service itself.
   */
  public static EducationViewModel newInstance(
      HealthAdvisorRepository healthAdvisorRepository) {
    return new EducationViewModel(healthAdvisorRepository);
  }
}
