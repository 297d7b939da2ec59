/*
 * A stand-in for ValueChangedCallback.asFlow() of Nordic's ble-ktx library, which can't be had
 * here (Maven Central does not serve it). Written from the project's calls and the public API of
 * the served `ble` library: every value the callback receives is emitted by the flow.
 */
package no.nordicsemi.android.ble.ktx

import no.nordicsemi.android.ble.ValueChangedCallback
import no.nordicsemi.android.ble.data.Data
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ValueChangedCallback.asFlow(): Flow<Data> = callbackFlow {
    with { _, data -> trySend(data) }
    // The library has no way to detach a data callback, so an ignoring one takes its place.
    awaitClose { with { _, _ -> } }
}
