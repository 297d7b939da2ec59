/*
 * Tracks playback state for a featured-video screen and drives the player controls, rotation and
 * full screen from it. onDataLoadingFinish sets the screen state, and play/pause, finish,
 * orientation and bottom-sheet events then rewrite its video state. Starting playback shows the
 * controls and hides them after a delay; pausing or finishing keeps them shown and cancels the
 * pending hide. A watched-video analytics event is posted at most once per instance, on finish or
 * on screen exit.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.ui.CancelableDelayedAction
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

abstract class FeaturedVideoViewModel(private val analytics: UserAnalytics) : BaseViewModel() {

    /**
     * Set only after a successful post and never reset, so later finishes or exits send nothing.
     */
    private var sentAnalytics: Boolean = false

    private val _isFullScreenEnabled = MutableStateFlow(false)
    val isFullScreenEnabled: StateFlow<Boolean> = _isFullScreenEnabled

    /**
     * Raised when playback starts and lowered on pause or finish; while full screen is on,
     * isRotationEnabled keeps its last value instead.
     */
    private val _isRotationEnabled = MutableStateFlow(false)

    // Rotation changes are only propagated while not in full screen
    val isRotationEnabled: StateFlow<Boolean> = _isRotationEnabled
        .combine(_isFullScreenEnabled) { isRotationEnabled, isFullScreenEnabled ->
            isRotationEnabled to isFullScreenEnabled
        }
        .filterNot { (_, isFullScreenEnabled) -> isFullScreenEnabled }
        .map { (isRotationEnabled, _) -> isRotationEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _isControlsVisible = MutableStateFlow(true)
    val isControlsVisible: StateFlow<Boolean> = _isControlsVisible
    /**
     * Cancelling before each schedule keeps one pending hide, so repeated taps restart the
     * countdown.
     */
    private val hideControlsAction = CancelableDelayedAction()

    private val _screenState = MutableStateFlow(FeaturedVideoScreenState())
    val screenState: StateFlow<FeaturedVideoScreenState> = _screenState

    /**
     * Only PLAYING counts, so PAUSED and STOPPED both take the start branch below.
     */
    private fun isVideoPlaying() =
        _screenState.value.videoState == FeaturedVideoScreenState.VideoState.PLAYING

    fun onDataLoadingFinish(state: FeaturedVideoScreenState) {
        _screenState.value = state
    }

    /**
     * Taps while paused or stopped leave the controls unchanged.
     */
    fun onVideoPlayerClick() {
        if (isVideoPlaying()) showControlsTemporarily()
    }

    /**
     * Any state other than PLAYING, including STOPPED after a finish, starts playback.
     */
    fun onStartPauseClick() {
        if (isVideoPlaying()) {
            _screenState.update { it.copy(videoState = FeaturedVideoScreenState.VideoState.PAUSED) }
            onVideoPlayerPause()
        } else {
            _screenState.update { it.copy(videoState = FeaturedVideoScreenState.VideoState.PLAYING) }
            _isRotationEnabled.value = true
            showControlsTemporarily()
        }
    }

    /**
     * Analytics use the full length and run before the state becomes STOPPED.
     */
    fun onVideoFinished(totalVideoTime: Duration) {
        postAnalytics(totalVideoTime)
        _screenState.update { it.copy(videoState = FeaturedVideoScreenState.VideoState.STOPPED) }
        setFullScreenEnabled(false)
        onVideoPlayerPause()
    }

    fun onOrientationChange(isLandscape: Boolean) {
        // Landscape enters full screen only while playing; any portrait change turns it off.
        setFullScreenEnabled(isLandscape && isVideoPlaying())
    }

    /**
     * Reusing the toggle also restores the controls and disables rotation.
     */
    fun onBottomSheetExpand() {
        if (_screenState.value.videoState == FeaturedVideoScreenState.VideoState.PLAYING)
            onStartPauseClick()
    }

    fun onScreenExit(totalVideoTime: Duration, currentVideoProgress: Float) {
        // For example, 120 s at progress 0.25 reports 30 s.
        postAnalytics(totalVideoTime * currentVideoProgress.toDouble())
    }

    private fun onVideoPlayerPause() {
        _isControlsVisible.value = true
        _isRotationEnabled.value = false
        hideControlsAction.cancel()
    }

    private fun showControlsTemporarily() {
        _isControlsVisible.value = true
        hideControlsAction.cancel()
        hideControlsAction.doAfterDelay(HIDE_CONTROLS_DELAY) { _isControlsVisible.value = false }
    }

    private fun setFullScreenEnabled(isEnabled: Boolean) {
        _isFullScreenEnabled.value = isEnabled
    }

    /**
     * Under one second nothing is sent; an empty title also skips and leaves sentAnalytics false,
     * so a later call can still post.
     */
    private fun postAnalytics(lengthWatched: Duration) {
        if (lengthWatched >= 1.toDuration(DurationUnit.SECONDS) && !sentAnalytics) {
            val title = _screenState.value.title
            if (title.isNotEmpty()) {
                analytics.watchedVideo(title, lengthWatched.inWholeMilliseconds)
                sentAnalytics = true
            }
        }
    }
}

/**
 * 3000 ms before controls hide during playback.
 */
private val HIDE_CONTROLS_DELAY = TimeUnit.SECONDS.toMillis(3)
