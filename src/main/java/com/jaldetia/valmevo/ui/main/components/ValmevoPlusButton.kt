/*
 * Draws a small white icon on a grey circle that invokes onClick when tapped. It shows a check
 * mark when isConnected is true and a plus sign otherwise, which is the default.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10

@Composable
fun ValmevoConnectionStatusButton(
        onClick: () -> Unit,
        isConnected: Boolean = false,
) {
    // The modifier order matters. Because clickable comes first, the touch area is the whole 26dp
    // circle. The background is drawn before padding, so the circle fills 26dp and the glyph sits
    // 3dp inside it, leaving about 20dp. contentDescription is null, so accessibility services get
    // no label.
    Icon(
            imageVector = if (isConnected) Icons.Filled.Check else Icons.Filled.Add,
            contentDescription = null,
            modifier =
                    Modifier.clickable(onClick = onClick)
                            .size(26.dp)
                            .background(valmevoGrey10, CircleShape)
                            .padding(3.dp),
            tint = Color.White,
    )
}
