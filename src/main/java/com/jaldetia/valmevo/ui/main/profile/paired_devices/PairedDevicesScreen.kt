/*
 * Shows the user's paired Bluetooth devices as swipeable cards inside the BLE scanner scaffold,
 * and lets the user remove a device after confirming. The view model provides two flows: the
 * device items, and the MACs of cards currently swiped open. Because the open state lives in the
 * view model, each card only reports its expand and collapse to it. Tapping a card's uncovered
 * remove button stores that device's MAC locally, which opens a confirmation dialog. Only the
 * dialog's positive button calls removeDevice, and both buttons clear the MAC, which closes the
 * dialog.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.scanner.BleDeviceScannerScaffold
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoSimpleAppBar
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.ui.main.profile.components.SwipeCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PairedDevicesScreen(upPress: () -> Unit, model: PairedDevicesViewModel = hiltViewModel()) {

    val context = LocalContext.current
    // Both flows are collected with collectAsStateWithLifecycle, so collection stops while the
    // screen's lifecycle is below STARTED and resumes with the latest value afterwards.
    val deviceItems by model.deviceItems.collectAsStateWithLifecycle()
    val revealedCardIds by model.revealedCardIdsList.collectAsStateWithLifecycle()
    // MAC of the device pending removal; empty while no dialog is shown
    var isRemoveDialogShown by remember { mutableStateOf("") }

    // The view model itself is passed as the scanner the scaffold drives. The scaffold decides
    // when to call requestPermissionsFun, which starts a scan with the current context.
    BleDeviceScannerScaffold(
        bleDeviceScanner = model,
        requestPermissionsFun = {
            model.startScan(context)
        },
        topBar = {
            ValmevoSimpleAppBar(
                title = context.getString(R.string.Profile__paired_devices_title),
                onBackButtonClicked = upPress
            )
        },
        containerColor = Color.White,
        backgroundColor = Color.White
    ) {
        // The content padding the scaffold hands in (it) is applied here, so the list starts below
        // the top bar instead of underneath it.
        PairedDevicesList(
            deviceItems,
            revealedCardIds,
            onItemExpanded = model::onItemExpanded,
            onItemCollapsed = model::onItemCollapsed,
            onDeviceItemRemovePress = { isRemoveDialogShown = it },
            modifier = Modifier.padding(it)
        )
        // An empty string stands for no dialog, so any non-empty MAC both shows the dialog and
        // tells it which device to remove. The positive button reuses the title string as its
        // label. It removes the MAC captured when the dialog opened and then resets the state; the
        // negative button only resets it.
        if (isRemoveDialogShown.isNotEmpty()) {
            InfoDialog(
                title = context.getString(R.string.Profile__remove_device_title),
                body = context.getString(R.string.Profile__remove_device_description),
                positiveButtonText = context.getString(R.string.Profile__remove_device_title),
                onPositiveButtonClicked = {
                    model.removeDevice(isRemoveDialogShown)
                    isRemoveDialogShown = ""
                },
                negativeButtonText = context.getString(R.string.Profile__remove_device_cancel),
                onNegativeButtonClicked = {
                    isRemoveDialogShown = ""
                },
                buttonsArrangement = Arrangement.Start
            )
        }
    }
}

/**
 * Stateless list that reports every user action through callbacks carrying a device MAC. The
 * caller owns both the removal dialog and the record of which cards are open.
 */
@Composable
private fun PairedDevicesList(
    list: ImmutableList<DeviceItem>,
    revealedCardIds: ImmutableList<String>,
    onItemExpanded: (String) -> Unit,
    onItemCollapsed: (String) -> Unit,
    onDeviceItemRemovePress: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    Column(modifier = modifier.padding(horizontal = 20.dp, vertical = 15.dp)) {
        // With no devices, a plain message replaces the lazy column, so no list state is created.
        if (list.isEmpty()) {
            Text(context.getString(R.string.Profile__no_paired_devices_description))
        } else {
            val state = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(list) { device ->
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                        // Drawn before the SwipeCard in the same end-aligned Box, this 100 dp red
                        // square sits underneath the card. It is only visible and reachable once
                        // the card slides aside.
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .background(valmevoRed, RoundedCornerShape(5.dp))
                                .clickable { onDeviceItemRemovePress(device.mac) },

                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = context.getString(R.string.Profile__remove_paired_device),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                textAlign = TextAlign.Center
                            )
                        }
                        // Whether a card is open comes only from whether its MAC is in
                        // revealedCardIds. Swiping calls onExpand or onCollapse, the view model
                        // updates its list, and the new list drives the card on the next
                        // recomposition. The 110 dp offset uncovers the 100 dp button plus a 10 dp
                        // gap. Because the card is 100 dp tall, it matches the button's height.
                        SwipeCard(
                            content = {
                                PairedDeviceItem(
                                    device, modifier = Modifier.animateItem(
                                        placementSpec = tween(durationMillis = 500)
                                    )
                                )
                            },
                            height = 100.dp,
                            expanded = revealedCardIds.contains(device.mac),
                            expandedOffsetDp = 110f,
                            onExpand = { onItemExpanded(device.mac) },
                            onCollapse = { onItemCollapsed(device.mac) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders three devices. Only the first device's MAC is in the revealed list, so that card alone
 * is drawn swiped open over its remove button. The callbacks are no-ops, so swiping and removal do
 * nothing in the preview.
 */
@PreviewLightDark
@Composable
private fun PairedDevicesListPreview() {
    PairedDevicesList(
        persistentListOf(
            DeviceItem(
                deviceId = 1,
                src = "src1",
                name = "Device 1",
                mac = "00:00:00:00:00:00",
                signal = 100,
                isSwipeEnabled = true,
                isPaired = true,
                pairedIconId = R.drawable.ic_bt_signal0,
                signalIconId = R.drawable.ic_bt_signal0
            ),
            DeviceItem(
                deviceId = 2,
                src = "src2",
                name = "Device 2",
                mac = "00:00:00:00:00:01",
                signal = 100,
                isSwipeEnabled = false,
                isPaired = true,
                pairedIconId = R.drawable.ic_bt_signal0,
                signalIconId = R.drawable.ic_bt_signal0
            ),
            DeviceItem(
                deviceId = 3,
                src = "src3",
                name = "Device 3",
                mac = "00:00:00:00:00:02",
                signal = 100,
                isSwipeEnabled = true,
                isPaired = true,
                pairedIconId = R.drawable.ic_bt_signal0,
                signalIconId = R.drawable.ic_bt_signal0
            )
        ),
        persistentListOf("00:00:00:00:00:00"),
        {},
        {},
        {}
    )
}
