/*
 * Switches an activity between immersive full screen and normal system-bar display. Only
 * applyFullScreenMode is public: it checks the runtime SDK level once, then uses the
 * insets-controller path on Android 11 (API 30) and later, or the deprecated systemUiVisibility
 * flags on older releases.
 */
package com.jaldetia.valmevo.extensions

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.applyFullScreenMode(isEnabled: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        applyFullScreenModeApi30(isEnabled)
    } else {
        applyFullScreenModeLegacy(isEnabled)
    }
}

@Suppress("DEPRECATION")
private fun AppCompatActivity.applyFullScreenModeLegacy(isEnabled: Boolean) {
    // Starts from the current flags so that bits unrelated to full screen are kept.
    var flags = window.decorView.systemUiVisibility

    // Each of the three blocks works the same way: when disabling, it clears its bit with xor only
    // if the bit is set; when enabling, it ORs the bit in. Repeated calls with the same argument
    // therefore leave the flags unchanged.
    if (flags and View.SYSTEM_UI_FLAG_FULLSCREEN != 0 && isEnabled.not()) {
        flags = flags xor View.SYSTEM_UI_FLAG_FULLSCREEN
    } else if (isEnabled) {
        flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    if (flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0 && isEnabled.not()) {
        flags = flags xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else if (isEnabled) {
        flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    if (flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0 && isEnabled.not()) {
        flags = flags xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else if (isEnabled) {
        flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    window.decorView.systemUiVisibility = flags
}

@RequiresApi(Build.VERSION_CODES.R)
private fun AppCompatActivity.applyFullScreenModeApi30(isFullscreen: Boolean) {
    if (isFullscreen) {
        // Lets the window lay out under the system bars, so content fills the space they leave.
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        // Hidden bars reappear briefly on an edge swipe and then hide again.
        window.insetsController?.systemBarsBehavior =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        window.setDecorFitsSystemWindows(true)
        window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    }
}
