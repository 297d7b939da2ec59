/*
 * Shows a routine's details in a bottom sheet, driven by a lazily read resource. The public
 * composable reads the resource once per composition and picks a branch by its type: a spinner
 * while loading or failed, or the full content on success. The success content stacks a title, the
 * routine description and a scrolling list of exercises, followed by a start button that calls
 * back to the caller.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.data.repo.Resource

/**
 * Entry point; the state comes in as a provider lambda and is invoked only inside the column's
 * content.
 */
@Composable
fun RoutineDetailsBottomSheetContent(
    onStartClick: () -> Unit,
    stateProvider: () -> Resource<RoutineDetailsData>,
    showImages: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Failure and Loading share one branch, so a failed load looks the same as one still in
        // progress.
        when (val resource = stateProvider()) {
            is Resource.Failure, is Resource.Loading -> {
                // fillMaxSize(0.2f) sizes the spinner to 20 percent of the space the column offers
                // in each direction.
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(0.2f).padding(top = 20.dp),
                    color = valmevoNeutralBlack,
                )
            }

            is Resource.Success -> {
                // Gets the narrowed Success so the child can read its data without another type
                // check.
                RoutineDetailsBottomSheetSuccessContent(
                    success = resource,
                    showImages = showImages,
                    onStartClick = onStartClick,
                )
            }
        }
    }
}

@Composable
private fun RoutineDetailsBottomSheetSuccessContent(
    success: Resource.Success<RoutineDetailsData>,
    showImages: Boolean,
    onStartClick: () -> Unit,
) {
    // Keyed on the success instance, so a new Success from the provider gives a new data value,
    // while the same instance reuses the remembered one.
    val state by remember(success) { derivedStateOf { success.data } }

    Text(
        text = LocalContext.current.getString(R.string.Legacy_Routines__routine_details_title),
        modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
        color = valmevoNeutralBlack,
        style = valmevoTypography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
        textAlign = TextAlign.Start,
    )

    // Description text padded to line up with the title's 20 dp horizontal inset.
    Text(
        text = state.routine.description,
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp).fillMaxWidth(),
        color = valmevoCoolGrey8C,
        style = valmevoTypography.bodyLarge,
        textAlign = TextAlign.Start,
    )

    LazyColumn(
        modifier = Modifier.padding(top = 20.dp).fillMaxWidth().wrapContentHeight(),
        state = rememberLazyListState(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items are keyed by exercise id, so ids must be unique within the list because LazyColumn
        // rejects duplicate keys; each row also gets its position and the total count, and its
        // attachment is looked up by the same id.
        itemsIndexed(
            items = state.exercises,
            key = { _, item -> item.id },
        ) { i, it ->
            ExerciseItem(
                index = i,
                size = state.exercises.size,
                exercise = it,
                attachment = state.attachments[it.id],
                showImages = showImages,
            )
        }

        // The start button is the last lazy item, so it scrolls with the exercises and only comes
        // into view after the list.
        item {
            ValmevoMainButton(
                text = LocalContext.current.getString(R.string.Legacy_Routines__start),
                modifier = Modifier.padding(top = 48.dp, bottom = 24.dp).fillMaxWidth(0.9f),
                onClick = onStartClick,
                endIcon = Icons.AutoMirrored.Default.ArrowForward,
                textStyle = valmevoTypography.bodyLarge,
            )
        }
    }
}
