/*
 * Maps only BleValmevoXError.CRITICAL_TEMP_CHANGE_3 to a shown dialog and returns null otherwise.
 * HxErrorDialogMapper places it between CriticalDeviceErrorMapper and CriticalTempBoundsMapper in
 * its composite list.
 */
package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class CriticalTempChangeMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.CRITICAL_TEMP_CHANGE_3) {
            // Pairs the temperature_error_4 title with the temperature_error_3 body. This dialog
            // and CriticalTempBoundsMapper's share a title and differ only in their body text.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Valmevo_X__temperature_error_4_title),
                body = resourceProvider.getString(R.string.Valmevo_X__temperature_error_3_description),
                cancelBtnText = "",
                confirmBtnText = resourceProvider.getString(R.string.Valmevo_X__error_okay)
            )
        } else {
            null
        }
}
