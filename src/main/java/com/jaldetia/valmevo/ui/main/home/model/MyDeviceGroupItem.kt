package com.jaldetia.valmevo.ui.main.home.model

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R

/**
 * startButtonTitleId holds a string resource id, not text, and defaults to the start label; items
 * start enabled.
 */
data class MyDeviceGroupItem(
    val id: Int,
    val name: String,
    val alternateName: String?,
    val scopeText: String?,
    val imageUrl: String,
    val deviceId: Int,
    val deviceType: BleDeviceType,
    val enabled: Boolean = true,
    val startButtonTitleId: Int = R.string.Routines__start
)
