/*
 * Renders a full-width top app bar with a start-aligned title and a back arrow that calls
 * onBackButtonClicked when tapped.
 */
package com.jaldetia.valmevo.common.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The opt-in is needed because Material 3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValmevoSimpleAppBar(title: String, onBackButtonClicked: () -> Unit) {
    TopAppBar(
        title = {
            ResponsiveText(
                text = title,
                color = valmevoNeutralBlack,
                textStyle = valmevoTypography.headlineSmall,
                textAlign = TextAlign.Start
            )
        },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(onClick = onBackButtonClicked) {
                // The AutoMirrored arrow flips in right-to-left layouts. Its description is null,
                // so the icon gives screen readers no label.
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}
