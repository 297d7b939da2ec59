/*
 * Supplies the activity's composable content by delegating straight to its MainScreen.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines

import androidx.compose.runtime.Composable

class RoutinesLegacyActivityOnCreateContent(
    private val activity: RoutinesLegacyActivity,
) {
    @Composable
    operator fun invoke() {
        activity.MainScreen()
    }
}
