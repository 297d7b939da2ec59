/*
 * Plays a bundled splash video once without controls and, when it ends, asks the view model where
 * to go; the view model's two one-shot events are observed here and forwarded to the caller's
 * navigation callbacks.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.ui.video.VideoScreen

@Composable
fun EntryScreen(
    model: EntryScreenViewModel = hiltViewModel(),
    navigateToIntro: () -> Unit,
    navigateToHome: () -> Unit
) {
    val context = LocalContext.current

    // Built once and kept across recompositions, so VideoScreen receives the same string each
    // time.
    val videoUri = remember {
        Uri.parse("android.resource://${context.packageName}/${R.raw.splash_screen_video}").toString()
    }

    ObserveLiveEvent(model.navigateToHome) {
        navigateToHome()
    }

    ObserveLiveEvent(model.navigateToIntro) {
        navigateToIntro()
    }

    // Once the splash video ends, the view model decides where to go next
    VideoScreen(
        false,
        videoUrl = videoUri,
        onProgress = { _, _ -> },
        onVideoEnd = { model.navigate() },
        loop = false,
        volume = 1.0f,
        showControls = false
    )
}
