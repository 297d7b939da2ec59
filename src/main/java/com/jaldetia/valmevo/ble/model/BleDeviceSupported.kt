/*
 * Display labels for supported device models. Vyper 3 is listed twice, once as "Vyper 3.0" and
 * once as "Vyper 3".
 */
package com.jaldetia.valmevo.ble.model

enum class BleDeviceSupported(val value: String) {
    HYPERVOLT("Hypervolt"),
    HYPERVOLT2PRO("Hypervolt2PRO"),
    NORMATEC("NormaTec Pulse"),
    NORMATEC_PRO("NormaTec Pro"),
    VYPER_GO("Vyper Go"),
    VYPER_3_OLD("Vyper 3.0"),
    VYPER_3("Vyper 3"),
    NORMATEC_3("Normatec3"),
    VALMEVO_X("Valmevo X"),
}
