/*
 * Builds the Compose screen where the user scans for BLE devices, connects to them and then moves
 * on to a routine. ConnectDeviceScreen takes the service binder from the host BaseRoutineActivity
 * and collects its flows into Compose state. It passes plain values and lambdas to the stateless
 * ConnectDeviceScreenLayout, which previews also drive without a binder. ObserveEvents subscribes
 * to the binder's one-shot events, and navigateToRemoteRoutine turns a routine event into exactly
 * one navigation callback, chosen by device type and pairing state. A scan starts from a
 * LaunchedEffect keyed on the binder, so it runs again whenever the bound service instance
 * changes.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

import androidx.activity.addCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.BleError
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.device_service.binder.BaseScannerBinder
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.ConnectDeviceScreenState
import com.jaldetia.valmevo.ble.device_service.binder.NavigateToRoutineEvent
import com.jaldetia.valmevo.ble.device_service.binder.PairedType
import com.jaldetia.valmevo.ble.extensions.btLap
import com.jaldetia.valmevo.ble.extensions.signalIconResourceId
import com.jaldetia.valmevo.ble.model.BleScannedDevice
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.ble.scanner.BleDeviceScannerScaffold
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey8C
import com.jaldetia.valmevo.common.ui.compose.valmevoGreen
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.extensions.collectAsStateWithLifecycleOr
import com.jaldetia.valmevo.ui.routines.components.ValmevoLoaderAnimation
import com.jaldetia.valmevo.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Stateful entry point, valid only when LocalContext is a BaseRoutineActivity; the casts here and
 * in ObserveEvents throw ClassCastException for any other context. Every navigation lambda is
 * optional, and a null one makes the matching routine event do nothing, because the router invokes
 * each with ?.invoke.
 */
@Composable
fun ConnectDeviceScreen(
    navigateToFirmwareUpdate: () -> Unit,
    navigateToHxRemote: ((workoutId: Int?, deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)? = null,
    navigateToNtRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)? = null,
    navigateToNtGoRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)? = null,
    navigateToNtEliteRemote: ((deviceImageUrl: String) -> Unit)? = null,
    navigateToVenomGoRemote: ((deviceImageUrl: String) -> Unit)? = null,
    navigateToVenom2Remote: ((deviceImageUrl: String) -> Unit)? = null,
    navigateToPowerBasedRoutines: ((workoutId: Int?, canBePaired: Boolean, isOptical: Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The binder can be null before the service is bound, so every value read from it below needs
    // a fallback for that case.
    val service by (context as BaseRoutineActivity).service.collectAsStateWithLifecycle()
    // Each collectAsStateWithLifecycleOr call gives the value the screen uses while service is
    // null, here Initial(), so the layout first shows the idle scanner view.
    val connectionState by service?.connectionState.collectAsStateWithLifecycleOr(ConnectDeviceScreenState.Initial())
    // When service or its image flow is null, a remembered null state takes its place, so the
    // delegate always has a State to read and the layout gets imageUrl = null.
    val imageUrl by service?.deviceGroupImageUrl?.collectAsStateWithLifecycle()
        ?: remember { mutableStateOf<String?>(null) }
    val continueWithoutConnectionType by service?.continueWithoutConnectionType.collectAsStateWithLifecycleOr(
        BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION,
    )
    val isContinueButtonVisible by service?.isContinueButtonVisible.collectAsStateWithLifecycleOr(false)
    val isMultipleConnection by service?.isMultipleConnection.collectAsStateWithLifecycleOr(false)
    // Written only through the setIsReconnecting callback handed to ObserveEvents, which the Venom
    // Go routing branch sets to true.
    var isReconnecting by remember { mutableStateOf(false) }
    // Null when no dispatcher owner is provided; then no back callback is registered and the
    // toolbar's back arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val toolbarTitle by service?.toolbarTitle.collectAsStateWithLifecycleOr(R.string.Connecting__connect_devices_title)
    if (backDispatcher != null) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The callback is tied to lifecycleOwner and is removed with it or when the screen leaves
        // composition. While it is registered, back presses reach the binder; with a null service
        // they are consumed and nothing happens.
        DisposableEffect(backDispatcher, lifecycleOwner) {
            val callback = backDispatcher.addCallback(lifecycleOwner) {
                service?.handleOnBackPressed()
            }
            onDispose { callback.remove() }
        }
    }
    // Events are observed on every composition in which service is non-null, before the layout is
    // emitted, so finish and navigation events are handled whatever state the layout shows.
    ObserveEvents(
        binder = service,
        setIsReconnecting = { isReconnecting = it },
        navigateToFirmwareUpdate = navigateToFirmwareUpdate,
        navigateToHxRemote = navigateToHxRemote,
        navigateToNtRemote = navigateToNtRemote,
        navigateToNtGoRemote = navigateToNtGoRemote,
        navigateToVenomGoRemote = navigateToVenomGoRemote,
        navigateToVenom2Remote = navigateToVenom2Remote,
        navigateToNtEliteRemote = navigateToNtEliteRemote,
        navigateToPowerBasedRoutines = navigateToPowerBasedRoutines,
    )
    // Keyed on service, so the effect runs on first composition and again each time the binder
    // instance changes. While service is null the call is skipped, so in practice the first scan
    // starts once the binder arrives.
    LaunchedEffect(service) {
        service?.onConnectMultipleDevices(BaseScannerBinder.ScanTrigger.CONNECT_DEVICE_SCREEN_UI_EFFECT)
    }
    // Only values and lambdas cross into the layout, and each lambda re-reads service when
    // invoked, so a click after a rebind reaches the current binder.
    ConnectDeviceScreenLayout(
        scannerProvider = { service as BleDeviceScanner? },
        onScan = { service?.onConnectMultipleDevices(it) },
        state = connectionState,
        toolbarTitle = toolbarTitle,
        imageUrl = imageUrl,
        isMultipleConnection = isMultipleConnection,
        isContinueButtonVisible = isContinueButtonVisible,
        continueWithoutConnectionType = continueWithoutConnectionType,
        onBackPressed = { backDispatcher?.onBackPressed() },
        connectDevice = { service?.connectDevice(it) },
        goToRoutine = { service?.goToRoutine() },
        setIsContinueWithoutConnection = { service?.onContinueWithoutConnection() },
        canContinueWithoutConnection = BleDeviceType.fromModelNumber(service?.deviceType?.modelNumber).canContinueWithoutConnection
    )
}

