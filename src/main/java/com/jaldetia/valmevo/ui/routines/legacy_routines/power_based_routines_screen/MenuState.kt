/*
 * Pairs each of two menu states with the Material icon shown for it: a menu icon when closed, a
 * remove icon when open.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Remove
import androidx.compose.ui.graphics.vector.ImageVector

enum class MenuState(val icon: ImageVector) {
    CLOSED(icon = Icons.Default.Menu),
    OPEN(icon = Icons.Default.Remove)
}
