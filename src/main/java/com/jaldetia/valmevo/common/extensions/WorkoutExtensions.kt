/*
 * Turns workouts into rows for the routines list and checks which kinds of device a workout uses.
 * mapToRoutineItemList can first filter workouts by name. It then finds each workout's pro and
 * devices through maps keyed by id, which are built once per call, and picks the row colors from
 * the pro type. The two predicates look up deviceIds in a map the caller supplies and stop at the
 * first device whose type matches.
 */
package com.jaldetia.valmevo.common.extensions

import android.text.TextUtils
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Pro
import com.jaldetia.valmevo.data.model.ProType
import com.jaldetia.valmevo.data.model.Workout
import com.jaldetia.valmevo.ui.main.routines_list.model.RoutineItem

/**
 * The output keeps the input order, one row per workout that survives the filter; an empty
 * receiver gives an empty list.
 */
fun List<Workout>.mapToRoutineItemList(
    resources: ResourceProvider,
    allPros: List<Pro>,
    allDevices: List<Device>,
    userDevicesIds: List<Int>,
    queryFilter: String? = "",
    deviceGroupIds: Set<Int> = emptySet()
): List<RoutineItem> {

    // Building the maps once makes each workout's lookup a hash lookup instead of a list scan; if
    // ids repeat, associateBy keeps the last element.
    val allProMap = allPros.associateBy { it.id }
    val userDevicesMap = allDevices.associateBy { it.id }

    // TextUtils.isEmpty is true for both null and "", so either one skips filtering; the match is
    // a case-insensitive substring, so "core" matches "Morning Core".
    val filteredList = if (!TextUtils.isEmpty(queryFilter)) {
        // The elvis fallback only satisfies the nullable type, since queryFilter is known to be
        // non-empty here.
        this.filter { it.name.contains(queryFilter ?: "", true) }
    } else {
        this
    }

    return filteredList.map { workout: Workout ->
        val proTypeId = workout.proTypeId
        // If proTypeId is not in allPros, pro stays null, yet isPro is still true and proTitle
        // becomes "".
        val pro = if (proTypeId != null) {
            allProMap[proTypeId]
        } else {
            null
        }

        RoutineItem(
            id = workout.id,
            title = workout.name,
            src = workout.imageUrl,
            minutes = workout.durationInSec.secondsToMinutesRounded(),
            isPro = workout.proTypeId != null,
            proTitle = pro?.name ?: "",
            background = resources.getColor(
                when (pro?.type) {
                    // PARTNER gets a dark grey background with white text, ATHLETE a black
                    // background with white text, and no pro or any other type a white background
                    // with black text.
                    ProType.PARTNER -> R.color.valmevoTextDarkGrey
                    ProType.ATHLETE -> R.color.valmevoTextBlack
                    else -> R.color.valmevoBackgroundWhite
                }
            ),
            textColor = resources.getColor(
                when (pro?.type) {
                    ProType.PARTNER -> R.color.valmevoTextWhite
                    ProType.ATHLETE -> R.color.valmevoTextWhite
                    else -> R.color.valmevoButtonBlack
                }
            ),
            deviceGroupId = workout.deviceGroupId ?: 0,
            devices = workout.deviceIds?.mapNotNull { deviceId -> userDevicesMap[deviceId] }
                ?: emptyList()
        )
    }
}

/**
 * The return inside the forEach lambda leaves the whole function, so the scan stops at the first
 * referenced device whose type is one of the Normatec types listed below.
 */
fun Workout.isNormatecRoutine(allDevicesMap: Map<Int, Device>): Boolean {
    this.deviceIds?.mapNotNull { deviceId ->
        allDevicesMap.get(deviceId)
    }?.forEach { device ->
        when (device.deviceType) {
            BleDeviceType.NORMATEC_2,
            BleDeviceType.NORMATEC_2_PRO,
            BleDeviceType.NORMATEC_3,
            BleDeviceType.NORMATEC_3_CHINA_JAPAN,
            BleDeviceType.NORMATEC_GO,
            BleDeviceType.NORMATEC_LOWER_LEG,
            BleDeviceType.NORMATEC_ELITE,
            BleDeviceType.NORMATEC_PREMIER_EU,
            BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN ->
                return true

            else -> {}
        }
    }
    // This is reached when deviceIds is null, no id resolves in the map, or no resolved device
    // matches.
    return false
}

/**
 * Same scan as isNormatecRoutine, matching only the Valmevo X knee and shoulder types.
 */
fun Workout.isValmevoXRoutine(allDevicesMap: Map<Int, Device>): Boolean {
    this.deviceIds?.mapNotNull { deviceId ->
        allDevicesMap.get(deviceId)
    }?.forEach { device ->
        when (device.deviceType) {
            // As in isNormatecRoutine, ids that are not in allDevicesMap are dropped before
            // matching.
            BleDeviceType.VALMEVO_X_KNEE,
            BleDeviceType.VALMEVO_X_SHOULDER ->
                return true

            else -> {}
        }
    }
    return false
}
