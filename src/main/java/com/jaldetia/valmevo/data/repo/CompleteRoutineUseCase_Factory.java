/*
 * Builds CompleteRoutineUseCase for Dagger from a single ValmevoService provider, resolving the
 * service on each get.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteRoutineUseCase_Factory implements Factory<CompleteRoutineUseCase> {
  private final Provider<ValmevoService> serviceProvider;

  public CompleteRoutineUseCase_Factory(Provider<ValmevoService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CompleteRoutineUseCase get() {
    // Resolves the service and returns a new use case on every call.
    return newInstance(serviceProvider.get());
  }

  public static CompleteRoutineUseCase_Factory create(Provider<ValmevoService> serviceProvider) {
    return new CompleteRoutineUseCase_Factory(serviceProvider);
  }

  /**
   * Builds the use case from a service the caller already holds.
   */
  public static CompleteRoutineUseCase newInstance(ValmevoService service) {
    return new CompleteRoutineUseCase(service);
  }
}
