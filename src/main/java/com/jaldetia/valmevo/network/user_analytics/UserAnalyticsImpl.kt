package com.jaldetia.valmevo.network.user_analytics

import com.jaldetia.valmevo.data.model.Sport

/**
 * Joins names with commas, e.g. Golf,Tennis; an empty list gives "".
 */
private fun List<Sport>.toAnalyticsString() = StringBuilder()
    .apply { forEach { append(it.name).append(',') } }
    .toString()
    .removeSuffix(",")
