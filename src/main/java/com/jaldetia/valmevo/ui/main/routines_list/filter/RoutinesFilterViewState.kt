package com.jaldetia.valmevo.ui.main.routines_list.filter

import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.SettingItem
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The filter screen's choices per category. Device groups keep the whole group with its selection
 * flag as the Pair's second value; protocolFilters are the routine types and
 * expertRoutinesFilters the pro types.
 */
data class RoutinesFilterViewState(
    val mainFilters: PersistentList<SettingItem> = persistentListOf(),
    val protocolFilters: PersistentList<SettingItem> = persistentListOf(),
    val deviceGroupFilters: PersistentList<Pair<DeviceGroup, Boolean>> = persistentListOf(),
    val activityTypeFilters: PersistentList<SettingItem> = persistentListOf(),
    val muscleGroupFilters: PersistentList<SettingItem> = persistentListOf(),
    val expertRoutinesFilters: PersistentList<SettingItem> = persistentListOf(),
    val isClearFilterButtonVisible: Boolean = false,
)
