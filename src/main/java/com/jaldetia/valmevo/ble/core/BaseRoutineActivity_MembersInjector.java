/*
 * Sets the analytics field of a BaseRoutineActivity for Dagger: injectMembers asks the stored
 * UserAnalytics provider for a value and hands it to the static setter. The setter assigns it
 * directly, so the field must be visible in this package and not final.
 */
package com.jaldetia.valmevo.ble.core;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseRoutineActivity_MembersInjector implements MembersInjector<BaseRoutineActivity> {
  private final Provider<UserAnalytics> analyticsProvider;

  public BaseRoutineActivity_MembersInjector(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseRoutineActivity> create(
      Provider<UserAnalytics> analyticsProvider) {
    return new BaseRoutineActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseRoutineActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Callable on its own to replace the field with a given object, null included.
  public static void injectAnalytics(BaseRoutineActivity instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }
}
