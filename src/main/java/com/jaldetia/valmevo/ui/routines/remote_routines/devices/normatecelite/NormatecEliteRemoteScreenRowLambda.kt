/*
 * Draws a row of device buttons, one per connected device, followed by an animated connect button.
 * The view state supplies the devices and the screen state, and the context resolves the labels.
 * The connect callback is handed on to the connect button.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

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
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteViewState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton

internal class NormatecEliteRemoteScreenRowLambda(
    private val state: NormatecEliteViewState,
    private val context: Context,
    private val onConnectDeviceClick: () -> Unit,
) : (@Composable (ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.wrapContentWidth()
        ) {
            // The first device gets the device 1 label and every later index gets the device 2
            // label; each pair's second element supplies the icon.
            state.connectedDevices.forEachIndexed { index, deviceName ->
                RoutineRoundedButton(
                    text = if (index == 0) context.getString(R.string.Normatec_Elite__device_1)
                    else context.getString(R.string.Normatec_Elite__device_2),
                    icon = painterResource(id = deviceName.second.icon),
                    onClick = {},
                )
                // Added after every button, including the last, so the connect button keeps a 12
                // dp gap.
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Offer connecting another device while fewer than two are connected
            AnimatedVisibility(
                visible = state.connectedDevices.size < 2 && state.screenState is ScreenState.Initial
            ) {
                // This also needs the Initial screen state: one device in Initial shows the
                // button, while two devices or any other state hide it.
                with(
                    NormatecEliteRemoteScreenConnectButton(
                        onConnectDeviceClick = onConnectDeviceClick,
                        context = context
                    )
                ) { ConnectButton() }
            }
        }
    }
}
