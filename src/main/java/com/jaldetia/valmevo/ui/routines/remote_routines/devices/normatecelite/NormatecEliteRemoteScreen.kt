/*
 * Shows the remote-control screen for a Normatec Elite routine: it binds a local service, collects
 * that service's view state and forwards every user action to the service binder. The public entry
 * point turns NavController operations into plain lambdas. The layout owns the dialog state and
 * back handling, and ObserveEvents sends the binder's one-shot finish, back and disconnect events
 * to handlers. The content composable then maps its callbacks onto the box content's parameter
 * names. Until the service binds, a default view state is shown and every action does nothing,
 * because each call on the binder is null-safe.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.jaldetia.valmevo.ble.device_service.NormatecEliteService
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteViewState
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.SingleEventEffect
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.navigateBack
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo.rememberBoundLocalService
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal val INITIAL_ANIMATION_DELAY = 100.milliseconds

/**
 * Entry point used by navigation. It wraps the NavController in lambdas so the layout below only
 * receives callbacks and never touches navigation directly.
 */
@Composable
fun NormatecEliteRemoteScreen(
    navController: NavController,
    imageUrl: String,
) {

    // Remembered with navController as the key, so recompositions reuse the same lambda instance
    // until the controller changes. That keeps the remember keys that depend on it in
    // ObserveEvents stable.
    val navigateToMain: () -> Unit = remember(navController) {
        {
            navController.popBackStack()
        }
    }

    // The lambda's imageUrl parameter shadows the screen's own imageUrl, so the value comes from
    // whoever calls it. For example, deviceMac "M" and imageUrl "U" navigate to the
    // DeviceDisconnected route followed by "?deviceMac=M&imageUrl=U&isSingleConnection=true".
    val navigateToRemoteDisconnectedScreen: (String, String) -> Unit = remember(navController) {
        { deviceMac, imageUrl ->
            navController.navigate("${RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route}?deviceMac=${deviceMac}&imageUrl=$imageUrl&isSingleConnection=${true}")
        }
    }

    NormatecEliteRemoteScreenLayout(
        imageUrl = imageUrl,
        navigateToMain = navigateToMain,
        navigateToDeviceDisconnected = navigateToRemoteDisconnectedScreen,
    )
}

/**
 * Holds the screen's local UI state (the pause dialog flag and the tooltip model), binds the
 * service and turns each content callback into one or more binder calls. Some callbacks branch on
 * the current screen state.
 */
