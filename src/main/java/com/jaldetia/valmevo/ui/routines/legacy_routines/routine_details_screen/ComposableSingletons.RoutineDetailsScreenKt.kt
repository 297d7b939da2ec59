/*
 * Stores two icon lambdas for the routine details screen's playback controls: a white play arrow
 * on a black disc, and a pause drawable shown in its own colors.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R

object `ComposableSingletons$RoutineDetailsScreenKt` {
    /**
     * Uses the built-in vector instead of a drawable. The 45dp black disc minus 5dp of padding on
     * each side leaves a 35dp arrow (45 − 2 × 5).
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = "Play",
            modifier = Modifier
                .background(
                    color = Color.Black,
                    shape = CircleShape,
                )
                .size(45.dp)
                .padding(5.dp),
            tint = Color.White,
        )
    }

    /**
     * Color.Unspecified turns off tinting, so the pause drawable keeps its own colors.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_general_pause),
            contentDescription = "Pause intro video",
            tint = Color.Unspecified,
        )
    }
}
