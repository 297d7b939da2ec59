package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class LowBatteryMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    /**
     * Matches only LOW_BATTERY_5; other errors map to null.
     */
    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.LOW_BATTERY_5) {
            // cancelBtnText is null here, where the critical mappers pass an empty string. The
            // title is shared with ExtremeLowBatteryMapper, but the description differs.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Valmevo_X__low_battery_title),
                body = resourceProvider.getString(R.string.Valmevo_X__low_battery_description),
                confirmBtnText = resourceProvider.getString(R.string.Valmevo_X__error_okay),
                cancelBtnText = null
            )
        } else {
            null
        }
}
