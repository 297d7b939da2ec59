package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

class ExtremeLowBatteryMapper(
    private val resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> {

    /**
     * Matches only EXTREME_LOW_BATTERY_ERROR_1; other errors map to null.
     */
    override fun map(error: BleValmevoXError): ErrorDialogInfo? =
        if (error == BleValmevoXError.EXTREME_LOW_BATTERY_ERROR_1) {
            // Here the okay text goes in cancelBtnText and confirmBtnText is empty, the reverse of
            // the other mappers, while the dialog is still shown.
            ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Valmevo_X__low_battery_title),
                body = resourceProvider.getString(R.string.Valmevo_X__critical_low_battery_description),
                confirmBtnText = "",
                cancelBtnText = resourceProvider.getString(R.string.Valmevo_X__error_okay)
            )
        } else {
            null
        }
}
