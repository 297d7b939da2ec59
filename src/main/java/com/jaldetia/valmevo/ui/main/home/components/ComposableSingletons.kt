/*
 * Holds fixed composable lambdas, grouped into nested objects, each of which calls one home-screen
 * component with constant arguments and empty callbacks. Because each lambda is stored in a val of
 * an object, it is created once when that object is initialized, and the same instance is reused
 * wherever it is referenced. The lambdas share no state and need no call order.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

internal object ComposableSingletons {

    internal object ValmevoAddDevicePagerItemKt {
        /**
         * Passes an empty trailing lambda, so interacting with the rendered item does nothing.
         */
        internal val lambda_2: @Composable () -> Unit = {
            ValmevoAddDevicePagerItem {}
        }
    }

    internal object ValmevoDeviceGroupsPagerKt {
        /**
         * Differs from lambda_2 only in connected = true, so the two render the same group item in
         * its connected and disconnected states.
         */
        internal val lambda_1: @Composable () -> Unit = {
            ValmevoDeviceGroupItem(
                image = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684937807&Signature=YOUR_SIGNATURE",
                text = "Valmevo X",
                contentDescription = "Valmevo Contrast",
                badgeText = "All Models",
                buttonText = "Start",
                connected = true,
                onClick = {}
            )
        }

        /**
         * Uses the same arguments as lambda_1 except that connected is false.
         */
        internal val lambda_2: @Composable () -> Unit = {
            ValmevoDeviceGroupItem(
                image = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684937807&Signature=YOUR_SIGNATURE",
                text = "Valmevo X",
                contentDescription = "Valmevo Contrast",
                badgeText = "All Models",
                buttonText = "Start",
                connected = false,
                onClick = {}
            )
        }
    }

    internal object ValmevoRecommendationItemKt {
        /**
         * Sets connected to true and gives both onClick and onButtonClick empty bodies, so neither
         * the item nor its button reacts to taps.
         */
        internal val lambda_1: @Composable () -> Unit = {
            ValmevoRecommendationItem(
                image = "",
                text = "Primary text",
                contentDescription = "Secondary text for explanations",
                badgeText = "HyperSmart",
                connected = true,
                onClick = {},
                onButtonClick = {}
            )
        }
    }
}
