/*
 * Picks the salt source for a Bluetooth device type: getSaltProvider maps the nullable type to a
 * SaltProvider, and callers then read its salt property. Types with no salt get NoSaltProvider,
 * whose salt is null, and every other type gets its own provider class.
 */
package com.valmevo.ble.salt

import com.valmevo.ble.util.BleDeviceType

/**
 * Factory for creating salt providers.
 */
object SaltProviderFactory {
    /**
     * Creates a salt provider.
     * @param deviceType the device type
     */
    fun getSaltProvider(deviceType: BleDeviceType?): SaltProvider {
        // The when has no else branch, so it must name every BleDeviceType constant; adding a
        // constant breaks the build until it is mapped here.
        return when (deviceType) {
            // A null type shares the no-salt branch, so callers must handle a null salt.
            null,
            BleDeviceType.VYPER_GO,
            BleDeviceType.VYPER_3,
            BleDeviceType.HYPERVOLT,
            BleDeviceType.HYPERVOLT_PLUS,
            BleDeviceType.HYPERVOLT_2,
            BleDeviceType.HYPERVOLT_2_PRO,
            BleDeviceType.NORMATEC_2,
            BleDeviceType.NORMATEC_2_PRO,
            BleDeviceType.UNDEFINED -> NoSaltProvider()
            // Each call builds a new provider instance; none is cached.
            BleDeviceType.VENOM_2 -> Venom2SaltProvider()
            BleDeviceType.NORMATEC_3 -> Normatec3SaltProvider()
            BleDeviceType.NORMATEC_LOWER_LEG -> NormatecLowerLegSaltProvider()
            BleDeviceType.NORMATEC_PREMIER_EU -> NormatecPremierEuSaltProvider()
            BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> NormatecPremierChinaJapanSaltProvider()
            BleDeviceType.NORMATEC_3_CHINA_JAPAN -> Normatec3ChinaJapanSaltProvider()
            BleDeviceType.NORMATEC_ELITE -> NormatecEliteSaltProvider()
            BleDeviceType.NORMATEC_GO -> NormatecGoSaltProvider()
            BleDeviceType.VALMEVO_X_KNEE -> ValmevoXKneeSaltProvider()
            BleDeviceType.VALMEVO_X_SHOULDER -> ValmevoXShoulderSaltProvider()
            BleDeviceType.VENOM_GO -> VenomGoSaltProvider()
        }
    }
}
