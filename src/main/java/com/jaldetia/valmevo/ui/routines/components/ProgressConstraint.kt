/*
 * Picks link rules for an element placed near a progress display from the held configuration's
 * orientation, which is checked each time the block runs.
 */
package com.jaldetia.valmevo.ui.routines.components

import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Aligns with the progress display. Below the video in portrait,
 * at the top of the parent otherwise.
 */
class ProgressConstraint(
    private val configuration: Configuration,
    private val progress: ConstrainedLayoutReference,
    private val video: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        // Only portrait takes this branch; landscape and undefined orientations fall through to
        // the end-aligned rules.
        if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            constrainAs.apply {
                start.linkTo(progress.start)
                top.linkTo(video.bottom, 20.dp)
            }
            // Returning here keeps the landscape links from also being applied.
            return
        }

        constrainAs.apply {
            end.linkTo(progress.end)
            top.linkTo(parent.top, 20.dp)
        }
    }
}
