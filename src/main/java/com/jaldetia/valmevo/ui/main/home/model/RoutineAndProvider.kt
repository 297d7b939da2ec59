package com.jaldetia.valmevo.ui.main.home.model

import com.jaldetia.valmevo.data.model.Provider
import com.jaldetia.valmevo.data.model.Workout

/**
 * Wrapper for a workout routine and its corresponding provider
 *
 * @param routine The workout routine
 * @param provider [Provider] object, `null` if there is none
 * @param isNormatecRoutine `true` if this is a Normatec routine, `false` otherwise
 * @param isValmevoXRoutine `true` if this is a Valmevo X routine, `false` otherwise
 * @param recommendedRoutine The recommended routine value, `null` if there is none
 * @param isFavorite `true` if this routine is a favorite, `false` otherwise
 */
data class RoutineAndProvider(
    val routine: Workout,
    val provider: Provider?,
    val isNormatecRoutine: Boolean = false,
    val isValmevoXRoutine: Boolean = false,
    val recommendedRoutine: Int? = null,
    val isFavorite: Boolean = false
)
