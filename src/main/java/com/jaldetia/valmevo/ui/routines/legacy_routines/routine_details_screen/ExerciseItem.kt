/*
 * Lays out one exercise row: a counter, an optional cropped image, a text column that takes the
 * spare width, and an optional play button at the end. Everything shown comes from the parameters.
 * The only output is the play callback, which receives the row's exercise. The same row serves
 * portrait and landscape lists and drag highlighting through its flags.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationShort
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Exercise

/**
 * One exercise of a routine: its place in the routine ("1/5"), its image (or the attachment's
 * when showImages is false it is left out), name, duration and attachment. The play button shows
 * when onExercisePlayClick is given; a dragged row is drawn on white.
 */
@Composable
fun ExerciseItem(
    index: Int,
    size: Int,
    exercise: Exercise,
    attachment: Attachment?,
    showImages: Boolean = true,
    isLandscape: Boolean = false,
    isDragged: Boolean = false,
    onExercisePlayClick: ((Exercise) -> Unit)? = null,
) {
    // Rows fill 95% of the width in landscape and 90% otherwise. The background comes before the
    // padding, so a dragged row's white rounded shape also covers the 8 dp above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth(if (isLandscape) 0.95f else 0.9f)
            .background(if (isDragged) Color.White else Color.Transparent, RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // index counts from zero, so index 2 of size 5 reads "3/5".
        Text(
            text = "${index + 1}/$size",
            color = valmevoCoolGrey8C,
            style = valmevoTypography.bodyMedium,
        )
        Spacer(Modifier.width(12.dp))
        // When images are off, the spacer after the image goes too, so the text column starts 12
        // dp after the counter.
        if (showImages) {
            // The exercise's own image comes first; the attachment's is used only when the
            // exercise has none.
            Image(
                painter = rememberAsyncImagePainter(model = exercise.imageUrl ?: attachment?.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text column all the width left, which pushes the play button to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = exercise.name, color = valmevoNeutralBlack, style = valmevoTypography.titleMedium)
            // listOfNotNull drops a missing part, so with no attachment only the duration shows,
            // without a separator. With both, they are joined by a middle dot.
            Text(
                text = listOfNotNull(exercise.durationInSec.formatSecondsToDurationShort(), attachment?.name)
                    .joinToString(" · "),
                color = valmevoCoolGrey8C,
                style = valmevoTypography.bodyMedium,
            )
        }
        // Without a callback, no button is drawn and the row takes no clicks.
        if (onExercisePlayClick != null) {
            IconButton(onClick = { onExercisePlayClick(exercise) }) {
                // The background is applied before size and padding, so the black circle is 40 dp
                // across and the icon draws in the 16 dp left inside the 12 dp padding.
                Icon(
                    painter = painterResource(R.drawable.ic_general_play_white),
                    contentDescription = "Start exercise",
                    modifier = Modifier
                        .background(color = valmevoCoolBlack, shape = CircleShape)
                        .size(40.dp)
                        .padding(12.dp),
                    tint = Color.White,
                )
            }
        }
    }
}
