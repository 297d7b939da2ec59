/*
 * Holds what a routine details view needs: the workout, its exercises, attachments keyed by Int,
 * the favorite flag and the playback position.
 */
package com.jaldetia.valmevo.ble.core.model

import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutExercise

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only routine, exercises, attachments and isFavorite must be passed; the index starts at 0 and
 * both current entries start null.
 */
data class RoutineDetailsData(
    val routine: Workout,
    val exercises: ImmutableList<Exercise>,
    val attachments: ImmutableMap<Int, Attachment>,
    val currentlyPlayingExerciseIndex: Int = 0,
    val currentWorkoutExercise: WorkoutExercise? = null,
    val currentExercise: Exercise? = null,
    val isFavorite: Boolean,
)
