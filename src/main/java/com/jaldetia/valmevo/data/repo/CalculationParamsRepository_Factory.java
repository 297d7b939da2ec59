/*
 * Builds CalculationParamsRepository for Dagger. Each get call resolves a ValmevoService, a
 * CalculationParametersDao and a CacheService from their providers and passes them, in that order,
 * to the repository constructor.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.CalculationParametersDao;
import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers rather than objects, so resolving the dependencies waits until an instance is
 * requested.
 */
public final class CalculationParamsRepository_Factory implements Factory<CalculationParamsRepository> {
  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<CalculationParametersDao> calculationParametersDaoProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public CalculationParamsRepository_Factory(Provider<ValmevoService> valmevoServiceProvider,
      Provider<CalculationParametersDao> calculationParametersDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.calculationParametersDaoProvider = calculationParametersDaoProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public CalculationParamsRepository get() {
    // Resolves all three providers on every call and returns a new repository each time.
    return newInstance(valmevoServiceProvider.get(), calculationParametersDaoProvider.get(), cacheServiceProvider.get());
  }

  /**
   * Only wraps the providers. None of them is called until get runs.
   */
  public static CalculationParamsRepository_Factory create(
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<CalculationParametersDao> calculationParametersDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new CalculationParamsRepository_Factory(valmevoServiceProvider, calculationParametersDaoProvider, cacheServiceProvider);
  }

  /**
   * Builds the repository from dependencies the caller already holds, without going through
   * providers.
   */
  public static CalculationParamsRepository newInstance(ValmevoService valmevoService,
      CalculationParametersDao calculationParametersDao, CacheService cacheService) {
    return new CalculationParamsRepository(valmevoService, calculationParametersDao, cacheService);
  }
}
