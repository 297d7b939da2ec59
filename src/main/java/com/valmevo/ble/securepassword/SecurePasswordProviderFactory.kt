/*
 * Chooses a password strategy per device type with an exhaustive when. Null, undefined and
 * NORMATEC_2 types get no password, and the Hypervolt and Vyper types read a key through the given
 * reader. The remaining types derive the password from the MAC and a salt, using either forward or
 * reversed MAC order.
 */
package com.valmevo.ble.securepassword

import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.BleDeviceType.*

object SecurePasswordProviderFactory {
    fun getSecurePasswordProvider(deviceType: BleDeviceType?, secureCharacteristicsReader: suspend () -> ByteArray?): SecurePasswordProvider {
        return when(deviceType) {
            // Null is grouped with UNDEFINED, so callers without a known type still get a
            // provider, and it returns empty bytes.
            null,
            NORMATEC_2,
            NORMATEC_2_PRO,
            UNDEFINED -> NoSecurePasswordProvider()
            HYPERVOLT,
            HYPERVOLT_PLUS,
            HYPERVOLT_2,
            HYPERVOLT_2_PRO,
            VYPER_3,
            VYPER_GO -> HypervoltSecurePasswordProvider(secureCharacteristicsReader)
            // The reader is ignored here, because the salt source comes from deviceType inside the
            // provider's constructor.
            NORMATEC_3 -> InOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_3_CHINA_JAPAN -> InOrderMacSecurePasswordProvider(deviceType)
            // Reverse-order types are mixed in among the in-order ones, so check each branch when
            // adding or moving a type.
            VALMEVO_X_KNEE -> ReverseOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_GO -> InOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_ELITE -> InOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_PREMIER_EU -> InOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_PREMIER_CHINA_JAPAN -> InOrderMacSecurePasswordProvider(deviceType)
            NORMATEC_LOWER_LEG -> InOrderMacSecurePasswordProvider(deviceType)
            VENOM_2 -> ReverseOrderMacSecurePasswordProvider(deviceType)
            VENOM_GO -> ReverseOrderMacSecurePasswordProvider(deviceType)
            VALMEVO_X_SHOULDER -> ReverseOrderMacSecurePasswordProvider(deviceType)
        }
    }
}
