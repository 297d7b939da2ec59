/*
 * Constraint block that starts an element at the device image's end edge and ties it vertically to
 * the image.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeRoutineViewDeviceImageConstraints(
    private val deviceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(deviceImage.end)
            // Linking both top and bottom to the image centres the element on the image's height.
            top.linkTo(deviceImage.top)
            bottom.linkTo(deviceImage.bottom)
        }
    }
}
