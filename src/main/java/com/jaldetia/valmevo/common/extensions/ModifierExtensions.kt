package com.jaldetia.valmevo.common.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Adds outer padding to measure at least [DpSize] in size to disambiguate touch interactions if the
 * element would measure smaller.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun Modifier.minimumTouchTargetSize(): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "minimumTouchTargetSize"
        properties["README"] =
            "Adds outer padding to measure at least 48.dp (default) in size to disambiguate touch interactions if the element would measure smaller"
    }
) {
    // When enforcement is off, the plain Modifier adds nothing and the element keeps its own
    // measured size.
    if (LocalMinimumInteractiveComponentEnforcement.current) {
        // The size is always 48 by 48 dp because the function takes no size argument.
        MinimumTouchTargetModifier(DpSize(48.dp, 48.dp))
    } else {
        Modifier
    }
}
