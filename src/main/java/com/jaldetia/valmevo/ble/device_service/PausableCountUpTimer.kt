/*
 * Counts elapsed time up to a fixed total by wrapping a CountDownTimer and reporting the total
 * minus the time it has left. Pausing drops the inner timer but keeps remainingTime, so the next
 * start builds a fresh one for only the rest, while cancel restores the full duration.
 */
package com.jaldetia.valmevo.ble.device_service

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class PausableCountUpTimer(
    private val duration: Duration,
    private val interval: Duration = DEFAULT_INTERVAL
) {
    private var currentTimer: CountDownTimer? = null
    private var remainingTime: Duration = duration
    private var isRunning = false

    @Synchronized
    fun start() {
        if (isRunning) return

        val timeToCountDown = remainingTime

        // Example: total 60 s, paused with 45 s left, so current is 15 s and this timer counts
        // down only the 45 s.
        currentTimer = object : CountDownTimer(timeToCountDown, interval) {
            override fun onTick(millisUntilFinished: Duration) {
                remainingTime = millisUntilFinished
                this@PausableCountUpTimer.onTick(current, duration)
            }
            override fun onFinish() {
                remainingTime = Duration.ZERO
                this@PausableCountUpTimer.onFinish()
            }
        }
        currentTimer?.start()
        isRunning = true
    }

    fun pause() {
        if (!isRunning) return
        currentTimer?.cancel()
        currentTimer = null
        isRunning = false
    }
    fun cancel() {
        currentTimer?.cancel()
        currentTimer = null
        remainingTime = duration
        isRunning = false
    }
    val current: Duration
        get() = duration - remainingTime
    abstract fun onTick(current: Duration, total: Duration)
    abstract fun onFinish()
    companion object {
        private val DEFAULT_INTERVAL = 1.toDuration(DurationUnit.SECONDS)
    }
}
