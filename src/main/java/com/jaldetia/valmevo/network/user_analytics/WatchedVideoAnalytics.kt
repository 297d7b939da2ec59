/*
 * Sends the watched-video event with elapsedTime divided by 1000 and truncated to an Int; for
 * example, 2999 becomes 2.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.amplitude.ampli.ampli
import timber.log.Timber

suspend fun watchedVideoAnalytics(elapsedTime: Long, title: String) {
    val watchDuration = (elapsedTime / 1000).toInt()
    Timber.d("Amplitude WatchedVideo  $title $watchDuration")
    ampli.watchedVideo(
        watchDuration,
        title,
    )
}
