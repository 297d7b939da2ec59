/*
 * Draws a fixed-size, clickable card for one third-party app: its icon, its title, a status label
 * and a status button. The app's isConnected flag decides both the label text and the button's
 * state. The card and the button are given the same onClick, so tapping either one fires the same
 * callback. The preview functions render the Garmin and Strava variants, each constructed with
 * false and with true, inside the theme.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.main.profile.ThirdPartyConnectableApp

@Composable
fun ValmevoConnectionItem(
    app: ThirdPartyConnectableApp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
        // The cool grey container, 4 dp corners and zero elevation give the card a flat tile look.
        val modalCardColors = CardDefaults.cardColors(containerColor = valmevoCoolGrey)
        val modalCardShape = RoundedCornerShape(4.dp)
        val modalCardElevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        // The context is read once during composition so that the label strings below can be
        // resolved.
        val context = LocalContext.current

        Card(
            modifier = modifier
                .width(185.dp)
                .height(225.dp),
            shape = modalCardShape,
            colors = modalCardColors,
            elevation = modalCardElevation,
            onClick = onClick,
        ) {
            // SpaceBetween puts the text column at the start and the status button at the far end,
            // and both are aligned to the top of the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                ) {
                    // This fixed 15 dp gap sets the icon apart from the top padding of the row.
                    Spacer(modifier = Modifier.height(15.dp))

                    Image(
                        modifier = Modifier
                            .size(85.dp)
                            .clip(RoundedCornerShape(15.dp)),
                        painter = painterResource(id = app.icon),
                        contentDescription = "Connection icon",
                    )

                    // The weighted spacer takes whatever height the column has left inside the
                    // card, which pushes the title and label toward the bottom edge.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(text = app.title, style = valmevoTypography.headlineMedium)

                    Spacer(modifier = Modifier.height(5.dp))

                    // The label and the button both read isConnected, so they always agree.
                    Text(
                        text = if (app.isConnected) {
                            context.getString(R.string.Profile__connected_apps_connected)
                        } else {
                            context.getString(R.string.Profile__connected_apps_connect_now)
                        },
                        style = valmevoTypography.bodyMedium,
                    )
                    // This gap keeps the label 20 dp above the bottom of the column.
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // The button gets the card's own onClick, so tapping the button or the rest of the
                // card does the same thing.
                ValmevoConnectionStatusButton(onClick = onClick, isConnected = app.isConnected)
            }
        }

}

/**
 * Each preview wraps the item in ValmevoTheme so that the theme's colors and typography can
 * resolve, and passes a no-op click handler. Between the disconnected and connected previews of
 * one app, only the boolean argument changes.
 */
@Preview(showBackground = true)
@Composable
private fun ValmevoAddDevicePagerItemGarminDisconnectedPreview() {
    ValmevoTheme {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Garmin(false),
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ValmevoAddDevicePagerItemGarminConnectedPreview() {
    ValmevoTheme {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Garmin(true),
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ValmevoAddDevicePagerItemStravaDisconnectedPreview() {
    ValmevoTheme {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Strava(false),
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ValmevoAddDevicePagerItemStravaConnectedPreview() {
    ValmevoTheme {
        ValmevoConnectionItem(
            app = ThirdPartyConnectableApp.Strava(true),
            onClick = {},
        )
    }
}
