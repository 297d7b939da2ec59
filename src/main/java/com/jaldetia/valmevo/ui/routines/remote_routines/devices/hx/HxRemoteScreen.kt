/*
 * Drives a remote-control screen for a device session by binding to HxService and drawing the
 * state that the bound HxServiceBinder publishes. HxRemoteScreen owns the binding, the back-key
 * logic and the local UI flags (landscape intro video, end dialog, tooltip), and turns every user
 * action into a null-safe binder call. ObserveEvents listens to the binder's finish, back and
 * disconnect events and navigates in response. HxRemoteScreenContent is stateless: it takes the
 * view state and callbacks, slides the cards in from the left in the Initial state, and swaps to a
 * completion card in Result. The helpers at the end map session types to labels and intensity
 * levels to slider positions.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Binder
import android.os.IBinder
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceChargeSource
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.HxService
import com.jaldetia.valmevo.ble.device_service.binder.HxServiceBinder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.SingleEventEffect
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.components.ValmevoRemoteTopBar
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.LegacyToRemoteVideoScreen
import com.jaldetia.valmevo.ui.routines.components.RoutineSessionTime
import com.jaldetia.valmevo.ui.routines.components.cards.PreconfiguredRoutineCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineEndDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineErrorDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.navigateBack
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun HxRemoteScreen(
    imageUrl: String,
    onDeviceDisconnect: (macId: String, encodedDeviceImageUrl: String) -> Unit,
    onBack: () -> Unit,
) {
    // The `!!` throws if no OnBackPressedDispatcherOwner is in the composition. The dispatcher is
    // kept so the top bar's back button can fire the same registered callbacks as the system back
    // key, including the BackHandler below.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val context = LocalContext.current
    // Holds the bound binder. It is null until onServiceConnected runs and after
    // onServiceDisconnected. Because it is keyed on context, a new context starts again from null.
    val boundService = remember(context) {
        mutableStateOf<Binder?>(null)
    }

    /** Defines callbacks for service binding, passed to bindService() */
    val connection = remember(context) {
        // The same connection instance must be passed to both bindService and unbindService, so it
        // is remembered with the same key as the binding effect.
        object : ServiceConnection {
            /**
             * The `as` cast throws ClassCastException if HxService returns any other binder type.
             */
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // cast the IBinder to the HxServiceBinder
                val binder = service as HxServiceBinder
                // Writing this state triggers recomposition, so `service` becomes non-null and the
                // screen switches from the default view state to the binder's flow.
                boundService.value = binder
            }

            /**
             * Android calls this when the connection to the service is lost. Clearing the binder
             * makes every action a no-op and shows the default state until a reconnect calls
             * onServiceConnected again.
             */
            override fun onServiceDisconnected(arg0: ComponentName) {
                Timber.d("video onServiceDisconnected")
                boundService.value = null
            }
        }
    }

    // Binds when the screen enters composition and unbinds when it leaves or when context or
    // connection change. BIND_AUTO_CREATE starts the service if it is not already running.
    DisposableEffect(key1 = context, key2 = connection) {
        val intent = Intent(context, HxService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        onDispose {
            context.unbindService(connection)
        }
    }

    // Narrows the stored Binder back to HxServiceBinder. Every later use goes through `?.`, so the
    // screen works while this is null.
    val service = boundService.value as HxServiceBinder?

    val tooltipDialogInfo = remember {
        // Kept here and passed down as MutableState. Taps on a question mark replace the model,
        // and RoutineTooltipDialog reads it.
        mutableStateOf(RoutineTooltipDialogModel())
    }


    // Survives configuration changes, which matters because the intro video switches the activity
    // to full-sensor orientation and a rotation recreates the activity.
    val isLandscape = rememberSaveable { mutableStateOf(false) }
    // Until the binder arrives, the screen renders a default ValmevoXRemoteViewState.
    val viewState = service?.viewState ?: MutableStateFlow(ValmevoXRemoteViewState())
    // Collects only while the lifecycle is at least STARTED, so the UI does not consume updates in
    // the background.
    val state by viewState.collectAsStateWithLifecycle()
    // Shows an empty title until the binder and its device are available.
    val deviceTitle = service?.device?.name ?: ""
    val showStopRoutineDialog = remember {
        mutableStateOf(false)
    }
    // Assumes the composition's context is the Activity itself; the cast throws otherwise.
    val currentActivity = LocalContext.current as Activity

    // Decides what system back does, checking cases in order. On the Result screen it leaves
    // through navigateBack. While the intro video is up it restores portrait and closes the video.
    // Otherwise it pauses the routine and opens the end dialog. For example, back during a Running
    // routine calls onPauseRoutineClick and then shows the dialog. `state` is a key so the lambda
    // sees the current screenState.
    val onBackOrPause = remember(state, service, context, isLandscape, currentActivity) {
        {
            if (state.screenState is ScreenState.Result) {
                context.navigateBack(service)
            } else {
                if (isLandscape.value) {
                    currentActivity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                    isLandscape.value = false
                } else {
                    service?.onPauseRoutineClick()
                    showStopRoutineDialog.value = true
                }
            }
            // The trailing Unit makes the lambda infer as () -> Unit whatever navigateBack
            // returns, which matches BackHandler's onBack.
            Unit
        }
    }

    // Intercepts system back for as long as this composable is in composition. A new lambda from
    // the remember above replaces the old one.
    BackHandler(onBack = onBackOrPause)

    // Does nothing until the binder is bound, because ObserveEvents returns early on null.
    ObserveEvents(service, imageUrl, onBack, onDeviceDisconnect)

    // Only state and callbacks cross this boundary, and the content never touches the binder. This
    // is what lets the previews below call it with empty lambdas.
    HxRemoteScreenContent(
        state = state,
        deviceTitle = deviceTitle,
        isIntroVideoShown = isLandscape.value,
        showStopRoutineDialog = showStopRoutineDialog.value,
        tooltipDialogInfo = tooltipDialogInfo,
        onIntroClick = remember(currentActivity, isLandscape) {
            {
                // FULL_SENSOR lets the video rotate with the device. Setting isLandscape both
                // shows the video overlay and makes back restore portrait first.
                currentActivity.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
                isLandscape.value = true
            }
        },
        onBackPress = remember(onBackDispatcher) {
            // Sends the top bar's back press through the dispatcher, so it reaches onBackOrPause
            // exactly like the hardware back key.
            onBackDispatcher::onBackPressed
        },
        onLegacyToRemoteVideoScreenBackClick = remember(currentActivity, isLandscape) {
            {
                // Same two steps as the landscape branch of onBackOrPause: lock to portrait and
                // hide the overlay.
                currentActivity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                isLandscape.value = false
                Unit
            }
        },
        onRoutineStartClick = remember(service) {
            {
                // Before binding, `service` is null and the tap is silently ignored; the same
                // holds for every action below.
                service?.onStartRoutineClick()
                Unit
            }
        },
        onRoutineStopClick = remember(service) {
            {
                // Stop never ends the session directly. It pauses first, and the end dialog then
                // decides whether to resume or end.
                service?.onPauseRoutineClick()
                showStopRoutineDialog.value = true
                Unit
            }
        },
        onRoutinePauseClick = remember(service) {
            {
                service?.onPauseRoutineClick()
                Unit
            }
        },
        onRoutineTimeSubtractClick = remember(service) {
            {
                service?.onSubtractTimeClick()
                Unit
            }
        },
        onRoutineTimeAddClick = remember(service) {
            {
                service?.onAddTimeClick()
                Unit
            }
        },
        onRoutineEndDialogCancelClick = remember(state, service) {
            {
                // If the dialog was opened in Initial (back pressed before anything started), the
                // session is ended. From Running or Paused, the binder is asked for the result
                // screen instead. The dialog closes in both cases.
                if (state.screenState is ScreenState.Initial) {
                    service?.endSession()
                } else {
                    service?.showResult()
                }
                showStopRoutineDialog.value = false
                Unit
            }
        },
        onRoutineEndDialogConfirmClick = remember(state, service) {
            {
                // Resumes through the start call, which is only made once a routine has left
                // Initial; in Initial the dialog just closes.
                if (state.screenState !is ScreenState.Initial) {
                    service?.onStartRoutineClick()
                }
                showStopRoutineDialog.value = false
                Unit
            }
        },
        onRoutineErrorDialogCancelClick = remember(state, service) {
            {
                // The error model decides the outcome. With shouldNavigateBack the session ends;
                // otherwise the result screen is requested. The error dialog is then closed in
                // either case.
                if (state.dialogInfo.shouldNavigateBack) {
                    service?.endSession()
                } else {
                    service?.showResult()
                }
                service?.closeErrorDialog()
                Unit
            }
        },
        onRoutineErrorDialogConfirmClick = remember(service) {
            {
                // Confirming only dismisses the error; the routine state is left as it is.
                service?.closeErrorDialog()
                Unit
            }
        },
        onRoutineResultContinueClick = remember(service) {
            {
                // Exiting from the result card ends the session.
                service?.endSession()
                Unit
            }
        },
        onRoutineResultResetClick = remember(service) {
            {
                // Restart is forwarded to the binder. The content also resets the card offsets
                // before calling this, so the entrance animation replays.
                service?.onRestartRoutineClick()
                Unit
            }
        },
        onShowRoutineTooltip = {
            tooltipDialogInfo.value = it
        },
        onRoutineTypeSelect = remember(service) {
            {
                // Forwards the picked BleValmevoXSessionType unchanged.
                service?.onRoutineTypeSelected(it)
                Unit
            }
        },
        onTemperatureIntensityChange = remember(service) {
            { value1: Int, value2: Int ->
                service?.onTemperatureIntensityChange(value1, value2)
                // value1 and value2 arrive in the order of HxRemoteScreenContent's parameter: cold
                // intensity first, then hot.
                Unit
            }
        },
    )
}

