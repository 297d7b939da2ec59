package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a remote screen on a phone-sized device.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4)
annotation class RemoteScreenPreview
