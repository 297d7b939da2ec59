/*
 * Renders the Venom 2 remote-control screen and sends its actions to a bound Venom2Service.
 * Venom2RemoteScreen binds to the service while it is composed, collects the binder's view-state
 * flow and hands each state to Venom2RemoteScreenContent, whose button and slider callbacks call
 * back into the binder. Until the binder connects, a default view state is drawn and every action
 * does nothing. ObserveEvents turns the binder's finish, back and disconnect events into
 * navigation. The content keeps two card offsets in dp: they drive a repeating intro slide while
 * the routine is in its initial state, and a single slide-in otherwise.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.activity.addCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.Venom2Service
import com.jaldetia.valmevo.ble.device_service.binder.Venom2RemoteViewState
import com.jaldetia.valmevo.ble.device_service.binder.Venom2ServiceBinder
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.SingleEventEffect
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.components.ValmevoRemoteTopBar
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.RoutineSessionTime
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineCompleteCard
import com.jaldetia.valmevo.ui.routines.components.cards.RoutineRoundedCard
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineEndDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineErrorDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.RoutineTooltipDialogModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import timber.log.Timber

/**
 * Starts both card slides in scope and returns at once, without waiting for them. The job belongs
 * to scope rather than to the caller, so cancelling the caller's coroutine leaves the slides
 * running. Each offset runs from -screenWidth to 0, and the second starts 100 ms after the first.
 */
private suspend fun launchAnimations(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1Delegate: MutableFloatState,
    offset2Delegate: MutableFloatState,
) {
    scope.launch {
        // The async children run at the same time inside the launched job, so the slides overlap
        // for all but the first 100 ms: card one ends at about 1200 ms and card two at about 1300
        // ms.
        val animation1 = async {
            animation1(
                screenWidth = screenWidth,
                anim = offset1Delegate,
            )
        }
        // Stagger the second animation slightly behind the first
        delay(100L)
        val animation2 = async {
            animation2(
                screenWidth = screenWidth,
                anim = offset2Delegate,
            )
        }
        // Nothing follows this wait, so it only keeps the launched job open until both slides end.
        awaitAll(animation1, animation2)
    }
}

/** Wait before the cards first slide in on the Initial screen. */
private const val INTRO_ANIMATION_DELAY = 170L

/** Length of one card slide, in milliseconds. */
private const val EXIT_ANIMATION_DURATION = 1200

/** Rest between two passes of the intro slides. */
private const val INTRO_RESET_DELAY = 2000L

// Slides a card offset (in dp) from one screen width to the left to its resting place at 0.
private suspend fun animation1(screenWidth: Float, anim: MutableFloatState) {
    // The start value is always -screenWidth, not the card's current offset, so a card already
    // resting at 0 jumps fully left on the first frame and slides back in. With a 400 dp width it
    // moves from -400 to 0 over 1200 ms, slowing toward the end.
    animate(-screenWidth, 0f, animationSpec = tween(EXIT_ANIMATION_DURATION, easing = FastOutSlowInEasing)) { value, _ ->
        anim.floatValue = value
    }
}

// The second card slides the same way; launchAnimations starts it 100 ms after the first.
private suspend fun animation2(screenWidth: Float, anim: MutableFloatState) = animation1(screenWidth, anim)

/**
 * imageUrl is used only when a disconnect event fires. onBack runs on the binder's back event, and
 * onDeviceDisconnect receives the MAC address and the URL-encoded image URL.
 */
