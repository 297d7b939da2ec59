/*
 * Lays out a fixed-height, full-width header with a white centred title and, by default, a back
 * arrow at the left edge that calls onBackPressed. A preview renders it with a sample title.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoRemoteTopBar(
        title: String,
        showBackButton: Boolean = true,
        onBackPressed: () -> Unit
) {
    // A Box lets each child choose its own alignment. The title is therefore centred on the full
    // bar width and does not shift right when the back button is shown.
    Box(
            modifier =
            Modifier.fillMaxWidth().height(50.dp)
    ) {
        // When showBackButton is false, onBackPressed is still required but is never invoked.
        if (showBackButton) {
            IconButton(
                    onClick = onBackPressed,
                    modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back button (icon)",
                        tint = Color.White
                )
            }
        }
        // A long title is not clipped to avoid the button, so it can draw over the back arrow.
        Text(
                title,
                Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = valmevoTypography.headlineSmall,
                color = Color.White
        )
    }
}

@ValmevoPreview
@Composable
private fun ValmevoRemoteTopBarPreview() {
    // The trailing lambda binds to onBackPressed, and showBackButton keeps its default of true, so
    // the preview shows the arrow.
    ValmevoRemoteTopBar("Screen title") {}
}
