/*
 * Composable that lays out a titled section as a Column: a header row with the primary title and
 * an optional clickable link, a gap, an optional secondary line, then the caller's content. An
 * empty string for the secondary or link text means that piece is omitted rather than drawn blank.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoScreenSection(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String = "",
    linkText: String = "",
    linkColor: Color = valmevoGrey10,
    onLinkClick: () -> Unit = {},
    primaryColor: Color = Color.Black,
    secondaryColor: Color = valmevoGrey,
    primaryStyle: TextStyle = valmevoTypography.headlineSmall.copy(fontSize = 22.sp),
    secondaryStyle: TextStyle = valmevoTypography.bodyLarge,
    spacing: Dp = 8.dp,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // As the only weighted child of the row, the title takes whatever width the spacer and
            // link leave, so a long title wraps instead of pushing the link out.
            Text(
                text = primaryText,
                modifier = Modifier.weight(0.5f),
                color = primaryColor,
                style = primaryStyle,
            )
            // The spacer stays even without a link, so 10dp remains reserved at the row's end.
            Spacer(modifier = Modifier.width(10.dp))
            if (linkText.isNotEmpty()) {
                ValmevoLink(linkText, onClick = onLinkClick, color = linkColor)
            }
        }
        // This gap is added whether or not secondary text follows, so the content always sits at
        // least spacing below the header.
        Spacer(modifier = Modifier.height(spacing))
        if (secondaryText.isNotEmpty()) {
            Text(
                text = secondaryText,
                color = secondaryColor,
                style = secondaryStyle,
            )
        }
        // The content is placed last, directly after the secondary text, with no extra space
        // between them.
        content()
    }
}
