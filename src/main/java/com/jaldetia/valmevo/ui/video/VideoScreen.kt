/*
 * Ties one ExoPlayer per URL to composition. remember builds and prepares the player, a
 * DisposableEffect attaches the listener and later releases the player, and SideEffect pushes the
 * loop, volume and pause settings after each composition. A LaunchedEffect polls progress while
 * isPlaying is true, and a single PlayerView is pointed at the current player.
 */
package com.jaldetia.valmevo.ui.video

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * At most two progress calls per second, so a 10-second clip gives about 20.
 */
private const val PROGRESS_INTERVAL_MS = 500L

/**
 * Plays [videoUrl] (a web or android.resource URI) with ExoPlayer from [startPosition].
 * [onProgress] gets the position and length while it plays. [onVideoEnd] gets the position once
 * playback stops for good: at the end of a clip that doesn't [loop], when it fails, or at once
 * when there is nothing to play, so a screen waiting for the end always moves on.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoScreen(
    shouldPause: Boolean,
    videoUrl: String?,
    startPosition: Duration = Duration.ZERO,
    onProgress: (currentTime: Duration, totalTime: Duration) -> Unit = { _, _ -> },
    onVideoEnd: (position: Duration) -> Unit = {},
    modifier: Modifier = Modifier,
    loop: Boolean = false,
    volume: Float = 1f,
    showControls: Boolean = false,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    offset: () -> IntOffset = { IntOffset.Zero },
) {
    // The listener and the polling loop outlive a single composition; this way they call the
    // newest callbacks without being restarted.
    val currentOnProgress by rememberUpdatedState(onProgress)
    val currentOnVideoEnd by rememberUpdatedState(onVideoEnd)
    if (videoUrl.isNullOrBlank()) {
        // The one-shot effect makes the end report run once, not on every recomposition.
        LaunchedEffect(Unit) { currentOnVideoEnd(Duration.ZERO) }
        return
    }

    val context = LocalContext.current
    var isPlaying by remember { mutableStateOf(false) }
    // Keyed on videoUrl: a new URL builds a new player and the effect below releases the old one.
    // startPosition counts only when the player is built, so later changes don't seek.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            seekTo(startPosition.inWholeMilliseconds)
            prepare()
        }
    }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    currentOnVideoEnd(player.currentPosition.milliseconds)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.e(error, "Video playback failed: $videoUrl")
                // A failure also ends playback and reports the position reached.
                currentOnVideoEnd(player.currentPosition.milliseconds)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Runs when the screen leaves composition or a new URL replaces the player.
            player.release()
        }
    }

    SideEffect {
        player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.volume = volume
        // Toggling shouldPause starts or pauses playback without rebuilding the player.
        player.playWhenReady = !shouldPause
    }

    // Restarts whenever isPlaying changes; once it turns false the loop exits, so nothing is sent
    // while paused or buffering.
    LaunchedEffect(player, isPlaying) {
        while (isPlaying) {
            // The duration is negative until it is known, so it is clamped to zero.
            currentOnProgress(player.currentPosition.milliseconds, player.duration.coerceAtLeast(0).milliseconds)
            delay(PROGRESS_INTERVAL_MS)
        }
    }

    // factory attaches the first player, and update reattaches on recomposition so a rebuilt
    // player takes over the same view.
    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .offset { offset() },
        factory = { PlayerView(it).apply { this.player = player } },
        update = {
            it.player = player
            it.useController = showControls
            it.resizeMode = resizeMode
        }
    )
}
