package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
internal fun FeaturedVideoHeaderContent(
    screenState: FeaturedVideoScreenState,
    sheetScaffoldState: BottomSheetScaffoldState,
    fallbackOffset: Float,
    onWatchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only a stopped video shows the header; every other state renders nothing here.
    when (screenState.videoState) {
        FeaturedVideoScreenState.VideoState.STOPPED -> FeaturedVideoHeaderSuccessContent(
            screenState = screenState,
            sheetScaffoldState = sheetScaffoldState,
            fallbackOffset = fallbackOffset,
            onWatchClick = onWatchClick,
            modifier = modifier
        )

        else -> Unit
    }
}

@Composable
private fun FeaturedVideoHeaderSuccessContent(
    screenState: FeaturedVideoScreenState,
    sheetScaffoldState: BottomSheetScaffoldState,
    fallbackOffset: Float,
    onWatchClick: () -> Unit,
    modifier: Modifier
) {
    // With an empty description the sheet's own offset is not used and the caller's fallbackOffset
    // positions the header instead. requireOffset throws if the sheet has not been laid out yet.
    val offsetState = remember(screenState, fallbackOffset, sheetScaffoldState) {
        derivedStateOf {
            if (screenState.description.isNotEmpty()) {
                sheetScaffoldState.bottomSheetState.requireOffset()
            } else {
                fallbackOffset
            }
        }
    }
    Column(
        modifier = modifier
            .wrapContentSize()
            // Places the header above the sheet's top edge, 70dp clear of it
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // The reported size stays the measured size; only the placement is shifted, so
                // siblings are laid out as if the header sat at y = 0.
                layout(placeable.width, placeable.height) {
                    // The offset is read only during placement, so sheet drags move the header
                    // without recomposing it.
                    val proposedOffset = offsetState.value

                    // Worked example: a sheet top at 1200px, a 300px-tall header and 70dp at
                    // density 3 (210px) give y = 1200 - 300 - 210 = 690. The result can go
                    // negative when the sheet sits high.
                    val contentOffsetFromBottom = proposedOffset.toInt() - placeable.height - 70.dp.roundToPx()

                    placeable.placeRelative(x = 0, y = contentOffsetFromBottom)
                }
            }
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .graphicsLayer {
                // The header is invisible while the sheet is fully expanded. Reading the sheet
                // value inside graphicsLayer limits updates to the draw phase.
                alpha = when (sheetScaffoldState.bottomSheetState.currentValue) {
                    SheetValue.Expanded -> 0f
                    SheetValue.PartiallyExpanded, SheetValue.Hidden -> 1f
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = screenState.subtitle,
            color = Color.White,
            style = valmevoTypography.bodyMedium
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = screenState.title,
            color = Color.White,
            style = valmevoTypography.displayMedium.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    color = Color.White
                )
                .clickable(onClick = onWatchClick)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_general_play
                ),
                contentDescription = null,
                tint = valmevoNeutralBlack
            )
            Text(
                text = LocalContext.current.getString(R.string.Discover__content_watch_now),
                color = valmevoNeutralBlack,
                style = valmevoTypography.labelLarge.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp
                )
            )
        }
        Spacer(Modifier.height(20.dp))
    }
}
