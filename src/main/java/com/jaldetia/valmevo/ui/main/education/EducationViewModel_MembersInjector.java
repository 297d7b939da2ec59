/*
 * Injects the SessionService into an EducationViewModel that already exists, using the same
 * BaseViewModel_MembersInjector step the factory runs right after construction. create is a static
 * route to the constructor.
 */
package com.jaldetia.valmevo.ui.main.education;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationViewModel_MembersInjector implements MembersInjector<EducationViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public EducationViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<EducationViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new EducationViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(EducationViewModel instance) {
    // Each call asks the provider again, so injecting the same instance twice may set a different
    // service, depending on the provider's scope.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
