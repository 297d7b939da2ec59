/*
 * Lays out a DeviceItem as a single horizontal row on a grey rounded background. The picture loads
 * asynchronously, the name takes the free width, and up to two optional icons sit at the end.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * One row of the paired devices list: the device picture, its name with the MAC, the signal
 * strength icon and the paired (check) or not-yet-paired (add) icon.
 */
@Composable
fun PairedDeviceItem(device: DeviceItem, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the grey rounded shape covers the padded
    // area. spacedBy puts 12dp only between the children actually emitted.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(valmevoGrey02, RoundedCornerShape(5.dp))
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Coil loads device.src into a fixed 60dp box, scaled to fit. The null content description
        // makes accessibility services skip it.
        AsyncImage(
            model = device.src,
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.Fit,
        )
        // weight(1f) gives the name all the width left after the image and icons, which keeps the
        // icons at the row's end.
        Text(
            text = device.name,
            color = valmevoNeutralBlack,
            style = valmevoTypography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        // A null id emits no child, so the row draws nothing here and spacedBy adds no gap for it.
        device.signalIconId?.let {
            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.width(24.dp))
        }
        device.pairedIconId?.let {
            Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.width(24.dp))
        }
    }
}
