/*
 * Sets RoutinesListFragment's analytics field from a UserAnalytics provider. injectMembers
 * requests a value from the provider each time it runs and delegates to the static
 * injectAnalytics, which assigns the field directly; that field must stay visible to this package.
 * The static method can also be called without an injector instance.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutinesListFragment_MembersInjector implements MembersInjector<RoutinesListFragment> {
  private final Provider<UserAnalytics> analyticsProvider;

  public RoutinesListFragment_MembersInjector(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RoutinesListFragment> create(
      Provider<UserAnalytics> analyticsProvider) {
    return new RoutinesListFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(RoutinesListFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RoutinesListFragment instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }
}
