/*
 * Builds the home screen's state and handles its actions. Device groups, devices, the user, a
 * ranked list of up to five routines and up to three recommended routines are merged with the
 * network status into one `StateFlow<HomeViewState>`. Click handlers for quick start, jump back in
 * and favorites report results as one-shot `LiveEvent`s, and the favorite toggles call
 * `pleaseRefresh` when they succeed. The notification handlers compare Android notification
 * channels with the user's reminder flags and update the user's settings only when they differ.
 */
package com.jaldetia.valmevo.ui.main.home

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.common.extensions.combine6
import com.jaldetia.valmevo.common.extensions.isValmevoXRoutine
import com.jaldetia.valmevo.common.extensions.isNormatecRoutine
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.MostUsedRoutinesRepository
import com.jaldetia.valmevo.data.repo.ProviderRepository
import com.jaldetia.valmevo.data.repo.RecommendedRoutineRepository
import com.jaldetia.valmevo.data.repo.TopRatedRoutinesRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.network.models.UserNotificationsUpdate
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import com.jaldetia.valmevo.ui.main.routines_list.Route
import com.jaldetia.valmevo.ui.main.routines_list.model.RoutineSections
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt view model for the home screen. `networkConnectivityWatcher` is a bare constructor
 * parameter, used only while `state` is built in `init`.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val deviceRepository: DeviceRepository,
    private val routinesRepository: RecommendedRoutineRepository,
    private val workoutRepository: WorkoutRepository,
    private val providerRepository: ProviderRepository,
    private val topRatedRoutinesRepository: TopRatedRoutinesRepository,
    private val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    private val mostUsedRoutinesRepository: MostUsedRoutinesRepository,
    internal val userRepository: UserRepository,
    private var analytics: UserAnalytics,
    private val notificationsManager: NotificationsManager,
    private val deviceGroupRepository: DeviceGroupRepository,
    networkConnectivityWatcher: NetworkConnectivityWatcher
) : BaseViewModel() {

    companion object {
        /**
         * Caps the ranked list at five. All four fill stages in `mostUsedTopRatedRoutines` use
         * this cap, not only the most used stage.
         */
        private const val NUMBER_OF_MOST_USED_ROUTINES = 5
        /**
         * Caps the recommended list at three. The cap is applied after recommendations with no
         * matching routine have been dropped.
         */
        private const val NUMBER_OF_VISIBLE_ROUTINES = 3
    }

    /**
     * Payload of the jump back in navigation event: the routine plus the device, device group and
     * model number it should open on.
     */
    data class JumpToRoutineData(
        val routineId: Int,
        val deviceId: Int,
        val deviceGroupId: Int,
        val modelNumber: Int
    )

    /**
     * Internal rather than private, so code elsewhere in the module that receives this view model
     * can trigger the event.
     */
    internal val _jumpBackInNavigateToRoutine = MutableLiveEvent<JumpToRoutineData>()
    val jumpBackInNavigateToRoutine: LiveEvent<JumpToRoutineData> = _jumpBackInNavigateToRoutine

    private val _navigateToRemoteRoutine = MutableLiveEvent<Route>()
    val navigateToRemoteRoutine: MutableLiveEvent<Route>
        get() = _navigateToRemoteRoutine

    /**
     * Carries a device group id. It fires when a quick start click finds no remote route for the
     * group's device type.
     */
    private val _navigateToRoutinesListFiltered = MutableLiveEvent<Int>()
    val navigateToRoutinesListFiltered: MutableLiveEvent<Int>
        get() = _navigateToRoutinesListFiltered


    /**
     * Each shared source is built through `withRefresh`, and the lambda's argument is passed on to
     * the repository call.
     */
    private val sharedAllDeviceGroups = withRefresh {
        deviceGroupRepository.getAll(it)
    }.handleResourceErrors()

    private val sharedAllDevices = withRefresh {
        deviceRepository.getAll(it)
    }.handleResourceErrors()

    private val sharedUser = withRefresh {
        userRepository.getUser(it)
    }.handleResourceErrors()

    private val sharedRecommendations = withRefresh {
        // Passes a literal `true` instead of the lambda's argument. The most used and top rated
        // sources below do the same.
        routinesRepository.getRecommendations(true)
    }.handleResourceErrors()

    private val sharedAllRoutines = withRefresh {
        workoutRepository.getAllWorkouts(it)
    }.handleResourceErrors()

    /**
     * Provider lookups depend on recommendations: `flatMapLatest` restarts the provider query each
     * time the recommendations emit. Recommendations without a provider id are left out of the id
     * list.
     */
    private val sharedProviders = withRefresh {
        sharedRecommendations.flatMapLatest { recommendations ->
            providerRepository.getByIds(recommendations.mapNotNull { it.providerId }, it)
        }
    }.handleResourceErrors()

    private val mostUsedRoutines = withRefresh {
        mostUsedRoutinesRepository.getAllByMostUsedCount(true)
    }.handleResourceErrors()

    private val topRatedRoutines = withRefresh {
        topRatedRoutinesRepository.getAllByTopRatedCount(true)
    }.handleResourceErrors()

    private val favoriteRoutines = withRefresh {
        favoriteRoutinesRepository.getAllFavorites(it)
    }.handleResourceErrors()

    private var allDevices: List<Device> = emptyList()

    /**
     * `combine6` emits only after all six sources have emitted, then recomputes on each later
     * emission. The list fills in four stages until it holds five: favorites, most used, top rated
     * routines on the user's devices, then any top rated. Each stage takes only visible routines
     * not already chosen. Example: 2 favorites, then 3 slots for most used; if only 1 qualifies,
     * stage three fills the remaining 2.
     */
    private val mostUsedTopRatedRoutines:Flow<List<RoutineAndProvider>> = combine6(
        sharedAllRoutines,
        mostUsedRoutines,
        topRatedRoutines,
        sharedAllDevices,
        favoriteRoutines,
        sharedUser
    ) { routines, mostUsedRoutines, topRatedRoutines, devices, favorites, user ->
        val devicesMap = devices.associateBy { it.id }
        allDevices = devices
        // `sortedByDescending` is stable, so top rated entries with equal counts keep their
        // incoming order. The position map turns each id into its rank.
        var sorted = topRatedRoutines.sortedByDescending { it.count }
        val topRatedIds = sorted.map { it.routineId }
        val topRatedPositionMap = topRatedIds.withIndex().associate { it.value to it.index }

        // Favorites are ranked by `FavoriteRoutineCountComparator`. The position map records each
        // id's index in that order for sorting the matching workouts.
        val favoriteIds = favorites
            .sortedWith(FavoriteRoutineCountComparator())
            .map { it.routineId }
        val favoritePositionMap = favoriteIds.withIndex().associate { it.value to it.index }

        // Order: favorite routines, most used routines, top rated routines matching
        // the user's devices, any top rated routines; at most 5 routines in total

        // Favorite routines
        var favouriteRoutinesList: MutableList<Workout> = routines
            .asSequence()
            .filter { it.isVisible && favoriteIds.contains(it.id) }
            .toList()
            .sortedBy { favoritePositionMap[it.id] }
            .take(NUMBER_OF_MOST_USED_ROUTINES)
            .toMutableList()


        // Add most used routines if there are less than 5 routines
        if (favouriteRoutinesList.size < NUMBER_OF_MOST_USED_ROUTINES) {
            // Most used entries are ranked by count, highest first. Example: counts A=9, B=4, C=7
            // give the order A, C, B.
            val mostUsedIds = mostUsedRoutines
                .sortedByDescending { it.count }
                .map { it.routineId }

            // Ids already chosen are excluded, so a routine that is both a favorite and most used
            // appears only once.
            val alreadyVisileRoutineIds = favouriteRoutinesList.map { it.id }
            // Slots still free. With 2 favorites, 5 - 2 = 3 most used routines may be added.
            val takeLeft = NUMBER_OF_MOST_USED_ROUTINES - favouriteRoutinesList.size
            val mostUsedPositionMap = mostUsedIds.withIndex().associate { it.value to it.index }
            favouriteRoutinesList.addAll(
                routines
                    .asSequence()
                    .filter { it.isVisible && mostUsedIds.contains(it.id) && !alreadyVisileRoutineIds.contains(it.id) }
                    .toList()
                    .sortedBy { mostUsedPositionMap[it.id] }
                    .take(takeLeft)
            )
        }

        // Add top rated routines matching the user's devices if there are less than 5 routines
        if (favouriteRoutinesList.size < NUMBER_OF_MOST_USED_ROUTINES) {
            // Skipped entirely when the user has no device ids. A routine whose `deviceIds` is
            // null fails the `== true` check and is never matched here.
            if (user.deviceIds.isNotEmpty()) {
                val alreadyVisileRoutineIds = favouriteRoutinesList.map { it.id }
                val topRatedRoutinesMatchingUsersDevices = routines.filter { topRatedRoutine ->
                    topRatedRoutine.isVisible &&
                            topRatedIds.contains(topRatedRoutine.id) &&
                            !alreadyVisileRoutineIds.contains(topRatedRoutine.id) &&
                            (topRatedRoutine.deviceIds?.any { deviceId -> user.deviceIds.contains(deviceId) }
                                == true)
                }
                val toAdd =
                    topRatedRoutinesMatchingUsersDevices.sortedBy { topRatedPositionMap[it.id] }
                // Recomputed after the previous stages, so this stage only fills what remains.
                var takeLeft = NUMBER_OF_MOST_USED_ROUTINES - favouriteRoutinesList.size
                favouriteRoutinesList.addAll(toAdd.take(takeLeft))
            }
        }

        // Add top rated routines if there is less than 5 routines
        // these will not be account with user's devices
        if (favouriteRoutinesList.size < NUMBER_OF_MOST_USED_ROUTINES) {
            // This stage ignores devices, so it can add top rated routines that the device match
            // above left out.
            val alreadyVisileRoutineIds = favouriteRoutinesList.map { it.id }
            val topRatedRoutinesList = routines.filter { topRatedRoutine ->
                topRatedRoutine.isVisible &&
                        topRatedIds.contains(topRatedRoutine.id) &&
                        !alreadyVisileRoutineIds.contains(topRatedRoutine.id)
            }
            val toAdd = topRatedRoutinesList.sortedBy { topRatedPositionMap[it.id] }
            var takeLeft = NUMBER_OF_MOST_USED_ROUTINES - favouriteRoutinesList.size
            favouriteRoutinesList.addAll(toAdd.take(takeLeft))
        }

        // Ranked entries never carry a provider. `isFavorite` is true only for routines in the
        // user's favorites.
        favouriteRoutinesList.map { workout ->
            RoutineAndProvider(
                routine = workout,
                provider = null,
                isNormatecRoutine = workout.isNormatecRoutine(devicesMap),
                isValmevoXRoutine = workout.isValmevoXRoutine(devicesMap),
                isFavorite = favoriteIds.contains(workout.id)
            )
        }

    }

    /**
     * Recommendation order is kept. A recommendation whose routine id is not in the workout list
     * is dropped, and its provider is null when no provider has the matching id.
     */
    private val recommendedRoutines = combine(
        sharedAllRoutines,
        sharedProviders,
        sharedRecommendations,
        sharedAllDevices,
        favoriteRoutines
    ) { routines, providers, recommendations, devices, favorites ->
        val devicesMap = devices.associateBy { it.id }
        // Plain id list, because this list is not re-sorted by favorite rank.
        val favoriteIds = favorites.map { it.routineId }
        recommendations.mapNotNull { recommendation ->
            routines.firstOrNull { it.id == recommendation.routineId }?.let { workout ->
                RoutineAndProvider(
                    routine = workout,
                    isNormatecRoutine = workout.isNormatecRoutine(devicesMap),
                    isValmevoXRoutine = workout.isValmevoXRoutine(devicesMap),
                    provider = providers.firstOrNull { it.id == recommendation.providerId },
                    isFavorite = favoriteIds.contains(workout.id)
                )
            }
        }.take(NUMBER_OF_VISIBLE_ROUTINES)
    }

    val state: StateFlow<HomeViewState>

    init {
        val networkConnectionStatus = networkConnectivityWatcher.networkConnectionStatus
        // Only `Disconnected` counts as offline; every other status counts as online. Each status
        // change restarts the inner `combine`, which emits once all five sources have emitted.
        // Until then, subscribers see the initial value, whose offline flag comes from
        // `isConnected()`. `WhileSubscribed(5000L)` keeps the upstream running for five seconds
        // after the last subscriber leaves.
        state = networkConnectionStatus
            .map { it == NetworkConnectionStatus.Disconnected }
            .flatMapLatest { isOfflineMode ->
                combine(
                    sharedAllDeviceGroups,
                    sharedAllDevices,
                    sharedUser,
                    mostUsedTopRatedRoutines,
                    recommendedRoutines
                ) { deviceGroups, devices, user, mostUsedTopRated, recommended ->
                    HomeViewState(
                        thirdPartyConnectableApps = persistentListOf(
                            ThirdPartyConnectableApp.Strava(!user.stravaId.isNullOrEmpty()),
                            ThirdPartyConnectableApp.Garmin(user.garminConnected)
                        ),
                        myDeviceGroups = deviceGroups.filter { it.id in user.deviceGroupIds }.map { deviceGroup ->
                            MyDeviceGroupItem(
                                deviceGroup = deviceGroup,
                                device = devices.firstOrNull { it.groupId == deviceGroup.id },
                                isOfflineMode = isOfflineMode
                            )
                        }.toImmutableList(),
                        mostUsedRoutines = mostUsedTopRated.toImmutableList(),
                        recommendedRoutines = recommended.toImmutableList(),
                        isOfflineMode = isOfflineMode
                    )
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                HomeViewState(isOfflineMode = !networkConnectivityWatcher.isConnected())
            )
    }

    /**
     * Forwards to the base class's `pleaseRefresh`, the same call a successful favorite toggle
     * makes.
     */
    fun onRefresh() {
        pleaseRefresh()
    }


    /**
     * A null group or a disabled group does nothing. Normatec 2/3 and Valmevo X devices get a
     * remote route only while offline; online, they fall through to the filtered routine list.
     * Normatec Go, Elite, Premier and Venom types always get their remote route. Any other type
     * goes to the filtered list.
     */
    fun onDeviceGroupStartClick(deviceGroup: MyDeviceGroupItem?) {
        deviceGroup?.takeIf { it.enabled }?.let {
            // Reads the current snapshot of `state`, which is the initial value if nothing has
            // collected it yet.
            val isOfflineMode = state.value.isOfflineMode
            val remoteRoute = when (it.deviceType) {
                BleDeviceType.NORMATEC_2,
                BleDeviceType.NORMATEC_2_PRO,
                BleDeviceType.NORMATEC_3,
                BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                    if (isOfflineMode) RoutineSections.REMOTE_NORMATEC_ROUTINE else null
                }

                BleDeviceType.NORMATEC_GO,
                BleDeviceType.NORMATEC_LOWER_LEG -> RoutineSections.REMOTE_NORMATEC_GO_ROUTINE

                BleDeviceType.NORMATEC_ELITE,
                BleDeviceType.NORMATEC_PREMIER_EU,
                BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> RoutineSections.REMOTE_NORMATEC_ELITE_ROUTINE

                BleDeviceType.VALMEVO_X_KNEE,
                BleDeviceType.VALMEVO_X_SHOULDER -> {
                    if (isOfflineMode) RoutineSections.REMOTE_VALMEVO_X_ROUTINE else null
                }

                BleDeviceType.VENOM_GO -> RoutineSections.REMOTE_VENOM_GO_ROUTINE
                BleDeviceType.VENOM_2 -> RoutineSections.REMOTE_VENOM_2_ROUTINE
                else -> null
            }
            if (remoteRoute != null) {
                onQuickStartRemoteRoutine(
                    remoteRoute,
                    it.deviceId,
                    it.id,
                    it.deviceType,
                )
            } else {
                // The analytics component is set before the event fires, so the routines list is
                // reached with QUICK_START as its source.
                setComponentData(SourceComponentData.QUICK_START)
                _navigateToRoutinesListFiltered.trigger(it.id)
            }
        }
    }

    /**
     * Sets both analytics sources before emitting the route. The route string is the enum
     * constant's name, and the ids come from the clicked group.
     */
    private fun onQuickStartRemoteRoutine(
        remoteRoute: RoutineSections,
        deviceId: Int,
        deviceGroupId: Int,
        deviceType: BleDeviceType
    ) {
        analytics.setSourceData(SourceViewData.HOME)
        analytics.setSourceComponentData(SourceComponentData.QUICK_START)
        val route = Route(
            route = remoteRoute.name,
            routineId = 0, // Just to trigger quick start remote device,
            deviceId = deviceId,
            deviceGroupId = deviceGroupId,
            deviceType = deviceType,
        )
        _navigateToRemoteRoutine.trigger(route)
    }

    /**
     * Launched in `viewModelScope`, so the lookup and navigation are cancelled if the view model
     * is cleared first.
     */
    fun navigateFromJumpBackIn(routine: Workout) {
        viewModelScope.launch {
            // The routine opens on its group's first device, or on the user's own (else the first
            // listed) device of the routine; see HomeViewModelNavigateFromJumpBackIn.kt.
            navigateFromJumpBackIn(this@HomeViewModel, routine)
        }
    }

    /**
     * True only on Android 13 (API 33) or later, with notifications currently disabled, and when
     * the manager allows a check. On older versions the manager is never queried, because `&&`
     * short-circuits.
     */
    fun shouldCheckForNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !notificationsManager.areNotificationsEnabled() &&
                notificationsManager.canCheckForNotificationPermission()
    }

    /**
     * Called when the result from notifications permission dialog is provided.
     * @param granted if the permission is granted now.
     */
    fun onNotificationPermissionsResult(granted: Boolean) {
        // A denied permission changes nothing.
        if (granted) {
            viewModelScope.launch {
                // Suspends until the user source emits. If the flow ends without a value, the
                // coroutine stops.
                val user = sharedUser.firstOrNull() ?: return@launch
                val isMainChannel =
                    notificationsManager.isNotificationChannelEnabled(NotificationUtils.ChannelId.GENERAL)
                val stravaChannel =
                    notificationsManager.isNotificationChannelEnabled(NotificationUtils.ChannelId.STRAVA)
                val garminChannel =
                    notificationsManager.isNotificationChannelEnabled(NotificationUtils.ChannelId.GARMIN)
                // Skips the network call when the general, Strava and Garmin reminder flags
                // already match their channels.
                if (user.generalReminders == isMainChannel && user.stravaReminders == stravaChannel && user.garminReminders == garminChannel) {
                    return@launch
                }
                // Sends the three channel states. The second field of the update is passed as
                // null.
                val result = userRepository.updateNotificationsSettings(
                    UserNotificationsUpdate(
                        isMainChannel,
                        null,
                        stravaChannel,
                        garminChannel
                    )
                )
                // A failure is only logged; unlike the favorite toggles, no error is shown.
                if (result is Try.Failure) {
                    Timber.w("Failed to update notification settings on home.")
                }
            }
        }
    }

    /**
     * Sets which screen analytics reports as the source of the next action.
     */
    fun setAnalyticsSourceData(sourceViewData: SourceViewData) {
        analytics.setSourceData(sourceViewData)
    }

    /**
     * Also called from the quick start fallback path before the filtered list event fires.
     */
    fun setComponentData(sourceComponentData: SourceComponentData) {
        analytics.setSourceComponentData(sourceComponentData)
    }

    /**
     * `isFavorite` is the routine's current state, so true removes it and false adds it.
     */
    fun toggleFavoriteRoutine(routineId: Int, isFavorite: Boolean) {
        if (isFavorite)
            removeRoutineFromFavorites(routineId)
        else
            addRoutineToFavorites(routineId)
    }

    private fun addRoutineToFavorites(routineId: Int) {
        viewModelScope.launch {
            // On success, `pleaseRefresh` is called so the ranked and recommended lists can
            // reflect the change. On failure, the error's message is shown instead.
            val result = favoriteRoutinesRepository.addToFavorite(routineId)
            if (result is Try.Success) {
                pleaseRefresh()
            }
            if (result is Try.Failure) {
                showError(result.error.toMessage())
            }
        }
    }

    private fun removeRoutineFromFavorites(routineId: Int) {
        viewModelScope.launch {
            // Mirrors `addRoutineToFavorites`: refresh on success, error message on failure.
            val result = favoriteRoutinesRepository.deleteFromFavorites(routineId)
            if (result is Try.Success) {
                pleaseRefresh()
            }
            if (result is Try.Failure) {
                showError(result.error.toMessage())
            }
        }
    }
}
