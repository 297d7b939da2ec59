/*
 * Creates AuthHeaderInterceptor objects. Each is constructed with a SessionStorage taken from the
 * stored provider at the moment get() runs.
 */
package com.jaldetia.valmevo.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHeaderInterceptor_Factory implements Factory<AuthHeaderInterceptor> {
  private final Provider<SessionStorage> sessionStorageProvider;

  public AuthHeaderInterceptor_Factory(Provider<SessionStorage> sessionStorageProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    return newInstance(sessionStorageProvider.get());
  }

  public static AuthHeaderInterceptor_Factory create(
      Provider<SessionStorage> sessionStorageProvider) {
    return new AuthHeaderInterceptor_Factory(sessionStorageProvider);
  }

  /**
   * Used by get(), and callable directly when a SessionStorage is already at hand, bypassing the
   * provider.
   */
  public static AuthHeaderInterceptor newInstance(SessionStorage sessionStorage) {
    return new AuthHeaderInterceptor(sessionStorage);
  }
}
