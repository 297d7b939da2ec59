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

/**
 * Each lambda is a val on an object, so one instance is created with its holder and then shared by
 * every caller.
 */
internal object ComposableSingletons {

    internal object ValmevoAddDevicePagerItemKt {
        // Content of the add-device card
        internal val lambda_1: @Composable ColumnScope.() -> Unit = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two spacers have equal weights, so the free height is split evenly and the
                // icon sits midway between the top and the label.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ic_add),
                    modifier = Modifier
                        .size(72.dp),
                    contentDescription = "add a device button",
                )
                Spacer(modifier = Modifier.weight(1f))
                // The label comes after the second spacer, so it stays at the bottom with 16dp
                // padding and none on top. The text itself is start-aligned, even though the
                // column centers its children.
                Text(
                    text = LocalContext.current.getString(R.string.Home__quick_start_add_a_device_card),
                    style = valmevoTypography.displayLarge
                        .copy(fontWeight = FontWeight.Medium),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    textAlign = TextAlign.Start
                )
            }
        }

        /**
         * The click action is empty, so tapping this card does nothing.
         */
        internal val lambda_2: @Composable () -> Unit = {
            ValmevoAddDevicePagerItem(onAddDeviceClicked = {})
        }
    }

    internal object ValmevoDeviceGroupsPagerKt {
        /**
         * This item and the next differ only in `enabled`, so both states are shown.
         */
        internal val lambda_1: @Composable () -> Unit = {
            ValmevoDeviceGroupItem(
                imageUrl = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684937807&Signature=YOUR_SIGNATURE",
                name = "Valmevo X",
                alternativeName = "Valmevo Contrast",
                scopeText = "All Models",
                linkTitle = "Start",
                enabled = true,
                onClick = {}
            )
        }

        internal val lambda_2: @Composable () -> Unit = {
            ValmevoDeviceGroupItem(
                imageUrl = "https://cdn.example/staging/compressed/1647898674600-Hypervolt%20Plus.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684937807&Signature=YOUR_SIGNATURE",
                name = "Valmevo X",
                alternativeName = "Valmevo Contrast",
                scopeText = "All Models",
                linkTitle = "Start",
                enabled = false,
                onClick = {}
            )
        }
    }

    internal object ValmevoRecommendationItemKt {
        internal val lambda_1: @Composable () -> Unit = {
            ValmevoRecommendationItem(
                imageUrl = "",
                primaryText = "Primary text",
                secondaryText = "Secondary text for explanations",
                providerName = "HyperSmart",
                isFavourite = true,
                onStartRoutineClick = {},
                onFavoriteClick = {}
            )
        }
    }
}
