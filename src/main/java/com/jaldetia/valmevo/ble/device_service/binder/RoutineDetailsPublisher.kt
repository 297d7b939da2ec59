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
    // sortedBy puts entries with a null order first.
    val orderedExerciseIds = workout.exercises
        .sortedBy { it.order }
        .map { it.exerciseId }
    val exerciseById = exercises.associateBy { it.id }
    // Ids with no matching exercise are dropped, so this can be shorter than workout.exercises.
    val orderedExercises = orderedExerciseIds.mapNotNull { exerciseById[it] }
    val attachmentById = attachments.associateBy { it.id }

    // Keeps the first attachment id that resolves. Unresolved ids are skipped, and an exercise
    // with none maps to null.
    val exerciseIdToAttachment = exercises.associate { exercise ->
        exercise.id to exercise.attachmentIds
            .mapNotNull { attachmentById[it] }
            .firstOrNull()
    }

    val routineInstance = RoutineDetailsData(
        workout = workout,
        exercises = orderedExercises.toPersistentList(),
        currentAttachmentPerExercise = exerciseIdToAttachment.toPersistentMap(),
        selectedExercise = workout.exercises.minByOrNull { it.order ?: 1 },
        currentExercise = orderedExercises.firstOrNull(),
        isFavorite = favoriteRoutines.map { it.routineId }.contains(workout.id),
    )
    routineDetailsStateMutableFlow.value = Resource.Success(routineInstance)
    // The flag outlives this call, so the viewed event is tracked once even when details are
    // republished.
    if (!analyticsEventTracked.element) {
        trackExerciseViewed()
        analyticsEventTracked.element = true
    }
}
