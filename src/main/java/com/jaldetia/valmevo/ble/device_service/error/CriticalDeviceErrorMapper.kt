/*
 * Maps only BleValmevoXError.CRITICAL_DEVICE_ERROR_2 to a shown dialog with a title, a body and an
 * okay button, and returns null for every other value. HxErrorDialogMapper lists it right after
 * the one-time extreme low battery mapper.
 */
package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class CriticalDeviceErrorMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.CRITICAL_DEVICE_ERROR_2) {
            // Strings are read from resourceProvider again on each matching call. The cancel text
            // is an empty string, where LowBatteryMapper passes null.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Valmevo_X__error_detected_title),
                body = resourceProvider.getString(R.string.Valmevo_X__error_detected_description),
                cancelBtnText = "",
                confirmBtnText = resourceProvider.getString(R.string.Valmevo_X__error_okay)
            )
        } else {
            null
        }
}
