package com.jaldetia.valmevo.ui.routines.components

import android.content.res.Configuration
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the element below the title, aligned to its start in portrait
 * and to its end otherwise.
 */
class TitleConstraint(
    private val configuration: Configuration,
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        // Only the horizontal anchor differs by orientation. The top always sits directly under
        // the title with no margin.
        if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            constrainAs.apply {
                start.linkTo(title.start)
                top.linkTo(title.bottom)
            }
            // Returning keeps the end link from also applying in portrait.
            return
        }

        constrainAs.apply {
            end.linkTo(title.end)
            top.linkTo(title.bottom)
        }
    }
}