/**
 * Observes the binder's finish, firmware-update and routine events and forwards each to the
 * matching action. With a null binder the apply block is skipped and nothing is observed, so
 * events sent before binding are not collected here.
 */
@Composable
private fun ObserveEvents(
    binder: BaseServiceBinder?,
    setIsReconnecting: (isReconnecting: Boolean) -> Unit,
    navigateToFirmwareUpdate: () -> Unit,
    navigateToHxRemote: ((workoutId: Int?, deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToNtRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToNtEliteRemote: ((deviceImageUrl: String) -> Unit)?,
    navigateToNtGoRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToVenomGoRemote: ((deviceImageUrl: String) -> Unit)?,
    navigateToVenom2Remote: ((deviceImageUrl: String) -> Unit)?,
    navigateToPowerBasedRoutines: ((workoutId: Int?, canBePaired: Boolean, isOptical: Boolean) -> Unit)?,
) {
    binder?.apply {
        val context = LocalContext.current
        // Closes the host activity; the context has to be a BaseRoutineActivity here as well.
        ObserveLiveEvent(finish) { (context as BaseRoutineActivity).finish() }
        // Inside apply, the bare name navigateToFirmwareUpdate is the function parameter, because
        // parameters shadow members of the implicit receiver; `this.` is needed to reach the
        // binder's event of the same name.
        ObserveLiveEvent(this.navigateToFirmwareUpdate) { navigateToFirmwareUpdate() }
        // The event payload `it` is a NavigateToRoutineEvent, and the router turns it into one
        // navigation call.
        ObserveLiveEvent(navigateToRoutine) {
            navigateToRemoteRoutine(
                data = it,
                setIsReconnecting = setIsReconnecting,
                navigateToHxRemote = navigateToHxRemote,
                navigateToNtRemote = navigateToNtRemote,
                navigateToNtGoRemote = navigateToNtGoRemote,
                navigateToVenomGoRemote = navigateToVenomGoRemote,
                navigateToVenom2Remote = navigateToVenom2Remote,
                navigateToNtEliteRemote = navigateToNtEliteRemote,
                navigateToPowerBasedRoutines = navigateToPowerBasedRoutines,
            )
        }
    }
}

/**
 * Stateless body of the screen inside the scanner scaffold. The NO_BLUETOOTH type takes priority:
 * it replaces the whole scan UI no matter what state holds. Otherwise the scan state picks the
 * main content, and a continue-without-connection button may be added below it.
 */
@Composable
private fun ConnectDeviceScreenLayout(
    scannerProvider: () -> BleDeviceScanner?,
    onScan: (BaseScannerBinder.ScanTrigger) -> Unit,
    state: ConnectDeviceScreenState<List<BleScannedDevice>>,
    toolbarTitle: Int,
    imageUrl: String?,
    isMultipleConnection: Boolean,
    isContinueButtonVisible: Boolean,
    continueWithoutConnectionType: BaseServiceBinder.ContinueWithoutConnectionType,
    onBackPressed: () -> Unit,
    connectDevice: (BleScannedDevice) -> Unit,
    goToRoutine: () -> Unit,
    setIsContinueWithoutConnection: () -> Unit,
    canContinueWithoutConnection: Boolean,
) {
    val context = LocalContext.current
    // Called on every recomposition, so the scaffold always gets the scanner behind the current
    // binder, or null in previews.
    val scanner = scannerProvider()
    BleDeviceScannerScaffold(
        bleDeviceScanner = scanner,
        onScanBtnClick = onScan,
        topBar = { Toolbar(title = toolbarTitle, onNavigationUp = onBackPressed) },
        containerColor = Color.White,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The `?: ""` gives the non-null image model that
            // NonBluetoothDeviceConnectionScreenLayout requires when no group image URL has
            // arrived yet.
            if (continueWithoutConnectionType == BaseServiceBinder.ContinueWithoutConnectionType.NO_BLUETOOTH) {
                NonBluetoothDeviceConnectionScreenLayout(
                    imageUrl = imageUrl ?: "",
                    goToRoutine = goToRoutine,
                    setIsContinueWithoutConnection = setIsContinueWithoutConnection,
                )
            } else {
                // Initial and Empty show the same scanner view; only Empty adds the
                // no-devices-found text above the description.
                when (state) {
                    is ConnectDeviceScreenState.Initial -> ScannerInfoComposable(imageUrl, loading = false)
                    is ConnectDeviceScreenState.Empty -> ScannerInfoComposable(imageUrl, loading = true)

                    is ConnectDeviceScreenState.Error -> {
                        Text(
                            text = context.getString(R.string.Connecting__connect_devices_description),
                            color = valmevoCoolBlack,
                            style = valmevoTypography.titleMedium.copy(fontWeight = FontWeight.Medium),
                        )
                        // Shows whatever toString returns for the error value, for an enum such as
                        // BleError.BLE_BLUETOOTH_ERROR its constant name, below the generic
                        // connect description.
                        Text(
                            modifier = Modifier.padding(start = 8.dp, top = 12.dp),
                            text = state.error.toString(),
                            color = valmevoNeutralBlack,
                            style = valmevoTypography.displayMedium,
                        )
                    }

                    is ConnectDeviceScreenState.Success -> {
                        Spacer(modifier = Modifier.height(30.dp))
                        // Only the first scanned device's name is used; an empty list or a null
                        // name gives null, which becomes "" in the formatted text.
                        val name = state.data.firstOrNull()?.name
                        val availableDeviceText = if (isMultipleConnection) {
                            // Inserts the first device's name into the multi-connect template; for
                            // example, a first device named "Pod" fills the template's placeholder
                            // with "Pod".
                            String.format(
                                context.getString(R.string.Connecting__available_devices_multiconnect_description),
                                name ?: ""
                            )
                        } else {
                            context.getString(R.string.Connecting__available_devices_description)
                        }
                        Text(
                            text = availableDeviceText,
                            color = valmevoCoolBlack,
                            style = valmevoTypography.titleMedium.copy(fontWeight = FontWeight.Medium),
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The same connectDevice lambda is passed for both item callbacks, so the
                        // add icon and the "connect" text start the same binder call.
                        DiscoveredDevicesList(
                            devices = state.data,
                            connectDevice = connectDevice,
                            connectDeviceSingle = connectDevice,
                        )
                        // The column fills the height, so this weighted spacer takes the space
                        // left under the list and pushes the continue button to the bottom.
                        Spacer(modifier = Modifier.weight(1f))

                        // Visibility is decided entirely by the binder's flag; the button only
                        // asks the binder to go to the routine.
                        if (isContinueButtonVisible) {
                            ValmevoMainButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = context.getString(R.string.Connecting__continue),
                                onClick = goToRoutine,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                }
                // Needs both the binder's CAN_CONTINUE type and the device type's own flag. In the
                // Success state a second weighted spacer is added, and the two weight(1f) spacers
                // split the free height evenly: with 300dp left over, each gets 150dp.
                if (continueWithoutConnectionType == BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION && canContinueWithoutConnection) {
                    Spacer(modifier = Modifier.weight(1f))
                    ValmevoMainButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = context.getString(R.string.Connecting__continue_without_connection),
                        onClick = {
                            setIsContinueWithoutConnection()
                            goToRoutine()
                        },
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                }
            }
        }
    }
}

/**
 * Screen shown for devices that need no Bluetooth: a description, the group image and a single
 * continue button, which records the without-connection choice and then opens the routine.
 */
@Composable
private fun NonBluetoothDeviceConnectionScreenLayout(
    imageUrl: String,
    goToRoutine: () -> Unit,
    setIsContinueWithoutConnection: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = context.getString(R.string.Connecting__prepare_device_description),
            color = valmevoCoolBlack,
            style = valmevoTypography.titleMedium.copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Start,
        )
        // This spacer and the one after the image both have weight 1f, so the 220dp image sits
        // halfway between the text and the button.
        Spacer(modifier = Modifier.weight(1f))
        AsyncImage(
            modifier = Modifier.size(220.dp),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.weight(1f))
        // Same call order as the continue-without-connection button: the choice is recorded first,
        // then the routine is requested.
        ValmevoMainButton(
            modifier = Modifier.fillMaxWidth(),
            text = context.getString(R.string.Connecting__continue),
            onClick = {
                setIsContinueWithoutConnection()
                goToRoutine()
            },
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Lists scanned devices lazily and keys each row by its MAC address, so a row keeps its state when
 * the list reorders. LazyColumn throws if two items share a key, so the list must not hold the
 * same MAC twice.
 */
@Composable
private fun DiscoveredDevicesList(
    devices: List<BleScannedDevice>,
    connectDevice: (BleScannedDevice) -> Unit,
    connectDeviceSingle: (BleScannedDevice) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = rememberLazyListState(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(
            devices,
            key = { item ->
                item.device.mac
            },
        ) { device ->
            DiscoveredDeviceItem(
                device = device,
                onConnect = connectDevice,
                onConnectSingle = connectDeviceSingle,
                modifier = Modifier,
            )
        }
    }
}

/**
 * A 100dp card for one scanned device, with image, label, signal strength, connection text and a
 * state icon. It offers two tap targets: the status text, which works only while not connected,
 * and the add icon from ConnectionStateIcon.
 */
@Composable
internal fun DiscoveredDeviceItem(
    device: BleScannedDevice,
    onConnect: (BleScannedDevice) -> Unit,
    onConnectSingle: (BleScannedDevice) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The caller's modifier is applied before the fixed height and full width, so those two always
    // apply after it.
    Card(
        modifier = Modifier
            .then(modifier)
            .height(100.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .width(110.dp),

                painter = rememberAsyncImagePainter(device.imageUrl),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The device name and its btLap value, joined by a single space.
                Text(
                    text = device.name + " " + device.device.btLap,
                    color = valmevoNeutralBlack,
                    style = valmevoTypography.headlineMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The icon resource is chosen by the signalIconResourceId extension, and the
                    // tint overrides the drawable's own colors.
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(device.signalIconResourceId),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = valmevoNeutralBlack),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // An exhaustive when with no else, so adding a ScanItemConnectionState value
                    // needs a branch here and in ConnectionStateIcon.
                    val deviceState = when (device.connectionState) {
                        ScanItemConnectionState.NOT_CONNECTED -> context.getString(R.string.Connecting__available_device_connect)
                        ScanItemConnectionState.CONNECTING -> context.getString(R.string.Connecting__available_device_connecting)
                        ScanItemConnectionState.CONNECTED -> context.getString(R.string.Connecting__available_device_connected)
                    }
                    Text(
                        modifier = Modifier.clickable {
                            // Taps while connecting or connected are ignored, so a single tap
                            // cannot send a second connect request for a device that is already in
                            // progress.
                            if (device.connectionState == ScanItemConnectionState.NOT_CONNECTED) {
                                onConnectSingle(device)
                            }
                        },
                        text = deviceState,
                        color = valmevoNeutralBlack,
                        style = valmevoTypography.bodyMedium,
                    )
                    // The arrow appears only in the state where the text is clickable, which marks
                    // it as an action.
                    if (device.connectionState == ScanItemConnectionState.NOT_CONNECTED) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            modifier = Modifier.size(12.dp),
                            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            tint = valmevoNeutralBlack
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            ConnectionStateIcon(state = device.connectionState, onConnect = {
                onConnect(device)
            })
        }
    }
}

/**
 * Top bar whose title is a string resource id, resolved through getString on each recomposition.
 * The back arrow calls onNavigationUp, which the screen sends through the back dispatcher, so it
 * reaches the same binder callback as a system back press. The transparent container lets the
 * scaffold's white background show through.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Toolbar(
    title: Int,
    onNavigationUp: () -> Unit
) {
    val context = LocalContext.current
    TopAppBar(
        title = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 6.dp,
                        bottom = 0.dp
                    ),
                text = context.getString(title),
                color = valmevoNeutralBlack,
                style = valmevoTypography.displayMedium
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigationUp) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * Idle and searching view, taking 80% of the available height. The text column sits at the top,
 * the 220dp image in the center and the searching indicator at the bottom. For example, Initial
 * (loading = false) shows only the description, while Empty (loading = true) first adds the
 * no-devices text and a 16dp gap. The searching row is shown in both cases.
 */
@Composable
private fun ScannerInfoComposable(
    imageUrl: String?,
    loading: Boolean,
) {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (loading) {
                Text(
                    text = context.getString(R.string.Connecting__no_devices_found_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = valmevoCoolBlack,
                    style = valmevoTypography.titleMedium,
                    textAlign = TextAlign.Start,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
            Text(
                text = context.getString(R.string.Connecting__connect_devices_description),
                color = valmevoCoolBlack,
                style = valmevoTypography.titleMedium,
            )
        }
        Image(
            modifier = Modifier
                .size(220.dp)
                .align(Alignment.Center),
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            ValmevoLoaderAnimation(
                Modifier.size(24.dp),
                true,
            )
            Text(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 6.dp,
                ),
                text = context.getString(R.string.Connecting__searching_for_devices),
                color = valmevoNeutralBlack,
                style = valmevoTypography.displayMedium,
            )
        }
    }
}

/**
 * Round 24dp state badge. Only NOT_CONNECTED is clickable and runs onConnect. CONNECTING puts a
 * 16dp white loader at the center of a grey circle, and CONNECTED shows a white check on green.
 */
@Composable
private fun ConnectionStateIcon(
    state: ScanItemConnectionState,
    onConnect: () -> Unit
) {
    when (state) {
        ScanItemConnectionState.NOT_CONNECTED -> {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .background(color = valmevoCoolGrey8C, shape = CircleShape)
                    .clickable { onConnect() },
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = Color.White
            )
        }

        ScanItemConnectionState.CONNECTING -> {
            Box(
                modifier = Modifier
                    .background(color = valmevoCoolGrey8C, shape = CircleShape)
                    .size(24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ValmevoLoaderAnimation(
                    Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    true,
                    Color.White,
                )
            }
        }

        ScanItemConnectionState.CONNECTED -> {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .background(color = valmevoGreen, shape = CircleShape),
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

/**
 * Plain function called from the routine event observer. It builds the URL-encoded image argument
 * and the pairing flags, then calls exactly one navigation callback. A null callback for the
 * chosen branch makes it do nothing.
 */
private fun navigateToRemoteRoutine(
    data: NavigateToRoutineEvent,
    setIsReconnecting: (isReconnecting: Boolean) -> Unit,
    navigateToHxRemote: ((workoutId: Int?, deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToNtRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToNtGoRemote: ((deviceImageUrl: String, deviceType: BleDeviceType) -> Unit)?,
    navigateToVenomGoRemote: ((deviceImageUrl: String) -> Unit)?,
    navigateToVenom2Remote: ((deviceImageUrl: String) -> Unit)?,
    navigateToNtEliteRemote: ((deviceImageUrl: String) -> Unit)?,
    navigateToPowerBasedRoutines: ((workoutId: Int?, canBePaired: Boolean, isOptical: Boolean) -> Unit)?,
) {
    val deviceImageUrl = if (data.deviceImageUrl.isNullOrEmpty()) {
        ""
    } else {
        URLEncoder.encode(data.deviceImageUrl, StandardCharsets.UTF_8.toString())
    }

    // Absent gives false, Paired gives true, and any other PairedType also gives false.
    val paired = when (data.pairingType) {
        is PairedType.Absent -> false
        else -> data.pairingType is PairedType.Paired
    }
    val absent = data.pairingType is PairedType.Absent

    // True for every pairing type except Absent. For example, Paired gives paired = true and
    // canBePaired = true; another non-Absent type gives false and true; Absent gives false and
    // false.
    val canBePaired = !absent
    // The first matching branch wins. Every device-specific branch also needs canBePaired, so an
    // Absent pairing type, or a device type not listed below, always falls through to the
    // power-based routines.
    when {
        data.deviceType == BleDeviceType.VALMEVO_X_KNEE && canBePaired -> {
            // Only this remote route also receives the workoutId; the other device-specific routes
            // get just the image URL and sometimes the type.
            navigateToHxRemote?.invoke(
                data.workoutId,
                deviceImageUrl,
                BleDeviceType.VALMEVO_X_KNEE
            )
        }

        data.deviceType == BleDeviceType.VALMEVO_X_SHOULDER && canBePaired -> {
            navigateToHxRemote?.invoke(
                data.workoutId,
                deviceImageUrl,
                BleDeviceType.VALMEVO_X_SHOULDER,
            )
        }

        data.deviceType == BleDeviceType.NORMATEC_2 && canBePaired -> {
            // These four branches share navigateToNtRemote and pass the matched constant on as the
            // device type.
            navigateToNtRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_2)
        }

        data.deviceType == BleDeviceType.NORMATEC_2_PRO && canBePaired -> {
            navigateToNtRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_2_PRO)
        }

        data.deviceType == BleDeviceType.NORMATEC_3 && canBePaired -> {
            navigateToNtRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_3)
        }

        data.deviceType == BleDeviceType.NORMATEC_3_CHINA_JAPAN && canBePaired -> {
            navigateToNtRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_3_CHINA_JAPAN)
        }

        data.deviceType == BleDeviceType.NORMATEC_GO && canBePaired -> {
            navigateToNtGoRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_GO)
        }

        (data.deviceType == BleDeviceType.NORMATEC_ELITE
                || data.deviceType == BleDeviceType.NORMATEC_PREMIER_EU
                || data.deviceType == BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN)
                && canBePaired -> {
            // Three type constants share this route, and the callback takes only the image URL, so
            // the exact type is not passed on.
            navigateToNtEliteRemote?.invoke(deviceImageUrl)
        }

        data.deviceType == BleDeviceType.NORMATEC_LOWER_LEG && canBePaired -> {
            // This type reuses the NtGo route and passes its own constant as the device type.
            navigateToNtGoRemote?.invoke(deviceImageUrl, BleDeviceType.NORMATEC_LOWER_LEG)
        }

        data.deviceType == BleDeviceType.VENOM_GO && canBePaired -> {
            navigateToVenomGoRemote?.invoke(deviceImageUrl)
            // The only branch that sets the screen's isReconnecting state, and it does so after
            // the navigation callback is invoked.
            setIsReconnecting(true)
        }

        data.deviceType == BleDeviceType.VENOM_2 && canBePaired -> {
            navigateToVenom2Remote?.invoke(deviceImageUrl)
        }

        else -> {
            // The fallback route. The third argument, named isOptical in the callback type,
            // receives canBePaired.
            navigateToPowerBasedRoutines?.invoke(data.workoutId, paired, canBePaired)
        }
    }
}


/**
 * Preview of the idle scanner view with no scanner and no-op lambdas; REQUIRES_CONNECTION hides
 * the continue-without-connection button.
 */
@Preview
@Composable
private fun ConnectDeviceScreenInitialPreview() {
    ConnectDeviceScreenLayout(
        scannerProvider = { null },
        onScan = {},
        state = ConnectDeviceScreenState.Initial(),
        imageUrl = null,
        isMultipleConnection = false,
        toolbarTitle = R.string.Connecting__connect_devices_title,
        continueWithoutConnectionType = BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION,
        isContinueButtonVisible = false,
        onBackPressed = {},
        connectDevice = {},
        goToRoutine = {},
        setIsContinueWithoutConnection = {},
        canContinueWithoutConnection = true,
    )
}

/**
 * Preview of the Empty state, which adds the no-devices-found text above the scanner view.
 */
@Preview
@Composable
private fun ConnectDeviceScreenEmptyPreview() {
    ConnectDeviceScreenLayout(
        scannerProvider = { null },
        onScan = {},
        state = ConnectDeviceScreenState.Empty(),
        isMultipleConnection = false,
        imageUrl = null,
        toolbarTitle = R.string.Connecting__connect_devices_title,
        continueWithoutConnectionType = BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_REQUIRES_CONNECTION,
        isContinueButtonVisible = false,
        onBackPressed = {},
        connectDevice = {},
        goToRoutine = {},
        setIsContinueWithoutConnection = {},
        canContinueWithoutConnection = true,
    )
}

/**
 * Preview of the Error state; CAN_CONTINUE together with canContinueWithoutConnection = true adds
 * the continue-without-connection button under the error text.
 */
@Preview
@Composable
private fun ConnectDeviceScreenErrorPreview() {
    ConnectDeviceScreenLayout(
        scannerProvider = { null },
        onScan = {},
        state = ConnectDeviceScreenState.Error(BleError.BLE_BLUETOOTH_ERROR),
        isMultipleConnection = false,
        imageUrl = null,
        toolbarTitle = R.string.Connecting__connect_devices_title,
        continueWithoutConnectionType = BaseServiceBinder.ContinueWithoutConnectionType.BLUETOOTH_CAN_CONTINUE_WITHOUT_CONNECTION,
        isContinueButtonVisible = false,
        onBackPressed = {},
        connectDevice = {},
        goToRoutine = {},
        setIsContinueWithoutConnection = {},
        canContinueWithoutConnection = true,
    )
}

/**
 * Preview of the non-Bluetooth layout; the Initial state passed here is ignored because
 * NO_BLUETOOTH takes priority in the layout.
 */
@Preview
@Composable
private fun NonBluetoothLayoutPreview() {
    ConnectDeviceScreenLayout(
        scannerProvider = { null },
        onScan = {},
        state = ConnectDeviceScreenState.Initial(),
        imageUrl = null,
        isMultipleConnection = false,
        toolbarTitle = R.string.Connecting__connect_devices_title,
        continueWithoutConnectionType = BaseServiceBinder.ContinueWithoutConnectionType.NO_BLUETOOTH,
        isContinueButtonVisible = false,
        onBackPressed = {},
        connectDevice = {},
        goToRoutine = {},
        setIsContinueWithoutConnection = {},
        canContinueWithoutConnection = false,
    )
}
