package com.jaldetia.valmevo.ui.main.home.model

import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.supportsRemoteRoutine
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.DeviceGroup

/**
 * startButtonTitleId holds a string resource id, not text, and defaults to the start label; items
 * start enabled.
 */
data class MyDeviceGroupItem(
    val id: Int,
    val name: String,
    val alternateName: String?,
    val scopeText: String?,
    val imageUrl: String,
    val deviceId: Int,
    val deviceType: BleDeviceType,
    val enabled: Boolean = true,
    val startButtonTitleId: Int = R.string.Routines__start
) {
    /**
     * The item for a group shown on Home, started through the group's [device] (null when the
     * group has none yet). Offline only groups whose device runs remote routines can start, and
     * their link reads "launch remote".
     */
    constructor(deviceGroup: DeviceGroup, device: Device?, isOfflineMode: Boolean) : this(
        id = deviceGroup.id,
        name = deviceGroup.name,
        alternateName = deviceGroup.alternateName,
        scopeText = deviceGroup.scopeText,
        imageUrl = deviceGroup.imageUrl,
        deviceId = device?.id ?: 0,
        deviceType = device?.deviceType ?: BleDeviceType.UNDEFINED,
        enabled = !isOfflineMode || device?.deviceType?.supportsRemoteRoutine() == true,
        startButtonTitleId = if (isOfflineMode) R.string.Offline_Mode__launch_remote else R.string.Routines__start
    )
}
