/*
 * Adapts RoutinesFilterViewModel_Factory to the RoutinesFilterViewModel.Factory interface, so
 * callers can create a view model from a RoutineFilter. The create method forwards the filter to
 * the delegate's get. The two static methods wrap a new adapter in an InstanceFactory, a Provider
 * that returns that same adapter on every call.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter;

import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RoutinesFilterViewModel_Factory_Impl implements RoutinesFilterViewModel.Factory {
  private final RoutinesFilterViewModel_Factory delegateFactory;

  RoutinesFilterViewModel_Factory_Impl(RoutinesFilterViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoutinesFilterViewModel create(RoutineFilter routineFilter) {
    return delegateFactory.get(routineFilter);
  }

  public static Provider<RoutinesFilterViewModel.Factory> create(
      RoutinesFilterViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RoutinesFilterViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as the static create above, but returns the result typed as dagger.internal.Provider for
   * callers that need that type.
   */
  public static dagger.internal.Provider<RoutinesFilterViewModel.Factory> createFactoryProvider(
      RoutinesFilterViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RoutinesFilterViewModel_Factory_Impl(delegateFactory));
  }
}
