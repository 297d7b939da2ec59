/*
 * Draws an outlined, pill-shaped connect button whose label comes from a string resource. The
 * click handler and Context are fixed at construction. ConnectButton is an extension on
 * AnimatedVisibilityScope, so it can only be called where such a scope is the receiver, as inside
 * animated visibility content.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

internal class NormatecEliteRemoteScreenConnectButton(
    private val onConnectDeviceClick: () -> Unit,
    private val context: Context
) {
    @Composable
    fun AnimatedVisibilityScope.ConnectButton() {
        // The Int overload takes a percentage, and any value from 50 up already gives fully
        // rounded ends on this 30 dp tall button.
        val shape = RoundedCornerShape(90)
        // Only the container color is overridden; the other colors keep the Material defaults,
        // though the Text below sets its own color.
        val colors: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        )
        // With a transparent container, this 2 dp white border is what outlines the button.
        val stroke = BorderStroke(2.dp, Color.White)
        val modifier = Modifier
            .wrapContentWidth()
            .height(30.dp)

        Button(
            onClick = onConnectDeviceClick,
            modifier = modifier,
            shape = shape,
            colors = colors,
            border = stroke
        ) {
            // The label is read from the captured Context on every recomposition. The 1 dp top
            // padding shifts the text down slightly inside the fixed 30 dp height.
            Text(
                text = context.getString(R.string.Normatec_Elite__connected_devices_title),
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 1.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
                color = valmevoGrey03,
                style = valmevoTypography.titleSmall
            )
        }
    }
}
