/*
 * Places an element just under the progress bar, aligned to its end edge, as a ConstraintLayout
 * constrain block.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LegacyToRemoteVideoScreenProgressEndConstraints(
    private val progress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        constrainScope.run {
            end.linkTo(progress.end)
            // Leaves a 3 dp gap below the bar.
            top.linkTo(progress.bottom, 3.dp)
        }
    }
}
