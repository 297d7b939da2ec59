/*
 * Lays out a row with one rounded button per connected device, each labelled with its 1-based
 * position and showing an icon chosen by that device's battery level, with a 12dp gap after each.
 * A connect button follows and animates in or out based on the device count and screen state.
 * Tapping a device button does nothing.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoRemoteViewState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton

@Composable
fun ColumnScope.NormatecGoRemoteRowContent(
    state: NormatecGoRemoteViewState,
    context: Context,
    onConnectDeviceClick: () -> Unit
) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // The index is zero-based, so the first device is formatted as 1.
        state.connectedDevices.forEachIndexed { index, device ->
            val buttonText = String.format(
                context.getString(R.string.Normatec_Go__device_1),
                index + 1,
            )
            // The second component of the device pair is the battery level, which supplies the
            // icon resource.
            val batteryLevel = device.second
            RoutineRoundedButton(
                text = buttonText,
                onClick = { },
                icon = painterResource(id = batteryLevel.icon)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // For example, one device on the Initial screen shows the button; two devices or any other
        // screen state hide it.
        AnimatedVisibility(
            visible = state.connectedDevices.size < 2 && state.screenState is ScreenState.Initial
        ) {
            // ConnectDeviceButton returns a function, which is called here with the
            // AnimatedVisibility scope.
            ConnectDeviceButton(
                onConnectDeviceClick,
                context
            )(this)
        }
    }
}
