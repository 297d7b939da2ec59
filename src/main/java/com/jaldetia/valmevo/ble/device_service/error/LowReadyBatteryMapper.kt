/*
 * Maps only BleValmevoXError.LOW_READY_BATTERY_ERROR to a shown dialog with a continue button and
 * returns null otherwise. HxErrorDialogMapper wraps it in OneTimeErrorDialogMapper and lists it
 * after LowBatteryMapper and before ExceededAllowableSessionLengthMapper.
 */
package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class LowReadyBatteryMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    /**
     * The match is a plain equality test against one constant. Any other BleValmevoXError,
     * including the NO_ERROR initial value used by HxErrorDialogMapper, falls to the null branch.
     */
    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.LOW_READY_BATTERY_ERROR) {
            // Shares the quick-start title and general_continue button with
            // ExceededAllowableSessionLengthMapper. cancelBtnText is null rather than empty.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.valmevoX_quick_start_title),
                body = resourceProvider.getString(R.string.valmevoX_low_battery_ready_error),
                confirmBtnText = resourceProvider.getString(R.string.general_continue),
                cancelBtnText = null
            )
        } else {
            null
        }
}
