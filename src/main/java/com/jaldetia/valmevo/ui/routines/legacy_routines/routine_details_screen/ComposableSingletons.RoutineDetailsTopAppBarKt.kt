/*
 * Supplies two preview lambdas for RoutineDetailsTopAppBar: one in a success state and one in a
 * loading state. Each passes no-op onClose and onStartWorkout callbacks. The state reaches the bar
 * through the resource parameter, which is a lambda that returns a Resource rather than a ready
 * value. In the success case, that lambda builds a Workout, bundles it with its exercises and
 * attachments in RoutineDetailsData, and returns the result as Resource.Success. The loading case
 * returns Resource.Loading with no payload.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.AttachmentCode
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.model.ExercisePowerLevel
import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.model.WorkoutExercise
import com.jaldetia.valmevo.data.repo.Resource
import java.util.Calendar
import java.util.TimeZone
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Both lambdas are object vals, so the same instances are reused; only the content produced inside
 * each resource lambda is built again. In the success sample, every part refers to the single
 * exercise, id 107. The attachments map is keyed by that exercise id 107, not by the attachment id
 * 5. exercisesToWorkouts repeats the one WorkoutExercise from the Workout. Its three power levels
 * last 1, 20 and 40 seconds, which is 61 seconds in total. Changing the exercise id in one place
 * means changing it in every one of these spots.
 */
object `ComposableSingletons$RoutineDetailsTopAppBarKt` {
    // Sample routine used for preview; the data is built on each call of the resource lambda.
    internal val `lambda-1`: @Composable () -> Unit = {
        RoutineDetailsTopAppBar(
            resource = {
                val routine = Workout(
                    id = 321,
                    title = "Training warm up 2.0",
                    description = "Warm up with CrossFit champion, Alex Sample, as she takes you through a simple lower body routine.",
                    publisher = "Hypervolt devices",
                    createdAt = Calendar.getInstance(TimeZone.getTimeZone("GMT+2:00")).apply {
                        set(2021, 7, 27, 12, 8, 21)
                    }.time,
                    type = SectionType.MAIN,
                    imageUrl = "https://media.example/staging/compressed/1630051616932-routine-training-prep.jpeg?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684238386&Signature=YOUR_SIGNATURE",
                    apiAuthorization = true,
                    videoId = null,
                    videoTitle = null,
                    exercises = listOf(
                        WorkoutExercise(
                            powerLevels = listOf(
                                ExercisePowerLevel(durationInSeconds = 1, powerLevel = 11),
                                ExercisePowerLevel(durationInSeconds = 20, powerLevel = 12),
                                ExercisePowerLevel(durationInSeconds = 40, powerLevel = 13),
                            ),
                            exerciseId = 107,
                            repetitions = 1,
                        ),
                    ),
                    muscleGroups = listOf(18),
                    recommendedAttachments = listOf(5),
                    intensity = 0,
                    bestTimeHours = listOf(3),
                    categories = listOf(8, 1, 16, 10, 4, 15, 11, 22, 14, 12, 20, 13, 5, 21, 19, 6, 3, 18,7, 2, 17),
                    duration = 253,
                    trialVideoId = 5,
                    granularity = listOf(5),
                    curatedPlaylistId = null,
                )
                RoutineDetailsData(
                    workout = routine,
                    exercises = persistentListOf(
                        Exercise(
                            id = 107,
                            name = "Calves 2.0",
                            description = null,
                            shortDescription = "On Chair",
                            mediaImageUrl = "https://media.example/staging/compressed/1630051048044-1629995143311-exercise-calves-hypervolt.jpeg?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684159316&Signature=YOUR_SIGNATURE",
                            duration = 258,
                            muscleGroups = listOf(18),
                            resistance = 0,
                            recommendedAttachments = listOf(5),
                            powerLevelPace = null,
                            powerLevelShake = null,
                            compressionLevel = null,
                            oscillationAngle = null,
                            oscillatioShake = null,
                            extensionDistance = null,
                            numOfVibrations = null,
                            oscillationSpeed = null,
                            remainingTimes = listOf(30, 30, 30, 30, 30),
                            remainingSeconds = listOf(100, 80, 60, 50, 30),
                        ),
                    ),
                    attachments = persistentMapOf(
                        107 to Attachment(
                            id = 5,
                            code = AttachmentCode.FORK,
                            name = "Head Fork",
                            imageUrl = "https://media.example/staging/compressed/device-attachment-head-fork.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684159445&Signature=YOUR_SIGNATURE",
                        ),
                    ),
                    initialSelectedExerciseIndex = 0,
                    exercisesToWorkouts = WorkoutExercise(
                        powerLevels = listOf(
                            ExercisePowerLevel(durationInSeconds = 1, powerLevel = 11),
                            ExercisePowerLevel(durationInSeconds = 20, powerLevel = 12),
                            ExercisePowerLevel(durationInSeconds = 40, powerLevel = 13),
                        ),
                        exerciseId = 107,
                        repetitions = 1,
                    ),
                    initialSelectedExercise = Exercise(
                        id = 107,
                        name = "Calves 2.0",
                        description = null,
                        shortDescription = "On Chair",
                        mediaImageUrl = "https://media.example/staging/compressed/1630051048044-1629995143311-exercise-calves-hypervolt.jpeg?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684159316&Signature=YOUR_SIGNATURE",
                        duration = 258,
                        muscleGroups = listOf(18),
                        resistance = 0,
                        recommendedAttachments = listOf(5),
                        powerLevelPace = null,
                        powerLevelShake = null,
                        compressionLevel = null,
                        oscillationAngle = null,
                        oscillatioShake = null,
                        extensionDistance = null,
                        numOfVibrations = null,
                        oscillationSpeed = null,
                        remainingTimes = listOf(30, 30, 30, 30, 30),
                        remainingSeconds = listOf(100, 80, 60, 50, 30),
                    ),
                    isHexiskopeConnected = false,
                ).let {
                    // The let turns the finished RoutineDetailsData into the lambda's result, so
                    // resource returns Resource.Success carrying it. createdAt starts from
                    // Calendar.getInstance in the GMT+2 zone, and set() overwrites year through
                    // second but not milliseconds. As a result, the Date in the data keeps the
                    // millisecond part of the moment of each invocation, so it is not the same
                    // from one call to the next. initialSelectedExerciseIndex 0 and
                    // initialSelectedExercise both point at the only exercise in the list.
                    Resource.Success(it)
                }
            },
            onClose = {},
            onStartWorkout = {},
        )
    }

    /**
     * Shows the bar before any data arrives. The resource lambda returns Resource.Loading() with
     * no arguments, so no Workout, exercises or attachments exist in this state. The callbacks
     * stay empty as in the success sample, so the loading appearance can be viewed on its own.
     * Comparing the two lambdas shows how the bar differs between the two Resource states.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        RoutineDetailsTopAppBar(
            resource = {
                Resource.Loading()
            },
            onClose = {},
            onStartWorkout = {},
        )
    }
}
