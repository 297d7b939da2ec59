/*
 * Keeps the view state of a remote routine for one or more connected units in step with the
 * hardware, and turns user actions into device writes. Connection events arrive in
 * onConnectionStateChanged, which adds or removes managers in connectedDevices and the (mac,
 * battery) pairs in the state. The notification flow follows connectedDevices, and the internal
 * onDevice methods fold each reading into _state. Every write and read goes only to the first
 * connected manager, through write, suspendWriteAction and read. startRoutine must run from the
 * Initial screen for restartRoutine to restore that routine's settings, and
 * setReconnectConfiguration stores the settings that initDevice later writes back.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.annotation.SuppressLint
import android.content.Context
import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.normatec_go.BleNormatecError
import com.valmevo.ble.device_managers.normatec_go.BleNormatecState
import com.valmevo.ble.device_managers.normatec_go.NormatecGoConfiguration
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.extensions.toPercents
import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.data.repo.AttachmentRepository
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DevicePowerLevelRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.ExerciseRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.R
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These are the shown time text and the seconds value that startRoutine stores in the restart
 * snapshot. "15:00" and 900 describe the same span, since 900 seconds is 15 minutes, so the three
 * constants must be changed together.
 */
private const val DEFAULT_NORMATEC_GO_TIME = "15:00"

private const val DEFAULT_NORMATEC_GO_TOTAL_DURATION = 900

private const val DEFAULT_NORMATEC_GO_TIME_INT = 900

/**
 * The shared repositories and scanner are handed on to BaseServiceBinder. Only analytics,
 * resourceProvider, devicePowerLevelRepository, deviceAnalytics and coroutineScope are also kept
 * as fields here, and every coroutine this class starts runs in coroutineScope.
 */
