/*
 * Fills the analytics field of a RoutineItemActivity. injectMembers resolves a UserAnalytics from
 * the stored Provider and passes it to injectAnalytics, which writes the field directly.
 */
package com.jaldetia.valmevo.ui.notifications;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutineItemActivity_MembersInjector implements MembersInjector<RoutineItemActivity> {
  private final Provider<UserAnalytics> analyticsProvider;

  public RoutineItemActivity_MembersInjector(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RoutineItemActivity> create(
      Provider<UserAnalytics> analyticsProvider) {
    return new RoutineItemActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(RoutineItemActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. Because it writes instance.analytics
   * directly, that field must not be private and must be visible from this package.
   */
  public static void injectAnalytics(RoutineItemActivity instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }
}
