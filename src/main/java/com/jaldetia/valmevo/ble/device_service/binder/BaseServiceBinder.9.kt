package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceConnectionState
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

abstract class BaseServiceBinder : BaseScannerBinder() {

    enum class ScanningMode {
        CONNECTING, RECONNECTING
    }

    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,

        /**
         * User can connect bluetooth and skip it.
         */
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH,
    }

    private var isRemoteRoutine: Boolean = false

    var device: Device? = null
        private set

    private var connectDeviceJob: Job? = null
    private var reconnectionJob: Job? = null
    private lateinit var coroutineScope: CoroutineScope

    protected lateinit var deviceManagers: MutableStateFlow<List<BaseDeviceManager>>
        private set
    private lateinit var _connectionState: MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>>
    private lateinit var _isMultipleConnection: MutableStateFlow<Boolean>
    private lateinit var _isContinueWithoutConnection: MutableStateFlow<Boolean>
    private lateinit var _finish: MutableLiveEvent<Unit>
    private lateinit var finish: LiveEvent<Unit>
    private lateinit var back: LiveEvent<Unit>
    private lateinit var _devicesToReconnect: MutableStateFlow<Set<String>>

    /**
     * Only connected managers are disconnected, in parallel, and joinAll waits for all of them.
     */
    private fun disconnectDevice() {
        coroutineScope.launch {
            deviceManagers.value.filter {
                it.isDeviceConnected()
            }.map {
                launch { it.disconnectDevice() }
            }.joinAll()
        }
    }

    fun finish() = _finish.trigger()

    /**
     * Unlike disconnectDevice, this calls disconnectDevice on every manager, connected or not.
     */
    override fun disconnectDevices() {
        if (deviceManagers.value.isNotEmpty()) {
            coroutineScope.launch {
                deviceManagers.value.map {
                    launch { it.disconnectDevice() }
                }.joinAll()
            }
        }
    }

    /**
     * The cast is checked because T is reified, so any element that is not a T throws
     * ClassCastException.
     */
    inline fun <reified T : BaseDeviceManager> List<BaseDeviceManager>.transformList(): List<T> {
        return this.map {
            it as T
        }
    }


    /**
     * Emits only the data of successful resources.
     */
    protected fun <T> Flow<Resource<T>>.handleResourceErrors(): Flow<T> =
        this.transform { value ->
            if (value is Resource.Success) {
                // A Success with null data emits nothing.
                value.data?.let { emit(it) }
            }
        }

    fun onEndRoutineAfterDeviceDisconnect() {
        onCancelConnectingOrReconnecting {
            back()
            // Elvis binds tighter than &&, so this is true only when some device is CONNECTED and
            // multiple connection is on. A missing list counts as false.
            showResult(_connectionState.value.unwrap()?.any {
                it.connectionState == ScanItemConnectionState.CONNECTED
            } ?: false && _isMultipleConnection.value)
        }
    }

    /**
     * Indicates that user clicks continue without connection.
     */
    fun onContinueWithoutConnection(onAction: () -> Unit = {}) {
        // To cancel scanning/connecting to devices
        onCancelConnectingOrReconnecting(onAction)
    }

    /**
     * Removes every manager that is not connected, along with its reconnect entry and its screen
     * row, then runs onAction on Main. The coroutine is launched before the jobs below are
     * cancelled, so those cancellations do not wait for it.
     */
    private fun onCancelConnectingOrReconnecting(onAction: () -> Unit) {
        coroutineScope.launch {
            // filter builds a copy, so reassigning deviceManagers.value inside the loop does not
            // disturb the iteration.
            deviceManagers.value.filter { !it.isDeviceConnected() }.forEach { deviceManager ->
                deviceManager.cancelConnectionRequest()
                // After this, the disconnect loops no longer reach this manager.
                deviceManagers.value = deviceManagers.value.minus(deviceManager)

                _devicesToReconnect.update {
                    it.minus(deviceManager.device?.address.orEmpty())
                }

                _connectionState.update {
                    ConnectDeviceScreenState.Success(it.unwrap()
                        ?.filter { item -> item.device.mac != deviceManager.device?.address }
                        ?.toMutableList()
                        ?: mutableListOf())
                }
            }
            // onAction runs only after every unconnected device has been removed from all three
            // flows.
            withContext(Dispatchers.Main) {
                onAction()
            }
        }
        connectDeviceJob?.cancel()
        if (_devicesToReconnect.value.isNotEmpty()) {
            stopScan()
            // Cancels only the children, so reconnectionJob itself stays usable.
            reconnectionJob?.cancelChildren()
        }
        _isContinueWithoutConnection.value = true
    }

    internal fun updateConnectionStateFlowWithNewScannedDeviceState(
        device: BleScannedDevice?,
        newState: ScanItemConnectionState
    ) {
        device?.let { scannedDevice ->
            _connectionState.update {
                // If the state holds no list, it is returned unchanged and newState is dropped.
                val currentDevices = it.unwrap()?.toMutableList()
                currentDevices?.let { unwrapped ->
                    ConnectDeviceScreenState.Success(unwrapped.map { device ->
                        if (device.device.mac == scannedDevice.device.mac) {
                            device.copy(connectionState = newState)
                        } else {
                            device
                        }
                    })
                } ?: it
            }
        }
    }

    protected open fun isAllowedToReconnect(): Boolean = true

    abstract suspend fun initDevice()
    abstract fun getDeviceNotificationFlow(): Job
    abstract suspend fun getActualDeviceId(): Int
    abstract suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest
    abstract suspend fun trackExerciseViewed()
    abstract suspend fun onConnectionStateChanged(
        mac: String,
        connectionState: DeviceConnectionState,
        imageUrl: String
    )

    abstract fun finishState(isResetVisible: Boolean)

    companion object {
        // True only for the six negative workout ids listed.
        private fun isRemoteRoutine(workoutId: Int): Boolean {
            return workoutId == -9997
                    || workoutId == -9996
                    || workoutId == -9999
                    || workoutId == -9998
                    || workoutId == -9994
                    || workoutId == -9995
        }
    }
}
