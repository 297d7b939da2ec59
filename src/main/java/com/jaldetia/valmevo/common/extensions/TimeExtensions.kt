/*
 * Turns counts of seconds into clock-style strings and works on java.util.Date values through
 * Calendar and SimpleDateFormat. Int, Long, Float and Duration receivers each pass into a Long or
 * Int formatter. That formatter splits the seconds with SECONDS_IN_MINUTE and SECONDS_IN_HOUR and
 * pads seconds below ten by hand. Date helpers build a fresh Calendar or formatter on every call
 * in the default time zone and locale. The analytics form is the exception, since it is fixed to
 * UTC.
 */
package com.jaldetia.valmevo.common.extensions

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration

/**
 * Rounds up to whole minutes: 60 gives 1 and 61 gives 2.
 */
fun Int.secondsToMinutesRounded(): Int =
    if (this % SECONDS_IN_MINUTE == 0) {
        this / SECONDS_IN_MINUTE
    } else {
        (this / SECONDS_IN_MINUTE) + 1
    }

fun Duration.formatSecondsToDuration(): String = inWholeSeconds.formatSecondsToDuration()

/**
 * Minutes are not capped at an hour: 125 gives "2:05" and 3725 gives "62:05".
 */
fun Long.formatSecondsToDuration(): String =
    let {
        val rawSeconds = it / SECONDS_IN_MINUTE
        val remainingSeconds = it - (rawSeconds * SECONDS_IN_MINUTE)
        if (remainingSeconds < 10) "$rawSeconds:0$remainingSeconds" else "$rawSeconds:$remainingSeconds"
    }

fun Float.formatSecondsToPulseTimeDuration(): String =
    let {
        val rawSeconds = (it / SECONDS_IN_MINUTE).toInt()
        // toInt truncates fractional seconds, so 125.7 gives "2m 05s".
        val remainingSeconds = (it - rawSeconds * SECONDS_IN_MINUTE).toInt()
        if (remainingSeconds < 10) "${rawSeconds}m 0${remainingSeconds}s" else "${rawSeconds}m ${remainingSeconds}s"
    }

fun Long.formatSecondsToDurationWithHours(showHoursAlways: Boolean): String =
    let {
        val hours = it / SECONDS_IN_HOUR
        val remainingSeconds = this - (hours * SECONDS_IN_HOUR)
        val minutes = remainingSeconds / SECONDS_IN_MINUTE
        val seconds = remainingSeconds - (minutes * SECONDS_IN_MINUTE)
        val minutesFormat = String.format("%02d", minutes)
        // 3725 gives "1:02:05". 125 gives "02:05", or "0:02:05" when showHoursAlways is set.
        // Minutes always have two digits.
        if (hours > 0 || showHoursAlways) {
            if (seconds < 10) "$hours:$minutesFormat:0$seconds" else "$hours:$minutesFormat:$seconds"
        } else {
            if (seconds < 10) "$minutesFormat:0$seconds" else "$minutesFormat:$seconds"
        }
    }

fun Int.formatSecondsToDurationWithHours(showHoursAlways: Boolean = false): String =
    toLong().formatSecondsToDurationWithHours(showHoursAlways)

fun Duration.formatSecondsToDurationWithHours(showHoursAlways: Boolean = false): String =
    inWholeSeconds.formatSecondsToDurationWithHours(showHoursAlways)

/**
 * Minutes below ten are left unpadded when there are no hours: 125 gives "2:05" and 725 gives "12:05".
 */
fun Int.formatSecondsToDurationShort(): String =
    let {
        val hours = it / SECONDS_IN_HOUR
        val remainingSeconds = it - (hours * SECONDS_IN_HOUR)
        val minutes = remainingSeconds / SECONDS_IN_MINUTE
        val seconds = remainingSeconds - (minutes * SECONDS_IN_MINUTE)
        val minutesFormat = if (minutes < 10 && hours == 0) minutes.toString() else String.format("%02d", minutes)
        if (hours > 0) {
            if (seconds < 10) "$hours:$minutesFormat:0$seconds" else "$hours:$minutesFormat:$seconds"
        } else {
            if (seconds < 10) "$minutesFormat:0$seconds" else "$minutesFormat:$seconds"
        }
    }

/**
 * Keeps only the signed hour before the colon of the current offset id, so "-03:00" gives -3. The
 * UTC id "Z" has no colon and gives 0.
 */
fun TimeZone.getTimezoneCode(): Int = toZoneId().rules.getOffset(Instant.now()).id.let {
    val pos = it.indexOfFirst { it == ':' }
    var offset = 0
    if (pos >= 0) {
        offset = it.substring(0, pos).toInt()
    }
    return@let offset
}

/**
 * Zeroes the hour, minute, second and millisecond in the default time zone, which gives that day's
 * local midnight.
 */
fun Date.resetDayTime(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun Date.toHypeSmartRoutineDate(): String = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(this)

fun Date.toLocalDate(): Date = Date.from(
    toInstant()
        .atZone(ZoneId.systemDefault())
        .toInstant()
)

/**
 * The trailing 'Z' is literal text. It matches the time only because the formatter's zone is set
 * to UTC before formatting.
 */
fun Date.toAnalyticsDate(): String = run {
    val dateFormatUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    dateFormatUTC.timeZone = TimeZone.getTimeZone("UTC")
    dateFormatUTC.format(this)
}

/**
 * field takes Calendar constants. Calendar.add carries overflow into larger fields, so adding days
 * past a month's end rolls into the next month.
 */
fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(field, amount)
    return calendar.time
}

fun Date.addDays(amount: Int): Date = add(Calendar.DATE, amount)

private const val SECONDS_IN_MINUTE = 60
private const val SECONDS_IN_HOUR = 60 * 60

