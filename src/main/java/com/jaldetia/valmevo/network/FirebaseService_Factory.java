/*
 * Assembles FirebaseService from three dependencies: SessionStorage, ValmevoService and
 * SharedPreferences. create() and the constructor only store the providers, and nothing is
 * resolved until get(). get() fetches one value from each provider and passes them to
 * newInstance(), which calls the FirebaseService constructor.
 */
package com.jaldetia.valmevo.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseService_Factory implements Factory<FirebaseService> {
  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are stored as given with no checks. A null provider only fails later, when get()
   * calls it.
   */
  public FirebaseService_Factory(Provider<SessionStorage> sessionStorageProvider,
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirebaseService get() {
    // Providers are queried in argument order: session storage, ValmevoService, then
    // SharedPreferences. If one throws, the later ones are never called and nothing is built.
    return newInstance(sessionStorageProvider.get(), valmevoServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static FirebaseService_Factory create(Provider<SessionStorage> sessionStorageProvider,
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirebaseService_Factory(sessionStorageProvider, valmevoServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Argument order must match the FirebaseService constructor: storage, API service, then
   * preferences. Both get() and direct callers construct through here.
   */
  public static FirebaseService newInstance(SessionStorage sessionStorage,
      ValmevoService valmevoService, SharedPreferences sharedPreferences) {
    return new FirebaseService(sessionStorage, valmevoService, sharedPreferences);
  }
}
