/*
 * Constraint block that places a composable directly after the given image, linking its start to
 * the image's end.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class ImageStartConstraints(private val image: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(image.end)
        scope.top.linkTo(image.top)
        // Linking both top and bottom to the image centres the element vertically on it instead of
        // pinning it to one edge.
        scope.bottom.linkTo(image.bottom)
    }
}
