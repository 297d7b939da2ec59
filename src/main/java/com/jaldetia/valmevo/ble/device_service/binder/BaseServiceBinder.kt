/*
 * Runs a device-connection screen and the routine that follows it. It loads the routine and its
 * supported devices, narrows BLE scan results to those devices, connects through one
 * BaseDeviceManager per device and keeps those managers in deviceManagers. Screen state is
 * published as StateFlows and one-shot LiveEvents. After a connection, checkForUpdate asks the
 * repository for newer BLE or MCU firmware; a hit moves the screen through BEGIN, DOWNLOADING,
 * UPDATING and FINISHED, ending either in a Nordic DFU start posted through dfuStarter or in the
 * MCU path. While _devicesToReconnect is non-empty, scan results drive reconnection of lost
 * devices within a 15-second window instead of filling the device list.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.core.model.ScannerState
import com.jaldetia.valmevo.ble.extensions.btLap
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.postTrigger
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.repo.AttachmentRepository
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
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
import com.jaldetia.valmevo.network.models.FirmwareUpdateRequest
import com.jaldetia.valmevo.network.models.FirmwareUpdateType
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import com.skydoves.sandwich.ApiResponse
import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceConnectionState
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.Manufacturer
import com.valmevo.ble.util.isDfuUpdate
import com.valmevo.ble.util.isMultiConnection
import io.sentry.Sentry
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.support.v18.scanner.ScanResult
import timber.log.Timber

/**
 * Subclasses supply device-specific setup, notifications, analytics and result handling through
 * the abstract members at the end. init must run before most other members, because it assigns the
 * lateinit deviceType and the not-null workoutId.
 */