@Composable
fun Venom2RemoteScreen(
    onDeviceDisconnect: (macAddress: String, imageUrl: String) -> Unit,
    onBack: () -> Unit,
    imageUrl: String
) {
    // The top bar's back button calls onBackPressed on this same dispatcher, so it reaches the
    // callback registered below and opens the end-routine dialog, as long as that callback is the
    // most recent enabled one.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val context = LocalContext.current
    // Null until onServiceConnected fires, and null again after onServiceDisconnected. Every
    // action below calls the binder with ?., so taps made while unbound are dropped.
    val boundService = remember(context) { mutableStateOf<Venom2ServiceBinder?>(null) }
    // Remembered so that the same ServiceConnection instance goes to bindService and later to
    // unbindService; unbindService only accepts a connection that was bound before.
    val connection = remember(context) {
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // The cast requires the service's binder to be a Venom2ServiceBinder. Writing it
                // into mutable state recomposes the screen with the binder's view-state flow.
                boundService.value = service as Venom2ServiceBinder
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                Timber.d("video onServiceDisconnected")
                // Dropping the binder makes the screen fall back to the default view state, and
                // all actions do nothing until the service connects again.
                boundService.value = null
            }
        }
    }

    // Binds when the screen enters composition and unbinds in onDispose, so the binding lasts as
    // long as the screen. BIND_AUTO_CREATE creates the service if it is not running. A new context
    // or connection disposes the old binding before binding again.
    DisposableEffect(context, connection) {
        Intent(context, Venom2Service::class.java).also { intent ->
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
        onDispose { context.unbindService(connection) }
    }

    val boundServiceValue = boundService.value
    // Before binding, a fresh flow holding Venom2RemoteViewState() is used, so the screen draws
    // that default state. Once bound, the binder's flow is the only source of state.
    val viewState = boundServiceValue?.viewState ?: MutableStateFlow(Venom2RemoteViewState())
    // Collects only while the lifecycle is at least STARTED; on return from the background, the
    // flow's latest value is read.
    val state = viewState.collectAsStateWithLifecycle()
    // Tooltip state lives here, outside the view state. onShowTooltipDialog replaces the whole
    // model, and the same MutableState is passed down to RoutineTooltipDialog.
    val routineTooltipDialogData = remember { mutableStateOf(RoutineTooltipDialogModel()) }
    // Set by system back, the top bar back button and the stop callback; cleared by either
    // end-dialog button.
    var showStopRoutineDialog by remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // System back does not navigate here; it opens the end-routine dialog. The callback is tied to
    // lifecycleOwner and is removed when this screen leaves composition or that owner is destroyed.
    DisposableEffect(onBackPressedDispatcher, lifecycleOwner) {
        // Tying the callback to lifecycleOwner keeps it active only while that owner is at least
        // STARTED.
        val backCallback = onBackPressedDispatcher.addCallback(lifecycleOwner) {
            showStopRoutineDialog = true
        }
        onDispose { backCallback.remove() }
    }

    // Runs on every recomposition; it does nothing until boundServiceValue is non-null, then
    // begins observing.
    ObserveEvents(
        boundServiceValue,
        imageUrl,
        onBack = onBack,
        onDeviceDisconnect = onDeviceDisconnect
    )

    // Each callback forwards to the binder with ?. and converts UI values on the way. The heat
    // slider's Int goes through toBleVenom2HeatSetting: onHeatLevelUpdate is sent while dragging
    // and onHeatLevelSet on release. The vibration button index goes through fromUIIndex. The stop
    // callback calls onPauseRoutineClick before it opens the end dialog.
    Venom2RemoteScreenContent(
        state.value,
        showStopRoutineDialog,
        tooltipDialogData = routineTooltipDialogData,
        onShowTooltipDialog = { newVal ->
            routineTooltipDialogData.value = newVal
        },
        onHeatSettingValueChange = { newVal ->
            boundServiceValue?.onHeatLevelUpdate(BleVenom2HeatSetting.toBleVenom2HeatSetting(newVal))
        },
        onHeatSettingValueChangeFinished = { newVal ->
            boundServiceValue?.onHeatLevelSet(BleVenom2HeatSetting.toBleVenom2HeatSetting(newVal))
        },
        onVibrationSettingSelect = { newVal ->
            boundServiceValue?.onVibrationSettingSet(BleVenom2VibrationSetting.fromUIIndex(newVal))
        },
        onRoutineStartClick = {
            boundServiceValue?.onStartRoutineClick()
        },
        onRoutinePauseClick = {
            boundServiceValue?.onPauseRoutineClick()
        },
        onRoutineStopClick = {
            boundServiceValue?.onPauseRoutineClick()
            showStopRoutineDialog = true
        },
        onRoutineTimeSubtractClick = {
            boundServiceValue?.onSubtractTimeClick()
        },
        onRoutineTimeAddClick = {
            boundServiceValue?.onAddTimeClick()
        },
        onRoutineResultContinueClick = {
            boundServiceValue?.endSession()
        },
        onRoutineResultResetClick = {
            boundServiceValue?.onRestartRoutineClick()
        },
        onRoutineErrorDialogConfirmClick = {
            boundServiceValue?.onCloseErrorDialog()
        },
        onRoutineErrorDialogCancelClick = {
            val shouldNavigateBack = state.value.errorDialog.shouldNavigateBack
            if (shouldNavigateBack) {
                // Error-dialog cancel reads shouldNavigateBack from the latest state. If true, it
                // ends the session; if false, it shows the result. Either way the dialog is closed
                // afterwards, once that call is made.
                boundServiceValue?.endSession()
            } else {
                boundServiceValue?.showResult()
            }
            boundServiceValue?.onCloseErrorDialog()
        },
        onRoutineEndDialogCancelClick = {
            if (state.value.screenState is ScreenState.Initial) {
                // End-dialog cancel: in Initial, before a routine has run, it ends the session
                // outright; in any other state it asks for the result screen. The dialog flag is
                // cleared in both cases.
                boundServiceValue?.endSession()
            } else {
                boundServiceValue?.showResult()
            }
            showStopRoutineDialog = false
        },
        onRoutineEndDialogConfirmClick = {
            if (state.value.screenState !is ScreenState.Initial) {
                // Outside Initial, confirm makes the same call as the Start button, because the
                // stop callback paused the routine before the dialog opened. In Initial it only
                // closes the dialog.
                boundServiceValue?.onStartRoutineClick()
            }
            showStopRoutineDialog = false
        },
        onBackClick = {
            onBackPressedDispatcher.onBackPressed()
        }
    )
}

