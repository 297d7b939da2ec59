/*
 * Classifies each device kind by capability through three exhaustive when expressions with no else
 * branch. Adding an entry to BleDeviceType therefore fails to compile until it is placed in every
 * one of them. The true sets nest: the multi-connection kinds are a subset of the DFU kinds, which
 * in turn are a subset of the remote-routine kinds.
 */
@file:JvmName("BleDeviceTypeKt")

package com.valmevo.ble.util

/**
 * True for every NORDIC entry and for the four VALMEVO entries whose canContinueWithoutConnection
 * is false. False for the rest, including UNDEFINED.
 */
fun BleDeviceType.supportsRemoteRoutine(): Boolean =
    when (this) {
        BleDeviceType.NORMATEC_GO,
        BleDeviceType.NORMATEC_LOWER_LEG,
        BleDeviceType.NORMATEC_ELITE,
        BleDeviceType.NORMATEC_PREMIER_EU,
        BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN,
        BleDeviceType.NORMATEC_2,
        BleDeviceType.NORMATEC_2_PRO,
        BleDeviceType.NORMATEC_3,
        BleDeviceType.NORMATEC_3_CHINA_JAPAN,
        BleDeviceType.VALMEVO_X_KNEE,
        BleDeviceType.VALMEVO_X_SHOULDER,
        BleDeviceType.VENOM_GO,
        BleDeviceType.VENOM_2 -> true

        BleDeviceType.HYPERVOLT,
        BleDeviceType.HYPERVOLT_PLUS,
        BleDeviceType.HYPERVOLT_2,
        BleDeviceType.HYPERVOLT_2_PRO,
        BleDeviceType.VYPER_GO,
        BleDeviceType.VYPER_3,
        BleDeviceType.UNDEFINED -> false
    }

/**
 * Only five NORMATEC kinds and VENOM_GO count as multi-connection. For example, NORMATEC_3 is
 * false here but true for both other checks.
 */
fun BleDeviceType.isMultiConnection(): Boolean =
    when (this) {
        BleDeviceType.NORMATEC_GO,
        BleDeviceType.NORMATEC_LOWER_LEG,
        BleDeviceType.NORMATEC_ELITE,
        BleDeviceType.NORMATEC_PREMIER_EU,
        BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN,
        BleDeviceType.VENOM_GO -> true

        BleDeviceType.NORMATEC_2,
        BleDeviceType.NORMATEC_2_PRO,
        BleDeviceType.NORMATEC_3,
        BleDeviceType.NORMATEC_3_CHINA_JAPAN,
        BleDeviceType.VALMEVO_X_KNEE,
        BleDeviceType.VALMEVO_X_SHOULDER,
        BleDeviceType.VENOM_2,
        BleDeviceType.HYPERVOLT,
        BleDeviceType.HYPERVOLT_PLUS,
        BleDeviceType.HYPERVOLT_2,
        BleDeviceType.HYPERVOLT_2_PRO,
        BleDeviceType.VYPER_GO,
        BleDeviceType.VYPER_3,
        BleDeviceType.UNDEFINED -> false
    }

/**
 * Matches supportsRemoteRoutine except for NORMATEC_2 and NORMATEC_2_PRO, which return false here.
 */
fun BleDeviceType.isDfuUpdate(): Boolean =
    when (this) {
        BleDeviceType.NORMATEC_GO,
        BleDeviceType.NORMATEC_LOWER_LEG,
        BleDeviceType.NORMATEC_ELITE,
        BleDeviceType.NORMATEC_PREMIER_EU,
        BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN,
        BleDeviceType.NORMATEC_3,
        BleDeviceType.NORMATEC_3_CHINA_JAPAN,
        BleDeviceType.VALMEVO_X_KNEE,
        BleDeviceType.VALMEVO_X_SHOULDER,
        BleDeviceType.VENOM_GO,
        BleDeviceType.VENOM_2 -> true

        BleDeviceType.NORMATEC_2,
        BleDeviceType.NORMATEC_2_PRO,
        BleDeviceType.HYPERVOLT,
        BleDeviceType.HYPERVOLT_PLUS,
        BleDeviceType.HYPERVOLT_2,
        BleDeviceType.HYPERVOLT_2_PRO,
        BleDeviceType.VYPER_GO,
        BleDeviceType.VYPER_3,
        BleDeviceType.UNDEFINED -> false
    }
