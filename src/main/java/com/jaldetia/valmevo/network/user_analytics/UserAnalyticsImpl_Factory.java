/*
 * Builds UserAnalyticsImpl instances for Dagger from five providers: an application Context, a
 * UserDao, a DeviceRepository, a SportRepository and a CoroutineScope. The constructor and create
 * only store the providers, and nothing is resolved until get runs. get pulls one value from each
 * provider in constructor order and hands them to newInstance. In this class, newInstance is the
 * only caller of the UserAnalyticsImpl constructor, so a change to that constructor's parameters
 * must be mirrored here.
 */
package com.jaldetia.valmevo.network.user_analytics;

import android.content.Context;

import com.jaldetia.valmevo.data.dao.UserDao;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.SportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UserAnalyticsImpl_Factory implements Factory<UserAnalyticsImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SportRepository> sportRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public UserAnalyticsImpl_Factory(Provider<Context> appContextProvider,
      Provider<UserDao> userDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appContextProvider = appContextProvider;
    this.userDaoProvider = userDaoProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public UserAnalyticsImpl get() {
    // Each call asks every provider afresh, so whether instances are shared depends on how the
    // providers are scoped, not on this factory.
    return newInstance(appContextProvider.get(), userDaoProvider.get(), deviceRepositoryProvider.get(), sportRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static UserAnalyticsImpl_Factory create(Provider<Context> appContextProvider,
      Provider<UserDao> userDaoProvider, Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new UserAnalyticsImpl_Factory(appContextProvider, userDaoProvider, deviceRepositoryProvider, sportRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller that holds the values can build an instance
   * without providers.
   */
  public static UserAnalyticsImpl newInstance(Context appContext, UserDao userDao,
      DeviceRepository deviceRepository, SportRepository sportRepository,
      CoroutineScope coroutineScope) {
    return new UserAnalyticsImpl(appContext, userDao, deviceRepository, sportRepository, coroutineScope);
  }
}