/**
 * Turns the binder's one-off events into navigation. finish closes the hosting activity with slide
 * animations, back calls onBack, and a disconnect event may call onDeviceDisconnect.
 */
@Composable
private fun ObserveEvents(
    viewModel: Venom2ServiceBinder?,
    venomImageUrl: String?,
    onBack: () -> Unit,
    onDeviceDisconnect: (String, String) -> Unit
) {
    // Returning early skips all three observers; they are set up on the first composition in which
    // the binder is present.
    if (viewModel == null) {
        return
    }
    val context = LocalContext.current

    ObserveLiveEvent(viewModel.finish) {
        // findActivity can yield null, and then both calls are skipped and the event has no
        // effect.
        context.findActivity()?.finish()
        // overridePendingTransition applies to the finish just requested, so it must come right
        // after finish.
        context.findActivity()?.overridePendingTransition(
            R.anim.activity_slide_in_left,
            R.anim.activity_slide_out_right
        )
    }
    ObserveLiveEvent(viewModel.back) {
        onBack()
    }
    // The event carries a MAC address. Navigation happens only when the binder still considers
    // that disconnect current and an image URL was supplied; otherwise the event is dropped.
    SingleEventEffect(viewModel.navigateToDeviceDisconnected) { macAddress ->
        if (viewModel.isDisconnectStillValid(macAddress) && venomImageUrl != null) {
            val encodedImageUrl =
                URLEncoder.encode(venomImageUrl, StandardCharsets.UTF_8.toString())
            onDeviceDisconnect(macAddress, encodedImageUrl)
        }
    }
}

/**
 * Holds no state of its own apart from the two card offsets. It draws whatever view state it is
 * given and reports every interaction through its callbacks, which is why the previews below can
 * render it with empty lambdas.
 */
