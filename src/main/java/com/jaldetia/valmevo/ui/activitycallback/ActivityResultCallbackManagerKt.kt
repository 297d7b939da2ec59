/*
 * Static composition local for the callback manager; reading it with no provider throws through
 * error().
 */
@file:JvmName("ActivityResultCallbackManagerKt")

package com.jaldetia.valmevo.ui.activitycallback

import androidx.compose.runtime.staticCompositionLocalOf

val LocalActivityResultCallbackManager = staticCompositionLocalOf<ActivityResultCallbackManager> {
    error("No ActivityResultCallbackManager provided")
}
