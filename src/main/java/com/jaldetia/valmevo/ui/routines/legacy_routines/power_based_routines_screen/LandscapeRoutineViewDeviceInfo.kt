/*
 * Draws a left-aligned column with the device name in white and, 10 dp below it, one line made of
 * a grey intensity label followed by the current pressure level in white. The pressure text comes
 * from the DevicePower.Level passed in, formatted with the device's power levels and the supplied
 * Context. A null device still draws both lines, so the layout does not shift.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkerCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.suisseIntl
import com.jaldetia.valmevo.data.model.Device

internal class LandscapeRoutineViewDeviceInfo(
    private val device: Device?,
    private val pressureLevel: DevicePower.Level,
    private val context: Context
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The 16 dp start padding is the only horizontal gap the column adds. wrapContentSize lets
        // the column take only the width of its longest line.
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name style is built from the shared bodyMedium style, with colour, size and
            // weight overridden.
            val deviceNameStyle = valmevoTypography
                .bodyMedium
                .copy(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )

            // A null device or null name becomes an empty string, but the Text is still placed, so
            // the spacer and intensity line keep their vertical position.
            Text(
                text = device?.name ?: "",
                style = deviceNameStyle
            )

            // The level is turned into text by DevicePower.Level.toString with the device's power
            // levels. The power levels are passed as null when there is no device.
            val pressureValue = pressureLevel.toString(context, device?.powerLevels)

            Spacer(modifier = Modifier.height(10.dp))

            // Both parts go into one annotated string, so they form a single Text that wraps as
            // one run. The label is 15 sp grey and the value is 14 sp white.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = valmevoDarkerCoolGrey,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = suisseIntl
                        )
                    ) {
                        // No separator is appended between the label and the value, so any gap
                        // between them has to come from the string resource itself.
                        append(context.getString(R.string.Legacy_Routines__intensity_non_dynamic))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = suisseIntl
                        )
                    ) {
                        append(pressureValue)
                    }
                }
            )
        }
    }
}