@Composable
private fun Venom2RemoteScreenContent(
    state: Venom2RemoteViewState,
    showStopRoutineDialog: Boolean,
    tooltipDialogData: MutableState<RoutineTooltipDialogModel>,
    onShowTooltipDialog: (RoutineTooltipDialogModel) -> Unit,
    onHeatSettingValueChange: (newValue: Int) -> Unit,
    onHeatSettingValueChangeFinished: (newValue: Int) -> Unit,
    onVibrationSettingSelect: (selectedIndex: Int) -> Unit,
    onRoutineStartClick: () -> Unit,
    onRoutinePauseClick: () -> Unit,
    onRoutineStopClick: () -> Unit,
    onRoutineTimeSubtractClick: () -> Unit,
    onRoutineTimeAddClick: () -> Unit,
    onRoutineResultContinueClick: () -> Unit,
    onRoutineResultResetClick: () -> Unit,
    onRoutineErrorDialogConfirmClick: () -> Unit,
    onRoutineErrorDialogCancelClick: () -> Unit,
    onRoutineEndDialogCancelClick: () -> Unit,
    onRoutineEndDialogConfirmClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    // maxWidth is the box's width in dp. Its raw value is reused as a card offset in dp, so
    // -screenWidth puts a card one full box width to the left of its normal place.
    BoxWithConstraints {
        val containerWidth = this.maxWidth

        val screenWidth = containerWidth.value
        val coroutineScope = rememberCoroutineScope()
        // Both offsets start one width to the left and are remembered without a key, so they keep
        // their values across state changes; a change in width alone does not reset them.
        val cardOneOffset = remember { mutableFloatStateOf(-screenWidth) }
        val cardTwoOffset = remember { mutableFloatStateOf(-screenWidth) }

        // The branch is chosen on every recomposition. Each LaunchedEffect(Unit) here starts when
        // its branch enters composition and is cancelled when it leaves. Moving from Initial to
        // another state stops the intro loop and starts the single slide-in; moving back to
        // Initial starts the loop again. The last branch stays in place across Loading, Running,
        // Paused and Result, so it slides the cards in once per stretch outside Initial.
        if (state.screenState is ScreenState.Initial && !LocalInspectionMode.current) {
            LaunchedEffect(Unit) {
                delay(INTRO_ANIMATION_DELAY)

                // Both cards go back off screen at the start of each intro, so the first pass
                // begins from the same place even if a card was left at 0.
                cardOneOffset.floatValue = -screenWidth
                cardTwoOffset.floatValue = -screenWidth

                var isReversed = false
                // Counts the slides finished in the current pass; each of the two launched slides
                // adds one, and the loop waits for 2.
                var finishedCount = 0
                // Runs until the effect is cancelled. Each pass moves both cards, waits for them,
                // then rests.
                while (isActive) {
                    isReversed = !isReversed
                    // Shadows the outer width with its negation, so inside the loop screenWidth is
                    // the off-screen offset; a 400 dp box gives -400.
                    val screenWidth = -screenWidth
                    // Traced for a 400 dp box. Pass 1 (isReversed true) sends card one from -400
                    // to 0 and card two from -400 to -400, so card two stays put. Pass 2 sends
                    // card one from 0 to -400 and card two from -400 to 0. The cards take turns,
                    // and one is in place after each pass.
                    val leftOffset = if (isReversed) 0f else screenWidth
                    val rightOffset = if (isReversed) screenWidth else 0f

                    // Launched in coroutineScope, not as children of this effect, so cancelling
                    // the loop does not stop a slide already under way; it runs its full 1200 ms.
                    // Unlike animation1, each slide starts from the card's current offset.
                    coroutineScope.launch {
                        animate(cardOneOffset.floatValue, leftOffset, animationSpec = tween(
                            EXIT_ANIMATION_DURATION, easing = FastOutSlowInEasing
                        )
                        ) { value, _ ->
                            cardOneOffset.floatValue = value
                        }
                        finishedCount++
                    }
                    coroutineScope.launch {
                        animate(cardTwoOffset.floatValue, rightOffset, animationSpec = tween(
                            EXIT_ANIMATION_DURATION, easing = FastOutSlowInEasing
                        )
                        ) { value, _ ->
                            cardTwoOffset.floatValue = value
                        }
                        finishedCount++
                    }
                    // Polls every 10 ms because the slides are not awaited directly; the wait
                    // lasts about 1200 ms, plus up to 10 ms.
                    while (finishedCount < 2) {
                        delay(10)
                    }
                    // The count is cleared before the rest. One pass therefore takes about 1200 ms
                    // of motion plus INTRO_RESET_DELAY, about 3.2 s in all.
                    finishedCount = 0
                    delay(INTRO_RESET_DELAY)
                }
            }
        } else if (LocalInspectionMode.current) {
            // Previews show the cards in place without the slide-in offset
            cardOneOffset.floatValue = 0f
            cardTwoOffset.floatValue = 0f
        } else {
            // Once started, both cards slide in and stay: the intro passes leave one of them off screen
            LaunchedEffect(Unit) { launchAnimations(coroutineScope, screenWidth, cardOneOffset, cardTwoOffset) }
        }

        // Drawn first inside the box, so it sits beneath the column. FillBounds stretches the
        // image to the box without keeping its aspect ratio, on a black background.
        Image(
            painter = painterResource(id = R.drawable.venom_2_remote_background),
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // Only the result layout uses weighted spacers, and those need the bounded height of a
        // column that does not scroll. Every other state scrolls vertically instead.
        Column(
            modifier = Modifier
                .padding(15.dp)
                .then(
                    if (state.screenState is ScreenState.Result) {
                        Modifier.fillMaxHeight()
                    } else {
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxHeight()
                    }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start

        ) {
            // The back arrow is shown only in Initial; pressing it goes through onBackClick to the
            // dispatcher.
            ValmevoRemoteTopBar(
                title = stringResource(R.string.venom_2_remote_title),
                showBackButton = state.screenState == ScreenState.Initial,
                onBackPressed = onBackClick
            )

            // Every state except Result shares the two-card layout; Result replaces it with the
            // completion card.
            when (val screenState = state.screenState) {
                is ScreenState.Loading,
                is ScreenState.CountDown,
                is ScreenState.Initial,
                is ScreenState.Running,
                is ScreenState.Paused,
                is ScreenState.CycleFinishing -> {
                    Spacer(Modifier.height(15.dp))
                    // The x offset reads cardOneOffset during composition, so each animation frame
                    // that writes it recomposes the card in its new place; at 0 the card sits in
                    // its normal place.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .offset(x = cardOneOffset.floatValue.dp)
                    ) {
                        RoutineRoundedCard(
                            title = context.getString(R.string.Venom_2__select_your_settings_title),
                            onMoreClick = {
                                onShowTooltipDialog(
                                    RoutineTooltipDialogModel(
                                        visible = true,
                                        title = context.getString(R.string.Normatec_Go__select_intensity_tooltip_title),
                                        body = context.getString(R.string.Venom_Go__select_settings_tooltip_description)
                                    )
                                )
                            }) {
                            // Content is a ColumnScope extension declared inside
                            // Venom2RemoteScreenColumnContent, so it needs two receivers: with
                            // supplies the instance, and the card's content lambda supplies the
                            // ColumnScope. A new instance is built on each recomposition from the
                            // current state.
                            with(
                                Venom2RemoteScreenColumnContent(
                                    state = state,
                                    context = context,
                                    onHeatSettingValueChange = onHeatSettingValueChange,
                                    onHeatSettingValueChangeFinished = onHeatSettingValueChangeFinished,
                                    onVibrationSettingSelect = onVibrationSettingSelect
                                )
                            ) { Content() }
                        }
                    }

                    Spacer(Modifier.height(15.dp))

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .offset(x = cardTwoOffset.floatValue.dp)
                    ) {
                        // Only the title tells Initial apart from the other states. The battery is
                        // always reported as NotCharging with the state's percentage.
                        RoutineSessionTime(
                            title = when (val screenState = screenState) {
                                is ScreenState.Initial -> context.getString(R.string.Venom_2__set_routine_duration_title)

                                else -> context.getString(R.string.Venom_2__routine_time_remaining_title)
                            },
                            subtitle = state.subtitleStartResumeText,
                            time = state.remainingTimeFormatted,
                            startText = context.getString(R.string.Venom_2__start),
                            pauseText = context.getString(R.string.Venom_2__pause),
                            resumeText = context.getString(R.string.Venom_2__resume),
                            endText = context.getString(R.string.Venom_2__end),
                            screenState = screenState,
                            batteryState = BatteryState.NotCharging(batteryLevel = state.batteryPercent),
                            isSubtractEnabled = state.isSubtractButtonEnabled,
                            isAddEnabled = state.isAddButtonEnabled,
                            isResumeDisabled = state.isResumeDisabled,
                            onStartClick = onRoutineStartClick,
                            onStopClick = onRoutineStopClick,
                            onPauseClick = onRoutinePauseClick,
                            onSubtractClick = onRoutineTimeSubtractClick,
                            onAddClick = onRoutineTimeAddClick,
                            onCardClick = {
                                onShowTooltipDialog(
                                    RoutineTooltipDialogModel(
                                        visible = true,
                                        title = context.getString(R.string.Normatec__adjust_routine_time_title),
                                        body = context.getString(R.string.Normatec_Go__adjust_routine_time_tooltip_description)
                                    )
                                )
                            }
                        )
                    }
                }

                is ScreenState.Result -> {
                    // Equal-weight spacers above and below share the leftover height, which
                    // centres the completion card vertically.
                    Spacer(Modifier.weight(1f))
                    // Reset first puts both card offsets back one width to the left and then calls
                    // onRoutineResultResetClick, so the two-card layout starts off screen when it
                    // returns.
                    RoutineCompleteCard(
                        title = state.completeTitle,
                        text = state.completeBody,
                        routineTitle = context.getString(R.string.Normatec_Go__routine_title),
                        completeTitle = context.getString(R.string.Normatec_Go__complete_title),
                        continueText = context.getString(R.string.Normatec_Go__exit_routine),
                        resetText = context.getString(R.string.Normatec_Go__restart_routine),
                        percentage = state.percentage,
                        onContinueClick = onRoutineResultContinueClick,
                        onResetClick = {
                            cardOneOffset.floatValue = -screenWidth
                            cardTwoOffset.floatValue = -screenWidth
                            onRoutineResultResetClick()
                        },
                        isResetButtonVisible = state.isResetVisible
                    )
                    Spacer(Modifier.weight(1f))
                }
            }

            // The dialogs below are composed in every screen state, Result included.
            InfoDialog(state.infoDialog)
            // In Venom2RemoteScreen, both of this dialog's buttons end by calling
            // onCloseErrorDialog.
            RoutineErrorDialog(
                dialogInfo = state.errorDialog,
                onConfirmClicked = onRoutineErrorDialogConfirmClick,
                onCancelClicked = onRoutineErrorDialogCancelClick
            )
            // Shown only while showStopRoutineDialog is true; that flag belongs to
            // Venom2RemoteScreen, whose handlers for both buttons clear it.
            RoutineEndDialog(
                showDialog = showStopRoutineDialog,
                title = context.getString(R.string.Venom_2__end_routine_title),
                body = context.getString(R.string.Venom_2__end_routine_description),
                cancelButtonText = context.getString(R.string.Venom_2__end_routine_cancel),
                confirmButtonText = context.getString(R.string.Venom_2__end_routine_confirm),
                onConfirm = onRoutineEndDialogConfirmClick,
                onCancel = onRoutineEndDialogCancelClick
            )
            // Receives the MutableState itself rather than its current value.
            RoutineTooltipDialog(tooltipDialogData)
        }
    }
}

