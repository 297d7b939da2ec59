/*
 * Canonical device-name keys, plus btName, which maps a BleDevice's free-form name onto one of
 * them by case-insensitive matching and otherwise falls back to the name's first word.
 */
package com.jaldetia.valmevo.ble.model

enum class BleDeviceName(val value: String) {
    HYPERVOLT("hypervolt"),
    HYPERVOLT_PLUS("hypervolt+"),
    HYPERVOLT_2("Hypervolt2"),
    HYPERVOLT_2PRO("Hypervolt2PRO"),
    NORMATEC("normatec"),
    NORMATEC_3("normatec3"),
    NORMATEC_PRO("normatec_pro"),
    NORMATEC_GO("normatec_go"),
    NORMATEC_ELITE("normatec_elite"),
    VYPER_GO("vyperGO"),
    VYPER_3("vyper3"),
    VALMEVO_X("ValmevoX");

    companion object {
        fun btName(device: BleDevice): String {
            return when {
                // Hypervolt names are trimmed first. Exact matches for 2 and 2 Pro win, then any
                // name containing "+" or "plus"; anything else becomes plain hypervolt.
                device.name.trim().contains("hypervolt", true) -> when {
                    device.name.trim().equals("hypervolt2pro", true) -> HYPERVOLT_2PRO.value
                    device.name.trim().equals("hypervolt 2 pro", true) -> HYPERVOLT_2PRO.value
                    device.name.trim().equals("hypervolt2", true) -> HYPERVOLT_2.value
                    device.name.trim().equals("hypervolt 2", true) -> HYPERVOLT_2.value
                    device.name.trim().contains("hypervolt+", true) || device.name.trim()
                        .contains("hypervolt plus", true) -> HYPERVOLT_PLUS.value
                    else -> HYPERVOLT.value
                }
                // Branches are tested top to bottom, so the specific Vyper and Normatec names must
                // stay above the generic normatec checks. For example, "Normatec Go 3" yields
                // normatec_go.
                device.name.contains("vyper go", true) -> VYPER_GO.value
                device.name.contains("vyper 3.0", true) -> VYPER_3.value
                device.name.contains("vyper 3", true) -> VYPER_3.value
                device.name.contains("normatec go", true) -> NORMATEC_GO.value
                device.name.contains("normatec pulse", true) -> NORMATEC.value
                device.name.contains("normatec elite", true) -> NORMATEC_ELITE.value
                // This is a substring test, so "pro" anywhere in the name counts. Because it runs
                // before the "3" branch, "Normatec 3 Pro" gives normatec_pro.
                device.name.contains("normatec", true) && device.name.contains(
                    "pro",
                    true
                ) -> NORMATEC_PRO.value
                device.name.contains("normatec", true) && device.name.contains(
                    "3",
                    true
                ) -> NORMATEC_3.value
                // Matches any "x" anywhere, e.g. "Valmevo Max".
                device.name.contains("valmevo", true) && device.name.contains(
                    "x",
                    true
                ) -> VALMEVO_X.value
                else -> {
                    // The fallback lowercases the untrimmed name and keeps the text before the
                    // first space. "Pulse Mini" gives "pulse", and a name with a leading space
                    // gives an empty string.
                    val btDevSplit = device.name.lowercase().split(" ")
                    val btDevRoot = try {
                        btDevSplit.first()
                    } catch (e: Exception) {
                        ""
                    }
                    btDevRoot
                }
            }
        }
    }
}
