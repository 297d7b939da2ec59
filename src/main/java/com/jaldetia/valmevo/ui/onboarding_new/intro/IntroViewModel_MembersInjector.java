/*
 * Injects the SessionService into an existing IntroViewModel by calling the base view model's
 * injector with a value fetched from the provider on every call. Constructor dependencies are not
 * touched here; IntroViewModel_Factory performs the same member injection after it constructs an
 * instance.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroViewModel_MembersInjector implements MembersInjector<IntroViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public IntroViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<IntroViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new IntroViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(IntroViewModel instance) {
    // The target member belongs to the base class, so the shared base injector performs the write.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
