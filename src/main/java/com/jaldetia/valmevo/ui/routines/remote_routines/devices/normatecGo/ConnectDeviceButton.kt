/*
 * Draws a small outlined, pill-shaped button that calls the supplied click callback. Its label is
 * a localized connect-device string read through the held Context. The class is called like a
 * composable function and receives an AnimatedVisibilityScope. That scope is put in receiver
 * position, but nothing in the body uses its members.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

class ConnectDeviceButton(
    val onConnectDeviceClick: () -> Unit,
    val context: Context
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        with(scope) {
            // The height is fixed at 30 dp while the width follows the content, so the 8 dp top
            // and bottom padding leaves 14 dp for the label.
            val buttonModifier = Modifier.wrapContentWidth().height(30.dp)
            // A transparent container with a 2 dp white border gives an outlined look. A 90
            // percent corner size is more than half the 30 dp height, so both ends come out fully
            // round.
            Button(
                modifier = buttonModifier,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                colors = ButtonDefaults.buttonColors(Color.Transparent),
                border = BorderStroke(2.dp, Color.White),
                shape = RoundedCornerShape(90),
                onClick = onConnectDeviceClick
            ) {
                // The 1 dp top padding moves the label slightly down inside the fixed-height
                // button.
                val textModifier = Modifier.padding(top = 1.dp)
                Text(
                    modifier = textModifier,
                    text = context.getString(R.string.Venom_Go__connect_device),
                    style = valmevoTypography.titleSmall,
                    color = valmevoGrey03
                )
            }
        }
    }
}
