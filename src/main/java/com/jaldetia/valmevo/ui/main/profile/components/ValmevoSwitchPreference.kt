/*
 * Draws one settings row with a bold label and a switch, plus an optional divider below. The
 * caller owns the checked state and receives each toggle through onPreferenceChange. The switch
 * and the label color change only when the caller passes a new checked value.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey06
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoSwitchPreference(
    text: String,
    onPreferenceChange: (Boolean) -> Unit,
    checked: Boolean,
    showDivider: Boolean = true
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // SpaceBetween pins the label to the start and the switch to the end, however long the
        // label is.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When unchecked, onSurface at 38% alpha is blended over surface, giving an opaque
            // dimmed color; when checked, Color.Unspecified lets the style's or ambient content
            // color apply.
            Text(
                text = text,
                color = if (!checked) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                    .compositeOver(MaterialTheme.colorScheme.surface)
                else Color.Unspecified,
                style = valmevoTypography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            // Both thumbs are the same black, so only the track alpha, 1 checked versus 0.6
            // unchecked, shows the state.
            Switch(
                checked = checked,
                onCheckedChange = onPreferenceChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = valmevoNeutralBlack,
                    checkedTrackColor = valmevoGrey06.copy(alpha = 1f),
                    uncheckedThumbColor = valmevoNeutralBlack,
                    uncheckedTrackColor = valmevoGrey06.copy(alpha = 0.6f)
                )
            )
        }
        // With the divider, 15.dp padding above and below plus 2.dp thickness add 32.dp under the
        // row; false drops all of it.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 15.dp),
                thickness = 2.dp,
                color = valmevoCoolGrey
            )
        }
    }
}
