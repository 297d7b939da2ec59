/*
 * Constraint block built around a reference to an image. It places a composable 10 dp in from the
 * parent's end edge, with its top aligned to the image's top.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class ImageEndConstraints(private val image: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(
            scope.parent.end,
            margin = 10.dp
        )
        // Only the top is linked to the image, so the bottom stays free and the element keeps its
        // own height.
        scope.top.linkTo(
            image.top
        )
    }
}