/**
 * Initial under inspection mode: the intro loop is skipped, and both cards are drawn in place at
 * offset 0.
 */
@Preview
@Composable
private fun Venom2RemoteScreenInitialPreview() {
    Venom2RemoteScreenContent(
        state = Venom2RemoteViewState(
            screenState = ScreenState.Initial
        ),
        showStopRoutineDialog = false,
        tooltipDialogData = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        onShowTooltipDialog = {},
        onHeatSettingValueChange = {},
        onHeatSettingValueChangeFinished = {},
        onVibrationSettingSelect = {},
        onRoutineStartClick = {},
        onRoutinePauseClick = {},
        onRoutineStopClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onBackClick = {},
    )
}

/**
 * Running with fixed heat, vibration and time values; in a preview the slide-in is skipped and the
 * cards sit at 0.
 */
@Preview
@Composable
private fun Venom2RemoteScreenRunningPreview() {
    Venom2RemoteScreenContent(
        state = Venom2RemoteViewState(
            screenState = ScreenState.Running,
            heatLevel = BleVenom2HeatSetting.MEDIUM,
            vibratePattern = BleVenom2VibrationSetting.INTERMITTENT,
            remainingTimeFormatted = "08:15"
        ),
        showStopRoutineDialog = false,
        tooltipDialogData = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        onShowTooltipDialog = {},
        onHeatSettingValueChange = {},
        onHeatSettingValueChangeFinished = {},
        onVibrationSettingSelect = {},
        onRoutineStartClick = {},
        onRoutinePauseClick = {},
        onRoutineStopClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onBackClick = {},
    )
}

