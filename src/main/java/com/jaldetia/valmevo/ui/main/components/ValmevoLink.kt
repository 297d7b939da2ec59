/*
 * Draws a text link with an optional small arrow icon after it, laid out in a Row. The
 * reverseLayout flag does two things: it forces the layout direction, which mirrors where the text
 * and icon sit, and it swaps the icon drawable. The Row is made clickable only when an onClick
 * lambda is given.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoLink(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    color: Color = Color.Black,
    reverseLayout: Boolean = false,
    padding: PaddingValues = PaddingValues(
        horizontal = 0.dp,
        vertical = 6.dp
    ),
    showArrow: Boolean = true,
) {
    // Both directions are set explicitly, so the inherited layout direction never decides the
    // order. Under Rtl, Arrangement.Start puts the text at the right edge with the icon to its
    // left.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (reverseLayout) {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
    ) {
        // clickable is applied outside padding, so the padded area is also part of the tap target.
        // With a null onClick there is no click handling or ripple.
        Row(
            modifier = (if (onClick != null) modifier.clickable { onClick() } else modifier)
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = text,
                color = color,
                style = valmevoTypography.bodyMedium
            )
            // Returning from the Row lambda here skips both the spacer and the icon, so only the
            // text is drawn.
            if (!showArrow) return@Row
            Spacer(modifier = Modifier.width(5.dp))
            // A reversed link uses a different drawable instead of mirroring the same one. The
            // icon is tinted with the text colour, so both always match.
            Icon(
                painter = painterResource(
                    id = if (reverseLayout) {
                        R.drawable.ic_general_play
                    } else {
                        R.drawable.ic_next_arrow_neutral_black
                    }
                ),
                contentDescription = "link icon",
                modifier = Modifier
                    .size(14.dp),
                tint = color
            )
        }
    }
}

@Composable
@Preview
private fun ValmevoAddDevicePagerItem() {
    ValmevoTheme {

    }
}
