/*
 * Immutable screen state; its defaults describe a loading screen with empty text, a visible bottom
 * sheet and a stopped video.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

data class FeaturedVideoScreenState(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val videoUrl: String = "",
    val imageSrc: String = "",
    val isBottomSheetVisible: Boolean = true,
    val isLoading: Boolean = true,
    val videoState: VideoState = VideoState.STOPPED
) {
    enum class VideoState {
        STOPPED, PLAYING, PAUSED
    }
}
