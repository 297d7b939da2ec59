/*
 * Wraps the activity so that its MainScreen composable can be called as a plain composable
 * function.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.runtime.Composable

internal class ActivityContent(
    private val activity: RoutinesRemoteActivity,
) {
    @Composable
    operator fun invoke() {
        activity.MainScreen()
    }
}
