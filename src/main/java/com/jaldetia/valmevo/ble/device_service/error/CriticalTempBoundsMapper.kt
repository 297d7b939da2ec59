/*
 * Maps only BleValmevoXError.CRITICAL_TEMP_BOUNDS_4 to a shown dialog with a title, a body and an
 * okay button, and returns null for every other value. In HxErrorDialogMapper's composite list it
 * comes just after CriticalTempChangeMapper.
 */
package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class CriticalTempBoundsMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.CRITICAL_TEMP_BOUNDS_4) {
            // CriticalTempChangeMapper also uses this title resource, so editing that string
            // changes both dialogs.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Valmevo_X__temperature_error_4_title),
                body = resourceProvider.getString(R.string.Valmevo_X__temperature_error_4_description),
                cancelBtnText = "",
                confirmBtnText = resourceProvider.getString(R.string.Valmevo_X__error_okay)
            )
        } else {
            null
        }
}