/**
 * Paused, with the same layout as Running but other settings and time.
 */
@Preview
@Composable
private fun Venom2RemoteScreenPausedPreview() {
    Venom2RemoteScreenContent(
        state = Venom2RemoteViewState(
            screenState = ScreenState.Paused,
            heatLevel = BleVenom2HeatSetting.HIGH,
            vibratePattern = BleVenom2VibrationSetting.STEADY,
            remainingTimeFormatted = "11:02"
        ),
        showStopRoutineDialog = false,
        tooltipDialogData = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        onShowTooltipDialog = {},
        onHeatSettingValueChange = {},
        onHeatSettingValueChangeFinished = {},
        onVibrationSettingSelect = {},
        onRoutineStartClick = {},
        onRoutinePauseClick = {},
        onRoutineStopClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onBackClick = {},
    )
}

/**
 * Result: only the completion card is drawn, with percentage 0.9f and fixed texts; the card
 * offsets play no part.
 */
@Preview
@Composable
private fun Venom2RemoteScreenResultPreview() {
    Venom2RemoteScreenContent(
        state = Venom2RemoteViewState(
            screenState = ScreenState.Result,
            percentage = 0.9f,
            completeTitle = "Routine Complete",
            completeBody = "You have successfully completed the routine"
        ),
        showStopRoutineDialog = false,
        tooltipDialogData = remember { mutableStateOf(RoutineTooltipDialogModel()) },
        onShowTooltipDialog = {},
        onHeatSettingValueChange = {},
        onHeatSettingValueChangeFinished = {},
        onVibrationSettingSelect = {},
        onRoutineStartClick = {},
        onRoutinePauseClick = {},
        onRoutineStopClick = {},
        onRoutineTimeSubtractClick = {},
        onRoutineTimeAddClick = {},
        onRoutineResultContinueClick = {},
        onRoutineResultResetClick = {},
        onRoutineErrorDialogConfirmClick = {},
        onRoutineErrorDialogCancelClick = {},
        onRoutineEndDialogCancelClick = {},
        onRoutineEndDialogConfirmClick = {},
        onBackClick = {},
    )
}
