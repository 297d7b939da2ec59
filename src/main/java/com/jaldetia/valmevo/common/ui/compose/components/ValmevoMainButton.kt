/*
 * Draws a pill-shaped Material3 button with centered text and optional icons before and after it.
 * Three convenience overloads turn a drawable resource or an ImageVector into a composable slot
 * lambda and pass it to the slot-based overload, which does all the drawing. Slots that a caller
 * leaves out default to empty lambdas, so nothing is drawn there. The private icon helpers fix the
 * tint for each source type, and the preview shows the leading-vector case.
 */
package com.jaldetia.valmevo.common.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The drawable icon is tinted valmevoNeutralBlack instead of white and has no explicit size,
 * unlike the vector overloads.
 */
@Composable
fun ValmevoMainButton(
    text: String,
    onClick: () -> Unit,
    @DrawableRes iconStart: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    textStyle: TextStyle = valmevoTypography.bodyMedium,
    containerColor: Color = valmevoCoolBlack,
) = ValmevoMainButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    textColor = textColor,
    textStyle = textStyle,
    containerColor = containerColor,
    startIcon = {
        IconText(iconRes = iconStart)
    },
)

/**
 * Wraps the vector as the leading slot and leaves the trailing slot at its empty default. Naming
 * the argument `startIcon` or `endIcon` tells this overload apart from the next one.
 */
@Composable
fun ValmevoMainButton(
    text: String,
    onClick: () -> Unit,
    startIcon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    textStyle: TextStyle = valmevoTypography.bodyMedium,
    containerColor: Color = valmevoCoolBlack,
) = ValmevoMainButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    textColor = textColor,
    textStyle = textStyle,
    containerColor = containerColor,
    startIcon = {
        IconWhite(vector = startIcon)
    },
)

/**
 * Places the vector in the trailing slot but still accepts a leading slot lambda, so a custom
 * start icon can be combined with a vector end icon.
 */
@Composable
fun ValmevoMainButton(
    text: String,
    onClick: () -> Unit,
    endIcon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    textStyle: TextStyle = valmevoTypography.bodyMedium,
    containerColor: Color = valmevoCoolBlack,
    startIcon: @Composable () -> Unit = {},
) = ValmevoMainButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    textColor = textColor,
    textStyle = textStyle,
    containerColor = containerColor,
    endIcon = {
        IconWhite(vector = endIcon)
    },
    startIcon = startIcon,
)

/**
 * The caller's modifier comes first in the chain, so any height it already sets takes precedence
 * over 36dp. The 90dp corner radius is larger than half the height and is clamped, which gives
 * fully rounded ends. `PaddingValues(horizontal = 8.dp)` sets the vertical padding to zero, so the
 * 36dp height holds the content with no extra inset.
 */
@Composable
fun ValmevoMainButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = Color.White,
    textStyle: TextStyle = valmevoTypography.bodyMedium,
    containerColor: Color = valmevoCoolBlack,
    startIcon: @Composable () -> Unit = {},
    endIcon: @Composable () -> Unit = {},
) = Button(
    onClick = onClick,
    modifier = modifier.height(36.dp),
    enabled = enabled,
    shape = RoundedCornerShape(90.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        disabledContainerColor = valmevoGrey,
    ),
    contentPadding = PaddingValues(
        horizontal = 8.dp,
    ),
) {
    // `spacedBy` puts 4dp between the children that are actually emitted and centers the whole
    // group. An empty slot lambda emits nothing, so it adds no gap.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slots are invoked in the order leading icon, text, trailing icon, which sets their
        // left-to-right order.
        startIcon()
        // Because textColor is passed explicitly, the disabled state only swaps the container to
        // valmevoGrey and leaves the text color unchanged.
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        endIcon()
    }
}

@Preview
@Composable
private fun ValmevoMainButtonPreview() {
    // The fixed 150dp width shows the icon-and-text group centered inside extra horizontal space.
    ValmevoMainButton(
        text = "Start routine",
        onClick = {},
        modifier = Modifier.width(150.dp),
        startIcon = Icons.Filled.PlayArrow,
    )
}

@Composable
private fun IconWhite(vector: ImageVector) {
    // Every vector icon is forced to 20dp and tinted white, whatever `textColor` the button uses.
    Icon(
        imageVector = vector,
        contentDescription = "",
        modifier = Modifier.size(20.dp),
        tint = Color.White,
    )
}

@Composable
private fun IconText(@DrawableRes iconRes: Int) {
    // With no size modifier, the icon takes its size from Material3's `Icon` defaults for the
    // painter rather than from this file.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = "",
        tint = valmevoNeutralBlack,
    )
}
