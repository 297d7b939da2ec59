/*
 * Drives the account-settings onboarding flow. AccountSettingsScreen collects the view model's
 * screen state and loading state, turns its one-shot events into navigation callbacks or an error
 * dialog, and passes everything to a stateless layout. The layout draws a header with progress and
 * skip, the step's title and subtitle, then either the about-you form or a selectable list, with a
 * continue button over the bottom. Loading, gender-picker and error overlays are drawn last. Every
 * user action goes back to a view-model method, and only the two dialog flags are kept as local
 * Compose state.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import android.app.DatePickerDialog
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.isUnitSystemMetric
import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkWhite
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.common.viewmodel.LoadingState
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.model.label
import com.jaldetia.valmevo.extensions.fixDecimalSeparator
import com.jaldetia.valmevo.ui.main.components.ValmevoSwipeRefresh
import com.jaldetia.valmevo.ui.main.profile.components.GenderPickerDialog
import com.jaldetia.valmevo.ui.main.profile.components.InputTextField
import com.jaldetia.valmevo.ui.onboarding_new.account_settings.components.AccountSettingsList

import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Entry composable. Model state flows down as two collected values, and user actions flow back up
 * as view-model calls. Completion, back and third-party connection reach the caller only when the
 * model emits the matching event, not directly from the clicks.
 */
@Composable
fun AccountSettingsScreen(
    model: AccountSettingsViewModel = hiltViewModel(),
    onOnboardingCompleted: () -> Unit,
    onBack: () -> Unit,
    onThirdPartyServiceConnect: (ThirdPartyService) -> Unit,
) {
    val context = LocalContext.current
    // Local only, because opening or cancelling the picker never involves the model; only a
    // confirmed choice reaches setGender.
    var isGenderDialogVisible by remember { mutableStateOf(false) }
    // The LiveData is bridged to a Flow and collected with the lifecycle, starting as LOADING, so
    // the spinner overlay shows until the model posts its first value.
    val loadingState by model.loadingState.asFlow().collectAsStateWithLifecycle(LoadingState.LOADING)
    val screenState by model.state.collectAsStateWithLifecycle()
    // The Boolean controls whether the dialog is shown and the Message supplies its texts. Both
    // are reset together, so a hidden dialog never keeps a stale message.
    var errorDialog by remember { mutableStateOf(false to null as Message?) }

    // Errors are suppressed while offline. The lambda reads screenState when the event arrives, so
    // an error during offline mode also hides any dialog already open.
    ObserveLiveEvent(model.errorMessage) { message ->
        errorDialog = if (screenState.offlineMode.not()) {
            true to message
        } else {
            false to null
        }
    }
    // A session-expired dialog is shown even in offline mode, unlike the generic errors above.
    ObserveLiveEvent(model.unauthorized) {
        errorDialog = true to Message(R.string.session_expired_message, R.string.error_generic_title)
    }
    // These three observers only forward events, so the model decides when navigation happens. For
    // example, onBack runs after model.back() emits, not on the click itself.
    ObserveLiveEvent(model.onboardingCompleted) {
        onOnboardingCompleted.invoke()
    }
    ObserveLiveEvent(model.back) {
        onBack.invoke()
    }
    ObserveLiveEvent(model.thirdPartyServiceConnect) { service ->
        onThirdPartyServiceConnect.invoke(service)
    }

    // System back goes through model.back(), as the header arrow does.
    BackHandler {
        model.back()
    }

    // Remembered without keys, so one platform dialog is built per composition and reused on every
    // tap. The platform month is zero-based, so the start date 1990, 1, 1 is 1 February 1990. The
    // listener hands year, zero-based month and day unchanged to setDateOfBirth.
    val dialog = remember{
        DatePickerDialog(
            context, R.style.DialogAlertThemeCompose,
            { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                model.setDateOfBirth(year, monthOfYear, dayOfMonth)
            }, 1990, 1, 1
        )
    }

    // Every lambda here either calls the model or flips one of the two local dialog flags. This
    // keeps the layout free of view-model references, which lets the previews call it directly.
    AccountSettingsScreenLayout(
        screenState = screenState,
        loadingState = loadingState,
        isGenderDialogVisible = isGenderDialogVisible,
        shouldShowErrorDialog = errorDialog,
        onBackClick = { model.back() },
        onSkipOrCancelClick = { model.skipOrCancel() },
        onSwipeToRefresh = { model.refresh() },
        onSetHeight = model::setHeight,
        onSetWeight = model::setWeight,
        onBirthDateClick = dialog::show,
        onErrorDialogOkClick = { errorDialog = false to null },
        onOnboardingItemSelect = model::onItemSelected,
        onContinueClick = {
            if (screenState.isNextEnabled || screenState.step == OnboardingStep.About) {
                // On the About step, next() is called even when isNextEnabled is false. On the
                // list steps, a tap with isNextEnabled false does nothing, even though the button
                // stays visible and enabled.
                model.next()
            }
        },
        onGenderClick = { isGenderDialogVisible = true },
        onGenderDialogCancelClick = { isGenderDialogVisible = false },
        onGenderDialogConfirmClick = { gender ->
            model.setGender(gender)
            isGenderDialogVisible = false
        }
    )
}

