package com.jaldetia.valmevo.ui.main.components

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp

/**
 * Fixed composables showing ValmevoConnectionItem for Garmin and Strava, each with its flag false
 * then true. onClick does nothing, so tapping changes no state.
 */
object `ComposableSingletons$ValmevoConnectionItemKt` {
    internal val lambda_1: @Composable () -> Unit = {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Garmin(false),
            onClick = {}
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Garmin(true),
            onClick = {}
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Strava(false),
            onClick = {}
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Strava(true),
            onClick = {}
        )
    }
}
