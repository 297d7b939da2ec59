package com.jaldetia.valmevo.ble.device_service.binder

import android.content.Context
import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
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
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import timber.log.Timber

/**
 * Shared state for connecting, reconnecting and firmware updating. Scanning itself is handled by
 * BaseScannerBinder, which receives the scanner, scope, device repository and context.
 */
abstract class BaseServiceBinder(
    private val deviceManagerFactory: DeviceManagerProvider,
    protected val userRepository: UserRepository,
    private val workoutRepository: WorkoutRepository,
    protected val exerciseRepository: ExerciseRepository,
    protected val attachmentRepository: AttachmentRepository,
    protected val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    protected val pairedDeviceRepository: PairedDeviceRepository,
    private val completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    private val resourceProvider: ResourceProvider,
    private val deviceAnalytics: BleDeviceAnalytics,
    private val coroutineScope: CoroutineScope,
    protected val deviceRepository: DeviceRepository,
    protected val updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase,
    protected val updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase,
    private val deviceGroupRepository: DeviceGroupRepository,
    scanner: BleDeviceScanner,
    context: Context
): BaseScannerBinder(scanner, coroutineScope, deviceRepository, context) {

    private var reconnectionJob: Job? = null
    private var lastReconnectionScanResultTimestampMs: Long? = null

    /**
     * Reading deviceType before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceType: BleDeviceType
    private var connectDeviceJob: Job? = null

    /**
     * Specific device is connected
     */
    var device: Device? = null
        /**
         * Subclasses may replace the connected device. deviceGroup below can only be changed
         * inside this class.
         */
        protected set
    var deviceGroup: DeviceGroup? = null
        private set
    protected var supportedDevices: List<Device>? = null


    /**
     * Entries may be null, and the list starts empty until managers are created.
     */
    protected var deviceManagers: MutableStateFlow<List<BaseDeviceManager?>> = MutableStateFlow(listOf())

    /**
     * Reading workoutId before its first assignment throws IllegalStateException, so it must be
     * set before any routine logic uses it.
     */
    protected var workoutId: Int by Delegates.notNull()

    /**
     * Starts in Initial. Subclasses write to this flow, and connectionState is a read-only view of
     * the same flow, so collectors see every update.
     */
    protected val _connectionState = MutableStateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>>(
        ConnectDeviceScreenState.Initial()
    )
    val connectionState: StateFlow<ConnectDeviceScreenState<List<BleScannedDevice>>> = _connectionState

    /**
     * Holds an empty string until an image URL is set.
     */
    protected val _deviceGroupImageUrl = MutableStateFlow("")
    val deviceGroupImageUrl: StateFlow<String> = _deviceGroupImageUrl

    private val _isMultipleConnection: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isMultipleConnection: StateFlow<Boolean> = _isMultipleConnection

    /**
     * Starts empty. Values are nullable, so a key can be present with no known reconnection
     * result.
     */
    protected val _reconnectionState = MutableStateFlow<Map<String, Boolean?>>(mapOf())
    val reconnectingState: StateFlow<Map<String, Boolean?>> = _reconnectionState

    /**
     * Starts as Loading. A Success can still carry a null device.
     */
    protected val _deviceConnected: MutableStateFlow<Resource<Device?>> = MutableStateFlow(Resource.Loading())
    val deviceConnected: StateFlow<Resource<Device?>> = _deviceConnected

    val routineDetailsStateMutableFlow: MutableStateFlow<Resource<RoutineDetailsData>> = MutableStateFlow(Resource.Loading())
    val routineDetailsState: StateFlow<Resource<RoutineDetailsData>> = routineDetailsStateMutableFlow

    /**
     * Defaults to requiring a connection until a subclass sets another type.
     */
    protected val _continueWithoutConnectionType: MutableStateFlow<ContinueWithoutConnectionType> =
        MutableStateFlow(ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION)
    private val continueWithoutConnectionType: StateFlow<ContinueWithoutConnectionType> = _continueWithoutConnectionType

    protected val _isContinueWithoutConnection = MutableStateFlow(false)
    private val isContinueWithoutConnection: StateFlow<Boolean> = _isContinueWithoutConnection
    private val _isContinueButtonVisible = MutableStateFlow(false)
    private val isContinueButtonVisible: StateFlow<Boolean> = _isContinueButtonVisible
    private val _finish = MutableLiveEvent<Unit>()
    private val finish: LiveEvent<Unit> = _finish
    private val _navigateToFirmwareUpdate = MutableLiveEvent<Unit>()
    private val navigateToFirmwareUpdate: LiveEvent<Unit> = _navigateToFirmwareUpdate

    private val _navigateToRoutine = MutableLiveEvent<NavigateToRoutineEvent>()
    private val navigateToRoutine: LiveEvent<NavigateToRoutineEvent> = _navigateToRoutine
    protected val _back = MutableLiveEvent<Unit>()
    private val back: LiveEvent<Unit> = _back

    private val _firmwareUpdateState: MutableStateFlow<FirmwareUpdateScreenData> = MutableStateFlow(FirmwareUpdateScreenData())
    private val firmwareUpdateState: StateFlow<FirmwareUpdateScreenData> = _firmwareUpdateState
    private val _closeDialog = MutableLiveEvent<Unit>()
    private val closeDialog: LiveEvent<Unit> = _closeDialog
    private val _dfuStarter = MutableLiveEvent<DfuServiceInitiator>()
    private val dfuStarter: LiveEvent<DfuServiceInitiator> = _dfuStarter
    protected val _fwUpdateFailed = MutableLiveEvent<InfoDialogData>()
    private val fwUpdateFailed: LiveEvent<InfoDialogData> = _fwUpdateFailed
    private val _skip = MutableLiveEvent<Device>()
    private val skip: LiveEvent<Device> = _skip

    protected var firmwareUpgradeFilePath: String? = null
    protected var firmwareUpgradeDeviceMac: String? = null
    /**
     * Defaults to false, so routines count as local until isRemoteRoutine marks them otherwise.
     */
    private var isRemoteRoutine: Boolean = false
    private var bleDevice: BleDevice? = null
    private var newestScreenOrientation: AtomicInteger? = null

    private var firmwareDeviceVersion: String? = null
    private var firmwareDeviceNewVersion: String? = null

    private var isMultipleUpgrade: Boolean = false
    private var isMcuUpgrade: Boolean = false
    private var firmwareUpgradeFileHash: String? = null

    protected val _devicesToReconnect = MutableStateFlow(setOf<String>())
    private val devicesToReconnect: StateFlow<Set<String>> = _devicesToReconnect

    /**
     * Holds a string resource id rather than text, so the title must be resolved through
     * resources.
     */
    protected val _toolbarTitle = MutableStateFlow(R.string.Connecting__connect_devices_title)
    private val toolbarTitle: StateFlow<Int> = _toolbarTitle

    private val _isReconnectionAvailable = MutableStateFlow(true)
    private val isReconnectionAvailable: StateFlow<Boolean> = _isReconnectionAvailable

    protected var scanningMode = ScanningMode.CONNECTING

    enum class ContinueWithoutConnectionType {
        BLUETOOTH_REQUIRES_CONNECTION,
        BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        NO_BLUETOOTH,
    }

    enum class ScanningMode {
        CONNECTING,
        RECONNECTING
    }

    /**
     * Both the connecting and the starting callbacks report UPDATING, so the screen shows updating
     * before any progress arrives. Aborted and error callbacks only log and leave the firmware
     * status unchanged.
     */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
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
            setProgress(percent)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            Timber.d("updating firmware onDfuCompleted deviceAddress:%s", deviceAddress)
            onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.FINISHED)
            // Completion is tracked only when a device is set. The scanned MAC can still be null
            // here, so analytics may get a null MAC next to the DFU address.
            device?.let {
                deviceAnalytics.trackFirmwareUpdateCompleted(it.id, bleDevice?.mac, deviceAddress)
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            Timber.w("updating firmware aborted deviceAddress:%s", deviceAddress)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            Timber.e("updating firmware onError deviceAddress:%s,message;%s ", deviceAddress, message)
        }
    }

    companion object {
        // Workout ids reserved for routines driven remotely
        private fun isRemoteRoutine(workoutId: Int) = workoutId == -9997 ||
                workoutId == -9996 || workoutId == -9999 ||
                workoutId == -9998 || workoutId == -9994 ||
                workoutId == -9995

        /**
         * Fifteen seconds, stored as a kotlin.time Duration.
         */
        private val RECONNECTION_TIMEOUT = 15.toDuration(DurationUnit.SECONDS)
    }

}
