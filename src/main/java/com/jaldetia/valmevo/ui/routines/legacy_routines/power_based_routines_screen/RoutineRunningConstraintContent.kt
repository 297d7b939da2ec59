/*
 * Builds the running-state panel of a legacy power-based routine inside a ConstraintLayout: a
 * shadow strip, the device image, a column with the device name and intensity, a mode label with a
 * switch, and a details area that slides in. The class only holds its inputs; invoking it composes
 * every child inside the given scope and links each to refs it creates first. toggleState drives
 * three things at once: the mode text, the switch position, and whether the details area is
 * visible. The switch reports changes through onAutoManualToggle, and the slider content in the
 * details area receives onValueChange and onValueChangeFinished. Nothing is placed when
 * isContinueWithoutConnection is true.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkerCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTextGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.suisseIntl
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.toString

/**
 * Each instance captures one snapshot of state and callbacks, so a caller builds a new one with
 * current values whenever they change. toggleState true means manual mode and false means auto.
 */
internal class RoutineRunningConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val isContinueWithoutConnection: Boolean,
    private val toggleState: Boolean,
    private val device: Device?,
    private val pressureLevel: DevicePower.Level,
    private val context: Context,
    private val onAutoManualToggle: (Boolean) -> Unit,
    private val onValueChange: (Int) -> Unit,
    private val onValueChangeFinished: (Int) -> Unit
) {
    /**
     * Wrapping the body in with(scope) lets createRefs and constrainAs resolve against the
     * ConstraintLayoutScope, so this must be called from within that layout's content.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // When continuing without a connection, nothing is placed.
        if (!isContinueWithoutConnection) {
            // All six refs are created before any child is composed. This is why the image can
            // refer to details, and the mode text to switch, before those children are emitted.
            val (column, modeText, switch, image, details, background) = createRefs()

            // Thin shadow strip fading out towards the top edge
            Box(
                Modifier
                    .constrainAs(background) { backgroundConstraints() }
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0x33000000),
                                Color(0x0),
                            ),
                            start = Offset(0f, Float.POSITIVE_INFINITY),
                            end = Offset.Zero
                        ), shape = RectangleShape
                    )
                    .fillMaxWidth()
                    .height(6.dp)
            )

            // The image's placement depends on toggleState and on the details ref, so the image
            // moves whenever the details area appears or disappears.
            Image(
                modifier = Modifier
                    .size(64.dp)
                    .constrainAs(image) { ShadowLinkConstraints(background, toggleState, details)(this) },
                painter = rememberAsyncImagePainter(device?.imageUrl),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            // The power levels come from the device and are null when there is no device; the
            // pressure text is resolved before the column uses it.
            val pressure = pressureLevel.toString(context, device?.powerLevels)
            // The column is linked to the image's start side, and its 16 dp start padding keeps
            // the text clear of the image.
            Column(
                modifier = Modifier
                    .constrainAs(column) { ImageStartConstraints(image)(this) }
                    .padding(start = 16.dp)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Without a device the name is an empty string, so the row keeps its place with no
                // text.
                Text(
                    text = device?.name ?: "",
                    style = valmevoTypography.bodyMedium.copy(
                        color = valmevoCoolBlack,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(Modifier.height(10.dp))
                // Two styled spans share one Text: the label in normal grey weight, then the value
                // in bold black.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = valmevoDarkerCoolGrey,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = suisseIntl
                            )
                        ) {
                            append(context.getString(R.string.Legacy_Routines__intensity_non_dynamic))
                        }
                        withStyle(
                            style = SpanStyle(
                                color = valmevoCoolBlack,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = suisseIntl
                            )
                        ) {
                            // The leading space separates the value from the label, because the
                            // label span adds no trailing space.
                            append(" $pressure")
                        }
                    }
                )
            }

            // This text must stay in step with the switch below, so both read the same
            // toggleState.
            val text = if (toggleState)
                context.getString(R.string.Legacy_Routines__mode_manual)
            else
                context.getString(R.string.Legacy_Routines__mode_auto)
            Text(
                text = text,
                modifier = Modifier.constrainAs(modeText) { SwitchConstraints(switch)(this) },
                style = valmevoTypography.bodyMedium.copy(
                    color = valmevoDarkerCoolGrey,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            // The switch keeps no state of its own. It only flips on screen after the caller
            // handles onAutoManualToggle and recomposes with the new toggleState.
            Switch(
                checked = toggleState,
                onCheckedChange = { onAutoManualToggle(it) },
                modifier = Modifier.constrainAs(switch) { ImageEndConstraints(image)(this) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = valmevoLightGrey,
                    checkedTrackColor = valmevoCoolBlack.copy(alpha = 1f),
                    uncheckedThumbColor = valmevoLightGrey.copy(alpha = 1f),
                    uncheckedTrackColor = valmevoTextGrey
                )
            )

            // The duration is in milliseconds and is shared by both transitions, so entry and exit
            // take the same 100 ms at constant speed.
            val duration = 100
            // An offset lambda that returns its argument uses the content's full height. For
            // example, a 40 px tall details area starts 40 px below its final position.
            val enterTransition = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(duration, easing = LinearEasing),
            )
            // On exit the content slides down by its full height, mirroring the entry.
            val exitTransition = slideOutVertically(
                targetOffsetY = { it },
                animationSpec = tween(duration, easing = LinearEasing),
            )
            // AnimatedVisibility keeps the details composed until the exit slide finishes. The
            // horizontal padding is applied after the constraint, so it insets the content inside
            // the full-width bounds.
            AnimatedVisibility(
                visible = toggleState,
                modifier = Modifier.constrainAs(details) { FullWidthConstraints(this) }
                    .padding(horizontal = 12.dp),
                enter = enterTransition,
                exit = exitTransition,
            ) {
                // The slider content is invoked with the AnimatedVisibilityScope as its receiver
                // and gets the same device, level and callbacks as this panel.
                RoutineSliderContent(device, pressureLevel, context, onValueChange, onValueChangeFinished)(this)
            }
        }
    }
}

// The shadow strip spans the top edge of the panel.
private fun ConstrainScope.backgroundConstraints() {
    top.linkTo(parent.top)
    // Linking both start and end to the parent, together with the strip's fillMaxWidth, stretches
    // it across the whole parent width.
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
