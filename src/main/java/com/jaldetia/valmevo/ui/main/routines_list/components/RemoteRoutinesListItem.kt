/*
 * Draws a flat grey card with a bold title, a description and a launch link. Any tap on the card
 * is reported through a single callback.
 */
package com.jaldetia.valmevo.ui.main.routines_list.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.components.ValmevoLink

/**
 * Card for a device family whose routines run from the remote screen only. The whole card starts
 * the remote routine.
 */
@Composable
fun RemoteRoutinesListItem(
    subtitle: String,
    description: String,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Card's onClick makes the whole surface one click target. Zero elevation leaves it flat, set
    // apart only by the grey container.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = valmevoGrey02),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            // The subtitle is the card's heading, in bold headline style. Both texts use the same
            // neutral black.
            Text(
                text = subtitle,
                color = valmevoNeutralBlack,
                fontWeight = FontWeight.Bold,
                style = valmevoTypography.headlineMedium,
            )
            // The gaps are 4dp under the title and 2dp above the link.
            Spacer(Modifier.height(4.dp))
            Text(
                text = description,
                color = valmevoNeutralBlack,
                style = valmevoTypography.bodyMedium,
            )
            Spacer(Modifier.height(2.dp))
            // No onClick is passed to the link. It labels the card, whose own onClick starts the
            // routine, and its text is a string resource read through the context above.
            ValmevoLink(
                text = context.getString(R.string.Routines__remote_launch),
                color = valmevoNeutralBlack,
            )
        }
    }
}
