/*
 * Sets the session service on a PairedDevicesViewModel that has already been constructed. It
 * delegates to the base view model's injector, the same step the factory's get() performs after
 * construction. Only this one member is injected; the constructor dependencies are not touched.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairedDevicesViewModel_MembersInjector implements MembersInjector<PairedDevicesViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public PairedDevicesViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<PairedDevicesViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new PairedDevicesViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(PairedDevicesViewModel instance) {
    // The provider is queried on every call, so injecting the same instance twice fetches the
    // session service twice and overwrites the first value.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
