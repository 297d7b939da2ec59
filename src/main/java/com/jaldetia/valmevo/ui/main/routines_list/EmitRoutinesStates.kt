/*
 * Builds the routines list screen state by combining eight flows with combine8 and emitting every
 * resulting RoutinesListViewState into the given collector. Each combined emission first stores
 * the device and device-group lists on the view model, then runs reloadQuickStartData(), then
 * builds the routine items. When offline, the network-backed sources become single empty lists,
 * the filter is reset to remote-capable device groups, and the routine list is empty. When online,
 * the list either comes straight from the workouts (FROM_BODY) or from favorites and top-rated
 * sections placed ahead of all workouts.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.valmevo.ble.util.supportsRemoteRoutine
import com.jaldetia.valmevo.common.extensions.combine8
import com.jaldetia.valmevo.common.extensions.mapToRoutineItemList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterCategory
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterDataForRoutinesList
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.FilterForBody
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilterFactory
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Suspends for as long as the combined flow runs, because emitAll collects it to completion.
 */
internal suspend fun RoutinesListViewModel.emitRoutinesStates(
    collector: FlowCollector<RoutinesListViewState>,
    hasInternet: Boolean
) {
    // Offline, each network-backed source becomes flowOf(emptyList()), which emits once, so the
    // combination can still produce states from devices, device groups and user; the exercises
    // value is ignored.
    combine8(
        if (hasInternet) sharedFilteredWorkouts else flowOf(emptyList()),
        if (hasInternet) topRatedRoutines else flowOf(emptyList()),
        if (hasInternet) sharedPros else flowOf(emptyList()),
        sharedDevices,
        sharedDeviceGroups,
        if (hasInternet) favoriteRoutines else flowOf(emptyList()),
        if (hasInternet) exercises else flowOf(emptyList()),
        user
    ) { workouts, topRated, pros, devices, deviceGroups, favorites, _, user ->
        allDevicesList = devices
        // These fields are written before the offline branch because that branch reads them rather
        // than the lambda parameters.
        allDeviceGroupsList = deviceGroups

        // Offline, the filter is replaced on every emission, and isDataLoaded is set to true.
        if (!hasInternet) {
            // Offline mode - set filter without relying on user data
            // Filter to show only device groups that have remote device(s)
            val remoteDeviceGroupIds = allDeviceGroupsList
                .filter { group ->
                    allDevicesList.any { device ->
                        device.groupId == group.id && device.deviceType.supportsRemoteRoutine()
                    }
                }
                .map { it.id }

            // Example: groups A and B, where only A holds a device whose type supports remote
            // routines, gives deviceGroupIds [A].
            filter = RoutineFilterFactory.newFilter(
                FilterDataForRoutinesList(
                    deviceGroupIds = remoteDeviceGroupIds
                )
            )
            isDataLoaded.set(true)
        }

        // Runs on every emission, after the device fields are refreshed.
        reloadQuickStartData()

        val routines = if (hasInternet) {
            when (launchMode) {
                LaunchMode.FROM_BODY -> {
                    // Workouts are sorted by ascending count only when the filter is a
                    // FilterForBody; otherwise their incoming order is kept.
                    val sortedWorkouts = if (filter is FilterForBody) {
                        workouts.toMutableList().sortedBy { it.count }
                    } else {
                        workouts
                    }
                    sortedWorkouts.mapToRoutineItemList(
                        resources = this.resourceProvider,
                        allPros = pros,
                        allDevices = devices,
                        userDevicesIds = user.deviceIds,
                        queryFilter = _searchQuery.value,
                    )
                }

                else -> {
                    // Id 0 adds the favorites section and id 1 the top-rated section, in the order
                    // the ids come back; other ids add nothing. All workouts are then appended,
                    // and distinct() keeps the first occurrence, so promoted items stay on top
                    // without duplicates.
                    val filterIds = filter.data.getFilteringIds(FilterCategory.MAIN)
                    filterIds.flatMap {
                        when (it) {
                            // Favorite routines
                            0 -> favorites
                                .sortedByDescending { it.count }
                                .map { it.routineId }
                                .let { ids ->
                                    val rankMap = ids.withIndex().associate { (i, id) -> id to i }
                                    // Example: favorites with counts id3=9 and id7=5 give ids [3,
                                    // 7] and ranks {3:0, 7:1}, so visible workouts 7 and 3 are
                                    // ordered 3, 7.
                                    workouts
                                        .filter { it.isVisible && ids.contains(it.id) }
                                        .toMutableList()
                                        .sortedBy { rankMap[it.id] }
                                }
                            // Top rated routines
                            1 -> topRated
                                .sortedByDescending { it.count }
                                .map { it.routineId }
                                .let { ids ->
                                    val rankMap = ids.withIndex().associate { (i, id) -> id to i }
                                    workouts
                                        .filter { it.isVisible && ids.contains(it.id) }
                                        .toMutableList()
                                        .sortedBy { rankMap[it.id] }
                                }
                            else -> listOf()
                        }
                    }.plus(workouts).distinct().mapToRoutineItemList(
                        resources = this.resourceProvider,
                        allPros = pros,
                        allDevices = devices,
                        userDevicesIds = user.deviceIds,
                        queryFilter = _searchQuery.value,
                        deviceGroupIds = filter.data.getFilteringIds(FilterCategory.DEVICE_GROUP),
                    )
                }
            }
        } else {
            // Offline mode emits no routine items.
            persistentListOf()
        }

        // remoteOnlyRoutineItems is carried over unchanged from the current state.
        RoutinesListViewState(
            isLoading = false,
            routineItems = routines.toPersistentList(),
            remoteOnlyRoutineItems = _state.value.remoteOnlyRoutineItems,
            offlineMode = !hasInternet
        )
    }.let { state ->
        collector.emitAll(state)
    }
}
