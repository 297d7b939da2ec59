/*
 * Sealed four-state result for a device screen, where Success holds a payload and Error holds a
 * BleError.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.BleError

sealed class ConnectDeviceScreenState<T> {

    /**
     * Returns null for every state other than Success, so a null result can't tell Initial, Empty
     * and Error apart.
     */
    fun unwrap(): T? = when (val state = this) {
        is Success -> state.data
        is Initial, is Empty, is Error -> null
    }

    class Initial<T> : ConnectDeviceScreenState<T>()

    class Empty<T> : ConnectDeviceScreenState<T>()

    class Error<T>(val error: BleError) : ConnectDeviceScreenState<T>()

    class Success<T>(val data: T) : ConnectDeviceScreenState<T>()
}
