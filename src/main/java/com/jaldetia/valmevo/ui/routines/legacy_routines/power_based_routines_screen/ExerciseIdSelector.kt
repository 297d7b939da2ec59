/*
 * A stateless singleton function that maps an Exercise to its id and returns it widened to Any?.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import com.jaldetia.valmevo.data.model.Exercise
import kotlin.jvm.functions.Function1

internal object ExerciseIdSelector : Function1<Exercise, Any?> {
    override fun invoke(it: Exercise): Any? {
        return it.id
    }
}
