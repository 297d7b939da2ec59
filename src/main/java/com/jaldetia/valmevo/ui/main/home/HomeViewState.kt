/*
 * Holds the home screen's display state as one value: device groups, most-used and recommended
 * routines, connectable third-party apps, and refresh and offline flags, with empty lists and
 * false flags by default.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.ui.main.home.model.MyDeviceGroupItem
import com.jaldetia.valmevo.ui.main.home.model.RoutineAndProvider
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every property is a read-only val of an immutable list or Boolean, so a changed state needs copy
 * or a new instance, and equality compares all six fields.
 */
data class HomeViewState(
    val myDeviceGroups: ImmutableList<MyDeviceGroupItem> = persistentListOf(),
    val mostUsedRoutines: ImmutableList<RoutineAndProvider> = persistentListOf(),
    val recommendedRoutines: ImmutableList<RoutineAndProvider> = persistentListOf(),
    val thirdPartyConnectableApps: ImmutableList<ThirdPartyConnectableApp> = persistentListOf(),
    val isRefreshing: Boolean = false,
    val isOfflineMode: Boolean = false
)
