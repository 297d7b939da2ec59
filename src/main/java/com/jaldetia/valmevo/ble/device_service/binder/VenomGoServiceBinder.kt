/*
 * Keeps one shared view state for several connected Venom Go BLE devices and keeps those devices
 * in step with each other. Connection callbacks add and remove devices in two places: the UI list
 * of mac/battery pairs in _state and the connectedDevices flow of managers.
 * getDeviceNotificationFlow collects notifications for the current manager list and hands them to
 * VenomGoServiceBinderNotificationCollector. The onDevice… methods then reconcile per-device
 * values (time, heat, vibration, state, errors) into one value, writing it back to every device
 * when they disagree. User actions fan out to all connected managers through multipleWrite, and
 * finishState turns runtime against total duration into the result screen, analytics and, through
 * createCustomRoutineRequest, the completion request.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.annotation.SuppressLint
import android.content.Context
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.venom_go.BleVenomError
import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.BleVenomVibrationSetting
import com.valmevo.ble.device_managers.venom_go.VenomGoConfiguration
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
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
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import io.sentry.Sentry
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The lint suppression covers every BLE call in the class. Most constructor dependencies go only
 * to BaseServiceBinder; analytics, resourceProvider, devicePowerLevelRepository, deviceAnalytics
 * and coroutineScope are also kept as fields for this class's own use.
 */
