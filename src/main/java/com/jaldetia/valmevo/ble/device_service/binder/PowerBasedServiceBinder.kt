package com.jaldetia.valmevo.ble.device_service.binder

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The countdown starts at 5 seconds, kept as a Duration so that callers do no unit conversion.
 */
internal val COUNTDOWN_INITIAL_TIME = 5.toDuration(DurationUnit.SECONDS)
