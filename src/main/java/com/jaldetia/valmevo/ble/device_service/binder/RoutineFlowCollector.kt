/*
 * Combines four streams: the routine, the attachments of its exercises, the exercises themselves,
 * and the favorite routines. Each combined set goes through routineCombineTransform, which also
 * receives the shared mutable analytics flag. combine waits until all four sources have emitted
 * once, then recomputes on any change. The call suspends in collect until the flows finish or the
 * coroutine is cancelled.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlin.jvm.internal.Ref

internal suspend inline fun BaseServiceBinder.collectRoutineFlow(
    routineFlow: Flow<Workout>,
    analyticsEventTracked: Ref.BooleanRef,
) = combine(
    routineFlow.distinctUntilChanged(),
    routineFlow.transformLatest { workout ->
        val exercises = workout.exercises.map { it.exerciseId }

        // When a newer workout arrives, transformLatest cancels the previous exercise lookup, so
        // stale exercise lists never reach combine.
        emitAll(exerciseRepository.getByIds(exercises).handleResourceErrors())
    }
        .transformLatest { exercises ->
            val attachments = exercises.flatMap { it.attachmentIds }

            // Attachment ids from every exercise are flattened into one list for a single lookup.
            emitAll(attachmentRepository.getByIds(attachments))
        }.handleResourceErrors()
        .distinctUntilChanged(),
    routineFlow.transformLatest { workout ->
        val exercises = workout.exercises.map { it.exerciseId }

        emitAll(exerciseRepository.getByIds(exercises).handleResourceErrors())
    }
        .distinctUntilChanged(),
    favoriteRoutinesRepository.getAllFavorites(true)
        .handleResourceErrors()
        .distinctUntilChanged(),
    routineCombineTransform(analyticsEventTracked)
).collect()
