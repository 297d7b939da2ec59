/*
 * Drives a Normatec compression device over BLE and keeps a screen state in step with it. A
 * notification flow from every connected NtDeviceManager feeds zone, charger, boost, pressure,
 * device-state, timer and error values into a mutable working copy, viewData, and the results are
 * published through the _state StateFlow. Public methods turn user actions into device writes, and
 * the device reports the effect back through its notifications. initNt must run before initDevice,
 * which loads the routine, configures the device and enables the start and time buttons. Elapsed
 * time and duration changes are tracked for the result screen, the completion request and
 * analytics.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.valmevo.ble.device_managers.normatec.data.BleNormatecChargerState
import com.valmevo.ble.device_managers.normatec.data.BleNormatecConfiguration
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ble.device_service.NormatecRemoteViewState
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.NavigateToDeviceDisconnectedEvent
import com.jaldetia.valmevo.ble.model.NormatecData
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.extensions.toPercents
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.data.model.Exercise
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
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Most dependencies are passed straight to BaseServiceBinder; only analytics, the workout and
 * power-level repositories, the resource provider, device analytics and the coroutine scope are
 * kept here for direct use.
 */
class NtServiceBinder @Inject constructor(
    private val analytics: UserAnalytics,
    deviceManagerFactory: DeviceManagerProvider,
    userRepository: UserRepository,
    private val workoutRepository: WorkoutRepository,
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
    deviceManagerFactory = deviceManagerFactory,
    userRepository = userRepository,
    workoutRepository = workoutRepository,
    exerciseRepository = exerciseRepository,
    attachmentRepository = attachmentRepository,
    favoriteRoutinesRepository = favoriteRoutinesRepository,
    pairedDeviceRepository = pairedDeviceRepository,
    completeCustomRoutineUseCase = completeCustomRoutineUseCase,
    resourceProvider = resourceProvider,
    deviceAnalytics = deviceAnalytics,
    coroutineScope = coroutineScope,
    deviceRepository = deviceRepository,
    updateUserDeviceIdsUseCase = updateUserDeviceIdsUseCase,
    updateUserDeviceGroupIdsUseCase = updateUserDeviceGroupIdsUseCase,
    deviceGroupRepository = deviceGroupRepository,
    scanner = scanner,
    context = context
) {

    companion object {
        /**
         * One add or subtract step, in seconds (300).
         */
        private val DEFAULT_DURATION_INCREMENT_INTERVAL = TimeUnit.MINUTES.toSeconds(5).toInt()
        /**
         * Lowest routine time the subtract path will set, in seconds (600).
         */
        private val NT_MINIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(10).toInt()
        /**
         * Highest routine time the add path will set, in seconds (10500).
         */
        private val NT_MAXIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(175).toInt()
        /**
         * Zone count used whenever the hips attachment is selected; every other attachment uses
         * the default of 5.
         */
        private const val USER_SELECTED_ZONE_NUM_HIPS = 2
        const val USER_SELECTED_ZONE_NUM_DEFAULT = 5
    }


    // Filled in by initNt and later replaced by initDevice for legacy routines, so initDevice
    // fails if initNt has not been called first.
    private lateinit var availableAttachments: MutableList<String>
    private var deviceIdExtra: Int? = null
    private var exercise: Exercise? = null
    // Set to true by resetRoutine; nothing in this class sets it back to false.
    internal var isAfterResetRoutine: Boolean = false
    internal var isDeviceInitialized: Boolean = false
    private var isFromPausedState: Boolean = false
    private var isWorkoutRunning: Boolean = false
    // Counter value from the previous notification, used by correctWorkoutDurationIfNeeded to
    // measure jumps in the remaining time.
    private var lastSecondsLeft: Int = 0
    // Seconds counted by the NT3 timer job; only resetRoutine sets it back to zero.
    private var nt3RoutineTimeElapsed: Int = 0
    private var nt3TimerJob: Job? = null
    // Last counter value seen by onWorkoutTime; null until the first notification, which turns off
    // both delta checks for that tick.
    private var previousTime: Int? = null
    // The add or subtract request still in flight; while it is active, further add/subtract calls
    // are ignored (except subtract in continuous mode).
    private var timeModifyJob: Job? = null
    // Sum of the duration steps inferred from counter jumps, added to initialDuration by
    // getWorkoutDurationInSec.
    private var workoutDurationDeltaInSec: Int = 0


    // Published screen state; most updates copy it with changed fields, while full refreshes
    // assign viewData.
    internal val _state = MutableStateFlow(NormatecRemoteViewState())

    val state: StateFlow<NormatecRemoteViewState> = _state

    // Mutable working copy of the screen state that handlers edit in place before publishing.
    internal var viewData: NormatecRemoteViewState = NormatecRemoteViewState()

    // Routine figures (initial duration, elapsed duration, level, zone boost, attachment, device
    // id) used for the result screen, the completion request and analytics.
    private var normatecData: NormatecData = NormatecData()

    // Raw counter from the latest notification; addTime and subtractTime check it against the time
    // bounds.
    internal val _normatecTime = MutableStateFlow(0)
    private val normatecTime: MutableStateFlow<Int> = _normatecTime

    // Last state reported by the device; initDeviceInternal checks it for RUN to decide whether to
    // adopt the device's settings.
    internal var deviceState: BleNormatecState = BleNormatecState.READY
    // Last error handled, so that repeated notifications with the same error do not reopen the
    // dialog.
    private var previousNormatecError: BleNormatecError = BleNormatecError.NO_ERROR

    // Must be called before initDevice; sets up the default attachment list and marks the routine
    // as legacy unless workoutId is -9998.
    fun initNt(deviceIdExtra: Int?) {
        this.deviceIdExtra = deviceIdExtra
        viewData.isLegacyRoutine = workoutId != -9998
        availableAttachments = mutableListOf(
            resourceProvider.getString(R.string.Normatec__legs),
            resourceProvider.getString(R.string.Normatec__hips),
            resourceProvider.getString(R.string.Normatec__arms),
        )
    }

    // One-shot event telling the UI to open the disconnected screen.
    private val _navigateToDeviceDisconnected = MutableLiveEvent<NavigateToDeviceDisconnectedEvent>()
    val navigateToDeviceDisconnected: LiveEvent<NavigateToDeviceDisconnectedEvent>
        get() = _navigateToDeviceDisconnected

    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    ) {
        // Updates without a MAC address are ignored; only DISCONNECTED leads to any action.
        mac ?: return
        when (connectionState) {
            DeviceConnectionState.DISCONNECTED -> {
                // A disconnect on the result screen only disables the start button, so the result
                // stays visible.
                if (state.value.screenState is ScreenState.Result) {
                    _state.value = _state.value.copy(isStartEnabled = false)
                } else {
                    // Going back to the routine screen is offered only when the routine has left
                    // the initial state.
                    _navigateToDeviceDisconnected.postTrigger(
                        NavigateToDeviceDisconnectedEvent(mac, imageUrl, canNavigateBackToRoutineScreen = !isInitialState())
                    )
                }
            }
            else -> {}
        }
    }

    private fun isDevicePaused(): Boolean {
        return viewData.screenState is ScreenState.Paused
    }

    private fun isInRunningState(): Boolean {
        return viewData.screenState is ScreenState.Running
    }

    private fun isInCycleFinishingState(): Boolean {
        return viewData.screenState is ScreenState.CycleFinishing
    }

    private fun isInitialState(): Boolean {
        return viewData.screenState is ScreenState.Initial
    }

    override fun getDeviceNotificationFlow(): Job {
        return coroutineScope.launch {
            // flatMapLatest drops the merged flow of the previous manager list when the list
            // changes, and merges the notification flows of all managers in the new list into one
            // stream.
            deviceManagers
                .flatMapLatest { managers ->
                    managers.map { (it as NtDeviceManager).ntNotificationFlow }.merge()
                }
                .collect { deviceNotificationState ->
                    _normatecTime.value = deviceNotificationState.counter
                    updateCurrentZone(deviceNotificationState.currentZone)
                    updateChargerState(deviceNotificationState.chargerState)
                    updateZoneBoost(deviceNotificationState.zoneBoost)
                    updatePressurePulsingData(deviceNotificationState)
                    // Device state is applied before the counter, so onWorkoutTime sees the new
                    // screen state; the error comes last, so NO_ERROR sees a CycleFinishing state
                    // set by this same notification.
                    onDeviceStateChanged(deviceNotificationState.state)
                    onWorkoutTime(deviceNotificationState.counter)
                    handleErrorFromDevice(deviceNotificationState.error)
                }
        }
    }

    internal fun updateCurrentZone(newZone: Int) {
        viewData.currentZone = newZone
        _state.value = _state.value.copy(currentZone = newZone)
    }

    internal fun updateChargerState(newState: BleNormatecChargerState) {
        viewData.isOnCharger = newState == BleNormatecChargerState.CHARGING
        _state.value = _state.value.copy(isOnCharger = newState == BleNormatecChargerState.CHARGING)
    }


    internal fun updatePressurePulsingData(deviceData: NtNotificationState) {
        if (isNt3()) {
            // A report whose pulsing or pressure array is all zeros is dropped, so the last known
            // non-zero levels are kept.
            if (!deviceData.zonePulsingData.any { it != 0 }) return
            if (!deviceData.zonePressureData.any { it != 0 }) return
            viewData.zonePulsingData = deviceData.zonePulsingData
            viewData.zonePressureData = deviceData.zonePressureData
            _state.value = _state.value.copy(zonePressureData = deviceData.zonePressureData, zonePulsingData = deviceData.zonePulsingData)
        }
    }

    // Both NT3 device types count; with no device connected this returns false.
    private fun isNt3(): Boolean {
        val device = bleDeviceConnected
        return device?.type == BleDeviceType.NORMATEC_3 || device?.type == BleDeviceType.NORMATEC_3_CHINA_JAPAN
    }

    internal fun updateZoneBoost(newZone: Int) {
        viewData.zoneBoost = newZone
        _state.value = _state.value.copy(zoneBoost = newZone)
    }

    // Flags the device as not initialized first, so time and button logic stay idle until
    // configureStaticData sets the flag again.
    override suspend fun initDevice() {
        isDeviceInitialized = false
        viewData.isDeviceInitialized = false
        _state.value = _state.value.copy(isDeviceInitialized = false)
        if (!viewData.isLegacyRoutine) {
            // Non-legacy routines use the exercise with id -9998, creating it when the repository
            // has none, and keep the default attachment list.
            exercise = exerciseRepository.getById(-9998) ?: exerciseRepository.addRemoteManually(
                -9998
            )
            viewData.availableAttachments = availableAttachments
        } else {
            val workout = workoutRepository.getRoutineById(workoutId)
            // Legacy routines take the first exercise of the workout; a missing workout falls back
            // to exercise id 0.
            exercise = exerciseRepository.getById(workout?.exercises?.first()?.exerciseId ?: 0)
            exercise?.attachmentIds?.let { attachmentsIds ->
                if (attachmentsIds.isNotEmpty()) {
                    // The default list is replaced only when the exercise lists at least one
                    // attachment id; otherwise the title, time and duration fields below are also
                    // left unset.
                    availableAttachments.clear()
                    for (attachmentId in attachmentsIds) {
                        // Ids 8, 6 and 7 map to legs, arms and hips, and each one is also written
                        // to the device; other ids are skipped, and the last matching id is the
                        // attachment left selected.
                        when (attachmentId) {
                            8 -> {
                                availableAttachments.add(resourceProvider.getString(R.string.Normatec__legs))
                                setAttachment(BleNormatecAttachment.LEGS.value)
                            }
                            6 -> {
                                availableAttachments.add(resourceProvider.getString(R.string.Normatec__arms))
                                setAttachment(BleNormatecAttachment.ARMS.value)
                            }
                            7 -> {
                                availableAttachments.add(resourceProvider.getString(R.string.Normatec__hips))
                                setAttachment(BleNormatecAttachment.HIPS.value)
                            }
                        }
                    }
                    viewData.availableAttachments = availableAttachments
                    viewData.time = workout?.let { it.durationInSec.formatSecondsToDurationWithHours(true) } ?: ""
                    viewData.legacyTitle = workout?.name ?: ""
                    viewData.legacySubtitle = workout?.description ?: ""
                    viewData.legacyVideoUrl = exercise?.videoUrl
                    normatecData.initialDuration = workout?.durationInSec ?: 0
                }
            }
        }
        // Before the routine starts, the time title asks the user to adjust the routine time.
        viewData.sessionTimeTitle = resourceProvider.getString(R.string.Normatec__adjust_routine_time_title)
        viewData.isNt3 = isNt3()
        _state.value = viewData

        // NT3
        if (isNt3()) {
            // For NT3 the device setup runs in its own coroutine, so initDevice returns before
            // setup is done; for NT2 and NT2 Pro it is awaited.
            coroutineScope.launch {
                initDeviceInternal()
            }
            return
        }
        // NT or NT PRO
        initDeviceInternal()
    }

    // Launches the analytics call and returns at once; non-legacy routines are reported under the
    // name "Remote routine".
    override suspend fun trackExerciseViewed() {
        coroutineScope.launch {
            val title = workoutRepository.getRoutineById(workoutId)?.name
            val routineName = if (viewData.isLegacyRoutine) title else "Remote routine"
            analytics.exerciseViewed(routineName, workoutId, getActualDeviceId())
        }
    }

    internal suspend fun initDeviceInternal() {
        val device = bleDeviceConnected
        val configuration = createBleNormatecConfiguration(device)
        // Waits 800 ms before the first read or write to the device.
        delay(800)
        // NT2 and NT2 Pro always get the full configuration; every other type, including no
        // connected device, takes the NT3 path.
        if (device?.type == BleDeviceType.NORMATEC_2 || device?.type == BleDeviceType.NORMATEC_2_PRO) {
            write { it.initNormatecDevice(configuration) }.join()
        } else {
            // An NT3 that is already running keeps its own settings, which are read back into
            // viewData in place of the configuration built above.
            if (deviceState == BleNormatecState.RUN) {
                updateDataFromDeviceReadings()
            } else {
                write { it.initNt3Device(configuration) }.join()
            }
        }
        // Battery and charger are read, the device is marked initialized, the exercise's custom
        // levels go to NT3, and the buttons are enabled, in that order, before one full publish.
        updateViewDataFromDeviceReadings()
        configureStaticData()
        writeNt3CustomLevelsData(updateLevelsFromDevice = true)
        enableStartAndTimeButtons(true)
        Timber.d("NT: completion")
        _state.value = viewData
    }

    private fun createBleNormatecConfiguration(connectedDevice: BleDevice?): BleNormatecConfiguration {
        val totalTime = normatecData.initialDuration
        val pressureLevel = viewData.pressure
        val zoneBoost = normatecData.zoneBoosted
        val attachment = viewData.attachment
        val deviceType = connectedDevice?.type
        // NT2 types use the zone count the user chose; other types get 5 zones, or 2 for hips.
        val zoneNumber = if (deviceType == BleDeviceType.NORMATEC_2 || deviceType == BleDeviceType.NORMATEC_2_PRO) {
            viewData.userSelectedNumZones
        } else {
            val zones = if (viewData.attachment != BleNormatecAttachment.HIPS) {
                USER_SELECTED_ZONE_NUM_DEFAULT
            } else {
                USER_SELECTED_ZONE_NUM_HIPS
            }
            // Building the configuration for a non-NT2 device also writes the zone count to the
            // device and to the state.
            setUserSelectedNumZones(zones)
            zones
        }
        return BleNormatecConfiguration(
            duration = totalTime,
            powerLevel = pressureLevel,
            zones = zoneNumber,
            zoneBoosted = zoneBoost,
            attachment = attachment
        )
    }

    private suspend fun updateDataFromDeviceReadings() {
        viewData.attachment = read { it.getNormatec3Attachment() }.firstOrNull() ?: BleNormatecAttachment.LEGS
        viewData.pressure = read { it.getNormatecPowerLevel() }.firstOrNull() ?: 3
        viewData.zoneBoost = read { it.getZoneBoost() }.firstOrNull() ?: 0
        // Readings fall back to legs, level 3, no boost and 1800 seconds when no manager answers;
        // the time is rounded up to the next 300 seconds.
        normatecData.initialDuration = getNearestTotalTime(read { it.getNormatecTime() }.firstOrNull() ?: 1800)
    }

    private suspend fun updateViewDataFromDeviceReadings() {
        viewData.batteryLevel = read { it.getBatteryLevel() }.firstOrNull() ?: 0
        viewData.isOnCharger = (read { it.getNormatecChargerState() }.firstOrNull()
            ?: BleNormatecChargerState.UNPLUGGED) == BleNormatecChargerState.CHARGING
    }

    // Marks the device as initialized, which turns on the time-delta, button and finish logic in
    // onWorkoutTime.
    private fun configureStaticData() {
        isDeviceInitialized = true
        viewData.isDeviceInitialized = true
        // Pro is detected from the device name and gets 10 intensity levels; only the NT2 type
        // enables boost-zone mode.
        if (isNtPro()) {
            viewData.numIntensityLevels = 10
        }
        if (isNt()) {
            viewData.isCurrentBoostZoneMode = true
        }
        // The device id is 0 when initNt was given null; createCustomRoutineRequest then sends
        // null in its place.
        normatecData.deviceId = deviceIdExtra ?: 0
    }

    internal fun onDeviceStateChanged(state: BleNormatecState) {
        deviceState = state
        Timber.w("Nt device state: $state")
        when (state) {
            // A pause report counts only while the screen is running; in any other screen state it
            // is ignored.
            BleNormatecState.PAUSE -> {
                if (isInRunningState()) {
                    viewData.screenState = ScreenState.Paused
                    stopNt3Timer()
                    isWorkoutRunning = false
                }
            }
            BleNormatecState.ADJUSTING -> {
            }
            // RUN always moves the screen to Running, starts the NT3 timer and switches the title
            // to time remaining.
            BleNormatecState.RUN -> {
                viewData.sessionTimeTitle = resourceProvider.getString(R.string.Normatec__routine_time_remaining_title)
                viewData.screenState = ScreenState.Running
                startNt3Timer()
                isWorkoutRunning = true
            }
            BleNormatecState.FINISH -> {
                stopNt3Timer()
            }
            BleNormatecState.QUIT -> {
                stopNt3Timer()
            }
            // READY ends the cycle when the screen was finishing, and otherwise acts as a pause if
            // the screen was running.
            BleNormatecState.READY -> {
                if (isInCycleFinishingState()) {
                    showResult()
                } else if (isInRunningState()) {
                    viewData.screenState = ScreenState.Paused
                    stopNt3Timer()
                    isWorkoutRunning = false
                }
            }
        }
        // Only the screen state and the title are published here; other viewData fields are
        // published by their own handlers.
        _state.value = _state.value.copy(
            screenState = viewData.screenState,
            sessionTimeTitle = viewData.sessionTimeTitle
        )
    }

    // NT3 only: a second start while the job is active is ignored, so one RUN burst never starts
    // two timers.
    private fun startNt3Timer() {
        if (!isNt3()) return
        if (nt3TimerJob?.isActive == true) return
        stopNt3Timer()
        // Adds one before each one-second wait, so the first second is counted at once; the loop
        // runs until stopNt3Timer cancels it.
        nt3TimerJob = coroutineScope.launch {
            while (true) {
                nt3RoutineTimeElapsed++
                delay(1000)
            }
        }
    }

    // For non-NT3 devices this is a no-op, and their elapsed time comes from notification counts.
    private fun stopNt3Timer() {
        if (!isNt3()) return
        nt3TimerJob?.cancel()
        nt3TimerJob = null
    }

    // Turns custom zone levels off in both viewData and the published state.
    internal fun exitCustomMode() {
        viewData.isCustomLevels = false
        _state.value = _state.value.copy(isCustomLevels = false)
    }

    // Called for each notification with the device's counter, which counts down the time left in
    // normal mode.
    internal fun onWorkoutTime(secondsLeft: Int) {
        if (isInCycleFinishingState()) return
        // A positive delta means the counter fell; for example, 1200 followed by 900 gives 300.
        val timeDelta = previousTime?.minus(secondsLeft)
        if (timeDelta != null && isDeviceInitialized) {
            // A jump within 10 seconds of a five-minute step changes initialDuration by that step:
            // a drop of 290 to 310 subtracts 300, a rise of 290 to 310 adds 300.
            when (timeDelta) {
                in (DEFAULT_DURATION_INCREMENT_INTERVAL - 10..DEFAULT_DURATION_INCREMENT_INTERVAL + 10) -> {
                    normatecData.initialDuration -= DEFAULT_DURATION_INCREMENT_INTERVAL
                }
                in (-DEFAULT_DURATION_INCREMENT_INTERVAL - 10..-DEFAULT_DURATION_INCREMENT_INTERVAL + 10) -> {
                    normatecData.initialDuration += DEFAULT_DURATION_INCREMENT_INTERVAL
                }
            }
        }

        // Runs before the continuous check below and before previousTime is updated, so both see
        // the last counter value.
        correctWorkoutDurationIfNeeded(secondsLeft)

        val finishTimeInMillis = secondsLeft * 1000L
        // NT3 copies its timer; other devices add one to the elapsed duration for each
        // notification.
        if (isNt3()) {
            normatecData.duration = nt3RoutineTimeElapsed
        } else {
            normatecData.duration++
        }
        // In continuous mode the text shows the continuous label with no total, and the flag makes
        // the next timed tick re-base lastSecondsLeft.
        if (isInContinuousMode(previousTime, secondsLeft)) {
            isFromPausedState = true
            viewData.time = resourceProvider.getString(R.string.Normatec__continuous)
            viewData.totalTime = ""
            viewData.isContinuousMode = true
        } else {
            viewData.isContinuousMode = false
            // The remaining and total times are shown only for a positive counter after
            // initialization; the total is left blank while in the initial state.
            if (finishTimeInMillis > 0 && isDeviceInitialized) {
                viewData.time = secondsLeft.formatSecondsToDurationWithHours(true)
                if (isInitialState()) {
                    viewData.totalTime = ""
                } else {
                    viewData.totalTime = resourceProvider.getString(
                        R.string.exercise_of_x_min,
                        getWorkoutDurationInSec().formatSecondsToDurationWithHours(true)
                    )
                }
            } else if (secondsLeft == 0 && (previousTime ?: 0) < 5) {
                // Zero seconds ends the cycle only if the previous value was below 5 (or absent),
                // so a sudden drop to zero from a high value does not finish it.
                onWorkoutTimeFinished()
            }
        }

        // Add is allowed below 10500 seconds outside continuous mode, and subtract above 600
        // seconds; both stay unchanged before initialization.
        if (isDeviceInitialized) {
            viewData.isAddButtonEnabled = secondsLeft < NT_MAXIMUM_SET_TIME && !viewData.isContinuousMode
            viewData.isSubtractButtonEnabled = secondsLeft > NT_MINIMUM_SET_TIME
        }
        _state.value = _state.value.copy(
            time = viewData.time,
            totalTime = viewData.totalTime,
            isAddButtonEnabled = viewData.isAddButtonEnabled,
            isSubtractButtonEnabled = viewData.isSubtractButtonEnabled,
            isContinuousMode = viewData.isContinuousMode
        )
        // Stored last, so the delta checks at the next notification compare against this value.
        previousTime = secondsLeft
    }

    // A counter that goes up by one, such as 41 then 42, means continuous mode, as does a value of
    // 10000 or more followed by 0 or 1.
    private fun isInContinuousMode(previousTime: Int?, currentSecondsLeft: Int): Boolean {
        if (previousTime == null) return false
        return if (previousTime >= 10000 && (currentSecondsLeft == 0 || currentSecondsLeft == 1)) {
            true
        } else currentSecondsLeft == previousTime + 1
    }

    // Shows zero time and moves to CycleFinishing, where a READY or NO_ERROR report then leads to
    // the result.
    private fun onWorkoutTimeFinished() {
        if (!isDeviceInitialized) return
        viewData.time = 0.formatSecondsToDurationWithHours(true)
        viewData.screenState = ScreenState.CycleFinishing
        _state.value = _state.value.copy(
            time = viewData.time,
            screenState = viewData.screenState
        )
    }

    // Used for the "of x min" total; for example, an initial 900 seconds plus a delta of 300 shows
    // 1200 seconds.
    private fun getWorkoutDurationInSec(): Int {
        return normatecData.initialDuration + workoutDurationDeltaInSec
    }

    private fun correctWorkoutDurationIfNeeded(secondsLeft: Int) {
        // In these cases only the baseline moves, so the jump is never counted as a duration
        // change.
        if (isInContinuousMode(previousTime, secondsLeft) || !isDeviceInitialized || isInCycleFinishingState()) {
            lastSecondsLeft = secondsLeft
            return
        }

        // On the first timed tick after continuous mode the baseline is reset, so the jump out of
        // continuous mode adds nothing.
        if (isFromPausedState) {
            lastSecondsLeft = secondsLeft
            isFromPausedState = false
        }
        // A normal one-second tick gives -1, which falls in the first branch and changes nothing.
        val amountToAdd = secondsLeft - lastSecondsLeft

        // Branches are tested in order, so 0 and -1 to -3 match the no-op branch first, and the
        // -599..0 branch only handles drops of 4 to 599 seconds.
        when {
            amountToAdd in -3..0 -> {
            }
            // Rises are mapped to multiples of five minutes; for example, 899 to 1198 seconds adds
            // 900, and 2699 to 3600 adds 2700.
            amountToAdd in 0..598 -> {
                workoutDurationDeltaInSec += 5 * 60
            }
            amountToAdd in 599..898 -> {
                workoutDurationDeltaInSec += 2 * 5 * 60
            }
            amountToAdd in 899..1198 -> {
                workoutDurationDeltaInSec += 3 * 5 * 60
            }
            amountToAdd in 1199..1498 -> {
                workoutDurationDeltaInSec += 4 * 5 * 60
            }
            amountToAdd in 1499..1798 -> {
                workoutDurationDeltaInSec += 5 * 5 * 60
            }
            amountToAdd in 1799..2698 -> {
                workoutDurationDeltaInSec += 6 * 5 * 60
            }
            amountToAdd in 2699..3600 -> {
                workoutDurationDeltaInSec += 9 * 5 * 60
            }
            // Drops mirror the rises; for example, 1200 then 899 gives -301, which subtracts 300.
            amountToAdd in -599..0 -> {
                workoutDurationDeltaInSec -= 5 * 60
            }
            amountToAdd in -899..-600 -> {
                workoutDurationDeltaInSec -= 2 * 5 * 60
            }
            amountToAdd in -1199..-900 -> {
                workoutDurationDeltaInSec -= 3 * 5 * 60
            }
            amountToAdd in -1499..-1200 -> {
                workoutDurationDeltaInSec -= 4 * 5 * 60
            }
            amountToAdd in -1799..-1500 -> {
                workoutDurationDeltaInSec -= 5 * 5 * 60
            }
            amountToAdd in -2699..-1800 -> {
                workoutDurationDeltaInSec -= 6 * 5 * 60
            }
            amountToAdd in -3600..-2700 -> {
                workoutDurationDeltaInSec -= 9 * 5 * 60
            }
        }
        lastSecondsLeft = secondsLeft
    }

    override fun finishState(isResetVisible: Boolean) {
        Timber.d("normatec routine total duration spent:" + normatecData.duration.toFloat())
        Timber.d("normatec routine total duration:" + normatecData.initialDuration)
        Timber.d("normatec routine getWorkoutDurationInSec():" + getWorkoutDurationInSec())
        // Progress is elapsed over initial duration; for example, 450 of 900 seconds gives 0.5.
        val totalProgress = abs(normatecData.duration.toFloat() / normatecData.initialDuration)
        viewData.screenState = ScreenState.Result
        viewData.isResetVisible = isResetVisible
        // Continuous mode passes 100.0f in place of the ratio for the completion check and the
        // percentage shown.
        val percentageCompleted = if (viewData.isContinuousMode) 100.0f else totalProgress
        if (percentageCompleted.toPercents() == 100) {
            viewData.completeTitle = resourceProvider.getString(R.string.Normatec__routine_complete_title)
            viewData.completeBody = resourceProvider.getString(R.string.Normatec__routine_complete_description)
        } else {
            viewData.completeTitle = resourceProvider.getString(R.string.Normatec__routine_partially_complete_title)
            viewData.completeBody = resourceProvider.getString(R.string.Normatec__routine_partially_complete_description)
        }
        viewData.percentage = percentageCompleted
        _state.value = viewData
        // Pro devices are sent READY and then QUIT; the two writes are launched separately and are
        // not awaited.
        if (isNtPro()) {
            write { it.setReadyState() }
            write { it.setQuitState() }
        }
        coroutineScope.launch {
            val routineName = _state.value.legacyTitle.ifEmpty { "Remote routine" }
            val battery = _state.value.batteryLevel
            val completed = percentageCompleted.toPercents()
            // A complete routine reports its initial duration as time spent; a partial one reports
            // the elapsed duration.
            val timeSpent = if (percentageCompleted.toPercents() == 100) {
                normatecData.initialDuration
            } else normatecData.duration
            val requestedTimeSpent = normatecData.initialDuration
            val workoutId = workoutId
            val deviceId = getActualDeviceId()
            deviceAnalytics.trackExerciseEnded(routineName, battery, completed, timeSpent, requestedTimeSpent, workoutId, deviceId)
        }
    }

    // For NT3 the elapsed duration is refreshed from the timer before the request is built.
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        if (isNt3()) {
            normatecData.duration = nt3RoutineTimeElapsed
        }

        // The zone count chosen by the user is sent as the intensity field.
        val intensity = viewData.userSelectedNumZones
        val level: Int? = devicePowerLevelRepository.getByPowerLevel(normatecData.level)
        // Zero or negative values become null, except duration, which falls back to 1 second.
        return CompleteCustomRoutineRequest(
            zoneBoost = normatecData.zoneBoosted.takeIf { it != 0 },
            duration = normatecData.duration.takeIf { it > 0 } ?: 1,
            zones = intensity.takeIf { it > 0 },
            pressureLevel = level?.takeIf { it > 0 },
            deviceId = normatecData.deviceId.takeIf { it > 0 }
        )
    }

    // Any other type, or no connected device, is reported with the NT2 id.
    override suspend fun getActualDeviceId(): Int? {
        return when (bleDeviceConnected?.type) {
            BleDeviceType.NORMATEC_2 -> deviceRepository.getNormatec2Id()
            BleDeviceType.NORMATEC_2_PRO -> deviceRepository.getNormatec2ProId()
            BleDeviceType.NORMATEC_3 -> deviceRepository.getNormatec3Id()
            BleDeviceType.NORMATEC_3_CHINA_JAPAN -> deviceRepository.getNormatec3ChinaJapanId()
            else -> deviceRepository.getNormatec2Id()
        }
    }

    // Closing the dialog also disables start, both in viewData and in the published state.
    fun closeErrorDialog() {
        val dialogInfo = viewData.dialogInfo
        viewData = viewData.copy(isStartEnabled = false, dialogInfo = dialogInfo.copy(isDialogShown = false))
        _state.value = _state.value.copy(isStartEnabled = false, dialogInfo = viewData.dialogInfo)
        // If the dialog was closed after the time reached zero, the result is shown straight away.
        if (viewData.time == 0.formatSecondsToDurationWithHours(true)) {
            showResult(false)
        }
    }

    fun startRoutine() {
        // Start is refused until initDeviceInternal has enabled it, and after closeErrorDialog has
        // disabled it.
        if (!viewData.isStartEnabled) return
        coroutineScope.launch {
            // A fresh start saves custom levels, starts the run and, on NT2 only, sends the
            // selected boost zone again.
            if (!isDevicePaused()) {
                handleCustomZoneBoostLevels()
                write { it.startRoutineRunDevice() }
                if (isNt()) {
                    write { it.setZoneBoostOnDevice(viewData.zoneBoost) }
                }
            } else {
                // On resume, a low battery or pressure error reopens its dialog (isResuming skips
                // the repeat check) in place of resuming.
                val deviceError = read { it.getNormatecDeviceError() }.firstOrNull()
                if (deviceError == BleNormatecError.LOW_BATTERY_ERROR || deviceError == BleNormatecError.PRESSURE_ERROR) {
                    handleErrorFromDevice(deviceError, true)
                } else {
                    resumeDevice()
                }
            }

            // The initial duration is read again from the device, keeping the old value if nothing
            // answers; the writes above are launched, not awaited, before this read.
            normatecData = normatecData.copy(initialDuration = read { it.getNormatecTime() }.firstOrNull() ?: normatecData.initialDuration)

            Timber.d("normatec routine start duration:" + normatecData.initialDuration)
            val routineName = _state.value.legacyTitle.ifEmpty { "Remote routine" }
            val battery = _state.value.batteryLevel
            val workoutId = workoutId
            val deviceId = getActualDeviceId()
            deviceAnalytics.trackExerciseStarted(routineName, battery, workoutId, deviceId)
        }
    }

    // Runs only when custom levels are on and the routine has not started.
    private suspend fun handleCustomZoneBoostLevels() {
        if (!viewData.isCustomLevels || !isInitialState()) return
        // Zones beyond the selected count get a fixed level
        for (i in viewData.userSelectedNumZones + 1..5) {
            // For example, with 2 zones selected, zones 3 to 5 get level 30; both lists must hold
            // at least 5 entries.
            viewData.zonePulsingData[i - 1] = 30
            viewData.zonePressureData[i - 1] = 30
        }

        // The levels are stored on the exercise with id -9998, created here if initDevice did not
        // load one.
        if (exercise == null) {
            exercise = exerciseRepository.getById(-9998) ?: exerciseRepository.addRemoteManually(
                -9998
            )
        }
        exercise?.copy(
            zonePulsingData = viewData.zonePulsingData,
            zonePressureData = viewData.zonePressureData
        )?.let { exercise ->
            exerciseRepository.updateCustomZoneData(exercise)
        }
    }

    internal fun handleErrorFromDevice(newError: BleNormatecError?, isResuming: Boolean = false) {
        // The same error as last time is ignored unless the user is resuming, so a steady error in
        // every notification opens the dialog once.
        if (previousNormatecError == newError && !isResuming) return
        when (newError) {
            // NO_ERROR hides the dialog; if the cycle was finishing, the routine is paused and the
            // result is shown.
            BleNormatecError.NO_ERROR -> {
                viewData = viewData.copy(dialogInfo = viewData.dialogInfo.copy(isDialogShown = false))
                if (viewData.screenState is ScreenState.CycleFinishing) {
                    onPauseRoutineClick()
                    showResult()
                }
            }
            BleNormatecError.PRESSURE_ERROR -> {
                viewData.dialogInfo = ErrorDialogInfo(
                    isDialogShown = true,
                    title = resourceProvider.getString(R.string.Normatec__air_leak_title),
                    body = resourceProvider.getString(R.string.Normatec__air_leak_description),
                    confirmBtnText = resourceProvider.getString(R.string.Normatec__error_continue)
                )
            }
            BleNormatecError.LOW_BATTERY_ERROR -> {
                viewData.dialogInfo = ErrorDialogInfo(
                    isDialogShown = true,
                    title = resourceProvider.getString(R.string.Normatec__low_battery_title),
                    body = resourceProvider.getString(R.string.Normatec__low_battery_description),
                    confirmBtnText = resourceProvider.getString(R.string.Normatec__error_okay)
                )
            }
            BleNormatecError.UNKNOWN_ERROR -> {
                viewData.dialogInfo = ErrorDialogInfo(
                    isDialogShown = true,
                    title = resourceProvider.getString(R.string.Normatec__something_went_wrong_title),
                    body = resourceProvider.getString(R.string.Normatec__something_went_wrong_description)
                )
            }
            // Null changes nothing on screen, but it is recorded as NO_ERROR below.
            null -> {}
        }
        _state.value = viewData
        previousNormatecError = newError ?: BleNormatecError.NO_ERROR
    }

    private suspend fun resumeDevice() {
        write { it.resumeDevice() }
    }

    // Restores a 15-minute routine (900 seconds, shown as 0:15:00), clears the elapsed, NT3 and
    // delta counters and returns to the initial screen.
    fun resetRoutine() {
        coroutineScope.launch {
            normatecData.initialDuration = 900
            isAfterResetRoutine = true
            normatecData.duration = 0
            nt3RoutineTimeElapsed = 0
            workoutDurationDeltaInSec = 0
            viewData.screenState = ScreenState.Initial
            viewData.time = "0:15:00"
            viewData.totalTime = ""
            // The screen state was set to Initial just above, so the adjust-time title is the one
            // chosen.
            viewData.sessionTimeTitle =
                if (viewData.screenState is ScreenState.Initial) {
                    resourceProvider.getString(R.string.Normatec__adjust_routine_time_title)
                } else {
                    resourceProvider.getString(R.string.Normatec__routine_time_remaining_title)
                }
            // Buttons stay off until initDevice finishes and initDeviceInternal turns them back
            // on.
            enableStartAndTimeButtons(false)
            if (isNtPro()) {
                viewData.numIntensityLevels = 10
            }
            if (isNt()) {
                viewData.isCurrentBoostZoneMode = true
            }
            viewData.isNt3 = isNt3()
            _state.value = viewData
            // Runs the whole setup again, so for NT3 this coroutine ends before the device setup
            // has finished.
            initDevice()
        }
    }

    fun subtractTime() {
        val totalTime = normatecTime.value
        // In continuous mode neither the minimum check nor the in-flight guard applies.
        if (!viewData.isContinuousMode) {
            if (totalTime <= NT_MINIMUM_SET_TIME) return
            if (timeModifyJob?.isActive == true || !isDeviceInitialized) return
        }
        timeModifyJob = coroutineScope.launch {
            val minutes = read { it.getNormatecTime() }.firstOrNull() ?: 0
            // The step is cut short at the minimum; for example, a device value of 800 gives -200
            // and lands on 600, while 1200 gives -300.
            val timeToChange: Int = if (minutes - DEFAULT_DURATION_INCREMENT_INTERVAL < NT_MINIMUM_SET_TIME) {
                NT_MINIMUM_SET_TIME - minutes
            } else {
                -DEFAULT_DURATION_INCREMENT_INTERVAL
            }
            deviceManagers.value.map { it as NtDeviceManager }.forEach {
                it.setNormatecTime(timeToChange, isNt3())
            }
        }
    }

    // For example, a device value of 10400 gives +100, reaching the 10500 cap, while 1200 gives
    // +300.
    fun addTime() {
        if (normatecTime.value > NT_MAXIMUM_SET_TIME || viewData.isContinuousMode) return
        if (timeModifyJob?.isActive == true || !isDeviceInitialized) return
        timeModifyJob = coroutineScope.launch {
            val minutes = read { it.getNormatecTime() }.firstOrNull() ?: 0
            val timeToChange: Int = if (minutes + DEFAULT_DURATION_INCREMENT_INTERVAL > NT_MAXIMUM_SET_TIME) {
                NT_MAXIMUM_SET_TIME - minutes
            } else {
                DEFAULT_DURATION_INCREMENT_INTERVAL
            }
            deviceManagers.value.map { it as NtDeviceManager }.forEach {
                it.setNormatecTime(timeToChange, isNt3())
            }
        }
    }

    // Tapping the zone that is already boosted sends 0 to the device; for example, boost 3 and tap
    // 3 sends 0.
    fun setZoneBoostOnDevice(zone: Int) {
        var newZoneBoostLevel = zone
        if (viewData.zoneBoost == zone) {
            newZoneBoostLevel = 0
        }
        write { it.setZoneBoostOnDevice(newZoneBoostLevel) }
    }

    fun setUserSelectedNumZonesState(numZones: Int) {
        viewData.userSelectedNumZones = numZones
        _state.value = _state.value.copy(userSelectedNumZones = numZones)
    }

    // The device write is launched without waiting, and the state is updated at once.
    fun setUserSelectedNumZones(numZones: Int) {
        write { it.setUserSelectedNumZonesOnDevice(numZones) }
        setUserSelectedNumZonesState(numZones)
    }

    // Ignored before initialization; the level is kept for the completion request, and the UI copy
    // changes only when updatePressureLevel is called.
    fun setPressureLevel(level: Int) {
        if (!isDeviceInitialized) return
        normatecData.level = level
        write { it.setPressureLevelOnDevice(level) }
    }

    // Ignored before initialization; updates only viewData and the published state, without a
    // device write.
    fun updatePressureLevel(pressure: Int) {
        if (!isDeviceInitialized) return
        viewData.pressure = pressure
        _state.value = _state.value.copy(pressure = pressure)
    }

    // Walks the list live, lowering the next zone to the current zone's level whenever it is
    // higher; for example, [10, 20, 15] with 3 zones becomes [10, 10, 10].
    fun updateZonePressureData(zoneData: List<Int>) {
        val newLevels = zoneData.toMutableList()
        for ((index, data) in newLevels.withIndex()) {
            val shouldNotCheckPreviousValue = index == 0
            val isPreviousSame = shouldNotCheckPreviousValue || (data - 1) <= newLevels[index - 1]
            // At the last selected zone the zone after it can also be lowered, while zones further
            // on keep their values.
            val isOutOfRange = if (newLevels.size == index + 1) newLevels[index] > data else newLevels[index + 1] > data
            if (index < viewData.userSelectedNumZones) {
                if (isPreviousSame) {
                    newLevels[index] = data
                }
                if (isOutOfRange && newLevels.size != index + 1) {
                    newLevels[index] = data
                    newLevels[index + 1] = data
                }
            }
        }
        viewData.zonePressureData = newLevels
        _state.value = _state.value.copy(zonePressureData = newLevels)
    }

    // Pressure levels are sent together with the current pulsing levels, since the device takes
    // both lists in one write.
    fun setZonePressureData(zoneData: List<Int>) {
        write { it.setNt3CustomZoneLevels(zoneData, viewData.zonePulsingData) }
    }

    // Pulsing levels are sent together with the current pressure levels.
    fun setZonePulsingData(zoneData: List<Int>) {
        write {
            it.setNt3CustomZoneLevels(viewData.zonePressureData, zoneData)
        }
    }

    fun updateZonePulsingData(zoneData: List<Int>) {
        Timber.d("zone data:$zoneData")
        viewData.zonePulsingData = zoneData.toMutableList()
        _state.value = _state.value.copy(zonePulsingData = zoneData.toMutableList())
    }

    // Turning custom levels on sends the current viewData levels to an NT3 device; turning them
    // off writes nothing.
    fun setIsCustomLevels(isCustom: Boolean) {
        if (!isDeviceInitialized) return
        viewData.isCustomLevels = isCustom
        _state.value = _state.value.copy(isCustomLevels = isCustom)
        if (isCustom) {
            coroutineScope.launch {
                writeNt3CustomLevelsData(updateLevelsFromDevice = false)
            }
        }
    }

    // The index is changed to an attachment, shown, and sent to the device; the zone count then
    // follows (2 for hips, 5 otherwise).
    fun setAttachment(index: Int) {
        val attachment = BleNormatecAttachment.fromInt(index)
        normatecData.attachment = attachment
        viewData.attachment = attachment
        _state.value = _state.value.copy(attachment = attachment)
        write {
            // NT3 takes 1, 2 and 3 for legs, hips and arms; other devices take the attachment's
            // own value.
            val attachmentLevel = if (isNt3()) when (attachment) {
                BleNormatecAttachment.LEGS -> 1
                BleNormatecAttachment.HIPS -> 2
                BleNormatecAttachment.ARMS -> 3
            } else attachment.value
            it.setNormatecAttachment(attachmentLevel)
        }
        viewData.attachment = attachment
        if (attachment == BleNormatecAttachment.HIPS) {
            setUserSelectedNumZones(USER_SELECTED_ZONE_NUM_HIPS)
        } else {
            setUserSelectedNumZones(USER_SELECTED_ZONE_NUM_DEFAULT)
        }
        _state.value = _state.value.copy(attachment = attachment)
    }

    // Start, add and subtract are switched together; onWorkoutTime later sets add and subtract
    // again from the counter.
    private fun enableStartAndTimeButtons(isEnable: Boolean) {
        viewData.isStartEnabled = isEnable
        viewData.isAddButtonEnabled = isEnable
        viewData.isSubtractButtonEnabled = isEnable
    }

    private suspend fun writeNt3CustomLevelsData(updateLevelsFromDevice: Boolean) {
        if (!isNt3()) return
        // During setup the levels come from the stored exercise, and nothing is sent if no
        // exercise is loaded; otherwise the current viewData levels are sent.
        if (updateLevelsFromDevice) {
            exercise?.let { exercise ->
                write { it.setNt3CustomZoneLevels(exercise.zonePressureData, exercise.zonePulsingData) }
            }
        } else {
            write {
                it.setNt3CustomZoneLevels(viewData.zonePressureData, viewData.zonePulsingData)
            }
        }
    }

    // Internal helpers
    private fun write(action: suspend (NtDeviceManager) -> Unit): Job {
        // Launches one child per manager and joins them all, so joining the returned Job waits for
        // every device; callers that do not join keep going at once.
        return coroutineScope.launch {
            deviceManagers.value
                .map { it as NtDeviceManager }
                .map {
                    launch {
                        action(it)
                    }
                }
                .joinAll()
        }
    }

    // Calls the managers one after another and returns their results in manager order; an empty
    // manager list gives an empty list, so callers use firstOrNull with a fallback.
    private suspend fun <T> read(action: suspend (NtDeviceManager) -> T): List<T> {
        return deviceManagers.value
            .map { it as NtDeviceManager }
            .map {
                action(it)
            }
    }

    // Rounds up to the next multiple of five minutes
    private fun getNearestTotalTime(totalTime: Int): Int {
        // For example, 1801 becomes 2100, and 1800 stays 1800.
        return (totalTime + 299) / 300 * 300
    }

    // Both words are matched anywhere in the name, ignoring case; no connected device means false.
    private fun isNtPro(): Boolean {
        val deviceName = bleDeviceConnected?.name
        return deviceName?.contains("normatec", true) == true &&
                bleDeviceConnected?.name?.contains("pro", true) == true
    }

    // Only the NORMATEC_2 type matches; NORMATEC_2_PRO does not.
    private fun isNt(): Boolean {
        val device = bleDeviceConnected
        return device?.type == BleDeviceType.NORMATEC_2
    }

    // Always false, so no reconnection is allowed for this binder.
    override fun isAllowedToReconnect(): Boolean {
        return false
    }
}
