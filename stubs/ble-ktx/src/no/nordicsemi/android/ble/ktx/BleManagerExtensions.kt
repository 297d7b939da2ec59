/*
 * A stand-in for BleManager.stateAsFlow() of Nordic's ble-ktx library, which can't be had here
 * (Maven Central does not serve it). Written from the project's calls and the public API of the
 * served `ble` library: the manager's ConnectionObserver events as a StateFlow.
 */
package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.observer.ConnectionObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Sets the manager's connection observer; the flow starts in the manager's current state. */
fun BleManager.stateAsFlow(): StateFlow<ConnectionState> {
    val state = MutableStateFlow(
        when {
            isReady -> ConnectionState.Ready
            isConnected -> ConnectionState.Initializing
            else -> ConnectionState.Disconnected(ConnectionObserver.REASON_UNKNOWN)
        }
    )
    connectionObserver = object : ConnectionObserver {
        override fun onDeviceConnecting(device: BluetoothDevice) {
            state.value = ConnectionState.Connecting
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            state.value = ConnectionState.Initializing
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            state.value = ConnectionState.Disconnected(reason)
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            state.value = ConnectionState.Ready
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            state.value = ConnectionState.Disconnecting
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            state.value = ConnectionState.Disconnected(reason)
        }
    }
    return state.asStateFlow()
}
