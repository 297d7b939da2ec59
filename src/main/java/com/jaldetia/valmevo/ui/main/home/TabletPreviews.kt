package com.jaldetia.valmevo.ui.main.home

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a tablet-sized screen.
 */
@Preview(name = "Tablet", device = Devices.TABLET, showBackground = true)
annotation class TabletPreviews
