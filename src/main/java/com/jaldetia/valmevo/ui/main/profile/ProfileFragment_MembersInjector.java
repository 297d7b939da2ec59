/*
 * Sets ProfileFragment's analytics field. Each injectMembers call fetches a value from the
 * provider and hands it to the static injectAnalytics, which assigns the field directly; the field
 * therefore cannot be private. Generated code may also call injectAnalytics itself with a value it
 * already holds.
 */
package com.jaldetia.valmevo.ui.main.profile;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<UserAnalytics> analyticsProvider;

  public ProfileFragment_MembersInjector(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<UserAnalytics> analyticsProvider) {
    return new ProfileFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ProfileFragment instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }
}
