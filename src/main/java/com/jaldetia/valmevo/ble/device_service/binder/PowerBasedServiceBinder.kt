/*
 * Runs a timed, power-based routine with one count-up timer per exercise, each covering a fixed
 * countdown followed by the exercise's own duration. Timer ticks drive the screen state through
 * the INITIAL, COUNTDOWN and RUNNING phases. While an exercise runs, ticks also pick the scheduled
 * power level for the current workout exercise and write it to connected Hypervolt managers,
 * unless manual mode is on. A finished timer moves routineDetailsState to the next exercise or
 * shows the result. finishState reports the accumulated time and the touched exercise ids.
 * `timers` is built once per session by initializeTimers and is emptied only by resetState.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.device_service.PausableCountUpTimer
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.data.repo.AttachmentRepository
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.data.repo.CompleteRoutineUseCase
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DevicePowerLevelRepository
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.ExerciseRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository
import com.jaldetia.valmevo.data.repo.Resource
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.models.CompleteRoutineRequest
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Added to every timer's duration. A timer value from 0 up to this is the countdown, and anything
 * above it is exercise time, so a 30 s exercise gets a 35 s timer.
 */
internal val COUNTDOWN_INITIAL_TIME = 5.toDuration(DurationUnit.SECONDS)

class PowerBasedServiceBinder(
    private val analytics: UserAnalytics,
    deviceManagerFactory: DeviceManagerProvider,
    userRepository: UserRepository,
    internal val workoutRepository: WorkoutRepository,
    exerciseRepository: ExerciseRepository,
    attachmentRepository: AttachmentRepository,
    favoriteRoutinesRepository: FavoriteRoutinesRepository,
    pairedDeviceRepository: PairedDeviceRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    internal val completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    resourceProvider: ResourceProvider,
    private val devicePowerLevelRepository: DevicePowerLevelRepository,
    internal val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    deviceRepository: DeviceRepository,
    deviceGroupRepository: DeviceGroupRepository,
    scanner: BleDeviceScanner,
    internal val completeRoutineUseCase: CompleteRoutineUseCase,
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

    internal val _screenState = MutableStateFlow(PowerBasedDeviceScreenState())
    // `autoLevel` comes from the routine's power schedule, `manualLevel` comes from the user or
    // device readings, and `isManual` decides which of them drives writes.
    internal val _devicePower = MutableStateFlow(DevicePower())

    // Filled on ticks and on manual selection, and cleared only by resetState, so ids from earlier
    // exercises of a session stay until then.
    private val selectedExerciseIds: MutableSet<Int> = mutableSetOf()
    // Buffered, so send in onConnectionStateChanged suspends only when the buffer is full. Through
    // receiveAsFlow, each MAC goes to a single collector.
    private val _navigateToDeviceDisconnected = Channel<String>(Channel.BUFFERED)

    // Indexed like the routine's exercise list, so `timers[i]` plays `exercises[i]`.
    private var timers: List<PausableCountUpTimer> = emptyList()
    private var exercisesJob: Job? = null

    // Lets a disconnect navigate only if a connection was seen since the last disconnect or reset.
    private var lastConnectionState = DeviceConnectionState.NOT_CONNECTED

    val screenState: StateFlow<PowerBasedDeviceScreenState> = _screenState
    val devicePower: StateFlow<DevicePower> = _devicePower
    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()


    fun onScreenOpen() {
        // Coming back to a paused screen keeps the existing timers and skips the start event; each
        // other call replaces the previous collector.
        if (_screenState.value.isPaused) return

        exercisesJob?.cancel()
        // distinctUntilChanged drops the re-emissions caused by index changes, because the
        // exercise list stays equal. Once timers exist, initializeTimers ignores any later list as
        // well.
        exercisesJob = coroutineScope.launch {
            val exercisesFlow = routineDetailsState.mapNotNull { it.unwrap()?.exercises }
                .distinctUntilChanged()
            exercisesFlow.collect {
                initializeTimers(it)
            }
        }

        // Start routine event
        coroutineScope.launch {
            // Uses "Legacy routine" as the title while no routine name is loaded.
            deviceAnalytics.trackExerciseStarted(
                routineTitle = routineDetailsState.value.unwrap()?.routine?.name
                    ?: "Legacy routine",
                batteryLevel = null,
                workoutId = workoutId,
                deviceId = device?.id
            )
        }
    }

    // Each timer ticks every 100 ms for the exercise seconds plus the countdown, so a 45 s
    // exercise gives a 50 s timer and about 500 ticks. Calls after the first do nothing until
    // resetState empties `timers`.
    internal fun initializeTimers(exercises: List<Exercise>) {
        if (timers.isNotEmpty()) return

        val newTimers = exercises.map { exercise ->
            object : PausableCountUpTimer(
                duration = exercise.durationInSec.toDuration(DurationUnit.SECONDS) + COUNTDOWN_INITIAL_TIME,
                interval = 100.milliseconds

            ) {
                override fun onTick(currentValue: Duration, maxValue: Duration) {
                    onWorkoutTimeChange(currentValue, maxValue)
                }

                override fun onFinish() {
                    onExerciseEnded()
                }
            }
        }

        // set initial data
        if (routineDetailsState.value.unwrap()?.currentlyPlayingExerciseIndex != 0) {
            // Resets the playing position to the first exercise so that ticks from timer 0
            // describe `exercises[0]`. With no details loaded, the method returns here before
            // storing timers, so none start and a later call can try again.
            val data = routineDetailsState.value.unwrap() ?: return
            val currentWorkoutExercise = data.routine.exercises.first()
            routineDetailsStateMutableFlow.value = Resource.Success(
                data.copy(
                    currentlyPlayingExerciseIndex = 0,
                    currentWorkoutExercise = currentWorkoutExercise,
                    currentExercise = exercises.first(),
                )
            )
        }

        // Must be assigned before startTimer, whose coroutine reads this field.
        timers = newTimers

        startTimer(0)
    }

    override fun onRoutineStartClick() {
        super.onRoutineStartClick()

        // Replaces the whole screen state with defaults, which zeroes totalDurationSpent and
        // clears isPaused.
        _screenState.value = PowerBasedDeviceScreenState()
    }

    override fun onPauseRoutineClick() {
        super.onPauseRoutineClick()

        // The isPaused flag makes onScreenOpen return early, so the paused timers are kept for
        // resume.
        timers.forEach { it.pause() }
        _screenState.update { it.copy(isPaused = true) }
    }

    override fun onResumeRoutineClick() {
        super.onResumeRoutineClick()

        // With no details loaded, this returns before isPaused is cleared, so the screen stays
        // paused.
        val data = routineDetailsState.value.unwrap() ?: return
        val timerIndex = data.currentlyPlayingExerciseIndex

        coroutineScope.launch(Dispatchers.Main) {
            // getOrNull means an index with no timer, such as -1, starts nothing.
            timers.getOrNull(timerIndex)?.start()
        }
        _screenState.update { it.copy(isPaused = false) }
    }

    override suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    ) {
        // Events are ignored once the routine has ended or the user chose to continue without a
        // connection. The comparison with true also treats a null value as false.
        if (screenState.value.screenState == PowerBasedDeviceScreenState.ScreenState.END) return
        if (isContinueWithoutConnection.value == true) return

        when (connectionState) {
            DeviceConnectionState.CONNECTED -> {
                lastConnectionState = DeviceConnectionState.CONNECTED
            }

            DeviceConnectionState.DISCONNECTED -> {
                // Every disconnect pauses the routine, but only the first one after a connection
                // navigates.
                onPauseRoutineClick()

                if (lastConnectionState == DeviceConnectionState.CONNECTED) {
                    mac?.let {
                        _navigateToDeviceDisconnected.send(it)
                    }
                    // Set even when `mac` is null, so a repeated disconnect without a new
                    // connection never navigates.
                    lastConnectionState = DeviceConnectionState.DISCONNECTED
                }
            }

            else -> {

            }
        }
    }

    // The phase is chosen from the tick value. With a 30 s exercise (max 35 s): at 0 the phase is
    // INITIAL with percentage 1.0, at 2 s it is COUNTDOWN with timeProgress 3 s and percentage
    // 0.6, and at 15 s it is RUNNING with timeProgress 10 s and percentage about 0.33. Ticks above
    // max change nothing.
    fun onWorkoutTimeChange(currentValue: Duration, maxValue: Duration) {
        val data = routineDetailsState.value.unwrap()
        val currentExercise = data?.currentExercise

        // The set holds each exercise once, however many ticks it receives; finishState reports it
        // as the completed exercises.
        currentExercise?.id?.let { selectedExerciseIds.add(it) }

        // The INITIAL phase adds nothing to totalDurationSpent.
        if (currentValue <= Duration.ZERO) {
            // initiate
            _screenState.update {
                it.copy(
                    currentVideoProgress = currentValue,
                    timeProgress = COUNTDOWN_INITIAL_TIME - currentValue,
                    percentage = ((COUNTDOWN_INITIAL_TIME - currentValue) / COUNTDOWN_INITIAL_TIME).toFloat(),
                    screenState = PowerBasedDeviceScreenState.ScreenState.INITIAL,
                    videoUrl = currentExercise?.videoUrl
                )
            }
        } else if (currentValue <= COUNTDOWN_INITIAL_TIME) {
            // countdown
            _screenState.update {
                val currentTimeSpent = COUNTDOWN_INITIAL_TIME - currentValue
                val currentProgress =
                    ((COUNTDOWN_INITIAL_TIME - currentValue) / COUNTDOWN_INITIAL_TIME).toFloat()

                it.copy(
                    currentVideoProgress = currentValue,
                    timeProgress = currentTimeSpent,
                    percentage = currentProgress,
                    totalDurationSpent = it.totalDurationSpent + if (currentValue - it.currentVideoProgress > Duration.ZERO) {
                        // The time since the previous tick is added, for example 2.1 s after 2.0 s
                        // adds 0.1 s.
                        currentValue - it.currentVideoProgress
                    } else {
                        // When the value did not grow, as on the first tick of a restarted or next
                        // timer (for example 0.1 s after 35 s), the whole current value is added
                        // instead.
                        currentValue
                    },
                    screenState = PowerBasedDeviceScreenState.ScreenState.COUNTDOWN,
                    videoUrl = currentExercise?.videoUrl
                )
            }
        } else if (currentValue <= maxValue) {
            // play
            val currentWorkoutExercise = data?.currentWorkoutExercise
            // Sorting by descending start time lets firstOrNull return the latest level already
            // reached. Elapsed time excludes the countdown: with levels at 0, 10 and 20 s, a tick
            // at 17 s (12 s elapsed) picks the 10 s level.
            val sortedPowerLevels =
                currentWorkoutExercise?.powerLevels?.sortedByDescending { it.initiateAt } ?: emptyList()
            // latest power level whose start time has been reached
            val currentLevel = sortedPowerLevels.firstOrNull {
                (currentValue - COUNTDOWN_INITIAL_TIME) >= it.initiateAt.toDuration(DurationUnit.SECONDS)
            }

            if (currentLevel != null) {
                // Runs on every 100 ms tick. The auto level is always recorded, but a write
                // happens only outside manual mode and only when the new level differs from the
                // `level` read before this update.
                coroutineScope.launch {
                    val levelValue = devicePowerLevelRepository.getLevelById(currentLevel.levelId)
                    if (levelValue != null) {
                        val level = DevicePower.Level.fromValue(levelValue)
                        if (level != null) {
                            val currentDevicePower = devicePower.value

                            _devicePower.update { it.copy(autoLevel = level) }

                            if (!currentDevicePower.isManual) {
                                if (currentDevicePower.level != level) {
                                    writePressureLevel(level.value)
                                }
                            }
                        }
                    }
                }
            }

            _screenState.update {
                val currentTimeSpent = (currentValue - COUNTDOWN_INITIAL_TIME)
                // Measures exercise progress without the countdown. This branch is reached only
                // when currentValue exceeds the countdown, so the divisor is never zero.
                val currentProgress =
                    ((currentValue - COUNTDOWN_INITIAL_TIME).inWholeMilliseconds.toFloat() / (maxValue - COUNTDOWN_INITIAL_TIME).inWholeMilliseconds.toFloat())
                it.copy(
                    currentVideoProgress = currentValue,
                    timeProgress = currentTimeSpent,
                    percentage = currentProgress,
                    totalDurationSpent = it.totalDurationSpent + if (currentValue - it.currentVideoProgress > Duration.ZERO) {
                        currentValue - it.currentVideoProgress
                    } else {
                        currentValue
                    },
                    screenState = PowerBasedDeviceScreenState.ScreenState.RUNNING,
                    videoUrl = currentExercise?.videoUrl
                )
            }
        }
    }

    override suspend fun initDevice() {
        // Do nothing
    }

    override suspend fun trackExerciseViewed() {
        // The event is sent in a separate coroutine, so this suspend function returns before it is
        // sent.
        coroutineScope.launch {
            analytics.exerciseViewed(
                routineDetailsState.value.unwrap()?.routine?.name ?: "Legacy routine",
                workoutId,
                device?.id
            )
        }
    }

    fun onManualExerciseSelected(exercise: Exercise) {
        val data = routineDetailsState.value.unwrap() ?: return

        // An exercise not in the list yields -1, which is stored as the index while startTimer
        // starts nothing.
        val selectedIndex = data.exercises.indexOf(exercise)

        selectedExerciseIds.add(exercise.id)


        val currentWorkoutExercise =
            data.routine.exercises.firstOrNull { it.exerciseId == exercise.id }


        routineDetailsStateMutableFlow.value = Resource.Success(
            data.copy(
                currentlyPlayingExerciseIndex = selectedIndex,
                currentWorkoutExercise = currentWorkoutExercise,
                currentExercise = exercise
            )
        )

        // Puts the screen at the start of the countdown and unpauses it, without waiting for the
        // first tick.
        _screenState.update {
            it.copy(
                currentVideoProgress = Duration.ZERO,
                timeProgress = COUNTDOWN_INITIAL_TIME,
                percentage = 1f,
                totalPercentage = 0f,
                screenState = PowerBasedDeviceScreenState.ScreenState.COUNTDOWN,
                isPaused = false
            )
        }

        // Drops manual mode and any levels left from the previous exercise.
        _devicePower.value = DevicePower()

        startTimer(selectedIndex)
    }

    fun onExerciseEnded() {
        // Switches the device off and clears power in its own coroutine, so the next exercise can
        // start before this write finishes.
        coroutineScope.launch {
            writePressureLevel(DevicePower.Level.Off.value)
            _devicePower.value = DevicePower()
        }

        val data = routineDetailsState.value.unwrap() ?: return
        val nextExerciseIndex = data.currentlyPlayingExerciseIndex + 1

        // With 3 exercises, ending index 2 gives 3, which exceeds lastIndex 2, so the result is
        // shown.
        if (nextExerciseIndex <= data.exercises.lastIndex) {
            val exercise = data.exercises[nextExerciseIndex]
            val currentWorkoutExercise =
                data.routine.exercises.firstOrNull { it.exerciseId == exercise.id }

            routineDetailsStateMutableFlow.value = Resource.Success(
                data.copy(
                    currentlyPlayingExerciseIndex = nextExerciseIndex,
                    currentWorkoutExercise = currentWorkoutExercise,
                    currentExercise = exercise
                )
            )
            startTimer(nextExerciseIndex)
        } else {
            showResult()
        }
    }

    fun updatePressureLevel(pressureLevel: Int) {
        val currentDevicePower = devicePower.value
        // Only records the manual level without writing to the device. A value that fromValue does
        // not map stores a null manualLevel.
        if (currentDevicePower.manualLevel?.value == pressureLevel) { return }

        val manualLevel = DevicePower.Level.fromValue(pressureLevel)
        _devicePower.update { it.copy(manualLevel = manualLevel) }
    }

    private fun startTimer(indexToStart: Int) {
        // Runs on Main. All timers are paused first so that only the chosen one runs, and an index
        // with no timer leaves everything paused.
        coroutineScope.launch(Dispatchers.Main) {
            timers.forEach { it.pause() }
            timers.getOrNull(indexToStart)?.let {
                it.cancel()
                it.start()
            }
        }
    }

    override fun finishState(isResetVisible: Boolean) {
        val totalDurationSpent = screenState.value.totalDurationSpent

        _devicePower.value = DevicePower()

        // With no time spent, the screen only switches to END and no completion is reported.
        if (totalDurationSpent > Duration.ZERO) {
            // Countdown time is already part of totalDurationSpent, so it is reported as is.
            val endTime = totalDurationSpent
            val request = CompleteRoutineRequest(
                routineId = this.workoutId,
                completedExerciseIds = selectedExerciseIds.toList(),
                deviceId = device?.id,
                duration = endTime.inWholeSeconds.toInt()
            )
            // Connectivity is read now, before the coroutine hands the request to the suspend
            // overload.
            val isConnected = networkConnectivityWatcher.isConnected()
            coroutineScope.launch { finishState(isConnected, request, endTime) }
        } else {
            _screenState.update { it.copy(screenState = PowerBasedDeviceScreenState.ScreenState.END) }
        }

        // Both branches cancel the timers and disconnect the devices.
        timers.forEach { it.cancel() }
        disconnectDevices()
    }

    // A duration under one second is reported as 1, and a device id of 0 or less is sent as null.
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest = CompleteCustomRoutineRequest(
        duration = screenState.value.totalDurationSpent.inWholeSeconds.toInt()
            .takeIf { it > 0 } ?: 1,
        deviceId = deviceId.takeIf { it > 0 }
    )

    // Follows only the first manager, switching to the newest one's pressure flow; unknown
    // readings become Off. An accepted reading moves into manual mode at the reported level, which
    // the units keep for their next resume.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getDeviceNotificationFlow(): Job = coroutineScope.launch {
        deviceManagers
            .map { managers -> managers.firstOrNull() }
            .mapNotNull { it as? HypervoltDeviceManager }
            .flatMapLatest { manager -> manager.hypervoltNotificationFlow.map { it.pressureLevel } }
            .distinctUntilChanged()
            .map { pressureLevel -> DevicePower.Level.fromValue(pressureLevel) ?: DevicePower.Level.Off }
            .filter { !devicePower.value.isManual }
            .filter { devicePower.value.level.isValidToProgressManuallyTo(it) }
            .collect { level ->
                _devicePower.update { it.copy(isManual = true, manualLevel = level) }
                // Sends the reading's level back to every connected manager.
                write { it.applyManualPressureLevel(level.value) }
            }
    }

    override suspend fun getActualDeviceId(): Int? {
        return deviceRepository.getDeviceIdByType(deviceType)
    }

    fun onManualPressureLevelChange(pressureLevel: Int) {
        if (_screenState.value.isPaused) {
            write { deviceManager ->
                deviceManager.setPressureLevel(pressureLevel)
            }
        } else {
            writePressureLevel(pressureLevel)
        }
    }

    private fun writePressureLevel(pressureLevel: Int) {
        write { deviceManager ->
            deviceManager.setPressureLevel(pressureLevel)
        }
    }

    // The manual level starts from the current auto level whether manual mode is turned on or off.
    // The level is read after the update, so the write uses the new state.
    fun setManualMode(isManual: Boolean) {
        _devicePower.update { it.copy(isManual = isManual, manualLevel = it.autoLevel) }
        val devicePowerInitialLevel = devicePower.value.level

        onManualPressureLevelChange(devicePowerInitialLevel.value)
    }

    // Empties `timers` so the next initializeTimers builds new ones. Screen state is left as it
    // is.
    fun resetState() {
        disconnectDevices()
        selectedExerciseIds.clear()
        _devicePower.value = DevicePower()
        timers.forEach { it.cancel() }
        timers = emptyList()
        lastConnectionState = DeviceConnectionState.NOT_CONNECTED
    }

    // Returns at once. Inside, each manager is cast to HypervoltDeviceManager, each connected one
    // runs the action in its own child coroutine, and joinAll waits for all of them.
    fun write(action: suspend (HypervoltDeviceManager) -> Unit) {
        coroutineScope.launch {
            deviceManagers.value.map { it as HypervoltDeviceManager }
                .filter { it.isDeviceConnected() }
                .map { launch { action(it) } }
                .joinAll()
        }
    }

    internal fun DevicePower.Level.isValidToProgressManuallyTo(level: DevicePower.Level): Boolean {
        // Relies on the order of the Level values. A higher level always passes, and from High or
        // above the move down to Off (or any level not above Off) also passes. A reading equal to
        // the current level never passes.
        return this < level || (this >= DevicePower.Level.High && level <= DevicePower.Level.Off)
    }
}