@Composable
private fun NormatecEliteRemoteScreenLayout(
    imageUrl: String,
    navigateToMain: () -> Unit,
    navigateToDeviceDisconnected: (String, String) -> Unit,
) {
    // True while the pause/end-routine dialog is shown. A back press and the shouldShowTooltip
    // callback set it, and both from-main dialog actions clear it.
    val shouldShowPauseDialog = remember { mutableStateOf(false) }
    // The tooltip dialog model is replaced as a whole through setDialogModel. It is also passed
    // down as the state object itself, so the box content reads it directly.
    val dialogModel = remember {
        mutableStateOf(RoutineTooltipDialogModel())
    }
    val context = LocalContext.current
    // Null when no dispatcher owner is provided. In that case the content's own back action is
    // silently skipped by the safe call.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Null until the service is bound, so every use below goes through a safe call.
    val boundService = rememberBoundLocalService<NormatecEliteService, NormatecEliteServiceBinder>()
    // Before binding, a new default flow is created on each recomposition, so the screen shows a
    // default NormatecEliteViewState. Once bound, the service's flow is collected, and collection
    // pauses while the lifecycle is below STARTED.
    val state = (boundService?.state
        ?: MutableStateFlow(NormatecEliteViewState())).collectAsStateWithLifecycle()

    // ObserveEvents returns early while the binder is null, so event observers are attached only
    // after the service binds.
    ObserveEvents(
        boundService,
        imageUrl = imageUrl,
        navigateToMain = navigateToMain,
        navigateToDeviceDisconnected = navigateToDeviceDisconnected,
    )

    // The key is the State holder, not its value, so reading state.value inside the lambda gives
    // the screen state at the moment of the press, not at the time it was remembered.
    val onBackPress = remember(state, context, boundService) {
        {
            // On the result screen, back leaves the routine. In every other state it pauses the
            // routine and opens the pause dialog, so back never exits a routine in progress
            // directly.
            if (state.value.screenState is ScreenState.Result) {
                context.navigateBack(boundService)
            } else {
                // The routine is paused before the dialog flag is raised, so the device stops
                // while the user decides.
                boundService?.onPauseRoutineClick()
                shouldShowPauseDialog.value = true
            }
        }
    }

    // Intercepts the system back gesture for as long as this layout is in composition. The
    // content's onBackPress goes through the same dispatcher, so it reaches this handler too.
    BackHandler(
        onBack = onBackPress,
    )

    // While unbound, deviceName falls back to the literal default and every callback's safe call
    // does nothing, so clicks made before binding are ignored.
    NormatecEliteRemoteScreenContent(
        state = state.value,
        deviceName = boundService?.device?.name ?: "",
        shouldShowPauseDialog = shouldShowPauseDialog.value,
        dialogModel = dialogModel,
        setDialogModel = { model -> dialogModel.value = model },
        onMainClick = {
            boundService?.onPauseRoutineClick()
            boundService?.setReconnectConfiguration()
            boundService?.back()
        },
        onGoClick = {
            boundService?.startRoutine()
        },
        setCustomLevels = { reset ->
            boundService?.setIsCustomLevels(reset)
        },
        updateZonePulsingData = { zoneData -> boundService?.updateZonePulsingData(zoneData) },
        setZonePulsingData = { zoneData -> boundService?.setZonePulsingData(zoneData) },
        updateZonePressureData = { zoneData -> boundService?.updateZonePressureData(zoneData) },
        setZonePressureData = { zoneData -> boundService?.setZonePressureData(zoneData) },
        updatePressureLevel = { level -> boundService?.updatePressureLevel(level) },
        setPressureLevel = { level -> boundService?.setPressureLevel(level) },
        setUserSelectedNumZones = { num -> boundService?.setUserSelectedNumZones(num) },
        setUserSelectedNumZonesState = { num -> boundService?.setUserSelectedNumZonesState(num) },
        setBoostZones = { num -> boundService?.setZoneBoostOnDevice(num) },
        onPauseClick = {
            boundService?.onPauseRoutineClick()
        },
        onPauseDialogResumeClick = {
            boundService?.restartRoutine()
        },
        onPauseDialogAddTimeClick = {
            boundService?.addTime()
        },
        onPauseDialogSubtractTimeClick = {
            boundService?.subtractTime()
        },
        onPauseDialogEndSessionClick = {
            boundService?.endSession()
        },
        shouldShowTooltip = {
            shouldShowPauseDialog.value = it
        },
        onPauseDialogResumeClickFromMain = {
            if (state.value.screenState !is ScreenState.Initial) {
                // In Initial no routine has started, so resume only dismisses the dialog. In any
                // other state, startRoutine continues the routine.
                boundService?.startRoutine()
            }
            shouldShowPauseDialog.value = false
        },
        onPauseDialogEndSessionClickFromMain = {
            if (state.value.screenState is ScreenState.Initial) {
                // In Initial, ending leaves through endSession. Otherwise the routine moves to the
                // result screen through showResult instead of ending at once.
                boundService?.endSession()
            } else {
                boundService?.showResult()
            }
            shouldShowPauseDialog.value = false
        },
        hideErrorDialog = {
            boundService?.closeErrorDialog()
        },
        onErrorDialogPositiveButtonClick = {
            val errorsList = state.value.errorState?.values
            val hasDeviceError = errorsList?.any { it == BleNormatecError.PRESSURE_ERROR }
            if (state.value.errorDialog.shouldNavigateBack) {
                // If the error dialog asks to navigate back, the session ends. Otherwise the
                // result is shown, and its flag is true unless errorState holds a PRESSURE_ERROR.
                // For example, values [PRESSURE_ERROR] give hasDeviceError true and
                // showResult(false), while a null errorState gives hasDeviceError null and
                // showResult(true). Either way, the error dialog is closed afterwards.
                boundService?.endSession()
            } else {
                boundService?.showResult(hasDeviceError != true)
            }
            boundService?.closeErrorDialog()
        },
        onBackPress = {
            backDispatcher?.onBackPressed()
        },
    )
}

/**
 * Connects the binder's event streams to screen handlers. Each handler is remembered with its own
 * inputs as keys, so it is rebuilt only when the context, the navigation lambdas, the binder or
 * imageUrl change.
 */