class NormatecGoServiceBinder(
    private val analytics: UserAnalytics,
    deviceManagerFactory: DeviceManagerProvider,
    userRepository: UserRepository,
    workoutRepository: WorkoutRepository,
    exerciseRepository: ExerciseRepository,
    attachmentRepository: AttachmentRepository,
    favoriteRoutinesRepository: FavoriteRoutinesRepository,
    pairedDeviceRepository: PairedDeviceRepository,
    completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    deviceGroupRepository: DeviceGroupRepository,
    private val resourceProvider: ResourceProvider,
    private val devicePowerLevelRepository: DevicePowerLevelRepository,
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    deviceRepository: DeviceRepository,
    updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase,
    updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase,
    scanner: BleDeviceScanner,
    context: Context
) : BaseServiceBinder(
    deviceManagerFactory,
    userRepository,
    workoutRepository,
    exerciseRepository,
    attachmentRepository,
    favoriteRoutinesRepository,
    pairedDeviceRepository,
    completeCustomRoutineUseCase,
    resourceProvider,
    deviceAnalytics,
    coroutineScope,
    deviceRepository,
    updateUserDeviceIdsUseCase,
    updateUserDeviceGroupIdsUseCase,
    deviceGroupRepository,
    scanner,
    context,
) {

    /**
     * Holds the job of the running addTime or subtractTime. While it is active, further taps are
     * ignored, so two reads of the device time never act on the same value.
     */
    private var timeModifyJob: Job? = null

    /**
     * This is the single source of the screen's view state. It is internal so code in this module
     * can write it, while outside callers see only the read-only state.
     */
    internal val _state = MutableStateFlow(NormatecGoRemoteViewState())
    val state: StateFlow<NormatecGoRemoteViewState> = _state

    /**
     * The channel is buffered so onDeviceDisconnected can send without waiting for a collector.
     * receiveAsFlow hands each MAC to only one collector, so a second subscriber would split the
     * events between them.
     */
    private val _navigateToDeviceDisconnected = Channel<String>(Channel.BUFFERED)
    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()

    /**
     * Snapshot taken by startRoutine from the Initial screen; restartRoutine rebuilds the state
     * from its pressure, time and total. Until startRoutine has run, it holds a default view
     * state.
     */
    private var initialNtGoConfiguration = NormatecGoRemoteViewState()

    /**
     * Holds the managers that have reported CONNECTED, in connection order, and
     * getDeviceNotificationFlow subscribes again whenever this list changes. It is kept apart from
     * the (mac, battery) pairs in _state, which onDeviceDisconnected trims as well.
     */
    private val connectedDevices = MutableStateFlow(listOf<NormatecGoDeviceManager>())
    /**
     * Holds the running pairing attempt; onDeviceConnected starts a new one only after this one
     * has finished.
     */
    private var pairingJob: Job? = null

    // This variable saves the DeviceManager connection state settings and uses them when
    // it detects the disconnected device to reconnect to it
    private var ntGoReconnectConfiguration: NormatecGoConfiguration = NormatecGoConfiguration()

    /**
     * Remaining seconds from the previous time reading. Starting at 0 makes the first reading look
     * like a jump, so handleTimeChangedOnDeviceManually sets totalDuration from it; restartRoutine
     * resets it to 0 for the same reason.
     */
    private var lastSecondsLeft: Int? = 0

    /**
     * CONNECTED and the two lost states are routed to their handlers, while CONNECTING and TIMEOUT
     * leave the state unchanged.
     */
    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    ) {
        when (connectionState) {
            DeviceConnectionState.CONNECTING,
            DeviceConnectionState.TIMEOUT -> { // Do nothing
            }

            DeviceConnectionState.CONNECTED -> {
                onDeviceConnected(mac)
            }

            DeviceConnectionState.NOT_CONNECTED,
            DeviceConnectionState.DISCONNECTED -> {
                onDeviceDisconnected(mac, connectionState)
            }
        }
    }

    /**
     * Only on the Initial screen, this writes the configuration last saved by
     * setReconnectConfiguration to the first connected manager. With no connected manager nothing
     * is written, and a manager that is not a NormatecGoDeviceManager makes the cast throw.
     */
    override suspend fun initDevice() {
        if (state.value.screenState == ScreenState.Initial) {
            deviceManagers.value.firstOrNull { it.isDeviceConnected() }?.let {
                (it as NormatecGoDeviceManager).writeInitialSettings(ntGoReconnectConfiguration)
            }
        }
    }

    override suspend fun trackExerciseViewed() {
        // The call is launched rather than awaited, so the caller returns before the analytics
        // call and getActualDeviceId finish.
        coroutineScope.launch {
            analytics.exerciseViewed(
                title = "Remote routine",
                workoutId = workoutId,
                deviceId = getActualDeviceId()
            )
        }
    }

    override fun getDeviceNotificationFlow(): Job = coroutineScope.launch {
        // transformLatest drops the old combined flow and subscribes again whenever the manager
        // list changes. An empty list combines to a flow that emits nothing.
        connectedDevices
            .transformLatest { devices -> emitCombinedNotifications(devices) }
            .collect(DeviceNotificationCollector(this@NormatecGoServiceBinder))
    }

    /**
     * Sends the quit command, then either ends from the Initial screen through finishStateEvent on
     * the main thread, or moves to Result with a complete or partial title; the outcome is
     * reported to analytics either way.
     */
    override fun finishState(isResetVisible: Boolean) {
        coroutineScope.launch {
            // write launches its own coroutine, so the quit command is not awaited before the
            // state changes below.
            write { finishStateQuit() }
            // This is the share of the routine that ran; for example, 450 of 900 seconds gives
            // 0.5. Only a value that toPercents turns into exactly 100 counts as complete, and
            // anything else gets the partial title and body.
            var percent = state.value.runtimeDuration.toFloat() / state.value.totalDuration

            if (_state.value.screenState == ScreenState.Initial) {
                withContext(Dispatchers.Main) {
                    finishStateEvent()
                }
            } else {
                _state.update { state ->
                    state.copy(
                        screenState = ScreenState.Result,
                        isResetVisible = isResetVisible,
                        percentage = percent,
                        completeTitle = if (percent.toPercents() == 100)
                            resourceProvider.getString(R.string.Normatec_Go__routine_complete_title)
                        else
                            resourceProvider.getString(R.string.Normatec_Go__routine_partially_complete_title),
                        completeBody = if (percent.toPercents() == 100)
                            resourceProvider.getString(R.string.Normatec_Go__routine_complete_description)
                        else
                            resourceProvider.getString(R.string.Normatec_Go__routine_partially_complete_description)
                    )
                }
            }

            // A complete routine reports totalDuration as the completed time; otherwise the
            // runtime so far is reported. The values are read after the update above, so a Result
            // state is already in place.
            deviceAnalytics.trackExerciseEndedForMultipleDevices(
                connectedDevices = _state.value.connectedDevices,
                percentsCompleted = percent.toPercents(),
                completedDuration = if (percent.toPercents() == 100) _state.value.totalDuration else _state.value.runtimeDuration,
                fullDuration = _state.value.totalDuration,
                deviceId = getActualDeviceId(),
                workoutId = workoutId
            )
        }
    }

    /**
     * Each value is kept only when it is positive. A power level that maps to 0 or less becomes
     * null, and so does a device id of 0 or less. A runtime of 0 or less is sent as 1.
     */
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        val deviceIdInt = deviceRepository.getDeviceIdByType(deviceType)
        val pressureLevel = devicePowerLevelRepository.getByPowerLevel(_state.value.pressureLevel)?.takeIf { it > 0 }
        val runTime = _state.value.runtimeDuration.takeIf { it > 0 } ?: 1
        val deviceIdByType = deviceIdInt?.takeIf { it > 0 }
        
        return CompleteCustomRoutineRequest(
            duration = runTime,
            deviceId = deviceIdByType,
            pressureLevel = pressureLevel
        )
    }

    override suspend fun getActualDeviceId(): Int? {
        return deviceRepository.getDeviceIdByType(deviceType)
    }

    /**
     * The first connected unit. Only this unit is written to; its RF-paired partner follows it.
     */
    internal fun getLocalControllerDevice(): NormatecGoDeviceManager? =
        deviceManagers.value.map { it as NormatecGoDeviceManager }.firstOrNull { it.isDeviceConnected() }

    /**
     * Handles CONNECTED and ignores a null MAC. A MAC that is new to the state list is registered
     * first. Then, if at least two managers are connected and no pairing is running, the first
     * other connected unit is asked to pair with this MAC.
     */
    @SuppressLint("MissingPermission")
    private suspend fun onDeviceConnected(mac: String?) {
        if (mac == null) return

        // The check is made against the state list, not connectedDevices, so a repeated CONNECTED
        // for the same MAC does not add a second entry.
        val isDeviceInConnectedList = _state.value.connectedDevices.map { it.first }.contains(mac)
        if (!isDeviceInConnectedList) {
            onNewDeviceConnected(mac)
        }

        // Pair the newly connected device with another already connected device
        if (pairingJob == null || pairingJob?.isActive == false) {
            val deviceManagers = deviceManagers.value

            // Example: units A and B are connected and B reports CONNECTED. The count is 2, and A
            // is found as the other unit, so A becomes the controller passed to
            // pairNtGoDeviceIfUnpaired with B's MAC.
            val connectedDevicesCount = deviceManagers.count {
                it.isDeviceConnected()
            }

            deviceManagers.firstOrNull {
                it.isDeviceConnected() && it.device?.address != mac
            }?.let { deviceManager ->
                if (connectedDevicesCount > 1) {
                    pairingJob = coroutineScope.launch {
                        pairNtGoDeviceIfUnpaired(
                            controllerDevice = deviceManager,
                            mac = mac
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds a newly connected unit to connectedDevices, which restarts the notification
     * subscription. It then reports the connection and appends (mac, NotCharging(battery)) to the
     * state. The battery comes from the matching connected manager, or is 0 if none matches.
     */
    @SuppressLint("MissingPermission")
    private suspend fun onNewDeviceConnected(mac: String) {
        val battery = deviceManagers.value
            .filterIsInstance<NormatecGoDeviceManager>()
            .firstOrNull {
                it.isDeviceConnected() && it.device?.address == mac
            }?.getBatteryLevel() ?: 0

        val batteryState = BatteryState.NotCharging(battery)

        val bleDeviceManager = deviceManagers.value.firstOrNull { it.device?.address == mac }

        bleDeviceManager?.let {
            // A new list is built and assigned so the StateFlow sees a different value and emits;
            // changing the old list in place would not trigger an emission.
            val result = connectedDevices.value.toMutableList().apply {
                add(it as NormatecGoDeviceManager)
            }.toList()
            connectedDevices.value = result
        }

        // A MAC with no matching manager still gets a state entry and analytics, with null passed
        // to setDeviceData.
        deviceAnalytics.setDeviceData(bleDeviceManager)
        deviceAnalytics.trackDeviceConnectionCompletedForMultipleDevices(workoutId, mac, getActualDeviceId(), firmwareDeviceVersion, firmwareDeviceNewVersion)

        // isResetVisible turns on as soon as any unit is connected, and onDeviceDisconnected turns
        // it off when the last unit leaves.
        _state.update {
            it.copy(
                connectedDevices = it.connectedDevices.toMutableList().apply {
                    add(mac to batteryState)
                }.toPersistentList(),
                isResetVisible = true
            )
        }
    }

    /**
     * Handles NOT_CONNECTED and DISCONNECTED for a MAC already in the state list. It drops the
     * unit's manager and pauses the routine. For DISCONNECTED outside the Result screen, it also
     * saves the reconnect settings and sends the MAC to the disconnected-screen flow.
     */
    private suspend fun onDeviceDisconnected(mac: String?, connectionState: DeviceConnectionState) {
        if (mac == null) return

        // Only devices from the connected list are handled
        if (_state.value.connectedDevices.isEmpty()) return
        // Unknown MACs return here, so a unit that never reached onNewDeviceConnected cannot pause
        // the routine.
        if (_state.value.connectedDevices.firstOrNull { it.first == mac } == null) return

        val deviceManager =
            deviceManagers.value.firstOrNull { it.device?.address == mac }

        // If no manager matches the MAC, the filter keeps every entry.
        connectedDevices.update { oldDevicesList ->
            oldDevicesList.filter { it != deviceManager }
        }

        onPauseRoutineClick()

        // NOT_CONNECTED only pauses. The reconnect settings and the navigation event are for
        // DISCONNECTED only, and never once the Result screen is shown.
        if (connectionState == DeviceConnectionState.DISCONNECTED
            && state.value.screenState !is ScreenState.Result
        ) {
            // This runs before the state update below, but that update touches neither pressure
            // nor time, so the saved values are the same either way.
            setReconnectConfiguration()
            _navigateToDeviceDisconnected.send(mac)
        }

        // Running becomes Paused, while Initial, Paused and Result stay as they are. deviceState
        // is set to PAUSE without waiting for a device reading, and the reset button stays visible
        // only while another unit remains.
        _state.update { state ->
            val remainingDevices = state.connectedDevices.filter { it.first != mac }
            state.copy(
                screenState = if (state.screenState == ScreenState.Running)
                    ScreenState.Paused
                else
                    state.screenState,
                deviceState = BleNormatecState.PAUSE,
                connectedDevices = remainingDevices.toPersistentList(),
                isResetVisible = remainingDevices.isNotEmpty()
            )
        }
    }

    /**
     * Turns a map of MAC to error into at most one visible dialog. If every entry is NO_ERROR, the
     * dialog is reset to its default and the map is stored. Otherwise, each error with a matching
     * manager writes its own dialog, so with several errors the last one in map order is left
     * showing, because filterValues keeps insertion order.
     */
    internal suspend fun onDeviceError(errorState: Map<String, BleNormatecError>) {
        val filteredOutNoErrors = errorState.filterValues { it != BleNormatecError.NO_ERROR }

        if (filteredOutNoErrors.isEmpty()) {
            _state.update { state ->
                state.copy(
                    errorDialog = ErrorDialogInfo(),
                    errorState = errorState.toPersistentMap()
                )
            }
            return
        }

        // Entries whose MAC has no manager are skipped entirely, so if none match, neither the
        // dialog nor errorState changes.
        filteredOutNoErrors.forEach { (mac, error) ->
            deviceManagers.value.firstOrNull { it.device?.address == mac }?.let { manager ->
                val errorDialogInfo = when (error) {
                    BleNormatecError.NO_ERROR -> {
                        ErrorDialogInfo().also { dialog ->
                            _state.update { state ->
                                state.copy(
                                    errorDialog = dialog,
                                    errorState = errorState.toPersistentMap()
                                )
                            }

                            if (manager.isDeviceConnected()) {
                                // Reset the error on the device once it is shown
                                (manager as NormatecGoDeviceManager).clearErrorCharacteristics()
                            }
                        }
                        return@forEach
                    }

                    BleNormatecError.PRESSURE_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        title = resourceProvider.getString(R.string.Normatec_Go__air_leak_detected_title),
                        body = resourceProvider.getString(R.string.Normatec_Go__air_leak_detected_description),
                        confirmBtnText = resourceProvider.getString(R.string.general_okay)
                    )

                    // This is the only dialog that carries a BleDevice, built from the MAC and the
                    // manager's device.
                    BleNormatecError.LOW_BATTERY_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        bleDevice = BleDevice(
                            name = "NORMATEC_GO",
                            mac = mac,
                            type = deviceType,
                            bleDevice = manager.device
                        ),
                        title = resourceProvider.getString(R.string.Normatec_Go__low_battery_title),
                        body = resourceProvider.getString(R.string.Normatec_Go__low_battery_description),
                        confirmBtnText = resourceProvider.getString(R.string.general_okay)
                    )

                    // The dialog asks to navigate back only when no unit is left in the state
                    // list.
                    BleNormatecError.UNKNOWN_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        shouldNavigateBack = _state.value.connectedDevices.isEmpty(),
                        title = resourceProvider.getString(R.string.Normatec_Go__something_went_wrong_title),
                        body = resourceProvider.getString(R.string.Normatec_Go__something_went_wrong_description),
                        confirmBtnText = resourceProvider.getString(R.string.exercise_routine_button_finish)
                    )
                }

                _state.update { state ->
                    state.copy(
                        errorDialog = errorDialogInfo,
                        errorState = errorState.toPersistentMap()
                    )
                }

                // The error is cleared only while the unit is still connected; the dialog stays in
                // the state either way.
                if (manager.isDeviceConnected()) {
                    // Reset the error on the device once it is shown
                    (manager as NormatecGoDeviceManager).clearErrorCharacteristics()
                }
            }
        }
    }

    /**
     * Maps the reported device state onto the screen state. A value equal to the current
     * deviceState is ignored.
     */
    internal fun onDeviceStateChanged(state: BleNormatecState?) {
        if (_state.value.deviceState == state) return

        when (state) {
            BleNormatecState.READY -> {
                // READY after a finished routine keeps the Result screen. At any other time it
                // returns to Initial; for example, Paused followed by READY gives Initial.
                if (_state.value.screenState is ScreenState.Result) {
                    _state.update { viewState ->
                        viewState.copy(deviceState = state)
                    }
                } else {
                    _state.update { viewState ->
                        viewState.copy(
                            screenState = ScreenState.Initial,
                            deviceState = state
                        )
                    }
                }
            }
            BleNormatecState.ADJUSTING,
            BleNormatecState.RUN -> _state.update { viewState ->
                viewState.copy(screenState = ScreenState.Running, deviceState = state)
            }
            // A pause before the routine has started keeps the Initial screen; otherwise the
            // screen becomes Paused.
            BleNormatecState.PAUSE -> _state.update { viewState ->
                viewState.copy(
                    screenState = if (viewState.screenState == ScreenState.Initial) {
                        ScreenState.Initial
                    } else {
                        ScreenState.Paused
                    },
                    deviceState = state
                )
            }
            // FINISH and QUIT only record the device state; the screen is moved on elsewhere, as
            // in finishState.
            BleNormatecState.FINISH,
            BleNormatecState.QUIT -> _state.update { viewState ->
                viewState.copy(deviceState = state)
            }
            null -> {
            }
        }
    }

    /**
     * A missing reading falls back to level 3 rather than keeping the old level.
     */
    internal fun onDevicePressureChange(pressureLevel: Int?) {
        _state.update { state ->
            state.copy(
                pressureLevel = pressureLevel ?: 3
            )
        }
    }

    /**
     * Handles a reading of remaining seconds and ignores null. handleTimeChangedOnDeviceManually
     * runs first, so totalDuration may already be raised when runtimeDuration is computed from it
     * below.
     */
    internal fun onDeviceTimeChanged(duration: Int?) {
        duration?.let {
            handleTimeChangedOnDeviceManually(it)

            _state.update { state ->
                state.copy(
                    isAddButtonEnabled = duration < NT_MAXIMUM_SET_TIME + DEFAULT_DURATION_INCREMENT_INTERVAL,
                    isSubtractButtonEnabled = duration > NT_MINIMUM_SET_TIME,
                    time = duration.formatSecondsToDurationWithHours(),
                    timeInt = duration,
                    runtimeDuration = state.totalDuration - duration,
                )
            }
            // A remaining time of zero or less ends the routine through showResult.
            if(duration <= 0){
                showResult()
            }
        }
    }

    // Calculates counter has been stopped on the device or not
    private fun handleTimeChangedOnDeviceManually(time: Int){
        // A normal tick changes the reading by 0 or -1. Any other change rebuilds the total as the
        // reading plus the runtime so far. Example: total 900, runtime 300, and the reading jumps
        // from 600 to 900 after adding time. The change is +300, the total becomes 1200, and the
        // caller keeps the runtime at 1200 - 900 = 300.
        if(lastSecondsLeft != null){
            // if device timer was stopped next time it will be read on device, then we
            // should set manually time from the device
            val timeChanges = time - lastSecondsLeft!!
            if(timeChanges !in -1..0) {
                _state.value = _state.value.copy(totalDuration = time + _state.value.runtimeDuration)
            }
        }
        lastSecondsLeft = time
    }

    /**
     * Replaces the battery value of every unit in the state list. A MAC missing from the map is
     * shown as 100, MACs that are not in the list are ignored, and every entry becomes
     * NotCharging.
     */
    internal fun onDeviceBatteryChange(batteryPercentageState: Map<String, Int>) {
        _state.update { state ->
            val newConnectedDevices = state.connectedDevices.map {
                val batteryPercentage = batteryPercentageState.getOrDefault(it.first, 100)
                return@map it.first to BatteryState.NotCharging(batteryPercentage)
            }
            state.copy(connectedDevices = newConnectedDevices.toPersistentList())
        }
    }

    /**
     * Saves PAUSE with the current pressure and remaining seconds, and hands it to every manager
     * that is not connected; initDevice writes this same object later. When all managers are
     * connected nothing changes, and the previous configuration stays.
     */
    fun setReconnectConfiguration() {
        val disconnectedDeviceManagers =
            deviceManagers.value.filter { !it.isDeviceConnected() }

        if (disconnectedDeviceManagers.isNotEmpty()) {
            ntGoReconnectConfiguration = NormatecGoConfiguration(
                BleNormatecState.PAUSE,
                _state.value.pressureLevel,
                _state.value.timeInt,
            )

            disconnectedDeviceManagers.forEach {
                (it as NormatecGoDeviceManager).setReconnectSettings(
                    ntGoReconnectConfiguration
                )
            }
        }
    }

    /**
     * Changes only the local state; nothing is written to the device.
     */
    fun updatePressureLevel(pressure: Int) {
        _state.update { state ->
            state.copy(pressureLevel = pressure)
        }
    }

    /**
     * Writes to the first connected unit only and returns at once, without changing the state
     * here.
     */
    fun setPressureLevel(value: Int) {
        write { writePressure(value) }
    }

    /**
     * This is fire-and-forget: it returns the launched Job, which callers here ignore, so a write
     * may still be pending when the next line runs.
     */
    private fun write(
        action: suspend NormatecGoDeviceManager.() -> Unit
    ) = coroutineScope.launch {
        suspendWriteAction(action)
    }

    /**
     * Runs action on the first connected manager, which is the same unit getLocalControllerDevice
     * returns, and does nothing when none is connected. The cast is applied to the whole list
     * before filtering, so every manager must be a NormatecGoDeviceManager.
     */
    private suspend fun suspendWriteAction(
        action: suspend NormatecGoDeviceManager.() -> Unit
    ) {
        deviceManagers.value.map {
            it as NormatecGoDeviceManager
        }.firstOrNull {
            it.isDeviceConnected()
        }?.let {
            action(it)
        }
    }

    /**
     * Uses the same selection as suspendWriteAction but returns the action's result, or null when
     * no manager is connected; callers substitute DEFAULT_NT_GO_DEVICE_TIME for null.
     */
    private suspend fun <T> read(
        action: suspend NormatecGoDeviceManager.() -> T
    ): T? {
        return deviceManagers.value.map {
            it as NormatecGoDeviceManager
        }.firstOrNull {
            it.isDeviceConnected()
        }?.let {
            action(it)
        }
    }

    /**
     * The snapshot is taken only when starting from Initial, so resuming from Paused keeps the
     * first snapshot. It keeps the current pressure but resets the time to 15:00 (900 s) rather
     * than the time set on screen.
     */
    fun startRoutine() {
        if (_state.value.screenState is ScreenState.Initial) {
            initialNtGoConfiguration =
                state.value.copy(time = DEFAULT_NORMATEC_GO_TIME, timeInt = DEFAULT_NORMATEC_GO_TIME_INT, totalDuration = DEFAULT_NORMATEC_GO_TOTAL_DURATION)
        }

        // The screen is switched to Running by onDeviceStateChanged, not here.
        write { setDeviceState(BleNormatecState.RUN) }

        coroutineScope.launch {
            deviceAnalytics.trackExerciseStartedForMultipleDevices(_state.value.connectedDevices, getActualDeviceId(), workoutId)
        }
    }

    /**
     * If current time of NT Go is up to 55 min, 5 min are added on the device
     * If current time is between 55 and 60 min, the device time is updated and adding gets disabled
     * At 60 min or more nothing is changed
     *
     * Also, check [isAddButtonEnabled] and [isSubtractButtonEnabled] for disabling buttons on events
     */
    fun addTime() {
        // While an earlier tap is still reading or writing, this tap is dropped.
        if (timeModifyJob?.isActive == true) return
        timeModifyJob = coroutineScope.launch {
            // With no connected unit, the default of 900 s is used, and the writes below then do
            // nothing either.
            val actualTime = read { getCurrentTime() } ?: DEFAULT_NT_GO_DEVICE_TIME
            // The cases against 3300 s and 3600 s: a reading of 3000 writes and returns with add
            // still enabled, 3400 writes and disables add, and 3600 or more writes nothing.
            if (actualTime <= NT_MAXIMUM_SET_TIME
                || actualTime >= NT_MAXIMUM_SET_TIME + DEFAULT_DURATION_INCREMENT_INTERVAL
            ) {
                if (actualTime <= NT_MAXIMUM_SET_TIME) suspendWriteAction { addTimeSubtract() }
                return@launch
            }
            suspendWriteAction { addTimeSubtract() }
            // The change is only local; the next onDeviceTimeChanged recomputes isAddButtonEnabled
            // from the reported time.
            _state.update { state -> state.copy(isAddButtonEnabled = false) }
        }
    }

    fun subtractTime() {
        if (timeModifyJob?.isActive == true) return
        timeModifyJob = coroutineScope.launch {
            val actualTime = read { getCurrentTime() } ?: DEFAULT_NT_GO_DEVICE_TIME
            // The cases against 600 s and 900 s: a reading of 600 or less writes nothing, 750
            // writes and disables subtract, and 900 or more writes and keeps subtract enabled.
            if (actualTime <= NT_MINIMUM_SET_TIME
                || actualTime >= NT_MINIMUM_SET_TIME + DEFAULT_DURATION_INCREMENT_INTERVAL
            ) {
                if (actualTime > NT_MINIMUM_SET_TIME) suspendWriteAction { subtractAddTimeByIncrement() }
                return@launch
            }
            suspendWriteAction { subtractAddTimeByIncrement() }
            _state.update { state -> state.copy(isSubtractButtonEnabled = false) }
        }
    }

    /**
     * Rebuilds the state from a fresh view state, keeping only the connected (mac, battery) pairs
     * and the snapshot's pressure, time and total. It then writes pressure and duration straight
     * to the first connected unit.
     */
    fun restartRoutine() {
        coroutineScope.launch {
            // Keep the connected devices and restore the initial routine settings
            val deviceStates = _state.value.connectedDevices
            val totalDuration = initialNtGoConfiguration.totalDuration
            val initialPressureLevel = initialNtGoConfiguration.pressureLevel
            val initialTime = initialNtGoConfiguration.time
            val initialTimeInt = initialNtGoConfiguration.timeInt
            val restartedState = NormatecGoRemoteViewState(
                connectedDevices = deviceStates,
                pressureLevel = initialPressureLevel,
                time = initialTime,
                timeInt = initialTimeInt,
                totalDuration = totalDuration,
            )
            // This is reset so the first reading after the restart counts as a jump and sets
            // totalDuration from the device's time.
            lastSecondsLeft = 0
            // The state is replaced even when no unit is connected; in that case only the writes
            // are skipped.
            _state.value = restartedState

            val deviceManager =
                deviceManagers.value.firstOrNull { it.isDeviceConnected() } ?: return@launch
            with(deviceManager as NormatecGoDeviceManager) {
                writePressure(restartedState.pressureLevel)
                setNtGoDuration(restartedState.timeInt)
            }
        }
    }

    /**
     * Hides the dialog but keeps its other fields, and leaves errorState as it is.
     */
    fun closeErrorDialog() {
        _state.update {
            val errorDialog = it.errorDialog.copy(
                isDialogShown = false
            )

            it.copy(errorDialog = errorDialog)
        }
    }

    /**
     * Disconnects the manager whose address matches the MAC, then calls showResult(false) if no
     * manager reports connected afterwards.
     */
    fun disconnectDevice(bleDevice: BleDevice) {
        coroutineScope.launch {
            deviceManagers.value.firstOrNull { it.device?.address == bleDevice.mac }?.disconnectDevice()

            if (deviceManagers.value.none { it.isDeviceConnected() }) {
                showResult(false)
            }
        }
    }

    companion object {
        const val EXTRAS_PARAM_KEY_IS_INITIAL_READ = "initial_read_param_key"
        const val EXTRAS_PARAM_KEY_IS_END_ROUTINE = "end_routine_param_key"

        private const val MAX_PROGRESS = 1F
        /**
         * 55 minutes is 3300 s, the highest reading at which addTime adds without disabling the
         * button; 3300 + 300 = 3600 s is the limit for the add button.
         */
        private val NT_MAXIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(55).toInt()

        /**
         * 5 minutes is 300 s; it is internal so subtractAddTimeByIncrement can pass its negative.
         */
        internal val DEFAULT_DURATION_INCREMENT_INTERVAL =
            TimeUnit.MINUTES.toSeconds(5).toInt()
        /**
         * 10 minutes is 600 s, the floor for subtractTime and the subtract button.
         */
        private val NT_MINIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(10).toInt()
        /**
         * 15 minutes is 900 s, used by addTime and subtractTime when the time cannot be read.
         */
        val DEFAULT_NT_GO_DEVICE_TIME = TimeUnit.MINUTES.toSeconds(15).toInt()
    }
}
