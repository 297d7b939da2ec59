/*
 * Named groups that DeviceModel entries belong to, each with its own groupName string.
 */
package com.jaldetia.valmevo.common.firebase

enum class DeviceModelGroup(val groupName: String) {
    DEVICES_VALMEVO("DevicesValmevo"),
    DEVICES_HYPERVOLT("DevicesHypervolt"),
    DEVICES_NORMATEC("DevicesNormatec"),
    DEVICES_VENOM("DevicesVenom"),
    DEVICES_VIBRATION("DevicesVibration");
}
