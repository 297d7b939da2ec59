/*
 * Draws a full-width, 250dp-tall tappable card that invites the user to add a device, with an icon
 * above a caption. Tapping anywhere on the card calls onAddDeviceClicked, and the caller's
 * modifier comes first in the chain, before the width and height settings.
 */
package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoAddDevicePagerItem(
    onAddDeviceClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero default elevation means the card casts no shadow, so only the grey fill and the 5dp
    // rounding set it apart from the background.
    val colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey)
    val shape = RoundedCornerShape(5.dp)
    val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)

    Card(
        onClick = onAddDeviceClicked,
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the icon have equal weight, so they split evenly the
            // height left after the icon and caption. For example, if 120dp is left, each gets
            // 60dp, which centres the icon in the area above the caption.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_add),
                modifier = Modifier
                    .size(72.dp),
                contentDescription = "add a device button",
            )
            Spacer(modifier = Modifier.weight(1f))
            // With no spacer below it, the caption sits at the bottom of the card, 16dp in from
            // the start, end and bottom. It is start-aligned even though the Column centres its
            // children.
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
}

@Composable
@ThemeModePreviews
private fun ValmevoAddDevicePagerItemPreview() {
    ValmevoTheme {
    }
}
