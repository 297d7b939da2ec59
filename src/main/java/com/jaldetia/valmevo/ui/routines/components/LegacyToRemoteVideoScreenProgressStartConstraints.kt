/*
 * Places an element just under the progress bar, aligned to its start edge, as a ConstraintLayout
 * constrain block.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LegacyToRemoteVideoScreenProgressStartConstraints(
    private val progress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        constrainScope.run {
            start.linkTo(progress.start)
            // Uses the same 3 dp gap below the bar as the end-aligned block.
            top.linkTo(progress.bottom, 3.dp)
        }
    }
}
