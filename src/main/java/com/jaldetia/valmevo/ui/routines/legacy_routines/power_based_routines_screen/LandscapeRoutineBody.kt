/*
 * Draws a routine's exercises as a scrolling list for landscape screens. The constructor takes the
 * scroll state, exercises, attachments keyed by exercise id and a play callback, and calling the
 * instance as a composable draws them. Each row is an ExerciseItem, and a tap on its play control
 * goes to the captured callback.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen.ExerciseItem

/**
 * Because the inputs are held as fields, a caller can build this once and invoke it like a
 * composable function; the caller also owns the list state and with it the scroll position.
 */
internal class LandscapeRoutineBody(
    private val listState: LazyListState,
    private val exercises: List<Exercise>,
    private val attachments: Map<Int, Attachment>,
    private val onExercisePlayClick: (Exercise) -> Unit
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Only the start corners are rounded, so the grey panel has a square end edge; the 60dp
        // top padding keeps a band clear above the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = valmevoCoolGrey,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        bottomStart = 16.dp
                    )
                )
                .padding(top = 60.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
                reverseLayout = false,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows are keyed by exercise id, so each row's state follows its exercise when the
                // list changes; ids must be unique, because duplicate keys make LazyColumn throw.
                items(
                    count = exercises.size,
                    key = { index ->
                        exercises[index].id
                    },
                    contentType = { null }
                ) { index ->
                    val item = exercises[index]

                    // An exercise with no entry in attachments gets a null attachment; every row
                    // is drawn in landscape, undragged form.
                    ExerciseItem(
                        index = exercises.indexOf(item),
                        size = exercises.size,
                        exercise = item,
                        attachment = attachments[item.id],
                        isLandscape = true,
                        isDragged = false,
                        onExercisePlayClick = { exercise ->
                            onExercisePlayClick(exercise)
                        }
                    )

                    // The 8dp gap follows every row, including the last.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
