package com.jaldetia.valmevo.data.model

/**
 * Kind of a pro whose routines the app offers. Unknown JSON values read as UNDEFINED.
 */
enum class ProType {
    PARTNER,
    ATHLETE,
    UNDEFINED;

    companion object {
        /**
         * Exact, case-sensitive match on the constant name; null if none.
         */
        fun getByName(name: String): ProType? = entries.firstOrNull { it.name == name }
    }
}