@Composable
private fun ObserveEvents(
    binder: NormatecEliteServiceBinder?,
    imageUrl: String,
    navigateToMain: () -> Unit,
    navigateToDeviceDisconnected: (String, String) -> Unit,
) {
    // Returning before any observer is registered means nothing is subscribed until the binder
    // exists. Once it is non-null, the same three observers are called on every composition.
    binder ?: return
    val context = LocalContext.current
    // The finish event goes to a handler built from the current context, and is rebuilt whenever
    // the context changes.
    ObserveLiveEvent(
        binder.finish,
        remember(context) { NormatecEliteRemoteScreenFinishHandler(context) }
    )
    // The back event goes through navigateToMain, which pops the back stack.
    ObserveLiveEvent(
        binder.back,
        remember(navigateToMain) { NormatecEliteRemoteScreenPopBackHandler(navigateToMain) }
    )
    // The disconnect event receives the binder and imageUrl, so its handler can call
    // navigateToDeviceDisconnected with the device MAC and the image.
    SingleEventEffect(
        binder.navigateToDeviceDisconnected,
        collector = remember(binder, imageUrl, navigateToDeviceDisconnected) {
            NormatecEliteRemoteScreenNavigateHandler(
                service = binder,
                imageUrl = imageUrl,
                navigateToRoutinesRemote = navigateToDeviceDisconnected
            )
        }
    )
}

/**
 * Launches a coroutine in the receiver scope and returns at once. The coroutine animates from
 * initialValue down to 0f over BOX_ANIMATION_DURATION with FastOutSlowInEasing, and passes each
 * frame's value to block. For example, initialValue 300f gives decreasing values that end at 0f
 * after 1200 ms. Cancelling the scope stops the animation midway.
 */
internal fun CoroutineScope.launchMovementAnimation(
    initialValue: Float,
    block: (Float) -> Unit,
) {
    launch {
        // animate needs a MonotonicFrameClock in the coroutine context, which scopes from
        // rememberCoroutineScope supply. The velocity argument of the frame callback is ignored.
        animate(
            initialValue = initialValue,
            targetValue = 0f,
            animationSpec = tween(BOX_ANIMATION_DURATION),
        ) { value, _ ->
            block(value)
        }
    }
}

// Duration-based overload of the Compose tween spec
private fun <T> tween(
    duration: Duration,
    delayMillis: Int = 0,
    easing: Easing = FastOutSlowInEasing,
): TweenSpec<T> = tween(duration.inWholeMilliseconds.toInt(), delayMillis, easing)


/**
 * Stateless except for the dialogModel state it passes through. It only renames callbacks for the
 * box content, so previews can call it with fixed states and empty lambdas.
 */
