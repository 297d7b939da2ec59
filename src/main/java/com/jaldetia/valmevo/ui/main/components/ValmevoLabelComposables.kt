package com.jaldetia.valmevo.ui.main.components

import androidx.compose.runtime.Composable

/**
 * A single fixed ValmevoLabel with the literal text "Label".
 */
object `ComposableSingletons$ValmevoLabelKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ValmevoLabel(
            label = "Label"
        )
    }
}
