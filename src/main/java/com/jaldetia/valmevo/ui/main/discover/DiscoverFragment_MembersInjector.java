/*
 * Fills DiscoverFragment's analytics field from a UserAnalytics provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectAnalytics, which writes the
 * field directly, so that field must be reachable from this package. The static form also lets
 * generated code inject without creating this class.
 */
package com.jaldetia.valmevo.ui.main.discover;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<UserAnalytics> analyticsProvider;

  public DiscoverFragment_MembersInjector(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<UserAnalytics> analyticsProvider) {
    return new DiscoverFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(DiscoverFragment instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }
}
