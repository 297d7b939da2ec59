/*
 * Anchors an element's bottom 20 dp above the bottom of a given video reference, spanning the
 * parent between 20 dp side margins.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class VideoConstraints(
    private val video: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(video.bottom, margin = 20.dp)
            start.linkTo(parent.start, margin = 20.dp)
            end.linkTo(parent.end, margin = 20.dp)
            // The width fills the space between the start and end links, so a 400 dp parent gives
            // 360 dp.
            width = Dimension.fillToConstraints
        }
    }
}
