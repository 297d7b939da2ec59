package com.jaldetia.valmevo.ble.device_service.error

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.jaldetia.valmevo.ble.error.CompositeErrorDialogMapper
import com.jaldetia.valmevo.ble.error.ErrorDialogMapper
import com.jaldetia.valmevo.ble.error.OneTimeErrorDialogMapper
import com.jaldetia.valmevo.ble.error.UniqueErrorDialogMapper
import com.jaldetia.valmevo.common.resources.ResourceProvider

import javax.inject.Inject

/**
 * Every call is delegated to one UniqueErrorDialogMapper per instance, over a composite whose list
 * order is as written. Only the battery mappers get OneTimeErrorDialogMapper. No listed mapper
 * matches the initial NO_ERROR.
 */
class HxErrorDialogMapper @Inject constructor(
    resourceProvider: ResourceProvider
) : ErrorDialogMapper<BleValmevoXError> by UniqueErrorDialogMapper(
    mapper = CompositeErrorDialogMapper(
        mappers = listOf(
            OneTimeErrorDialogMapper(ExtremeLowBatteryMapper(resourceProvider)),

            CriticalDeviceErrorMapper(resourceProvider),
            CriticalTempChangeMapper(resourceProvider),
            CriticalTempBoundsMapper(resourceProvider),

            OneTimeErrorDialogMapper(LowBatteryMapper(resourceProvider)),
            OneTimeErrorDialogMapper(LowReadyBatteryMapper(resourceProvider)),

            ExceededAllowableSessionLengthMapper(resourceProvider),
        )
    ),
    initial = BleValmevoXError.NO_ERROR
)
