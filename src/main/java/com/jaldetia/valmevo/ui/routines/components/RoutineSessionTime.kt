/*
 * Draws a routine session card that shows the remaining time between minus and plus buttons, with
 * an action area on the right that changes with the screen state. The composable holds no state of
 * its own. Text and flags come in as parameters, and every tap goes back out through a callback.
 * `screenState` chooses which action buttons appear. `isResumeDisabled` blocks Start and Resume,
 * and `isNtElite` decides whether an End button is offered while a cycle is finishing. The card
 * header shows a battery icon when `batteryState` supplies one.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGreenRadial1
import com.jaldetia.valmevo.common.ui.compose.valmevoGreenRadial2
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ResponsiveText
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.preview.LightDarkThemePreviews
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard

/**
 * `time` is shown exactly as given, so the caller must format it first. `isSubtractEnabled` and
 * `isAddEnabled` only change the colours of the minus and plus buttons. `onSubtractClick` and
 * `onAddClick` still receive every tap, so any limit on adjusting the time has to be enforced by
 * the caller. `onCardClick` defaults to null and is passed to the card as its more-action handler.
 */
@Composable
fun RoutineSessionTime(
    title: String,
    subtitle: String? = null,
    time: String,
    startText: String,
    pauseText: String,
    resumeText: String,
    endText: String,
    screenState: ScreenState,
    batteryState: BatteryState? = null,
    isSubtractEnabled: Boolean = true,
    isAddEnabled: Boolean = true,
    isContinuousMode: Boolean = false,
    isResumeDisabled: Boolean = false,
    isNtElite: Boolean = false,
    onStartClick: () -> Unit,
    onStopClick: () -> Unit,
    onPauseClick: () -> Unit,
    onSubtractClick: () -> Unit,
    onAddClick: () -> Unit,
    onCardClick: (() -> Unit)? = null
) {
    // The context is used only to look up the cycle-finishing note string below.
    val context = LocalContext.current

    // This flag drives two things: the note shown under the time, and the CycleFinishing branch of
    // the action area.
    val isCycleFinishing = screenState is ScreenState.CycleFinishing

    // `animateContentSize` makes the card resize smoothly when a state change adds the finishing
    // note or swaps one-button layouts for the two-button Paused column. The painter is null when
    // `batteryState` is null or has no icon, so no icon is drawn.
    RoutineRoundedCard(
        title = title,
        modifier = Modifier.animateContentSize(),
        subtitle = subtitle,
        painter = batteryState?.icon?.let { painterResource(it) },
        onMoreClick = onCardClick
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button and its icon are both 20dp, so the grey circular background
                    // exactly fills the touch target.
                    IconButton(
                        onClick = onSubtractClick,
                        modifier = Modifier.size(20.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Remove,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    color = if (isSubtractEnabled) valmevoGrey03 else valmevoGrey10,
                                    shape = CircleShape
                                ),
                            tint = if (isSubtractEnabled) Color.Black else valmevoGrey12
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The fixed 180dp width keeps the minus and plus buttons from shifting as
                        // the digits change. Continuous mode shrinks the font from 40sp to 27sp,
                        // giving longer time strings room to fit in that width.
                        Text(
                            text = time,
                            modifier = Modifier.width(180.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = valmevoTypography.displaySmall.copy(
                                fontSize = if (isContinuousMode) 27.sp else 40.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    IconButton(
                        onClick = onAddClick,
                        modifier = Modifier.size(20.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    color = if (isAddEnabled) valmevoGrey03 else valmevoGrey10,
                                    shape = CircleShape
                                ),
                            tint = if (isAddEnabled) Color.Black else valmevoGrey12
                        )
                    }

                }

                // The note appears only in the CycleFinishing state, whatever `isNtElite` is set
                // to.
                if (isCycleFinishing) {
                    Text(
                        text = context.getString(R.string.Normatec__cycle_finishing),
                        modifier = Modifier.width(180.dp),
                        color = valmevoGrey10,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The weighted spacer takes up the leftover width in the row, which pushes the action
            // area to the right edge.
            Spacer(Modifier.weight(1f))

            // Each state draws a 74dp control aligned to the bottom of the row. ScreenState values
            // not listed here fall to `else` and draw nothing on the right.
            when (screenState) {

                ScreenState.Initial -> {
                    // When `isResumeDisabled` is true, taps are ignored and both gradient stops
                    // are `valmevoGrey10`, so the button shows flat grey instead of the green
                    // radial gradient.
                    IconButton(
                        onClick = { if (!isResumeDisabled) onStartClick() },
                        modifier = Modifier
                            .background(
                                brush = Brush.radialGradient(
                                    colors = if (isResumeDisabled) listOf(valmevoGrey10, valmevoGrey10) else listOf(valmevoGreenRadial1, valmevoGreenRadial2)
                                ),
                                shape = CircleShape
                            )
                            .size(74.dp)
                            .align(Alignment.Bottom),
                    ) {
                        ResponsiveText(
                            text = startText,
                            color = Color.White,
                            textStyle = valmevoTypography.titleMedium,
                            modifier = Modifier.padding(5.dp)
                        )
                    }
                }
                // While running, the only action offered is Pause, on a red circle.
                ScreenState.Running -> {
                    IconButton(
                        onClick = onPauseClick,
                        modifier = Modifier
                            .background(
                                color = Color.Red,
                                shape = CircleShape
                            )
                            .size(74.dp)
                            .align(Alignment.Bottom),
                    ) {
                        Text(
                            text = pauseText,
                            color = Color.White,
                            style = valmevoTypography.titleMedium
                        )
                    }
                }
                ScreenState.CycleFinishing -> {
                    // Only when `isNtElite` is true is an End button offered during cycle
                    // finishing. Otherwise the right side stays empty, and only the finishing note
                    // shows.
                    if(isNtElite) {
                        IconButton(
                            onClick = onStopClick,
                            modifier = Modifier
                                .background(
                                    color = Color.Red,
                                    shape = CircleShape
                                )
                                .size(74.dp)
                                .align(Alignment.Bottom),
                        ) {
                            Text(
                                text = endText,
                                color = Color.White,
                                style = valmevoTypography.titleMedium
                            )
                        }
                    }
                }
                // Paused stacks Resume above End inside a 74dp column, separated by a 10dp gap.
                ScreenState.Paused -> {
                    Column(
                        modifier = Modifier
                            .size(74.dp)
                            .align(Alignment.Bottom),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Resume uses the same `onStartClick` callback as Start, and
                        // `isResumeDisabled` gates it the same way: taps are ignored and the
                        // button turns grey.
                        RoutineRoundedButton(
                            text = resumeText,
                            onClick = { if (!isResumeDisabled) onStartClick() },
                            modifier = Modifier.width(75.dp),
                            containerColor = if (isResumeDisabled) valmevoGrey10 else valmevoGreenRadial2
                        )

                        Spacer(Modifier.height(10.dp))

                        // End calls `onStopClick` directly, with no disabled check.
                        RoutineRoundedButton(
                            text = endText,
                            onClick =onStopClick,
                            modifier = Modifier.width(75.dp),
                            containerColor = valmevoRed
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * The preview renders once for each state from `ScreenStateProvider`, in both light and dark
 * themes. It leaves every optional flag at its default, so continuous mode, Elite mode and the
 * battery icon are not shown.
 */
@LightDarkThemePreviews
@Composable
private fun RoutineSessionTimeInitialPreview(@PreviewParameter(ScreenStateProvider::class) state: ScreenState) {
    RoutineSessionTime(
        title = "Routine time remaining",
        time = "15:00",
        startText = "Start",
        pauseText = "Pause",
        resumeText = "Resume",
        endText = "End",
        screenState = state,
        onStartClick = {},
        onStopClick = {},
        onPauseClick = {},
        onSubtractClick = {},
        onAddClick = {}
    )
}
