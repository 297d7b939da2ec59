/*
 * Runs one ValmevoX therapy session for the remote-routine screen. It keeps the routine settings
 * and progress in valmevoXData and publishes what the screen shows through _viewState. Device
 * notifications come in through getDeviceNotificationFlow and reach the internal handlers such as
 * onWorkoutTime, onDeviceStateChanged and onDeviceTemperatureChange, which fold each reading into
 * both pieces of state. User actions (start, pause, add or subtract time, intensity, routine type,
 * restart) edit the same state and send commands through write and read, which both target the
 * first connected ValmevoXDeviceManager. init has to run, through initDevice or
 * onRestartRoutineClick, before starting so the routine defaults and the enable flags are in
 * place; finishState ends the session and reports the outcome.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceCurrentTemperatureOfModules
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXState
import com.valmevo.ble.device_managers.valmevoX.data.clamp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.device_service.binder.HxServiceBinder.ValmevoXData.RoutineState
import com.jaldetia.valmevo.ble.device_service.error.HxErrorDialogMapper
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
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx.ValmevoXRemoteViewState
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Constructor parameters without val are only forwarded to BaseServiceBinder. The ones kept as
 * private val are also used directly by the methods below.
 */
class HxServiceBinder(
    private val analytics: UserAnalytics,
    deviceManagerFactory: DeviceManagerProvider,
    userRepository: UserRepository,
    private val workoutRepository: WorkoutRepository,
    exerciseRepository: ExerciseRepository,
    attachmentRepository: AttachmentRepository,
    favoriteRoutinesRepository: FavoriteRoutinesRepository,
    pairedDeviceRepository: PairedDeviceRepository,
    completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    private val resourceProvider: ResourceProvider,
    private val devicePowerLevelRepository: DevicePowerLevelRepository,
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    deviceRepository: DeviceRepository,
    deviceGroupRepository: DeviceGroupRepository,
    scanner: BleDeviceScanner,
    private val errorDialogMapper: HxErrorDialogMapper,
    updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase,
    updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase,
    context: Context,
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
     * Hot/cold durations move in 5-minute steps between 5 and 20 minutes, starting at 15. A
     * contrast routine has 1 to 5 cycles, starting at 3, and each phase lasts 4 minutes by
     * default. The intensity defaults apply when a routine gives no level.
     */
    companion object {
        /**
         * 1200 s, the upper bound that onAddTimeClick and onWorkoutTime compare against.
         */
        private val HOT_COLD_MAX_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(20).toInt() // 20 min
        /**
         * 300 s, the lower bound checked before subtracting time or enabling the subtract button.
         */
        private val HOT_COLD_MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(5).toInt() // 5 min
        private val HOT_COLD_DEFAULT_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(15).toInt() // 15 min
        /**
         * 300 s, added or removed per add/subtract click on hot/cold routines and used in the
         * button-enable checks.
         */
        internal val HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(5).toInt() // 5 min
        /**
         * 240 s per phase, so one default contrast cycle lasts 240 + 240 = 480 s and three cycles
         * last 1440 s.
         */
        private val CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(4).toInt() // 4 minutes
        private const val CONTRAST_MIN_CONTRAST_CYCLES = 1
        private const val CONTRAST_MAX_CONTRAST_CYCLES = 5
        private const val CONTRAST_DEFAULT_CONTRAST_CYCLES = 3
        private const val CONTRAST_DEFAULT_HOT_COLD_INTENSITY = 1
        private const val HOT_COLD_DEFAULT_INTENSITY = 3
    }

    private var desiredTemperature = 0f
    /**
     * Last remaining-seconds value accepted by onWorkoutTime. It is null before the first tick and
     * again after a restart, and it is used to drop repeated ticks and to spot jumps in the device
     * countdown.
     */
    private var previousRoutineRemainingTimeSeconds: Int? = null
    /**
     * Starts as an all-zero contrast routine. init replaces it with real settings before any
     * start.
     */
    internal var valmevoXData = ValmevoXData(RoutineState.ContrastRoutine())
    /**
     * Cold intensity fed into the temperature smoothing in onDeviceTemperatureChange. It is set by
     * the cold knob or by a Cold routine's intensity change, and a restart sets it to 3.
     */
    private var currentColdIntensity: Int = 1
    /**
     * Smoothed temperature carried from one reading to the next. It starts at 70 and a restart
     * resets it to 70.
     */
    private var lastTemperature: Float = 70f

    /**
     * Immutable snapshot of the routine. Every change builds a copy and reassigns valmevoXData.
     * remainingRoutineTimeSeconds stays -1 until the first hot/cold tick.
     * elapsedRoutineTimeSeconds grows by one per accepted timer tick.
     */
    internal data class ValmevoXData(
        val routineState: RoutineState,
        val deviceState: ValmevoXState? = null,
        val totalRoutineDurationSeconds: Int = 0,
        val remainingRoutineTimeSeconds: Int = -1,
        val elapsedRoutineTimeSeconds: Int = 0
    ) {
        /**
         * Each subclass fixes routineType in its constructor, so branching on routineType and
         * branching on the subclass always agree.
         */
        sealed class RoutineState(val routineType: BleValmevoXSessionType) {
            /**
             * contrastCycles is the planned total. remainingContrastCycles tracks what the device
             * reports and what add/subtract change. currentContrastMode follows the active phase
             * the device reports.
             */
            data class ContrastRoutine(
                val contrastCycles: Int = 0,
                val remainingContrastCycles: Int = 0,
                val durationColdSeconds: Int = 0,
                val durationHotSeconds: Int = 0,
                val currentContrastMode: CurrentContrastMode = CurrentContrastMode.Hot,
                val intensityHot: Int = 0,
                val intensityCold: Int = 0
            ) : RoutineState(BleValmevoXSessionType.CONTRAST) {
                enum class CurrentContrastMode { Cold, Hot }
                /**
                 * Length of one hot+cold cycle, for example 240 + 240 = 480 s.
                 */
                val contrastCycleDurationSeconds: Int get() = durationColdSeconds + durationHotSeconds
            }

            /**
             * Hot and cold routines carry one intensity, and their length lives in
             * ValmevoXData.totalRoutineDurationSeconds.
             */
            sealed class HotColdRoutine(routineType: BleValmevoXSessionType) : RoutineState(routineType) {
                abstract val intensity: Int

                data class Cold(override val intensity: Int) : HotColdRoutine(BleValmevoXSessionType.COLD)
                data class Hot(override val intensity: Int) : HotColdRoutine(BleValmevoXSessionType.HOT)
            }
        }
    }

    /**
     * Mutable state for the screen; viewState exposes the same flow read-only.
     */
    internal val _viewState = MutableStateFlow(ValmevoXRemoteViewState())
    val viewState: StateFlow<ValmevoXRemoteViewState> = _viewState

    /**
     * Buffered channel of MAC addresses. receiveAsFlow hands each address to a single collector,
     * so one disconnect causes at most one navigation.
     */
    private val _navigateToDeviceDisconnected = Channel<String>(Channel.BUFFERED)
    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()

    /**
     * Start clears both flags, so repeated taps cannot start twice or switch type mid-session.
     * Pause turns starting back on, and init turns both back on.
     */
    private val isSelectingRoutineTypeEnabled = AtomicBoolean(true)
    private val isStartingRoutineEnabled = AtomicBoolean(true)

    /**
     * These predicates read _viewState.value at call time, not a value passed in.
     */
    private fun isInitialState() = _viewState.value.screenState is ScreenState.Initial
    private fun isInPauseState() = _viewState.value.screenState is ScreenState.Paused
    internal fun isInRunningState() = _viewState.value.screenState is ScreenState.Running

    /**
     * Only CONNECTED and DISCONNECTED are acted on; every other state is ignored.
     */
    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    ) {
        Timber.d("Connection state: $connectionState")
        when (connectionState) {
            DeviceConnectionState.CONNECTED -> {
                // A connection marks the device STANDBY and puts the screen back to Initial,
                // whatever it showed before.
                valmevoXData = valmevoXData.copy(deviceState = ValmevoXState.STANDBY)
                _viewState.value = _viewState.value.copy(screenState = ScreenState.Initial)
            }

            DeviceConnectionState.DISCONNECTED -> {
                // A disconnect with a null MAC does nothing. On the result screen only the reset
                // option is hidden, so the user stays there; anywhere else the MAC is sent to
                // trigger the disconnected screen.
                mac?.let {
                    if (_viewState.value.screenState is ScreenState.Result) {
                        _viewState.update { it.copy(isResetVisible = false) }
                    } else _navigateToDeviceDisconnected.send(it)
                }
            }

            else -> Unit
        }
    }

    /**
     * Hides the error dialog and the reset option together and keeps the rest of the dialog info.
     */
    fun closeErrorDialog() {
        _viewState.update {
            it.copy(
                isResetVisible = false,
                dialogInfo = it.dialogInfo.copy(isDialogShown = false)
            )
        }
    }

    /**
     * Each write launches its own coroutine and neither is awaited, so the reset and standby
     * commands are queued but this code does not order them against each other.
     */
    private fun resetBeforeDisconnectDevice() {
        write { resetHxSession() }
        write { resetStandbyState() }
    }

    /**
     * Returns at once; init runs later on coroutineScope.
     */
    override suspend fun initDevice() {
        coroutineScope.launch {
            init()
        }
    }

    /**
     * Loads the workout to fill the legacy title, then logs the view. Remote routines are logged
     * under the fixed title "Remote routine".
     */
    override suspend fun trackExerciseViewed() {
        coroutineScope.launch {
            val workout = workoutRepository.getRoutineById(workoutId)
            _viewState.update {
                it.copy(
                    isLegacyRoutine = !isRemoteRoutine,
                    legacyTitle = workout?.name ?: ""
                )
            }
            analytics.exerciseViewed(
                if (_viewState.value.isLegacyRoutine) _viewState.value.legacyTitle else "Remote routine",
                workoutId,
                getActualDeviceId()
            )
        }
    }

    /**
     * transformLatest cancels the notification collection for an older manager list whenever
     * deviceManagers emits a new one. Only the newest list's notifications reach
     * HxDeviceNotificationCollector. The returned Job is the collection itself.
     */
    override fun getDeviceNotificationFlow() = coroutineScope.launch {
        deviceManagers.transformLatest { emitValmevoXNotifications(it) }.collect(HxDeviceNotificationCollector(this@HxServiceBinder))
    }

    /**
     * Resets the device session first, then fills the result screen from the elapsed share of the
     * total duration.
     */
    override fun finishState(isResetVisible: Boolean) {
        resetBeforeDisconnectDevice()
        // For example, 900 elapsed of 1200 total gives 0.75, which picks the partially-complete
        // strings below.
        val percentageCompleted = valmevoXData.elapsedRoutineTimeSeconds.toFloat() / valmevoXData.totalRoutineDurationSeconds
        _viewState.update {
            it.copy(
                isResetVisible = isResetVisible,
                completeTitle = if (percentageCompleted.toPercents() == 100) {
                    resourceProvider.getString(R.string.Valmevo_X__routine_complete_title)
                } else {
                    resourceProvider.getString(R.string.Normatec__routine_partially_complete_title)
                },
                completeBody = if (percentageCompleted.toPercents() == 100) {
                    resourceProvider.getString(R.string.Valmevo_X__routine_complete_description)
                } else {
                    resourceProvider.getString(R.string.Normatec__routine_partially_complete_description)
                },
                percentage = percentageCompleted,
                screenState = ScreenState.Result,
            )
        }

        // Analytics runs in its own coroutine, so it reads _viewState after the result state above
        // has been applied.
        coroutineScope.launch {
            deviceAnalytics.trackExerciseEnded(
                exerciseTitle = if (_viewState.value.isLegacyRoutine) _viewState.value.legacyTitle else "Remote routine",
                batteryLevel = _viewState.value.batteryLevel,
                percentsCompleted = percentageCompleted.toPercents(),
                completedDuration = if (percentageCompleted.toPercents() == 100) {
                    valmevoXData.totalRoutineDurationSeconds
                } else {
                    // For a partial run the reported duration is capped at the total, so 1300
                    // elapsed of a 1200 total reports 1200.
                    min(valmevoXData.elapsedRoutineTimeSeconds, valmevoXData.totalRoutineDurationSeconds)
                },
                fullDuration = valmevoXData.totalRoutineDurationSeconds,
                workoutId = workoutId,
                deviceId = getActualDeviceId()
            )
        }
    }

    /**
     * Builds the completion request from the current routine. Any intensity, duration or cycle
     * count that is not positive becomes null, so fields that do not apply to the routine type are
     * left out.
     */
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        val routineState = valmevoXData.routineState

        // The side a routine does not use maps to 0. Intensities go through getByPowerLevel, and
        // only positive results are kept.
        val coldPowerLevel = when (routineState) {
            is RoutineState.ContrastRoutine -> routineState.intensityCold
            is RoutineState.HotColdRoutine.Cold -> routineState.intensity
            is RoutineState.HotColdRoutine.Hot -> 0
        }?.let { devicePowerLevelRepository.getByPowerLevel(it) }?.takeIf { it > 0 }

        val hotDevicePowerLevel = when (routineState) {
            is RoutineState.ContrastRoutine -> routineState.intensityHot
            is RoutineState.HotColdRoutine.Cold -> 0
            is RoutineState.HotColdRoutine.Hot -> routineState.intensity
        }?.let { devicePowerLevelRepository.getByPowerLevel(it) }?.takeIf { it > 0 }

        // Elapsed seconds, with 1 as the floor when nothing has elapsed.
        val hotColdDuration = valmevoXData.elapsedRoutineTimeSeconds.takeIf { it > 0 } ?: 1
        // A missing or non-positive device id is sent as null.
        val deviceId = this.device?.id?.takeIf { it > 0 }

        // A contrast routine sends its per-phase cold seconds. A Cold routine sends its whole
        // duration, and a Hot routine sends none. hotDuration below mirrors this.
        val coldDuration = when (routineState) {
            is RoutineState.ContrastRoutine -> routineState.durationColdSeconds
            is RoutineState.HotColdRoutine.Cold -> valmevoXData.totalRoutineDurationSeconds
            is RoutineState.HotColdRoutine.Hot -> null
        }?.takeIf { it > 0 }

        val hotDuration = when (routineState) {
            is RoutineState.ContrastRoutine -> routineState.durationHotSeconds
            is RoutineState.HotColdRoutine.Cold -> null
            is RoutineState.HotColdRoutine.Hot -> valmevoXData.totalRoutineDurationSeconds
        }?.takeIf { it > 0 }

        // Cycle count is sent only for contrast routines, and only when it is positive.
        val contrastCycle = when (routineState) {
            is RoutineState.ContrastRoutine -> routineState.contrastCycles
            else -> null
        }?.takeIf { it > 0 }

        return CompleteCustomRoutineRequest(
            duration = hotColdDuration,
            deviceId = deviceId,
            coldIntensity = coldPowerLevel,
            hotIntensity = hotDevicePowerLevel,
            coldDuration = coldDuration,
            hotDuration = hotDuration,
            contrastCycles = contrastCycle
        )
    }

    /**
     * The id is looked up by deviceType, not taken from device.
     */
    override suspend fun getActualDeviceId(): Int? {
        return deviceRepository.getDeviceIdByType(deviceType)
    }

    /**
     * Smooths low readings toward a target set by the cold intensity and turns the result into a
     * 0..1 fill for the current routine type. For example, with intensity 3 the target is 45 + 3*5
     * = 60. With lastTemperature 70 the difference -10 stays within the clamp bounds, so the
     * smoothed value is 70 - 1 = 69.
     */
    internal fun onDeviceTemperatureChange(temperature: BleValmevoXDeviceCurrentTemperatureOfModules) {
        val value = temperature.average
        var temperature: Float? = null

        val step = 5
        val coldIntensity = currentColdIntensity
        val baseTemperature = 45f
        var desiredTemperature = baseTemperature + coldIntensity * step
        val diff = desiredTemperature - lastTemperature

        // With the difference held between -10 and 10 and then divided by 10, the smoothed value
        // moves at most 1 degree per reading.
        val diffClamped = clamp(-10.0f, 10.0f, diff)
        val adjusted = lastTemperature + (diffClamped / 10f)
        Timber.d("TEMP ACTUAL value " + value + " , routine type:" + valmevoXData.routineState.routineType)
        // Readings above 60 are used as they are. Readings of 60 or below are replaced by the
        // smoothed value.
        if (value > 60f) {
            temperature = value
        } else {
            temperature = adjusted
        }
        // The value shown also becomes the starting point for the next reading, so a reading above
        // 60 restarts the smoothing from that reading.
        lastTemperature = if (value > 60f) {
            value.also { Timber.d("TEMP ACTUAL temperature " + it + " , routine type:" + valmevoXData.routineState.routineType) }
        } else {
            adjusted.also { Timber.d("TEMP ACTUAL temperature " + it + " , routine type:" + valmevoXData.routineState.routineType) }
        }
        val currentRoutineType: BleValmevoXSessionType = valmevoXData.routineState.routineType
        // TODO: replace these temperature values with constants.
        val percentage = when (currentRoutineType) {
            // Maps 50..60 onto 0..1 and holds values outside that range at the ends; for example,
            // 55 gives 5/10 = 0.5.
            BleValmevoXSessionType.COLD -> {
                // Cold range: 50°F to 60°F
                val coldScaled = temperature - 50f

                val coldMax = 10f
                val scaledValue = when {
                    coldScaled in 0f..coldMax -> coldScaled
                    coldScaled > coldMax -> coldMax
                    else -> 0f
                }
                scaledValue / coldMax
            }

            // Maps 113..117 onto 0..1 with the same holding at the ends; for example, 115 gives
            // 2/4 = 0.5.
            BleValmevoXSessionType.HOT -> {
                val hotScaled = temperature - 113f
                val scaledValue = when {
                    hotScaled in 0f..4f -> temperature - 113f
                    hotScaled > 4f -> 4f
                    else -> 0f
                }
                Timber.d("TEMP ACTUAL scaledValue " + scaledValue + " }")
                scaledValue / 4f
            }

            // Maps 50..117 across a 67-degree span; for example, 83.5 gives 33.5/67 = 0.5.
            BleValmevoXSessionType.CONTRAST -> {
                // Contrast range: 50°F to 117°F
                val contrastMax = 117f-50

                // Scale reading from 50°F minimum to get value between 0 and contrastMax
                val contrastScaled = temperature - 50
                val scaledValue = when {
                    contrastScaled in 0f..contrastMax -> contrastScaled
                    contrastScaled > contrastMax -> contrastMax
                    else -> 0f
                }
                scaledValue / 67
            }

            else -> {
                val contrastMax = 117f-50

                // Default to contrast values for unknown types
                val contrastScaled = temperature - 50
                val scaledValue = when {
                    contrastScaled > 0f -> contrastScaled
                    contrastScaled > contrastMax -> contrastMax
                    else -> 0f
                }
                scaledValue / 67f
            }
        }
        Timber.d("Temperature $temperature percent=$percentage")
        // Only the fraction reaches the view state; the temperature itself is only logged.
        _viewState.update { it.copy(currentTemperature = percentage) }
    }

    /**
     * The raw device state is always stored first; the branches below then adjust the routine and
     * the screen.
     */
    internal fun onDeviceStateChanged(state: ValmevoXState) {
        Timber.d("Device state changed: ${state.name}")
        this.valmevoXData = this.valmevoXData.copy(deviceState = state)

        when (state) {
            // Either active state means the device is running. For contrast routines the active
            // phase is copied into currentContrastMode, so a later resume sends the command for
            // the matching phase.
            ValmevoXState.ACTIVE_COLD, ValmevoXState.ACTIVE_HOT -> {
                val myValmevoXData = this.valmevoXData

                if (myValmevoXData.routineState is RoutineState.ContrastRoutine) {
                    val contrastState = myValmevoXData.routineState
                    // The routine is copied only when the reported phase differs from the stored
                    // one.
                    if ((if (state == ValmevoXState.ACTIVE_COLD) ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Cold else ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Hot) != contrastState.currentContrastMode) {
                        this.valmevoXData = this.valmevoXData.copy(
                            routineState = contrastState.copy(
                                currentContrastMode = if (state == ValmevoXState.ACTIVE_COLD) {
                                    ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Cold
                                } else {
                                    ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Hot
                                }
                            )
                        )
                    }
                }
                _viewState.update {
                    it.copy(
                        screenState = ScreenState.Running,
                    )
                }
            }

            // Only a running screen becomes Paused; a pause report leaves Initial, Result and
            // other screens unchanged.
            ValmevoXState.PAUSED -> {
                if (isInRunningState()) {
                    _viewState.update { it.copy(screenState = ScreenState.Paused) }
                }
            }

            ValmevoXState.STANDBY -> {
                _viewState.update {
                    // Standby keeps Initial before any run has started and keeps Result after a
                    // finish, and anywhere else it is shown as Paused.
                    if (isInitialState()) {
                        it.copy(screenState = ScreenState.Initial)
                    } else if (it.screenState is ScreenState.Result) {
                        it
                    } else {
                        it.copy(screenState = ScreenState.Paused)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Always returns false.
     */
    override fun isAllowedToReconnect() = false

    /**
     * Shows the mapped dialog when the mapper returns one and it differs from the dialog already
     * in the state. Either way it then asks the device to clear the error.
     */
    internal fun handleErrorFromDevice(e: BleValmevoXError) {
        Timber.w("Hx error from device: $e")

        errorDialogMapper.map(e)?.let { dialogInfo ->
            if(dialogInfo != viewState.value.dialogInfo) {
                _viewState.update { currentState ->
                    currentState.copy(dialogInfo = dialogInfo)
                }
            }
        }

        // Sent through write, so it happens only while a ValmevoXDeviceManager is connected, and
        // it runs without being awaited.
        write { clearHxError() }
    }

    /**
     * Sets up the routine either from defaults (manual mode, all three types selectable) or from
     * the loaded remote routine. It then reads the battery and re-enables selection and start.
     */
    private suspend fun init() {
        if (workoutId == -9999) { // Bogus workout ID -> no Remote Routine
            // Manual mode starts as the default contrast routine and lets the user pick any of the
            // three types.
            setDefaultContrastMode()
            _viewState.update {
                it.copy(
                    availableRoutineTypes = listOf(
                        BleValmevoXSessionType.CONTRAST,
                        BleValmevoXSessionType.HOT,
                        BleValmevoXSessionType.COLD
                    ),
                )
            }
            updateDuration()
        } else { // Non-bogus workout ID -> Remote Routine
            // Only the first exercise of the loaded routine is used. Both values are null when the
            // details state holds nothing.
            val routine = routineDetailsStateMutableFlow.value.unwrap()?.routine
            val exercise = routineDetailsStateMutableFlow.value.unwrap()?.exercises?.firstOrNull()
            // Exercise intensities are ids and are turned into power levels through the
            // repository.
            val hotPower = exercise?.hotIntensity?.let { devicePowerLevelRepository.getLevelById(it) }
            val coldPower = exercise?.coldIntensity?.let { devicePowerLevelRepository.getLevelById(it) }

            valmevoXData = ValmevoXData(
                routineState = when (exercise?.valmevoXType) {
                    // A missing or NOT_SET type is treated as contrast, and every missing field
                    // falls back to the contrast defaults. This path starts in the Hot phase.
                    null, BleValmevoXSessionType.CONTRAST, BleValmevoXSessionType.NOT_SET -> RoutineState.ContrastRoutine(
                        contrastCycles = exercise?.contrastCycles
                            ?: CONTRAST_DEFAULT_CONTRAST_CYCLES,
                        remainingContrastCycles = exercise?.contrastCycles
                            ?: CONTRAST_DEFAULT_CONTRAST_CYCLES,
                        durationColdSeconds = exercise?.coldDuration
                            ?: CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS,
                        durationHotSeconds = exercise?.hotDuration
                            ?: CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS,
                        currentContrastMode = ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Hot,
                        // Defaulting to 1 if no intensity is set
                        intensityCold = coldPower ?: CONTRAST_DEFAULT_HOT_COLD_INTENSITY,
                        // Defaulting to 1 if no intensity is set
                        intensityHot = hotPower ?: CONTRAST_DEFAULT_HOT_COLD_INTENSITY
                    )

                    BleValmevoXSessionType.COLD -> RoutineState.HotColdRoutine.Cold(
                        intensity = coldPower ?: HOT_COLD_DEFAULT_INTENSITY // Defaulting to 3 if no intensity is set
                    )

                    BleValmevoXSessionType.HOT -> RoutineState.HotColdRoutine.Hot(
                        intensity = hotPower ?: HOT_COLD_DEFAULT_INTENSITY // Defaulting to 3 if no intensity is set
                    )
                },
                totalRoutineDurationSeconds = routine?.durationInSec ?: 0
            )

            _viewState.update {
                it.copy(
                    remainingFormattedRoutineTime = when {
                        exercise?.valmevoXType == BleValmevoXSessionType.CONTRAST -> {
                            getFullContrastWorkoutDurationInSec().formatSecondsToDurationWithHours()
                        }
                        routine != null -> {
                            routine.durationInSec.formatSecondsToDurationWithHours()
                        }
                        else -> {
                            it.remainingFormattedRoutineTime
                        }
                    },
                    availableRoutineTypes = when (exercise?.valmevoXType) {
                        null, BleValmevoXSessionType.CONTRAST, BleValmevoXSessionType.NOT_SET ->
                            listOf(BleValmevoXSessionType.CONTRAST)

                        BleValmevoXSessionType.HOT -> listOf(BleValmevoXSessionType.HOT)
                        BleValmevoXSessionType.COLD -> listOf(BleValmevoXSessionType.COLD)
                    },
                    routineType = exercise?.valmevoXType ?: BleValmevoXSessionType.CONTRAST,
                    initialIntensityCold = when (valmevoXData.routineState) {
                        is RoutineState.ContrastRoutine -> (valmevoXData.routineState as RoutineState.ContrastRoutine).intensityCold
                        is RoutineState.HotColdRoutine -> (valmevoXData.routineState as RoutineState.HotColdRoutine).intensity
                    },
                    initialIntensityHot = when (valmevoXData.routineState) {
                        is RoutineState.ContrastRoutine -> (valmevoXData.routineState as RoutineState.ContrastRoutine).intensityHot
                        is RoutineState.HotColdRoutine -> (valmevoXData.routineState as RoutineState.HotColdRoutine).intensity
                    },
                    legacyTitle = routine?.name?: "",
                    legacyVideoUrl = exercise?.videoUrl?: "",
                    legacySubtitle = routine?.description?: "",
                    isLegacyRoutine = true
                )
            }
        }

        // Runs after both branches; its result arrives later through its own coroutine.
        readBatteryLevel()

        isSelectingRoutineTypeEnabled.set(true)
        isStartingRoutineEnabled.set(true)
    }

    /**
     * A null result, for example with no connected manager, is shown as battery level 0.
     */
    private fun readBatteryLevel() {
        coroutineScope.launch {
            read { this.readBatteryLevel() }.let {
                val batteryLevel = it ?: 0
                Timber.d("Battery read: $batteryLevel")
                _viewState.update { state -> state.copy(batteryLevel = batteryLevel) }
            }
        }
    }

    /**
     * Handles one countdown tick from the device. The first tick is always accepted. After that, a
     * repeated value is skipped, and a value of 0 or below is accepted only when it is at most 1
     * away from the previous value. So 1 → 0 finishes the routine, while 30 → 0 is ignored.
     */
    internal fun onWorkoutTime(remainingSeconds: Int) {
        val shouldUpdate = previousRoutineRemainingTimeSeconds.let {
            it == null || it != remainingSeconds && (remainingSeconds > 0 || it == null || abs((it - remainingSeconds)) <= 1)
        }

        if (!shouldUpdate) return

        val isContrastNotLastCycle: Boolean
        val isContrastNotFirstCycle: Boolean
        val timeSeconds: Int

        // Contrast routines ignore the device's seconds and count down locally. Each accepted tick
        // adds one elapsed second, so 1440 total after 100 ticks shows 1340.
        when (val state = valmevoXData.routineState) {
            is RoutineState.ContrastRoutine -> {
                timeSeconds = this.getFullContrastWorkoutDurationInSec().let { totalDurationSeconds ->
                    this.valmevoXData = this.valmevoXData.copy(
                        elapsedRoutineTimeSeconds = this.valmevoXData.elapsedRoutineTimeSeconds + 1
                    )
                    // Add stays enabled while contrastCycles is below 5, and subtract stays
                    // enabled while at least 2 cycles remain.
                    isContrastNotLastCycle = state.contrastCycles + 1 <= CONTRAST_MAX_CONTRAST_CYCLES
                    isContrastNotFirstCycle = state.remainingContrastCycles - 1 >= CONTRAST_MIN_CONTRAST_CYCLES
                    totalDurationSeconds - this.valmevoXData.elapsedRoutineTimeSeconds
                }
            }

            else -> {
                // Hot/cold routines show the device value itself. A jump of more than 1 second to
                // a positive value means the device's duration changed, so the total is rebuilt by
                // rounding up; for example, 600 → 895 sets the total to 900.
                timeSeconds = remainingSeconds.also {
                    val previous = previousRoutineRemainingTimeSeconds
                    if (previous != null && abs((previous - remainingSeconds)) > 1 && remainingSeconds > 0) {
                        this.valmevoXData = this.valmevoXData.copy(
                            totalRoutineDurationSeconds = getFullWorkoutDurationInSecHotCold(remainingSeconds)
                        )
                    }
                    this.valmevoXData = this.valmevoXData.copy(
                        remainingRoutineTimeSeconds = remainingSeconds,
                        elapsedRoutineTimeSeconds = this.valmevoXData.elapsedRoutineTimeSeconds + 1,
                    )
                }
                // Add stays enabled while remaining is at most 900 s (900 + 300 ≤ 1200), and
                // subtract stays enabled while more than 300 s remain.
                isContrastNotLastCycle =
                    valmevoXData.remainingRoutineTimeSeconds + HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS <= HOT_COLD_MAX_DURATION_SECONDS
                isContrastNotFirstCycle =
                    valmevoXData.remainingRoutineTimeSeconds > HOT_COLD_MIN_DURATION_SECONDS
            }
        }

        // Stored only for accepted ticks, so the next comparison is against the last value
        // actually used.
        previousRoutineRemainingTimeSeconds = remainingSeconds
        _viewState.update {
            // Negative remaining time is shown as zero.
            it.copy(
                remainingFormattedRoutineTime = timeSeconds.coerceAtLeast(0).formatSecondsToDurationWithHours(),
            )
        }
        _viewState.update {
            it.copy(
                isAddButtonEnabled = isContrastNotLastCycle,
                isSubtractButtonEnabled = isContrastNotFirstCycle
            )
        }

        // The finish step runs on every accepted tick that reaches zero or below.
        if (timeSeconds <= 0) {
            onWorkoutTimeFinished()
        }
    }

    /**
     * Cycles times cycle length; hot/cold routines give 0.
     */
    private fun getFullContrastWorkoutDurationInSec(): Int {
        return when (valmevoXData.routineState) {
            is RoutineState.ContrastRoutine -> {
                val contrastRoutine = valmevoXData.routineState as RoutineState.ContrastRoutine
                contrastRoutine.contrastCycles * (contrastRoutine.contrastCycleDurationSeconds)
            }
            else -> 0
        }
    }

    /**
     * Called from onWorkoutTime once the countdown reaches zero.
     */
    private fun onWorkoutTimeFinished() {
        Timber.d("Workout finished")
        showResult()
    }

    /**
     * Only contrast routines keep the device's remaining cycle count, and only when it changed;
     * for hot/cold routines the call does nothing.
     */
    internal fun onDeviceContrastCyclesChange(remainingContrastCycles: Int) {
        val contrastRoutine = valmevoXData.routineState as? RoutineState.ContrastRoutine

        if (contrastRoutine != null && remainingContrastCycles != contrastRoutine.remainingContrastCycles) {
            Timber.d("Remaining contrast cycles changed: $remainingContrastCycles")
            this.valmevoXData = this.valmevoXData.copy(
                routineState = contrastRoutine.copy(
                    remainingContrastCycles = remainingContrastCycles
                )
            )
        }
    }

    /**
     * The device-reported battery level replaces the one read at init.
     */
    internal fun onDeviceBatteryChanged(batteryLevel: Int) {
        Timber.d("Battery level changed: $batteryLevel")
        _viewState.update { it.copy(batteryLevel = batteryLevel) }
    }

    private fun write(action: suspend ValmevoXDeviceManager.() -> Unit) {
        // This uses the first connected ValmevoXDeviceManager. With none connected the action is
        // silently dropped. The action runs in its own coroutine and the caller does not wait for
        // it.
        val deviceManager = deviceManagers.value.firstOrNull { it is ValmevoXDeviceManager && it.isDeviceConnected() } as? ValmevoXDeviceManager
        deviceManager?.let {
            coroutineScope.launch { it.action() }
        }
    }

    /**
     * This returns null when no ValmevoXDeviceManager is connected. Callers treat that as 0.
     */
    private suspend fun <T> read(action: suspend ValmevoXDeviceManager.() -> T): T? {
        // Unlike write, the action runs in the caller's coroutine and its result is awaited.
        return deviceManagers.value.firstOrNull { it is ValmevoXDeviceManager && it.isDeviceConnected() }?.let {
            it as ValmevoXDeviceManager
            it.action()
        }
    }

    /**
     * Takes one snapshot of valmevoXData, completes the device reads, then sends the
     * configuration. Contrast routines send planned cycles minus the device's remaining-cycle
     * reading. Hot/cold routines send the total minus the device's remaining time; for example, a
     * total of 900 with a reading of 0 sends 900.
     */
    private suspend fun setupHxConfiguration() {
        val routineRemainingContrastCycles: Int
        val therapyDuration: Int
        val data = valmevoXData

        when (data.routineState) {
            is RoutineState.ContrastRoutine -> {
                // A missing read counts as 0, so all planned cycles are sent.
                routineRemainingContrastCycles = data.routineState.contrastCycles - (read { readRemainingCycles() } ?: 0)
                therapyDuration = 0
            }
            else -> {
                routineRemainingContrastCycles = 0
                therapyDuration = data.totalRoutineDurationSeconds - (read { readRemainingTime() } ?: 0)
            }
        }

        // Queued without waiting, so the start command written right after it runs in a separate
        // coroutine.
        write { this.setupHxConfiguration(data, routineRemainingContrastCycles, therapyDuration) }
    }

    /**
     * Reads the current error code, maps it with fromInt and writes back its value, or 0 when the
     * mapping gives null. Any exception along the way is logged and not passed on.
     */
    private suspend fun clearHxError() {
        try {
            val error = read { readHxError() } ?: 0
            val hx_error: BleValmevoXError? = BleValmevoXError.fromInt(error)
            write { resetHxError(hx_error?.value ?: 0) }
        } catch (e: Exception) {
            Timber.e("Hx: clearing error: $e")
        }
    }

    /**
     * Ignored while starting is disabled. Otherwise it disables both selection and start before
     * any work, so a second tap during the launch is dropped.
     */
    fun onStartRoutineClick() {
        if (!isStartingRoutineEnabled.get()) return

        isSelectingRoutineTypeEnabled.set(false)
        isStartingRoutineEnabled.set(false)

        coroutineScope.launch {
            deviceAnalytics.trackExerciseStarted(
                routineTitle = if (_viewState.value.isLegacyRoutine) _viewState.value.legacyTitle else "Remote routine",
                batteryLevel = _viewState.value.batteryLevel,
                workoutId = workoutId,
                deviceId = getActualDeviceId()
            )

            // Any screen other than Initial is treated as a resume, and no new configuration is
            // sent.
            when {
                _viewState.value.screenState !is ScreenState.Initial -> {
                    // Contrast resumes in the phase last reported by onDeviceStateChanged. NOT_SET
                    // resumes as cold.
                    when (valmevoXData.routineState.routineType) {
                        BleValmevoXSessionType.CONTRAST -> {
                            val routineState = valmevoXData.routineState as RoutineState.ContrastRoutine
                            when {
                                routineState.currentContrastMode == RoutineState.ContrastRoutine.CurrentContrastMode.Cold -> {
                                    write { ResumeContrastColdState()(this) }
                                }
                                else -> {
                                    write { ResumeContrastHotState()(this) }
                                }
                            }
                        }
                        BleValmevoXSessionType.HOT -> {
                            write { ResumeHotState()(this) }
                        }
                        BleValmevoXSessionType.COLD, BleValmevoXSessionType.NOT_SET -> {
                            write { ResumeColdState()(this) }
                        }
                    }
                    return@launch
                }
                else -> {
                    // A first start sends the configuration, then the start command. Contrast
                    // starts with the cold phase, and NOT_SET sends no start command.
                    setupHxConfiguration()

                    when (valmevoXData.routineState.routineType) {
                        BleValmevoXSessionType.CONTRAST -> {
                            write { StartContrastColdState()(this) }
                        }
                        BleValmevoXSessionType.HOT -> {
                            write { setHxStateActiveHot() }
                        }
                        BleValmevoXSessionType.COLD -> {
                            write { StartColdState()(this) }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Pausing re-enables start so the same button can resume; type selection stays disabled.
     */
    override fun onPauseRoutineClick() {
        isStartingRoutineEnabled.set(true)
        super.onPauseRoutineClick()
    }

    /**
     * Does nothing when the add button is disabled. In Initial only the local plan changes; the
     * device is told only while Running or Paused. The duration text is refreshed at the end in
     * every case.
     */
    fun onAddTimeClick() {
        if (!_viewState.value.isAddButtonEnabled) return

        when (valmevoXData.routineState.routineType) {
            BleValmevoXSessionType.CONTRAST -> {
                (valmevoXData.routineState as RoutineState.ContrastRoutine).let { contrastState ->
                    if (contrastState.contrastCycles < CONTRAST_MAX_CONTRAST_CYCLES) {
                        val newState = contrastState.copy(
                            contrastCycles = contrastState.contrastCycles + 1,
                            remainingContrastCycles = contrastState.remainingContrastCycles + 1
                        )
                        this.valmevoXData = this.valmevoXData.copy(
                            routineState = newState,
                            totalRoutineDurationSeconds = getContrastRoutineTotalDurationSeconds(
                                contrastState.contrastCycles + 1,
                                contrastState.contrastCycleDurationSeconds
                            )
                        )
                        _viewState.update {
                            it.copy(
                                isAddButtonEnabled = newState.contrastCycles < CONTRAST_MAX_CONTRAST_CYCLES,
                                isSubtractButtonEnabled = newState.remainingContrastCycles > CONTRAST_MIN_CONTRAST_CYCLES
                            )
                        }
                        if (isInRunningState() || isInPauseState()) {
                            coroutineScope.launch {
                                write {
                                    addContrastCycle()
                                }
                            }
                        }
                    }
                }
            }
            BleValmevoXSessionType.COLD, BleValmevoXSessionType.HOT, BleValmevoXSessionType.NOT_SET -> {
                // Adds 300 s while the result stays within 1200 s. For example, 900 → 1200 then
                // disables add (1500 > 1200) and keeps subtract enabled (900 ≥ 300).
                if (valmevoXData.totalRoutineDurationSeconds + HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS <= HOT_COLD_MAX_DURATION_SECONDS) {
                    valmevoXData = valmevoXData.copy(totalRoutineDurationSeconds = (valmevoXData.totalRoutineDurationSeconds + HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS))
                    _viewState.update {
                        it.copy(
                            isAddButtonEnabled = valmevoXData.totalRoutineDurationSeconds + HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS <= HOT_COLD_MAX_DURATION_SECONDS,
                            isSubtractButtonEnabled = valmevoXData.totalRoutineDurationSeconds - HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS >= HOT_COLD_MIN_DURATION_SECONDS
                        )
                    }
                    if (isInRunningState() || isInPauseState()) {
                        coroutineScope.launch {
                            write {
                                addRemainingTime()
                            }
                        }
                    }
                }
            }
        }

        // Refreshes the text only in Initial or Paused; while running, onWorkoutTime keeps it
        // current.
        updateDuration()
    }

    /**
     * Mirror of onAddTimeClick with the same guard and the same rule that the device is told only
     * while Running or Paused.
     */
    fun onSubtractTimeClick() {
        if (!_viewState.value.isSubtractButtonEnabled) return

        when (valmevoXData.routineState.routineType) {
            BleValmevoXSessionType.CONTRAST -> {
                (valmevoXData.routineState as RoutineState.ContrastRoutine).let { contrastState ->
                    if (contrastState.contrastCycles > CONTRAST_MIN_CONTRAST_CYCLES) {
                        val newState = contrastState.copy(
                            contrastCycles = contrastState.contrastCycles - 1,
                            remainingContrastCycles = contrastState.remainingContrastCycles - 1
                        )
                        this.valmevoXData = this.valmevoXData.copy(
                            routineState = newState,
                            totalRoutineDurationSeconds = getContrastRoutineTotalDurationSeconds(
                                contrastState.contrastCycles - 1,
                                contrastState.contrastCycleDurationSeconds
                            )
                        )
                        _viewState.update {
                            it.copy(
                                isAddButtonEnabled = newState.contrastCycles < CONTRAST_MAX_CONTRAST_CYCLES,
                                isSubtractButtonEnabled = newState.remainingContrastCycles > CONTRAST_MIN_CONTRAST_CYCLES
                            )
                        }
                        if (isInRunningState() || isInPauseState()) {
                            coroutineScope.launch {
                                write {
                                    SubtractContrastCycle()(this)
                                }
                            }
                        }
                    }
                }
            }
            BleValmevoXSessionType.COLD, BleValmevoXSessionType.HOT, BleValmevoXSessionType.NOT_SET -> {
                // Removes 300 s while the result stays at least 300 s. For example, 600 → 300 then
                // disables subtract, since 0 < 300.
                if (valmevoXData.totalRoutineDurationSeconds - HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS >= HOT_COLD_MIN_DURATION_SECONDS) {
                    valmevoXData = valmevoXData.copy(totalRoutineDurationSeconds = (valmevoXData.totalRoutineDurationSeconds - HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS))
                    _viewState.update {
                        it.copy(
                            isAddButtonEnabled = valmevoXData.totalRoutineDurationSeconds + HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS <= HOT_COLD_MAX_DURATION_SECONDS,
                            isSubtractButtonEnabled = valmevoXData.totalRoutineDurationSeconds - HOT_COLD_DEFAULT_DURATION_INCREMENT_INTERVAL_SECONDS >= HOT_COLD_MIN_DURATION_SECONDS
                        )
                    }
                    if (isInRunningState() || isInPauseState()) {
                        write {
                            SubtractTimeRemaining()(this)
                        }
                    }
                }
            }
        }

        updateDuration()
    }

    /**
     * Knob 1 sets the cold level of a contrast routine, and any other knob sets the hot level. Hot
     * and Cold routines ignore the knob. Cold changes also update currentColdIntensity, which the
     * temperature smoothing uses.
     */
    fun onTemperatureIntensityChange(knob: Int, intensity: Int) {
        var settings: BleValmevoXTherapySettings
        val routineState = valmevoXData.routineState
        when (routineState) {
            is RoutineState.ContrastRoutine -> {
                if (knob == 1) {
                    valmevoXData = valmevoXData.copy(routineState = routineState.copy(intensityCold = intensity))
                    currentColdIntensity = intensity
                    // The changed level goes in the last argument for the cold knob and in the
                    // third for the hot knob, with zeros in the other positions.
                    settings = BleValmevoXTherapySettings.Contrast(0, 0, 0, intensity)
                } else {
                    valmevoXData = valmevoXData.copy(routineState = routineState.copy(intensityHot = intensity))
                    settings = BleValmevoXTherapySettings.Contrast(0, 0, intensity, 0)
                }
            }
            is RoutineState.HotColdRoutine.Hot -> {
                valmevoXData = valmevoXData.copy(routineState = routineState.copy(intensity = intensity))
                settings = BleValmevoXTherapySettings.Hot(hotIntensity = intensity)
            }
            is RoutineState.HotColdRoutine.Cold -> {
                valmevoXData = valmevoXData.copy(routineState = routineState.copy(intensity = intensity))
                currentColdIntensity = intensity
                settings = BleValmevoXTherapySettings.Cold(coldIntensity = intensity)
            }
        }
        // In Initial, the new intensity is only stored in valmevoXData, ready for the
        // configuration sent at start.
        if (!isInitialState()) {
            coroutineScope.launch {
                write { SendTherapySettings(settings)(this) }
            }
        }
    }

    /**
     * The flags are re-enabled at once. The rest runs in a coroutine: it resets the device
     * session, clears the view state to defaults, forgets the previous tick, resets temperature
     * tracking and the error mapper, and then calls init again.
     */
    fun onRestartRoutineClick() {
        isSelectingRoutineTypeEnabled.set(true)
        isStartingRoutineEnabled.set(true)

        coroutineScope.launch {
            write { resetHxSession() }
            // Clearing the view state also puts the screen back to its default state before init
            // rebuilds the routine.
            _viewState.value = ValmevoXRemoteViewState()
            previousRoutineRemainingTimeSeconds = null
            write { setHxStateStandby() }
            lastTemperature = 70f
            desiredTemperature = 0f
            currentColdIntensity = 3
            errorDialogMapper.reset()

            init()
        }
    }

    /**
     * In Initial or Paused, the text is total minus elapsed; for example, 900 - 0 shows 900 s. In
     * any other state the existing text is kept.
     */
    private fun updateDuration() {
        _viewState.update {
            it.copy(
                remainingFormattedRoutineTime = when {
                    isInitialState() || isInPauseState() -> {
                        (valmevoXData.totalRoutineDurationSeconds - valmevoXData.elapsedRoutineTimeSeconds)
                            .formatSecondsToDurationWithHours()
                    }
                    else -> it.remainingFormattedRoutineTime
                }
            )
        }
    }

    /**
     * Works only in Initial, while selection is enabled, and for a type other than the current
     * one. Switching replaces the whole routine with that type's defaults, so earlier edits are
     * lost.
     */
    fun onRoutineTypeSelected(routineType: BleValmevoXSessionType) {
        if (_viewState.value.screenState is ScreenState.Initial) {
            if (isSelectingRoutineTypeEnabled.get() && _viewState.value.routineType != routineType) {
                when (routineType) {
                    BleValmevoXSessionType.CONTRAST -> {
                        setDefaultContrastMode()
                    }

                    BleValmevoXSessionType.COLD -> {
                        setDefaultColdMode()
                    }

                    BleValmevoXSessionType.HOT -> {
                        setDefaultHotMode()
                    }

                    else -> {
                        // NOT_SET leaves the routine unchanged, but the duration text below is
                        // still refreshed.
                        Timber.e("Hx: Trying to set routine type to NOT_SET!")
                    }
                }
                updateDuration()
            }
        }
    }

    /**
     * Three cycles of two 240-s phases give a total of 1440 s. The routine starts in the Cold
     * phase, and both buttons are enabled.
     */
    private fun setDefaultContrastMode() {
        valmevoXData = ValmevoXData(
            routineState = RoutineState.ContrastRoutine(
                contrastCycles = CONTRAST_DEFAULT_CONTRAST_CYCLES,
                remainingContrastCycles = CONTRAST_DEFAULT_CONTRAST_CYCLES,
                durationColdSeconds = CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS,
                durationHotSeconds = CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS,
                currentContrastMode = ValmevoXData.RoutineState.ContrastRoutine.CurrentContrastMode.Cold,
                intensityHot = CONTRAST_DEFAULT_HOT_COLD_INTENSITY,
                intensityCold = CONTRAST_DEFAULT_HOT_COLD_INTENSITY
            ),
            totalRoutineDurationSeconds = CONTRAST_DEFAULT_HOT_COLD_DURATION_SECONDS * 2 * 3
        )
        _viewState.update {
            it.copy(
                isAddButtonEnabled = true,
                isSubtractButtonEnabled = true,
                routineType = BleValmevoXSessionType.CONTRAST,
            )
        }
    }

    /**
     * A 15-minute cold routine at intensity 3 with both buttons enabled; setDefaultHotMode below
     * does the same for hot.
     */
    private fun setDefaultColdMode() {
        valmevoXData = ValmevoXData(
            routineState = RoutineState.HotColdRoutine.Cold(intensity = HOT_COLD_DEFAULT_INTENSITY),
            totalRoutineDurationSeconds = HOT_COLD_DEFAULT_DURATION_SECONDS
        )
        _viewState.update {
            it.copy(
                isAddButtonEnabled = true,
                isSubtractButtonEnabled = true,
                routineType = BleValmevoXSessionType.COLD,
            )
        }
    }

    private fun setDefaultHotMode() {
        valmevoXData = ValmevoXData(
            routineState = RoutineState.HotColdRoutine.Hot(intensity = HOT_COLD_DEFAULT_INTENSITY),
            totalRoutineDurationSeconds = HOT_COLD_DEFAULT_DURATION_SECONDS
        )
        _viewState.update {
            it.copy(
                isAddButtonEnabled = true,
                isSubtractButtonEnabled = true,
                routineType = BleValmevoXSessionType.HOT,
            )
        }
    }

    /**
     * Initial maps to INITIALIZING, Paused and Result map to PAUSED, and every active screen maps
     * to ACTIVE_HOT.
     */
    internal fun ScreenState.toHXState(): ValmevoXState {
        return when (this) {
            is ScreenState.Initial -> ValmevoXState.INITIALIZING
            is ScreenState.Paused, is ScreenState.Result -> ValmevoXState.PAUSED
            is ScreenState.CycleFinishing, is ScreenState.Running, is ScreenState.CountDown, is ScreenState.Loading -> ValmevoXState.ACTIVE_HOT
        }
    }

    /**
     * For example, 4 cycles of 480 s give 1920 s.
     */
    private fun getContrastRoutineTotalDurationSeconds(
        contrastCycles: Int,
        contrastCycleDurationSeconds: Int
    ) = contrastCycles * (contrastCycleDurationSeconds)

    // Rounds the remaining time up to the next 5-minute step, up to 20 minutes
    private fun getFullWorkoutDurationInSecHotCold(remainingRoutineTimeSeconds: Int): Int {
        // For example, 0 gives 300, 301 gives 600 and 1200 gives 1200. Anything above 1200, or
        // negative, gives 0.
        return when (remainingRoutineTimeSeconds) {
            in 0..300 -> {
                300
            }
            in 301 .. 600 -> {
                600
            }
            in 601 .. 900 -> {
                900
            }
            in 901 .. 1200 -> {
                1200
            }
            else -> {
                0
            }
        }
    }
}
