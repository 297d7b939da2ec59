/*
 * Drives a Normatec Elite remote-control screen by folding device reports and user actions into
 * one NormatecEliteViewState exposed as state. Connection callbacks add and remove device managers
 * in connectedDevices, and getDeviceNotificationFlow re-subscribes to their merged notifications
 * whenever that list changes, handing them to
 * NormatecEliteServiceBinderDeviceNotificationCollector together with this binder. The internal
 * on… and update… methods turn device reports into state changes. User actions such as start, time
 * changes, pressure and zone settings go through write, suspendWriteAction or read, each of which
 * targets the first connected manager. expectedRuntimeInSeconds, isTimeAdded, isTimeSubtracted and
 * timeModifyJob are shared between the time buttons and onDeviceTimeChanged so that a change made
 * here is not mistaken for one made on the device.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteConfiguration
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.extensions.toPercents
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
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Display form of the 15-minute default; startRoutine stores it in the restart snapshot together
 * with DEFAULT_NT_ELITE_DEVICE_TIME.
 */
private const val DEFAULT_NORMATEC_ELITE_TIME = "15:00"
private const val DEFAULT_NORMATEC_ELITE_TIME_INT = 900
private const val DEFAULT_NORMATEC_ELITE_TOTAL_DURATION = 900
private const val MINIMUM_NORMATEC_ELITE_TOTAL_DURATION = 600
/**
 * Upper bound in seconds (60 minutes) for the Add button and the value setMaxTime writes; addTime
 * switches to setMaxTime based on NT_MAXIMUM_SET_TIME (55 minutes), so a remaining time between
 * 3300 and 3600 seconds is raised straight to 3600.
 */
private const val MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION = 3600
private const val EXPECTED_COUNTDOWN_STEP = 1
/**
 * Elapsed-time value meaning nothing has run yet; addTime and subtractTime compare runtimeDuration
 * with it to decide whether the displayed remaining time moves with the adjustment.
 */
private const val INITIAL_RUNTIME_DURATION = 0

/**
 * Remote-control binder for Normatec Elite devices built on BaseServiceBinder, whose device
 * managers, workoutId, deviceType and deviceRepository the methods below work with.
 */
