/*
 * Injects the SessionService into a FeaturedHealthVideoViewModel that already exists, using the
 * same BaseViewModel_MembersInjector step that the factory runs after construction. create is a
 * static route to the constructor, returning the instance typed as MembersInjector.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedHealthVideoViewModel_MembersInjector implements MembersInjector<FeaturedHealthVideoViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public FeaturedHealthVideoViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<FeaturedHealthVideoViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new FeaturedHealthVideoViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedHealthVideoViewModel instance) {
    // The provider is queried on each call, so repeated injection may set a different service
    // object, depending on the provider's scope.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
