package com.jaldetia.valmevo.ui.main.featuredvideo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberAsyncImagePainter

@Composable
private fun HideableVideoControl(
    show: Boolean,
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier goes on AnimatedVisibility rather than the inner Box, so the caller's size and
    // position apply to the whole fading area. Enter and exit both take 300 ms with linear easing,
    // so showing and hiding look symmetric.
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
        // Filling the space and centering keeps the control in the middle, and the BoxScope
        // receiver lets content override that with align.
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
    // A null contentDescription marks the image as decorative to accessibility services. Crop
    // fills the bounds and trims overflow while keeping the aspect ratio.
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
private fun SheetState.requireOffsetOrNull(): Float? {
    // Only IllegalStateException is caught, so any other exception from requireOffset still
    // propagates to the caller.
    return try {
        requireOffset()
    } catch(e: IllegalStateException) {
        0f
    }
}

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
    // The description is deliberately long so the previews show multi-line wrapping.
    val state = FeaturedVideoScreenState(
        "The title of the video",
        "The subtitle of the video",
        "The description of the video that should be a few lines long, as it represents what the video is about and it should take more space than just one line. It should be a few lines long, as it represents what the video is about and it should take more space than just one line. It should be a few lines long, as it represents what the video is about and it should take more space than just one line.",
        "https://www.youtube.com/watch?v=123456",
        "https://www.example.com/image.jpg",
        true,
        false,
    )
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
