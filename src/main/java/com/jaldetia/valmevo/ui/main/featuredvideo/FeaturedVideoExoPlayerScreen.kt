/*
 * Plays a video from a URL in a full-screen ExoPlayer view driven by FeaturedVideoViewModel's
 * state. FeaturedVideoScreen collects that state and builds one ExoPlayer with custom buffering
 * and HTTP timeouts. It prepares the player once with a progressive source for state.fileUrl and
 * reports buffering changes back to the view model as intents. Lifecycle resume and pause and back
 * presses become Play, Pause and Stop intents, and an effect keyed on videoState then plays or
 * pauses the player. VideoPlayerContent layers the player, a buffering overlay, a close button and
 * a paused play icon, while VideoPlayerComposable hosts PlayerView behind a loader that stays
 * until playback starts.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.RoundedPolygon
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * Fade-in and fade-out time of the paused play icon.
 */
private const val ANIM_VIDEO_CONTROLS_DURATION_MS = 300

@Composable
private fun FeaturedVideoScreen(
    viewModel: FeaturedVideoViewModel,
    onBackPress: () -> Unit
) {
    // Collection follows the current lifecycle owner, so state updates stop while the screen is
    // below STARTED.
    val stateFlow =
        viewModel.state.collectAsStateWithLifecycle(lifecycleOwner = LocalLifecycleOwner.current)
    val state = stateFlow.value
    val context = LocalContext.current

    // Sends Play on every resume and Pause on pause or disposal. Because it is keyed on
    // videoState, each change of that state also reruns it: the old run's cleanup sends Pause,
    // then the new run sends Play.
    LifecycleResumeEffect(state.videoState) {
        viewModel.onIntent(FeaturedVideoIntent.Play)
        onPauseOrDispose {
            viewModel.onIntent(FeaturedVideoIntent.Pause)
        }
    }

    // Stop reaches the view model before the caller navigates away.
    BackHandler {
        viewModel.onIntent(FeaturedVideoIntent.Stop)
        onBackPress.invoke()
    }

    // Remembered so the HTTP source with its connect and read timeouts is built once, not on every
    // recomposition.
    val containerDataSourceFactory = remember {
        DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(Constants.VIDEO_PLAYER_CONNECT_TIMEOUT)
                .setReadTimeoutMs(Constants.VIDEO_PLAYER_READ_TIMEOUT)
        )
    }

    // Buffer durations are, in order, min, max, buffer-for-playback and buffer-for-rebuffer. The
    // back buffer is not retained from keyframes, and the player pauses when audio becomes noisy,
    // such as when headphones are unplugged.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    Constants.VIDEO_PLAYER_MIN_BUFFER_MS,
                    Constants.VIDEO_PLAYER_MAX_BUFFER_MS,
                    Constants.VIDEO_PLAYER_BUFFER_FOR_PLAYBACK_MS,
                    Constants.VIDEO_PLAYER_BUFFER_FOR_REBUFFER_MS
                )
                .setBackBuffer(Constants.VIDEO_PLAYER_BACK_BUFFER_MS, false)
                .build()
        )
        .setHandleAudioBecomingNoisy(true)
        .build().apply {
            // With playWhenReady false, prepare() only loads, and playback waits for the
            // videoState effect. REPEAT_MODE_ALL loops the video.
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    // Guards the load below, so only the first fileUrl seen is ever set and prepared on this
    // player.
    val isPlayerCreated = remember {
        mutableStateOf(false)
    }

    // Keyed on the player, so addListener runs once per player instance rather than on each
    // recomposition.
    remember(exoPlayer) {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only STATE_BUFFERING counts as buffering, so READY, ENDED and IDLE are all
                // reported as false.
                val isBuf = (playbackState == Player.STATE_BUFFERING)
                viewModel.onIntent(FeaturedVideoIntent.BufferingChange(isBuf))
            }
        })
    }

    LaunchedEffect(key1 = state.fileUrl) {
        if (!isPlayerCreated.value) {
            val mediaItem = MediaItem.fromUri(state.fileUrl)
            val videoSource =
                ProgressiveMediaSource.Factory(containerDataSourceFactory)
                    .createMediaSource(
                        mediaItem
                    )
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.prepare()
            isPlayerCreated.value = true
        }
    }

    // While false, VideoPlayerComposable keeps a black loader over the video.
    var isVideoRendered = remember {
        mutableStateOf(false)
    }
    remember(exoPlayer) {
        exoPlayer.addListener(object : Player.Listener {
            // True only while the player is actually advancing, so the loader fades out once
            // frames are playing.
            override fun onIsPlayingChanged(_isPlaying: Boolean) {
                isVideoRendered.value = _isPlaying
            }
        })
    }

    // The play/pause and release effects sit inside videoPlayerContent, so they share the player
    // view's place in composition.
    FeaturedVideoContent(
        state = state,
        snackBarHost = {
            SnackBarHost(hostState = viewModel.snackbarHostState)
        },
        videoPlayerContent = {

            LaunchedEffect(key1 = state.videoState) {
                // PLAYING sets playWhenReady and plays. Any other state pauses and clears
                // isVideoRendered, which brings the loader back until playback resumes.
                if (state.videoState == FeaturedVideoViewModel.FeaturedVideoUIState.PLAYING) {
                    exoPlayer.playWhenReady = true
                    exoPlayer.play()
                } else {
                    exoPlayer.pause()
                    isVideoRendered.value = false
                }
            }

            DisposableEffect(key1 = Unit) {
                // The Unit key makes this run only when the content leaves composition. A released
                // ExoPlayer cannot be used again, so the remembered player is finished at that
                // point.
                onDispose {
                    exoPlayer.stop()
                    exoPlayer.release()
                }
            }

            VideoPlayerComposable(
                isVideoRendered = isVideoRendered,
                exoPlayer = exoPlayer
            )
        },
        onShowControls = {
            viewModel.onIntent(FeaturedVideoIntent.ShowControls)
        }
    )
}

