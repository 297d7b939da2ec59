package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import timber.log.Timber

abstract class BaseServiceBinder(
    private val workoutRepository: WorkoutRepository,
    private val coroutineScope: CoroutineScope,
    internal val deviceRepository: DeviceRepository,
    private val deviceGroupRepository: DeviceGroupRepository
) : BaseScannerBinder() {

    private var device: Device? = null
    private var deviceGroup: DeviceGroup? = null

    var isRemoteRoutine: Boolean = false
        private set

    var newestScreenOrientation: AtomicInteger? = null

    internal val _deviceGroupImageUrl = MutableStateFlow("")

    private val _isMultipleConnection: MutableStateFlow<Boolean> = MutableStateFlow(false)

    protected var firmwareDeviceVersion: String? = null
    protected var firmwareDeviceNewVersion: String? = null

    private var bleDevice: BleDevice? = null

    val bleDeviceConnected: BleDevice?
        get() = bleDevice


    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH
    }

    enum class ScanningMode {
        CONNECTING, RECONNECTING;
    }

    /**
     * Determines how scans are executed.
     * Should be changed accordingly before startScan() function
     */
    internal var scanningMode: ScanningMode? = null

    private val routineDetailsStateMutableFlow =
        MutableStateFlow<Resource<RoutineDetailsData>>(Resource.Loading(null))
    internal val _continueWithoutConnectionType =
        MutableStateFlow(ContinueWithoutConnectionType.NO_BLUETOOTH)
    internal val _isContinueWithoutConnection = MutableStateFlow(false)
    val _finish = MutableLiveEvent<Unit>()
    val finish: LiveEvent<Unit> = _finish
    private val _isReconnectionAvailable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isReconnectionAvailable: StateFlow<Boolean> = _isReconnectionAvailable.asStateFlow()

    val routineDetailsState: StateFlow<Resource<RoutineDetailsData>> = routineDetailsStateMutableFlow.asStateFlow()
    val continueWithoutConnectionType: StateFlow<ContinueWithoutConnectionType> = _continueWithoutConnectionType.asStateFlow()
    val isContinueWithoutConnection: StateFlow<Boolean> = _isContinueWithoutConnection.asStateFlow()

    /**
     * Hidden while loading. Tabata can always continue, and Group only when continuing without a
     * connection.
     */
    val isContinueButtonVisible: StateFlow<Boolean> = routineDetailsState.combine(isContinueWithoutConnection) { routineState, isCWO ->
        val routine = routineState.unwrap()
        when {
            routineState is Resource.Loading -> false
            routine is RoutineDetails.Tabata -> true
            routine is RoutineDetails.Group && isCWO -> true
            else -> false
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, false)

    val navigateToFirmwareUpdate: LiveEvent<Unit> = MutableLiveEvent()
    val navigateToRoutine: LiveEvent<NavigateToRoutineEvent> = MutableLiveEvent()
    val back: LiveEvent<Unit> = MutableLiveEvent()

    val skip: LiveEvent<Device> = MutableLiveEvent()

    internal val _devicesToReconnect = MutableStateFlow(setOf<String>())
    val devicesToReconnect: StateFlow<Set<String>> = _devicesToReconnect.asStateFlow()

    /**
     * The title follows the first listed device and falls back to the connected bleDevice when the
     * list is empty.
     */
    val toolbarTitle: StateFlow<Int> = connectionState.flatMapLatest { state ->
        val device = state.unwrap()?.firstOrNull()?.device ?: bleDevice
        when (device?.type) {
            BleDeviceType.RAPTOR -> flowOf(R.string.raptor)
            BleDeviceType.RAPTOR_ENDLESS -> flowOf(R.string.raptor_endless)
            BleDeviceType.RAPTOR_X -> combine(_isMultipleConnection, _isContinueWithoutConnection) { multiple, continueWithoutConnection ->
                when {
                    // The easy-adjust multiple workout keeps the grid title even when several
                    // devices are connected.
                    workoutId == WORKOUT_EASY_ADJUST_MULTIPLE -> R.string.easy_adjust_grid
                    continueWithoutConnection -> R.string.easy_adjust_grid
                    multiple -> R.string.multiple_devices
                    else -> R.string.easy_adjust_grid
                }
            }
            BleDeviceType.VENOM -> combine(_isMultipleConnection, _isContinueWithoutConnection) { multiple, continueWithoutConnection ->
                when {
                    continueWithoutConnection -> R.string.venom
                    multiple -> R.string.multiple_devices
                    else -> R.string.venom
                }
            }
            BleDeviceType.VENOM_2 -> flowOf(R.string.venom)
            else -> flowOf(R.string.title_bluetooth_tips)
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, R.string.title_bluetooth_tips)

    /**
     * Keeps the upstream running for 500 ms after the last subscriber leaves, so a short
     * resubscribe does not restart it. The initial value is built from the current values of both
     * flows.
     */
    val firmwareUpdateState: StateFlow<FirmwareUpdateScreenData> = connectionState.combine(routineDetailsStateMutableFlow) { state, routine ->
        buildFirmwareUpdateScreenData(state, routine)
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(500),
        buildFirmwareUpdateScreenData(connectionState.value, routineDetailsStateMutableFlow.value)
    )

    val closeDialog: LiveEvent<Unit> = MutableLiveEvent()
    val dfuStarter: LiveEvent<DfuServiceInitiator> = MutableLiveEvent()
    val fwUpdateFailed: LiveEvent<InfoDialogData> = MutableLiveEvent()

    val dfuProgressListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {}

    /**
     * A mac is still in the reconnect set only while its disconnect is expected to be followed by
     * a reconnection.
     */
    fun isDisconnectStillValid(mac: String): Boolean {
        return _devicesToReconnect.value.contains(mac)
    }

    /**
     * Emptying the set makes isDisconnectStillValid false for every mac.
     */
    fun clearReconnectDevicesList() = _devicesToReconnect.update { setOf() }

    fun onConnectMultipleDevices(trigger: ScanTrigger) {
        // scanningMode has to be set before startScan, because it decides how the scan is run.
        scanningMode = ScanningMode.CONNECTING
        startScan(trigger)
    }

    private var lastReconnectionScanResultTimestampMs: Long? = null

    /**
     * The connection type is refreshed before the permission check. When reconnecting is not
     * allowed, no scan starts and reconnection is marked unavailable.
     */
    fun attemptToReconnect() {
        setContinueConnectionType()

        if (!isAllowedToReconnect()) {
            _isReconnectionAvailable.value = false
            return
        }
        scanningMode = ScanningMode.RECONNECTING

        // An empty list does not skip. Only a non-empty list where every entry is VENOM_2 and not
        // NOT_CONNECTED returns early.
        coroutineScope.launch {
            // Nothing to do while every listed device is a connected VENOM_2
            if (connectionState.value.unwrap()?.isNotEmpty() == true && connectionState.value.unwrap()
                    ?.all {
                        it.device.type == BleDeviceType.VENOM_2 &&
                                it.connectionState != ScanItemConnectionState.NOT_CONNECTED
                    } == true
            ) return@launch

            // reconnectBody runs in its own coroutine, so it does not delay the scan. The
            // timestamp is taken before the scan starts.
            coroutineScope.launch { reconnectBody() }

            lastReconnectionScanResultTimestampMs =
                System.currentTimeMillis()
            startScan(ScanTrigger.BASE_SERVICE_BINDER_RECONNECT)
        }
    }


    /**
     * Clearing this hides the continue button for Group routines.
     */
    open fun onRoutineStartClick() {
        _isContinueWithoutConnection.value = false
    }

    private fun startObservingDevice() {
        Timber.d("startObservingDevice")
        coroutineScope.launch {
            // The view is tracked only for remote routines, before device observation starts.
            if (isRemoteRoutine) {
                trackExerciseViewed()
            }
            launch {
                observeDeviceChanges()
            }

            deviceNotificationFlow
        }
    }

    fun init(
        deviceType: BleDeviceType,
        workoutId: Int,
        deviceId: Int?,
        deviceGroupId: Int
    ) {
        // Setup runs again only when something is stale: no orientation marker, no device, a
        // different workout, or details that never loaded successfully. Otherwise the loaded state
        // is kept and only the orientation marker is cleared.
        if (newestScreenOrientation == null ||
            device == null ||
            this.workoutId != workoutId ||
            routineDetailsStateMutableFlow.value !is Resource.Success
        ) {
            this.deviceType = deviceType
            this.workoutId = workoutId
            this.isRemoteRoutine = Companion.isRemoteRoutine(workoutId)
            // These three workout ids start multiple-connection mode; every other id is single.
            this._isMultipleConnection.value =
                (workoutId == -9997 || workoutId == -9996 || workoutId == -9994)

            coroutineScope.launch {
                // collectLatest cancels the handler for the previous type as soon as a newer type
                // is set.
                _continueWithoutConnectionType.collectLatest {
                    handleContinueWithoutConnectionType(it)
                }
            }
            coroutineScope.launch {
                // Only the first group of the first emission is used; with no group the image url
                // falls back to "".
                deviceGroup = deviceGroupRepository.getById(deviceGroupId)
                    .handleResourceErrors().firstOrNull()?.firstOrNull()
                _deviceGroupImageUrl.value =
                    deviceGroup?.imageUrl
                        ?: ""

                // The remote routine path needs a nonzero device id or device group id; otherwise
                // the routine is fetched by workout id.
                if (isRemoteRoutine && ((deviceId != null && deviceId != 0) || deviceGroupId != 0)) {
                    deviceRepository.getAll(false)
                        .handleResourceErrors()
                        .collect { androidDevices ->
                            Timber.d("gotDevices = ${androidDevices.size}")
                            val currentWorkoutId = workoutId
                            // Matching by device group applies only to a nonzero group id in
                            // single-connection mode; otherwise only the exact device id matches.
                            val newDevice = androidDevices.firstOrNull { it.id == deviceId
                                    || (deviceGroupId != 0 && _isMultipleConnection.value == false && it.deviceGroup == deviceGroupId)
                            }

                            // A device list without a match is ignored, so the state stays as it
                            // was until a later emission matches.
                            if (newDevice == null) return@collect

                            Timber.d("newDevice = $newDevice")

                            workoutRepository.getRemoteRoutine(
                                newDevice,
                                true,
                                MobileConfigs.getShowInfluencerViews()
                            )
                                .handleResourceErrors()
                                .flatMapLatest { routine ->
                                    Timber.d("routine = ${routine.exercises.size}")
                                    if (routine == null) return@flatMapLatest flowOf(
                                        Resource.Error(
                                            RoutineDetails.Unavailable()
                                        )
                                    )
                                    val enabledExercises = routine.exercises.count { it.isEnabled }


                                    // Device preference: the requested id, then the routine's
                                    // device id, then any device in the same group as newDevice.
                                    var device =
                                        androidDevices.firstOrNull { it.id == deviceId } ?: androidDevices.firstOrNull { it.id == routine.deviceId }

                                    // Fall back to a device from the same device group
                                    if (device == null) {
                                        device =
                                            androidDevices.firstOrNull { it.deviceGroup == newDevice.deviceGroup }
                                    }

                                    if (currentWorkoutId == workoutId) routineDetailsStateMutableFlow.value =
                                        Resource.Success(
                                            RoutineDetails.Group(
                                                routine,
                                                device,
                                                enabledExercises
                                            )
                                        )
                                    // The state is set as a side effect; the empty flow lets the
                                    // inner collect finish for each routine.
                                    flowOf()
                                }
                                .handleResourceErrors()
                                .collect()
                        }
                } else {
                    val routineFlow = workoutRepository.fetchRoutineById(workoutId)
                        .handleResourceErrors()

                    val devicesFlow = deviceRepository.getAll(false)
                        .handleResourceErrors()

                    launch {
                        combine(
                            routineFlow,
                            devicesFlow
                        ) { routine, devices -> Pair(routine, devices) }
                            .collect { (routine, androidDevices) ->
                                if (!isActive) return@collect
                                // The field is read at emission time, so it reflects any workout
                                // set by a later init call.
                                val currentWorkoutId = this@BaseServiceBinder.workoutId
                                var device =
                                    routine?.remoteDetails?.deviceId?.let {
                                        androidDevices.firstOrNull { it.id == routine.remoteDetails.deviceId }
                                            ?: androidDevices.firstOrNull { it.id == routine.deviceId }
                                    } ?: androidDevices.firstOrNull { it.id == routine?.deviceId || (deviceType != BleDeviceType.VENOM && deviceType != BleDeviceType.VENOM_2 && deviceType != BleDeviceType.RAPTOR_X) }

                                if (device == null) {
                                    if (deviceId != null && deviceId != 0) {
                                        routineDetailsStateMutableFlow.value = Resource.Error(
                                            RoutineDetails.Unavailable()
                                        )
                                    }
                                }

                                // In a multiple-connection workout that is neither easy-adjust id,
                                // the device is replaced by the entry with id 0, which may be
                                // null.
                                if (_isMultipleConnection.value &&
                                    currentWorkoutId != WORKOUT_EASY_ADJUST_SINGLE &&
                                    currentWorkoutId != WORKOUT_EASY_ADJUST_MULTIPLE
                                ) {
                                    device = androidDevices.firstOrNull { it.id == 0 }
                                }
                                // deviceId picks the branch: null means Single or Group by
                                // connection mode, 0 means no specific device, and any other value
                                // follows the routine's own type.
                                routineDetailsStateMutableFlow.value =
                                    when (deviceId) {
                                        null -> {
                                            when (_isMultipleConnection.value) {
                                                true -> Resource.Success(
                                                    RoutineDetails.Group(device)
                                                )
                                                else -> Resource.Success(
                                                    RoutineDetails.Single(
                                                        device
                                                    )
                                                )
                                            }
                                        }

                                        0 -> {
                                            when {
                                                // Checked before the Tabata case, so the easy-adjust
                                                // multiple workout is always an empty Group.
                                                currentWorkoutId == WORKOUT_EASY_ADJUST_MULTIPLE -> Resource.Success(
                                                    RoutineDetails.Group(null)
                                                )
                                                routine is RoutineTabata -> Resource.Success(
                                                    RoutineDetails.Tabata(routine)
                                                )
                                                currentWorkoutId == WORKOUT_EASY_ADJUST_SINGLE -> Resource.Success(
                                                    RoutineDetails.Single(
                                                        null
                                                    )
                                                )
                                                _isMultipleConnection.value -> Resource.Success(
                                                    RoutineDetails.Group(device)
                                                )
                                                else -> Resource.Success(
                                                    RoutineDetails.Single(
                                                        device
                                                    )
                                                )
                                            }
                                        }
                                        else -> {
                                            when (routine) {
                                                is RoutineTabata -> Resource.Success(
                                                    RoutineDetails.Tabata(routine)
                                                )
                                                is TrainlySavedWorkout -> {
                                                    Resource.Success(
                                                        RoutineDetails.Single(device)
                                                    )
                                                }
                                                else -> {
                                                    Resource.Success(
                                                        when {
                                                            _isMultipleConnection.value && currentWorkoutId != WORKOUT_EASY_ADJUST_SINGLE -> RoutineDetails.Group(
                                                                device
                                                            )
                                                            else -> RoutineDetails.Single(device)
                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                            }
                    }
                    var _continue = false
                    launch {
                        routineFlow.collect { routine ->
                            if (!isActive) return@collect
                            routine?.let {
                                routineDetailsStateMutableFlow.value
                                    .unwrap()?.apply {
                                        // Acts only when the current state already unwraps to
                                        // details. It runs in its own collector beside the combine
                                        // below, so a later combine emission can still replace the
                                        // Outdated error.
                                        if (isOutdated(it, deviceType) && !_continue) {
                                            routineDetailsStateMutableFlow.tryEmit(
                                                Resource.Error(RoutineDetails.Outdated(it))
                                            )
                                            return@collect
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            startObservingDevice()
        } else {
            // Repeat call for the same, already loaded workout; the routine state and its
            // collectors stay as they are.
            newestScreenOrientation = null
        }
    }
}
