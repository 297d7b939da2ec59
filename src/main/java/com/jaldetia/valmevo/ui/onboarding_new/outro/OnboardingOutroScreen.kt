/*
 * Shows the closing onboarding step: plays a video bundled in the app's raw resources through
 * VideoScreen at full volume and calls onDone when playback ends.
 */
package com.jaldetia.valmevo.ui.onboarding_new.outro

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.video.VideoScreen

@Composable
fun OnboardingOutroScreen(
    onDone: () -> Unit,
) {
    val context = LocalContext.current

    // The android.resource URI is built from the package name and the raw resource id, and
    // remember keeps it across recompositions so VideoScreen gets the same URL.
    val videoUri = remember {
        Uri.parse("android.resource://${context.packageName}/${R.raw.splash_screen_video_inverted}").toString()
    }

    // Plays once with no controls; the position VideoScreen passes at the end is dropped.
    VideoScreen(
        shouldPause = false,
        showControls = false,
        videoUrl = videoUri,
        onProgress = { _, _ -> },
        onVideoEnd = { _ -> onDone() },
        loop = false,
        volume = 1.0f,
    )
}