@Composable
private fun NormatecEliteRemoteScreenContent(
    state: NormatecEliteViewState,
    deviceName: String,
    shouldShowPauseDialog: Boolean,
    dialogModel: MutableState<RoutineTooltipDialogModel>,
    setDialogModel: (RoutineTooltipDialogModel) -> Unit,
    onMainClick: () -> Unit,
    onGoClick: () -> Unit,
    setCustomLevels: (Boolean) -> Unit,
    setZonePulsingData: (List<Int>) -> Unit,
    updateZonePulsingData: (List<Int>) -> Unit,
    setZonePressureData: (List<Int>) -> Unit,
    updateZonePressureData: (List<Int>) -> Unit,
    updatePressureLevel: (Int) -> Unit,
    setPressureLevel: (Int) -> Unit,
    setUserSelectedNumZones: (Int) -> Unit,
    setUserSelectedNumZonesState: (Int) -> Unit,
    setBoostZones: (Int) -> Unit,
    onPauseClick: () -> Unit,
    onPauseDialogResumeClick: () -> Unit,
    onPauseDialogAddTimeClick: () -> Unit,
    onPauseDialogSubtractTimeClick: () -> Unit,
    onPauseDialogEndSessionClick: () -> Unit,
    shouldShowTooltip: (Boolean) -> Unit,
    onPauseDialogResumeClickFromMain: () -> Unit,
    onPauseDialogEndSessionClickFromMain: () -> Unit,
    hideErrorDialog: () -> Unit,
    onErrorDialogPositiveButtonClick: () -> Unit,
    onBackPress: () -> Unit,
) {
    val context = LocalContext.current
    // The box is clipped to its bounds, so cards sliding in from the left are not drawn outside
    // it.
    BoxWithConstraints(modifier = Modifier.clip(RectangleShape)) {
        // The context is read here and passed down because the content builder is not itself
        // composable-scoped for LocalContext. The pause dialog is the end-routine dialog: its
        // confirm resumes and its cancel ends the routine. The result card's exit ends the session
        // and its restart runs the routine again. The error dialog's confirm only hides it.
        NormatecEliteRemoteScreenBoxContent(
            state = state,
            deviceName = deviceName,
            onBackPress = onBackPress,
            context = context,
            tooltipDialogData = dialogModel,
            onShowTooltipDialog = setDialogModel,
            onSetIsCustomLevels = setCustomLevels,
            onSetZonePulsingData = setZonePulsingData,
            onUpdateZonePulsingData = updateZonePulsingData,
            onSetZonePressureData = setZonePressureData,
            onUpdateZonePressureData = updateZonePressureData,
            onUpdatePressureLevel = updatePressureLevel,
            onSetPressureLevel = setPressureLevel,
            onRoutineErrorDialogCancelClick = onErrorDialogPositiveButtonClick,
            onSetZoneBoostOnDevice = setBoostZones,
            onSetUserSelectedNumZonesState = setUserSelectedNumZonesState,
            onSetUserSelectedNumZones = setUserSelectedNumZones,
            onRoutineTimeAddClick = onPauseDialogAddTimeClick,
            onRoutineTimeSubtractClick = onPauseDialogSubtractTimeClick,
            showStopRoutineDialog = shouldShowPauseDialog,
            onRoutineResultContinueClick = onPauseDialogEndSessionClick,
            onRoutineResultResetClick = onPauseDialogResumeClick,
            onRoutinePauseClick = onPauseClick,
            onRoutineErrorDialogConfirmClick = hideErrorDialog,
            onRoutineEndDialogConfirmClick = onPauseDialogResumeClickFromMain,
            onRoutineEndDialogCancelClick = onPauseDialogEndSessionClickFromMain,
            onShowStopRoutineDialog = shouldShowTooltip,
            onConnectDeviceClick = onMainClick,
            onRoutineStartClick = onGoClick,
        )
    }
}
/**
 * Tablet preview of the Initial screen with default levels.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun NormatecEliteRemoteScreenInitialPreview() {
    // Every callback is empty, so the preview only renders and interactions have no effect.
    NormatecEliteRemoteScreenContent(
        state = NormatecEliteViewState(
            screenState = ScreenState.Initial,
        ),
        deviceName = "Normatec Elite",
        shouldShowPauseDialog = false,
        dialogModel = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        setDialogModel = {},
        onGoClick = { },
        onMainClick = { },
        setCustomLevels = {},
        setZonePulsingData = {},
        updateZonePulsingData = {},
        setZonePressureData = {},
        updateZonePressureData = {},
        updatePressureLevel = {},
        setPressureLevel = {},
        setUserSelectedNumZones = {},
        setUserSelectedNumZonesState = {},
        setBoostZones = {},
        onPauseClick = {},
        onPauseDialogResumeClick = {},
        onPauseDialogAddTimeClick = {},
        onPauseDialogSubtractTimeClick = {},
        onPauseDialogEndSessionClick = {},
        shouldShowTooltip = {},
        onPauseDialogResumeClickFromMain = {},
        onPauseDialogEndSessionClickFromMain = {},
        hideErrorDialog = {},
        onErrorDialogPositiveButtonClick = {},
        onBackPress = {},
    )
}

/**
 * Same Initial preview, but with isCustomLevels set, so the custom-levels layout is rendered.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun NormatecEliteRemoteScreenInitialCustomPreview() {
    NormatecEliteRemoteScreenContent(
        state = NormatecEliteViewState(
            screenState = ScreenState.Initial,
            isCustomLevels = true,
        ),
        deviceName = "Normatec Elite",
        shouldShowPauseDialog = false,
        dialogModel = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        setDialogModel = {},
        onGoClick = { },
        onMainClick = { },
        setCustomLevels = {},
        setZonePulsingData = {},
        updateZonePulsingData = {},
        setZonePressureData = {},
        updateZonePressureData = {},
        updatePressureLevel = {},
        setPressureLevel = {},
        setUserSelectedNumZones = {},
        setUserSelectedNumZonesState = {},
        setBoostZones = {},
        onPauseClick = {},
        onPauseDialogResumeClick = {},
        onPauseDialogAddTimeClick = {},
        onPauseDialogSubtractTimeClick = {},
        onPauseDialogEndSessionClick = {},
        shouldShowTooltip = {},
        onPauseDialogResumeClickFromMain = {},
        onPauseDialogEndSessionClickFromMain = {},
        hideErrorDialog = {},
        onErrorDialogPositiveButtonClick = {},
        onBackPress = {},
    )
}

/**
 * connectedDevices holds one entry per unit, keyed "1" and "2", each with its charge percentage.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun NormatecEliteRemoteScreenRunningPreview() {
    // Running state with two connected units at different charge levels, so both battery
    // indicators are visible.
    NormatecEliteRemoteScreenContent(
        state = NormatecEliteViewState(
            screenState = ScreenState.Running,
            connectedDevices = persistentListOf(
                "1" to BatteryState.NotCharging(50),
                "2" to BatteryState.NotCharging(100),
            )
        ),
        deviceName = "Normatec Elite",
        shouldShowPauseDialog = false,
        dialogModel = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        setDialogModel = {},
        onGoClick = { },
        onMainClick = { },
        setCustomLevels = {},
        setZonePulsingData = {},
        updateZonePulsingData = {},
        setZonePressureData = {},
        updateZonePressureData = {},
        updatePressureLevel = {},
        setPressureLevel = {},
        setUserSelectedNumZones = {},
        setUserSelectedNumZonesState = {},
        setBoostZones = {},
        onPauseClick = {},
        onPauseDialogResumeClick = {},
        onPauseDialogAddTimeClick = {},
        onPauseDialogSubtractTimeClick = {},
        onPauseDialogEndSessionClick = {},
        shouldShowTooltip = {},
        onPauseDialogResumeClickFromMain = {},
        onPauseDialogEndSessionClickFromMain = {},
        hideErrorDialog = {},
        onErrorDialogPositiveButtonClick = {},
        onBackPress = {},
    )
}

@Preview(device = Devices.TABLET)
@Composable
private fun NormatecEliteRemoteScreenPausedPreview() {
    // Paused state with the pause dialog flag false, so the paused layout is shown without the
    // dialog on top.
    NormatecEliteRemoteScreenContent(
        state = NormatecEliteViewState(
            screenState = ScreenState.Paused,
            connectedDevices = persistentListOf(
                "1" to BatteryState.NotCharging(33),
                "2" to BatteryState.NotCharging(90),
            ),
        ),
        deviceName = "Normatec Elite",
        shouldShowPauseDialog = false,
        dialogModel = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        setDialogModel = {},
        onGoClick = { },
        onMainClick = { },
        setCustomLevels = {},
        setZonePulsingData = {},
        updateZonePulsingData = {},
        setZonePressureData = {},
        updateZonePressureData = {},
        updatePressureLevel = {},
        setPressureLevel = {},
        setUserSelectedNumZones = {},
        setUserSelectedNumZonesState = {},
        setBoostZones = {},
        onPauseClick = {},
        onPauseDialogResumeClick = {},
        onPauseDialogAddTimeClick = {},
        onPauseDialogSubtractTimeClick = {},
        onPauseDialogEndSessionClick = {},
        shouldShowTooltip = {},
        onPauseDialogResumeClickFromMain = {},
        onPauseDialogEndSessionClickFromMain = {},
        hideErrorDialog = {},
        onErrorDialogPositiveButtonClick = {},
        onBackPress = {},
    )
}

/**
 * percentage is a fraction; 0.85f shows the progress 85% complete.
 */
