/*
 * Screen state for the routines list held in read-only properties; a default instance is loading,
 * not refreshing, not in offline mode, and holds two empty persistent lists.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.jaldetia.valmevo.ui.main.routines_list.model.RemoteOnlyRoutineItem
import com.jaldetia.valmevo.ui.main.routines_list.model.RoutineItem

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class RoutinesListViewState(
  val isRefreshing: Boolean = false,
  val isLoading: Boolean = true,
  val routineItems: ImmutableList<RoutineItem> = persistentListOf(),
  val remoteOnlyRoutineItems: ImmutableList<RemoteOnlyRoutineItem> = persistentListOf(),
  val offlineMode: Boolean = false,
)
