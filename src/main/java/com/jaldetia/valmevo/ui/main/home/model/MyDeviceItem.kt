/*
 * Holds one device's display data for Home: text, image, Bluetooth and pairing state, and an
 * optional shop link.
 */
package com.jaldetia.valmevo.ui.main.home.model

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R

/**
 * By default the item is enabled and its button shows the standard start-routine title.
 */
data class MyDeviceItem(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl: String,
    val isBluetooth: Boolean,
    val isDevicePaired: Boolean,
    val shopUrl: String? = null,
    val deviceType: BleDeviceType? = null,
    val enabled: Boolean = true,
    val startButtonTitleId: Int = R.string.Routines__start
)
