package com.jaldetia.valmevo.ble.device_service.binder

/**
 * The string and Int defaults describe the same time: 900 seconds reads as 15:00.
 */
private const val DEFAULT_NORMATEC_ELITE_TIME = "15:00"
private const val DEFAULT_NORMATEC_ELITE_TIME_INT = 900
private const val DEFAULT_NORMATEC_ELITE_TOTAL_DURATION = 900
private const val MINIMUM_NORMATEC_ELITE_TOTAL_DURATION = 600
private const val MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION = 3600
private const val EXPECTED_COUNTDOWN_STEP = 1
private const val INITIAL_RUNTIME_DURATION = 0
