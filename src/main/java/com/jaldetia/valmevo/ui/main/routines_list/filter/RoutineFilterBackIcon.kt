/*
 * Draws a back-arrow icon that flips for right-to-left layouts and is tinted with the app's
 * neutral black.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

@Composable
internal fun RoutineFilterBackIcon() {
    // With a null content description, accessibility services treat this icon as decorative and do
    // not announce it.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        tint = valmevoNeutralBlack,
    )
}
