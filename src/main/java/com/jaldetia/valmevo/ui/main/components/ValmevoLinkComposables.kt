package com.jaldetia.valmevo.ui.main.components

import androidx.compose.runtime.Composable

/**
 * A single ValmevoLink with the fixed text "Start", passing no other arguments.
 */
object `ComposableSingletons$ValmevoLinkKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ValmevoLink(
            text = "Start"
        )
    }
}
