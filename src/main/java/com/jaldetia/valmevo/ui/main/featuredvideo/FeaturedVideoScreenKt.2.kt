package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
private fun PortraitScreenContent(
    state: FeaturedVideoScreenState,
    startOffsetProgress: Float,
    enableSheetDrag: Boolean,
    endOffsetProgress: Float,
    onStartPauseClick: () -> Unit,
    onBottomSheetExpand: () -> Unit,
    onSheetAction: () -> Unit,
    onSheetOffsetChange: (Float) -> Unit,
    onBackPress: () -> Unit,
) {
    // 0f marks "not yet captured". The value is shared with the body content, so it survives
    // recomposition.
    val initialOffset = remember {
        mutableFloatStateOf(0f)
    }
    val scaffoldState = rememberBottomSheetScaffoldState()
    
    // derivedStateOf limits recomposition to changes of this boolean, not every offset change
    // during a drag.
    val isBottomSheetExpanded by remember(scaffoldState) {
        derivedStateOf {
            scaffoldState.bottomSheetState.targetValue == SheetValue.Expanded
        }
    }
    
    // Keyed on the boolean, so the callback runs once each time the sheet starts moving to
    // Expanded, and never while it stays expanded or collapses.
    LaunchedEffect(isBottomSheetExpanded) {
        if (isBottomSheetExpanded) {
            onBottomSheetExpand()
        }
    }
    // The peek is a quarter of the screen height, e.g. 800dp gives 200dp.
    val sheetHeight = LocalConfiguration.current.screenHeightDp.dp / 4
    val roundedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    BottomSheetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        sheetContent = {
            // Remember the sheet's first known offset
            if (initialOffset.floatValue == 0f) {
                // The offset is null before the sheet is laid out. Falling back to 0f keeps the
                // sentinel, so capture is retried on the next composition.
                initialOffset.floatValue = scaffoldState.bottomSheetState.requireOffsetOrNull() ?: 0f
            }
            FeaturedVideoBottomSheetContent(
                isLoading = state.isLoading,
                description = state.description,
                videoState = state.videoState,
                onStartPauseClick = onStartPauseClick,
                modifier = Modifier
                    .wrapContentHeight()
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetHeight,
        sheetContainerColor = Color.White,
        sheetShape = roundedShape,
        topBar = {
            FeaturedVideoTopAppBar(onBackPress = onBackPress)
        },
        containerColor = Color.Transparent,
    ) {
        PortraitScreenContent(
            onBottomSheetExpand = onSheetAction,
            state = state,
            bottomSheetScaffoldState = scaffoldState,
            onStartPauseClick = onStartPauseClick,
            startOffsetProgress = startOffsetProgress,
            endOffsetProgress = endOffsetProgress,
            enableSheetDrag = enableSheetDrag,
            onSheetOffsetChange = onSheetOffsetChange,
            initialOffset = initialOffset
        )
    }
}
