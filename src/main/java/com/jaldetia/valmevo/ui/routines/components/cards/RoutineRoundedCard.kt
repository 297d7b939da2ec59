/*
 * Draws a card as a column: a header row with the title, an optional "more" button and an optional
 * white icon at the far end, then an animated subtitle, a fixed 8 dp gap and the caller's content
 * in the same column. Each header extra appears only when its argument is non-null, and the
 * subtitle fades in or out as it turns empty or not. Two previews show the card with the button
 * and with a subtitle.
 */
package com.jaldetia.valmevo.ui.routines.components.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.cardModifier
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The content lambda runs as an extension of ColumnScope, so the caller's children can use
 * column-only modifiers such as weight or horizontal alignment.
 */
@Composable
fun RoutineRoundedCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    painter: Painter? = null,
    onMoreClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.cardModifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                color = valmevoGrey03,
                style = valmevoTypography.titleMedium
            )
            // The button appears only when a callback is given, and the 10 dp spacer keeps it just
            // after the title rather than at the end of the row.
            if (onMoreClick != null) {
                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    IconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = { onMoreClick() }
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_more),
                            contentDescription = "more"
                        )
                    }
                }
            }
            if (painter != null) {
                // Inside a Row, weight(1f) takes all leftover width, so the icon sits at the far
                // end; with both extras, the button stays beside the title and the icon stays at
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        // Null and "" both hide the subtitle, so an empty string never takes up a line.
        AnimatedVisibility(
            visible = !subtitle.isNullOrEmpty(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // While visible, a changed subtitle cross-fades from the old text to the new; null
            // becomes "", so when the subtitle is cleared the text fades to blank while the block
            // fades out.
            Crossfade(
                targetState = subtitle ?: "",
                label = "Routine Rounded Card Subtitle Cross-fade Animation",
            ) { state ->
                Text(
                    text = state,
                    color = valmevoGrey03,
                    style = valmevoTypography.bodyLarge
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The children are called with this column's scope, so they stack under the 8 dp gap
        // inside the card modifier.
        content.invoke(this)
    }
}

@Preview
@Composable
private fun RoutineRoundedCardPreview() {
    // A callback with no subtitle shows the button and keeps the subtitle hidden.
    RoutineRoundedCard(
        title = "Connected devices",
        onMoreClick = {}
    ) {
        Text(
            text = "Hello, World!",
            color = valmevoGrey03,
            style = valmevoTypography.bodyLarge
        )
    }
}

@Preview
@Composable
private fun RoutineRoundedCardWithoutTooltipPreview() {
    // With no callback or painter, the header holds only the title, and the subtitle fades in
    // below it.
    RoutineRoundedCard(title = "Connected devices", subtitle = "Subtitle") {
        Text(
            text = "Hello, World!",
            color = valmevoGrey03,
            style = valmevoTypography.bodyLarge
        )
    }
}