@SuppressLint("MissingPermission")
class VenomGoServiceBinder(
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
    context: Context,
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

    // Holds the latest addTime/subtractTime job. While it is active, both methods return at once,
    // so a second tap during the read, write and 300 ms delay is dropped rather than queued.
    private var timeModifyJob: Job? = null

    // Holds manager objects, unlike state.connectedDevices, which holds mac/battery pairs for the
    // UI. Each new list restarts notification collection in getDeviceNotificationFlow, so code
    // that updates it returns the same list when nothing changes, and the StateFlow then emits
    // nothing.
    private val connectedDevices: MutableStateFlow<List<VenomGoDeviceManager>> = MutableStateFlow(listOf())

    // The single source of UI state. Most writers use copy or update on the current value, so
    // fields they do not name keep their values.
    internal val _state = MutableStateFlow(VenomGoViewState())
    val state: StateFlow<VenomGoViewState> = _state

    // Buffered, so send in the disconnect path normally does not suspend. Because it is read with
    // receiveAsFlow, each mac is delivered to only one collector, not broadcast.
    private val _navigateToDeviceDisconnected: Channel<String> = Channel(Channel.BUFFERED)
    val navigateToDeviceDisconnected: Flow<String>
        get() = _navigateToDeviceDisconnected.receiveAsFlow()

    // CONNECTED adds a device and NOT_CONNECTED/DISCONNECTED remove one. CONNECTING and TIMEOUT
    // change nothing, and a null mac is ignored in both branches.
    override suspend fun onConnectionStateChanged(mac: String?, connectionState: DeviceConnectionState, imageUrl: String?) {
        when (connectionState) {
            DeviceConnectionState.CONNECTED -> {
                mac ?: return
                // This check reads a snapshot taken before the coroutine runs. Two CONNECTED
                // events for the same mac can both pass it, which is why the update inside checks
                // again.
                if (mac !in state.value.connectedDevices.map { it.first }) {
                    // The new pair is added to the latest state inside the coroutine, and only if
                    // this mac is not listed yet.
                    coroutineScope.launch {
                        // Needs a manager that is both connected and has this address. If none
                        // matches, the battery shown falls back to 0, so the row starts as
                        // NotCharging(0) until a battery notification arrives.
                        val manager = deviceManagers
                            .value
                            .filterIsInstance<VenomGoDeviceManager>()
                            .firstOrNull {
                                it.isDeviceConnected() && it.device?.address == mac
                            }
                        val batteryLevel = manager?.getBatteryLevel() ?: 0
                        _state.update { current ->
                            if (current.connectedDevices.any { it.first == mac }) {
                                current
                            } else {
                                current.copy(
                                    connectedDevices = current.connectedDevices.toMutableList().apply {
                                        add(Pair(mac, BatteryState.NotCharging(batteryLevel)))
                                    }.toPersistentList()
                                )
                            }
                        }
                        // This second lookup does not require the manager to be connected. The
                        // cast assumes every manager in deviceManagers is a VenomGoDeviceManager,
                        // as multipleWrite and the onDevice… readers also assume.
                        val managerWithMac = deviceManagers.value.firstOrNull { it.device?.address == mac }
                        managerWithMac?.let {
                            val added = it as VenomGoDeviceManager
                            // Returning the same list when the manager is already present keeps
                            // connectedDevices from emitting, so notification collection is not
                            // restarted for a duplicate event.
                            connectedDevices.update { list -> if (added in list) list else list + added }
                        }
                        // Analytics receives managerWithMac even when it is null.
                        deviceAnalytics.setDeviceData(managerWithMac)
                        deviceAnalytics.trackDeviceConnectionCompletedForMultipleDevices(workoutId, mac, getActualDeviceId(), firmwareDeviceVersion, firmwareDeviceNewVersion)
                    }
                }
            }

            DeviceConnectionState.CONNECTING, DeviceConnectionState.TIMEOUT -> {}

            // Acts only for macs already shown in the UI list. The routine is paused before any
            // list change. The disconnect navigation is emitted only for DISCONNECTED, not
            // NOT_CONNECTED, and never once the result screen is shown.
            DeviceConnectionState.NOT_CONNECTED, DeviceConnectionState.DISCONNECTED -> {
                mac ?: return
                if (mac in state.value.connectedDevices.map { it.first }) {
                    val manager = deviceManagers.value.firstOrNull { it.device?.address == mac }
                    // If no manager has this address, manager is null and the filter removes
                    // nothing.
                    connectedDevices.value = connectedDevices.value.filter { it != manager }
                    val list = state.value.connectedDevices.toMutableList()
                    val item = list.firstOrNull { it.first == mac }
                    item?.let { list.remove(it) }
                    onPauseRoutineClick()
                    if (connectionState == DeviceConnectionState.DISCONNECTED) {
                        if (state.value.screenState !is ScreenState.Result) {
                            // Runs before the navigation event, so managers that are no longer
                            // connected get the current time, heat and vibration as their
                            // reconnect settings while the state still holds them.
                            setReconnectConfiguration()
                            _navigateToDeviceDisconnected.send(mac)
                        }
                    }
                    // Example: devices A and B are shown and B drops, so the list becomes [A] and
                    // reset stays visible. When A then drops, the list is empty and isResetVisible
                    // turns false. B's error entry is removed from errorState either way.
                    _state.update { current ->
                        val remainingDevices = current.connectedDevices.filter { it.first != mac }
                        current.copy(
                            connectedDevices = remainingDevices.toPersistentList(),
                            isResetVisible = remainingDevices.isNotEmpty(),
                            errorState = current.errorState?.filterKeys { it != mac }?.toPersistentMap()
                        )
                    }
                }
            }
        }
    }

    // Both buttons close the dialog by replacing it with a default InfoDialogData. Confirm also
    // disconnects this mac and finishes the session when connectedDevices held only one manager at
    // that moment.
    fun showDeviceDisconnectedByUserDialog(mac: String) {
        _state.value = _state.value.copy(
            infoDialog = InfoDialogData(
                show = true,
                title = resourceProvider.getString(R.string.Normatec_Go__disconnect_title),
                body = resourceProvider.getString(R.string.Normatec_Go__disconnect_description),
                negativeBtnText = resourceProvider.getString(R.string.Normatec_Go__disconnect_cancel),
                positiveBtnText = resourceProvider.getString(R.string.Normatec_Go__disconnect_confirm),
                onNegativeBtnClicked = {
                    _state.update { it.copy(infoDialog = InfoDialogData()) }
                },
                onPositiveBtnClicked = {
                    _state.update { it.copy(infoDialog = InfoDialogData()) }
                    disconnectOneDevice(mac)
                    if (connectedDevices.value.size == 1) {
                        finish()
                    }
                }
            )
        )
    }

    // Returns immediately. One launched coroutine starts a child per connected manager and joins
    // them all, so writes to different devices run concurrently. The caller does not wait, and two
    // successive multipleWrite calls are not ordered against each other. The manager list is read
    // when the coroutine starts, not when this method is called.
    private fun multipleWrite(action: suspend (VenomGoDeviceManager) -> Unit) {
        coroutineScope.launch {
            deviceManagers
                .value
                .map { it as VenomGoDeviceManager }
                .filter { it.isDeviceConnected() }
                .map {
                    launch { action(it) }
                }.joinAll()
        }
    }

    // Unlike multipleWrite, this runs synchronously on the caller's thread with a non-suspending
    // action. It returns one result per connected manager in deviceManagers order, or an empty
    // list when none is connected.
    private fun <T> multipleRead(action: (VenomGoDeviceManager) -> T): List<T> {
        return deviceManagers
            .value
            .map { it as VenomGoDeviceManager }
            .filter { it.isDeviceConnected() }
            .map { manager ->
                return@map action(manager)
            }
    }

    // Writes the level to every connected device. The UI heat level is updated later, when
    // onDeviceHeatChange reads the devices back.
    fun setHeatLevel(value: Int) {
        multipleWrite { it.setVenomHeatLevel(value) }
    }

    fun setVibrationSetting(setting: BleVenomVibrationSetting) {
        multipleWrite { applyVibrationSetting(it, setting) }
    }

    // Changes only the UI state and writes nothing to the devices. The next onDeviceHeatChange
    // replaces this value with what the devices report.
    fun updateHeatLevel(heat: Int) {
        _state.value = _state.value.copy(
            heatLevel = heat
        )
    }

    // The disabled start button also blocks programmatic starts here.
    fun startRoutine() {
        if (state.value.isStartButtonDisabled) {
            return
        }
        multipleWrite { startVenomRoutine(it) }
        // Analytics is launched separately and does not wait for the start writes to finish.
        coroutineScope.launch {
            deviceAnalytics.trackExerciseStartedForMultipleDevices(_state.value.connectedDevices, getActualDeviceId(), workoutId)
        }
    }

    // Example with all devices at 1500 s: 1500 is not above 1800 − 300, so each device gets its
    // own time + 300 and totalDuration grows by 300. At 1600 s, the time is clamped to 1800. At
    // 1800 s, nothing is written.
    fun addTime() {
        timeModifyJob?.let {
            if (it.isActive) {
                return
            }
        }
        timeModifyJob = coroutineScope.launch {
            val times = deviceManagers
                .value
                .map { it as VenomGoDeviceManager }
                .filter { it.isDeviceConnected() }
                .map { it.getVenomTime() }
            // Devices disagree, or none is connected (an empty list has zero distinct values). The
            // first time that differs from timeInt is written to all devices. With no such value,
            // 600 s is used, which also happens when no device is connected.
            if (times.distinct().size != 1) {
                val time = times.firstOrNull { it != _state.value.timeInt } ?: VenomGoServiceBinder.Companion.DEFAULT_VENOM_DEVICE_TIME
                multipleWrite { setVenomTime(it, time) }
                _state.value = _state.value.copy(totalDuration = time)
            } else {
                val time = times.firstOrNull() ?: 0
                if (time > VENOM_MAXIMUM_SET_TIME - VenomGoServiceBinder.Companion.DEFAULT_DURATION_INCREMENT_INTERVAL && time < VENOM_MAXIMUM_SET_TIME) {
                    multipleWrite { setVenomTime(it, VENOM_MAXIMUM_SET_TIME) }
                    _state.value = _state.value.copy(
                        totalDuration = VENOM_MAXIMUM_SET_TIME
                    )
                } else if (time < VENOM_MAXIMUM_SET_TIME) {
                    // Each device adds 300 to its own freshly read time, while the UI adds 300 to
                    // totalDuration rather than to the value read above.
                    multipleWrite { setVenomTime(it, (it.getVenomTime() ?: 0) + DEFAULT_DURATION_INCREMENT_INTERVAL) }
                    _state.value = _state.value.copy(
                        totalDuration = _state.value.totalDuration + VenomGoServiceBinder.Companion.DEFAULT_DURATION_INCREMENT_INTERVAL
                    )
                }
            }
            // The delay keeps timeModifyJob active for 300 ms after the writes are launched, which
            // debounces repeated taps.
            delay(300L)
        }
    }

    // Mirrors addTime, with a floor of 300 s. Example: at 500 s, which is above 300 and below 600,
    // the time is clamped to 300. At 900 s, each device drops to 600. At 300 s, nothing is
    // written.
    fun subtractTime() {
        timeModifyJob?.let {
            if (it.isActive) {
                return
            }
        }
        timeModifyJob = coroutineScope.launch {
            val times = deviceManagers
                .value
                .map { it as VenomGoDeviceManager }
                .filter { it.isDeviceConnected() }
                .map { it.getVenomTime() }
            if (times.distinct().size != 1) {
                val time = times.firstOrNull { it != _state.value.timeInt } ?: VenomGoServiceBinder.Companion.DEFAULT_VENOM_DEVICE_TIME
                multipleWrite { setVenomTime(it, time) }
                _state.value = _state.value.copy(totalDuration = time)
            } else {
                val time = times.firstOrNull() ?: 0
                if (time > VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME && time < VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME + VenomGoServiceBinder.Companion.DEFAULT_DURATION_INCREMENT_INTERVAL) {
                    multipleWrite { setVenomTime(it, VENOM_MINIMUM_SET_TIME) }
                    _state.value = _state.value.copy(
                        totalDuration = VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME
                    )
                } else if (time > VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME) {
                    multipleWrite { setVenomTime(it, (it.getVenomTime() ?: 0) - DEFAULT_DURATION_INCREMENT_INTERVAL) }
                    _state.value = _state.value.copy(
                        totalDuration = _state.value.totalDuration - VenomGoServiceBinder.Companion.DEFAULT_DURATION_INCREMENT_INTERVAL
                    )
                }
            }
            delay(300L)
        }
    }

    // Replaces the whole state with defaults but keeps the connected device list, then sets every
    // connected device idle.
    fun restartRoutine() {
        coroutineScope.launch {
            _state.value = VenomGoViewState(connectedDevices = _state.value.connectedDevices)
            multipleWrite { setVenomIdle(it) }
        }
    }

    // The none-connected check runs after the disconnect call returns, so disconnecting the last
    // device opens the result screen with showResult(false). A mac with no manager is skipped, but
    // the check still runs.
    fun disconnectDevice(bleDevice: BleDevice) {
        coroutineScope.launch {
            deviceManagers.value.firstOrNull {
                it.device?.address == bleDevice.mac
            }?.disconnectDevice()
            if (deviceManagers.value.none { it.isDeviceConnected() }) {
                showResult(false)
            }
        }
    }

    // Only hides the dialog. Its other content stays in errorDialog.
    fun closeErrorDialog() {
        _state.value = _state.value.copy(
            errorDialog = _state.value.errorDialog.copy(isDialogShown = false)
        )
    }

    // Only managers that are not connected get reconnect settings. They get the current timeInt,
    // heat level and vibration pattern, with state IDLING.
    fun setReconnectConfiguration() {
        deviceManagers
            .value
            .filter { !it.isDeviceConnected() }
            .forEach {
                (it as VenomGoDeviceManager).setReconnectSettings(
                    venomGoConfiguration = VenomGoConfiguration(
                        duration = state.value.timeInt,
                        state = BleVenomState.IDLING,
                        heatLevel = state.value.heatLevel,
                        vibrationSetting = state.value.vibratePattern
                    )
                )
            }
    }

    // Does nothing if no connected manager has this mac.
    private fun disconnectOneDevice(mac: String) {
        coroutineScope.launch {
            deviceManagers
                .value
                .firstOrNull { it.isDeviceConnected() && it.device?.address == mac }
                ?.disconnectDevice()
        }
    }

    // transformLatest cancels collection for the previous list whenever connectedDevices emits, so
    // notifications come only from the current set. The returned Job lets the caller stop
    // collection.
    override fun getDeviceNotificationFlow(): Job = coroutineScope.launch {
        connectedDevices
            .transformLatest { devices -> collectDeviceNotifications(devices) }
            .collect(VenomGoServiceBinderNotificationCollector(this@VenomGoServiceBinder))
    }

    // Runs only on the Initial screen. multipleWrite returns before the init writes finish, so the
    // error read below can overlap them.
    override suspend fun initDevice() {
        if (state.value.screenState == ScreenState.Initial) {
            val configuration = VenomGoConfiguration()
            multipleWrite { it.initDevice(configuration) }
            readInitialDeviceErrors()
        }
    }

    // Launches the analytics call into coroutineScope instead of suspending the caller.
    override suspend fun trackExerciseViewed() {
        coroutineScope.launch {
            analytics.exerciseViewed("Remote routine", workoutId, getActualDeviceId())
        }
    }

    // Builds a mac-to-error map from connected devices, reading a null error as NO_ERROR, and
    // passes it through the same path as error notifications.
    private suspend fun readInitialDeviceErrors() {
        val devicesError = deviceManagers.value.map { it as VenomGoDeviceManager }.filter { it.isDeviceConnected() }.map { it.device?.address to it.getVenomError() }
        onDeviceError(devicesError.associate {
            it.first.orEmpty() to (it.second ?: BleVenomError.NO_ERROR)
        })
    }

    // Entries that are null or NO_ERROR are not real errors. If any real error remains, all
    // devices are set idle and a dialog is built for each erroring mac. Each pass overwrites
    // errorDialog, so the last erroring mac's dialog is the one shown. errorState always stores
    // the full map, including NO_ERROR entries.
    suspend fun onDeviceError(errorState: Map<String, BleVenomError?>) {
        val notNullError = errorState.filterValues { it != null && it != BleVenomError.NO_ERROR }
        if (notNullError.isNotEmpty()) {
            multipleWrite { setVenomIdle(it) }
            notNullError.forEach { (mac, error) ->
                val manager = deviceManagers.value.firstOrNull() { it.device?.address == mac } ?: return@forEach
                val errorDialogData = when (error) {
                    BleVenomError.LOW_BATTERY_ERROR -> {
                        // Only the low-battery dialog carries the device, built from this mac and
                        // the manager's BLE device.
                        ErrorDialogInfo(
                            isDialogShown = true,
                            bleDevice = BleDevice(
                                name = "VENOM_GO",
                                mac = mac,
                                type = BleDeviceType.VENOM_GO,
                                bleDevice = manager.device
                            ),
                            title = resourceProvider.getString(R.string.Venom_Go__low_battery_title),
                            body = resourceProvider.getString(R.string.Venom_Go__low_battery_description),
                            confirmBtnText = resourceProvider.getString(R.string.Venom_Go__error_okay)
                        )
                    }

                    BleVenomError.NTC_NOT_CHANGING -> {
                        // Temperature and unknown errors are also reported to Sentry as messages.
                        // Low battery is not.
                        Sentry.captureMessage("Venom Go NTC_NOT_CHANGING")
                        ErrorDialogInfo(
                            isDialogShown = true,
                            title = resourceProvider.getString(R.string.Venom_Go__temperature_error_title),
                            body = resourceProvider.getString(R.string.bt_temperature_not_changing),
                            confirmBtnText = resourceProvider.getString(R.string.Venom_Go__error_okay)
                        )
                    }

                    BleVenomError.NTC_OUT_OF_BOUNDS -> {
                        Sentry.captureMessage("Venom Go NTC_OUT_OF_BOUNDS")
                        ErrorDialogInfo(
                            isDialogShown = true,
                            title = resourceProvider.getString(R.string.Venom_Go__temperature_error_title),
                            body = resourceProvider.getString(R.string.Venom_Go__temperature_error_description),
                            confirmBtnText = resourceProvider.getString(R.string.Venom_Go__error_okay)
                        )
                    }

                    // NO_ERROR and null cannot reach this branch after the filter above. The cases
                    // are there because the when must be exhaustive.
                    BleVenomError.NO_ERROR -> ErrorDialogInfo()

                    BleVenomError.UNKNOWN_ERROR -> {
                        Sentry.captureMessage("Venom Go UNKNOWN_ERROR")
                        // Asks to navigate back when no device remains in the UI list.
                        ErrorDialogInfo(
                            isDialogShown = true,
                            shouldNavigateBack = _state.value.connectedDevices.isEmpty(),
                            title = resourceProvider.getString(R.string.bt_something_went_wrong_title),
                            body = resourceProvider.getString(R.string.bt_error_unknown),
                            confirmBtnText = resourceProvider.getString(R.string.exercise_routine_button_finish)
                        )
                    }

                    null -> ErrorDialogInfo()
                }
                _state.value = _state.value.copy(
                    errorDialog = errorDialogData,
                    errorState = errorState.toPersistentMap(),
                )
                (manager as VenomGoDeviceManager).clearErrorCharacteristics()
            }
        } else {
            // No real errors. A map holding at least one NO_ERROR value clears the dialog and
            // stores the map. An empty or all-null map leaves the state as it is.
            if (errorState.isNotEmpty() && !errorState.values.all { it == null }) {
                _state.value = _state.value.copy(
                    errorDialog = ErrorDialogInfo(),
                    errorState = errorState.toPersistentMap(),
                )
            }
        }
    }

    // Null patterns are dropped. If devices disagree, a device value that differs from the state
    // wins. Example: the state holds A and the devices report A and B, so B is written to all
    // devices and stored. With no connected device, the list is empty and the current pattern is
    // kept.
    suspend fun onDeviceVibratePatternChanged() {
        val patterns = deviceManagers
            .value
            .map { it as VenomGoDeviceManager }
            .filter { it.isDeviceConnected() }
            .map { it.getVenomVibrateSetting() }
            .filterNotNull()
        if (patterns.distinct().size != 1) {
            val vibratePattern = patterns.firstOrNull { it != state.value.vibratePattern } ?: state.value.vibratePattern
            setVibrationSetting(vibratePattern)
            _state.value = _state.value.copy(vibratePattern = vibratePattern)
        } else {
            patterns.firstOrNull()?.let { pattern ->
                _state.value = _state.value.copy(vibratePattern = pattern)
            }
        }
    }

    // Same reconciliation as vibration, but null levels are not dropped. Example: state 2 and
    // devices [2, 3], so 3 is written to all devices and stored.
    suspend fun onDeviceHeatChange() {
        val heats = deviceManagers.value.map { it as VenomGoDeviceManager }.filter { it.isDeviceConnected() }.map { it.getVenomHeatLevel() }
        if (heats.distinct().size != 1) {
            val heat = heats.firstOrNull { it != _state.value.heatLevel } ?: _state.value.heatLevel
            multipleWrite { it.setVenomHeatLevel(heat) }
            _state.value = _state.value.copy(heatLevel = heat)
        } else {
            heats.firstOrNull()?.let { heat ->
                _state.value = _state.value.copy(heatLevel = heat)
            }
        }
    }

    // Only the first two times are compared. The devices count as in step when all times are
    // equal, or when the first two differ by at most 1 s. Example: [600, 599] gives a difference
    // of 1, so min 599 is used, and with totalDuration 600 the runtime becomes 1.
    suspend fun onDeviceTimeChange(venomTimes: List<Int>) {
        Timber.d("onDeviceTimeChange venomTimes:${venomTimes}")
        // An empty list falls back to 600 s here, but with size 0 it still fails both tests and
        // takes the resync branch.
        val secondsDiff = abs((venomTimes.firstOrNull() ?: VenomGoServiceBinder.Companion.DEFAULT_VENOM_DEVICE_TIME) - (venomTimes.getOrNull(1) ?: 0))
        if (venomTimes.distinct().size == 1 || (venomTimes.size > 1 && secondsDiff <= 1)) {
            venomTimes.minOrNull()?.let { time ->
                val runtime = (_state.value.totalDuration - time).coerceAtLeast(0)
                _state.value = _state.value.copy(
                    runtimeDuration = runtime,
                    time = time.formatSecondsToDurationWithHours(),
                    timeInt = time,
                    isSubtractButtonEnabled = time > VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME,
                    isAddButtonEnabled = time < VenomGoServiceBinder.Companion.VENOM_MAXIMUM_SET_TIME,
                )
                // Reaching zero ends the routine, except on the Initial screen, where a zero time
                // must not open the result screen.
                if(_state.value.screenState !is ScreenState.Initial && time <= 0) {
                    showResult()
                }
            }
        } else {
            // Remaining times are out of sync, so one common time is written to all devices
            val times = deviceManagers
                .value
                .map { it as VenomGoDeviceManager }
                .filter { it.isDeviceConnected() }.map { it.getVenomTime() }
            val time = times.filterNotNull().firstOrNull { it != _state.value.timeInt } ?: VenomGoServiceBinder.Companion.DEFAULT_VENOM_DEVICE_TIME
            // While some devices are waiting to reconnect, the current UI time is kept rather than
            // adopting a device's value.
            val timeToWrite = if (devicesToReconnect.value.isNotEmpty()) {
                _state.value.timeInt
            } else {
                time
            }
            multipleWrite { setVenomTime(it, timeToWrite) }
            // totalDuration is reset to the written time, so runtime counts again from this point.
            _state.value = _state.value.copy(
                totalDuration = timeToWrite,
                time = timeToWrite.formatSecondsToDurationWithHours(),
                timeInt = timeToWrite,
                isSubtractButtonEnabled = timeToWrite > VenomGoServiceBinder.Companion.VENOM_MINIMUM_SET_TIME,
                isAddButtonEnabled = timeToWrite < VenomGoServiceBinder.Companion.VENOM_MAXIMUM_SET_TIME,
            )
        }
    }

    // Each shown mac gets NotCharging with its reported level, or 100 if the map lacks that mac.
    // Macs in the map that are not shown are ignored. The local name hides the connectedDevices
    // field inside this method.
    fun onDeviceBatteryPercentageChange(batteryPercentageState: Map<String, Int>) {
        val connectedDevices = _state
            .value
            .connectedDevices
            .map { (device, _) ->
                Pair(device, BatteryState.NotCharging(batteryPercentageState.getOrDefault(device, 100)))
            }.toPersistentList()
        _state.value = _state.value.copy(
            connectedDevices = connectedDevices
        )
    }

    suspend fun onDeviceStateChange(state: List<BleVenomState>) {
        Timber.d("onDeviceStateChange:$state, _state.value.isPadDisconnected${_state.value.isPadDisconnected}, state.any { it == BleVenomState.WAITING }:${state.any { it == BleVenomState.WAITING }}, state.distinct().size == 1:${state.distinct().size == 1},_state.value.screenState:${_state.value.screenState}")
        // One waiting device is enough to pause the screen and flag the pad warning. Devices still
        // RUNNING are set idle, and the caller suspends until those idle writes finish before
        // returning.
        if(state.any { it == BleVenomState.WAITING }) {
            // A pad is waiting: pause the routine and stop the devices that are still running
            _state.update {
                it.copy(
                    isPadDisconnected = true,
                    screenState = ScreenState.Paused,
                    deviceState = BleVenomState.WAITING,
                    warnings = it.warnings.copy(padDisconnected = true)
                )
            }

            connectedDevices.value
                .filter { it.getVenomState() == BleVenomState.RUNNING }
                .map { manager ->
                coroutineScope.launch {
                    setVenomIdle(manager)
                }
            }.joinAll()
            return
        }

        // The first state list with no waiting device clears the pad flag and rebuilds warnings
        // from the current start-button flag and false.
        if (_state.value.isPadDisconnected) {
            _state.update {
                it.copy(
                    isPadDisconnected = false,
                    warnings = it.warnings.copy(
                        _state.value.isStartButtonDisabled,
                        false)
                )
            }
        }

        // All devices report one state.
        if (state.distinct().size == 1) {
            val venomState = state.firstOrNull() ?: return
            when (venomState) {
                BleVenomState.SLEEPING -> {
                    // SLEEPING with any non-NO_ERROR value, including null, outside the result
                    // screen navigates for the first manager in connectedDevices that is no longer
                    // connected. If there is none, nothing happens.
                    val errors = deviceManagers
                        .value
                        .map { it as VenomGoDeviceManager }
                        .filter { it.isDeviceConnected() }
                        .map { it.getVenomError() }
                    if (errors.any { it != BleVenomError.NO_ERROR } && _state.value.screenState !is ScreenState.Result) {
                        connectedDevices
                            .value
                            .firstOrNull { !it.isDeviceConnected() }
                            ?.device?.address?.let {
                                _navigateToDeviceDisconnected.send(it)
                            }
                    }
                }

                BleVenomState.IDLING, BleVenomState.WAITING -> {
                    // On the Initial screen, idle states are ignored. Otherwise the screen shows
                    // Paused, except that Result is kept.
                    if (_state.value.screenState !is ScreenState.Initial) {
                        _state.value = _state.value.copy(
                            screenState = if (_state.value.screenState == ScreenState.Result) ScreenState.Result else ScreenState.Paused,
                            deviceState = venomState
                        )
                    }
                }

                BleVenomState.INITIALIZING -> {
                    _state.value = _state.value.copy(
                        screenState = ScreenState.Initial,
                        deviceState = venomState
                    )
                }

                BleVenomState.RUNNING -> {
                    _state.value = _state.value.copy(
                        screenState = ScreenState.Running,
                        deviceState = venomState
                    )
                }
            }
        } else {
            // Devices disagree. Unless the stored state is INITIALIZING, the first state that
            // differs from the stored one is written to all devices. Example: stored IDLING and
            // devices [IDLING, RUNNING], so RUNNING is written to all.
            if (_state.value.deviceState != BleVenomState.INITIALIZING) {
                state.firstOrNull { it != _state.value.deviceState }?.let { newState ->
                    multipleWrite { it.setVenomDeviceState(newState) }
                }
            }
        }
    }

    // Idles all devices, then shows the result screen. Progress is runtime over total as a Float.
    // Example: 450 / 600 = 0.75. A total of zero gives NaN or Infinity by Float rules. Only a
    // toPercents() of exactly 100 selects the complete texts.
    override fun finishState(isResetVisible: Boolean) {
        coroutineScope.launch {
            multipleWrite { setVenomIdle(it) }

            val progressForDevice = state.value.runtimeDuration.toFloat() / state.value.totalDuration
            _state.value = _state.value.copy(
                screenState = ScreenState.Result,
                isResetVisible = isResetVisible,
                percentage = progressForDevice,
                completeTitle = if (progressForDevice.toPercents() == 100) {
                    resourceProvider.getString(R.string.Venom_Go__routine_complete_title)
                } else {
                    resourceProvider.getString(R.string.Normatec_Go__routine_partially_complete_title)
                },
                completeBody = if (progressForDevice.toPercents() == 100) {
                    resourceProvider.getString(R.string.Venom_Go__routine_complete_description)
                } else {
                    resourceProvider.getString(R.string.Normatec_Go__routine_partially_complete_description)
                }
            )
            // A complete routine reports totalDuration as the time spent. Otherwise
            // runtimeDuration is reported.
            deviceAnalytics.trackExerciseEndedForMultipleDevices(_state.value.connectedDevices,
                progressForDevice.toPercents(),
                if(progressForDevice.toPercents() == 100) _state.value.totalDuration else _state.value.runtimeDuration,
                _state.value.totalDuration,
                getActualDeviceId(),
                workoutId
            )
        }
    }

    // A vibration pattern other than OFF is converted to its UI index, and the matching power
    // level is looked up in devicePowerLevelRepository.
    override suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest {
        val venomGoId = deviceRepository.getVenomGoId()
        val bleVenomVibrationSetting = if(state.value.vibratePattern == BleVenomVibrationSetting.OFF) null else {
            devicePowerLevelRepository.getByPowerLevel(BleVenomVibrationSetting.toUIIndex(state.value.vibratePattern))
        }
        // The duration is at least 1. Zero ids and zero levels are sent as null. Vibration OFF
        // sends no intensity.
        return CompleteCustomRoutineRequest(
            duration = state.value.runtimeDuration.takeIf { it > 0 } ?: 1,
            deviceId = venomGoId?.takeIf { it > 0 },
            vibration = bleVenomVibrationSetting?.takeIf { it > 0 },
            temperature = state.value.heatLevel.takeIf { it > 0 }
        )
    }

    override suspend fun getActualDeviceId(): Int? = deviceRepository.getVenomGoId()

    // All values are in seconds: default 600, minimum 300, step 300, maximum 1800. addTime and
    // subtractTime clamp within the minimum and maximum, and the device-time methods use them to
    // enable or disable the add and subtract buttons.
    companion object {
        val DEFAULT_VENOM_DEVICE_TIME = TimeUnit.MINUTES.toSeconds(10).toInt()
        internal val VENOM_MINIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(5).toInt()
        internal const val DEFAULT_DURATION_INCREMENT_INTERVAL = 300 // 5m
        internal val VENOM_MAXIMUM_SET_TIME = TimeUnit.MINUTES.toSeconds(30).toInt()
    }
}
