/*
 * Forwards DisposableEffect disposal to the view model's onScreenDispose when the effect leaves
 * composition.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import androidx.compose.runtime.DisposableEffectResult

class RoutinesListDisposeResult(private val viewModel: RoutinesListViewModel) :
        DisposableEffectResult {
    override fun dispose() {
        viewModel.onScreenDispose()
    }
}
