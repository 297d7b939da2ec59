/*
 * Shows the end-of-routine result inside RoutineRoundedCard: an animated ring with a whole-percent
 * label, the result texts and one or two action buttons. percentage drives a remembered target
 * that starts at 0, and animateFloatAsState eases the displayed progress toward it, so the ring
 * and its label move together. The buttons only forward clicks to the caller's callbacks.
 */
package com.jaldetia.valmevo.ui.routines.components.cards

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.components.progress_indicators.RoutineProgressIndicator
import kotlin.math.roundToInt

/**
 * The result of a finished or ended routine: a ring that fills up to the completed share
 * (percentage, 0..1), the result title and text, and the exit and restart buttons. The restart
 * button shows only when isResetButtonVisible is true.
 */
@Composable
fun RoutineCompleteCard(
    title: String,
    text: String,
    routineTitle: String,
    completeTitle: String,
    continueText: String,
    resetText: String,
    percentage: Float,
    onContinueClick: () -> Unit,
    onResetClick: () -> Unit,
    isResetButtonVisible: Boolean,
) {
    // The ring fills from empty each time the card appears.
    val target = remember { mutableFloatStateOf(0f) }
    // Effects run after the first composition, so the animation first sees 0 and then a change to
    // percentage, which makes it run; a new percentage restarts the effect and animates on from
    // the current value.
    LaunchedEffect(percentage) { target.floatValue = percentage }
    // Each move to a new target takes 1000 ms, and progress is read during composition, so every
    // frame redraws the ring and its text.
    val progress by animateFloatAsState(
        targetValue = target.floatValue,
        animationSpec = tween(durationMillis = 1000),
        label = "Routine Complete Progress Animation",
    )
    RoutineRoundedCard(title = routineTitle) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The label rounds the animated fraction, so the number counts up with the ring
            // instead of jumping to the final value; for example, progress 0.456 shows 46%.
            RoutineProgressIndicator(
                textTop = completeTitle,
                text = "${(progress * 100).roundToInt()}%",
                textBottom = "",
                progress = progress,
            )
        }
        Spacer(Modifier.height(20.dp))
        Text(text = title, color = Color.White, style = valmevoTypography.titleLarge)
        Spacer(Modifier.height(8.dp))
        Text(text = text, color = valmevoGrey03, style = valmevoTypography.bodyLarge)
        Spacer(Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            RoutineRoundedButton(text = continueText, onClick = onContinueClick)
            // When the reset button is hidden, its spacer is dropped too, so no gap is left after
            // the continue button.
            if (isResetButtonVisible) {
                Spacer(Modifier.width(10.dp))
                RoutineRoundedButton(text = resetText, onClick = onResetClick, selected = false)
            }
        }
    }
}
