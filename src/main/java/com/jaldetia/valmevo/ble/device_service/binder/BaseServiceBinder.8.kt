package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.ui.postTrigger
import com.jaldetia.valmevo.common.ui.trigger
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
abstract class BaseServiceBinder(
    private val favoriteRoutinesRepository: FavoriteRoutinesRepository,
    private val completeCustomRoutineUseCase: CompleteCustomRoutineUseCase,
    private val coroutineScope: CoroutineScope
) : BaseScannerBinder() {

    private var device: Device? = null
    private var bleDevice: BleDevice? = null
    lateinit var deviceType: BleDeviceType

    protected var deviceManagers: MutableStateFlow<List<BaseDeviceManager>> = MutableStateFlow(emptyList())
    private val _deviceGroupImageUrl = MutableStateFlow("")

    val routineDetailsStateMutableFlow = MutableStateFlow<Resource<RoutineDetailsData>>(Resource.Loading)

    val _finish = MutableLiveEvent<Unit>()
    val finish: LiveEvent<Unit> = _finish

    private val _navigateToRoutine = MutableLiveEvent<NavigateToRoutineEvent>()

    private val _back = MutableLiveEvent<Unit>()
    val back: LiveEvent<Unit> = _back

    /**
     * Posts navigation to the routine with the pairing state, device type and image of the current device.
     */
    open fun goToRoutine() {
        stopScan()
        // Paired as soon as any one manager reports a connected device.
        val connectionStatus = if (deviceManagers.value.any { it.isDeviceConnected() }) {
            PairedType.Paired
        } else {
            PairedType.Unpaired
        }
        // A deviceType that was never assigned is checked first, because reading it would throw.
        // Otherwise the type comes from the device, then bleDevice, then UNDEFINED.
        val type = when {
            this::deviceType.isInitialized -> deviceType
            else -> device?.deviceType ?: bleDevice?.type ?: BleDeviceType.UNDEFINED
        }
        if (type == BleDeviceType.UNDEFINED) {
            Timber.w("GoToRoutine with undefined device type!")
        }
        // Navigation below is posted without waiting for this action.
        coroutineScope.launch {
            goToRoutineAction(type, this@BaseServiceBinder)
        }
        // An empty URL, including the empty default group URL, becomes null, so the event never
        // carries "".
        val imageUrl = (device?.imageUrl ?: _deviceGroupImageUrl.value).ifEmpty { null }
        if (imageUrl.isNullOrEmpty()) {
            Timber.w("GoToRoutine with null/empty device image url!")
        }
        _navigateToRoutine.postTrigger(NavigateToRoutineEvent(connectionStatus, type, imageUrl, workoutId))
    }

    fun toggleFavoriteRoutine(routineId: Int) {
        coroutineScope.launch {
            val routineDetailsData = routineDetailsStateMutableFlow.value.unwrap()
            // This is the target state, not the current one. When no details are loaded the
            // routine counts as not favourite, so it gets added.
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
                    // The flow is read again after the repository call, so only the favourite flag
                    // of the latest details is replaced.
                    routineDetailsStateMutableFlow.value =
                        Resource.Success(routineDetailsStateMutableFlow.value.unwrap()!!.copy(isFavorite = isFavorite))
                }
            }
        }
    }

    fun handleOnBackPressed() {
        disconnectDevices()
        finish()
    }

    fun back(): MutableLiveEvent<Unit> {
        stopScan()
        return _back.trigger()
    }

    open fun onPauseRoutineClick() {
        coroutineScope.launch {
            // Only connected managers are paused, each in its own child coroutine so they run at
            // once. joinAll waits for all of them.
            deviceManagers.value.filter { it.isDeviceConnected() }
                .map { launch { it.onPauseRoutineClick() } }
                .joinAll()
        }
    }
    open fun onResumeRoutineClick() {
        coroutineScope.launch {
            deviceManagers.value.filter { it.isDeviceConnected() }
                .map { launch { it.onResumeRoutineClick() } }
                .joinAll()
        }
    }

    fun showResult(isResetVisible: Boolean = true) {
        coroutineScope.launch {
            val deviceId = getActualDeviceId()
            val customRoutineRequest = createCustomRoutineRequest(deviceId)
            completeCustomRoutineUseCase.complete(customRoutineRequest)
        }
        // This runs straight away, without waiting for the completion request launched above.
        finishState(isResetVisible)
    }

    fun endSession() {
        coroutineScope.launch {
            // The device is disconnected before finish is signalled.
            disconnectDevice()
            _finish.postTrigger()
        }
    }

    override fun stopService() {
        super.stopService()
        _finish.trigger()
    }
}
