/*
 * Duration constants of twelve hours, built with a private Int-to-hours extension, and five days.
 */
package com.jaldetia.valmevo.data.repo

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val PERIOD_LONG = 12.hours()
internal val FIVE_DAYS_PERIOD = 5.days

private fun Int.hours(): Duration = toDuration(DurationUnit.HOURS)
