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
            // Here the okay text goes in negativeText and positiveText is empty, the reverse of
            // the other mappers, while positiveButton is still true.
            ErrorDialogInfo(
                positiveButton = true,
                title = resourceProvider.getString(R.string.Valmevo_X__low_battery_title),
                description = resourceProvider.getString(R.string.Valmevo_X__critical_low_battery_description),
                positiveText = "",
                negativeText = resourceProvider.getString(R.string.Valmevo_X__error_okay)
            )
        } else {
            null
        }
}
