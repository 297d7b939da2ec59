/*
 * Lists feature kinds with their JSON spellings. getByValue matches by declaration position, so
 * reordering constants changes its results, and unmatched values give null.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class FeatureType {
    @Json(name = "VIDEO") VIDEO,
    @Json(name = "VIEW_ALL_PRO") PRO,
    @Json(name = "VIEW_ALL_HHA") HHA,
    @Json(name = "ROUTINE") WORKOUT;

    companion object {
        fun getByValue(value: Int): FeatureType? {
            return entries.firstOrNull { it.ordinal == value }
        }
    }
}
