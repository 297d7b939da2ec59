/*
 * Dispose hook that, when the effect ends, switches off full-screen on the hosting activity and
 * puts it back in portrait orientation.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.FullScreenAwareActivity

class FeaturedVideoScreenOnDispose(
    private val context: Context,
) : DisposableEffectResult {
  public override fun dispose() {
    // The safe cast yields null for other activity types, which skips only the flag; the
    // orientation reset below still applies to any activity found.
    val currentActivity: FullScreenAwareActivity? = context.findActivity() as? FullScreenAwareActivity
    currentActivity?.isFullScreenEnabled = false
    context.findActivity()?.setRequestedOrientation(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
  }
}
