/*
 * Draws a pill-shaped button with a text label and a trailing icon, offered as four public
 * overloads: String or AnnotatedString text, each with either a composable end icon or a Painter.
 * The Painter overloads wrap the painter in a black Icon and pass it to the matching end-icon
 * overload. The end-icon overloads wrap the text in a ResponsiveText and hand everything to the
 * private RoutineRoundedButtonContent, which builds the Material3 Button. The selected flag only
 * chooses the default colors, and only the first String overload can hide the button.
 */
package com.jaldetia.valmevo.ui.routines.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ResponsiveText

/**
 * The color defaults read selected: true gives a valmevoGrey03 container with valmevoGrey12 text,
 * false gives valmevoGrey10 with white text. Passing only selected = false therefore switches both
 * colors, while an explicit containerColor or contentColor ignores selected. The default end icon
 * is a down arrow tinted black whatever the contentColor.
 */
@Composable
fun RoutineRoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    selected: Boolean = true,
    visible: Boolean = true,
    containerColor: Color = if (selected) valmevoGrey03 else valmevoGrey10,
    contentColor: Color = if (selected) valmevoGrey12 else Color.White,
    endIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = Color.Black,
        )
    },
) {
    // When visible is false nothing is emitted, so the button takes no space in the layout. The
    // default parameters, including the remembered interaction source, are still evaluated before
    // this return.
    if (!visible) return

    // contentColor reaches only the ResponsiveText label; the end icon keeps its own tint.
    RoutineRoundedButtonContent(
        text = {
            ResponsiveText(
                text = text,
                color = contentColor,
                textStyle = valmevoTypography.titleSmall,
            )
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        containerColor = containerColor,
        endIcon = endIcon,
    )
}

/**
 * Painter variant for String text, with no visible parameter.
 */
@Composable
fun RoutineRoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    selected: Boolean = true,
    containerColor: Color = if (selected) valmevoGrey03 else valmevoGrey10,
    contentColor: Color = if (selected) valmevoGrey12 else Color.White,
    icon: Painter,
) {
    // Calls the first overload, so visible takes its default of true and the button is always
    // shown.
    RoutineRoundedButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        selected = selected,
        containerColor = containerColor,
        contentColor = contentColor,
        endIcon = {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black,
            )
        },
    )
}

/**
 * AnnotatedString counterpart of the first overload; it has no visible flag and always renders.
 */
@Composable
fun RoutineRoundedButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    selected: Boolean = true,
    containerColor: Color = if (selected) valmevoGrey03 else valmevoGrey10,
    contentColor: Color = if (selected) valmevoGrey12 else Color.White,
    endIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = Color.Black,
        )
    },
) {
    // Same wiring as the String version: a titleSmall ResponsiveText colored with contentColor.
    RoutineRoundedButtonContent(
        text = {
            ResponsiveText(
                text = text,
                color = contentColor,
                textStyle = valmevoTypography.titleSmall,
            )
        },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        containerColor = containerColor,
        endIcon = endIcon,
    )
}

/**
 * Painter variant for AnnotatedString text.
 */
@Composable
fun RoutineRoundedButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    selected: Boolean = true,
    containerColor: Color = if (selected) valmevoGrey03 else valmevoGrey10,
    contentColor: Color = if (selected) valmevoGrey12 else Color.White,
    icon: Painter,
) {
    // Because text is an AnnotatedString and endIcon is named, this resolves to the
    // AnnotatedString end-icon overload above.
    RoutineRoundedButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        selected = selected,
        containerColor = containerColor,
        contentColor = contentColor,
        endIcon = {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                tint = Color.Black,
            )
        },
    )
}

/**
 * Shared builder for every public overload; text and endIcon are RowScope slots laid out in the
 * Button's row.
 */
@Composable
private fun RoutineRoundedButtonContent(
    text: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    containerColor: Color,
    endIcon: @Composable RowScope.() -> Unit,
) {
    // Corner size is 90 percent of the smaller side. On the 30dp-high button the corners meet,
    // which gives rounded capsule ends.
    val shape = RoundedCornerShape(90)
    // Setting the disabled container to the same color means enabled = false keeps the background
    // unchanged, so a disabled button looks like an enabled one apart from the content color
    // default.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        disabledContainerColor = containerColor,
    )

    // The height is fixed at 30dp. The vertical padding of 8dp on each side leaves 14dp for the
    // label and icon.
    Button(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        elevation = elevation,
        border = border,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        interactionSource = interactionSource,
    ) {
        // The label is placed first and the icon second, so the icon always sits after the text.
        // The icon's start padding of 8dp separates the two.
        text()
        endIcon()
    }
}
