/*
 * Wraps the platform countdown timer so callers pass and receive Duration values rather than raw
 * milliseconds.
 */
package com.jaldetia.valmevo.ble.device_service

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Both durations are cut to whole milliseconds before reaching the platform timer.
 */
abstract class CountDownTimer(startTime: Duration, intervalTime: Duration) :
    android.os.CountDownTimer(startTime.inWholeMilliseconds, intervalTime.inWholeMilliseconds) {
    abstract fun onTick(remainingTime: Duration)

    override fun onTick(millisUntilFinished: Long) {
        onTick(millisUntilFinished.toDuration(DurationUnit.MILLISECONDS))
    }
}
