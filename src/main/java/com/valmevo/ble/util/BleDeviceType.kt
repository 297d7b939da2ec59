/*
 * Maps numeric model numbers to known device kinds, each carrying a manufacturer and a flag for
 * continuing without a connection. Lookups that match no entry fall back to UNDEFINED.
 */
package com.valmevo.ble.util

enum class BleDeviceType(
    val modelNumber: Int,
    val manufacturer: Manufacturer,
    val canContinueWithoutConnection: Boolean
) {
    HYPERVOLT(1, Manufacturer.VALMEVO, true),
    HYPERVOLT_PLUS(2, Manufacturer.VALMEVO, true),
    HYPERVOLT_2(5, Manufacturer.VALMEVO, true),
    HYPERVOLT_2_PRO(6, Manufacturer.VALMEVO, true),
    VYPER_GO(3, Manufacturer.VALMEVO, true),
    VYPER_3(4, Manufacturer.VALMEVO, true),
    VALMEVO_X_KNEE(10, Manufacturer.VALMEVO, false),
    VALMEVO_X_SHOULDER(17, Manufacturer.VALMEVO, false),
    VENOM_2(13, Manufacturer.VALMEVO, false),
    VENOM_GO(14, Manufacturer.VALMEVO, false),
    NORMATEC_GO(11, Manufacturer.NORDIC, false),
    NORMATEC_2(7, Manufacturer.NORDIC, false),
    NORMATEC_2_PRO(8, Manufacturer.NORDIC, false),
    NORMATEC_3(9, Manufacturer.NORDIC, false),
    NORMATEC_ELITE(18, Manufacturer.NORDIC, false),
    NORMATEC_PREMIER_CHINA_JAPAN(24, Manufacturer.NORDIC, false),
    NORMATEC_PREMIER_EU(25, Manufacturer.NORDIC, false),
    NORMATEC_LOWER_LEG(19, Manufacturer.NORDIC, false),
    NORMATEC_3_CHINA_JAPAN(20, Manufacturer.NORDIC, false),
    /**
     * UNDEFINED carries -1, so fromModelNumber(-1) also returns it.
     */
    UNDEFINED(-1, Manufacturer.VALMEVO, true);

    companion object {
        /**
         * Scans entries in declaration order, not model-number order. A null argument never equals
         * an Int, so it yields UNDEFINED. For example, 5 gives HYPERVOLT_2 and 12 gives UNDEFINED.
         */
        fun fromModelNumber(modelNumber: Int?): BleDeviceType {
            return entries.firstOrNull { it.modelNumber == modelNumber } ?: UNDEFINED
        }
    }
}
