/*
 * Lists device submodels with their numeric codes and JSON names, plus lookups by code or by
 * constant name.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json

enum class DeviceSubmodel(val value: Int) {
    @Json(name = "MINEW")
    MINEW(1),
    @Json(name = "RYDER")
    RYDER(0);

    companion object {
        fun getByValue(value: Int?): DeviceSubmodel? {
            // Scans the constants in order: getByValue(1) gives MINEW, while getByValue(2) or
            // getByValue(null) gives null.
            return value?.let { v -> values().firstOrNull { submodel -> submodel.value == v } }
        }
        fun getByName(name: String?): DeviceSubmodel? {
            return name?.let { n -> values().firstOrNull { submodel -> submodel.name == n } }
        }
    }
}
