/*
 * Maps only BleValmevoXError.EXCEEDED_ALLOWABLE_SESSION_LENGTH_0 to a shown dialog and returns
 * null for every other value. It is the last mapper in HxErrorDialogMapper's composite list.
 * Unlike the battery mappers there, it is not wrapped in OneTimeErrorDialogMapper.
 */
package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class ExceededAllowableSessionLengthMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    /**
     * Each matching call builds a new ErrorDialogInfo and reads all three strings from
     * resourceProvider again.
     */
    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.EXCEEDED_ALLOWABLE_SESSION_LENGTH_0) {
            // Uses the quick-start title and general_continue button, the same pair as
            // LowReadyBatteryMapper, rather than the Valmevo_X error strings.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.valmevoX_quick_start_title),
                body = resourceProvider.getString(R.string.valmevoX_exceeded_error),
                cancelBtnText = "",
                confirmBtnText = resourceProvider.getString(R.string.general_continue)
            )
        } else {
            null
        }
}
