/*
 * Stores every argument of the connect-device screen content so it can be invoked later as a
 * function of a Composer and an Int flag value. Invoking it passes the fifteen stored values
 * unchanged and in constructor order, then the composer and flags, to
 * restartConnectDeviceScreenContent and returns that call's result.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

import androidx.compose.runtime.Composer
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.ConnectDeviceScreenState
import com.jaldetia.valmevo.ble.model.BleScannedDevice

class ConnectDeviceScreenLambda23(
    val onBack: Function0<Unit>,
    val onConnect: (BleScannedDevice?) -> Unit,
    val state: ConnectDeviceScreenState,
    val count: Int,
    val deviceName: String,
    val isScanning: Boolean,
    val showBanner: Boolean,
    val continueType: BaseServiceBinder.ContinueWithoutConnectionType,
    val onRetry: Function0<Unit>,
    val onConnectSingle: (BleScannedDevice?) -> Unit,
    val onDismiss: Function0<Unit>,
    val onClose: Function0<Unit>,
    val enabled: Boolean,
    val padding: Int,
    val spacing: Int
): Function2<Composer, Int, Any?> {
    /**
     * Argument order must match restartConnectDeviceScreenContent exactly; four Function0
     * callbacks, two device callbacks, three Ints and three Booleans sit side by side, so a
     * swapped pair would still compile.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int): Any? {
        return restartConnectDeviceScreenContent(
            onBack,
            onConnect,
            state,
            count,
            deviceName,
            isScanning,
            showBanner,
            continueType,
            onRetry,
            onConnectSingle,
            onDismiss,
            onClose,
            enabled,
            padding,
            spacing,
            composer,
            changedFlags
        )
    }
}
