package com.jaldetia.valmevo.ui.main.profile.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * A hygiene score: the value ([perfect], e.g. "7.5") with the status of its category ([current], a
 * string resource) in the category [color], above the segmented score bar. [isVertical] puts the
 * status under the value instead of beside it.
 */
@Composable
fun ValmevoScoreMeasures(
    @StringRes current: Int,
    perfect: String,
    color: Color,
    isVertical: Boolean = true,
) {
    val context = LocalContext.current
    val value = @Composable {
        Text(text = perfect, color = valmevoNeutralBlack, style = valmevoTypography.displayLarge)
    }
    val status = @Composable {
        Text(text = context.getString(current), color = color, style = valmevoTypography.titleMedium)
    }
    Column(modifier = Modifier.padding(top = 16.dp)) {
        if (isVertical) {
            value()
            Spacer(modifier = Modifier.height(8.dp))
            status()
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                value()
                Spacer(modifier = Modifier.width(12.dp))
                status()
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        ValmevoScoreBar(score = perfect.toFloatOrNull() ?: 0f)
    }
}
