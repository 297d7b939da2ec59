/*
 * Backs a routines list screen: repositories feed flows of workouts, routine types, activity
 * types, pros, muscles, muscle groups, devices and device groups. Every emission of the
 * search-query LiveData reruns the current RoutineFilter over them into one shared filtered list.
 * A connectivity watcher saves the filter when the network drops, restores it on reconnection, and
 * restarts the screen state flow each time. Remote-only quick-start items are rebuilt from the
 * filter's device-group ids and the stored device lists, and taps become Route events or quick
 * starts chosen by device type. The mutable filter and the flags isDataLoaded and
 * isFilterScreenLaunched decide whether start and onFilterSet may replace the filter.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.supportsRemoteRoutine
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.combine8
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.ActivityType
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.RoutineType
import com.jaldetia.valmevo.data.model.TopRatedRoutine
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutMuscle
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup
import com.jaldetia.valmevo.data.repo.ActivityTypeRepository
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.ExerciseRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.MuscleGroupsRepository
import com.jaldetia.valmevo.data.repo.MuscleRepository
import com.jaldetia.valmevo.data.repo.ProRepository
import com.jaldetia.valmevo.data.repo.RoutineTypeRepository
import com.jaldetia.valmevo.data.repo.TopRatedRoutinesRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterCategory
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import com.jaldetia.valmevo.ui.main.routines_list.model.RemoteOnlyRoutineItem
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Properties initialize in declaration order, so the two init blocks and the flow properties
 * between them depend on their position in the class body.
 */