/**
 * Stateless renderer: all values arrive as parameters and every action leaves through a callback,
 * so the previews below can drive it with fixed states.
 */
@Composable
private fun AccountSettingsScreenLayout(
    screenState: AccountSettingsScreenState,
    loadingState: LoadingState,
    isGenderDialogVisible: Boolean,
    shouldShowErrorDialog: Pair<Boolean, Message?>,
    onSwipeToRefresh: () -> Unit,
    onBackClick: () -> Unit,
    onSkipOrCancelClick: () -> Unit,
    onSetHeight: (String) -> Unit,
    onSetWeight: (String) -> Unit,
    onBirthDateClick: () -> Unit,
    onGenderClick: () -> Unit,
    onOnboardingItemSelect: (OnboardingItem) -> Unit,
    onContinueClick: () -> Unit,
    onGenderDialogCancelClick: () -> Unit,
    onGenderDialogConfirmClick: (UserGender) -> Unit,
    onErrorDialogOkClick: () -> Unit,
) {
    val context = LocalContext.current
    // Children are stacked in order inside the scaffold, so the spinner and dialogs declared after
    // the swipe-refresh block draw on top of the form.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White),
    ) { padding ->
        ValmevoSwipeRefresh(
            isRefreshing = screenState.step != OnboardingStep.About && loadingState == LoadingState.REFRESHING,
            onRefresh = onSwipeToRefresh,
            enabled = screenState.offlineMode.not()
        ) {
            // The column takes the scaffold padding. The header, texts and step content are laid
            // out top to bottom inside the refreshable area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Progress and the skip label come from state; both flags are fixed to true on
                // this screen. The skip click goes to skipOrCancel in the model.
                ProgressHeader(
                    progress = screenState.progress,
                    showProgressBar = true,
                    showSkip = true,
                    skipTextRes = screenState.skipTitle,
                    onBackClick = onBackClick,
                    onSkipClick = onSkipOrCancelClick
                )
                // Title and subtitle are string resource ids held in state, so each step change
                // swaps the texts without extra logic here.
                Text(
                    text = context.getString(screenState.title),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    style = valmevoTypography.titleMedium
                )
                Text(
                    text = context.getString(screenState.subtitle),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                )
                // Arguments are positional, so their order must match
                // AccountSettingsScreenContent's parameter list; height and weight, for example,
                // are both (String) -> Unit and would compile if swapped.
                AccountSettingsScreenContent(
                    screenState,
                    onSetHeight,
                    onSetWeight,
                    onBirthDateClick,
                    onGenderClick,
                    onOnboardingItemSelect,
                    onContinueClick
                )
            }
        }

        // The overlay covers both initial or other loading and saving. The REFRESHING state shows
        // the swipe indicator instead, on the non-About steps, where isRefreshing above is true.
        if (loadingState.isLoading() || screenState.isSavingInProgress) {
            // Full-size box with the indicator centred, placed over the whole content area while
            // loading or saving.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = valmevoNeutralBlack,
                )
            }
        }

        if (isGenderDialogVisible) {
            // The picker opens on the current gender, or UserGender.NONE when none is set yet.
            GenderPickerDialog(
                onGenderDialogCancelClick,
                onGenderDialogConfirmClick,
                screenState.gender ?: UserGender.NONE
            )
        }

        if (shouldShowErrorDialog.first) {
            // The empty onDismissRequest means outside taps and back presses leave the dialog
            // open, so OK is the only way to clear errorDialog. Turning off the platform default
            // width lets the rounded column size itself.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                val message = shouldShowErrorDialog.second
                Column(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title and description are drawn only when present. A null message, or one
                    // with neither id, leaves a dialog with just the OK button.
                    message?.titleId?.let {
                        Text(
                            text = context.getString(it),
                            style = valmevoTypography.titleMedium
                        )
                    }
                    message?.descriptionId?.let {
                        Text(text = context.getString(it))
                    }
                    // Uses the platform's own OK string, so no app resource is needed for the
                    // button.
                    ValmevoMainButton(
                        text = context.getString(android.R.string.ok),
                        onClick = onErrorDialogOkClick
                    )
                }
            }
        }
    }
}

