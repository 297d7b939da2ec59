/*
 * Builds AcceptLanguageHeaderInterceptor objects for Dagger. The factory keeps a LanguageService
 * provider and, on each get(), asks it for a value and hands that to the interceptor's constructor
 * through newInstance().
 */
package com.jaldetia.valmevo.network;

import com.jaldetia.valmevo.common.utils.LanguageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptLanguageHeaderInterceptor_Factory implements Factory<AcceptLanguageHeaderInterceptor> {
  private final Provider<LanguageService> languageServiceProvider;

  public AcceptLanguageHeaderInterceptor_Factory(
      Provider<LanguageService> languageServiceProvider) {
    this.languageServiceProvider = languageServiceProvider;
  }

  @Override
  public AcceptLanguageHeaderInterceptor get() {
    // The provider is queried on every call, so whether two interceptors share one LanguageService
    // depends on that provider's scoping, not on this factory.
    return newInstance(languageServiceProvider.get());
  }

  public static AcceptLanguageHeaderInterceptor_Factory create(
      Provider<LanguageService> languageServiceProvider) {
    return new AcceptLanguageHeaderInterceptor_Factory(languageServiceProvider);
  }

  public static AcceptLanguageHeaderInterceptor newInstance(LanguageService languageService) {
    return new AcceptLanguageHeaderInterceptor(languageService);
  }
}
