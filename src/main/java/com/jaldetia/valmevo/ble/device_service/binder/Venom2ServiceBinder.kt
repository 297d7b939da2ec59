/*
 * Runs the remote-control screen for a Venom2 device by keeping one Venom2RemoteViewState in a
 * StateFlow. Device reports (time, heat, vibration, battery, errors, run state and connection)
 * update that state, and user clicks become commands to the first connected Venom2DeviceManager.
 * All device access goes through read, which suspends and returns null when no manager is
 * connected, and write, which launches the command on coroutineScope and returns at once. init
 * rebuilds the state from the device, and finishState turns the state into the result screen and
 * an analytics event. Time changes are serialised through modifyTimeJob. Disconnects pass through
 * lastConnectionState, so the navigateToDeviceDisconnected channel emits once per connection.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2State
import com.jaldetia.valmevo.ui.routines.ScreenState
import java.util.concurrent.TimeUnit
import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.venom2.BleVenom2Error
import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2NotificationState
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The default remaining time of 900 seconds. init treats any other remaining time read from the
 * device as a routine already in progress, and resetRemainingTimeAction writes this value back.
 */
internal val DURATION_DEFAULT_TOTAL_TIME_SECONDS =
    TimeUnit.MINUTES.toSeconds(15).toInt()

/**
 * The when has no else branch, so adding a ScreenState subtype fails to compile until it is mapped
 * here. Result and Paused both count as IDLING, and Loading, CountDown and CycleFinishing count as
 * RUNNING.
 */
internal fun ScreenState.toVenom2State(): BleVenom2State {
    return when (this) {
        is ScreenState.Initial -> BleVenom2State.INIT
        is ScreenState.Result,
        is ScreenState.Paused,
        -> BleVenom2State.IDLING

        is ScreenState.Loading,
        is ScreenState.CountDown,
        is ScreenState.Running,
        is ScreenState.CycleFinishing,
        -> BleVenom2State.RUNNING
    }
}

/**
 * Most constructor arguments are only passed on to BaseServiceBinder. The binder keeps its own
 * references just to analytics, resourceProvider, devicePowerLevelRepository, deviceAnalytics and
 * coroutineScope, and every launch in this class runs on that scope.
 */