/**
 * Stacks the step body and the continue button in one full-size box. The button is aligned to the
 * bottom centre with 32dp padding, so it floats over the body rather than following it in the
 * layout.
 */
@Composable
internal fun AccountSettingsScreenContent(
    screenState: AccountSettingsScreenState,
    onSetHeight: (String) -> Unit,
    onSetWeight: (String) -> Unit,
    onBirthDateClick: () -> Unit,
    onGenderClick: () -> Unit,
    onOnboardingItemSelect: (OnboardingItem) -> Unit,
    onContinueClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Each step maps to exactly one body. About gets the editable form; the three list steps
        // share one list view fed by listOnboardingItems.
        when (screenState.step) {
            OnboardingStep.About -> {
                AboutStepContent(
                    screenState,
                    onSetHeight,
                    onSetWeight,
                    onBirthDateClick,
                    onGenderClick
                )
            }

            // These steps differ only in the items the model places in listOnboardingItems, so
            // adding a list step here needs no new UI.
            OnboardingStep.DeviceGroups,
            OnboardingStep.Sports,
            OnboardingStep.Services -> {
                ListStepContent(
                    list = screenState.listOnboardingItems,
                    onItemSelect = onOnboardingItemSelect
                )
            }
        }

        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = 32.dp)
                .align(Alignment.BottomCenter)
        ) {
            // The button's visibility is driven by isNextButtonVisible. Whether a tap advances is
            // decided separately in the caller's onContinueClick.
            ContinueButton(
                screenState.nextTitle,
                screenState.isNextButtonVisible,
                onContinueClick
            )
        }

    }

}

/**
 * Back arrow at the start, optional 100dp progress bar in the centre, optional skip text at the
 * end, all aligned within a single Box. Long skip text can therefore overlap the bar.
 */
@Composable
internal fun ProgressHeader(
    progress: Float,
    showProgressBar: Boolean,
    showSkip: Boolean,
    @StringRes skipTextRes: Int,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The arrow is the header's back control and calls onBackClick; in this screen that leads
        // to model.back().
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable(onClick = onBackClick),
            tint = Color.Black
        )

        if (showProgressBar) {
            // The background and clip use the same 4dp radius, so both the track and the fill
            // inside keep rounded ends.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(6.dp)
                    .align(Alignment.Center)
                    .background(valmevoDarkWhite, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Progress is passed as a lambda and read when drawn. A zero gap and an empty stop
                // indicator draw the bar as one continuous fill over the track.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxSize(),
                    color = valmevoCoolBlack,
                    trackColor = valmevoDarkWhite,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
            }
        }

        if (showSkip) {
            // The label is resolved from a resource id on every composition, so the state can
            // switch between skip and cancel texts.
            Text(
                text = LocalContext.current.getString(skipTextRes),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onSkipClick),
                textAlign = TextAlign.Start,
                style = valmevoTypography.titleMedium.copy(color = valmevoCoolBlack)
            )
        }
    }
}

