package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkerCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
private fun AnimatedVisibilityScope.ModeLabel(
    toggleState: Boolean,
    context: Context,
) {
    // True means manual and false means auto. Colour, size and weight override bodyMedium, and the
    // rest of the style comes from valmevoTypography.
    Text(
        text = if (toggleState) context.getString(R.string.Legacy_Routines__mode_manual) else context.getString(R.string.Legacy_Routines__mode_auto),
        style = valmevoTypography.bodyMedium.copy(
            color = valmevoDarkerCoolGrey,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
