/*
 * Renders a profile-creation form with first name, last name, a marketing-consent checkbox and a
 * create button, and connects it to CreateProfileViewModel. CreateProfileScreen collects the view
 * model's state and passes it, along with callbacks, into the stateless
 * CreateProfileScreenContent. Each keystroke or checkbox toggle goes up to the view model, and the
 * updated state flows back down to redraw the fields. Leaving the screen is triggered by two
 * view-model events and by the system back gesture, all of which end in the caller's callbacks.
 * One FocusRequester links the first-name field's Next key to the last-name field.
 */
package com.jaldetia.valmevo.ui.onboarding_new.create_profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey13
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.ui.main.profile.components.InputTextField
import com.jaldetia.valmevo.ui.onboarding_screens.create_profile.CreateProfileScreenState
import com.jaldetia.valmevo.ui.onboarding_screens.create_profile.CreateProfileViewModel
import com.jaldetia.valmevo.R

/**
 * Because the model parameter has a default and comes first, callers that rely on the
 * Hilt-provided view model must pass the remaining arguments by name.
 */
@Composable
fun CreateProfileScreen(
    model: CreateProfileViewModel = hiltViewModel(),
    showBackButton: Boolean,
    onCreateProfileSuccess: () -> Unit,
    onBackPressed: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Destructuring takes the first requester from the set createRefs returns. Content attaches it
    // to the last-name field and calls it from the first-name field's Next action.
    val (focusRequester) = FocusRequester.createRefs()

    // Collection pauses while the lifecycle is below STARTED. Reading state.value during
    // composition makes every new state from the view model trigger a recomposition.
    val state = model.state.collectAsStateWithLifecycle()

    // Sends the view model's readyForOnboarding event to the caller, so the caller decides where
    // to navigate after the account is created.
    ObserveLiveEvent(model.readyForOnboarding) {
        onCreateProfileSuccess()
    }

    // A back request raised by the view model ends in the same onBackPressed callback as the
    // system back gesture and the back icon.
    ObserveLiveEvent(model.backPressed) {
        onBackPressed()
    }

    // The system back gesture is intercepted while this screen is composed, even when
    // showBackButton is false and no icon is drawn.
    BackHandler {
        onBackPressed()
    }

    // Each lambda forwards a UI event to one view-model method, so the content holds no state of
    // its own.
    CreateProfileScreenContent(
        state = state.value,
        showBackButton = showBackButton,
        onBackPressed = onBackPressed,
        focusRequester = focusRequester,
        keyboardController = keyboardController,
        onFirstNameValueChange = { model.setFirstName(it) },
        onLastNameValueChange = { model.setLastName(it) },
        onMarketingCheckChange = { model.toggleMarketing(it) },
        onCreateProfileClick = { model.createAccount() }
    )
}

/**
 * Purely driven by its parameters, which lets the preview below render it without a view model.
 */
@Composable
private fun CreateProfileScreenContent(
    state: CreateProfileScreenState,
    showBackButton: Boolean,
    onBackPressed: () -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onFirstNameValueChange: (String) -> Unit,
    onLastNameValueChange: (String) -> Unit,
    onMarketingCheckChange: (Boolean) -> Unit,
    onCreateProfileClick: () -> Unit,
) {
    // Used only to resolve string resources, which are looked up again on each recomposition.
    val context = LocalContext.current

    // The Scaffold pads for the system bars, and the inner Column also applies the Scaffold's
    // content paddings.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(Color.White)
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(paddings),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // Only the visible icon depends on this flag. System back is still handled by
            // BackHandler in the caller.
            if (showBackButton) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.9f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With a null contentDescription, accessibility services do not announce the
                    // icon, although it can still be clicked.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.Black,
                        modifier = Modifier.clickable(true, onClick = onBackPressed)
                    )
                }
            }

            Spacer(modifier = Modifier.height(65.dp))

            Text(
                text = context.getString(R.string.Log_In__build_your_profile),
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                textAlign = TextAlign.Start,
                style = valmevoTypography.displayMedium,
            )

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(30.dp))

                // Pressing Next on the keyboard moves focus to the last-name field through the
                // shared requester instead of to the default next focus target.
                InputTextField(
                    modifier = Modifier
                        .fillMaxWidth(0.9f),
                    value = state.firstName,
                    hint = context.getString(R.string.sign_up__profile_first_name),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusRequester.requestFocus() }
                    ),
                    onValueChange = onFirstNameValueChange
                )

                Spacer(modifier = Modifier.height(20.dp))

                // This field is the target of the shared requester. Its Done action only hides the
                // keyboard and does not submit the form.
                InputTextField(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .focusRequester(focusRequester = focusRequester),
                    value = state.lastName,
                    hint = context.getString(R.string.sign_up__profile_last_name),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { keyboardController?.hide() }
                    ),
                    onValueChange = onLastNameValueChange
                )

                Spacer(modifier = Modifier.height(30.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.9f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 22dp bordered Box draws the visible square around a 20dp Checkbox. The
                    // Checkbox paints its box white in both states, so only the black checkmark
                    // shows inside the grey border.
                    Box(
                        modifier = Modifier
                            .border(1.dp, valmevoGrey13, RoundedCornerShape(4.dp))
                            .background(Color.White, RoundedCornerShape(4.dp))
                            .size(22.dp)
                    ) {
                        // The checked value comes only from state, so the box changes only after
                        // the view model's toggleMarketing produces a new state.
                        Checkbox(
                            modifier = Modifier.size(20.dp),
                            checked = state.isMarketingAccepted,
                            onCheckedChange = onMarketingCheckChange,
                            colors = CheckboxDefaults.colors(
                                checkedColor = Color.White,
                                uncheckedColor = Color.White,
                                checkmarkColor = Color.Black
                            )
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = context.getString(R.string.sign_up__marketing_checkbox),
                        color = valmevoGrey13,
                        style = valmevoTypography.labelLarge,
                        textAlign = TextAlign.Start,
                    )
                }

                Spacer(modifier = Modifier.height(36.dp))

                // The steps run in order: hide the keyboard, resend the first name, then create
                // the account, so createAccount comes after the resent value. The button is always
                // enabled, so pressing it with empty fields still calls createAccount.
                ValmevoMainButton(
                    text = context.getString(R.string.sign_up__create_account),
                    onClick = {
                        keyboardController?.hide()
                        // Pass the current first name on once more before creating the account
                        onFirstNameValueChange(state.firstName)
                        onCreateProfileClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.9f),
                    enabled = true
                )

                // The weighted spacer takes up the leftover height below the button, keeping the
                // form pinned to the top of the screen.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Renders the content with a default CreateProfileScreenState and no-op callbacks. The keyboard
 * controller may be null in a preview, which the safe calls on hide() allow.
 */
@Preview
@Composable
private fun CreateProfileScreenContentPreview() {
    CreateProfileScreenContent(
        state = CreateProfileScreenState(),
        showBackButton = true,
        onBackPressed = {},
        focusRequester = FocusRequester(),
        keyboardController = LocalSoftwareKeyboardController.current,
        onFirstNameValueChange = {},
        onLastNameValueChange = {},
        onMarketingCheckChange = {},
        onCreateProfileClick = {}
    )
}
