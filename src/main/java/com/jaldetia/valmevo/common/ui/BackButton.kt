/*
 * Draws a back-arrow icon inside a clickable icon button that calls the caller's callback on
 * click. The auto-mirrored arrow flips in right-to-left layouts.
 */
package com.jaldetia.valmevo.common.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

/**
 * Composable for a "back" button
 */
@Composable
fun BackButton(
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = valmevoNeutralBlack,
) {
    // The caller's modifier sizes and places the button itself, while the tint only colours the
    // arrow and defaults to the app's neutral black.
    IconButton(
        onClick = onBackPressed,
        modifier = modifier
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = tint,
        )
    }
}
