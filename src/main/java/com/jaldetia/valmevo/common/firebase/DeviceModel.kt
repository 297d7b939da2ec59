/*
 * Links device model display names to a model group and a short code, with UNDEFINED as the
 * fallback. getByName compares names without regard to case under Locale.ROOT and returns the
 * first constant in declaration order that matches, or UNDEFINED when none does.
 */
package com.jaldetia.valmevo.common.firebase

import java.util.Locale

/**
 * Only UNDEFINED has a null group; every other constant names a DeviceModelGroup.
 */
enum class DeviceModel(
    val deviceName: String,
    val deviceModelGroup: DeviceModelGroup?,
    val deviceCode: String
) {
    /**
     * UNDEFINED is declared first, so it is also the first value that getByName scans.
     */
    UNDEFINED("", null, ""),

    HYPERVOLT("Hypervolt", DeviceModelGroup.DEVICES_HYPERVOLT, "HV;"),
    HYPERVOLTPLUS("Hypervolt Plus", DeviceModelGroup.DEVICES_HYPERVOLT, "HV+;"),
    HYPERVOLTGO("Hypervolt Go", DeviceModelGroup.DEVICES_HYPERVOLT, "HVGO;"),
    HYPERVOLTGO2("Hypervolt Go 2", DeviceModelGroup.DEVICES_HYPERVOLT, "HVGO2;"),
    HYPERVOLT2("Hypervolt 2", DeviceModelGroup.DEVICES_HYPERVOLT, "HV2;"),
    HYPERVOLT2PRO("Hypervolt 2 Pro", DeviceModelGroup.DEVICES_HYPERVOLT, "HV2P;"),

    NORMATEC2("Normatec 2.0", DeviceModelGroup.DEVICES_NORMATEC, "NT2;"),
    NORMATEC2PRO("Normatec 2.0 Pro", DeviceModelGroup.DEVICES_NORMATEC, "NT2P;"),
    NORMATEC3("Normatec 3.0", DeviceModelGroup.DEVICES_NORMATEC, "NT3;"),
    NORMATECGO("Normatec Go", DeviceModelGroup.DEVICES_NORMATEC, "NTGO;"),

    HYPERICEX("Valmevo X", DeviceModelGroup.DEVICES_VALMEVO, "HX;"),
    HYPERICEBACK("Valmevo Back", DeviceModelGroup.DEVICES_VALMEVO, "HB;"),
    HYPERICESHOULDER("Valmevo Shoulder", DeviceModelGroup.DEVICES_VALMEVO, "HS;"),
    HYPERICEKNEE("Valmevo Knee", DeviceModelGroup.DEVICES_VALMEVO, "HK;"),
    HYPERICEUTILITY("Valmevo Utility", DeviceModelGroup.DEVICES_VALMEVO, "HU;"),

    VYPER3("Vyper 3", DeviceModelGroup.DEVICES_VIBRATION, "V3;"),
    VYPERGO("Vyper Go", DeviceModelGroup.DEVICES_VIBRATION, "VGO;"),
    VYPER2("Vyper 2.0", DeviceModelGroup.DEVICES_VIBRATION, "V2;"),
    /**
     * Codes are not unique: "HS;" is shared with HYPERICESHOULDER, "VGO;" by VYPERGO and VENOMGO,
     * and "V2;" by VYPER2 and VENOM2, so a code alone cannot identify a model.
     */
    HYPERSPHERE("Hypersphere", DeviceModelGroup.DEVICES_VIBRATION, "HS;"),
    HYPERSPHEREMINI("Hypersphere Mini", DeviceModelGroup.DEVICES_VIBRATION, "HSM;"),

    VENOMBACK("Venom Back", DeviceModelGroup.DEVICES_VENOM, "VB;"),
    VENOMLEG("Venom Leg", DeviceModelGroup.DEVICES_VENOM, "VL;"),
    VENOMSHOULDER("Venom Shoulder", DeviceModelGroup.DEVICES_VENOM, "VS;"),
    VENOMGO("Venom Go", DeviceModelGroup.DEVICES_VENOM, "VGO;"),
    VENOM2("Venom 2", DeviceModelGroup.DEVICES_VENOM, "V2;");

    companion object {
        fun getByName(name: String): DeviceModel =
            values().firstOrNull {
                // Locale.ROOT keeps case folding the same whatever the device locale is, so
                // "hypervolt go" matches HYPERVOLTGO.
                it.deviceName.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)
            } ?: UNDEFINED
    }
}
