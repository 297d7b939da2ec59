/*
 * Renders the featured video page for health and pro content: a full-screen video or image
 * background under a transparent top bar, with a play/pause button, a progress slider and, in
 * portrait, a header and an optional description sheet. A public entry picks a Hilt view model by
 * FeatureVideoType. The private screen copies the model's fullscreen and rotation flags onto the
 * host activity and reports orientation changes back. Playback position lives in state held by the
 * layout: the player reports progress, slider drags turn a fraction into a seek position fed back
 * to the player, and the last values go to the model when the layout leaves composition.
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
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.FullScreenAwareActivity
import com.jaldetia.valmevo.ui.routines.legacy_routines.LockScreenOrientation
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import kotlin.time.Duration
import androidx.compose.material3.rememberBottomSheetScaffoldState
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.noRippleClickable
import android.text.method.LinkMovementMethod
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.BackButton
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import com.jaldetia.valmevo.common.ui.compose.valmevoBackgroundGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.routinesWorkoutSliderBackgroundLand
import com.jaldetia.valmevo.ui.main.featuredvideo.FeaturedVideoScreenState.VideoState
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSlider
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSliderDefaults
import kotlin.math.roundToInt
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SheetState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberAsyncImagePainter
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetScaffold
import com.jaldetia.valmevo.ui.video.VideoScreen

/**
 * Each ARG_ name matches a brace placeholder in the route of the same kind, so the value in
 * {advisorId} or {featureId} is read back under these keys.
 */
const val ARG_ADVISOR_ID = "advisorId"
const val ARG_FEATURE_ID = "featureId"
const val ROUTE_FEATURED_HEALTH_VIDEO = "featured-health-video/{advisorId}"
const val ROUTE_FEATURED_PRO_VIDEO = "featured-pro-video/{featureId}"

/**
 * Both branches end in the same private screen, so FeatureVideoType only decides which view model
 * supplies data; the full-size Box is the parent in which the background and overlay layers
 * further down stack.
 */
@Composable
fun FeaturedVideoScreen(
    featureType: FeatureVideoType,
    onBackPress: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        when (featureType) {
            FeatureVideoType.HEALTH -> {
                FeaturedHealthVideoScreen(onBackPress = onBackPress)
            }

            FeatureVideoType.PRO -> {
                FeaturedProVideoScreen(onBackPress = onBackPress)
            }
        }
    }
}

/**
 * hiltViewModel resolves the view model from the current ViewModelStoreOwner; it is passed on as
 * the shared FeaturedVideoViewModel type the private screen accepts.
 */
@Composable
fun FeaturedProVideoScreen(
    onBackPress: () -> Unit,
    viewModel: FeaturedProVideoViewModel = hiltViewModel(),
) {
    FeaturedVideoScreen(
        model = viewModel,
        onBack = onBackPress
    )
}

/**
 * Same as the pro wrapper, but with FeaturedHealthVideoViewModel as the default model.
 */
@Composable
fun FeaturedHealthVideoScreen(
    onBackPress: () -> Unit,
    viewModel: FeaturedHealthVideoViewModel = hiltViewModel()
) {
    FeaturedVideoScreen(
        model = viewModel,
        onBack = onBackPress
    )
}

