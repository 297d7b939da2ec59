/*
 * Draws a short text on a rounded grey background, plus a preview that shows it inside
 * ValmevoTheme.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoLabel(label: String, modifier: Modifier = Modifier) {
    // Background comes before padding in the chain, so the grey fill covers the 8.dp by 4.dp
    // inset. The caller's modifier is applied first.
    Text(
        label,
        style = valmevoTypography.titleSmall,
        modifier = modifier
            .background(valmevoCoolGrey, RoundedCornerShape(16.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = valmevoCoolGrey8C
    )
}

@Preview
@Composable
private fun ValmevoLabelPreview() {
    // The theme wrapper supplies the theme context that the previewed label renders in.
    ValmevoTheme {
        ValmevoLabel(label = "Label")
    }
}
