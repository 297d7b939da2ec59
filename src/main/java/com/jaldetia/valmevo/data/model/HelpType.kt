/*
 * Enumerates help kinds, giving each except UNDEFINED an explicit JSON name.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class HelpType {
    @Json(name = "BASIC")
    BASIC,

    @Json(name = "DEVICE")
    DEVICE,

    @Json(name = "DEVICE_LIST")
    DEVICE_LIST,

    UNDEFINED;

    companion object {
        /**
         * Matches by declaration position, so 3 yields UNDEFINED and 4 yields null.
         */
        fun getByValue(value: Int) = HelpType.values().find { it.ordinal == value }
    }
}