@Preview(device = Devices.TABLET)
@Composable
private fun NormatecEliteRemoteScreenResultPreview() {
    // Result state with fixed completion texts.
    NormatecEliteRemoteScreenContent(
        state = NormatecEliteViewState(
            screenState = ScreenState.Result,
            percentage = 0.85f,
            completeTitle = "Routine Complete",
            completeBody = "You have completed the routine",
        ),
        deviceName = "Normatec Elite",
        shouldShowPauseDialog = false,
        dialogModel = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        setDialogModel = {},
        onGoClick = { },
        onMainClick = { },
        setCustomLevels = {},
        setZonePulsingData = {},
        updateZonePulsingData = {},
        setZonePressureData = {},
        updateZonePressureData = {},
        updatePressureLevel = {},
        setPressureLevel = {},
        setUserSelectedNumZones = {},
        setUserSelectedNumZonesState = {},
        setBoostZones = {},
        onPauseClick = {},
        onPauseDialogResumeClick = {},
        onPauseDialogAddTimeClick = {},
        onPauseDialogSubtractTimeClick = {},
        onPauseDialogEndSessionClick = {},
        shouldShowTooltip = {},
        onPauseDialogResumeClickFromMain = {},
        onPauseDialogEndSessionClickFromMain = {},
        hideErrorDialog = {},
        onErrorDialogPositiveButtonClick = {},
        onBackPress = {},
    )
}

/**
 * Length of each launchMovementAnimation run. The Duration overload of tween passes it on as 1200
 * whole milliseconds.
 */
private val BOX_ANIMATION_DURATION = 1200.milliseconds
