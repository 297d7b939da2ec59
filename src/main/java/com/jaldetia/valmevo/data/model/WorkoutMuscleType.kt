package com.jaldetia.valmevo.data.model

/**
 * A muscle's code. Unknown JSON values read as UNDEFINED (see NetworkModule).
 */
enum class WorkoutMuscleType {
    NECK,
    SHOULDERS,
    UPPER_BACK,
    LOWER_BACK,
    CALVES,
    THIGHS,
    UNDEFINED;

    companion object {
        /**
         * Exact, case-sensitive match on the constant name; null if none.
         */
        fun getByName(name: String): WorkoutMuscleType? = entries.firstOrNull { it.name == name }
    }
}