/**
 * Wires the binder's one-shot events to navigation. The early return means no observers exist
 * before binding. Once `service` becomes non-null, recomposition reaches the observers below and
 * subscribes them.
 */
@Composable
private fun ObserveEvents(
    service: HxServiceBinder?,
    imageUrl: String?,
    onBack: () -> Unit,
    onDeviceDisconnect: (macId: String, encodedDeviceImageUrl: String) -> Unit,
) {
    if (service == null) {
        return
    }

    val context = LocalContext.current

    // Typed (Unit) -> Unit, the handler shape given to ObserveLiveEvent. findActivity may return
    // null, in which case nothing happens.
    val onFinish: (Unit) -> Unit = remember(context) {
        {
            context.findActivity()?.finish()
            // Called right after finish so the closing activity uses the slide-left/slide-right
            // pair instead of the default transition.
            context.findActivity()?.overridePendingTransition(
                R.anim.activity_slide_in_left,
                R.anim.activity_slide_out_right
            )
        }
    }

    ObserveLiveEvent(service.finish, onFinish)

    // Adapts the no-argument onBack to the one-argument handler ObserveLiveEvent takes; keyed on
    // onBack so a new callback is picked up.
    val onBackFinish: (Unit) -> Unit = remember(onBack) {
        {
            onBack()
        }
    }
    ObserveLiveEvent(service.back, onBackFinish)

    // Navigates only if the binder still considers this MAC address's disconnect valid and an
    // image URL exists. The URL is form-encoded as UTF-8 before being passed on; for example "a/b
    // c" becomes "a%2Fb+c".
    val onDeviceDisconnected = remember(onDeviceDisconnect, imageUrl, service) {
        { macAddress: String ->
            if (service.isDisconnectStillValid(macAddress) && imageUrl != null) {
                val encodedImageUrl =
                    URLEncoder.encode(imageUrl, StandardCharsets.UTF_8.toString())
                onDeviceDisconnect(macAddress, encodedImageUrl)
            }

            Unit
        }
    }

    // Runs the collector once for each MAC address the binder emits on
    // navigateToDeviceDisconnected.
    SingleEventEffect(
        sideEffectFlow = service.navigateToDeviceDisconnected,
        collector = onDeviceDisconnected
    )
}

