/*
 * Draws a transparent top app bar for a routine's details screen: a back button on the left, the
 * routine length in a rounded grey chip as the title, and a favourite icon as the action. The
 * routine comes from a `Resource` read through `stateProvider`, which the title and the actions
 * each call for themselves. While the resource is loading or has failed, the title shows a
 * pulsing-dots indicator in place of the duration. Tapping the icon passes the routine id to
 * `toggleFavoriteRoutine`, and the icon follows the `isFavorite` flag of the latest state. The two
 * private previews render the success and loading states inside `ValmevoTheme`.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.common.ui.BackButton
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.Workout
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.ui.preview.FontScalePreviews

/**
 * Takes the state as a lambda rather than a value, and each slot reads it when that slot composes.
 */
@ExperimentalMaterial3Api
@Composable
fun RoutineDetailsTopAppBar(
    stateProvider: () -> Resource<RoutineDetailsData>,
    toggleFavoriteRoutine: (id: Int) -> Unit = {},
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = {
            Box(
                modifier = Modifier.background(
                    color = valmevoCoolGrey,
                    shape = RoundedCornerShape(16.dp)
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The `when` must be exhaustive over `Resource`, so a new subtype forces a change
                // here; `Success` turns seconds into minutes by dividing by 60, and with integer
                // seconds 150 gives "2 min".
                val text: String = when (val state: Resource<RoutineDetailsData> = stateProvider()) {
                    is Resource.Failure, is Resource.Loading -> {
                        // Failure gets the same indicator as Loading, so an error never shows as
                        // text in the title.
                        DotsPulsing()
                        // Returning from the `Box` lambda leaves the chip with only the indicator
                        // and skips the `Text` below.
                        return@Box
                    }
                    is Resource.Success -> "${state.data.routine.durationInSec / 60} min"
                }
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    text = text,
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.bodyMedium,
                    textAlign = TextAlign.Start
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            BackButton(onBackPressed = onBackPressed, tint = Color.White)
        },
        actions = {
            val state = stateProvider()
            val painter = painterResource(
                id = if (state.unwrap()?.isFavorite == true) R.drawable.ic_favorite_true
                else R.drawable.ic_favorite
            )
            val onClick = remember(state, toggleFavoriteRoutine) { {
                // The click lambda is kept with `remember`, keyed on the state and the callback,
                // so it is rebuilt whenever either changes and always reads the id of the current
                // state; without a `Success` value, 0 is sent.
                val id = state.unwrap()?.routine?.id ?: 0
                toggleFavoriteRoutine(id)
            } }
            Image(
                painter = painter,
                contentDescription = "favourite button",
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(end = 10.dp)
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}


/**
 * Preview of the success path with a routine of 100 in its constructor and `isFavorite` false, so
 * it shows the outlined favourite icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@FontScalePreviews
@Composable
private fun RoutineDetailsTopAppBarSuccessPreview() {
    ValmevoTheme {
        RoutineDetailsTopAppBar(
            stateProvider = {
                Resource.Success(
                    RoutineDetailsData(
                        routine = Workout(
                            1, "test", "test", null, null, SectionType.MAIN, "", true, 100,
                            emptyList(), emptyList(), null, null, null, null, null, null, null, null, null
                        ),
                        exercises = persistentListOf(),
                        attachments = persistentMapOf(),
                        isFavorite = false,
                    )
                )
            },
            toggleFavoriteRoutine = {},
            onBackPressed = {}
        )
    }
}

/**
 * Preview of the loading path, where the title shows the dots and the icon uses the not-favourite
 * drawable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@FontScalePreviews
@Composable
private fun RoutineDetailsTopAppBarLoaadingPreview() {
    ValmevoTheme {
        RoutineDetailsTopAppBar(
            stateProvider = { Resource.Loading() },
            toggleFavoriteRoutine = {},
            onBackPressed = {}
        )
    }
}