abstract class BaseServiceBinder(
    private val deviceManagerFactory: DeviceManagerProvider,
    internal val userRepository: UserRepository,
    private val workoutRepository: WorkoutRepository,
    internal val exerciseRepository: ExerciseRepository,
    internal val attachmentRepository: AttachmentRepository,
    internal val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    internal val pairedDeviceRepository: PairedDeviceRepository,
    private val completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    private val resourceProvider: ResourceProvider,
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    internal val deviceRepository: DeviceRepository,
    internal val updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase,
    internal val updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase,
    private val deviceGroupRepository: DeviceGroupRepository,
    scanner: BleDeviceScanner,
    context: Context
): BaseScannerBinder(scanner, coroutineScope, deviceRepository, context) {

    /**
     * Coroutine of the running reconnect attempt; onCancelConnectingOrReconnecting cancels it
     * while devices await reconnection.
     */
    private var reconnectionJob: Job? = null
    /**
     * Time of the last reconnection scan hit or scan start; onReconnectionScanDevices measures
     * RECONNECTION_TIMEOUT from it.
     */
    private var lastReconnectionScanResultTimestampMs: Long? = null

    /**
     * Set only by init. goToRoutine checks isInitialized before reading it, while startDfu reads
     * it directly.
     */
    lateinit var deviceType: BleDeviceType
    /**
     * Kept so that onCancelConnectingOrReconnecting can cancel a connection still in progress.
     */
    private var connectDeviceJob: Job? = null

    /**
     * Specific device is connected
     */
    var device: Device? = null
        /**
         * Subclasses and the binder's helpers may replace the connected device. deviceGroup below
         * can only be changed inside this class.
         */
        internal set
    /**
     * Loaded in init from the first emitted group list; stays null if the repository gives no
     * group.
     */
    var deviceGroup: DeviceGroup? = null
        private set
    /**
     * Reading this before assignment throws. handleScannedDevices checks isInitialized first, but
     * the else branch of setContinueConnectionType reads it without a check.
     */
    internal lateinit var supportedDevices: List<Device>


    /**
     * The list starts empty until managers are created.
     */
    internal var deviceManagers: MutableStateFlow<List<BaseDeviceManager>> = MutableStateFlow(listOf())

    /**
     * The notNull delegate throws IllegalStateException if this is read before init assigns it.
     */
    internal var workoutId: Int by Delegates.notNull()

    /**
     * Holds the scanned device list shown on screen. Items carry their own
     * ScanItemConnectionState, which the connect, reconnect and firmware paths rewrite through
     * updateConnectionStateFlowWithNewScannedDeviceState.
     */
    internal val _connectionState = MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>>(
        ConnectDeviceScreenState.Initial()
    )
    val connectionState: StateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>> = _connectionState

    /**
     * Filled from the device group in init. An empty value counts as no image in goToRoutine.
     */
    internal val _deviceGroupImageUrl = MutableStateFlow("")
    val deviceGroupImageUrl: StateFlow<String> = _deviceGroupImageUrl

    /**
     * Set by init to true only for workout ids -9997, -9996 and -9994. connectDevice then allows a
     * second connection while one device is already connected.
     */
    private val _isMultipleConnection: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isMultipleConnection: StateFlow<Boolean> = _isMultipleConnection

    /**
     * Starts empty. A device is true while it is reconnecting.
     */
    internal val _reconnectionState = MutableStateFlow<Map<String, Boolean>>(mapOf())
    /**
     * Keyed by MAC. onReconnectionScanDevices sets every entry to false once the reconnection
     * timeout expires.
     */
    val reconnectingState: StateFlow<Map<String, Boolean>> = _reconnectionState

    /**
     * Starts as Loading; no shown code in this class writes it.
     */
    internal val _deviceConnected: MutableStateFlow<Resource<Device?>> = MutableStateFlow(Resource.Loading())
    val deviceConnected: StateFlow<Resource<Device?>> = _deviceConnected

    /**
     * Public and mutable. toggleFavoriteRoutine rewrites its isFavorite flag after a successful
     * favorite call.
     */
    val routineDetailsStateMutableFlow: MutableStateFlow<Resource<RoutineDetailsData>> = MutableStateFlow(Resource.Loading())
    val routineDetailsState: StateFlow<Resource<RoutineDetailsData>> = routineDetailsStateMutableFlow

    /**
     * init collects this flow and re-emits the connecting title on every change.
     * handleScannedDevices keeps the toolbar title unchanged when the value is NO_BLUETOOTH.
     */
    internal val _continueWithoutConnectionType: MutableStateFlow<ContinueWithoutConnectionType> =
        MutableStateFlow(ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION)
    val continueWithoutConnectionType: StateFlow<ContinueWithoutConnectionType> = _continueWithoutConnectionType

    /**
     * Set to true by onCancelConnectingOrReconnecting and back to false by onRoutineStartClick or
     * by an auto-connect. While true, handleDeviceConnected does not start another scan.
     */
    internal val _isContinueWithoutConnection = MutableStateFlow(false)
    val isContinueWithoutConnection: StateFlow<Boolean> = _isContinueWithoutConnection
    /**
     * Recomputed at the end of every handleDeviceConnected call: visible only for a remote routine
     * with at least one connected manager.
     */
    private val _isContinueButtonVisible = MutableStateFlow(false)
    val isContinueButtonVisible: StateFlow<Boolean> = _isContinueButtonVisible
    /**
     * A one-shot event that closes the flow. It fires from finish, endSession and stopService.
     */
    val _finish = MutableLiveEvent<Unit>()
    val finish: LiveEvent<Unit> = _finish
    private val _navigateToFirmwareUpdate = MutableLiveEvent<Unit>()
    val navigateToFirmwareUpdate: LiveEvent<Unit> = _navigateToFirmwareUpdate

    private val _navigateToRoutine = MutableLiveEvent<NavigateToRoutineEvent>()
    val navigateToRoutine: LiveEvent<NavigateToRoutineEvent> = _navigateToRoutine
    internal val _back = MutableLiveEvent<Unit>()
    val back: LiveEvent<Unit> = _back

    /**
     * Holds the whole firmware screen. onFirmwareUpdateStatusChanged and setProgress copy it, so
     * fields they don't set carry over between statuses.
     */
    private val _firmwareUpdateState: MutableStateFlow<FirmwareUpdateScreenData> = MutableStateFlow(FirmwareUpdateScreenData())
    val firmwareUpdateState: StateFlow<FirmwareUpdateScreenData> = _firmwareUpdateState
    private val _closeDialog = MutableLiveEvent<Unit>()
    val closeDialog: LiveEvent<Unit> = _closeDialog
    private val _dfuStarter = MutableLiveEvent<DfuServiceInitiator>()
    val dfuStarter: LiveEvent<DfuServiceInitiator> = _dfuStarter
    /**
     * Holds the most recent DFU starter, so the Retry button of a failed DFU can post it again
     * unchanged.
     */
    private var lastDfuStarter: DfuServiceInitiator? = null
    internal val _fwUpdateFailed = MutableLiveEvent<InfoDialogData>()
    val fwUpdateFailed: LiveEvent<InfoDialogData> = _fwUpdateFailed
    private val _skip = MutableLiveEvent<Device>()
    val skip: LiveEvent<Device> = _skip

    /**
     * Holds the download URL of the chosen firmware. Together with firmwareUpgradeFileHash, it
     * must be non-null before a download can start.
     */
    internal var firmwareUpgradeFilePath: String? = null
    /**
     * Holds the MAC of the device being updated. startDfu uses it to find its manager, and
     * startCommonUpdate derives the DFU-mode address from it.
     */
    internal var firmwareUpgradeDeviceMac: String? = null
    /**
     * Derived from workoutId in init through the companion's id list.
     */
    var isRemoteRoutine: Boolean = false
        private set
    /**
     * Holds the last device passed to connectDevice; it is never cleared here.
     */
    private var bleDevice: BleDevice? = null
    val bleDeviceConnected: BleDevice?
        get() = bleDevice
    /**
     * Set outside this class. init skips re-initialisation when this and the other state are
     * already in place, and then clears it to null.
     */
    var newestScreenOrientation: AtomicInteger? = null

    /**
     * Cleaned firmware version read from the connected device. It is replaced by the new version
     * when an update finishes.
     */
    protected var firmwareDeviceVersion: String? = null
    /**
     * Holds the version offered by the firmware check. The FINISHED status copies it into
     * firmwareDeviceVersion.
     */
    protected var firmwareDeviceNewVersion: String? = null

    /**
     * True when the firmware check returned both a BLE and a second entry. The BLE update then
     * runs first and the screen says another update follows.
     */
    private var isMultipleUpgrade: Boolean = false
    /**
     * True when the update goes through startMcuUpdate rather than a Nordic DFU.
     */
    private var isMcuUpgrade: Boolean = false
    /**
     * Holds the hash passed with the file path to getFirmwareFile. Without it, no download starts.
     */
    private var firmwareUpgradeFileHash: String? = null

    /**
     * Holds the MACs of devices awaiting reconnection. While non-empty, handleScannedDevices sends
     * scan results only to onReconnectionScanDevices.
     */
    internal val _devicesToReconnect = MutableStateFlow(setOf<String>())
    val devicesToReconnect: StateFlow<Set<String>> = _devicesToReconnect

    /**
     * Holds a string resource id. It switches to the available-devices title once scan results
     * arrive.
     */
    internal val _toolbarTitle = MutableStateFlow(R.string.Connecting__connect_devices_title)
    val toolbarTitle: StateFlow<Int> = _toolbarTitle

    /**
     * Set to false when isAllowedToReconnect refuses. onReconnectionScanDevices recomputes it for
     * each device it finds.
     */
    private val _isReconnectionAvailable = MutableStateFlow(true)
    val isReconnectionAvailable: StateFlow<Boolean> = _isReconnectionAvailable

    /**
     * Set to CONNECTING by onConnectMultipleDevices and to RECONNECTING by attemptToReconnect.
     */
    internal var scanningMode = ScanningMode.CONNECTING

    /**
     * Chooses the message shown when the user tries to skip the Bluetooth connection;
     * setContinueConnectionType picks the value.
     */
    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH,
    }

    /**
     * Tells whether the scanner is looking for new devices or for lost ones.
     */
    enum class ScanningMode {
        CONNECTING,
        RECONNECTING
    }

    /**
     * Both the connecting and the starting callbacks report UPDATING, so the screen shows updating
     * before any progress arrives. Aborted and error callbacks log, return the status to BEGIN and
     * report the failure; its Retry starts the last DFU again.
     */
    val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.UPDATING)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.UPDATING)
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            // Passes the library's percent straight into the screen state, replacing only the
            // progress field.
            setProgress(percent)
        }

        // The analytics call gets both the MAC of the device that was connected and the address
        // the DFU service used. These can differ when the device was updated under its incremented
        // DFU address.
        override fun onDfuCompleted(deviceAddress: String) {
            Timber.d("updating firmware onDfuCompleted deviceAddress:%s", deviceAddress)
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.FINISHED)
            device?.let {
                deviceAnalytics.trackFirmwareUpdateCompleted(it.id, bleDevice?.mac, deviceAddress)
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            Timber.w("updating firmware aborted deviceAddress:%s", deviceAddress)
            // On Retry, this closes the dialog and re-posts lastDfuStarter, if there is one, so
            // the UI starts the same DFU again.
            onFirmwareUpdateFailed { lastDfuStarter?.let { _dfuStarter.postTrigger(it) } }
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            Timber.e("updating firmware onError deviceAddress:%s,message;%s ", deviceAddress, message)
            onFirmwareUpdateFailed { lastDfuStarter?.let { _dfuStarter.postTrigger(it) } }
        }
    }

    /**
     * True while the MAC is still listed for reconnection, that is, it has not been cancelled or
     * cleared.
     */
    fun isDisconnectStillValid(mac: String): Boolean {
        return _devicesToReconnect.value.contains(mac)
    }

    /**
     * Empties the reconnection set, which returns handleScannedDevices to its normal listing path.
     */
    fun clearReconnectDevicesList() = _devicesToReconnect.update { setOf() }

    /**
     * Switches back to connecting mode before scanning, so that later scans look for new devices.
     */
    fun onConnectMultipleDevices(trigger: ScanTrigger) {
        scanningMode = ScanningMode.CONNECTING
        startScan(trigger)
    }

    /**
     * Refreshes the continue-without-connection type first, so the screen has the current choice
     * even when reconnection is refused. A refusal only marks reconnection as unavailable and
     * starts no scan.
     */
    fun attemptToReconnect() {
        setContinueConnectionType()

        if (!isAllowedToReconnect()) {
            _isReconnectionAvailable.value = false
            return
        }
        scanningMode = ScanningMode.RECONNECTING

        coroutineScope.launch {
            // Nothing to do while every listed device is a connected VENOM_2
            if (connectionState.value.unwrap()?.isNotEmpty() == true && connectionState.value.unwrap()
                    ?.all {
                        it.device.type == BleDeviceType.VENOM_2 &&
                                it.connectionState != ScanItemConnectionState.NOT_CONNECTED
                    } == true
            ) return@launch

            // reconnectBody runs in its own coroutine and is not awaited. The timestamp and scan
            // below start right away.
            coroutineScope.launch { reconnectBody() }

            // Restarts the 15-second reconnection window from the moment this scan begins.
            lastReconnectionScanResultTimestampMs =
                System.currentTimeMillis()
            startScan(ScanTrigger.BASE_SERVICE_BINDER_RECONNECT)
        }
    }

    open fun onRoutineStartClick() {
        _isContinueWithoutConnection.value = false
    }

    /**
     * For a remote routine, the exercise-viewed tracking completes before observation starts.
     * observeDevices runs in a child coroutine, so getDeviceNotificationFlow is called without
     * waiting for it.
     */
    private fun startObservingDevice() {
        Timber.d("startObservingDevice")
        coroutineScope.launch {
            if (isRemoteRoutine) {
                trackExerciseViewed()
            }
            launch {
                observeDevices()
            }

            getDeviceNotificationFlow()
        }
    }

    /**
     * Full set-up runs when the screen has no saved orientation, no device, a different workout id
     * or no loaded routine. Otherwise the existing state is kept, and only newestScreenOrientation
     * is cleared. The workoutId comparison is only reached when both newestScreenOrientation and
     * device are non-null.
     */
    fun init(
        deviceType: BleDeviceType,
        workoutId: Int,
        deviceId: Int?,
        deviceGroupId: Int
    ) {
        if (newestScreenOrientation == null ||
            device == null ||
            this.workoutId != workoutId ||
            routineDetailsStateMutableFlow.value !is Resource.Success
        ) {
            this.deviceType = deviceType
            this.workoutId = workoutId
            // The Companion qualifier selects the id check rather than the isRemoteRoutine
            // property being assigned.
            this.isRemoteRoutine = Companion.isRemoteRoutine(workoutId)
            this._isMultipleConnection.value =
                (workoutId == -9997 || workoutId == -9996 || workoutId == -9994)

            coroutineScope.launch {
                // collectLatest re-emits the connecting title on every change of the continue
                // type, as long as coroutineScope lives.
                _continueWithoutConnectionType.collectLatest {
                    emitConnectingTitle(it)
                }
            }
            coroutineScope.launch {
                // Takes the first emission of the group flow and then the first group in it.
                // Errors are routed through handleResourceErrors.
                deviceGroup = deviceGroupRepository.getById(deviceGroupId)
                    .handleResourceErrors().firstOrNull()?.firstOrNull()
                _deviceGroupImageUrl.value =
                    deviceGroup?.imageUrl
                        ?: ""

                // A remote routine has no workout of its own: its devices come from the device id
                // or device group id. Otherwise the routine and its devices are fetched by workout
                // id.
                if (isRemoteRoutine) {
                    // The collector receives the group and device ids and works out the supported
                    // devices itself; no routine is fetched on this path.
                    deviceRepository.getAll(false)
                        .handleResourceErrors()
                        .collect(DeviceListCollector(this@BaseServiceBinder, deviceGroupId, deviceId, workoutId))
                } else {
                    val routineFlow = workoutRepository.fetchRoutineById(workoutId)
                        .handleResourceErrors()

                    val devicesFlow = deviceRepository.getAll(false)
                        .handleResourceErrors()

                    // The routine flow and the device flow are collected in two sibling
                    // coroutines, so routine state and routine data update independently.
                    launch {
                        collectRoutineState(routineFlow, devicesFlow, deviceId)
                    }
                    launch {
                        // A fresh BooleanRef is passed for each call.
                        collectRoutineFlow(routineFlow, Ref.BooleanRef())
                    }
                }
            }
            startObservingDevice()
        } else {
            newestScreenOrientation = null
        }
    }

    /**
     * Works only when a manager with the scanned device's MAC is currently connected and the scan
     * item has a deviceId. Otherwise nothing happens, and the device is not marked as connected
     * from here.
     */
    internal fun checkForUpdate(scanDevice: BleScannedDevice?) {
        val baseDeviceManager =
            deviceManagers.value.find { it.device?.address == scanDevice?.device?.mac }
        if (baseDeviceManager != null && baseDeviceManager.isDeviceConnected()) {
            scanDevice?.let { scanDevice ->
                scanDevice.deviceId?.let { deviceId ->
                    coroutineScope.launch {
                        val firmwareVersion = baseDeviceManager.getFirmwareVersion()
                        // Removes every "v" and "r", ignoring case. For example, "V2.1r" becomes
                        // "2.1". The MCU version below strips only "v".
                        firmwareDeviceVersion = firmwareVersion?.replace("v", "", true)
                            ?.replace("r", "", true)

                        var mcuVersion: String? = null
                        // Only the Normatec 3 types report an MCU version; for other types it
                        // stays null and only the BLE version is checked.
                        when (scanDevice.device.type) {
                            BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> {
                                mcuVersion =
                                    baseDeviceManager.getMcuVersion()?.replace("v", "", true)
                            }

                            else -> {}
                        }

                        Timber.d("firmwareDeviceVersion:$firmwareDeviceVersion")

                        deviceAnalytics.setDeviceData(baseDeviceManager)
                        // The connection-completed event is sent here only for single-connection
                        // device types.
                        if (scanDevice.device.type.isMultiConnection().not()) {
                            deviceAnalytics.trackDeviceConnectionCompleted(
                                workoutId,
                                scanDevice.device.mac,
                                getActualDeviceId()
                            )
                        }
                        checkDeviceFirmware(
                            deviceId,
                            scanDevice,
                            firmwareDeviceVersion,
                            mcuVersion
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one request per known version: BLE first, then MCU. Any outcome that is not an update,
     * including a failed request, ends in handleDeviceConnected. An update stops scanning,
     * navigates to the firmware screen and prepares it at BEGIN; the download waits for the user's
     * click.
     */
    private suspend fun checkDeviceFirmware(
        deviceId: Int,
        device: BleScannedDevice,
        version: String?,
        mcuVersion: String?,
    ) {
        Timber.d("device firmware checkDeviceFirmware device:$device")

        // With no version to compare, the device is treated as up to date.
        if (version == null && mcuVersion == null) {
            handleDeviceConnected(device)
            return
        }

        val deviceFirmwareList = mutableListOf<FirmwareUpdateRequest>()

        version?.let {
            deviceFirmwareList.add(
                FirmwareUpdateRequest(
                    deviceId,
                    version,
                    FirmwareUpdateType.BLE,
                    device.subModel
                )
            )
        }
        mcuVersion?.let {
            deviceFirmwareList.add(
                FirmwareUpdateRequest(
                    deviceId,
                    mcuVersion,
                    FirmwareUpdateType.MCU,
                    device.subModel
                )
            )
        }

        when (val response = deviceRepository.checkDeviceFirmware(deviceFirmwareList)) {
            is ApiResponse.Success -> {
                val deviceFirmwareResponse = response.data
                // The first branch needs a non-null first entry of type BLE. It relies on the
                // entries coming back in request order, BLE before MCU.
                if (deviceFirmwareResponse != null && deviceFirmwareResponse[0] != null && deviceFirmwareResponse[0]?.type == FirmwareUpdateType.BLE) {
                    // For example, a response [BLE 2.0, MCU 1.5] sets isMultipleUpgrade to true.
                    // The BLE update runs now, and the FINISHED text tells the user another update
                    // comes next time.
                    isMultipleUpgrade =
                        deviceFirmwareResponse.size == 2 && deviceFirmwareResponse[0] != null && deviceFirmwareResponse[1] != null
                    firmwareUpgradeFilePath = deviceFirmwareResponse[0]!!.url
                    isMcuUpgrade = false
                    firmwareUpgradeFileHash = deviceFirmwareResponse[0]!!.hash
                    firmwareUpgradeDeviceMac = device.device.mac
                    firmwareDeviceNewVersion = deviceFirmwareResponse[0]!!.version
                    stopScan()
                    Timber.d("device firmware start fw upgrade")
                    _navigateToFirmwareUpdate.postTrigger()
                    startFirmwareUpgrade(device, firmwareDeviceNewVersion!!, version)
                } else if (
                    deviceFirmwareResponse != null && (device.device.type == BleDeviceType.NORMATEC_3 || device.device.type == BleDeviceType.NORMATEC_3_CHINA_JAPAN)
                ) {
                    // This branch is reached only for Normatec 3 types when the first entry is
                    // null or not BLE. If both entries are null, no update is needed.
                    if (deviceFirmwareResponse[0] == null && deviceFirmwareResponse.getOrNull(1) == null) {
                        handleDeviceConnected(device)
                    } else {
                        // Path and hash come from the first non-null entry; the new version is taken
                        // from position 1, the MCU entry, when there is one.
                        firmwareUpgradeFilePath =
                            if (deviceFirmwareResponse[0] != null) deviceFirmwareResponse[0]!!.url
                            else deviceFirmwareResponse.getOrNull(1)!!.url
                        firmwareUpgradeFileHash =
                            if (deviceFirmwareResponse[0] != null) deviceFirmwareResponse[0]!!.hash
                            else deviceFirmwareResponse.getOrNull(1)!!.hash
                        // For example, with [null, MCU 1.5] the URL, hash and version all come
                        // from position 1. With a single non-BLE entry at position 0, everything
                        // comes from position 0.
                        firmwareDeviceNewVersion = (deviceFirmwareResponse.getOrNull(1) ?: deviceFirmwareResponse[0])!!.version
                        isMultipleUpgrade = false
                        isMcuUpgrade = true
                        firmwareUpgradeDeviceMac = device.device.mac
                        Timber.d("mcu update deviceType:${device.device.type}")
                        // The list item goes back to NOT_CONNECTED because the MCU update takes
                        // the device away from normal use.
                        updateConnectionStateFlowWithNewScannedDeviceState(
                            device,
                            ScanItemConnectionState.NOT_CONNECTED
                        )
                        stopScan()
                        _navigateToFirmwareUpdate.postTrigger()
                        startFirmwareUpgrade(device, firmwareDeviceNewVersion!!, version)
                    }
                } else {
                    handleDeviceConnected(device)
                }
            }
            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> {
                handleDeviceConnected(device)
            }
        }
    }

    /**
     * Only prepares the screen and records analytics; the download begins later in
     * onFirmwareUpdateClick. The scanned device must carry an image URL and a name, or the !!
     * operators throw.
     */
    private fun startFirmwareUpgrade(
        device: BleScannedDevice,
        newVersion: String,
        version: String?
    ) {
        Timber.d("device firmware fw upgrade started")
        _firmwareUpdateState.value = _firmwareUpdateState.value.copy(
            imageUrl = device.imageUrl!!,
            deviceName = device.name!!,
            isNormatec = device.device.type.manufacturer == Manufacturer.NORDIC,
        )
        onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.BEGIN)
        deviceAnalytics.trackFirmwareUpdateStarted(
            device.deviceId,
            version,
            newVersion,
            device.device.mac
        )
    }

    /**
     * Silently does nothing when the path or hash is missing. Download and verification statuses
     * from getFirmwareFile are handed to DownloadStatusCollector along with this binder.
     */
    private fun startDownloadAndVerificationProcess() {
        if (firmwareUpgradeFilePath == null || firmwareUpgradeFileHash == null) return
        coroutineScope.launch {
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.DOWNLOADING)
            Timber.d(("device firmware startDownloadAndVerificationProcess downloading"))
            deviceRepository.getFirmwareFile(
                firmwareUpgradeFilePath!!, firmwareUpgradeFileHash!!, isMcuUpgrade
            ).collect(DownloadStatusCollector(this@BaseServiceBinder))
        }
    }

    /**
     * The button acts only at BEGIN, where it starts the download, and at FINISHED, where it
     * leaves the screen. Clicks during DOWNLOADING or UPDATING are ignored.
     */
    fun onFirmwareUpdateClick() {
        if (_firmwareUpdateState.value.firmwareUpdateStatus == FirmwareUpdateStatus.BEGIN) {
            Timber.d("device firmware startDownloadAndVerificationProcess")
            startDownloadAndVerificationProcess()
        } else if (_firmwareUpdateState.value.firmwareUpdateStatus == FirmwareUpdateStatus.FINISHED) {
            back()
        }
    }

    /**
     * A catch handler that only logs. Since it emits nothing, a failing scan flow simply
     * completes, and firstOrNull in startCommonUpdate then returns null.
     */
    private fun scannedDfuDevice1(): suspend FlowCollector<ScannerState<ScanResult>>.(Throwable) -> Unit =
        { error ->
            Timber.d("device firmware dfu scan failed " + error.message)
        }

    /**
     * Returns silently when no manager matches the MAC being updated. Otherwise it resets progress
     * to 0 and shows UPDATING before choosing between the MCU path, a DFU on the same MAC, or a
     * DFU on the incremented MAC.
     */
    internal suspend fun startDfu(filePath: String) {
        val deviceManager = deviceManagers.value.find {
            it.device?.address == firmwareUpgradeDeviceMac
        }
        Timber.d("device firmware startDfu file path: $firmwareUpgradeFilePath, deviceType: $deviceType, isMcuUpgrade: $isMcuUpgrade")
        if (deviceManager == null) return
        setProgress(0)
        onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.UPDATING)
        if (isMcuUpgrade) {
            Timber.d(("device firmware starting MCU update"))
            // isMcuUpgrade is set only for the Normatec 3 types, and connectDevice creates an
            // NtDeviceManager for those types, so the cast assumes that manager.
            startMcuUpdate(filePath, deviceManager = deviceManager as NtDeviceManager)
            return
        }
        // For types where isDfuUpdate is false, the update runs on the device's own MAC after a
        // disconnect request. disconnectDevices launches its work and returns, so the starter is
        // posted without waiting for the disconnect.
        if (!deviceType.isDfuUpdate()) {
            val deviceMac = deviceManager.device?.address
            disconnectDevices()
            if (deviceMac != null) {
                // Prepares dfu service to start update of this device
                val starter = DfuServiceInitiator(deviceMac)
                    .setDeviceName(deviceType.name)
                    .setKeepBond(false)
                    .setZip(filePath)
                // Emits event so the dfu service gets started
                lastDfuStarter = starter
                _dfuStarter.postTrigger(starter)
            }
        } else {
            // Enable fw update function on the device
            val result = deviceManager.enableFwUpdate()
            // If the device refuses to enter update mode, this returns with the screen still at
            // UPDATING and no failure dialog.
            if (!result) {
                Timber.e("failed to enable dfu")
                return
            }
            // tries to disconnect device
            deviceManager.disconnectDevice()
            Timber.d(("device firmware enabled, disconnecting and starting update"))
            // Drops the manager, so later lookups in deviceManagers, such as another startDfu, no
            // longer find this device.
            deviceManagers.value = deviceManagers.value.minus(deviceManager)
            Timber.d(("device firmware enabled, disconnecting and starting update"))
            startCommonUpdate(filePath)
        }
    }

    /**
     * Makes firmwareOrNull stop at the first Scanning or Error state. Other scanner states are
     * skipped, and a scan that ends without either gives null.
     */
    private fun scannedDfuDevice3(): suspend (ScannerState<ScanResult>) -> Boolean = { scannerState ->
        scannerState is ScannerState.Scanning || scannerState is ScannerState.Error
    }

    /**
     * onCompletion runs however the scan flow ends, including when firstOrNull stops it after a
     * match. The close-dialog event is therefore posted on every attempt.
     */
    private fun scannedDfuDevice2(
        it: BaseServiceBinder
    ): suspend FlowCollector<ScannerState<ScanResult>>.(Throwable?) -> Unit = { cause ->
        Timber.d("device firmware update , finished scanning  ")
        Timber.e("scan finished in firmware upgude  $cause")
        it._closeDialog.postTrigger()
    }

    /**
     * Scans for the device under its DFU-mode address and hands the UI a DFU starter with three
     * retries. If the scan errors or finds nothing, a dialog offers Rescan, which runs this method
     * again with the same file, or Skip, which leaves the screen.
     */
    private fun startCommonUpdate(filePath: String) {
        val mac = firmwareUpgradeDeviceMac ?: return
        coroutineScope.launch {
            // The device advertises its DFU mode under the incremented MAC address
            val macNormatec = incrementMacAddress(mac)
            val device = startScanForOneDevice(macNormatec).catch(scannedDfuDevice1())
                .onCompletion(scannedDfuDevice2(this@BaseServiceBinder)).firstOrNull(scannedDfuDevice3())

            Timber.d("device firmware found device to update:$device ")
            val dialogData = InfoDialogData(
                show = true,
                title = "Firmware update failed",
                body = "Failed to find target device. You can skip update or rescan. If you skip update you need to wait few minutes before you can turn the device on again.",
                positiveBtnText = "Rescan",
                negativeBtnText = "Skip",
                onPositiveBtnClicked = { closeDialog()
                    startCommonUpdate(filePath)
                },
                onNegativeBtnClicked = { back() })
            when (device) {
                is ScannerState.Scanning -> {
                    Timber.d(("device firmware starting DFU service "))

                    // Uses the address reported by the scan result, not the computed one.
                    val starter = DfuServiceInitiator(device.result.device.address)
                        .setNumberOfRetries(3).setKeepBond(false).setZip(filePath)
                    lastDfuStarter = starter
                    _dfuStarter.postTrigger(starter)
                }
                is ScannerState.Error -> {
                    Sentry.captureMessage(
                        "dfu target  scan error , dfuMac:$macNormatec, deviceMac:$mac, device:${this@BaseServiceBinder.device}, error:${
                            device.error
                        }"
                    )
                    Timber.d(
                        "fw update dfu target  scan error , dfuMac:$macNormatec, deviceMac:$mac, device:${this@BaseServiceBinder.device}, error:${
                            device.error
                        }"
                    )
                    this@BaseServiceBinder._fwUpdateFailed.postTrigger(dialogData)
                }
                null -> {
                    Timber.d("fw update dfu target not found, dfuMac:$macNormatec, deviceMac:$mac, device:${this@BaseServiceBinder.device}")
                    Sentry.captureMessage("dfu target not found, dfuMac:$macNormatec, deviceMac:$mac, device:${this@BaseServiceBinder.device}")
                    this@BaseServiceBinder._fwUpdateFailed.postTrigger(dialogData)
                }
                else -> {
                    Timber.d("fw update scanner state $device")

                }
            }

        }

    }

    /**
     * Each status copies the current screen data, so the image, name, Normatec flag and progress
     * carry over. BEGIN and FINISHED reset the in-progress flag; DOWNLOADING and UPDATING set it.
     * UPDATING keeps the subtitle and button text of the previous status.
     */
    internal fun onFirmwareUpdateStatusChanged(status: FirmwareUpdateStatus) {
        val screenData = when (status) {
            FirmwareUpdateStatus.BEGIN -> {
                _firmwareUpdateState.value.copy(
                    title = if (isMultipleUpgrade && isMcuUpgrade || !isMultipleUpgrade) {
                        resourceProvider.getString(R.string.Firmware_Update__update_available_title)
                    } else {
                        resourceProvider.getString(R.string.Firmware_Update__update_available_title) + "\n\n" + resourceProvider.getString(
                            R.string.Firmware_Update__another_update_required_subtitle
                        )
                    },
                    subtitle = resourceProvider.getString(R.string.Firmware_Update__update_available_description),
                    buttonText = resourceProvider.getString(R.string.Firmware_Update__begin_update),
                    loadingText = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    isUpdateInProgress = false,
                    firmwareUpdateStatus = FirmwareUpdateStatus.BEGIN,
                )
            }

            FirmwareUpdateStatus.DOWNLOADING -> {
                _firmwareUpdateState.value.copy(
                    title = resourceProvider.getString(R.string.Firmware_Update__update_available_title),
                    subtitle = resourceProvider.getString(R.string.Firmware_Update__downloading_updating_description),
                    isUpdateInProgress = true,
                    loadingText = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    firmwareUpdateStatus = FirmwareUpdateStatus.DOWNLOADING,
                )
            }

            FirmwareUpdateStatus.UPDATING -> {
                _firmwareUpdateState.value.copy(
                    title = resourceProvider.getString(R.string.Firmware_Update__update_available_title),
                    isUpdateInProgress = true,
                    loadingText = resourceProvider.getString(R.string.Firmware_Update__updating),
                    firmwareUpdateStatus = FirmwareUpdateStatus.UPDATING,
                )
            }

            FirmwareUpdateStatus.FINISHED -> {
                // From here on, the new version counts as the device's current version, including
                // in later analytics.
                firmwareDeviceVersion = firmwareDeviceNewVersion
                _firmwareUpdateState.value.copy(
                    title = if (isMultipleUpgrade) {
                        if (isMcuUpgrade) {
                            resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                                R.string.Firmware_Update__device_powered_off_subtitle
                            )
                        } else {
                            resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                                R.string.Firmware_Update__another_update_required_next_time_subtitle
                            )
                        }
                    } else if (isMcuUpgrade) {
                        resourceProvider.getString(R.string.Firmware_Update__update_complete_title) + "\n\n" + resourceProvider.getString(
                            R.string.Firmware_Update__device_powered_off_subtitle
                        )
                    } else {
                        resourceProvider.getString(R.string.Firmware_Update__update_complete_title)
                    },
                    subtitle = if (_firmwareUpdateState.value.isNormatec) {
                        ""
                    } else {
                        // Non-Normatec devices are told to power-cycle; for Normatec devices the
                        // subtitle is left empty.
                        resourceProvider.getString(R.string.Firmware_Update__power_cycle_subtitle)
                    },
                    buttonText = resourceProvider.getString(R.string.Connecting__bluetooth_permissions_dismiss),
                    loadingText = resourceProvider.getString(R.string.Firmware_Update__downloading),
                    firmwareUpdateStatus = FirmwareUpdateStatus.FINISHED,
                    isUpdateInProgress = false,
                )
            }
        }
        _firmwareUpdateState.value = screenData
    }

    /**
     * Fires the close-dialog event directly, while the scan and DFU paths use postTrigger instead.
     */
    internal fun closeDialog() = _closeDialog.trigger()

    /**
     * Adds one to the last hex octet only, with no carry into earlier octets. For example,
     * "AA:BB:CC:DD:EE:0F" becomes "AA:BB:CC:DD:EE:10", and an "FF" octet wraps to "00". A non-hex
     * last octet throws NumberFormatException.
     */
    private fun incrementMacAddress(mac: String):String{
        val numString = mac.substringAfterLast(":")
        val incNum = numString.toInt(16) + 1
        return mac.replaceAfterLast(":", "%02X".format(incNum and 0xFF).uppercase(Locale.ROOT))
    }

    /**
     * Returning to BEGIN lets the update button start a fresh download. The dialog's Retry closes
     * the dialog before running retry; the default retry does nothing.
     */
    private fun onFirmwareUpdateFailed(retry: () -> Unit = {}) {
        onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.BEGIN)
        _fwUpdateFailed.postTrigger(
            firmwareUpdateFailedDialog {
                closeDialog()
                retry()
            }
        )
    }

    /** The dialog of a failed firmware update: Retry runs onRetry, Skip leaves the update. */
    internal fun firmwareUpdateFailedDialog(onRetry: () -> Unit) = InfoDialogData(
        show = true,
        title = "Firmware update failed",
        body = "Firmware update failed. Pls retry or skip the update.",
        positiveBtnText = "Retry",
        negativeBtnText = "Skip",
        onPositiveBtnClicked = onRetry,
        onNegativeBtnClicked = { back() })

    /**
     * Any failure is logged through showError rather than thrown to the caller.
     */
    internal fun startMcuUpdate(
        filePath: String,
        deviceManager: NtDeviceManager
    ) {
        // The update runs in coroutineScope and is not awaited; failures reach the screen only
        // through onFirmwareUpdateFailed.
        coroutineScope.launch {
            try {
                runMcuUpdate(filePath, deviceManager)
            } catch (e: CancellationException) {
                // The MCU flow also reports a failure by cancelling this coroutine.
                onFirmwareUpdateFailed()
                // Rethrows so that cancellation keeps propagating after the failure dialog is
                // posted.
                throw e
            } catch (error: Throwable) {
                Timber.e(error, "updateMcu: fail to update")
                showError(Message(customDescription = error.message.orEmpty()))
                onFirmwareUpdateFailed()
            }
        }

    }

    /**
     * Only logs the message; nothing is shown to the user from here.
     */
    internal fun showError(message: Message) {
        Timber.e("ble error message:$message")
    }

    internal fun setProgress(progress: Int) {
        // Replaces only the progress field; status and texts stay as they are.
        _firmwareUpdateState.value = _firmwareUpdateState.value.copy(progress = progress)
    }

    /**
     * An item already marked CONNECTED skips the whole block, and only the continue-button
     * visibility is recomputed. For multi-connection types, two or more connected managers lead
     * straight into the routine. Otherwise scanning continues for more devices, unless a
     * reconnection is pending or the user chose to continue without connection. Single-connection
     * types set up the device and navigate at once.
     */
    private fun handleDeviceConnected(bleScannedDevice: BleScannedDevice) {
        if (bleScannedDevice.connectionState != ScanItemConnectionState.CONNECTED) {
            val currentScannedDevices = _connectionState.value.unwrap()
            currentScannedDevices?.firstOrNull {
                it.device.mac == bleScannedDevice.device.mac
            }?.let {
                updateConnectionStateFlowWithNewScannedDeviceState(it, ScanItemConnectionState.CONNECTED)
            }
            if (bleScannedDevice.device.type.isMultiConnection()) {
                val connectedDevicesCount = deviceManagers.value.count {
                    it.isDeviceConnected()
                }

                _isContinueButtonVisible.value = isRemoteRoutine
                // For example, with two connected Normatec managers the count is 2, so the device
                // is set up and the routine opens. With one, the scan restarts to find a second
                // device.
                if (connectedDevicesCount > 1) {
                    coroutineScope.launch {
                        initDevice()
                        currentScannedDevices?.let {
                            _connectionState.value = ConnectDeviceScreenState.Success(
                                it
                            )
                        }
                        goToRoutine()
                    }
                } else if (_devicesToReconnect.value.isEmpty() && !_isContinueWithoutConnection.value) {
                    startScan(ScanTrigger.BASE_SERVICE_BINDER_DEVICE_CONNECTED)
                }
            } else {
                coroutineScope.launch {
                    initDevice()
                    currentScannedDevices?.let {
                        _connectionState.value = ConnectDeviceScreenState.Success(
                            it
                        )
                    }

                    _isContinueButtonVisible.value = isRemoteRoutine
                    goToRoutine()
                }
            }
        }
        // This final assignment overrides the value set in the branches above whenever it runs
        // after them: the button is visible only for a remote routine with at least one connected
        // manager.
        _isContinueButtonVisible.value =
        deviceManagers.value.any {
            it.isDeviceConnected() && isRemoteRoutine(workoutId)}
    }

    /**
     * Updates the [_continueWithoutConnectionType] flow with the appropriate value based on current state.
     *
     * This function checks the current workout type and connected devices to determine what type of
     * message should be displayed when a user tries to continue without a bluetooth connection:
     *
     * - For specific "workouts" IDs (-9994, -9995, -9996, -9997): Checks if any devices are connected
     *   and sets to BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION if at least one device is connected,
     *   otherwise BLUETOOTH_REQUIRES_CONNECTION
     *
     * - For regular workouts: if any supported device requires a connection or has a bluetooth name,
     *   sets BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION when some supported device doesn't require
     *   connection or its type can continue without connection, otherwise BLUETOOTH_REQUIRES_CONNECTION;
     *   sets NO_BLUETOOTH when no supported device requires a connection or has a bluetooth name
     */
    internal fun setContinueConnectionType() {
        // Writes only through _continueWithoutConnectionType. init collects that flow, so every
        // call here refreshes the connecting title too.
        val continueWithoutConnectionType = _continueWithoutConnectionType

        when (workoutId) {
            -9996, -9997, -9994, -9995 -> {
                val connectedDevicesList = deviceManagers.value.any {
                    it.isDeviceConnected()
                }
                continueWithoutConnectionType.value =
                    if (connectedDevicesList) {
                        ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION
                    } else {
                        ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION
                    }
            }
            else -> {
                // For example, supported devices [A requiresConnection=true, B
                // requiresConnection=false] give CAN_CONTINUE, through B. [A
                // requiresConnection=true] alone gives REQUIRES_CONNECTION, unless A's type can
                // continue without connection.
                for (supportedDevice in supportedDevices) {
                    if (supportedDevice.requiresConnection || !supportedDevice.btName.isNullOrEmpty()) {
                        for (supportedDevice in supportedDevices) {
                            if (!supportedDevice.requiresConnection ||
                                supportedDevice.deviceType.canContinueWithoutConnection
                            ) {
                                continueWithoutConnectionType.value =
                                    ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION
                                return
                            }
                        }
                        continueWithoutConnectionType.value =
                            ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION
                        return
                    }
                }
                continueWithoutConnectionType.value = ContinueWithoutConnectionType.NO_BLUETOOTH
            }
        }
    }

    /**
     * Picks the strongest-signal scan result whose MAC awaits reconnection. If none shows up for
     * RECONNECTION_TIMEOUT, every reconnecting flag is cleared and scanning stops. A hit stops the
     * scan and reconnects the matching unconnected manager in a new reconnectionJob.
     */
    private suspend fun onReconnectionScanDevices(scannedDevices: List<BleScannedDevice>) {
        val sortedScannedDevices = scannedDevices.sortedByDescending { it.signalStrength.signal }
        val foundDeviceToReconnect: BleScannedDevice? = sortedScannedDevices.firstOrNull { bleScannedDevice ->
            _devicesToReconnect.value.any {
                it == bleScannedDevice.device.mac
            }
        }

        if (foundDeviceToReconnect == null) {
            // With no stored timestamp, "now" is used, so the first empty result never counts as a
            // timeout. For example, a last hit at 0 ms and a check at 15000 ms reach the 15-second
            // limit.
            val lastScanResultTimestampMs = lastReconnectionScanResultTimestampMs ?: System.currentTimeMillis()
            val isTimeoutExpired = (System.currentTimeMillis() - lastScanResultTimestampMs) >= RECONNECTION_TIMEOUT.inWholeMilliseconds

            if (isTimeoutExpired) {
                _reconnectionState.update {
                    it.mapValues { false }
                }

                stopScan()
            }
            return
        }

        // A hit restarts the timeout window, so the next device gets a full 15 seconds.
        lastReconnectionScanResultTimestampMs = System.currentTimeMillis()
        stopScan()

        val deviceManagers = deviceManagers.value

        val deviceManagerToReconnect = deviceManagers.firstOrNull { deviceManager ->
            !deviceManager.isDeviceConnected() && deviceManager.device?.address == foundDeviceToReconnect.device.mac
        }

        // Reconnection stays available when a manager can be reconnected, or when this MAC is
        // already flagged as reconnecting.
        _isReconnectionAvailable.value = isAllowedToReconnect() && (
                deviceManagerToReconnect != null ||
                        _reconnectionState.value[foundDeviceToReconnect.device.mac] == true
                )

        if (isAllowedToReconnect() && deviceManagerToReconnect != null) {
            val result = _connectionState.value.unwrap()
            val ble = result?.firstOrNull {
                it.device.mac == deviceManagerToReconnect.device?.address
            }

            // Skips items already CONNECTED or CONNECTING to avoid a second reconnect. A null
            // item passes this check.
            if (ble?.connectionState != ScanItemConnectionState.CONNECTED &&
                ble?.connectionState != ScanItemConnectionState.CONNECTING
            ) {
                updateConnectionStateFlowWithNewScannedDeviceState(
                    device = ble,
                    newState = ScanItemConnectionState.CONNECTING,
                )

                // The previous reconnection job's children are cancelled before the new attempt is
                // launched.
                reconnectionJob?.cancelChildren()
                reconnectionJob = coroutineScope.launch {
                    try {
                        reconnectDisconnectedDevice(deviceManagerToReconnect)

                        Timber.d(
                            "Successfully reconnected to %s",
                            deviceManagerToReconnect.device?.name,
                        )
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that it propagates. Any other failure is
                        // only logged, and the item stays as it was marked.
                        throw e
                    } catch (e: Throwable) {
                        Timber.e(e, "Failed to reconnect to %s", deviceManagerToReconnect.device?.name)
                    }
                }
            }
        }
    }

    // Filters scanned devices to the supported ones, merges in the connected ones, updates the
    // connection state and auto-connects to the strongest paired device when appropriate.
    override suspend fun handleScannedDevices(scannedDevices: List<BleScannedDevice>) {
        if (_devicesToReconnect.value.isNotEmpty()) {
            onReconnectionScanDevices(scannedDevices)
        } else {
            if (_continueWithoutConnectionType.value != ContinueWithoutConnectionType.NO_BLUETOOTH) {
                _toolbarTitle.value = R.string.Connecting__available_devices_title
            }
            deviceAnalytics.trackFoundDevices(scannedDevices, firmwareDeviceVersion, firmwareDeviceNewVersion)

            // Until the supported devices are known, results only update the title and analytics.
            if (!::supportedDevices.isInitialized) return

            val supportedDeviceIds = supportedDevices.map { it.id }
            // A scan result is kept only when its deviceId is among the supported device ids;
            // results with no deviceId are dropped.
            val availableDevices = scannedDevices.filter { scannedDevice -> supportedDeviceIds.contains(scannedDevice.deviceId) }.toMutableList()

            val connectedDevices = _connectionState.value.unwrap()?.filter {
                it.connectionState == ScanItemConnectionState.CONNECTED
            } ?: emptyList()
            // distinctBy keeps the first entry per MAC, so a fresh scan item replaces the stored
            // connected item for the same device. Sorting by MAC keeps the order stable between
            // scans.
            val allDevices = (availableDevices + connectedDevices)
                .distinctBy { it.device.mac }
                .sortedBy { it.device.mac }
                .toMutableList()

            if (allDevices.isEmpty()) {
                // The Empty state is set once and not replaced on each empty scan.
                if (_connectionState.value !is ConnectDeviceScreenState.Empty) {
                    _connectionState.value = ConnectDeviceScreenState.Empty()
                }
            } else {
                _connectionState.value = ConnectDeviceScreenState.Success(allDevices)
            }

            val supportedDevice = supportedDevices.firstOrNull()

            when (supportedDevice?.deviceType) {
                // Auto-connect is decided by the first supported device only; the Normatec 2 and 3
                // types never auto-connect here.
                BleDeviceType.NORMATEC_2, BleDeviceType.NORMATEC_2_PRO, BleDeviceType.NORMATEC_3, BleDeviceType.NORMATEC_3_CHINA_JAPAN -> return
                else -> {}
            }

            val connectedDeviceCount = deviceManagers.value.filter { baseDeviceManager ->
                baseDeviceManager.isDeviceConnected()
            }.size

            // For example, with no connected manager, auto-connect runs for any type. With one
            // connected manager, it runs only if the first supported type allows multiple
            // connections. With two or more, it never runs.
            if (connectedDeviceCount == 0 ||
                (connectedDeviceCount == 1 && supportedDevice?.deviceType != null && supportedDevice.deviceType!!.isMultiConnection())
            ) {
                Timber.d("auto connect")
                val pairedDevices = pairedDeviceRepository.getAllPairedDevicesByDeviceIds(supportedDevices.map { it.id })
                Timber.d("pairedDevices ${pairedDevices.map { it.mac }}")
                // Chooses the strongest NOT_CONNECTED device whose btLap matches the mac of a
                // paired device for these supported ids.
                availableDevices.sortedByDescending { it.signalStrength.signal }.firstOrNull {
                    it.connectionState == ScanItemConnectionState.NOT_CONNECTED &&
                            pairedDevices.map { pairedDevice -> pairedDevice.mac }.contains(it.device.btLap)
                }?.let { bleScannedDevice ->
                    val isFromReconnection = _devicesToReconnect.value.isNotEmpty()
                    Timber.d("auto connect: $bleScannedDevice isFromReconnection: $isFromReconnection")
                    if (isFromReconnection) {
                        attemptToReconnect()
                    } else {
                        if (_isContinueWithoutConnection.value) {
                            _isContinueWithoutConnection.value = false
                        }
                        connectDevice(bleScannedDevice)
                    }
                }
            }
        }
    }

    // Checks for an existing connection, picks or creates the device manager for the
    // device type, registers it and launches the connection job.
    fun connectDevice(scannedDevice: BleScannedDevice) {
        // Does nothing when a device is already connected outside multiple-connection mode, or
        // when any list item is CONNECTING, so at most one connection attempt runs at a time. A
        // scanned device without a bluetoothDevice is recorded in bleDevice but not connected.
        val device = scannedDevice.device
        deviceAnalytics.trackDeviceConnectionStarted(scannedDevice)
        if (deviceManagers.value.any { it.isDeviceConnected() } && !_isMultipleConnection.value) return
        val isDeviceConnecting =
            _connectionState.value.unwrap()?.any { it.connectionState == ScanItemConnectionState.CONNECTING } ?: false
        if (isDeviceConnecting) return
        bleDevice = device
        Timber.d("Connect device: ${bleDevice?.name}")
        device.bleDevice?.let { bluetoothDevice ->
            // Reuse this device's manager if it is not connected, otherwise create one for the device type
            val manager = deviceManagers.value.firstOrNull { !it.isDeviceConnected() && it.device?.address == device.mac } ?: when (device.type) {
                BleDeviceType.HYPERVOLT, BleDeviceType.HYPERVOLT_PLUS, BleDeviceType.HYPERVOLT_2, BleDeviceType.HYPERVOLT_2_PRO,
                BleDeviceType.VYPER_3, BleDeviceType.VYPER_GO, BleDeviceType.UNDEFINED ->
                    deviceManagerFactory.create(HypervoltDeviceManager::class.java)

                BleDeviceType.NORMATEC_GO, BleDeviceType.NORMATEC_LOWER_LEG ->
                    deviceManagerFactory.create(NormatecGoDeviceManager::class.java)

                BleDeviceType.NORMATEC_2, BleDeviceType.NORMATEC_2_PRO, BleDeviceType.NORMATEC_3,
                BleDeviceType.NORMATEC_3_CHINA_JAPAN ->
                    deviceManagerFactory.create(NtDeviceManager::class.java)

                BleDeviceType.NORMATEC_ELITE, BleDeviceType.NORMATEC_PREMIER_EU, BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN ->
                    deviceManagerFactory.create(NormatecEliteDeviceManager::class.java)

                BleDeviceType.VALMEVO_X_KNEE, BleDeviceType.VALMEVO_X_SHOULDER ->
                    deviceManagerFactory.create(ValmevoXDeviceManager::class.java)

                BleDeviceType.VENOM_GO ->
                    deviceManagerFactory.create(VenomGoDeviceManager::class.java)

                BleDeviceType.VENOM_2 ->
                    deviceManagerFactory.create(Venom2DeviceManager::class.java)
            }
            // Set on both paths, so a reused manager also carries the current device type.
            manager.setBleDeviceType(device.type)
            // Filtering before appending moves a reused manager to the end instead of duplicating
            // it, so the list holds each manager once, with the last one used at the end.
            // Unconnected managers of other devices go too, unless they await reconnection.
            with(deviceManagers) {
                value = value.filter { other ->
                    other != manager && (other.isDeviceConnected() || other.device?.address in _devicesToReconnect.value)
                } + manager
            }
            // Scanning stops before the connection starts and is not restarted here.
            stopScan()
            // Kept in connectDeviceJob so that onCancelConnectingOrReconnecting can cancel the
            // attempt.
            connectDeviceJob = coroutineScope.launch {
                connectDeviceJobs(manager, bluetoothDevice, device, this@BaseServiceBinder)
            }
        }
    }

    /**
     * Posts navigation to the routine with the pairing state, device type and image of the current device.
     */
    open fun goToRoutine() {
        // Devices count as paired if any manager is connected. The type falls back from deviceType
        // to the device's type, then to bleDevice's type, then to UNDEFINED. The image falls back
        // from the device to the group, with an empty string treated as none. The suspend overload
        // runs in its own coroutine, and the navigation event is posted without waiting for it.
        stopScan()
        val connectionStatus = if (deviceManagers.value.any { it.isDeviceConnected() }) {
            PairedType.Paired
        } else {
            PairedType.Unpaired
        }
        val type = when {
            this::deviceType.isInitialized -> deviceType
            else -> device?.deviceType ?: bleDevice?.type ?: BleDeviceType.UNDEFINED
        }
        if (type == BleDeviceType.UNDEFINED) {
            Timber.w("GoToRoutine with undefined device type!")
        }
        coroutineScope.launch {
            goToRoutine(type)
        }
        val imageUrl = (device?.imageUrl ?: _deviceGroupImageUrl.value).ifEmpty { null }
        if (imageUrl.isNullOrEmpty()) {
            Timber.w("GoToRoutine with null/empty device image url!")
        }
        _navigateToRoutine.postTrigger(NavigateToRoutineEvent(connectionStatus, type, imageUrl, workoutId))
    }

    fun toggleFavoriteRoutine(routineId: Int) {
        coroutineScope.launch {
            val routineDetailsData = routineDetailsStateMutableFlow.value.unwrap()
            // isFavorite is the target state: with no routine data loaded, the routine is added to
            // favourites. On success, the flag is written back only if routine data exists.
            val isFavorite = routineDetailsData == null || routineDetailsData.isFavorite.not()
            val result = if (isFavorite) {
                favoriteRoutinesRepository.addToFavorite(routineId)
            } else {
                favoriteRoutinesRepository.deleteFromFavorites(routineId)
            }
            when (result) {
                is Try.Failure -> {
                    showError(result.error.toMessage())
                }
                is Try.Success -> {
                    routineDetailsStateMutableFlow.value.unwrap()?.let {
                        routineDetailsStateMutableFlow.value = Resource.Success(it.copy(isFavorite = isFavorite))
                    }
                }
            }
        }
    }

    /**
     * The disconnects are launched in coroutineScope, and finish fires immediately without waiting
     * for them.
     */
    fun handleOnBackPressed() {
        disconnectDevices()
        finish()
    }

    /**
     * Stops scanning before firing the back event and returns whatever trigger returns.
     */
    fun back(): MutableLiveEvent<Unit> {
        stopScan()
        return _back.trigger()
    }

    open fun onPauseRoutineClick() {
        coroutineScope.launch {
            // Pauses every connected manager in parallel and waits for all of them; unconnected
            // managers are skipped.
            deviceManagers.value.filter { it.isDeviceConnected() }
                .map { launch { pauseRoutine(it) } }
                .joinAll()
        }
    }
    open fun onResumeRoutineClick() {
        coroutineScope.launch {
            // Resumes every connected manager in parallel and waits for all of them, the same way
            // as pausing.
            deviceManagers.value.filter { it.isDeviceConnected() }
                .map { launch { resumeRoutine(it) } }
                .joinAll()
        }
    }

    /**
     * The routine completion is sent in the background with device id 0 when none is known.
     * finishState runs at once, without waiting for that request.
     */
    fun showResult(isResetVisible: Boolean = true) {
        coroutineScope.launch {
            val deviceId = getActualDeviceId() ?: 0
            val customRoutineRequest = createCustomRoutineRequest(deviceId)
            completeCustomRoutineUseCase.complete(customRoutineRequest)
        }
        finishState(isResetVisible)
    }

    fun endSession() {
        coroutineScope.launch {
            // disconnectDevice launches its own coroutine, so the finish event is posted without
            // waiting for the disconnects.
            disconnectDevice()
            _finish.postTrigger()
        }
    }

    override fun stopService() {
        // Fires finish synchronously after the base service stops.
        super.stopService()
        _finish.trigger()
    }

    /**
     * Disconnects only managers that are currently connected, unlike disconnectDevices, which
     * calls disconnectDevice on every manager in the list.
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
     * Returns at once. The disconnects run in parallel inside coroutineScope, and the managers
     * stay in deviceManagers.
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
     * The reified cast is checked, so the first manager that is not a T throws ClassCastException.
     */
    inline fun <reified T : BaseDeviceManager> List<BaseDeviceManager>.transformList(): List<T> {
        return this.map {
            it as T
        }
    }

    /**
     * Each collection passes a new ObjectRef to collectResourceErrors, so no state is shared
     * between collectors.
     */
    internal fun <T> Flow<Resource<T>>.handleResourceErrors(): Flow<T> = flow {
        collectResourceErrors(this@handleResourceErrors, this, Ref.ObjectRef())
    }

    fun onEndRoutineAfterDeviceDisconnect() {
        // The elvis operator binds tighter than &&, so the reset flag is true only when some list
        // item is CONNECTED and the session is in multiple-connection mode.
        onCancelConnectingOrReconnecting {
            back()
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
     * The launched part cancels and removes every unconnected manager, drops its MAC from the
     * reconnection set and its item from the list, then runs onAction on the main thread. The
     * lines after the launch run at once on the caller's thread and do not wait for that cleanup.
     */
    private fun onCancelConnectingOrReconnecting(onAction: () -> Unit) {
        coroutineScope.launch {
            deviceManagers.value.filter { !it.isDeviceConnected() }.forEach { deviceManager ->
                deviceManager.cancelConnectionRequest()
                deviceManagers.value = deviceManagers.value.minus(deviceManager)

                _devicesToReconnect.update {
                    // A manager without an address removes an empty string, which leaves the set
                    // unchanged unless it holds an empty entry.
                    it.minus(deviceManager.device?.address.orEmpty())
                }

                _connectionState.update {
                    // The state becomes Success even when the filtered list is empty or there was
                    // no list before.
                    ConnectDeviceScreenState.Success(it.unwrap()
                        ?.filter { item -> item.device.mac != deviceManager.device?.address }
                        ?.toMutableList()
                        ?: mutableListOf())
                }
            }
            withContext(Dispatchers.Main) {
                onAction()
            }
        }
        connectDeviceJob?.cancel()
        if (_devicesToReconnect.value.isNotEmpty()) {
            stopScan()
            // Cancels the running reconnection job.
            reconnectionJob?.cancel()
        }
        _isContinueWithoutConnection.value = true
    }

    /**
     * A null device, or a state without a list, leaves the flow unchanged. Otherwise the list is
     * rebuilt as Success, with only the item whose MAC matches switched to newState. For example,
     * [A:CONNECTED, B:NOT_CONNECTED] with B and CONNECTING becomes [A:CONNECTED, B:CONNECTING].
     */
    internal fun updateConnectionStateFlowWithNewScannedDeviceState(
        device: BleScannedDevice?,
        newState: ScanItemConnectionState
    ) {
        device?.let { scannedDevice ->
            _connectionState.update {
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

    /**
     * Subclasses can override this to refuse reconnection; attemptToReconnect and
     * onReconnectionScanDevices both check it.
     */
    protected open fun isAllowedToReconnect(): Boolean = true

    /**
     * Awaited before navigation in handleDeviceConnected, once enough devices are connected.
     */
    abstract suspend fun initDevice()
    /**
     * Called last in startObservingDevice, after observeDevices has been launched.
     */
    abstract fun getDeviceNotificationFlow(): Job
    /**
     * Used in connection analytics and by showResult, which falls back to 0 when this returns
     * null.
     */
    abstract suspend fun getActualDeviceId(): Int?
    abstract suspend fun createCustomRoutineRequest(deviceId: Int): CompleteCustomRoutineRequest
    /**
     * Awaited in startObservingDevice, and only for remote routines.
     */
    abstract suspend fun trackExerciseViewed()
    abstract suspend fun onConnectionStateChanged(
        mac: String?,
        connectionState: DeviceConnectionState,
        imageUrl: String?
    )

    /**
     * Called by showResult right after the completion request is launched.
     */
    abstract fun finishState(isResetVisible: Boolean)

    companion object {
        // Workout ids reserved for routines driven remotely
        private fun isRemoteRoutine(workoutId: Int) = workoutId == -9997 ||
                workoutId == -9996 || workoutId == -9999 ||
                workoutId == -9998 || workoutId == -9994 ||
                workoutId == -9995

        // Used in onReconnectionScanDevices as the time allowed without a matching scan result
        // before reconnection gives up.
        private val RECONNECTION_TIMEOUT = 15.toDuration(DurationUnit.SECONDS)
    }

}
