/*
 * Carries distance in meters, step count and kilocalories burned as one immutable value.
 */
package com.jaldetia.valmevo.data.repo

data class ActivityInfo(
    val distanceMeters: Float,
    val steps: Int,
    val caloriesBurnedKCal: Float,
)
