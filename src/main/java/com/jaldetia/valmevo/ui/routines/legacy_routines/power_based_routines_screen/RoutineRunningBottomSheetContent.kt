/*
 * Draws a grey panel with rounded top corners holding a scrolling column of exercise rows. Each
 * row shows one exercise, its position in the list, and the attachment looked up by its id. The
 * caller supplies the scroll state, the data and the play handler, so scroll position and play
 * actions stay with the caller. The composable body is the invoke of a Composable function type,
 * so an instance can be passed where such a lambda is expected.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen.ExerciseItem

class RoutineRunningBottomSheetContent(
    private val listState: LazyListState,
    private val exercises: List<Exercise>,
    private val attachments: Map<Int, Attachment?>,
    private val onExercisePlayClick: (Exercise) -> Unit
) : (@Composable (AnimatedVisibilityScope) -> Unit) {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Only the top corners are rounded; the bottom two are set to 0 dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = valmevoCoolGrey,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            // The caller owns listState, so it keeps the scroll position and can drive scrolling
            // from outside.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each key is the value ExerciseIdSelector gives for the exercise, or the exercise
                // id when that is null. Compose requires keys to be unique within the list.
                items(
                    items = exercises,
                    key = {
                        ExerciseIdSelector(
                            it
                        ) ?: it.id
                    }
                ) { exercise ->
                    ExerciseItem(
                        index = exercises.indexOf(exercise),
                        size = exercises.size,
                        exercise = exercise,
                        attachment = attachments[exercise.id],
                        onExercisePlayClick = { onExercisePlayClick(it) },
                    )
                    // This gap is added after every row, the last one included.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
