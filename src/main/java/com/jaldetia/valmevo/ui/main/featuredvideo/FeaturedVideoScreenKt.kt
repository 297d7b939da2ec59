package com.jaldetia.valmevo.ui.main.featuredvideo

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.FullScreenAwareActivity
import com.jaldetia.valmevo.ui.routines.legacy_routines.LockScreenOrientation

// The FeaturedVideoScreen composable sets up orientation, fullscreen and rotation
// effects and wires the view model into the featured video layout.
@Composable
private fun FeaturedVideoScreen(
    model: FeaturedVideoViewModel,
    onBack: () -> Unit
) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    BackHandler(onBack = onBack)

    val context = LocalContext.current

    // Undo what the effects below may have set, so the screens shown after this one get portrait
    // and leave full screen. The activity lookup may give null, so each call is skipped then.
    DisposableEffect(Unit) {
        onDispose {
            val activity = context.findActivity()
            (activity as? FullScreenAwareActivity)?.setFullScreenEnabled(false)
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    val configuration = LocalConfiguration.current

    // Reruns on each change of orientation. Portrait, square and undefined all count as not
    // landscape.
    LaunchedEffect(configuration.orientation) {
        val landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        model.onOrientationChange(landscape)
    }

    val isFullScreenEnabledState = model.isFullScreenEnabled.collectAsStateWithLifecycle()

    val isFullScreenEnabled by isFullScreenEnabledState

    // Reruns whenever the flag changes. Activities that are not FullScreenAwareActivity are left
    // as they are.
    LaunchedEffect(isFullScreenEnabled) {
        val activity = context.findActivity()
        (activity as? FullScreenAwareActivity)?.setFullScreenEnabled(isFullScreenEnabledState.value)
    }

    val isRotationEnabledState = model.isRotationEnabled.collectAsStateWithLifecycle()
    val isRotationEnabled by isRotationEnabledState

    LaunchedEffect(isRotationEnabled) {
        val activity = context.findActivity()
        // UNSPECIFIED lets the system pick the orientation, so the user can rotate into landscape.
        // When rotation is disabled, the screen is pinned back to portrait.
        activity?.setRequestedOrientation(
            if (isRotationEnabledState.value) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        )
    }

    val state = model.screenState.collectAsStateWithLifecycle()
    val areControlsVisible = model.isControlsVisible.collectAsStateWithLifecycle()

    FeaturedHealthVideoScreenLayout(
        state = state.value,
        isFullScreen = isFullScreenEnabled,
        areControlsVisible = areControlsVisible.value,
        onStartPauseClick = { model.onStartPauseClick() },
        onVideoEndReached = { model.onVideoFinished(it) },
        onBottomSheetExpand = model::onBottomSheetExpand,
        onScreenTap = model::onVideoPlayerClick,
        onScreenExit = model::onScreenExit,
        onBack = onBack
    )
}
