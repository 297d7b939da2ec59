/*
 * Injects the SessionService into a FeaturedProVideoViewModel that already exists, using the same
 * BaseViewModel_MembersInjector step that the factory runs after construction. create is a static
 * route to the constructor, returning the instance typed as MembersInjector.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedProVideoViewModel_MembersInjector implements MembersInjector<FeaturedProVideoViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public FeaturedProVideoViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<FeaturedProVideoViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new FeaturedProVideoViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedProVideoViewModel instance) {
    // The provider is queried on each call, so repeated injection may set a different service
    // object, depending on the provider's scope.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
