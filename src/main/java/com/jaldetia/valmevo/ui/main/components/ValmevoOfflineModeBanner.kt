/*
 * Shows a full-width grey bar with the localized offline-mode message, sliding it in and out with
 * AnimatedVisibility according to isVisible. The caller's modifier is applied to the inner banner
 * box, not to the animation wrapper, so it takes effect only while the banner is shown.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoOfflineModeBanner(
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // The wrapper builds its own fillMaxWidth modifier, so the animated region always spans the
    // full width whatever the caller passes.
    AnimatedVisibility(
        modifier = Modifier
            .fillMaxWidth(),
        visible = isVisible
    ) {
        // background comes before padding, so the grey fills the padded area and the padding sits
        // inside the coloured bar.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(valmevoCoolGrey8C)
                .padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The message is read from the context's resources, so it follows the device locale.
            // The copy call changes only the weight of titleMedium and keeps its other attributes.
            Text(
                text = LocalContext.current.getString(
                    R.string.Offline_Mode__offline_mode
                ),
                color = Color.White,
                style = valmevoTypography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }

}