@HiltViewModel
class RoutinesListViewModel @Inject constructor(
    private val workoutRepository: WorkoutRepository,
    private val routineTypeRepository: RoutineTypeRepository,
    private val topRatedRoutinesRepository: TopRatedRoutinesRepository,
    private val activityTypeRepository: ActivityTypeRepository,
    private val proRepository: ProRepository,
    private val muscleRepository: MuscleRepository,
    private val exerciseRepository: ExerciseRepository,
    private val muscleGroupRepository: MuscleGroupsRepository,
    private val deviceRepository: DeviceRepository,
    private val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    private val userRepository: UserRepository,
    val resourceProvider: ResourceProvider,
    private val analytics: UserAnalytics,
    private val deviceGroupRepository: DeviceGroupRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
) : BaseViewModel() {

    private val _back: MutableLiveEvent<Unit> = MutableLiveEvent()
    val back: LiveEvent<Unit> = _back

    /**
     * Exposes the same event object as _navigateToLegacyRoutine; the navigation methods below
     * trigger their Route values on it.
     */
    val navigateToLegacyRoutine: MutableLiveEvent<Route> get() = _navigateToLegacyRoutine
    val _navigateToLegacyRoutine: MutableLiveEvent<Route> = MutableLiveEvent()

    /** Set while the filter screen is open so that [start] keeps the current filter. */
    private var isFilterScreenLaunched: Boolean = false
    fun setFilterScreenLaunched() {
        isFilterScreenLaunched = true
    }

    /**
     * Read by reloadQuickStartData and onRemoteRoutineItemClick; while it is empty, no remote-only
     * items are built and remote item clicks return without doing anything.
     */
    internal var allDevicesList: List<Device> = emptyList()
    /**
     * Searched by group id in reloadQuickStartData; a filtered group id with no entry here
     * produces no item.
     */
    internal var allDeviceGroupsList: List<DeviceGroup> = emptyList()

    /**
     * Stays FROM_ROUTINES until the first effective start call stores the caller's mode.
     */
    internal var launchMode: LaunchMode = LaunchMode.FROM_ROUTINES

    /**
     * Set on the IO dispatcher each time the filtered list emits and read by start on the caller's
     * thread, hence atomic; once true, start no longer replaces the filter or launch mode.
     */
    internal val isDataLoaded = AtomicBoolean(false)
    /**
     * Read each time the filtered workouts are recomputed and each time quick-start items are
     * rebuilt, so assigning it takes effect only at the next recompute, which reloadWorkoutsData
     * or reloadQuickStartData bring about.
     */
    internal var filter: RoutineFilter = RoutineFilterFactory.newFilter(FilterDataForRoutinesList())
    /**
     * Assigned on each offline status; it stays uninitialized until the first one, which is why
     * the restore path checks isInitialized.
     */
    internal lateinit var preOfflineModeFilter: RoutineFilter

    /**
     * Its value acts as a recompute trigger: the combine below does not read it, and
     * reloadWorkoutsData re-sets the same string to force a new emission.
     */
    internal val _searchQuery: MutableLiveData<String> = MutableLiveData("")

    /**
     * reloadQuickStartData changes only remoteOnlyRoutineItems through update, which copies the
     * current state so its other fields are kept.
     */
    internal val _state: MutableStateFlow<RoutinesListViewState> = MutableStateFlow(RoutinesListViewState())
    val state: StateFlow<RoutinesListViewState> = _state

    /**
     * Runs before the flow properties below are initialized; reloadQuickStartData touches only
     * fields declared above, and with the device lists still empty it stores an empty item list.
     */
    init {
        reloadQuickStartData()
    }

    /**
     * Each list below comes from withRefresh, and most repositories receive the value withRefresh
     * hands to its lambda; getAll here takes none.
     */
    internal val exercises: Flow<List<Exercise>> =
        withRefresh { exerciseRepository.getAll() }.handleResourceErrors()
    private val sharedActivityTypes: Flow<List<ActivityType>> =
        withRefresh { activityTypeRepository.getActivityTypes(it) }.handleResourceErrors()
    private val sharedMuscles: Flow<List<WorkoutMuscle>> =
        withRefresh { muscleRepository.getMuscles(it) }.handleResourceErrors()
    private val sharedMuscleGroups: Flow<List<WorkoutMuscleGroup>> =
        withRefresh { muscleGroupRepository.getMuscleGroups(it) }.handleResourceErrors()
    internal val sharedDevices: Flow<List<Device>> =
        withRefresh { deviceRepository.getAllOrdered(it) }.handleResourceErrors()
    internal val sharedDeviceGroups: Flow<List<DeviceGroup>> =
        withRefresh { deviceGroupRepository.getAllOrdered(it) }.handleResourceErrors()
    internal val favoriteRoutines: Flow<List<FavoriteRoutine>> =
        withRefresh { favoriteRoutinesRepository.getAllFavorites(it) }.handleResourceErrors()
    private val sharedRoutineTypes: Flow<List<RoutineType>> =
        withRefresh { routineTypeRepository.getRoutineTypes(it) }.handleResourceErrors()
    internal val sharedPros: Flow<List<Pro>> =
        withRefresh { proRepository.getPro(it) }.handleResourceErrors()
    /**
     * Workouts and the user come from with, whose lambda receives no value, instead of
     * withRefresh.
     */
    private val sharedWorkouts: Flow<List<Workout>> =
        with { workoutRepository.getAllWorkouts() }.handleResourceErrors()
    internal val user: Flow<User> =
        with { userRepository.getUser() }.handleResourceErrors()

    /**
     * Reruns filter.apply with the current filter whenever the query LiveData or any of the seven
     * data flows emits; the query string itself is not passed in. Sharing with replay 1 gives each
     * new subscriber the latest filtered list, and WhileSubscribed stops the upstream once no
     * subscriber remains.
     */
    internal val sharedFilteredWorkouts: SharedFlow<List<Workout>> = combine8(
        _searchQuery.asFlow(),
        sharedRoutineTypes,
        sharedActivityTypes,
        sharedWorkouts,
        sharedPros,
        sharedMuscles,
        sharedMuscleGroups,
        sharedDeviceGroups
    ) { _, routineTypes, activityTypes, workouts, pros, muscles, muscleGroups, deviceGroups ->
        filter.apply(workouts, routineTypes, activityTypes, pros, muscles, muscleGroups, deviceGroups)
    }
        .onEach { isDataLoaded.set(true) }
        .shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed(), 1)

    internal val topRatedRoutines: Flow<List<TopRatedRoutine>> =
        withRefresh { topRatedRoutinesRepository.getAllByTopRatedCount(it) }.handleResourceErrors()

    /**
     * Placed after the flow properties because Kotlin runs initializers in textual order, so the
     * flows used by emitRoutinesStates are already assigned here.
     */
    init {
        viewModelScope.launch {
            // Each status emission is replaced by a fresh isConnected() query, so the emitted
            // value itself is never read.
            networkConnectivityWatcher.networkConnectionStatus
                .map { networkConnectivityWatcher.isConnected() }
                .onEach { isConnected ->
                    // keep the user's filter while offline and restore it once connected again
                    if (!isConnected) {
                        preOfflineModeFilter = filter
                    } else if (::preOfflineModeFilter.isInitialized) {
                        filter = preOfflineModeFilter
                    }
                    // Re-sets the search query so sharedFilteredWorkouts recomputes with whatever
                    // filter is now current.
                    reloadWorkoutsData()
                }
                // Each connectivity change restarts the state flow; emitRoutinesStates stores the
                // device lists before it rebuilds the quick-start items and the routine items.
                .flatMapLatest { isConnected -> flow { emitRoutinesStates(this, isConnected) } }
                .collect(RoutinesListStateCollector(this@RoutinesListViewModel))
        }
    }

    /**
     * For each Boolean, switches to a new combination of filtered workouts, devices and device
     * groups packed as a Triple; the Boolean is not read, and a new one cancels the previous
     * combination.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Boolean>.flatMapLatestCompat(): Flow<Triple<List<Workout>, List<Device>, List<DeviceGroup>>> =
        flatMapLatest {
            combine(sharedFilteredWorkouts, sharedDevices, sharedDeviceGroups) { workouts, devices, deviceGroups ->
                Triple(workouts, devices, deviceGroups)
            }
        }

    fun onRefresh() = pleaseRefresh()

    fun onScreenDispose() {
        analytics.setSourceComponentData(SourceComponentData.ROUTINE_LIST)
    }

    /**
     * Acts only before the first filtered list exists and while the filter screen is not open;
     * later calls are ignored. Order matters: a workout recompute is requested with the caller's
     * filter, the filter may then be swapped for the popular-routines one, and quick-start items
     * are rebuilt last so they use the final filter. FROM_HOME_QUICK_SECTION sets only the source
     * view, FROM_ROUTINES also sets the source component, and other modes set neither.
     */
    fun start(
        filter: RoutineFilter,
        launchMode: LaunchMode
    ) {
        if (!isFilterScreenLaunched && !isDataLoaded.get()) {
            this@RoutinesListViewModel.filter = filter
            this@RoutinesListViewModel.launchMode = launchMode
            reloadWorkoutsData()

            if (launchMode == LaunchMode.FROM_ROUTINES_MOST_USED_TAB_SELECTED_FIRST)
                this@RoutinesListViewModel.filter = RoutineFilterFactory.newFilterForPopularRoutines()

            reloadQuickStartData()

            if (launchMode == LaunchMode.FROM_HOME_QUICK_SECTION) analytics.setSourceData(SourceViewData.ROUTINES)

            if (launchMode == LaunchMode.FROM_ROUTINES) {
                analytics.setSourceData(SourceViewData.ROUTINES)
                analytics.setSourceComponentData(SourceComponentData.ROUTINE_LIST)
            }
        }
    }

    /** Builds remote-only items for filtered device groups that have a device supporting remote routines. */
    internal fun reloadQuickStartData() {
        // Example: filter group ids [3, 7] with a remote-capable device only in group 3 leave [3].
        // Ids keep the filter's order, and duplicates are not removed.
        val targetDeviceGroupIds = filter.data.getFilteringIds(FilterCategory.DEVICE_GROUP)
            .filter { deviceGroupId -> allDevicesList.any { it.groupId == deviceGroupId && it.deviceType.supportsRemoteRoutine() } }

        // Group ids missing from allDeviceGroupsList are dropped. A group named A with alternate
        // name B gets subtitle "A / B" and the families description with both names. With a null
        // or empty alternate name it gets subtitle "A" and the single-name description.
        val currentRemoteItems = targetDeviceGroupIds.mapNotNull { groupId -> allDeviceGroupsList.firstOrNull { it.id == groupId } }
            .map { // map to remote device groups to show devices list
                val name =
                    if (it.alternateName.isNullOrEmpty()) {
                        it.name
                    } else {
                        "${it.name} / ${it.alternateName}"
                    }

                RemoteOnlyRoutineItem(
                    id = it.id,
                    subtitle = name,
                    description =
                        if (it.alternateName.isNullOrEmpty()) {
                            resourceProvider.getString(
                                R.string.Routines__remote_description,
                                it.name
                            )
                        } else {
                            resourceProvider.getString(
                                R.string.Routines__remote_description_families,
                                it.name,
                                it.alternateName
                            )
                        },
                    deviceGroup = it
                )
            }
            .toPersistentList()

        _state.update { it.copy(remoteOnlyRoutineItems = currentRemoteItems) }
    }

    /**
     * Picks one of three outcomes from the devices passed in. A matching device starts a remote
     * quick start. If none matches, the route goes to the first device the repository holds for
     * deviceGroupId. With an empty list, the route carries deviceId -1 and UNDEFINED type.
     */
    fun navigateToRoutinesDetails(
        routineId: Int,
        deviceGroupId: Int,
        devices: List<Device>
    ) {
        Timber.d("navigateToRoutinesDetails routineId:$routineId, deviceGroupId:$deviceGroupId")

        // MAIN-category filter ids that contain 0 set the source component to FAVORITES before the
        // source view is set.
        if (filter.data.getFilteringIds(FilterCategory.MAIN).contains(0)) analytics.setSourceComponentData(SourceComponentData.FAVORITES)
        analytics.setSourceData(SourceViewData.ROUTINES)
        // The first device of a Normatec or Valmevo X type starts a remote routine and ends the
        // call. Devices of other types are skipped.
        if (devices.isNotEmpty()) {
            devices.forEach { device ->
                when (device.deviceType) {
                    BleDeviceType.NORMATEC_2,
                    BleDeviceType.NORMATEC_2_PRO,
                    BleDeviceType.NORMATEC_3,
                    BleDeviceType.NORMATEC_3_CHINA_JAPAN,
                    BleDeviceType.NORMATEC_GO,
                    BleDeviceType.NORMATEC_LOWER_LEG -> {
                        // NORMATEC_GO and NORMATEC_LOWER_LEG go through quickStartNormatec here,
                        // unlike in onRemoteRoutineItemClick. A device without a group id is
                        // passed as group 0, and the legacy flag is true.
                        onQuickStartNormatec(
                            deviceId = device.id,
                            deviceGroupId = device.groupId ?: 0,
                            deviceType = device.deviceType,
                            isLegacyToRemote = true,
                            routineId = routineId
                        )
                        return
                    }

                    BleDeviceType.VALMEVO_X_KNEE,
                    BleDeviceType.VALMEVO_X_SHOULDER -> {
                        onQuickStartValmevoX(
                            deviceId = device.id,
                            deviceGroupId = device.groupId ?: 0,
                            deviceType = device.deviceType,
                            isLegacyToRemote = true,
                            routineId = routineId
                        )
                        return
                    }

                    else -> {}
                }
            }
            // Reached only when no device matched; the route uses the deviceGroupId argument
            // rather than the devices' own groups, and nothing is triggered if the repository
            // returns no device.
            viewModelScope.launch {
                deviceRepository.getDevicesByGroupId(deviceGroupId).firstOrNull()?.let {
                    val route = Route(
                        route = "ROUTINE_DETAILS",
                        routineId = routineId,
                        deviceId = it.id,
                        deviceGroupId = deviceGroupId,
                        deviceType = it.deviceType
                    )
                    _navigateToLegacyRoutine.trigger(route)
                }
            }
            return
        }
        // With an empty device list, navigation happens at once, without a coroutine, and -1 is
        // used as the device id.
        val route = Route(
            route = "ROUTINE_DETAILS",
            routineId = routineId,
            deviceId = -1,
            deviceGroupId = deviceGroupId,
            deviceType = BleDeviceType.UNDEFINED
        )
        _navigateToLegacyRoutine.trigger(route)
    }

    /**
     * Launches quickStartValmevoX in viewModelScope, passing isLegacyToRemote and routineId before
     * deviceGroupId and deviceType, in an order that differs from these parameters.
     * onRemoteRoutineItemClick relies on the defaults, false and 0.
     */
    private fun onQuickStartValmevoX(
        deviceId: Int?,
        deviceGroupId: Int,
        deviceType: BleDeviceType,
        isLegacyToRemote: Boolean = false,
        routineId: Int = 0
    ) {
        viewModelScope.launch {
            quickStartValmevoX(
                deviceId,
                isLegacyToRemote,
                routineId,
                deviceGroupId,
                deviceType
            )
        }
    }

    /**
     * Same launch pattern and argument order as onQuickStartValmevoX, calling quickStartNormatec.
     */
    private fun onQuickStartNormatec(
        deviceId: Int?,
        deviceGroupId: Int,
        deviceType: BleDeviceType,
        isLegacyToRemote: Boolean = false,
        routineId: Int = 0
    ) {
        viewModelScope.launch {
            quickStartNormatec(
                deviceId,
                isLegacyToRemote,
                routineId,
                deviceGroupId,
                deviceType
            )
        }
    }

    /**
     * Uses the id from getVenom2Id rather than a device from any list; a null id ends the
     * coroutine before trigger runs, so no route is emitted.
     */
    private fun onQuickStartVenom2(deviceGroupId: Int) {
        viewModelScope.launch {
            _navigateToLegacyRoutine.trigger(
                Route(
                    route = "REMOTE_VENOM_2_ROUTINE",
                    routineId = 0,
                    deviceId = deviceRepository.getVenom2Id() ?: return@launch,
                    deviceGroupId = deviceGroupId,
                    deviceType = BleDeviceType.VENOM_2
                )
            )
        }
    }

    /**
     * Unlike the quickStartNormatec and quickStartValmevoX launchers, this one and
     * onQuickStartNormatecElite take no legacy flag or routine id.
     */
    private fun onQuickStartNormatecGo(deviceId: Int?, deviceGroupId: Int, deviceType: BleDeviceType) {
        viewModelScope.launch {
            quickStartNormatecGo(deviceId, deviceGroupId, deviceType)
        }
    }

    private fun onQuickStartNormatecElite(deviceId: Int?, deviceGroupId: Int, deviceType: BleDeviceType) {
        viewModelScope.launch { quickStartNormatecElite(deviceId, deviceGroupId, deviceType) }
    }

    /**
     * Same as onQuickStartVenom2, but with the id from getVenomGoId and the
     * REMOTE_VENOM_GO_ROUTINE route.
     */
    private fun onQuickStartVenomGo(deviceGroupId: Int) {
        viewModelScope.launch {
            _navigateToLegacyRoutine.trigger(
                Route(
                    route = "REMOTE_VENOM_GO_ROUTINE",
                    routineId = 0,
                    deviceId = deviceRepository.getVenomGoId() ?: return@launch,
                    deviceGroupId = deviceGroupId,
                    deviceType = BleDeviceType.VENOM_GO
                )
            )
        }
    }

    /**
     * Stores the text; the filter combine does not read the value, so in that flow the effect is a
     * recompute with the current filter.
     */
    fun applyFilter(queryString: String) {
        _searchQuery.value = queryString
    }


    /**
     * Ignored entirely while offline, which also leaves isFilterScreenLaunched set, so start keeps
     * skipping. Workouts are recomputed only when the filter data differs by equals. In every
     * connected call, the flag is cleared and quick-start items are rebuilt.
     */
    fun onFilterSet(filter: RoutineFilter) {
        if (!networkConnectivityWatcher.isConnected()) return
        if (this.filter.data != filter.data) {
            this.filter = filter
            reloadWorkoutsData()
        }
        isFilterScreenLaunched = false
        reloadQuickStartData()
    }

    /**
     * LiveData emits on every assignment, even of an equal value, so this reassignment is enough
     * to rerun sharedFilteredWorkouts; setValue has to run on the main thread.
     */
    private fun reloadWorkoutsData() {
        _searchQuery.value = _searchQuery.value
    }

    /**
     * item.id is the device-group id set in reloadQuickStartData, so the first stored device of
     * that group picks the quick start. The source view is set even when no device is found. The
     * VENOM_GO and VENOM_2 branches use the repository's stored ids, not this device's id.
     */
    fun onRemoteRoutineItemClick(item: RemoteOnlyRoutineItem) {
        analytics.setSourceData(SourceViewData.ROUTINES)
        val device = allDevicesList.firstOrNull { it.groupId == item.id } ?: return

        when (device.deviceType) {
            BleDeviceType.NORMATEC_2,
            BleDeviceType.NORMATEC_2_PRO,
            BleDeviceType.NORMATEC_3,
            BleDeviceType.NORMATEC_3_CHINA_JAPAN -> onQuickStartNormatec(device.id, item.id, device.deviceType, false)

            BleDeviceType.NORMATEC_GO,
            BleDeviceType.NORMATEC_LOWER_LEG -> onQuickStartNormatecGo(device.id, item.id, device.deviceType)

            BleDeviceType.VALMEVO_X_KNEE,
            BleDeviceType.VALMEVO_X_SHOULDER -> onQuickStartValmevoX(device.id, item.id, device.deviceType)

            BleDeviceType.NORMATEC_ELITE,
            BleDeviceType.NORMATEC_PREMIER_EU,
            BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> onQuickStartNormatecElite(
                device.id,
                item.id,
                device.deviceType
            )

            BleDeviceType.VENOM_GO -> onQuickStartVenomGo(item.id)
            BleDeviceType.VENOM_2 -> onQuickStartVenom2(item.id)
            else -> return
        }
    }
}
