/*
 * Builds SessionStorage around a SharedPreferences instance, taken from the stored provider each
 * time get() is called.
 */
package com.jaldetia.valmevo.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStorage_Factory implements Factory<SessionStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SessionStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SessionStorage get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SessionStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SessionStorage_Factory(sharedPreferencesProvider);
  }

  /**
   * SessionStorage is the type that the auth-header, Firebase and session factories in this
   * package request through their own providers.
   */
  public static SessionStorage newInstance(SharedPreferences sharedPreferences) {
    return new SessionStorage(sharedPreferences);
  }
}
