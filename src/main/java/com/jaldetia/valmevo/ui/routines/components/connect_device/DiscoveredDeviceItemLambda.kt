/*
 * Renders one lazy-list row by fetching the scanned device at the given index and handing it, both
 * connect callbacks and a placement-animation modifier to DiscoveredDeviceItem.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaldetia.valmevo.ble.model.BleScannedDevice

class DiscoveredDeviceItemLambda(
    private val items: List<BleScannedDevice>,
    private val onConnect: (BleScannedDevice?) -> Unit,
    private val onConnectSingle: (BleScannedDevice?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or this lookup throws.
        val device = items[index]
        DiscoveredDeviceItem(
            device = device,
            onConnect = onConnect,
            onConnectSingle = onConnectSingle,
            modifier = with(scope) {
                // animateItem is a LazyItemScope member, hence with(scope); position changes
                // animate over 500 ms.
                Modifier.animateItem(
                    placementSpec = tween(durationMillis = 500)
                )
            }
        )
    }
}
