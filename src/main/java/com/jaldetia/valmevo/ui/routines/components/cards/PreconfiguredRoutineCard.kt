package com.jaldetia.valmevo.ui.routines.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.jaldetia.valmevo.R

/**
 * The card of a preconfigured (legacy) routine: its title and subtitle with a play icon. A tap
 * anywhere on the card calls onPress.
 */
@Composable
fun PreconfiguredRoutineCard(
    title: String,
    subtitle: String,
    onPress: () -> Unit,
) {
    RoutineRoundedCard(
        title = title,
        modifier = Modifier.clickable(onClick = onPress),
        subtitle = subtitle,
        painter = painterResource(id = R.drawable.ic_general_play_white),
        content = {},
    )
}
