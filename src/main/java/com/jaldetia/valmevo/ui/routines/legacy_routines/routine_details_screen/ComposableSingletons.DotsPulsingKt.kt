/*
 * Holds one stored composable lambda that renders DotsPulsing with its default arguments.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.runtime.Composable

object `ComposableSingletons$DotsPulsingKt` {
    internal val `lambda-1`: @Composable () -> Unit = { DotsPulsing() }
}
