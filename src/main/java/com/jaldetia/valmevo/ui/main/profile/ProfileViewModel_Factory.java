/*
 * Builds ProfileViewModel instances for Dagger from eight stored Provider handles. On each get()
 * call, seven providers are resolved and passed to newInstance, which calls the ProfileViewModel
 * constructor. The eighth provider supplies a SessionService that BaseViewModel_MembersInjector
 * sets on the finished object. Construction therefore always comes before session injection.
 * create wraps the constructor, and newInstance constructs without the session step.
 */
package com.jaldetia.valmevo.ui.main.profile;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.CalculationParamsRepository;
import com.jaldetia.valmevo.data.repo.GarminRepository;
import com.jaldetia.valmevo.data.repo.HygieneRepository;
import com.jaldetia.valmevo.data.repo.MediaRepository;
import com.jaldetia.valmevo.data.repo.StravaRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<StravaRepository> stravaRepositoryProvider;

  private final Provider<GarminRepository> garminRepositoryProvider;

  private final Provider<HygieneRepository> hygieneRepositoryProvider;

  /**
   * Supplies the CalculationParamsRepository. The shortened Repo suffix in this name is shared by
   * the constructor, create and newInstance.
   */
  private final Provider<CalculationParamsRepository> calculationParamsRepoProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * Read only in get() for the session step, never passed to the ProfileViewModel constructor.
   */
  private final Provider<SessionService> sessionServiceProvider;

  /**
   * Stores each provider without resolving it, so no repository is requested until get() runs.
   */
  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<StravaRepository> stravaRepositoryProvider,
      Provider<GarminRepository> garminRepositoryProvider,
      Provider<HygieneRepository> hygieneRepositoryProvider,
      Provider<CalculationParamsRepository> calculationParamsRepoProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.stravaRepositoryProvider = stravaRepositoryProvider;
    this.garminRepositoryProvider = garminRepositoryProvider;
    this.hygieneRepositoryProvider = hygieneRepositoryProvider;
    this.calculationParamsRepoProvider = calculationParamsRepoProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Resolves seven dependencies in parameter order and creates a new ProfileViewModel on every
    // call. An exception from any provider stops the call before an instance exists.
    ProfileViewModel instance = newInstance(userRepositoryProvider.get(), mediaRepositoryProvider.get(), stravaRepositoryProvider.get(), garminRepositoryProvider.get(), hygieneRepositoryProvider.get(), calculationParamsRepoProvider.get(), networkConnectivityWatcherProvider.get());
    // Runs after construction, so the ProfileViewModel constructor has not yet received the
    // session service from the base class.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static ProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<StravaRepository> stravaRepositoryProvider,
      Provider<GarminRepository> garminRepositoryProvider,
      Provider<HygieneRepository> hygieneRepositoryProvider,
      Provider<CalculationParamsRepository> calculationParamsRepoProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, mediaRepositoryProvider, stravaRepositoryProvider, garminRepositoryProvider, hygieneRepositoryProvider, calculationParamsRepoProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Constructs directly from resolved dependencies. The caller must supply the SessionService
   * separately, for example with ProfileViewModel_MembersInjector.
   */
  public static ProfileViewModel newInstance(UserRepository userRepository,
      MediaRepository mediaRepository, StravaRepository stravaRepository,
      GarminRepository garminRepository, HygieneRepository hygieneRepository,
      CalculationParamsRepository calculationParamsRepo,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new ProfileViewModel(userRepository, mediaRepository, stravaRepository, garminRepository, hygieneRepository, calculationParamsRepo, networkConnectivityWatcher);
  }
}