/**
 * Draws the remote UI from the given state alone and reports every action through the callbacks.
 * It holds only animation offsets and scroll state of its own.
 */
@Composable
private fun HxRemoteScreenContent(
    state: ValmevoXRemoteViewState,
    deviceTitle: String,
    isIntroVideoShown: Boolean,
    showStopRoutineDialog: Boolean,
    tooltipDialogInfo: MutableState<RoutineTooltipDialogModel>,
    onIntroClick: () -> Unit,
    onBackPress: () -> Unit,
    onLegacyToRemoteVideoScreenBackClick: () -> Unit,
    onRoutineStartClick: () -> Unit,
    onRoutineStopClick: () -> Unit,
    onRoutinePauseClick: () -> Unit,
    onRoutineTimeSubtractClick: () -> Unit,
    onRoutineTimeAddClick: () -> Unit,
    onRoutineEndDialogCancelClick: () -> Unit,
    onRoutineEndDialogConfirmClick: () -> Unit,
    onRoutineErrorDialogCancelClick: () -> Unit,
    onRoutineErrorDialogConfirmClick: () -> Unit,
    onRoutineResultContinueClick: () -> Unit,
    onRoutineResultResetClick: () -> Unit,
    onShowRoutineTooltip: (RoutineTooltipDialogModel) -> Unit,
    onRoutineTypeSelect: (BleValmevoXSessionType) -> Unit,
    onTemperatureIntensityChange: (coldIntensity: Int, hotIntensity: Int) -> Unit,
) {
    val context = LocalContext.current
    // Supplies maxWidth, which sets the off-screen start position of the sliding cards.
    BoxWithConstraints {
        // Read into a local so the result card's restart lambda inside the Column can use it.
        val maxWidth = maxWidth
        val coroutineScope = rememberCoroutineScope()
        // Card offsets are stored in dp as floats. Starting at -maxWidth puts a card fully left of
        // the screen; on a 360 dp wide box each starts at -360f. The value 0f, used in preview
        // mode, is the resting position.
        val offsetLegacy = remember {
            mutableFloatStateOf(-maxWidth.value)
        }

        val offsetRoutine = remember {
            mutableFloatStateOf(-maxWidth.value)
        }

        val offsetTime = remember {
            mutableFloatStateOf(-maxWidth.value)
        }

        val inspectionMode = LocalInspectionMode.current
        // In Initial, the three offsets animate one after another. Each delay(170L) runs after the
        // previous animateBounceEffect returns: first the time card, then the temperature card
        // (offsetRoutine), then the legacy and routine-type cards (both offsetLegacy). When the
        // state leaves Initial and later returns, this branch re-enters composition and the effect
        // starts again.
        if (state.screenState is ScreenState.Initial && !inspectionMode) {
            LaunchedEffect(Unit) {
                // Launched into the remembered scope rather than the effect's own, so an animation
                // already under way keeps running if the state leaves Initial before it finishes.
                coroutineScope.launch {
                    // Time Adjust
                    delay(170L)
                    offsetTime.animateBounceEffect(maxWidth)

                    // Routine Type
                    delay(170L)
                    offsetRoutine.animateBounceEffect(maxWidth)

                    // Legacy
                    delay(170L)
                    offsetLegacy.animateBounceEffect(maxWidth)
                }
            }
        } else if (inspectionMode) {
            // Previews skip the animation and place every card at its resting offset at once.
            offsetLegacy.floatValue = 0f
            offsetRoutine.floatValue = 0f
            offsetTime.floatValue = 0f
        }

        // Drawn first in the Box so the cards and dialogs layer on top; FillBounds stretches it to
        // the full size, ignoring aspect ratio.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.hx_remote_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // The Result layout leaves out verticalScroll so the Column has a bounded height. That
        // lets the weight(1f) spacers in the Result branch share the free space and centre the
        // completion card.
        val modifier =
            if (state.screenState is ScreenState.Result) {
                Modifier
                    .padding(15.dp)
                    .fillMaxHeight()
            } else {
                Modifier
                    .padding(15.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxHeight()
            }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val screenState = state.screenState
            // The top bar back button is offered only in Initial; in other states back goes
            // through the system key and onBackOrPause.
            ValmevoRemoteTopBar(
                title = deviceTitle,
                showBackButton = state.screenState == ScreenState.Initial,
                onBackPressed = onBackPress
            )
            // The four active states share one card layout. Their differences come from
            // screenState checks inside the cards.
            when (screenState) {
                is ScreenState.Initial,
                is ScreenState.Running,
                is ScreenState.Paused,
                is ScreenState.CycleFinishing -> {
                    Spacer(modifier = Modifier.height(15.dp))

                    // The preconfigured card appears only for legacy routines, and only in Initial
                    // or Paused. Tapping it opens the intro video through onIntroClick.
                    if (
                        state.isLegacyRoutine &&
                        (screenState is ScreenState.Initial || screenState is ScreenState.Paused)
                    ) {
                        Box(
                            modifier = Modifier.offset(x = offsetLegacy.floatValue.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            PreconfiguredRoutineCard(
                                title = state.legacyTitle,
                                subtitle = state.legacySubtitle,
                                onPress = onIntroClick
                            )
                        }
                        Spacer(modifier = Modifier.height(15.dp))
                    }

                    // Uses offsetLegacy, the same offset as the legacy card, so both slide in
                    // together in the last step of the animation.
                    Box(
                        modifier = Modifier.offset(x = offsetLegacy.floatValue.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val title = context.getString(R.string.Valmevo_X__select_your_routine_type_title)
                        // Builds the tooltip model only when tapped, with the connected-devices
                        // strings, and passes it up. In HxRemoteScreen this replaces
                        // tooltipDialogInfo's value, which opens RoutineTooltipDialog.
                        val onQuestionMarkClick = remember(
                            onShowRoutineTooltip,
                            context
                        ) {
                            {
                                val tooltipTitle = context.getString(R.string.Valmevo_X__connected_devices_tooltip_title)
                                val tooltipBody = context.getString(R.string.Valmevo_X__connected_devices_tooltip_description)
                                onShowRoutineTooltip(RoutineTooltipDialogModel(true, tooltipTitle, tooltipBody))
                            }
                        }
                        RoutineRoundedCard(
                            title = title,
                            onMoreClick = onQuestionMarkClick,
                            content = {
                                RoutineTypeToggleContent(state, context, onRoutineTypeSelect)(this)
                            },
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    Box(
                        modifier = Modifier.offset(x = offsetRoutine.floatValue.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Same tooltip pattern as the routine-type card, using the
                        // temperature-adjustment strings. The card body is produced by
                        // HxRemoteColumnContent, which receives onTemperatureIntensityChange.
                        val title = context.getString(R.string.Valmevo_X__adjust_your_temperature_range_title)
                        val onQuestionMarkClick = remember(
                            onShowRoutineTooltip,
                            context
                        ) {
                            {
                                val tooltipTitle = context.getString(R.string.Valmevo_X__adjust_your_temperature_title)
                                val tooltipBody = context.getString(R.string.Valmevo_X__temperature_adjustment_tooltip_description)
                                onShowRoutineTooltip(RoutineTooltipDialogModel(true, tooltipTitle, tooltipBody))
                            }
                        }
                        RoutineRoundedCard(
                            title = title,
                            onMoreClick = onQuestionMarkClick,
                            content = {
                                with(
                                    HxRemoteColumnContent(
                                        state,
                                        onTemperatureIntensityChange,
                                        screenState,
                                        context
                                    )
                                ) { invoke() }
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    // Session time card, which moves first in the entrance animation. The battery
                    // indicator counts as on charger only when chargerState is POWER_SUPPLY.
                    Box(
                        modifier = Modifier.offset(x = offsetTime.floatValue.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Before a routine starts the card offers time adjustment; afterwards it
                        // shows time remaining.
                        val title = if (screenState is ScreenState.Initial) {
                            context.getString(R.string.Valmevo_X__adjust_routine_time_title)
                        } else {
                            context.getString(R.string.Valmevo_X__routine_time_remaining_title)
                        }
                        // Pause only pauses the routine. End, shown while paused, maps to
                        // onRoutineStopClick, which pauses and then opens the end dialog. Resume
                        // is the start call.
                        RoutineSessionTime(
                            title = title,
                            time = state.remainingFormattedRoutineTime,
                            startText = context.getString(R.string.Valmevo_X__start),
                            pauseText = context.getString(R.string.Valmevo_X__pause),
                            resumeText = context.getString(R.string.Valmevo_X__resume),
                            endText = context.getString(R.string.Valmevo_X__end),
                            screenState = screenState,
                            batteryState = BatteryState.create(
                                state.batteryLevel,
                                isOnCharger = state.chargerState == BleValmevoXDeviceChargeSource.POWER_SUPPLY
                            ),
                            isSubtractEnabled = state.isSubtractButtonEnabled,
                            isAddEnabled = state.isAddButtonEnabled,
                            onStartClick = onRoutineStartClick,
                            onStopClick = onRoutineStopClick,
                            onPauseClick = onRoutinePauseClick,
                            onSubtractClick = onRoutineTimeSubtractClick,
                            onAddClick = onRoutineTimeAddClick,
                        )
                    }
                }

                // The binder never sets these on this screen.
                is ScreenState.Loading,
                is ScreenState.CountDown -> {}

                is ScreenState.Result -> {
                    // Equal-weight spacers above and below centre the completion card vertically;
                    // this needs the bounded height chosen above.
                    Spacer(modifier = Modifier.weight(1f))
                    RoutineCompleteCard(
                        title = state.completeTitle,
                        text = state.completeBody,
                        routineTitle = context.getString(R.string.Valmevo_X__routine_title),
                        completeTitle = context.getString(R.string.Valmevo_X__complete_title),
                        continueText = context.getString(R.string.Valmevo_X__exit_routine),
                        resetText = context.getString(R.string.Valmevo_X__restart_routine),
                        percentage = state.percentage,
                        isResetButtonVisible = state.isResetVisible,
                        onContinueClick = onRoutineResultContinueClick,
                        onResetClick = remember(maxWidth, onRoutineResultResetClick) {
                            {
                                // Moves all three cards back off-screen before restarting. When
                                // the state returns to Initial, the entrance animation then
                                // replays from the left instead of the cards appearing in place.
                                offsetLegacy.floatValue = -maxWidth.value
                                offsetRoutine.floatValue = -maxWidth.value
                                offsetTime.floatValue = -maxWidth.value
                                onRoutineResultResetClick()
                            }
                        },
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        // The dialogs are drawn after the Column so they sit above the cards in the Box; each gets
        // its visibility from its own data.
        InfoDialog(data = state.infoDialog)
        RoutineErrorDialog(
            state.dialogInfo,
            onConfirmClicked = onRoutineErrorDialogConfirmClick,
            onCancelClicked = onRoutineErrorDialogCancelClick,
        )
        // Visibility comes from showStopRoutineDialog. Confirm resumes a started routine, and
        // cancel ends the session or shows the result, as traced in HxRemoteScreen.
        RoutineEndDialog(
            showStopRoutineDialog,
            title = context.getString(R.string.Valmevo_X__end_routine_title),
            body = context.getString(R.string.Valmevo_X__end_routine_description),
            confirmButtonText = context.getString(R.string.Valmevo_X__end_routine_confirm),
            cancelButtonText = context.getString(R.string.Valmevo_X__end_routine_cancel),
            onConfirm = onRoutineEndDialogConfirmClick,
            onCancel = onRoutineEndDialogCancelClick,
        )
        // Reads the model that the question-mark taps write into tooltipDialogInfo.
        RoutineTooltipDialog(dialog = tooltipDialogInfo)
        // Drawn last so the video covers everything else while isLandscape is set in
        // HxRemoteScreen.
        if (isIntroVideoShown) {
            LegacyToRemoteVideoScreen(
                state.legacyVideoUrl,
                onLegacyToRemoteVideoScreenBackClick,
                deviceTitle,
                state.legacyTitle
            )
        }
    }
}

/**
 * Preview of the Initial state with all three session types. Inspection mode skips the slide-in,
 * so the cards show at rest.
 */
@RemoteScreenPreview
@Composable
private fun HxRemoteScreenContentInitialPreview() {
    HxRemoteScreenContent(
        showStopRoutineDialog = false,
        tooltipDialogInfo = remember {
            mutableStateOf(RoutineTooltipDialogModel())
        },
        isIntroVideoShown = false,
        deviceTitle = "Valmevo X",
        state = ValmevoXRemoteViewState(
            screenState = ScreenState.Initial,
            availableRoutineTypes = listOf(
                BleValmevoXSessionType.CONTRAST,
                BleValmevoXSessionType.HOT,
                BleValmevoXSessionType.COLD
            )
        ),
        onIntroClick = {},
        onBackPress = {},
        onLegacyToRemoteVideoScreenBackClick = {},
        onRoutineStartClick = {},
        onRoutineStopClick = {},
        onRoutinePauseClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onShowRoutineTooltip = {},
        onRoutineTypeSelect = {},
        onTemperatureIntensityChange = { _, _ -> }
    )
}


@RemoteScreenPreview
@Composable
private fun HxRemoteScreenContentRunningPreview() {
    // Preview of the Running state with the same session types and no dialogs.
    HxRemoteScreenContent(
        showStopRoutineDialog = false,
        tooltipDialogInfo = remember {
            mutableStateOf(RoutineTooltipDialogModel())
        },
        isIntroVideoShown = false,
        deviceTitle = "Valmevo X",
        state = ValmevoXRemoteViewState(
            screenState = ScreenState.Running,
            availableRoutineTypes = listOf(
                BleValmevoXSessionType.CONTRAST,
                BleValmevoXSessionType.HOT,
                BleValmevoXSessionType.COLD
            )
        ),
        onIntroClick = {},
        onBackPress = {},
        onLegacyToRemoteVideoScreenBackClick = {},
        onRoutineStartClick = {},
        onRoutineStopClick = {},
        onRoutinePauseClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onShowRoutineTooltip = {},
        onRoutineTypeSelect = {},
        onTemperatureIntensityChange = { _, _ -> }
    )
}

@RemoteScreenPreview
@Composable
private fun HxRemoteScreenContentPausedPreview() {
    // Preview of the Paused state; the legacy card appears here only if the state's
    // isLegacyRoutine is true.
    HxRemoteScreenContent(
        showStopRoutineDialog = false,
        tooltipDialogInfo = remember {
            mutableStateOf(RoutineTooltipDialogModel())
        },
        isIntroVideoShown = false,
        deviceTitle = "Valmevo X",
        state = ValmevoXRemoteViewState(
            screenState = ScreenState.Paused,
            availableRoutineTypes = listOf(
                BleValmevoXSessionType.CONTRAST,
                BleValmevoXSessionType.HOT,
                BleValmevoXSessionType.COLD
            )
        ),
        onIntroClick = {},
        onBackPress = {},
        onLegacyToRemoteVideoScreenBackClick = {},
        onRoutineStartClick = {},
        onRoutineStopClick = {},
        onRoutinePauseClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onShowRoutineTooltip = {},
        onRoutineTypeSelect = {},
        onTemperatureIntensityChange = { _, _ -> }
    )
}


@RemoteScreenPreview
@Composable
private fun HxRemoteScreenContentResultPreview() {
    // Preview of the Result layout with sample texts and 0.77f as the completion percentage.
    HxRemoteScreenContent(
        showStopRoutineDialog = false,
        tooltipDialogInfo = remember {
            mutableStateOf(RoutineTooltipDialogModel())
        },
        isIntroVideoShown = false,
        deviceTitle = "Valmevo X",
        state = ValmevoXRemoteViewState(
            screenState = ScreenState.Result,
            completeTitle = "Routine Complete",
            completeBody = "You have successfully completed the routine",
            percentage = 0.77f,
            availableRoutineTypes = listOf(
                BleValmevoXSessionType.CONTRAST,
                BleValmevoXSessionType.HOT,
                BleValmevoXSessionType.COLD
            )
        ),
        onIntroClick = {},
        onBackPress = {},
        onLegacyToRemoteVideoScreenBackClick = {},
        onRoutineStartClick = {},
        onRoutineStopClick = {},
        onRoutinePauseClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onShowRoutineTooltip = {},
        onRoutineTypeSelect = {},
        onTemperatureIntensityChange = { _, _ -> }
    )
}

/**
 * Display name of the session type; a missing type is shown as contrast.
 */
fun BleValmevoXSessionType?.toString(context: Context): String {
    // NOT_SET and null both fall back to the contrast label. The when has no else branch, so a new
    // constant in this enum stops compilation here until it is mapped.
    return when (this) {
        BleValmevoXSessionType.HOT -> context.getString(R.string.Valmevo_X__hot)
        BleValmevoXSessionType.COLD -> context.getString(R.string.valmevoX_cold)
        BleValmevoXSessionType.CONTRAST,
        BleValmevoXSessionType.NOT_SET,
        null -> context.getString(R.string.valmevoX_contrast)
    }
}

/**
 * Maps a hot intensity level to a slider position in 0f..1f. Level 1 is at 1f, level 3 at 0f, and
 * any other value, including 2, sits at the midpoint 0.5f.
 */
fun Int.toSliderHotPosition(): Float {
    return when (this) {
        1 -> 1f
        3 -> 0f
        else -> 0.5f
    }
}

/**
 * Contrast variant that keeps the hot slider in the upper third: 1 → 1f, 2 → 0.83f, 3 → 0.66f. Any
 * other value is treated like level 1.
 */
fun Int.toSliderHotPositionContrast(): Float {
    return when (this) {
        1 -> 1f
        2 -> 0.83f
        3 -> 0.66f
        else -> 1f
    }
}
/**
 * Mirror of toSliderHotPosition: level 1 at 0f, level 3 at 1f, and anything else, including 2, at
 * 0.5f.
 */
fun Int.toSliderColdPosition(): Float {
    return when (this) {
        1 -> 0f
        3 -> 1f
        else -> 0.5f
    }
}

/**
 * Contrast variant that keeps the cold slider in the lower third: 1 → 0f, 2 → 0.16f, 3 → 0.33f,
 * any other value 0f. With the hot variant capped at no lower than 0.66f, the two positions never
 * overlap.
 */
fun Int.toSliderColdPositionContrast(): Float {
    return when (this) {
        1 -> 0f
        2 -> 0.16f
        3 -> 0.33f
        else -> 0f
    }
}
