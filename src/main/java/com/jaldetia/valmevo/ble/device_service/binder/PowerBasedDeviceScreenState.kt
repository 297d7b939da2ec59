/*
 * Immutable screen snapshot whose defaults describe a fresh session, so a new state needs no
 * arguments; data-class copy() changes single fields, and ScreenState names four phases.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlin.time.Duration

data class PowerBasedDeviceScreenState(
    val currentVideoProgress: Duration = Duration.ZERO,
    val timeProgress: Duration = COUNTDOWN_INITIAL_TIME,
    val percentage: Float = 1f,
    val totalDurationSpent: Duration = Duration.ZERO,
    val totalPercentage: Float = 0f,
    val screenState: ScreenState = ScreenState.INITIAL,
    val isPaused: Boolean = false,
    val videoUrl: String? = null
) {
    /**
     * Constants are declared in phase order, which fixes each ordinal.
     */
    enum class ScreenState {
        INITIAL,
        COUNTDOWN,
        RUNNING,
        END,
    }
}
