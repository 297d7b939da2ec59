/*
 * Draws a round 55 dp button with a grey background and an outlined pause icon. Taps go through
 * noRippleClickable to a SliderPauseHandler built from onShouldPause and isVisible. The handler is
 * remembered, so recompositions reuse the same instance until scope or onShouldPause changes.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoBackgroundGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import kotlinx.coroutines.CoroutineScope

class PausePromptContent(
    val scope: CoroutineScope,
    val onShouldPause: (Boolean) -> Unit,
    val isVisible: MutableState<Boolean>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The background and the click handling both cover the whole box, which size fixes at 55
        // dp.
        Box(
            modifier = Modifier
                .background(
                    valmevoBackgroundGrey,
                    CircleShape
                )
                .noRippleClickable(
                    remember(scope, onShouldPause) {
                        // The remember keys are scope and onShouldPause only. If a different
                        // isVisible state object is passed later, the handler is not rebuilt and
                        // keeps the state object it was first given.
                        SliderPauseHandler(
                            onShouldPause,
                            isVisible
                        )
                    }
                )
                .size(55.dp),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription, accessibility services get no label for this icon.
            Icon(
                imageVector = Icons.Outlined.Pause,
                contentDescription = null,
                tint = valmevoGrey
            )
        }
    }
}
