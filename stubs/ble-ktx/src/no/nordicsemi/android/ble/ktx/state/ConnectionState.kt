/*
 * A stand-in for no.nordicsemi.android.ble.ktx.state.ConnectionState from Nordic's ble-ktx
 * library, which can't be had here (Maven Central does not serve it). Written from the project's
 * calls: the connection states a BleManager goes through, as stateAsFlow() reports them.
 */
package no.nordicsemi.android.ble.ktx.state

sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Initializing : ConnectionState()
    object Ready : ConnectionState()
    object Disconnecting : ConnectionState()

    /** [reason] is one of the ConnectionObserver.REASON_* values. */
    data class Disconnected(val reason: Int) : ConnectionState()
}