/**
 * Form for the About step. Birthday and gender are tap-to-open fields wired only to onClick, while
 * height and weight are typed decimal fields whose text passes through fixDecimalSeparator before
 * reaching the model.
 */
@Composable
private fun AboutStepContent(
    screenState: AccountSettingsScreenState,
    onSetHeight: (String) -> Unit,
    onSetWeight: (String) -> Unit,
    onBirthDateClick: () -> Unit,
    onGenderClick: () -> Unit,
) {
    val context = LocalContext.current
    // Read once from the default locale and kept for the composable's life. For example, in a
    // locale whose decimal separator is a comma, this holds ','.
    val decimalSeparator by remember { mutableStateOf(DecimalFormatSymbols.getInstance().decimalSeparator) }
    // Both unit labels are chosen once from the default locale through isUnitSystemMetric, picking
    // kilograms and centimetres in one case and pounds and inches in the other. They are not
    // recomputed if the locale changes while this stays composed.
    val weightUnit = remember {
        if (Locale.getDefault().isUnitSystemMetric()) {
            context.getString(R.string.Onboarding__kg)
        } else {
            context.getString(R.string.Onboarding__lbs)
        }
    }
    val heightUnit = remember {
        if (Locale.getDefault().isUnitSystemMetric()) {
            context.getString(R.string.Onboarding__centimeters)
        } else {
            context.getString(R.string.Onboarding__inches)
        }
    }

    // Scrolls vertically so the four fields and their spacing stay reachable when the keyboard
    // shrinks the visible area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(valmevoCoolGrey)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))

        // Shows the model's preformatted birth date string, or empty text before one is set. Taps
        // open the shared DatePickerDialog through onBirthDateClick.
        InputTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            value = screenState.birthDateString.orEmpty(),
            hint = context.getString(R.string.Onboarding__birthday),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = valmevoRed,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            onClick = onBirthDateClick
        )

        Spacer(Modifier.height(16.dp))

        // The displayed text is the string resource from the gender's label; a null gender shows
        // empty text so the hint appears.
        InputTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            value = screenState.gender?.let { context.getString(it.label) }.orEmpty(),
            hint = context.getString(R.string.Onboarding__gender),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = valmevoRed,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            onClick = onGenderClick
        )

        Spacer(Modifier.height(16.dp))

        // The hint is the height resource with the unit label substituted, so the unit shown
        // matches the locale choice above. ImeAction.Next moves focus on to the weight field.
        InputTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            value = screenState.height.orEmpty(),
            hint = String.format(context.getString(R.string.Onboarding__height), heightUnit),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next,
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = valmevoRed,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            onValueChange = { value ->
                onSetHeight(value.fixDecimalSeparator(decimalSeparator))
            }
        )

        Spacer(Modifier.height(16.dp))

        // Same flow as height, but with setWeight and the weight unit. ImeAction.Done closes the
        // form's input sequence.
        InputTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            value = screenState.weight.orEmpty(),
            hint = String.format(context.getString(R.string.Onboarding__weight), weightUnit),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done,
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = valmevoRed,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            onValueChange = { value ->
                onSetWeight(value.fixDecimalSeparator(decimalSeparator))
            }
        )

        // Bottom spacing keeps the last field clear of the floating continue button.
        Spacer(Modifier.height(40.dp))
    }
}

@Composable
private fun ListStepContent(
    list: ImmutableList<OnboardingItem>,
    onItemSelect: (OnboardingItem) -> Unit
) {
    // Thin wrapper that fills the available space and forwards item taps unchanged to the model's
    // onItemSelected.
    AccountSettingsList(
        items = list,
        modifier = Modifier.fillMaxSize(),
        onOnboardingItemClick = onItemSelect
    )
}

