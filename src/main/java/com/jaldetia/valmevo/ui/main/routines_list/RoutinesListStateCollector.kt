/*
 * Forwards each emitted view state straight into the view model's _state, replacing its value.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import kotlinx.coroutines.flow.FlowCollector

internal class RoutinesListStateCollector(private val viewModel: RoutinesListViewModel) :
    FlowCollector<RoutinesListViewState> {
    override suspend fun emit(value: RoutinesListViewState) {
        viewModel._state.value = value
    }
}
