/*
 * Watches the connection state of every device manager and turns each change into updates of the
 * binder's scan-list state, its reconnection bookkeeping and its scan control. transformLatest
 * cancels the combined stream of the previous manager list whenever a new list arrives. combine
 * then re-emits the full list of (mac, state) pairs whenever any one manager's state changes, once
 * each has emitted at least once. lastStates keeps the last seen state per mac, so a repeated
 * DISCONNECTED is acted on only once. The function suspends for as long as deviceManagers is
 * collected.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.util.BleError
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.postTrigger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun BaseServiceBinder.observeDevices() {
    // Keyed by the nullable mac, so every pair with a null mac shares one entry.
    val lastStates = mutableMapOf<String?, DeviceConnectionState>()
    // An empty manager list is swapped for a single emptyFlow, because combine needs at least one
    // flow to work with.
    deviceManagers.transformLatest { list ->
        emitAll(combine(if (list.isNotEmpty()) list.map { it.connectionStateFlow } else listOf(emptyFlow())) { it.asList() })
    }.collect { list ->
        list.forEach { (mac, state) ->
            Timber.d("device mac:${mac}, connection state:$state, reconnection value:${_devicesToReconnect.value}")
            // put returns the state stored before this one, or null the first time a mac is seen.
            val previousState = lastStates.put(mac, state)
            val device = _connectionState.value.unwrap()?.find{ it.device.mac == mac }
            // DISCONNECTED is reported inside its own branch instead, after the duplicate check.
            if(state != DeviceConnectionState.DISCONNECTED) onConnectionStateChanged(mac,state,device?.imageUrl)

            deviceType = device?.device?.type ?: deviceType

            // The entry for a mac is true only while it is CONNECTING; a null mac is skipped.
            mac?.let { key -> _reconnectionState.update { it + (key to (state == DeviceConnectionState.CONNECTING)) } }
            when (state) {
                DeviceConnectionState.DISCONNECTED -> {
                    // return@forEach moves on to the next pair; it does not stop the collection.
                    if (previousState == DeviceConnectionState.DISCONNECTED) return@forEach
                    _isContinueWithoutConnection.value = false
                    updateConnectionStateFlowWithNewScannedDeviceState(device, ScanItemConnectionState.NOT_CONNECTED)
                    _devicesToReconnect.update { it + (mac ?: "") }
                    onConnectionStateChanged(mac,state,device?.imageUrl)
                }
                DeviceConnectionState.CONNECTED -> {
                    if (scanningMode == BaseServiceBinder.ScanningMode.RECONNECTING) {
                        if (mac in _devicesToReconnect.value) {
                            // This is computed before the mac is removed, so size > 1 means
                            // another device is still pending. With pending {A, B} and A
                            // connecting, the value is true and reconnection goes on for B. With
                            // only {A} pending, it is false, so the scan stops and the back
                            // trigger fires.
                            val someRemainingReconnect =
                                _devicesToReconnect.value.size > 1 && !_isContinueWithoutConnection.value
                            _devicesToReconnect.update { it - (mac ?: "") }
                            updateConnectionStateFlowWithNewScannedDeviceState(
                                device,
                                ScanItemConnectionState.CONNECTED
                            )
                            if (!_isContinueWithoutConnection.value) {
                                if (someRemainingReconnect) {
                                    attemptToReconnect()
                                } else {
                                    stopScan()
                                    _back.postTrigger()
                                }
                            }
                        }
                    } else {
                        updateConnectionStateFlowWithNewScannedDeviceState(
                            device,
                            ScanItemConnectionState.CONNECTED
                        )
                        checkForUpdate(device)
                    }
                }
                DeviceConnectionState.CONNECTING -> {
                    Timber.d("device connecting found:${device}")
                    updateConnectionStateFlowWithNewScannedDeviceState(
                        device,
                        ScanItemConnectionState.CONNECTING
                    )
                }
                DeviceConnectionState.NOT_CONNECTED -> {
                    updateConnectionStateFlowWithNewScannedDeviceState(
                        device,
                        ScanItemConnectionState.NOT_CONNECTED
                    )
                    _devicesToReconnect.update { it - (mac ?: "") }
                }
                DeviceConnectionState.TIMEOUT -> {
                    // A timeout is escalated only when no reconnect is pending. In that case the
                    // manager whose address matches is dropped, an error state is shown and the
                    // scan restarts.
                    if (devicesToReconnect.value.isEmpty()) {
                        val connectedDevice = deviceManagers.value
                            .find { it.device?.address == device?.device?.mac }
                        connectedDevice?.let { deviceManagers.value -= it }
                        _connectionState.value =
                            ConnectDeviceScreenState.Error(BleError.BLE_SCAN_TIMEOUT_ERROR)
                        startScan(BaseScannerBinder.ScanTrigger.BASE_SERVICE_BINDER_TIMEOUT)
                    }
                    // This runs in both timeout cases, so the item always ends up NOT_CONNECTED.
                    updateConnectionStateFlowWithNewScannedDeviceState(
                        device,
                        ScanItemConnectionState.NOT_CONNECTED
                    )
                }
            }
        }
    }
}
