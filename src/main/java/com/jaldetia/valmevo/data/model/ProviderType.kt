package com.jaldetia.valmevo.data.model

/**
 * Who recommends a routine. Unknown JSON values read as UNDEFINED (see NetworkModule).
 */
enum class ProviderType {
    COACH,
    STRAVA,
    GARMIN,
    UNDEFINED;

    companion object {
        /**
         * Exact, case-sensitive match on the constant name; null if none.
         */
        fun getByName(name: String): ProviderType? = entries.firstOrNull { it.name == name }
    }
}
