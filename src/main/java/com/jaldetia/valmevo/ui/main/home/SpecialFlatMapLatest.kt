/*
 * Builds the home screen state by combining devices, device groups, the user and two routine
 * lists, and recomputes it whenever any source emits. The connectivity flag given to the call
 * decides three things: whether the routine flows are used or replaced by empty lists, whether
 * third-party apps appear, and whether weather is hidden. Each group listed for the user becomes
 * one item naming a representative device and how it can be launched.
 */
package com.jaldetia.valmevo.ui.main.home

import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.supportsRemoteRoutine
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class SpecialFlatMapLatest(
    private val model: HomeViewModel,
) {

    suspend fun invoke(
        collector: FlowCollector<HomeViewState>,
        hasInternet: Boolean,
    ): Unit {
        val isOnline = hasInternet
        // Offline, a one-shot empty list stands in for each routine flow, so combine, which waits
        // for every source to emit once, still produces states.
        val homeState = combine(
            model.sharedAllDevices,
            model.sharedAllDeviceGroups,
            model.sharedUser,
            (if (isOnline) model.recommendedRoutines else flowOf(emptyList())),
            (if (isOnline) model.mostUsedTopRatedRoutines else flowOf(emptyList()))
        ) { devices, groups, user, recommendedRoutines, mostUsedTopRatedRoutines ->
            val deviceGroups = devices.groupBy { it.groupId }
                .let { groupMap ->
                    groups.filter { group ->
                        group.id in user.deviceGroupIds
                    }.sortedBy {
                        // Groups absent from the user's device group ids are dropped before this
                        // ordering. A group with no devices has no entry in the group-id map, so
                        // its lookup below yields null.
                        it.order
                    }.map { group ->
                        val devices = groupMap[group.id]
                        // Prefer the first device with a known type, else the first device of the group.
                        val firstSupportedDevice = devices?.firstOrNull {
                            it.deviceType != BleDeviceType.UNDEFINED
                        } ?: devices?.firstOrNull()
                        // This is UNDEFINED when the group has no devices, or when every device in
                        // it is UNDEFINED and the fallback picked one of them.
                        val firstDeviceType = firstSupportedDevice?.deviceType ?: BleDeviceType.UNDEFINED
                        // Launching remotely is possible online, or offline when a device of the group
                        // supports remote routines.
                        val isOnlineGroup = isOnline || (devices?.any { device ->
                            device.deviceType.supportsRemoteRoutine()
                        } == true)
                        // Example: offline with devices that all lack remote support gives the
                        // start label and a disabled launch. Offline with a null device list gives
                        // the remote label.
                        val buttonText = if (!isOnline && (devices == null || devices.any { device ->
                                device.deviceType.supportsRemoteRoutine()
                            })) {
                            // Offline with a group that may be launched remotely
                            R.string.Offline_Mode__launch_remote
                        } else {
                            R.string.Routines__start
                        }

                        // A group without devices gets firstDeviceId 0.
                        MyDeviceGroupItem(
                            id = group.id,
                            name = group.name,
                            alternateName = group.alternateName,
                            scope = group.scopeText,
                            imageUrl = group.imageUrl,
                            firstDeviceId = firstSupportedDevice?.id ?: 0,
                            firstDeviceType = firstDeviceType,
                            isLaunchRemoteOk = isOnlineGroup,
                            buttonText = buttonText,
                        )
                    }
                }

            // Strava counts as connected when the user has a non-empty id, while Garmin uses the
            // user's flag directly.
            val thirdPartyConnectableApps = if (isOnline) {
                persistentListOf(
                    ThirdPartyConnectableApp.Strava(!user.stravaId.isNullOrEmpty()),
                    ThirdPartyConnectableApp.Garmin(connected = user.garminConnected)
                )
            } else {
                persistentListOf()
            }

            HomeViewState(
                myDevices = deviceGroups.toImmutableList(),
                mostUsedTopRatedRoutines = mostUsedTopRatedRoutines.toImmutableList(),
                recommendedRoutines = recommendedRoutines.toImmutableList(),
                thirdPartyConnectableApps = thirdPartyConnectableApps,
                weatherIsHidden = !isOnline,
            )
        }
        // Each recomputed state is forwarded, and this call returns only when the combined flow
        // completes.
        collector.emitAll(homeState)
    }
}