class NormatecEliteServiceBinder(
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
    context
) {

    companion object {
        const val EXTRAS_PARAM_KEY_IS_INITIAL_READ = "initial_read_param_key"
        const val EXTRAS_PARAM_KEY_IS_END_ROUTINE = "end_routine_param_key"
        private const val MAX_PROGRESS = 1.0f
        /**
         * 55 minutes, 3300 seconds: the largest remaining time from which addTime still adds a
         * full step.
         */
        private val NT_MAXIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(55).toInt()
        /**
         * Five minutes, 300 seconds: the amount adjustTime adds to or removes from totalDuration
         * per press, and the width of the band in which addTime and subtractTime clamp instead of
         * stepping.
         */
        internal val DEFAULT_DURATION_INCREMENT_INTERVAL = TimeUnit.MINUTES.toSeconds(5).toInt()
        /**
         * Ten minutes, 600 seconds: the lowest remaining time; subtractTime does nothing at or
         * below it and the Subtract button is disabled there.
         */
        private val NT_MINIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(10).toInt()
        /**
         * 15 minutes, 900 seconds: the default routine length, the first expected countdown value
         * and the fallback whenever a read finds no connected device.
         */
        val DEFAULT_NT_ELITE_DEVICE_TIME = TimeUnit.MINUTES.toSeconds(15).toInt()
    }

    /**
     * Internal so code in the same module can update it; state exposes it read-only, and every
     * change here goes through copy so a new value is emitted.
     */
    internal val _state = MutableStateFlow(NormatecEliteViewState())
    val state: StateFlow<NormatecEliteViewState> = _state

    /**
     * Buffered so addresses sent while nothing collects wait in the channel up to the buffer size;
     * through receiveAsFlow each address reaches only one collector instead of being broadcast.
     */
    private val _navigateToDeviceDisconnected = Channel<String>(Channel.BUFFERED)

    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()

    /**
     * Snapshot of the view state taken when the routine starts from the initial screen, with the
     * time reset to the 15-minute default; restartRoutine rebuilds the state from it.
     */
    private var initialNtEliteConfiguration = NormatecEliteViewState()
    /**
     * Managers whose notifications are being collected; each change makes
     * getDeviceNotificationFlow drop the old subscription and subscribe to the new list.
     */
    private val connectedDevices = MutableStateFlow<List<NormatecEliteDeviceManager>>(emptyList())
    /**
     * Keeps at most one pairing coroutine running; onDeviceConnected starts a new one only when
     * this is null or no longer active.
     */
    private var pairingJob: Job? = null
    /**
     * Job of the latest add or subtract; a new press is ignored while it is active, and once it
     * completes onDeviceTimeChanged clears the two flags below.
     */
    private var timeModifyJob: Job? = null
    /**
     * Set when the user adds or subtracts time here, so the resulting jump in the device-reported
     * time is handled as countdown rather than as a change made on the device.
     */
    private var isTimeAdded = false
    private var isTimeSubtracted = false
    private var lastSecondsLeft: Int? = 0
    /**
     * Countdown value expected in the next time report, set to one less than each report;
     * onDeviceTimeChanged compares against it to spot changes made on the device.
     */
    private var expectedRuntimeInSeconds = DEFAULT_NT_ELITE_DEVICE_TIME
    /**
     * Settings captured by setReconnectConfiguration and passed to the disconnected manager
     * through setReconnectSettings.
     */
    private var normatecEliteReconnectConfiguration = NormatecEliteConfiguration()

    /**
     * Only connect and disconnect events are handled; NOT_CONNECTED and DISCONNECTED share the
     * removal path, though onDeviceDisconnected navigates away only on DISCONNECTED. Other states
     * are ignored.
     */
    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?,
    ) {
        when (connectionState) {
            DeviceConnectionState.CONNECTED -> onDeviceConnected(mac)
            DeviceConnectionState.NOT_CONNECTED,
            DeviceConnectionState.DISCONNECTED -> onDeviceDisconnected(mac, connectionState)
            else -> Unit
        }
    }

    override suspend fun initDevice() {
    }

    /**
     * Launched rather than awaited, so this returns before the analytics call runs; the event is
     * labelled as a remote routine with the current workout and device id.
     */
    override suspend fun trackExerciseViewed() {
        coroutineScope.launch {
            analytics.exerciseViewed("Remote routine", workoutId, getActualDeviceId())
        }
    }

    /**
     * Returns the collecting job; cancelling it stops notification handling for every device.
     */
    override fun getDeviceNotificationFlow(): Job {
        return coroutineScope.launch {
            // transformLatest re-subscribes whenever the device list changes, combining the
            // notifications of all current devices into one list.
            connectedDevices.transformLatest { list ->
                flatMapLatestNotifications(list)
            }.collect(NormatecEliteServiceBinderDeviceNotificationCollector(this@NormatecEliteServiceBinder))
        }
    }

    /**
     * Builds the result screen from the current state. While percentage is still 0 it is derived
     * from elapsed over total time, e.g. runtimeDuration 450 with totalDuration 900 gives 0.5.
     * From the initial screen no result is shown and finishStateEvent runs on the main thread
     * instead; in both cases the exercise-ended analytics is sent.
     */
    override fun finishState(isResetVisible: Boolean) {
        coroutineScope.launch {
            val percentage =
                if (_state.value.percentage == 0f) abs(
                    _state.value.runtimeDuration.toFloat() / _state.value.totalDuration
                ) else
                    _state.value.percentage
            if (_state.value.screenState is ScreenState.Initial) {
                withContext(Dispatchers.Main) {
                    finishStateEvent()
                }
            } else {
                // A run counts as complete when the percentage and MAX_PROGRESS give the same
                // toPercents value; title and description are both chosen by that test.
                val title =
                    if (percentage.toPercents() == MAX_PROGRESS.toPercents()) resourceProvider.getString(
                        R.string.Normatec_Elite__routine_complete_title
                    ) else resourceProvider.getString(
                        R.string.Normatec_Elite__routine_partially_complete_title
                    )
                val description =
                    if (percentage.toPercents() == MAX_PROGRESS.toPercents()) resourceProvider.getString(
                        R.string.Normatec_Elite__routine_complete_description
                    ) else resourceProvider.getString(
                        R.string.Normatec_Elite__routine_partially_complete_description
                    )
                _state.update { currentState ->
                    currentState.copy(
                        screenState = ScreenState.Result,
                        percentage = percentage,
                        completeTitle = title,
                        completeBody = description,
                        isResetVisible = isResetVisible
                    )
                }
            }
            // For a complete run the full totalDuration is reported as elapsed, otherwise the
            // measured runtimeDuration.
            deviceAnalytics.trackExerciseEndedForMultipleDevices(
                _state.value.connectedDevices,
                percentage.toPercents(),
                if (percentage.toPercents() == MAX_PROGRESS.toPercents()) {
                    _state.value.totalDuration
                } else {
                    _state.value.runtimeDuration
                },
                _state.value.totalDuration,
                getActualDeviceId(),
                workoutId
            )
        }
    }

    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        // Ids of zero or less are sent as null, so the request carries no device or pressure level
        // rather than an invalid id.
        val ntElite = deviceRepository.getNormatecEliteId()?.takeIf { it > 0 }
        val pressureLevelId =
            devicePowerLevelRepository.getByPowerLevel(_state.value.pressureLevel)?.takeIf { it > 0 }
        // Duration is at least 1: a runtimeDuration of 0 is sent as 1, while 300 is sent
        // unchanged.
        return CompleteCustomRoutineRequest(
            duration = _state.value.runtimeDuration.takeIf { it > 0 } ?: 1,
            deviceId = ntElite,
            pressureLevel = pressureLevelId
        )
    }

    /**
     * Premier China-Japan and Premier EU types map to their own ids; every other deviceType, Elite
     * included, falls back to the Elite id.
     */
    override suspend fun getActualDeviceId(): Int? {
        return when (deviceType) {
            BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> deviceRepository.getNormatecPremierChinaJapanId()
            BleDeviceType.NORMATEC_PREMIER_EU -> deviceRepository.getNormatecPremierEuId()
            else -> deviceRepository.getNormatecEliteId()
        }
    }

    /**
     * Ignores a null address. The first connect for an address registers it, while a repeated
     * connect event skips registration. Pairing is then considered only when no pairing job is
     * running.
     */
    private suspend fun onDeviceConnected(mac: String?) {
        if (mac == null) return

        if (!_state.value.connectedDevices.map { it.first }.contains(mac)) {
            onNewDeviceConnected(mac)
        }
        val isPairingJobActive = pairingJob?.isActive
        if (isPairingJobActive == null || !isPairingJobActive) {
            val deviceManagersValue = deviceManagers.value
            val connectedCount = deviceManagersValue.count {
                it.isDeviceConnected()
            }
            // Holds the first manager that is connected and whose address differs from mac; e.g.
            // with managers A (mac) and B both connected, connectedCount is 2 and B is paired
            // against mac.
            val nonConnectedDevice =
                deviceManagersValue.firstOrNull { it.isDeviceConnected() && it.device?.address != mac }
            if (connectedCount > 1 && nonConnectedDevice != null) {
                pairingJob =
                    coroutineScope.launch { pairDeviceIfUnpaired(nonConnectedDevice, mac) }
            }
        }
    }

    /**
     * Registers a newly connected address: its battery starts from getInitialBatteryLevel, or 0
     * when no connected Elite manager matches the address. Adding the manager to connectedDevices
     * restarts notification collection so it includes this device.
     */
    private suspend fun onNewDeviceConnected(mac: String) {
        val device = deviceManagers.value.filterIsInstance<NormatecEliteDeviceManager>()
            .firstOrNull { it.isDeviceConnected() && it.device?.address == mac }
        val battery = device?.getInitialBatteryLevel() ?: 0
        val currentBattery = BatteryState.NotCharging(battery)
        val deviceManager = deviceManagers.value.find { it.device?.address == mac }
        deviceManager?.let { notificationsManager ->
            connectedDevices.value = connectedDevices.value.toMutableList().apply {
                add(notificationsManager as NormatecEliteDeviceManager)
            }
        }
        deviceAnalytics.setDeviceData(deviceManager)
        deviceAnalytics.trackDeviceConnectionCompletedForMultipleDevices(
            workoutId, mac, getActualDeviceId(), firmwareDeviceVersion, firmwareDeviceNewVersion
        )
        // Appends the address with its battery level and shows Reset, leaving the current screen
        // as it is.
        _state.update { state ->
            state.copy(
                screenState = if (state.screenState is ScreenState.Result) ScreenState.Result else state.screenState,
                connectedDevices = this@NormatecEliteServiceBinder.state.value.connectedDevices.toMutableList().apply {
                    add(mac to currentBattery)
                }.toPersistentList(),
                isResetVisible = true
            )
        }
    }

    /**
     * Does nothing for a null address or one that is not registered, so a second disconnect event
     * for the same device is ignored.
     */
    private fun onDeviceDisconnected(mac: String?, connectionState: DeviceConnectionState) {
        if (mac == null) return

        if (!_state.value.connectedDevices.map { it.first }.contains(mac)) return

        val device = deviceManagers.value.find { it.device?.address == mac }
        // Removing the manager restarts notification collection without it.
        connectedDevices.value = connectedDevices.value.filter { it != device }

        // Reset stays visible only while another device remains registered; removing the sole
        // device hides it.
        _state.update { state ->
            state.copy(
                screenState = if (state.screenState is ScreenState.Result) ScreenState.Result else state.screenState,
                connectedDevices = state.connectedDevices.filter {
                    it.first != mac
                }.toPersistentList(),
                isResetVisible = state.connectedDevices.any {
                    it.first != mac
                }
            )
        }
        // Pauses after every handled disconnect, NOT_CONNECTED included.
        onPauseRoutineClick()

        // Only a DISCONNECTED outside the result screen saves the current settings for
        // reconnecting and emits the address on navigateToDeviceDisconnected.
        if (connectionState == DeviceConnectionState.DISCONNECTED && _state.value.screenState !is ScreenState.Result) {
            setReconnectConfiguration(mac)
            coroutineScope.launch {
                _navigateToDeviceDisconnected.trySend(mac)
            }
        }
    }

    internal suspend fun onDeviceError(errorState: Map<String, BleNormatecError>) {
        // NO_ERROR entries are dropped. If nothing is left, the dialog is reset to an empty
        // ErrorDialogInfo while the full map is still stored, and Start is enabled (the same
        // condition startRoutine checks); an error disables it.
        val currentErrors = errorState.filterValues { it != BleNormatecError.NO_ERROR }
        if (currentErrors.isEmpty()) {
            _state.update { normatecEliteViewState ->
                normatecEliteViewState.copy(
                    errorState = errorState.toPersistentMap(),
                    errorDialog = ErrorDialogInfo(),
                    isStartEnabled = true
                )
            }
            return
        }
        // Each remaining error whose address matches a known manager replaces the dialog and
        // disables Start, then that manager's error characteristics are cleared; with several
        // errors the last one processed stays in errorDialog, and errors for unknown addresses are
        // skipped.
        currentErrors.forEach { (address, error) ->
            val device = deviceManagers.value.firstOrNull { it.device?.address == address }
            if (device != null) {
                val errorDialogInfo = when (error) {
                    BleNormatecError.NO_ERROR -> ErrorDialogInfo()
                    BleNormatecError.PRESSURE_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        title = resourceProvider.getString(R.string.Normatec_Elite__air_leak_title),
                        body = resourceProvider.getString(R.string.Normatec_Elite__air_leak_description),
                        confirmBtnText = resourceProvider.getString(R.string.general_okay)
                    )

                    // Low battery carries the affected device in the dialog, built from the
                    // address and the manager's device.
                    BleNormatecError.LOW_BATTERY_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        bleDevice = BleDevice(
                            name = "NORMATEC_ELITE",
                            mac = address,
                            type = deviceType,
                            bleDevice = device.device
                        ),
                        title = resourceProvider.getString(R.string.Normatec_Elite__low_battery_title),
                        body = resourceProvider.getString(R.string.Normatec_Elite__low_battery_description),
                        confirmBtnText = resourceProvider.getString(R.string.general_okay)
                    )

                    // An unknown error offers Finish and asks to navigate back when no device is
                    // registered as connected.
                    BleNormatecError.UNKNOWN_ERROR -> ErrorDialogInfo(
                        isDialogShown = true,
                        title = resourceProvider.getString(R.string.Normatec_Elite__something_went_wrong_title),
                        body = resourceProvider.getString(R.string.Normatec_Elite__something_went_wrong_description),
                        confirmBtnText = resourceProvider.getString(R.string.exercise_routine_button_finish),
                        shouldNavigateBack = _state.value.connectedDevices.isEmpty()
                    )
                }
                _state.update { normatecEliteViewState ->
                    normatecEliteViewState.copy(
                        errorState = errorState.toPersistentMap(),
                        errorDialog = errorDialogInfo,
                        isStartEnabled = false
                    )
                }
                (device as NormatecEliteDeviceManager).clearErrorCharacteristics()
            }
        }
    }

    /**
     * Because && binds tighter than ||, a report is handled when exactly one device is registered,
     * or when several are and the state differs from the stored deviceState, so a state already
     * stored is not applied again; with no registered device nothing happens.
     */
    internal fun onDeviceStateChanged(state: BleNormatecState?) {
        if (_state.value.connectedDevices.size == 1 || _state.value.connectedDevices.size > 1 && _state.value.deviceState != state) {
            if (state == null) return
            when (state) {
                // READY while running or finishing a cycle ends the routine through showResult; on
                // the result screen only deviceState is recorded; on any other screen it returns
                // to Initial.
                BleNormatecState.READY -> {
                    when (_state.value.screenState) {
                        ScreenState.CycleFinishing, ScreenState.Running -> showResult()
                        is ScreenState.Result -> {
                            _state.update { currentState ->
                                currentState.copy(deviceState = state)
                            }
                        }

                        else -> _state.update { currentState ->
                            currentState.copy(
                                screenState = ScreenState.Initial,
                                deviceState = state
                            )
                        }
                    }
                }

                BleNormatecState.RUN, BleNormatecState.ADJUSTING -> {
                    _state.update { currentState ->
                        currentState.copy(
                            screenState = ScreenState.Running,
                            deviceState = state
                        )
                    }
                }

                BleNormatecState.PAUSE -> {
                    _state.update { currentState ->
                        currentState.copy(
                            screenState = ScreenState.Paused,
                            deviceState = state
                        )
                    }
                }

                // FINISH is acted on only once the remaining time is used up: at most 1 second
                // with one device, 0 with several. Otherwise the report is dropped and deviceState
                // keeps its old value, so with several devices a later FINISH still passes the
                // difference check.
                BleNormatecState.FINISH -> {
                    if (_state.value.connectedDevices.size == 1 && _state.value.timeInt <= 1 || _state.value.connectedDevices.size > 1 && _state.value.timeInt <= 0) {
                        // E.g. runtimeDuration 899 of totalDuration 900 gives about 0.999; a
                        // following READY or QUIT can then call showResult.
                        val percentage =
                            abs(_state.value.runtimeDuration.toFloat() / _state.value.totalDuration)
                        _state.update { currentState ->
                            currentState.copy(
                                screenState = ScreenState.CycleFinishing,
                                deviceState = BleNormatecState.FINISH,
                                percentage = percentage
                            )
                        }
                    }
                }

                // QUIT records the state and then always calls showResult, whatever screen is
                // shown.
                BleNormatecState.QUIT -> {
                    _state.update { currentState ->
                        currentState.copy(
                            deviceState = state
                        )
                    }
                    showResult()
                }
            }
        }
    }

    /**
     * A null level falls back to 3.
     */
    internal fun onDevicePressureChange(pressureLevel: Int?) {
        _state.update { currentState ->
            currentState.copy(pressureLevel = pressureLevel ?: 3)
        }
    }

    /**
     * Each report is compared with expectedRuntimeInSeconds, the previous report minus 1. A rise
     * above it, or a drop more than one below it, not caused here is a change made on the device
     * and resets the totals; anything else is countdown. E.g. after 600 the expected value is 599:
     * 599 or 598 count down, 899 is a device change unless isTimeAdded, and 597 is one unless
     * isTimeSubtracted. A first report of 900 matches the initial expectation.
     */
    internal fun onDeviceTimeChanged(newTimeInSeconds: Int?) {
        newTimeInSeconds?.let { time ->
            if (time > expectedRuntimeInSeconds && !isTimeAdded || time < expectedRuntimeInSeconds - 1 && !isTimeSubtracted) {
                handleManualTimeChangeFromDevice(time)
            } else {
                observeTimeCountdown(time)
            }
            expectedRuntimeInSeconds = time - 1
            // The flags are cleared once the add or subtract job is done, or while paused; during
            // an active job they stay set so the reports it causes are not taken as device
            // changes.
            if (timeModifyJob?.isCompleted == true || _state.value.screenState == ScreenState.Paused) {
                isTimeAdded = false
                isTimeSubtracted = false
            }
        }
    }

    /**
     * Elapsed time is 0 on the initial screen and when paused at full time, stays frozen while
     * otherwise paused, and while running is total minus remaining, e.g. 900 minus 600 gives 300.
     */
    private fun observeTimeCountdown(newTimeInSeconds: Int) {
        val isInitialRuntimeDuration = _state.value.screenState == ScreenState.Initial ||
                (_state.value.screenState == ScreenState.Paused && _state.value.timeInt == _state.value.totalDuration)
        val runtimeDuration = when {
            isInitialRuntimeDuration -> INITIAL_RUNTIME_DURATION
            _state.value.screenState == ScreenState.Paused -> _state.value.runtimeDuration
            else -> _state.value.totalDuration - newTimeInSeconds
        }
        // Add stays enabled below 3600 seconds and Subtract above 600.
        _state.update { normatecEliteViewState ->
            normatecEliteViewState.copy(
                time = newTimeInSeconds.formatSecondsToDurationWithHours(),
                timeInt = newTimeInSeconds,
                runtimeDuration = runtimeDuration,
                isAddButtonEnabled = newTimeInSeconds < MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION,
                isSubtractButtonEnabled = newTimeInSeconds > NT_MINIMUM_SET_TIME
            )
        }
    }

    /**
     * A time set on the device becomes the new full length: remaining and total both take the new
     * value and elapsed restarts at 0. The Subtract button state is left as it was.
     */
    private fun handleManualTimeChangeFromDevice(newTimeInSeconds: Int) {
        _state.update { normatecEliteViewState ->
            normatecEliteViewState.copy(
                time = newTimeInSeconds.formatSecondsToDurationWithHours(),
                timeInt = newTimeInSeconds,
                runtimeDuration = INITIAL_RUNTIME_DURATION,
                totalDuration = newTimeInSeconds,
                isAddButtonEnabled = newTimeInSeconds < MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION
            )
        }
    }

    /**
     * Every registered device takes its level from the map, shown as not charging; an address
     * missing from the map shows 100, and map entries for unregistered addresses are ignored.
     */
    internal fun onDeviceBatteryChange(batteryPercentageState: Map<String, Int>) {
        _state.update { state ->
            state.copy(
                connectedDevices = state.connectedDevices.map {
                    it.copy(
                        second = BatteryState.NotCharging(
                            batteryPercentageState.getOrDefault(
                                it.first, 100
                            )
                        )
                    )
                }.toPersistentList()
            )
        }
    }

    /**
     * Does nothing while every manager is connected. Otherwise captures state, pressure, remaining
     * time, zones and zone boost, then forces the paused screen. The target state is read before
     * that update: READY from the initial screen, PAUSE from any other.
     */
    fun setReconnectConfiguration(macAddress: String? = null) {
        val reconnectedDevicesList =
            deviceManagers.value.filter { !it.isDeviceConnected() }
        if (reconnectedDevicesList.isEmpty()) return
        val state =
            if (_state.value.screenState == ScreenState.Initial) BleNormatecState.READY else BleNormatecState.PAUSE
        val pressureLevel = _state.value.pressureLevel
        val time = _state.value.timeInt
        val zoneBoost = _state.value.zoneBoost
        val userSelectedZones = _state.value.userSelectedNumZones
        normatecEliteReconnectConfiguration = NormatecEliteConfiguration(
            state = state,
            pressureLevel = pressureLevel,
            duration = time,
            zones = userSelectedZones,
            zoneBoosted = zoneBoost
        )
        _state.update {
            it.copy(screenState = ScreenState.Paused)
        }
        // The captured settings go only to the disconnected manager with the given address;
        // without an address they are just stored.
        if (macAddress != null) {
            reconnectedDevicesList.find { it.device?.address == macAddress }
                ?.let { device ->
                    device as NormatecEliteDeviceManager
                    device.setReconnectSettings(normatecEliteReconnectConfiguration)
                }
        }
    }

    internal fun updateCurrentZone(currentZone: Int) {
        _state.update { normatecEliteViewState ->
            normatecEliteViewState.copy(currentZone = currentZone)
        }
    }

    internal fun updateZoneBoost(zoneBoost: Int) {
        _state.update { normatecEliteViewState ->
            normatecEliteViewState.copy(zoneBoost = zoneBoost)
        }
    }

    // region Write
    // writes
    fun setZoneBoostOnDevice(zone: Int) {
        // Toggles the boost: choosing the zone that is already boosted sends 0, any other zone is
        // sent as is. Only the device is written; state.zoneBoost changes when updateZoneBoost
        // runs.
        if (_state.value.zoneBoost == zone) write { setZoneBoostOnDevice(it, 0) } else write { setZoneBoostOnDevice(it, zone) }
    }

    /**
     * Replaces both zone lists with the values reported by the device.
     */
    internal fun updatePressurePulsingData(deviceNotificationState: NtNotificationState) {
        _state.update { state ->
            state.copy(
                zonePressureData = deviceNotificationState.zonePressureData.toPersistentList(),
                zonePulsingData = deviceNotificationState.zonePulsingData.toPersistentList()
            )
        }
    }

    /**
     * Updates state only, without writing the device. For each index below userSelectedNumZones
     * the next entry is lowered to the current one when it is higher, and later steps see those
     * changes, so the entry just past the selected zones can change too. E.g. with four zones
     * [3,5,2,4] becomes [3,3,2,2]; with two zones [1,5,7] becomes [1,1,1].
     */
    fun updateZonePressureData(zoneData: List<Int>) {
        val mutableZone = zoneData.toMutableList()
        mutableZone.forEachIndexed { index, element ->
            val nextIndex = index + 1
            val indexValidityCheck = (index == 0) || (element - 1 <= mutableZone[index - 1])
            val nextIndexValidityCheck =
                if (mutableZone.size == nextIndex) mutableZone[index] > element else mutableZone[nextIndex] > element
            if (index < _state.value.userSelectedNumZones) {
                if (indexValidityCheck) {
                    mutableZone[index] = element
                }
                if (nextIndexValidityCheck && mutableZone.size != nextIndex) {
                    mutableZone[nextIndex] = element
                    mutableZone[index] = element
                }
            }
        }
        _state.update { state -> state.copy(zonePressureData = mutableZone.toPersistentList()) }
    }

    fun setZonePressureData(zoneData: List<Int>) {
        // Sends the list through the three-argument setZonePressureData, passing this binder as
        // the last argument.
        write { setZonePressureData(it, zoneData, this) }
    }

    fun updateZonePulsingData(zoneData: List<Int>) {
        _state.update { state -> state.copy(zonePulsingData = zoneData.toPersistentList()) }
    }

    fun setZonePulsingData(zoneData: List<Int>) {
        // Pulsing levels are sent together with the pressure list currently in state, so that list
        // should already hold the wanted values when the coroutine runs.
        write {
            it.setCustomZoneLevels(_state.value.zonePressureData, zoneData)
        }
    }

    fun setIsCustomLevels(isCustom: Boolean) {
        _state.update { state ->
            state.copy(isCustomLevels = isCustom)
        }
    }

    /**
     * State only; setUserSelectedNumZones also writes the device.
     */
    fun setUserSelectedNumZonesState(numZones: Int) {
        _state.update { state -> state.copy(userSelectedNumZones = numZones) }
    }

    fun setUserSelectedNumZones(numZones: Int) {
        // The device write is launched and may finish after the state below is already updated.
        write { setUserSelectedNumZones(it, numZones) }
        setUserSelectedNumZonesState(numZones)
    }

    /**
     * State only, with no device write.
     */
    fun updatePressureLevel(pressure: Int) {
        _state.update { state -> state.copy(pressureLevel = pressure) }
    }

    fun setPressureLevel(value: Int) {
        write { setPressureLevel(it, value) }
    }

    /**
     * Launches the action on the first connected manager and returns the job; with no connected
     * manager nothing is written and no error is raised.
     */
    private fun write(action: suspend (NormatecEliteDeviceManager) -> Unit) =
        coroutineScope.launch {
            deviceManagers.value
                .map { it as NormatecEliteDeviceManager }
                .find { it.isDeviceConnected() }
                ?.let { action.invoke(it) }
        }

    /**
     * Same target choice as write, but runs in the caller's coroutine so the caller's state update
     * happens after the write returns.
     */
    private suspend fun suspendWriteAction(
        action: suspend (NormatecEliteDeviceManager) -> Unit
    ) {
        deviceManagers.value
            .map { it as NormatecEliteDeviceManager }
            .find { it.isDeviceConnected() }
            ?.let { action.invoke(it) }
    }

    /**
     * Same target choice; returns null when no manager is connected, and callers then fall back to
     * DEFAULT_NT_ELITE_DEVICE_TIME.
     */
    private suspend fun <T> read(action: suspend (NormatecEliteDeviceManager) -> T): T? {
        return deviceManagers.value
            .map { it as NormatecEliteDeviceManager }
            .find { it.isDeviceConnected() }
            ?.let { action.invoke(it) }
    }
    // endregion

    fun startRoutine() {
        // errorState is null until an error report arrives, which leaves isErrorPresent null and
        // the start ignored; only a stored map with no real error lets the routine start.
        val isErrorPresent =
            _state.value.errorState?.any { it.value != BleNormatecError.NO_ERROR }
        if (isErrorPresent == false) {
            // Starting from the initial screen snapshots the current settings, with the time reset
            // to 15 minutes, for restartRoutine; resuming from pause keeps the earlier snapshot.
            if (_state.value.screenState is ScreenState.Initial) {
                initialNtEliteConfiguration = state.value.copy(
                    time = DEFAULT_NORMATEC_ELITE_TIME,
                    timeInt = DEFAULT_NT_ELITE_DEVICE_TIME,
                    totalDuration = DEFAULT_NT_ELITE_DEVICE_TIME
                )
            }
            // Only the first connected manager is told to run; the analytics call is launched
            // separately and does not wait for it.
            write { it.setRunState() }
            coroutineScope.launch {
                deviceAnalytics.trackExerciseStartedForMultipleDevices(
                    _state.value.connectedDevices,
                    getActualDeviceId(),
                    workoutId
                )
            }
        }
    }

    /**
     * Ignored while a previous add or subtract is running. isTimeAdded marks the coming rise in
     * reported time as caused here. With secondsLeft between 3300 and 3600, both exclusive, the
     * time is raised to 3600; at 3300 or below it goes up by 300, e.g. 900 to 1200; at 3600 or
     * above nothing changes.
     */
    fun addTime() {
        if (timeModifyJob?.isActive == true) return
        timeModifyJob = coroutineScope.launch {
            isTimeAdded = true
            val secondsLeft = read { it.addTimeCurrentTime() } ?: DEFAULT_NT_ELITE_DEVICE_TIME
            val isBelowMaximumTime =
                secondsLeft > NT_MAXIMUM_SET_TIME && secondsLeft < NT_MAXIMUM_SET_TIME + DEFAULT_DURATION_INCREMENT_INTERVAL
            val isPaused = _state.value.screenState == ScreenState.Paused
            val isInitialRuntimeDuration = _state.value.runtimeDuration == INITIAL_RUNTIME_DURATION
            when {
                isBelowMaximumTime -> setMaxTime()
                secondsLeft <= NT_MAXIMUM_SET_TIME -> adjustTime(
                    true,
                    isPaused,
                    isInitialRuntimeDuration,
                    secondsLeft
                )
            }
        }
    }

    /**
     * Works like addTime in the other direction: between 600 and 900, both exclusive, the time
     * drops to 600, e.g. 700 to 600; from 900 up it goes down by 300, e.g. 1200 to 900; at 600 or
     * below nothing changes.
     */
    fun subtractTime() {
        if (timeModifyJob?.isActive == true) return
        timeModifyJob = coroutineScope.launch {
            isTimeSubtracted = true
            val secondsLeft = read { it.currentTime() } ?: DEFAULT_NT_ELITE_DEVICE_TIME
            val isAboveMinimumTime =
                secondsLeft > NT_MINIMUM_SET_TIME && secondsLeft < NT_MINIMUM_SET_TIME + DEFAULT_DURATION_INCREMENT_INTERVAL
            val isPaused = _state.value.screenState == ScreenState.Paused
            val isInitialRuntimeDuration = _state.value.runtimeDuration == INITIAL_RUNTIME_DURATION
            when {
                isAboveMinimumTime -> setMinTime()
                secondsLeft > NT_MINIMUM_SET_TIME -> adjustTime(
                    false,
                    isPaused,
                    isInitialRuntimeDuration,
                    secondsLeft
                )
            }
        }
    }

    /**
     * The device is written first, then remaining and total both become 600 with elapsed reset and
     * Subtract disabled; Add is left as it was.
     */
    private suspend fun setMinTime() {
        suspendWriteAction { setMinTime(it) }
        _state.update { currentState ->
            currentState.copy(
                time = NT_MINIMUM_SET_TIME.formatSecondsToDurationWithHours(),
                timeInt = NT_MINIMUM_SET_TIME,
                totalDuration = NT_MINIMUM_SET_TIME,
                runtimeDuration = INITIAL_RUNTIME_DURATION,
                isSubtractButtonEnabled = false
            )
        }
    }

    /**
     * Same order at 3600 seconds, disabling Add instead; Subtract is left as it was.
     */
    private suspend fun setMaxTime() {
        suspendWriteAction { setMaxTime(it) }
        _state.update { currentState ->
            currentState.copy(
                time = MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION.formatSecondsToDurationWithHours(),
                timeInt = MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION,
                runtimeDuration = INITIAL_RUNTIME_DURATION,
                totalDuration = MAXIMUM_NORMATEC_ELITE_TOTAL_DURATION,
                isAddButtonEnabled = false
            )
        }
    }

    /**
     * After the device step, totalDuration always moves by 300. Remaining time in state changes
     * only when nothing has elapsed yet, e.g. 900 plus a step gives 1200; otherwise timeInt and
     * time are left unchanged. The button for the pressed direction is re-checked by reading the
     * device again.
     */
    private suspend fun adjustTime(
        isAdding: Boolean,
        isPaused: Boolean,
        isInitialRuntimeDuration: Boolean,
        secondsLeft: Int
    ) {
        suspendWriteAction {
            it.adjustTimeStep(
                isPaused,
                isInitialRuntimeDuration,
                isAdding
            )
        }
        val adjustDuration =
            if (isAdding) DEFAULT_DURATION_INCREMENT_INTERVAL else -DEFAULT_DURATION_INCREMENT_INTERVAL // 5 mins
        _state.update { currentState ->
            currentState.copy(
                totalDuration = currentState.totalDuration + adjustDuration,
                timeInt = if (isInitialRuntimeDuration) secondsLeft + adjustDuration else currentState.timeInt,
                time = if (isInitialRuntimeDuration) (secondsLeft + adjustDuration).formatSecondsToDurationWithHours() else currentState.time,
                isAddButtonEnabled = if (isAdding && isInitialRuntimeDuration) {
                    (read { it.adjustTimeAddCurrentTime() }
                        ?: DEFAULT_NT_ELITE_DEVICE_TIME) <= NT_MAXIMUM_SET_TIME
                } else
                    currentState.isAddButtonEnabled,
                isSubtractButtonEnabled = if (!isAdding && isInitialRuntimeDuration) {
                    (read { it.adjustTimeSubtractCurrentTime() }
                        ?: DEFAULT_NT_ELITE_DEVICE_TIME) > NT_MINIMUM_SET_TIME
                } else currentState.isSubtractButtonEnabled
            )
        }
    }

    /**
     * Builds a fresh state that keeps the registered devices and errors but takes total, pressure,
     * time, zone boost and zone count from the start snapshot; every other field returns to its
     * default.
     */
    fun restartRoutine() {
        clearReconnectDevicesList()
        val newState = NormatecEliteViewState(
            connectedDevices = _state.value.connectedDevices,
            totalDuration = initialNtEliteConfiguration.totalDuration,
            pressureLevel = initialNtEliteConfiguration.pressureLevel,
            time = initialNtEliteConfiguration.time,
            timeInt = initialNtEliteConfiguration.timeInt,
            zoneBoost = initialNtEliteConfiguration.zoneBoost,
            userSelectedNumZones = initialNtEliteConfiguration.userSelectedNumZones,
            errorState = _state.value.errorState
        )
        // Writes the restored settings to the first connected manager in this order: pressure,
        // device state, time, zone count, zone boost.
        val coroutine = coroutineScope.launch {
            lastSecondsLeft = 0
            val device =
                deviceManagers.value.find { it.isDeviceConnected() } ?: return@launch
            device as NormatecEliteDeviceManager
            device.setPressureLevel(newState.pressureLevel)
            device.setDeviceState(newState.deviceState)
            device.setTime(newState.timeInt)
            device.setAvailableZoneNumber(newState.userSelectedNumZones)
            device.setZoneBoost(newState.zoneBoost)
        }
        // The state is replaced when the job ends for any reason, including when no manager is
        // connected and nothing was written.
        coroutine.invokeOnCompletion {
            _state.value = newState
        }
    }

    /**
     * Hides the dialog but keeps its content; Start stays as onDeviceError left it.
     */
    fun closeErrorDialog() {
        _state.update { normatecEliteViewState ->
            normatecEliteViewState.copy(
                errorDialog = normatecEliteViewState.errorDialog.copy(isDialogShown = false)
            )
        }
    }
}
