/*
 * Builds the routine details from a workout and its related lists and publishes them as a success
 * on the binder's routine details flow. routineCombineTransform wraps publishRoutineDetails as the
 * transform of a four-flow combine. Every call made through one transform shares its BooleanRef,
 * so the exercise-viewed event is tracked once however often details are republished.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.model.FavoriteRoutine
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.repo.Resource
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap

internal suspend fun BaseServiceBinder.publishRoutineDetails(
    workout: Workout,
    attachments: List<Attachment>,
    exercises: List<Exercise>,
    favoriteRoutines: List<FavoriteRoutine>,
    analyticsEventTracked: Ref.BooleanRef,
) {
    // Exercises follow the workout's order values, and ids with no loaded exercise are dropped:
    // ids [3, 7] with only exercise 7 loaded give [7].
    val orderedExerciseIds = workout.exercises
        .sortedBy { it.order }
        .map { it.exerciseId }
    val exerciseById = exercises.associateBy { it.id }
    val orderedExercises = orderedExerciseIds.mapNotNull { exerciseById[it] }
    val attachmentById = attachments.associateBy { it.id }

    // Keeps the first attachment id that resolves. Unresolved ids are skipped, and an exercise
    // with none is left out.
    val exerciseIdToAttachment = exercises.mapNotNull { exercise ->
        exercise.attachmentIds
            .mapNotNull { attachmentById[it] }
            .firstOrNull()
            ?.let { exercise.id to it }
    }.toMap()

    val routineInstance = RoutineDetailsData(
        routine = workout,
        exercises = orderedExercises.toPersistentList(),
        attachments = exerciseIdToAttachment.toPersistentMap(),
        currentWorkoutExercise = workout.exercises.sortedBy { it.order }.firstOrNull(),
        currentExercise = orderedExercises.firstOrNull(),
        isFavorite = favoriteRoutines.map { it.routineId }.contains(workout.id),
    )
    routineDetailsStateMutableFlow.value = Resource.Success(routineInstance)
    if (!analyticsEventTracked.element) {
        trackExerciseViewed()
        analyticsEventTracked.element = true
    }
}

/**
 * The transform of collectRoutineFlow's combine: publishes the details for every set of latest
 * values.
 */
internal fun BaseServiceBinder.routineCombineTransform(
    analyticsEventTracked: Ref.BooleanRef,
): suspend (Workout, List<Attachment>, List<Exercise>, List<FavoriteRoutine>) -> Unit =
    { workout, attachments, exercises, favoriteRoutines ->
        publishRoutineDetails(workout, attachments, exercises, favoriteRoutines, analyticsEventTracked)
    }
