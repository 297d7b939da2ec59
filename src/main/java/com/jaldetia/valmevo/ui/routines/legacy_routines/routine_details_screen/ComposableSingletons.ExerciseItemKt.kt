/*
 * Keeps two ready-made composable lambdas for the exercise row: a round play icon and a fully
 * populated ExerciseItem sample. Both are stored as vals in an object, so each lambda instance is
 * created once and then reused. The lambdas are not rebuilt at every recomposition. The sample
 * links one exercise to one attachment. That attachment's id, 5, matches the single entry in the
 * exercise's recommendedAttachments. The item is marked active and sits at position 0 of a
 * one-item list.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.AttachmentCode
import com.jaldetia.valmevo.data.model.Exercise

/**
 * The members are internal, so only code in this module can read them, and the object holds no
 * mutable state.
 */
object `ComposableSingletons$ExerciseItemKt` {
    /**
     * Modifier order sets the geometry. The background paints a circle over the 40dp box fixed by
     * size. The padding then insets the drawable by 12dp on every side, which leaves a 16dp glyph
     * (40 − 2 × 12). The glyph is tinted white so it shows against the dark circle.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_general_play_white),
            contentDescription = "Start exercise",
            modifier = Modifier
                .background(
                    color = valmevoCoolBlack,
                    shape = CircleShape,
                )
                .size(40.dp)
                .padding(12.dp),
            tint = Color.White,
        )
    }

    // Sample exercise item used for preview.
    internal val `lambda-2`: @Composable () -> Unit = {
        ExerciseItem(
            position = 0,
            exercisesCount = 1,
            exercise = Exercise(
                id = 107,
                name = "Calves 2.0",
                description = "https://media.example/staging/compressed/1630051050798-1629995147893-1619440576595-exercise-calves-hypervolt.mp4?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684159316&Signature=YOUR_SIGNATURE",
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
            attachment = Attachment(
                id = 5,
                code = AttachmentCode.FORK,
                name = "Head Fork",
                imageUrl = "https://media.example/staging/compressed/device-attachment-head-fork.png?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1684159445&Signature=YOUR_SIGNATURE",
            ),
            modifier = Modifier
                .padding(bottom = 8.dp),
            isExerciseActive = true,
        )
    }
}
