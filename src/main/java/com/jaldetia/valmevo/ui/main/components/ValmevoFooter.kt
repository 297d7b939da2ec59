/*
 * Renders a footer block of headline text above a pill-shaped action made of a ValmevoLink on a
 * filled capsule, with every colour switched by lightBackground.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoFooter(
    modifier: Modifier = Modifier,
    text: String,
    buttonText: String,
    lightBackground: Boolean = false,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // The headline turns black when lightBackground is true and white otherwise, so it
        // contrasts with the surface behind the footer.
        Text(
            text,
            style = valmevoTypography.displayLarge,
            color = if (lightBackground) valmevoNeutralBlack else Color.White
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 90.dp corner radius exceeds half the capsule's height, and Compose clamps it to that
        // half, which gives fully rounded ends.
        Column(
            modifier = Modifier.background(
                color = if (lightBackground) valmevoNeutralBlack else Color.White,
                shape = RoundedCornerShape(90.dp)
            )
        ) {
            // Link colour is the opposite of the capsule fill, so both stay readable whichever
            // flag value is passed.
            ValmevoLink(
                buttonText,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp),
                onClick = onClick,
                color = if (lightBackground) Color.White else valmevoNeutralBlack
            )
        }
    }
}
