package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The details of a legacy routine before it starts: its intro video (or image) behind a sheet with
 * the description, the exercises and the start button. The routine comes from the service of the
 * host BaseRoutineActivity; until it is bound the screen shows its loading state. Starting pauses
 * the intro video and calls onStartClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoutineDetailsScreen(
    onStartClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val service by (context as BaseRoutineActivity).service.collectAsStateWithLifecycle()
    val state = (service?.routineDetailsState
        ?: remember { MutableStateFlow<Resource<RoutineDetailsData>>(Resource.Loading()) })
        .collectAsStateWithLifecycle()
    // Saveable so a rotation keeps the video paused or playing as the user left it.
    val shouldPause = rememberSaveable { mutableStateOf(false) }

    BackHandler(onBack = onBackPressed)

    BottomSheetScaffold(
        scaffoldState = rememberBottomSheetScaffoldState(),
        sheetPeekHeight = (LocalConfiguration.current.screenHeightDp * 0.45f).dp,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContainerColor = Color.White,
        sheetContent = {
            RoutineDetailsBottomSheetContent(
                onStartClick = {
                    shouldPause.value = true
                    onStartClick()
                },
                stateProvider = { state.value },
                showImages = true,
            )
        },
        topBar = {
            RoutineDetailsScreenTopBar(
                state,
                { service?.toggleFavoriteRoutine(it) },
                onBackPressed
            )()
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            RoutineDetailsBackground(
                stateProvider = { state.value },
                shouldPauseProvider = { shouldPause.value },
                onVideoFinished = { shouldPause.value = true },
                modifier = Modifier.fillMaxSize(),
            )
            // Plays the intro video again when paused, and pauses it while it plays.
            IconButton(
                onClick = { shouldPause.value = !shouldPause.value },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = padding.calculateBottomPadding()),
            ) {
                if (shouldPause.value) {
                    `ComposableSingletons$RoutineDetailsScreenKt`.`lambda-1`()
                } else {
                    `ComposableSingletons$RoutineDetailsScreenKt`.`lambda-2`()
                }
            }
        }
    }
}
