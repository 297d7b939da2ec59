/*
 * Turns a requested routine id into one navigation event. handleRoutineItemRequest puts the id
 * into _routineId. The init pipeline then looks up the workout for that id, drops empty results
 * and combines the workout with the device list. From that pair it picks a destination, based on
 * connectivity, whether any of the routine's devices is a legacy type, and the routine's first
 * device. Because the combined flow ends with first(), the coroutine launched in init handles only
 * the first workout and device-list pair it receives and then completes.
 */
package com.jaldetia.valmevo.ui.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.ui.MutableLiveEvent
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.data.repo.DeviceRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RoutineItemViewModel @Inject constructor(
   private val workoutRepository: WorkoutRepository,
   private val deviceRepository: DeviceRepository,
   private val networkConnectivityWatcher: NetworkConnectivityWatcher
) : BaseViewModel() {

    /**
     * Combined with the routine in init, so no navigation happens until this flow has emitted at
     * least once.
     */
    private var allDevices: Flow<List<Device>> = with({ deviceRepository.getAll(false) }).handleResourceErrors()
    private val _navigation = MutableLiveEvent<RoutineItemNavigation>()
    val navigation: LiveEvent<RoutineItemNavigation> = _navigation

    /**
     * Has no initial value, so asFlow() emits nothing until handleRoutineItemRequest sets an id.
     */
    private val _routineId = MutableLiveData<Int>()

    init {
        val routineById = with({
            _routineId
                .asFlow()
                .flatMapLatest { id ->
                    return@flatMapLatest workoutRepository.getWorkoutsById(listOf(id), false)
                }
        }).handleResourceErrors()

        // The lookup is given a one-element id list, and only its first workout is used. An empty
        // result is filtered out here, so combine and first() keep waiting instead of navigating.
        val routine = routineById.map { it.getOrNull(0) }.filterNotNull()

        viewModelScope.launch {
            allDevices.combine(routine) { allDevices, routine ->
                val allDevicesMap = allDevices.associateBy { it.id }
                // Computed once per pair and used by both the online and offline branches.
                val isLegacyRoutine = isLegacyRoutine(routine, allDevicesMap)

                // Connectivity is read once, when the pair arrives; a later change in connectivity
                // does not re-run this block.
                if (networkConnectivityWatcher.isConnected()) {
                    if (routine.deviceIds.isNullOrEmpty()) {
                        val routineData =
                            RoutineItemNavigation.RoutineData(routine.id, null, null, BleDeviceType.UNDEFINED)

                        if (isLegacyRoutine) {
                            _navigation.trigger(RoutineItemNavigation.NavigateToLegacyRoutine(routineData))
                        } else {
                            _navigation.trigger(RoutineItemNavigation.NavigateToRemoteRoutine(routineData))
                        }
                    } else {
                        // Only the first listed device is used. If its id is missing from the
                        // list, the route still goes out, for example deviceIds [7] with no device
                        // 7 gives RoutineData(routine.id, null, null, UNDEFINED).
                        val device = allDevices.find { it.id == routine.deviceIds.first() }
                        val deviceId = device?.id
                        val groupId = device?.groupId
                        val deviceType = device?.deviceType ?: BleDeviceType.UNDEFINED
                        val routineData = RoutineItemNavigation.RoutineData(routine.id, deviceId, groupId, deviceType)

                        if (isLegacyRoutine) {
                            _navigation.trigger(RoutineItemNavigation.NavigateToLegacyRoutine(routineData))
                        } else {
                            _navigation.trigger(RoutineItemNavigation.NavigateToRemoteRoutine(routineData))
                        }
                    }
                } else {
                    // An offline legacy routine never opens a routine screen; the outcome depends
                    // only on sessionService.isAuthorized().
                    if (isLegacyRoutine) {
                        _navigation.trigger(
                            if (sessionService.isAuthorized()) {
                                RoutineItemNavigation.NavigateToHome
                            } else {
                                RoutineItemNavigation.NavigateToEntry
                            }
                        )
                    } else {
                        val firstDeviceId = routine.deviceIds?.firstOrNull()
                        val device = firstDeviceId?.let { allDevicesMap[firstDeviceId] }

                        // A routine with no device ids, or whose first id is not in the device
                        // map, takes the else branch below.
                        if (device != null) {

                            // Offline: pick a product model type id from the device type, -1 if none fits
                            val productModelTypeId = when (device.deviceType) {
                                BleDeviceType.VALMEVO_X_KNEE,
                                BleDeviceType.VALMEVO_X_SHOULDER -> -9999

                                BleDeviceType.NORMATEC_ELITE,
                                BleDeviceType.NORMATEC_PREMIER_EU,
                                BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> -9994

                                BleDeviceType.NORMATEC_2,
                                BleDeviceType.NORMATEC_2_PRO,
                                BleDeviceType.NORMATEC_3,
                                BleDeviceType.NORMATEC_3_CHINA_JAPAN -> -9998

                                BleDeviceType.NORMATEC_GO,
                                BleDeviceType.NORMATEC_LOWER_LEG -> -9997

                                BleDeviceType.VENOM_GO -> -9996

                                BleDeviceType.VENOM_2 -> -9995

                                else -> -1
                            }

                            // -1 is the else value above, so any device type outside the listed
                            // groups sends the user to entry.
                            if (productModelTypeId == -1) {
                                _navigation.trigger(RoutineItemNavigation.NavigateToEntry)
                            } else {
                                // The chosen negative id goes in the first RoutineData slot, where
                                // the online branches put routine.id.
                                _navigation.trigger(
                                    RoutineItemNavigation.NavigateToRemoteRoutine(

                                    RoutineItemNavigation.RoutineData(
                                            productModelTypeId,
                                            firstDeviceId,
                                            device.groupId,
                                            device.deviceType
                                        )
                                    )
                                )
                            }
                        } else {
                            _navigation.trigger(
                                if (sessionService.isAuthorized()) {
                                    RoutineItemNavigation.NavigateToHome
                                } else {
                                    RoutineItemNavigation.NavigateToEntry
                                }
                            )
                        }
                    }
                }
            }.first()
        }
    }

    /**
     * Entry point for a routine request; navigation itself is emitted later by the pipeline built
     * in init.
     */
    fun handleRoutineItemRequest(id: Int) {
        Timber.v("Routine requested: $id")

        // -1 means no routine: the user is sent to entry and _routineId stays unset, so the
        // pipeline gets no id from this call.
        if (id == -1) {
            Timber.w("Invalid routine item id = $id")
            _navigation.trigger(RoutineItemNavigation.NavigateToEntry)
            return
        }

        // LiveData's value setter must run on the main thread. Since first() ends the pipeline,
        // only ids set before a workout is found can still lead to navigation.
        _routineId.value = id
    }

    /**
     * True when any listed device id maps to a legacy device type. A null deviceIds list gives
     * false, and so does an empty one, because any() is false on an empty list.
     */
    private fun isLegacyRoutine(routine: Workout, allDevicesMap: Map<Int, Device>): Boolean {
        return routine.deviceIds?.any { deviceId ->
            val device = allDevicesMap[deviceId]
            // && binds tighter than ||, so the last check means UNDEFINED with modelNumber 0. Ids
            // missing from the map give a null device, which fails every check.
            device?.deviceType == BleDeviceType.HYPERVOLT
                    || device?.deviceType == BleDeviceType.HYPERVOLT_2
                    || device?.deviceType == BleDeviceType.HYPERVOLT_2_PRO
                    || device?.deviceType == BleDeviceType.HYPERVOLT_PLUS
                    || device?.deviceType == BleDeviceType.VYPER_3
                    || device?.deviceType == BleDeviceType.VYPER_GO
                    || device?.deviceType == BleDeviceType.UNDEFINED && device.modelNumber == 0
        } ?: false
    }
}
