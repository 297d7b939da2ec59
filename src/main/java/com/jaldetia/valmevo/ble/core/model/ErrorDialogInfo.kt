/*
 * Immutable error-dialog state whose defaults describe a hidden dialog with empty texts and no
 * device.
 */
package com.jaldetia.valmevo.ble.core.model

import com.jaldetia.valmevo.ble.model.BleDevice

data class ErrorDialogInfo(
    val isDialogShown: Boolean = false,
    val shouldNavigateBack: Boolean = false,
    val bleDevice: BleDevice? = null,
    val title: String = "",
    val body: String = "",
    val cancelBtnText: String? = "",
    val confirmBtnText: String = ""
)
