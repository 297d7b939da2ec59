/*
 * Renders one device as a fixed-height, clickable card with a remote thumbnail above the device
 * name, an optional Bluetooth tag and a link label. Its only click action is the navigateToRoutine
 * callback. The enabled flag both stops clicks through the Card and halves the card's opacity. The
 * card's height is shared by weight between the image area and the text area, after a fixed spacer
 * at the bottom.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.nonScaledSp

@Composable
fun ValmevoDeviceItem(
    imageUrl: String,
    deviceName: String,
    linkTitle: String,
    isBluetooth: Boolean,
    enabled: Boolean,
    navigateToRoutine: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Clicks do nothing while the card is disabled because enabled is also passed to the Card. The
    // graphicsLayer alpha applies to the whole card, including the image and text.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp)
            // Dim the card while it is disabled
            .graphicsLayer {
                alpha = if (enabled) 1f else 0.5f
            },
        onClick = navigateToRoutine,
        enabled = enabled,
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = valmevoCoolGrey,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )
    ) {

        // The weighted children share what the 16dp bottom spacer leaves: 250 − 16 = 234dp, split
        // 1 : 0.4, gives about 167dp for the image box and 67dp for the text block.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The 32dp padding sits inside the weighted slot, so the image gets about 167 − 64 =
            // 103dp of height. ContentScale.Fit keeps the image's aspect ratio within that space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(32.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    model = imageUrl,
                    contentDescription = "device thumbnail"
                )
            }

            // SpaceBetween keeps the name block at the top of this slot and the link at its
            // bottom.
            Column(
                modifier = Modifier
                    .weight(0.4f)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = deviceName,
                        style = valmevoTypography.headlineMedium,
                    )
                    // The 4dp gap is added only together with the tag, so a device without
                    // Bluetooth has no extra space under its name.
                    if (isBluetooth) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.Home__bluetooth_tag),
                            style = valmevoTypography.bodySmall.copy(
                                fontSize = 11.nonScaledSp,
                            ),
                            color = valmevoGrey10,
                        )
                    }
                }

                // Only the title is passed to the link here, with no click handler of its own.
                ValmevoLink(linkTitle)
            }

            // This fixed spacer keeps the text block 16dp above the card's bottom edge and is
            // taken from the height before the weights are split.
            Spacer(modifier = Modifier.height(16.dp))

        }
    }

}

/**
 * Shows the normal state at full opacity, with the Bluetooth tag visible.
 */
@Preview
@Composable
private fun ValmevoAddDevicePagerItemEnabledPreview() {
    ValmevoTheme {
        ValmevoDeviceItem(
            imageUrl = "",
            deviceName = "Hypergolf",
            linkTitle = "Device Info",
            isBluetooth = true,
            enabled = true,
            navigateToRoutine = {},
            modifier = Modifier,
        )
    }
}

/**
 * Shows the same content at 0.5 alpha with clicks turned off.
 */
@Preview
@Composable
private fun ValmevoAddDevicePagerItemDisabledPreview() {
    ValmevoTheme {
        ValmevoDeviceItem(
            imageUrl = "",
            deviceName = "Hypergolf",
            linkTitle = "Device Info",
            isBluetooth = true,
            enabled = false,
            navigateToRoutine = {},
            modifier = Modifier,
        )
    }
}
