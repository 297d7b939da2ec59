/*
 * Converts the app's SourceViewData and SourceComponentData values into the nested SourceView and
 * SourceComponent enums of the Amplitude Ampli ExerciseEnded, ExerciseViewed and ExerciseStarted
 * event classes. Each function is an exhaustive when with one branch per constant and no else
 * branch, so adding a constant to either app enum stops compilation here until all three matching
 * functions handle it. Matching goes by constant name, and the key strings are not read.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.amplitude.ampli.ExerciseEnded
import com.amplitude.ampli.ExerciseStarted
import com.amplitude.ampli.ExerciseViewed

/**
 * The return type is inferred as ExerciseEnded.SourceView; for example, ROUTINES yields
 * ExerciseEnded.SourceView.ROUTINES.
 */
fun SourceViewData.toExerciseEndedSourceTab() = when (this) {
    SourceViewData.HOME -> ExerciseEnded.SourceView.HOME
    SourceViewData.ROUTINES -> ExerciseEnded.SourceView.ROUTINES
    SourceViewData.BODY -> ExerciseEnded.SourceView.BODY
}

/**
 * Same mapping as the ended variant, but the result type is ExerciseViewed.SourceView.
 */
fun SourceViewData.toExerciseViewedSourceTab() = when (this) {
    SourceViewData.HOME -> ExerciseViewed.SourceView.HOME
    SourceViewData.ROUTINES -> ExerciseViewed.SourceView.ROUTINES
    SourceViewData.BODY -> ExerciseViewed.SourceView.BODY
}

/**
 * The result type is ExerciseStarted.SourceView, so a started event cannot be given the enum of
 * another event class.
 */
fun SourceViewData.toExerciseStartedSourceTab() = when (this) {
    SourceViewData.HOME -> ExerciseStarted.SourceView.HOME
    SourceViewData.ROUTINES -> ExerciseStarted.SourceView.ROUTINES
    SourceViewData.BODY -> ExerciseStarted.SourceView.BODY
}

/**
 * Maps all six components one to one; for example, JUMP_BACK_IN yields
 * ExerciseEnded.SourceComponent.JUMP_BACK_IN.
 */
fun SourceComponentData.toExerciseEndedSourceComponent() = when (this) {
    SourceComponentData.QUICK_START -> ExerciseEnded.SourceComponent.QUICK_START
    SourceComponentData.HYPERSMART_RECOMMENDATIONS -> ExerciseEnded.SourceComponent.HYPERSMART_RECOMMENDATIONS
    SourceComponentData.JUMP_BACK_IN -> ExerciseEnded.SourceComponent.JUMP_BACK_IN
    SourceComponentData.ROUTINE_LIST -> ExerciseEnded.SourceComponent.ROUTINE_LIST
    SourceComponentData.FAVORITES -> ExerciseEnded.SourceComponent.FAVORITES
    SourceComponentData.PUSH_NOTIFICATION -> ExerciseEnded.SourceComponent.PUSH_NOTIFICATION
}

/**
 * Branches match the ended mapping, and only the target class differs.
 */
fun SourceComponentData.toExerciseViewedSourceComponent() = when (this) {
    SourceComponentData.QUICK_START -> ExerciseViewed.SourceComponent.QUICK_START
    SourceComponentData.HYPERSMART_RECOMMENDATIONS -> ExerciseViewed.SourceComponent.HYPERSMART_RECOMMENDATIONS
    SourceComponentData.JUMP_BACK_IN -> ExerciseViewed.SourceComponent.JUMP_BACK_IN
    SourceComponentData.ROUTINE_LIST -> ExerciseViewed.SourceComponent.ROUTINE_LIST
    SourceComponentData.FAVORITES -> ExerciseViewed.SourceComponent.FAVORITES
    SourceComponentData.PUSH_NOTIFICATION -> ExerciseViewed.SourceComponent.PUSH_NOTIFICATION
}

/**
 * Each branch must stay in step with the viewed and ended versions, because all three read the
 * same app enum.
 */
fun SourceComponentData.toExerciseStartedSourceComponent() = when (this) {
    SourceComponentData.QUICK_START -> ExerciseStarted.SourceComponent.QUICK_START
    SourceComponentData.HYPERSMART_RECOMMENDATIONS -> ExerciseStarted.SourceComponent.HYPERSMART_RECOMMENDATIONS
    SourceComponentData.JUMP_BACK_IN -> ExerciseStarted.SourceComponent.JUMP_BACK_IN
    SourceComponentData.ROUTINE_LIST -> ExerciseStarted.SourceComponent.ROUTINE_LIST
    SourceComponentData.FAVORITES -> ExerciseStarted.SourceComponent.FAVORITES
    SourceComponentData.PUSH_NOTIFICATION -> ExerciseStarted.SourceComponent.PUSH_NOTIFICATION
}
