/*
 * Creates AccountSettingsViewModel objects for Dagger in two steps. First, get() reads eight
 * providers and passes their values to the constructor through newInstance. Then it reads the
 * ninth provider and sets the SessionService on the new object through
 * BaseViewModel_MembersInjector. create() only stores the nine providers, so no dependency is
 * fetched until get() runs. Each get() call asks every provider again and returns a new view
 * model.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings;

import androidx.lifecycle.SavedStateHandle;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.utils.LanguageService;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository;
import com.jaldetia.valmevo.data.repo.SportRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  /**
   * These constructor dependencies are read in declaration order on each get(), because Java
   * evaluates the newInstance arguments left to right.
   */
  private final Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider;

  private final Provider<SportRepository> sportRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * This is not a constructor argument. The provider is read only after the view model exists, and
   * its value is set on the instance by BaseViewModel_MembersInjector.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public AccountSettingsViewModel_Factory(
      Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.deviceGroupsRepositoryProvider = deviceGroupsRepositoryProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.updateUserDeviceGroupIdsUseCaseProvider = updateUserDeviceGroupIdsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AccountSettingsViewModel get() {
    // Each provider is called once per get(). An unscoped provider therefore yields new dependency
    // objects for each view model, while a scoped one hands back shared objects.
    AccountSettingsViewModel instance = newInstance(deviceGroupsRepositoryProvider.get(), sportRepositoryProvider.get(), userRepositoryProvider.get(), resourceProvider.get(), languageServiceProvider.get(), networkConnectivityWatcherProvider.get(), updateUserDeviceGroupIdsUseCaseProvider.get(), savedStateHandleProvider.get());
    // This runs after the constructor returns, so the AccountSettingsViewModel constructor and its
    // initializers get no SessionService from this path. Removing this line would leave it unset
    // on every view model built here.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is created until get() is called.
   */
  public static AccountSettingsViewModel_Factory create(
      Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new AccountSettingsViewModel_Factory(deviceGroupsRepositoryProvider, sportRepositoryProvider, userRepositoryProvider, resourceProvider, languageServiceProvider, networkConnectivityWatcherProvider, updateUserDeviceGroupIdsUseCaseProvider, savedStateHandleProvider, sessionServiceProvider);
  }

  /**
   * Builds the object without member injection. A caller that uses this method directly must also
   * call BaseViewModel_MembersInjector.injectSessionService, as get() does.
   */
  public static AccountSettingsViewModel newInstance(
      DeviceGroupRepository deviceGroupsRepository, SportRepository sportRepository,
      UserRepository userRepository, ResourceProvider resourceProvider,
      LanguageService languageService, NetworkConnectivityWatcher networkConnectivityWatcher,
      UpdateUserDeviceGroupIdsUseCase updateUserDeviceGroupIdsUseCase,
      SavedStateHandle savedStateHandle) {
    return new AccountSettingsViewModel(deviceGroupsRepository, sportRepository, userRepository, resourceProvider, languageService, networkConnectivityWatcher, updateUserDeviceGroupIdsUseCase, savedStateHandle);
  }
}
