package com.jaldetia.valmevo.ui.main.routines_list

/**
 * Online with nothing saved, the current filter is kept.
 */
internal suspend fun RoutinesListViewModel.updatePreOfflineFilter(hasInternet: Boolean) {
    val preFilter = preOfflineModeFilter
    when {
        hasInternet && preFilter != null -> {
            // For next online sessions, restore the filter from before the app entered offline mode
            filter = preFilter
            // Cleared so the saved filter is restored only once.
            preOfflineModeFilter = null
        }

        !hasInternet -> {
            // Before entering offline mode, store the current filter
            preOfflineModeFilter = filter
        }
    }
}