/**
 * The Scaffold's insets go on to VideoPlayerContent as padding on a black background.
 */
@Composable
private fun FeaturedVideoContent(
    state: FeaturedVideoViewModel.FeaturedVideoUIModel,
    snackBarHost: @Composable () -> Unit,
    videoPlayerContent: @Composable () -> Unit,
    onShowControls: () -> Unit
) {
    Scaffold(
        snackbarHost = snackBarHost,
        containerColor = Color.Black,
    ) { paddingValues ->
        VideoPlayerContent(
            paddingValues = paddingValues,
            state = state,
            videoPlayerContent = videoPlayerContent,
            onShowControls = onShowControls,
        )
    }
}

/**
 * Child order sets z-order: the tap area with the player and its buffering overlay, then the close
 * button, then the centred play icon while PAUSED. Taps on the video send onShowControls with no
 * ripple, because indication is null.
 */
@Composable
fun VideoPlayerContent(
    paddingValues: PaddingValues,
    state: FeaturedVideoViewModel.FeaturedVideoUIModel,
    videoPlayerContent: @Composable () -> Unit,
    onShowControls: () -> Unit
) {
    Box(modifier = Modifier.padding(paddingValues = paddingValues)) {
        // Video Player layer with tap area
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    onClick = onShowControls,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                )
        ) {
            // Drawn before the buffering box, so the overlay sits on top of the video.
            videoPlayerContent()

            // Dims the video to 60% black and shows the shape loader for as long as
            // state.isBuffering holds.
            if (state.isBuffering) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6F)),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(
                        modifier = Modifier,
                        color = Color.White,
                        polygons = listOf(
                            RoundedPolygon(
                                numVertices = 3,
                                rounding = CornerRounding(0.2f)
                            ),
                            RoundedPolygon(
                                numVertices = 4,
                                rounding = CornerRounding(0.2f)
                            )
                        )
                    )
                }
            }
        }

        // Close button (always visible)
        IconButton(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopStart),
            onClick = {
            },
            colors = IconButtonDefaults.iconButtonColors(containerColor = Color(0x42FFFFFF)),
            content = {
                Icon(imageVector = Icons.Default.Close, contentDescription = "", tint = Color.White)
            }
        )

        // Centered play icon shown while paused
        AnimatedVisibility(
            visible = state.videoState == FeaturedVideoViewModel.FeaturedVideoUIState.PAUSED,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(
                animationSpec = tween(durationMillis = ANIM_VIDEO_CONTROLS_DURATION_MS)
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = ANIM_VIDEO_CONTROLS_DURATION_MS)
            )
        ) {
            // Play icon
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "play",
                modifier = Modifier
                    .size(50.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * The factory runs only when the view is first created and there is no update block, so the
 * PlayerView is bound to the player only once.
 */
@Composable
private fun VideoPlayerComposable(
    exoPlayer: ExoPlayer,
    isVideoRendered: MutableState<Boolean>
) {
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .focusable(),
        factory = { context ->
            PlayerView(context).apply {
                player = exoPlayer
                // Hides Media3's built-in controls, so taps reach the surrounding clickable Box
                // instead.
                useController = false
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                clipToOutline = true
                // FIT keeps the video's aspect ratio and letterboxes it inside the full-size
                // frame.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    )

    // Covers the PlayerView until isVideoRendered turns true, then fades out over 200 ms.
    AnimatedVisibility(
        visible = !isVideoRendered.value,
        enter = fadeIn(),
        exit = fadeOut(animationSpec = tween(200)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator(
                modifier = Modifier,
                polygons = listOf(
                    RoundedPolygon(
                        numVertices = 3,
                        rounding = CornerRounding(0.2f)
                    ),
                    RoundedPolygon(
                        numVertices = 4,
                        rounding = CornerRounding(0.2f)
                    )
                )
            )
        }
    }
}
