/*
 * Draws a fixed-height grey card that slides left by a configurable distance when expanded and
 * rests at zero offset otherwise. The shift is animated with a tween over a transition. The target
 * offset follows the expanded value the caller passes in. Horizontal drags past a small threshold
 * only report onExpand or onCollapse; the caller owns the flag.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import android.content.res.Resources
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import kotlin.math.roundToInt

/**
 * Length in milliseconds of the tween that animates the card offset.
 */
const val ANIMATION_DURATION = 500

/**
 * Threshold in pixels, compared against each horizontal drag delta in both directions.
 */
const val MIN_DRAG_AMOUNT = 6

@Composable
fun SwipeCard(
    content: @Composable (ColumnScope.() -> Unit),
    height: Dp,
    expanded: Boolean,
    expandedOffsetDp: Float,
    onExpand: () -> Unit,
    onCollapse: () -> Unit
) {
    // Starts at expanded with target !expanded, so the transition is running on first composition;
    // remember has no key, so later expanded values don't recreate this state.
    val swipeState = remember { MutableTransitionState(expanded).apply {
        targetState = !expanded
    } }
    val transition = updateTransition(swipeState, label = "cardTransition")

    val cardOffset by transition.animateFloat(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardOffsetTransition",
    ) {
        // Converts dp to pixels with the system density, plus 0.5f for rounding: 100 dp at density
        // 2.75 gives 275.5, which roundToInt turns into a 276 px shift left through the negated
        // offset.
        if (expanded) expandedOffsetDp * Resources.getSystem().displayMetrics.density + 0.5f else 0f
    }

    val cardModifier =
        Modifier
            .fillMaxWidth()
            .height(height)
            .offset { IntOffset(-cardOffset.roundToInt(), 0) }
            .pointerInput(Unit) {
                // A drag to the right collapses the card, a drag to the left expands it.
                detectHorizontalDragGestures { _, dragAmount ->
                    if (dragAmount >= MIN_DRAG_AMOUNT.toFloat()) {
                        // Runs for each drag event that meets the threshold, so one long swipe can
                        // call it several times; deltas from -6 up to just under 6 call neither
                        // callback.
                        onCollapse()
                    } else if (dragAmount < -MIN_DRAG_AMOUNT.toFloat()) {
                        onExpand()
                    }
                }
            }
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = valmevoGrey02),
        content = content,
    )
}
