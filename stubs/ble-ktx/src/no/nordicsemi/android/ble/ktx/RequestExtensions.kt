/*
 * A stand-in for the request helpers of Nordic's ble-ktx library, which can't be had here (Maven
 * Central does not serve it). Written from the project's calls and the public API of the served
 * `ble` library: suspend() enqueues a request and resumes when its done/fail/invalid callback
 * fires, throwing the library's exceptions on failure.
 */
package no.nordicsemi.android.ble.ktx

import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Enqueues the request and suspends until it completes. */
suspend fun Request.suspend() {
    suspendCancellableCoroutine { continuation ->
        if (this is TimeoutableRequest) {
            continuation.invokeOnCancellation { cancel() }
        }
        done { if (continuation.isActive) continuation.resume(Unit) }
            .fail { _, status -> if (continuation.isActive) continuation.resumeWithException(failure(this, status)) }
            .invalid { if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(this)) }
            .enqueue()
    }
}

/** Enqueues the read and suspends until it completes, returning the value read. */
suspend fun ReadRequest.suspend(): Data {
    var received: Data? = null
    with { _, data -> received = data }
    (this as Request).suspend()
    return received ?: Data()
}

private fun failure(request: Request, status: Int): Exception = when (status) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
    else -> RequestFailedException(request, status)
}
