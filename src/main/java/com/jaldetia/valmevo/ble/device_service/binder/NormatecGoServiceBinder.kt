package com.jaldetia.valmevo.ble.device_service.binder

private const val DEFAULT_NORMATEC_GO_TIME = "15:00"

/**
 * 900 seconds is fifteen minutes, matching the "15:00" text above.
 */
private const val DEFAULT_NORMATEC_GO_TOTAL_DURATION = 900

private const val DEFAULT_NORMATEC_GO_TIME_INT = 900
