/*
 * Adapts the routine details screen lambda to the (Composer, Int) function shape so it can be
 * invoked again later. The constructor captures every screen argument, and each invocation passes
 * them on together with the composer it receives.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Forwards the captured arguments together with the composer to the routine details screen lambda. */
class RoutineDetailsScreenRestartLambda(
    val firstCallback: () -> Any?,
    val secondCallback: () -> Any?,
    val enabled: Boolean,
    val sheetState: BottomSheetScaffoldState,
    val size: Float,
    val index: Int,
    val thirdCallback: () -> Any?,
    val modifier: Modifier,
    val changedFlags: Int,
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, changed: Int): Any? {
        // The captured changedFlags come before the composer, and the per-call changed value goes
        // last.
        return routineDetailsScreenLambda(
            firstCallback,
            secondCallback,
            enabled,
            sheetState,
            size,
            index,
            thirdCallback,
            modifier,
            changedFlags,
            composer,
            changed
        )
    }
}