// The FeaturedVideoScreen composable sets up orientation, fullscreen and rotation
// effects and wires the view model into the featured video layout.
@Composable
private fun FeaturedVideoScreen(
    model: FeaturedVideoViewModel,
    onBack: () -> Unit
) {
    // Called with portrait before the effects below, which later set the requested orientation
    // themselves from the rotation flag and on disposal.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // System back goes to onBack, the same callback the top bar's back button reaches through
    // onVideoSelected, so both exits share one path.
    BackHandler(onBack = onBack)

    val context = LocalContext.current

    // Keyed on Unit so it runs once; on leaving composition it clears the activity's fullscreen
    // flag and requests portrait again, undoing what the effects below set so the next screen does
    // not inherit them. The as? cast and ?. calls make each step do nothing when no activity, or
    // another activity type, is found.
    DisposableEffect(Unit) {
        onDispose {
            val activity = context.findActivity()
            (activity as? FullScreenAwareActivity)?.isFullScreenEnabled = false
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    // Reading LocalConfiguration recomposes this function on configuration changes, which restarts
    // the effect keyed on orientation.
    val configuration = LocalConfiguration.current

    // Also runs on first composition, so the model learns the starting orientation; any
    // orientation other than LANDSCAPE is reported as false.
    LaunchedEffect(configuration.orientation) {
        val landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        model.onOrientationChange(landscape)
    }

    // Collected with the lifecycle, so updates stop while the owner is below STARTED; the delegate
    // below only supplies the effect key, while the effect body reads the State directly.
    val isFullScreenEnabledState = model.isFullScreenEnabled.collectAsStateWithLifecycle()

    val isFullScreenEnabled by isFullScreenEnabledState

    // Copies each new fullscreen value onto the host activity when it implements
    // FullScreenAwareActivity; any other activity is left alone.
    LaunchedEffect(isFullScreenEnabled) {
        val activity = context.findActivity()
        (activity as? FullScreenAwareActivity)?.isFullScreenEnabled = isFullScreenEnabledState.value
    }

    val isRotationEnabledState = model.isRotationEnabled.collectAsStateWithLifecycle()
    val isRotationEnabled by isRotationEnabledState

    // True requests UNSPECIFIED so the system chooses orientation; false pins portrait. Because it
    // reruns on every change, turning rotation off while in landscape requests portrait at once.
    LaunchedEffect(isRotationEnabled) {
        val activity = context.findActivity()
        activity?.setRequestedOrientation(
            if (isRotationEnabledState.value) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        )
    }

    // Both flows feed the layout on every emission; isControlsVisible decides whether the play
    // button and slider may show.
    val state = model.screenState.collectAsStateWithLifecycle()
    val areControlsVisible = model.isControlsVisible.collectAsStateWithLifecycle()

    // Follow the arguments rather than the parameter names: isLandscape is the fullscreen flag,
    // canLoadMore is control visibility, onTrackStart passes a Duration to onVideoFinished,
    // onTrackEnd fires on sheet expansion, onPlaylistEnd is the video click,
    // onTrackPositionChanged sends the final position to onScreenExit, and onVideoSelected is
    // back.
    FeaturedHealthVideoScreenLayout(
        state = state.value,
        isLandscape = isFullScreenEnabled,
        canLoadMore = areControlsVisible.value,
        onLoadMore = { model.onStartPauseClick() },
        onTrackStart = { model.onVideoFinished(it) },
        onTrackEnd = model::onBottomSheetExpand,
        onPlaylistEnd = model::onVideoPlayerClick,
        onTrackPositionChanged = model::onScreenExit,
        onVideoSelected = onBack
    )
}

/**
 * The background is emitted first and one overlay after it, so the overlay draws on top; they
 * stack because the caller places this inside a Box. The overlay is landscape when isLandscape is
 * set, otherwise the sheet variant when there is a description and the plain portrait variant when
 * there is none.
 */
@Composable
private fun FeaturedHealthVideoScreenLayout(
    state: FeaturedVideoScreenState,
    isLandscape: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onTrackStart: (Duration) -> Unit,
    onTrackEnd: () -> Unit,
    onPlaylistEnd: () -> Unit,
    onTrackPositionChanged: (elapsedTime: Duration, progress: Float) -> Unit,
    onVideoSelected: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Screen height in pixels from the configuration's dp value, e.g. 800dp at density 2.75 gives
    // 2200px; the overlays use it to place the header and lift the play button.
    val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }

    // Video playback state
    var videoProgress by remember { mutableFloatStateOf(0f) }
    // Despite its name, this ends up holding the video's total length: it is set once from the
    // first progress report and then scales seek fractions.
    var elapsedTime by remember { mutableStateOf(Duration.ZERO) }
    // Holds the seek position handed to the player as seekPosition; slider drags set it and the
    // end of the video resets it to zero, so it is not a measured length.
    var totalDuration by remember { mutableStateOf(Duration.ZERO) }

    // Keyed on Unit, so on leaving composition it sends the stored length and progress fraction to
    // the model once; the lambda reads the delegated states at disposal time, so it sees their
    // latest values.
    DisposableEffect(Unit) {
        onDispose {
            onTrackPositionChanged(elapsedTime, videoProgress)
        }
    }

    // Worked seek: after a first progress report with a total of 120s, elapsedTime is 120s;
    // dragging the slider to 0.25 sets totalDuration to 30s and videoProgress to 0.25, and the
    // background passes 30s to the player as its start position.
    FeaturedVideoBackground(
        state = state,
        isExpanded = isLandscape,
        onEnded = {
            // Report the known duration and clear the pending seek position
            onTrackStart(elapsedTime)
            totalDuration = Duration.ZERO
        },
        seekPosition = totalDuration,
        onClick = onPlaylistEnd,
        onProgress = { elapsed, total ->
            // Progress ratio computed from whole milliseconds
            videoProgress = (elapsed.inWholeMilliseconds.toFloat() / total.inWholeMilliseconds.toFloat())
            if (elapsedTime == Duration.ZERO) {
                // Only the first report sets this, while elapsedTime is still zero; later reports
                // change only videoProgress, e.g. 30000ms over 120000ms gives 0.25 for the slider.
                elapsedTime = total
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    )

    // The overlay follows the fullscreen flag passed in as isLandscape, not the device
    // orientation, so a rotated screen without fullscreen still gets a portrait overlay.
    if (isLandscape) {
        LandscapeScreenContent(
            state = state,
            currentVideoProgress = videoProgress,
            screenHeightPx = screenHeight,
            isVideoControlsVisible = canLoadMore,
            onStartPauseClick = onLoadMore,
            onVideoProgressChange = { progress ->
                val seek = elapsedTime * progress.toDouble()
                totalDuration = seek
                videoProgress = progress
            },
            onBackPress = onVideoSelected
        )
    } else {
        // An empty description skips the bottom sheet entirely, and the header is then anchored at
        // a fixed position instead of at the sheet's offset.
        if (state.description.isNotEmpty()) {
            PortraitScreenContent(
                state = state,
                startOffsetProgress = videoProgress,
                enableSheetDrag = canLoadMore,
                endOffsetProgress = screenHeight,
                onStartPauseClick = onLoadMore,
                onBottomSheetExpand = onTrackEnd,
                onSheetAction = onPlaylistEnd,
                onSheetOffsetChange = { progress ->
                    val seek = elapsedTime * progress.toDouble()
                    totalDuration = seek
                    videoProgress = progress
                },
                onBackPress = onVideoSelected,
            )
        } else {
            PortraitScreenContentWithoutBottomSheet(
                state = state,
                currentVideoProgress = videoProgress,
                isVideoControlsVisible = canLoadMore,
                screenHeightPx = screenHeight,
                onStartPauseClick = onLoadMore,
                onVideoClick = onPlaylistEnd,
                onVideoProgressChange = { progress ->
                    val seek = elapsedTime * progress.toDouble()
                    totalDuration = seek
                    videoProgress = progress
                },
                onBackPress = onVideoSelected,
            )
        }
    }
}

/**
 * Used only to derive the header anchor when there is no bottom sheet.
 */
private val HEADER_HEIGHT = 50.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PortraitScreenContentWithoutBottomSheet(
    state: FeaturedVideoScreenState,
    currentVideoProgress: Float,
    isVideoControlsVisible: Boolean,
    screenHeightPx: Float,
    onStartPauseClick: () -> Unit,
    onVideoClick: () -> Unit,
    onVideoProgressChange: (Float) -> Unit,
    onBackPress: () -> Unit
) {
    // This scaffold state is never attached to a sheet here; it is only passed to the header,
    // which reads its sheet value for alpha. It stays at its initial PartiallyExpanded value, so
    // the header stays fully opaque.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val localDensity = LocalDensity.current
    // The header sits one header height above the bottom of the screen
    val headerPositionPx = screenHeightPx - with(localDensity) { HEADER_HEIGHT.roundToPx() }

    // The transparent scaffold lets the background video show through; its padding keeps the
    // overlay below the top bar, and a click anywhere in the content, without ripple, goes to
    // onVideoClick.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        topBar = {
            FeaturedVideoTopAppBar(onBackPress = onBackPress)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .noRippleClickable { onVideoClick() }
        ) {
            // With no description the header anchors at headerPositionPx, where the sheet's top
            // edge would otherwise be read, e.g. 2200px minus 50dp at density 2.75 (138px) gives
            // 2062px.
            FeaturedVideoHeaderContent(
                screenState = state,
                sheetScaffoldState = bottomSheetScaffoldState,
                fallbackOffset = headerPositionPx,
                onWatchClick = onStartPauseClick
            )

            // The controls show only when the video is not STOPPED and the model marks them
            // visible; while STOPPED, the header's watch button starts playback instead.
            VideoPlayerControls(
                videoState = state.videoState,
                videoProgressProvider = { currentVideoProgress },
                isFullScreen = false,
                screenHeightPx = screenHeightPx,
                isVisible = state.videoState != FeaturedVideoScreenState.VideoState.STOPPED
                        && isVideoControlsVisible,
                onVideoProgressChange = onVideoProgressChange,
                onStartPauseClick = {
                    onStartPauseClick()
                }
            )
        }
    }
}

// Горизонтальное состояние
@Composable
private fun LandscapeScreenContent(
    state: FeaturedVideoScreenState,
    currentVideoProgress: Float,
    screenHeightPx: Float,
    isVideoControlsVisible: Boolean,
    onStartPauseClick: () -> Unit,
    onVideoProgressChange: (Float) -> Unit,
    onBackPress: () -> Unit
) {
    // No header or sheet here: only the top bar and the controls, with isFullScreen true so the
    // button is not shifted and the slider sits at the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        FeaturedVideoTopAppBar(onBackPress = onBackPress)
        VideoPlayerControls(
            videoState = state.videoState,
            videoProgressProvider = { currentVideoProgress },
            isFullScreen = true,
            screenHeightPx = screenHeightPx,
            isVisible = state.videoState != FeaturedVideoScreenState.VideoState.STOPPED
                    && isVideoControlsVisible,
            onVideoProgressChange = onVideoProgressChange,
            onStartPauseClick = {
                onStartPauseClick()
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeaturedVideoTopAppBar(onBackPress: () -> Unit) {
	// Empty title, so only the back arrow shows, drawn white over the dark video background.
	TopAppBar(
		title = {},
		modifier = Modifier.fillMaxWidth(),
		navigationIcon = {
			BackButton(onBackPress, Modifier, Color.White)
		},
		// transparent so the video shows through behind the bar
		colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
	)
}

/**
 * Sheet body: a spinner while loading; otherwise a title, the HTML description and a start/pause
 * button wired to the same click as the floating button.
 */
@Composable
private fun FeaturedVideoBottomSheetContent(
	isLoading: Boolean,
	description: String,
	videoState: FeaturedVideoScreenState.VideoState,
	onClick: () -> Unit,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(top = 10.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The spinner takes 20% of the available size in both directions, pushed down by 20dp.
		if (isLoading) {
			CircularProgressIndicator(
				modifier = Modifier
					.fillMaxSize(0.2f)
					.padding(top = 20.dp),
				color = valmevoNeutralBlack
			)
		} else {
			Column(
				modifier = modifier,
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Text(
					modifier = Modifier
						.padding(horizontal = 20.dp)
						.fillMaxWidth(),
					text = LocalContext.current.getString(R.string.Discover__content_details_title),
					style = valmevoTypography.titleLarge.copy(
						fontWeight = FontWeight.SemiBold
					),
					color = valmevoNeutralBlack,
					textAlign = TextAlign.Start
				)
				// A MaterialTextView renders the HTML so anchor tags become tappable spans. The
				// factory is remembered so one lambda builds the view; update is remembered per
				// description, so the same lambda is kept and the text is not reset on unrelated
				// recompositions. Legacy mode separates block elements with blank lines.
				AndroidView(
					modifier = Modifier
						.padding(start = 20.dp, end = 20.dp, top = 10.dp)
						.fillMaxWidth()
						// weight that allows the text to shrink
						.weight(1f, fill = false)
						// textview must be scrollable
						.verticalScroll(rememberScrollState()),
					factory = remember {
						{ context ->
							MaterialTextView(context).apply {
								// LinkMovementMethod turns taps on URL spans into opening their
								// links; without it the spans render but do not respond.
								movementMethod = LinkMovementMethod.getInstance()
								linksClickable = true
							}
						}
					},
					update = remember(description) {
						{ textView: MaterialTextView -> textView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY) }
					}
				)

				// PLAYING shows the pause label; any other state shows the start label, matching
				// the icon chosen below.
				val buttonText = if (videoState == FeaturedVideoScreenState.VideoState.PLAYING) {
					LocalContext.current.getString(R.string.video_player_pause)
				} else {
					LocalContext.current.getString(R.string.Legacy_Routines__start)
				}
				// A button at 90% width, with 32dp above it and 24dp below.
				ValmevoMainButton(
					text = buttonText,
					onClick = onClick,
					modifier = Modifier
						.padding(top = 32.dp, bottom = 24.dp)
						.fillMaxWidth(0.9f)
				) {
					Icon(
						imageVector = if (videoState == FeaturedVideoScreenState.VideoState.PLAYING) {
							Icons.Filled.Pause
						} else {
							Icons.Filled.PlayArrow
						},
						contentDescription = null,
						tint = Color.White
					)
				}
			}
		}
	}
}

/**
 * The header exists only while the video is STOPPED; in any other state this emits nothing and the
 * player fills the space.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FeaturedVideoHeaderContent(
    screenState: FeaturedVideoScreenState,
    sheetScaffoldState: BottomSheetScaffoldState,
    fallbackOffset: Float,
    onWatchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeaturedVideoHeaderSuccessContent(
    screenState: FeaturedVideoScreenState,
    sheetScaffoldState: BottomSheetScaffoldState,
    fallbackOffset: Float,
    onWatchClick: () -> Unit,
    modifier: Modifier
) {
    // Rebuilt when its keys change; the derived value reads the sheet offset, and since it is read
    // in the placement block, dragging the sheet re-places the header without recomposing it.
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

                layout(placeable.width, placeable.height) {
                    val proposedOffset = offsetState.value

                    // E.g. a sheet top at 1650px, a header 400px tall and 70dp as 193px at density
                    // 2.75 give y = 1650 - 400 - 193 = 1057, so the header's bottom sits 70dp
                    // above the sheet.
                    val contentOffsetFromBottom = proposedOffset.toInt() - placeable.height - 70.dp.roundToPx()

                    placeable.placeRelative(x = 0, y = contentOffsetFromBottom)
                }
            }
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .graphicsLayer {
                // Zero alpha while the sheet's current value is Expanded, fully opaque otherwise;
                // the when covers all three SheetValue values. Reading state inside graphicsLayer
                // redraws only the layer when it changes.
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
        // Clipping comes before background and clickable, so both the white fill and the touch
        // ripple follow the 16dp corners, with the padding inside the clickable area.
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
        // This gap is part of the measured height, so the visible button ends 90dp above the
        // sheet, not 70dp.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Two controls, each fading on its own: the play/pause button whenever isVisible, and the slider
 * only when also PLAYING. videoProgressProvider is a lambda, so the progress is read inside the
 * slider's content.
 */
@Composable
internal fun VideoPlayerControls(
    videoState: VideoState,
    videoProgressProvider: () -> Float,
    isFullScreen: Boolean,
    screenHeightPx: Float,
    isVisible: Boolean,
    onVideoProgressChange: (Float) -> Unit,
    onStartPauseClick: () -> Unit,
) {
    // Start/Pause button
    HideableVideoControl(show = isVisible,
        content = {
            Box(modifier = Modifier
                .offset {
                    // Portrait offsetUp works out to 0.1 of the screen height, (0.5H - 0.3H) *
                    // 0.5: for 2200px that is 220px, plus 27.5dp (76px at density 2.75, half the
                    // 55dp button) gives y = -296. Offset comes first in the chain, so the
                    // background, clip and click area move with it.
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
                        val offsetDown = 27.5.dp.roundToPx()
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
                // Icon and spoken description switch together: pause while PLAYING, and the play
                // arrow with the start label otherwise.
                Icon(
                    imageVector = if (videoState == VideoState.PLAYING) Icons.Outlined.Pause else Icons.Filled.PlayArrow,
                    contentDescription = if (videoState == VideoState.PLAYING) LocalContext.current.getString(R.string.video_player_pause) else LocalContext.current.getString(R.string.Legacy_Routines__start),
                    tint = valmevoCoolBlack,
                    modifier = Modifier.size(32.dp)
                )
            }
        })

    // Video progress slider
    HideableVideoControl(show = isVisible && videoState == VideoState.PLAYING,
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
                        // In fullscreen the slider sits at the bottom center above 20dp of
                        // padding; in portrait it is centered and raised 12dp (33px at density
                        // 2.75). align works because HideableVideoControl gives its content a
                        // BoxScope.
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

/**
 * Fades content in and out linearly over 300ms; the content goes into a full-size centered Box,
 * which supplies the BoxScope that callers use for align.
 */
@Composable
private fun HideableVideoControl(
    show: Boolean,
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        modifier = modifier,
        visible = show,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearEasing
            )
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearEasing
            )
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

@Composable
private fun FeaturedVideoSuccessImage(imageUrl: String) {
    // Coil loads imageUrl asynchronously; Crop scales the image to cover the whole area and cuts
    // off what overflows, so no bars show around it.
    Image(
        painter = rememberAsyncImagePainter(
            model = imageUrl,
        ),
        contentDescription = null,
        modifier =  Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

// Falls back to 0 when the sheet offset is not available yet.
@OptIn(ExperimentalMaterial3Api::class)
private fun SheetState.requireOffsetOrNull(): Float? {
    // Only IllegalStateException is converted; any other exception from requireOffset still
    // reaches the caller.
    return try {
        requireOffset()
    } catch(e: IllegalStateException) {
        0f
    }
}

/**
 * Both previews render the same layout on a Pixel 4; isLandscape is false in both, so the
 * landscape device also shows the portrait sheet layout, because the description is not empty.
 */
@Preview(
    name = "Phone - Portrait",
    device = Devices.PIXEL_4,
    apiLevel = 34
)
@Preview(
    name = "Phone - Landscape",
    device = "spec:parent=pixel_4,orientation=landscape",
    apiLevel = 34
)
@Composable
private fun FeaturedHealthVideoScreenLayoutPreview() {
    val state = FeaturedVideoScreenState(
        "The title of the video",
        "The subtitle of the video",
        "The description of the video that should be a few lines long, as it represents what the video is about and it should take more space than just one line. It should be a few lines long, as it represents what the video is about and it should take more space than just one line. It should be a few lines long, as it represents what the video is about and it should take more space than just one line.",
        "https://www.youtube.com/watch?v=123456",
        "https://www.example.com/image.jpg",
        true,
        false,
    )
    // Every callback is empty, so taps do nothing in the preview; canLoadMore is true, so the
    // controls are allowed to show.
    FeaturedHealthVideoScreenLayout(
        state,
        false,
        true,
        {},
        {},
        {},
        {},
        { _, _ -> },
        {}
    )
}

/**
 * A portrait layout with a draggable description sheet that peeks at a quarter of the screen
 * height; its scaffold state is shared with the content below so the header can follow the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    // Holds the sheet's first nonzero offset, as a MutableFloatState handed to the portrait
    // content.
    val initialOffset = remember {
        mutableFloatStateOf(0f)
    }
    val scaffoldState = rememberBottomSheetScaffoldState()
    
    val isBottomSheetExpanded by remember(scaffoldState) {
        derivedStateOf {
            // targetValue becomes Expanded as soon as a drag or animation heads there, before the
            // sheet settles.
            scaffoldState.bottomSheetState.targetValue == SheetValue.Expanded
        }
    }
    
    // Reruns each time the flag flips; only the change to true calls onBottomSheetExpand, so each
    // expansion is reported once and collapsing reports nothing.
    LaunchedEffect(isBottomSheetExpanded) {
        if (isBottomSheetExpanded) {
            onBottomSheetExpand()
        }
    }
    // Peek height is a quarter of the screen height, e.g. 800dp gives a 200dp peek.
    val sheetHeight = LocalConfiguration.current.screenHeightDp.dp / 4
    val roundedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    // systemBarsPadding keeps the sheet and top bar clear of the status and navigation bars; the
    // transparent container keeps the background visible.
    BottomSheetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        sheetContent = {
            // Remember the sheet's first known offset
            if (initialOffset.floatValue == 0f) {
                // Written from inside the sheet content, so the first read happens once the sheet
                // composes; while the read yields 0f the check stays true and later compositions
                // try again, and after that the value is kept.
                initialOffset.floatValue = scaffoldState.bottomSheetState.requireOffsetOrNull() ?: 0f
            }
            FeaturedVideoBottomSheetContent(
                isLoading = state.isLoading,
                description = state.description,
                videoState = state.videoState,
                onClick = onStartPauseClick,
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
        // startOffsetProgress is the video progress, endOffsetProgress the screen height in
        // pixels, enableSheetDrag the controls' visibility and onSheetOffsetChange the slider
        // callback; the returned content is invoked with the scaffold's padding.
        FeaturedVideoScreenPortraitContent(
            onVideoClick = onSheetAction,
            state = state,
            bottomSheetScaffoldState = scaffoldState,
            onStartPauseClick = onStartPauseClick,
            currentVideoProgress = startOffsetProgress,
            screenHeightPx = endOffsetProgress,
            isVideoControlsVisible = enableSheetDrag,
            onVideoProgressChange = onSheetOffsetChange,
            bottomSheetInitialOffset = initialOffset
        )(it)
    }
}


// Shows a loading indicator until the state is loaded, then the video or image background.
@Composable
private fun FeaturedVideoBackground(
    state: FeaturedVideoScreenState,
    isExpanded: Boolean,
    onEnded: () -> Unit,
    seekPosition: Duration,
    onClick: () -> Unit,
    onProgress: (currentTime: Duration, totalTime: Duration) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // While loading, a full-size white spinner replaces the whole background.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = Color.White
            )
        } else {
            FeaturedVideoSuccessBackground(
                videoUrl = state.videoUrl,
                imageSrc = state.imageSrc,
                state = state.videoState,
                isExpanded = isExpanded,
                seekPosition = seekPosition,
                onEnded = onEnded,
                onClick = onClick,
                onProgress = onProgress
            )
        }
    }
}

// Plays the video while there is one and it has not been stopped; otherwise shows the image.
@Composable
private fun FeaturedVideoSuccessBackground(
    videoUrl: String,
    imageSrc: String,
    state: FeaturedVideoScreenState.VideoState,
    isExpanded: Boolean,
    seekPosition: Duration,
    onEnded: () -> Unit,
    onClick: () -> Unit,
    onProgress: (currentTime: Duration, totalTime: Duration) -> Unit
) {
    // An empty URL or the STOPPED state shows the still image instead, so the player leaves
    // composition whenever playback is stopped.
    if (videoUrl.isNotEmpty() && state != FeaturedVideoScreenState.VideoState.STOPPED) {
        FeaturedVideoSuccessVideo(
            videoUrl = videoUrl,
            isExpanded = isExpanded,
            state = { state },
            seekPosition = seekPosition,
            onEnded = onEnded,
            onClick = onClick,
            onProgress = onProgress
        )

    } else {
        FeaturedVideoSuccessImage(imageUrl = imageSrc)
    }
}

@Composable
private fun FeaturedVideoSuccessVideo(
    videoUrl: String,
    seekPosition: Duration,
    isExpanded: Boolean,
    state: () -> FeaturedVideoScreenState.VideoState,
    onEnded: () -> Unit,
    onProgress: (currentTime: Duration, totalTime: Duration) -> Unit,
    onClick: () -> Unit
) {
    // Recomputed from the configuration, so the lift below follows the current screen height.
    val configuration = LocalConfiguration.current
    val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // shouldPause is true for every state except PLAYING; startPosition is the layout's seek
        // duration, which is zero until the slider is dragged and again after the video ends.
        VideoScreen(
            shouldPause = state() != FeaturedVideoScreenState.VideoState.PLAYING,
            videoUrl = videoUrl,
            startPosition = seekPosition,
            onProgress = onProgress,
            onVideoEnd = {
                onEnded()
            },
            modifier = Modifier.clickable(onClick = onClick),
            resizeMode = if (isExpanded) 2 else 1,
            showControls = true,
            // When collapsed, the video is lifted towards the upper part of the screen.
            offset = {
                if (isExpanded) {
                    // Expanded video is not shifted; collapsed video moves up by 0.1 of the screen
                    // height, the same amount as the portrait play button, e.g. 220px for a 2200px
                    // screen.
                    IntOffset(0, 0)
                } else {
                    IntOffset(
                        x = 0,
                        y = -((screenHeightPx * 0.5f - screenHeightPx * 0.6f * 0.5f) * 0.5f).roundToInt()
                    )
                }
            },
            volume = 1f,
        )
    }
}
