/*
 * Builds BleDeviceAnalytics objects for Dagger: get() fetches a UserAnalytics from the stored
 * provider and passes it to the constructor through newInstance, so every get() call yields a new
 * object.
 */
package com.jaldetia.valmevo.ble.analytics;

import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BleDeviceAnalytics_Factory implements Factory<BleDeviceAnalytics> {
  private final Provider<UserAnalytics> analyticsProvider;

  public BleDeviceAnalytics_Factory(Provider<UserAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BleDeviceAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static BleDeviceAnalytics_Factory create(Provider<UserAnalytics> analyticsProvider) {
    return new BleDeviceAnalytics_Factory(analyticsProvider);
  }

  // Usable without a provider when a UserAnalytics is already at hand.
  public static BleDeviceAnalytics newInstance(UserAnalytics analytics) {
    return new BleDeviceAnalytics(analytics);
  }
}
