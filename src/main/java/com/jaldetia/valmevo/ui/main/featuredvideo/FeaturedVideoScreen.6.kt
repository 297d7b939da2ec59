package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoBackgroundGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.routinesWorkoutSliderBackgroundLand
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedVideoScreenState.VideoState
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSlider
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSliderDefaults
import kotlin.math.roundToInt

/**
 * The slider appears only while playing, whereas the start/pause button follows isVisible alone.
 * Progress is passed as a lambda so it is read only inside the slider's content, not when these
 * controls are composed.
 */
@Composable
private fun VideoPlayerControls(
    videoState: VideoState,
    videoProgressProvider: () -> Float,
    isFullScreen: Boolean,
    screenHeightPx: Float,
    isVisible: Boolean,
    onVideoProgressChange: (Float) -> Unit,
    onStartPauseClick: () -> Unit,
) {
    // Start/Pause button
    HideableVideoControl(visible = isVisible,
        content = {
            Box(modifier = Modifier
                .offset {
                    // The lambda form of offset runs in a Density scope, which roundToPx needs,
                    // and is evaluated at placement.
                    if (isFullScreen) {
                        // Fullscreen: no shift
                        IntOffset(
                            x = 0,
                            y = 0
                        )
                    } else {
                        // Portrait: shift up by a share of the screen height plus half the button size
                        val offsetUp = ((screenHeightPx.times(0.5f) -
                                (screenHeightPx.times(0.6f).times(0.5f))).times(0.5f)).roundToInt()
                        // 27.5.dp is half of the 55.dp button size below, so both must change
                        // together. Despite its name, this value also moves the button up.
                        val offsetDown = 27.5.dp.roundToPx()
                        // Negative y moves up. The height part reduces to 0.1 of the screen: (0.5h
                        // − 0.3h) × 0.5. At 2000px that is 200px, plus 27.5.dp.
                        IntOffset(
                            x = 0,
                            y = - offsetUp - offsetDown
                        )
                    }
                }
                .background(
                    shape = CircleShape,
                    color = valmevoBackgroundGrey
                )
                .clip(CircleShape)
                .size(
                    55.dp
                )
                .clickable(onClick = onStartPauseClick),
                contentAlignment = Alignment.Center,
            ) {
                // Only PLAYING shows pause with the pause label. Every other state shows play with
                // the start label.
                Icon(
                    imageVector = if (videoState == VideoState.PLAYING) Icons.Outlined.Pause else Icons.Filled.PlayArrow,
                    contentDescription = if (videoState == VideoState.PLAYING) LocalContext.current.getString(R.string.video_player_pause) else LocalContext.current.getString(R.string.Legacy_Routines__start),
                    tint = valmevoCoolBlack,
                    modifier = Modifier.size(32.dp)
                )
            }
        })

    // Video progress slider
    HideableVideoControl(visible = isVisible && videoState == VideoState.PLAYING,
        content = {
            CustomSlider(
                value = videoProgressProvider(),
                onValueChange = onVideoProgressChange,
                valueRange = 0f..1f,
                thumbSize = DpSize(20.dp, 20.dp),
                trackHeight = 6.dp,
                colors = CustomSliderDefaults.colors(
                    thumbColor = SolidColor(valmevoLightGrey),
                    activeTrackColor = SolidColor(valmevoLightGrey),
                    inactiveTrackColor = SolidColor(routinesWorkoutSliderBackgroundLand)
                ),
                modifier = Modifier
                    .align(if (isFullScreen) Alignment.BottomCenter else Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(
                        bottom = 20.dp
                    )
                    .offset {
                        // Fullscreen pins the slider to BottomCenter, so no shift is needed.
                        // Portrait centres it, so the 12.dp lift is measured from the middle.
                        if (isFullScreen) {
                            // Fullscreen: no shift
                            IntOffset(
                                x = 0,
                                y = 0
                            )
                        } else {
                            // Portrait: shift the slider up by 12.dp
                            val offsetUp = 12.dp.roundToPx()
                            IntOffset(
                                x = 0,
                                y = - offsetUp
                            )
                        }
                    }
            )
        })
}
