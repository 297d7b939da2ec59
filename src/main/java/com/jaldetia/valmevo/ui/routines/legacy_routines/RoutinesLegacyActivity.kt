package com.jaldetia.valmevo.ui.routines.legacy_routines

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on Unit, so this runs once per entry into composition; a later orientation value is
    // not applied.
    LaunchedEffect(Unit) {
        val activity = context.findActivity()
        activity?.requestedOrientation = orientation
    }
}

/**
 * Walks down the ContextWrapper chain; returns null when no Activity is found, and then the
 * orientation is left unchanged.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
