/*
 * Contract for storing the routines list filter and restoring it later; the restore can return
 * null.
 */
package com.jaldetia.valmevo.ui.main

import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter

interface RoutinesFragmentListState {
  fun storeRoutinesFragmentListState(filter: RoutineFilter)
  fun restoreRoutinesFragmentListState(): RoutineFilter?
}