class Venom2ServiceBinder(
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

    /**
     * The time buttons keep the remaining time between 300 seconds (5 minutes) and 1800 seconds
     * (30 minutes), moving it in steps of 300 seconds.
     */
    companion object {
        internal val DURATION_MAXIMUM_TIME_SECONDS = TimeUnit.MINUTES.toSeconds(30).toInt()
        internal val DURATION_INCREMENT_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(5).toInt()
        internal val DURATION_MINIMUM_TIME_SECONDS = TimeUnit.MINUTES.toSeconds(5).toInt()
    }
    
    /**
     * Holds the most recent add or subtract time job. launchModifyTimeJob drops new clicks while
     * this job is active, so only one read-then-write time change runs at a time.
     */
    private var modifyTimeJob: Job? = null

    /**
     * The single source of screen state. Handlers change it with update and copy, and it is
     * internal, so code elsewhere in the module can write to it too.
     */
    internal val _viewState = MutableStateFlow(Venom2RemoteViewState())
    val viewState: StateFlow<Venom2RemoteViewState> = _viewState

    /**
     * Because the channel is buffered, send in onConnectionStateChanged does not wait for a
     * collector. receiveAsFlow hands each MAC address to just one collector; it is not broadcast
     * to all of them.
     */
    private val _navigateToDeviceDisconnected = Channel<String>(Channel.BUFFERED)
    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()

    /**
     * Starts as NOT_CONNECTED, so a disconnect before any connect sends no navigation event. It
     * becomes CONNECTED on connect and on restart, and DISCONNECTED after a navigation event is
     * sent. finishState checks it to decide whether to reset and disconnect.
     */
    private var lastConnectionState = DeviceConnectionState.NOT_CONNECTED

    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    ) {
        when (connectionState) {
            DeviceConnectionState.CONNECTED -> {
                lastConnectionState = DeviceConnectionState.CONNECTED
            }
            DeviceConnectionState.DISCONNECTED -> {
                // Once the result is shown, a disconnect only hides the reset button. The screen
                // is not paused, no navigation is sent, and lastConnectionState is left as it was.
                if (_viewState.value.screenState is ScreenState.Result) {
                    _viewState.update { it.copy(isResetVisible = false) }
                    return
                }

                // The Initial screen stays Initial, because there is nothing to pause.
                if (_viewState.value.screenState !is ScreenState.Initial) {
                    _viewState.update { it.copy(screenState = ScreenState.Paused) }
                }
                // Flipping the state to DISCONNECTED means repeated disconnect callbacks navigate
                // only once. If mac is null no event is sent, but the state still flips.
                if (lastConnectionState == DeviceConnectionState.CONNECTED &&
                    _viewState.value.screenState !is ScreenState.Result) {
                    mac?.let { _navigateToDeviceDisconnected.send(it) }
                    lastConnectionState = DeviceConnectionState.DISCONNECTED
                }
            }
            // These states leave both the view state and lastConnectionState unchanged.
            DeviceConnectionState.NOT_CONNECTED,
            DeviceConnectionState.CONNECTING,
            DeviceConnectionState.TIMEOUT -> Unit
        }
    }

    /**
     * Hides the dialog but keeps its other fields, and also hides the reset button.
     */
    fun onCloseErrorDialog() {
        _viewState.update {
            it.copy(
                isResetVisible = false,
                errorDialog = _viewState.value.errorDialog.copy(
                    isDialogShown = false
                )
            )
        }
    }

    /**
     * init is launched and not awaited, so initDevice returns before the device values arrive and
     * the state fills in later.
     */
    override suspend fun initDevice() {
        coroutineScope.launch {
            init()
        }
    }

    override suspend fun trackExerciseViewed() {
        analytics.exerciseViewed("Remote routine", workoutId, getActualDeviceId())
    }

    /**
     * Each read returns null if no Venom2 manager is connected, which gives 900 seconds and heat
     * and vibration OFF; that means an Initial screen with resume disabled. For example, a device
     * reporting 600 seconds gives Paused, elapsed 300, total 900, add enabled (600 < 1800) and
     * subtract enabled (600 > 300).
     */
    private suspend fun init() {
        val currentTime = read { currentRemainingTime() } ?: DURATION_DEFAULT_TOTAL_TIME_SECONDS

        val heat = read { currentHeatLevel() } ?: BleVenom2HeatSetting.OFF
        val pattern = read { currentVibrationSetting() } ?: BleVenom2VibrationSetting.OFF
        // With both heat and vibration off there is nothing to run, so start and resume are
        // blocked and the description subtitle is shown.
        val isResumeDisabled = pattern == BleVenom2VibrationSetting.OFF &&
                heat == BleVenom2HeatSetting.OFF

        // A remaining time other than the default means a routine was already in progress
        _viewState.update {
            // A new object replaces the whole state instead of copying it. Every field not listed
            // here, such as batteryPercent and errorDialog, goes back to its constructor default.
            Venom2RemoteViewState(
                screenState = if (currentTime != DURATION_DEFAULT_TOTAL_TIME_SECONDS) {
                    ScreenState.Paused
                } else {
                    ScreenState.Initial
                },
                heatLevel = heat,
                vibratePattern = pattern,
                elapsedRoutineTimeSeconds = DURATION_DEFAULT_TOTAL_TIME_SECONDS - currentTime,
                totalRoutineDurationSeconds = DURATION_DEFAULT_TOTAL_TIME_SECONDS,
                remainingTimeFormatted = currentTime.formatSecondsToDurationWithHours(),
                isAddButtonEnabled = currentTime < DURATION_MAXIMUM_TIME_SECONDS,
                isSubtractButtonEnabled = currentTime > DURATION_MINIMUM_TIME_SECONDS,
                isResumeDisabled = isResumeDisabled,
                remainingTimeSeconds = currentTime,
                subtitleStartResumeText = getStartResumeSubtitleText(isResumeDisabled)
            )
        }
    }

    /**
     * The returned Job is the caller's handle for stopping the collection.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getDeviceNotificationFlow(): Job = coroutineScope.launch {
        // When the manager list changes, notifications from the previous manager are dropped. The
        // notifications of the first Venom2 manager in the new list are collected.
        deviceManagers.transformLatest { managers ->
            emitManagerNotifications(managers)
        }.collect(NotificationStateCollector<Venom2NotificationState>(this@Venom2ServiceBinder))
    }

    /**
     * If the device is already marked disconnected, this first queues writes that restore heat
     * OFF, vibration OFF and 900 seconds, then calls disconnectDevices.
     */
    override fun finishState(isResetVisible: Boolean) {
        if (lastConnectionState == DeviceConnectionState.DISCONNECTED) {
            resetBeforeDisconnectDevice()
            disconnectDevices()
        }

        // The elapsed share of the total as a fraction; for example, 450 of 900 seconds gives 0.5.
        // The complete title and body are used only when toPercents of this value is exactly 100,
        // and the partial texts otherwise.
        val progressPercent = _viewState.value.elapsedRoutineTimeSeconds.toFloat() / _viewState.value.totalRoutineDurationSeconds
        _viewState.update {
            it.copy(
                screenState = ScreenState.Result,
                percentage = progressPercent,
                isResetVisible = isResetVisible,
                completeTitle = if (progressPercent.toPercents() == 100) {
                    resourceProvider.getString(R.string.Normatec__routine_complete_title)
                } else {
                    resourceProvider.getString(R.string.Normatec__routine_partially_complete_title)
                },
                completeBody = if (progressPercent.toPercents() == 100) {
                    resourceProvider.getString(R.string.Normatec__routine_complete_description)
                } else {
                    resourceProvider.getString(R.string.Normatec__routine_partially_complete_description)
                }
            )
        }

        // The event is sent after the result state is stored. When progress rounds to 100 percent
        // it reports the full total as the completed duration, and the elapsed seconds otherwise.
        coroutineScope.launch {
            deviceAnalytics.trackExerciseEnded(
                exerciseTitle = "Remote routine",
                batteryLevel = _viewState.value.batteryPercent,
                percentsCompleted = progressPercent.toPercents(),
                completedDuration = if (progressPercent.toPercents() == 100) _viewState.value.totalRoutineDurationSeconds else _viewState.value.elapsedRoutineTimeSeconds,
                fullDuration = _viewState.value.totalRoutineDurationSeconds,
                workoutId = workoutId,
                deviceId = getActualDeviceId()
            )
        }
    }

    /**
     * A deviceId of 0 or less is sent as null. A duration of 0 or less becomes 1. Heat OFF gives a
     * null temperature; otherwise the setting's value is sent. Vibration OFF gives null; otherwise
     * the repository maps the setting's value to a power level.
     */
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        return CompleteCustomRoutineRequest(
            deviceId = deviceId.takeIf { it > 0 },
            duration = _viewState.value.elapsedRoutineTimeSeconds.takeIf { it > 0 } ?: 1,
            temperature = viewState.value.heatLevel.takeIf { it != BleVenom2HeatSetting.OFF }?.value,
            vibration = _viewState.value.vibratePattern.takeIf { it != BleVenom2VibrationSetting.OFF }
                ?.let { devicePowerLevelRepository.getByPowerLevel(it.value) }
        )
    }

    /**
     * The id comes from deviceRepository, not from the connected manager, and may be null.
     */
    override suspend fun getActualDeviceId(): Int? {
        return deviceRepository.getVenom2Id()
    }

    /**
     * The total is kept while a routine is under way and the remaining time still fits inside it.
     * It is reset to the remaining time when the screen is Initial or the remaining time exceeds
     * the total. For example, Running with total 900 and remaining 600 gives elapsed 300. Initial
     * with remaining 1200 gives total 1200 and elapsed 0.
     */
    internal fun onDeviceTimeChanged(remainingTime: Int) {
        val totalTime = if (_viewState.value.screenState !is ScreenState.Initial &&
            remainingTime <= _viewState.value.totalRoutineDurationSeconds) {
            _viewState.value.totalRoutineDurationSeconds
        } else {
            remainingTime
        }


        _viewState.update {
            it.copy(
                elapsedRoutineTimeSeconds = totalTime - remainingTime,
                totalRoutineDurationSeconds = totalTime,
                remainingTimeFormatted = remainingTime.formatSecondsToDurationWithHours(),
                isAddButtonEnabled = remainingTime < DURATION_MAXIMUM_TIME_SECONDS,
                isSubtractButtonEnabled = remainingTime > DURATION_MINIMUM_TIME_SECONDS,
                remainingTimeSeconds = remainingTime,
            )
        }
        // A reported value of exactly 1 second ends the routine through showResult. No other value
        // does.
        if (remainingTime == 1) {
            showResult()
        }
    }

    /**
     * When this change leaves both vibration and heat off, the routine is paused, and the screen
     * moves to Paused unless it is still Initial. If either one is on, resume is enabled again and
     * the screen state is left as it was.
     */
    internal fun onDeviceVibratePatternChanged(vibrate: BleVenom2VibrationSetting) {
        _viewState.update {
            val isResumeDisabled = vibrate == BleVenom2VibrationSetting.OFF &&
                    it.heatLevel == BleVenom2HeatSetting.OFF
            if (isResumeDisabled) {
                onPauseRoutineClick()
            }
            it.copy(
                vibratePattern = vibrate,
                screenState = if (isResumeDisabled) {
                    if (it.screenState is ScreenState.Initial) it.screenState else ScreenState.Paused
                } else {
                    it.screenState
                },
                isResumeDisabled = isResumeDisabled,
                subtitleStartResumeText = getStartResumeSubtitleText(isResumeDisabled)
            )
        }
    }

    internal fun onDeviceBatteryChanged(batteryLevel: Int) {
        _viewState.update {
            it.copy(batteryPercent = batteryLevel)
        }
    }

    /**
     * Any real error pauses the routine before the dialog is chosen. NO_ERROR replaces the dialog
     * with a default ErrorDialogInfo.
     */
    internal fun onDeviceError(error: BleVenom2Error) {
        if (error != BleVenom2Error.NO_ERROR) {
            onPauseRoutineClick()
        }
        val deviceErrorDialog = when (error) {
            BleVenom2Error.NO_ERROR -> ErrorDialogInfo()
            BleVenom2Error.LOW_BATTERY_ERROR -> ErrorDialogInfo(
                isDialogShown = true,
                title = resourceProvider.getString(R.string.Venom_2__low_battery_title),
                body = resourceProvider.getString(R.string.Venom_2__low_battery_description),
                confirmBtnText = resourceProvider.getString(R.string.Venom_2__error_okay)
            )
            // Both temperature sensor errors share the same dialog.
            BleVenom2Error.NTC_OUT_OF_BOUNDS, BleVenom2Error.NTC_NOT_CHANGING ->
                ErrorDialogInfo(
                    isDialogShown = true,
                    title = resourceProvider.getString(R.string.Venom_2__temperature_error_description),
                    body = resourceProvider.getString(R.string.Venom_2__temperature_error_description),
                    confirmBtnText = resourceProvider.getString(R.string.Venom_2__error_okay)
                )
            // Navigation back is requested only when no manager in the list reports a connection.
            // An empty list also gives true.
            BleVenom2Error.UNKNOWN_ERROR -> ErrorDialogInfo(
                isDialogShown = true,
                shouldNavigateBack = deviceManagers.value.none { it.isDeviceConnected() },
                title = resourceProvider.getString(R.string.Normatec_Go__something_went_wrong_title),
                body = resourceProvider.getString(R.string.Normatec_Go__something_went_wrong_description),
                confirmBtnText = resourceProvider.getString(R.string.Connecting__update_detected_end_routine)
            )
        }

        _viewState.update { it.copy(errorDialog = deviceErrorDialog) }
        // The error is cleared on the connected device after every report, NO_ERROR included.
        write { clearDeviceError() }
    }

    /**
     * Mirrors onDeviceVibratePatternChanged with heat as the changed value. Resume is disabled
     * only when heat and vibration are both OFF.
     */
    internal fun onDeviceHeatLevelChanged(heat: BleVenom2HeatSetting) {
        _viewState.update {
            val isResumeDisabled = heat == BleVenom2HeatSetting.OFF &&
                    it.vibratePattern == BleVenom2VibrationSetting.OFF
            if (isResumeDisabled) {
                onPauseRoutineClick()
            }
            it.copy(
                heatLevel = heat,
                screenState = if (isResumeDisabled) {
                    if (it.screenState is ScreenState.Initial) it.screenState else ScreenState.Paused
                } else {
                    it.screenState
                },
                isResumeDisabled = isResumeDisabled,
                subtitleStartResumeText = getStartResumeSubtitleText(isResumeDisabled)
            )
        }
    }

    /**
     * Device states are ignored once the result is shown, so late reports do not take the screen
     * away from the result.
     */
    internal fun onDeviceStateChanged(state: BleVenom2State) {
        if (_viewState.value.screenState is ScreenState.Result) {
            return
        }

        when (state) {
            // INIT records an exercise-viewed event and returns the screen to Initial from any
            // state except Result.
            BleVenom2State.INIT -> {
                coroutineScope.launch {
                    analytics.exerciseViewed("Remote routine", workoutId, getActualDeviceId())
                }
                _viewState.update { it.copy(screenState = ScreenState.Initial) }
            }
            // IDLING leaves the Initial screen alone and pauses every other state.
            BleVenom2State.IDLING ->
                if (_viewState.value.screenState !is ScreenState.Initial) {
                    _viewState.update { it.copy(screenState = ScreenState.Paused) }
                }
            BleVenom2State.RUNNING ->
                _viewState.update { it.copy(screenState = ScreenState.Running) }
            // CHARGING pauses even from the Initial screen.
            BleVenom2State.CHARGING ->
                _viewState.update { it.copy(screenState = ScreenState.Paused) }
        }

    }

    /**
     * Changes only the local heat level; nothing is written to the device. onHeatLevelSet sends
     * the value to the device.
     */
    fun onHeatLevelUpdate(heat: BleVenom2HeatSetting) {
        _viewState.update { it.copy(heatLevel = heat) }
    }

    fun onHeatLevelSet(value: BleVenom2HeatSetting) {
        write { applyHeatLevel(value) }
    }

    fun onVibrationSettingSet(setting: BleVenom2VibrationSetting) {
        write { setVibrationSettingAction(setting) }
    }

    /**
     * Uses the first Venom2DeviceManager that reports a connection. If there is none, the action
     * is dropped without notice. Otherwise it runs in its own coroutine and the caller does not
     * wait for it.
     */
    private fun write(action: suspend Venom2DeviceManager.() -> Unit) {
        val device = deviceManagers.value.filterIsInstance<Venom2DeviceManager>()
            .firstOrNull { it.isDeviceConnected() }

        device?.let {
            coroutineScope.launch {
                it.action()
            }
        }
    }

    /**
     * Uses the same device lookup as write, but runs in the caller's coroutine. It returns null
     * when no device is connected, so callers supply their own defaults.
     */
    private suspend fun <T> read(action: suspend Venom2DeviceManager.() -> T): T? {
        val device = deviceManagers.value.filterIsInstance<Venom2DeviceManager>()
            .firstOrNull { it.isDeviceConnected() }

        return device?.action()
    }

    /**
     * Does nothing while resume is disabled. Otherwise it starts the device and sends the
     * exercise-started event in parallel.
     */
    fun onStartRoutineClick() {
        if (_viewState.value.isResumeDisabled.not()) {
            write { startDeviceRoutine() }

            coroutineScope.launch {
                deviceAnalytics.trackExerciseStarted(
                    routineTitle = "Remote routine",
                    batteryLevel = _viewState.value.batteryPercent,
                    workoutId = workoutId,
                    deviceId = getActualDeviceId()
                )
            }
        }
    }

    /**
     * Reads the device's remaining time, or 0 if no device is connected. For example, 1650 + 300 =
     * 1950 is over 1800, so the time is set to the maximum and the total grows by 150. 1500 + 300
     * = 1800 is not over the limit, so it takes the increment branch and the total grows by 300.
     * At 1800 or above, only the add button is disabled.
     */
    fun onAddTimeClick() {
        coroutineScope.launchModifyTimeJob {
            val time = read { currentRemainingTime() } ?: 0
            if (time < DURATION_MAXIMUM_TIME_SECONDS) {
                if (time + DURATION_INCREMENT_INTERVAL_SECONDS > DURATION_MAXIMUM_TIME_SECONDS) {
                    write { setRemainingTimeToMaximum() }
                    _viewState.update { it.copy(
                        totalRoutineDurationSeconds = it.totalRoutineDurationSeconds +
                                (DURATION_MAXIMUM_TIME_SECONDS - time))

                    }
                } else {
                    write { addTimeIncrement() }

                    _viewState.update {
                        it.copy(totalRoutineDurationSeconds =
                        it.totalRoutineDurationSeconds + DURATION_INCREMENT_INTERVAL_SECONDS)
                    }
                }
            } else {
                if (_viewState.value.isAddButtonEnabled) {
                    _viewState.update { it.copy(isAddButtonEnabled = false) }
                }
            }
        }
    }

    /**
     * For example, at 420 seconds 420 − 300 = 120 is at or below the 300-second minimum, so
     * resetRemainingTime is used and the total drops by 420 − 300 = 120. At 600 seconds, 600 − 300
     * = 300 equals the minimum, so the same branch runs and the total drops by 300. At 900
     * seconds, subtractTime runs and the total drops by 300. At 300 or below, only the subtract
     * button is disabled.
     */
    fun onSubtractTimeClick() {
        coroutineScope.launchModifyTimeJob {
            val time = read { currentRemainingTime() } ?: 0
            if (time > DURATION_MINIMUM_TIME_SECONDS) {
                if (time - DURATION_INCREMENT_INTERVAL_SECONDS <= DURATION_MINIMUM_TIME_SECONDS) {
                    write { resetRemainingTime() }
                    _viewState.update { it.copy(
                        totalRoutineDurationSeconds = it.totalRoutineDurationSeconds -
                                (time - DURATION_MINIMUM_TIME_SECONDS))

                    }
                } else {
                    write { subtractTime() }

                    _viewState.update {
                        it.copy(totalRoutineDurationSeconds =
                        it.totalRoutineDurationSeconds - DURATION_INCREMENT_INTERVAL_SECONDS)
                    }
                }
            } else {
                if (_viewState.value.isSubtractButtonEnabled) {
                    _viewState.update { it.copy(isSubtractButtonEnabled = false) }
                }
            }
        }
    }

    /**
     * Marks the connection as CONNECTED again, so a later disconnect navigates once more. Clearing
     * modifyTimeJob lets the next time click launch at once. The new state keeps only heat and
     * vibration, sets the total to 900, and leaves every other field at its default. Clearing
     * isExerciseStartedSent lets the next start be tracked again.
     */
    fun onRestartRoutineClick() {
        coroutineScope.launch {
            lastConnectionState = DeviceConnectionState.CONNECTED
            modifyTimeJob = null
            val state = Venom2RemoteViewState(
                screenState = ScreenState.Initial,
                heatLevel = _viewState.value.heatLevel,
                vibratePattern = _viewState.value.vibratePattern,
                totalRoutineDurationSeconds = DURATION_DEFAULT_TOTAL_TIME_SECONDS
            )
            _viewState.update { state }

            onPauseRoutineClick()
            write { restartRoutineHeatLevel(state) }
            write { restartRoutineRemainingTime(state) }
            write { restartRoutineVibration(state) }
            deviceAnalytics.isExerciseStartedSent.set(false)
        }
    }

    /**
     * Queues three writes: heat OFF, vibration OFF and the default 900 seconds remaining.
     */
    private fun resetBeforeDisconnectDevice() {
        write { resetHeatLevelAction() }
        write { resetVibrationPatternAction() }
        write { resetRemainingTimeAction() }
    }

    // Ignores the request while a previous time change is still running
    private fun CoroutineScope.launchModifyTimeJob(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) {
        if (modifyTimeJob?.isActive == true) {
            return
        }
        // Both callers pass coroutineScope as the receiver. The stored Job is what the next click
        // checks.
        modifyTimeJob = launch(context, start, block)
    }

    /**
     * Returns the Venom 2 description string when resume is disabled, and an empty subtitle
     * otherwise.
     */
    internal fun getStartResumeSubtitleText(isResumeDisabled: Boolean) = if (isResumeDisabled) {
        resourceProvider.getString(R.string.Venom_2__description)
    } else {
        ""
    }
}