@Composable
private fun ContinueButton(
    @StringRes title: Int,
    isNextButtonVisible: Boolean,
    onContinueClick: () -> Unit
) {
    // The slide offset is fixed in dp and converted to pixels for the current density. At density
    // 2.0, 125dp becomes 250 px, so the button enters from 250 px below its resting place.
    val offsetY = with(LocalDensity.current) { 125.dp.toPx().toInt() }
    // Fade and slide run together over 500 ms with linear easing. The same offset is used for
    // entry and exit, so the button rises in from below and sinks back out the same way.
    AnimatedVisibility(
        visible = isNextButtonVisible,
        enter = fadeIn(tween(500, easing = LinearEasing), initialAlpha = 0f) +
                slideInVertically(tween(500, easing = LinearEasing)) { offsetY },
        exit = fadeOut(tween(500, easing = LinearEasing), targetAlpha = 0f) +
                slideOutVertically(tween(500, easing = LinearEasing)) { offsetY },
    ) {
        // Always enabled while visible. Blocking a tap is left to the onContinueClick passed in.
        ValmevoMainButton(
            text = LocalContext.current.getString(title),
            onClick = onContinueClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            enabled = true
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AccountSettingsScreenAboutYouPreview(){
    // About-step preview. offlineMode true disables swipe-to-refresh, and with no error or gender
    // dialog flags set, only the header, texts and form are drawn.
    AccountSettingsScreenLayout(
        screenState = AccountSettingsScreenState(
            step = OnboardingStep.About,
            progress = 0.2F,
            isNextButtonVisible = true,
            isNextEnabled = true,
            skipTitle = R.string.Onboarding__skip,
            nextTitle = R.string.Onboarding__next,
            title = R.string.Onboarding__about_you_title,
            subtitle = R.string.Onboarding__about_you_description,
            isSavingInProgress = false,
            offlineMode = true,
        ),
        loadingState = LoadingState.READY,
        isGenderDialogVisible = false,
        shouldShowErrorDialog = false to null,
        onSwipeToRefresh = {},
        onBackClick = {},
        onSkipOrCancelClick = {},
        onSetHeight = {},
        onSetWeight = {},
        onBirthDateClick = {},
        onGenderClick = {},
        onOnboardingItemSelect = {},
        onContinueClick = {},
        onGenderDialogCancelClick = {},
        onGenderDialogConfirmClick = {},
        onErrorDialogOkClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun AccountSettingsScreenDevicesPreview(){
    // List-step preview with one header row and one item row, showing how viewType separates
    // section headers from selectable entries in the shared list.
    AccountSettingsScreenLayout(
        screenState = AccountSettingsScreenState(
            step = OnboardingStep.DeviceGroups,
            progress = 0.5F,
            isNextButtonVisible = true,
            isNextEnabled = true,
            skipTitle = R.string.Onboarding__skip,
            nextTitle = R.string.Onboarding__next,
            title = R.string.Onboarding__devices_title,
            subtitle = R.string.Onboarding__activities_description,
            listOnboardingItems = persistentListOf(
                OnboardingItem(
                    id = "0",
                    name = "Percussion",
                    itemType = OnboardingItemType.DeviceGroup,
                    viewType = ViewType.Header,
                ),
                OnboardingItem(
                    id = "1",
                    name = "Hypervolt",
                    scopeText = "All models",
                    itemType = OnboardingItemType.DeviceGroup,
                    viewType = ViewType.Item,
                )
            ),
            isSavingInProgress = false,
            offlineMode = true,
        ),
        loadingState = LoadingState.READY,
        isGenderDialogVisible = false,
        shouldShowErrorDialog = false to null,
        onSwipeToRefresh = {},
        onBackClick = {},
        onSkipOrCancelClick = {},
        onSetHeight = {},
        onSetWeight = {},
        onBirthDateClick = {},
        onGenderClick = {},
        onOnboardingItemSelect = {},
        onContinueClick = {},
        onGenderDialogCancelClick = {},
        onGenderDialogConfirmClick = {},
        onErrorDialogOkClick = {}
    )
}
