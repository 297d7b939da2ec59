/*
 * Enum whose @Json names tie JSON strings like "HEAD_BALL" to constants; UNDEFINED has none, so it
 * uses its own name.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json

enum class AttachmentCode {

    @Json(name = "HEAD_CUSHION")
    CUSHION,

    @Json(name = "HEAD_BULLET")
    BULLET,

    @Json(name = "HEAD_FORK")
    FORK,

    @Json(name = "HEAD_FLAT")
    FLAT,

    @Json(name = "HEAD_BALL")
    BALL,

    @Json(name = "NORMATEC_LEGS")
    NORMATEC_LEGS,

    @Json(name = "NORMATEC_HIPS")
    NORMATEC_HIPS,

    @Json(name = "NORMATEC_ARMS")
    NORMATEC_ARMS,

    UNDEFINED;

    companion object {
        /**
         * Compares Kotlin constant names, not JSON names. getByName("BALL") returns BALL, while
         * "HEAD_BALL" or any unmatched text returns null, not UNDEFINED.
         */
        fun getByName(name: String): AttachmentCode? {
            var result: AttachmentCode? = null
            for (code in entries) {
                if (code.name == name) {
                    result = code
                    break
                }
            }
            return result
        }
    }
}
