/*
 * Renders one full-width tappable row with a resource title on the left and an optional chevron on
 * the right. The enabled flag controls both whether taps reach onClick and the title color, so a
 * disabled row ignores taps and shows grey text.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.sharp.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTextGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoNavigationListItem(
    @StringRes titleRes: Int,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    showArrow: Boolean = true
) {
    val context = LocalContext.current
    // Clickable is applied before padding, so the 15dp vertical padding is part of the touch and
    // ripple area rather than dead space around it.
    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .fillMaxWidth()
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            context.getString(titleRes),
            color = if (enabled) valmevoCoolBlack else valmevoTextGrey,
            style = valmevoTypography.headlineMedium
        )
        // SpaceBetween pushes the arrow to the far end, and the auto-mirrored icon flips in
        // right-to-left layouts; without it the title sits alone at the start.
        if (showArrow) {
            Icon(
                imageVector = Icons.AutoMirrored.Sharp.NavigateNext,
                contentDescription = "navigation arrow",
                modifier = Modifier.size(30.dp),
                tint = valmevoTextGrey,
            )
        }
    }
}
