/*
 * Renders the sign-up screen and wires it to SignUpViewModel. SignUpScreen is the stateful entry
 * point: it collects the model's flows into Compose state, forwards field edits, the terms toggle
 * and sign-up to the model, starts Google sign-in through an activity-result launcher, and turns
 * one-shot model events into navigation. SignUpScreenLayout takes only values and callbacks, which
 * lets the previews at the end drive it with fixed data. The title and the form appear through
 * AnimatedVisibility once a launched effect flips a flag after the first composition, so their
 * entrance transitions actually play. The smaller composables are building blocks; three of them
 * are internal, so they are visible across the module.
 */
package com.jaldetia.valmevo.ui.onboarding_new.sign_up

import android.app.Activity
import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey13
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.BoxWithBackgroundImage
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.network.Google
import com.jaldetia.valmevo.ui.onboarding_screens.sign_up.SignUpViewModel
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog

/**
 * The model defaults to a Hilt view model from the current ViewModelStoreOwner. The navigation
 * lambdas are only invoked here, either from model events or by passing them down to the layout.
 */
@Composable
fun SignUpScreen(
    model: SignUpViewModel = hiltViewModel(),
    navigateToLogin: (callback: Boolean) -> Unit,
    navigateToFacebookSignUp: () -> Unit,
    navigateToTermsAndConditions: () -> Unit,
    navigateToCreateProfile: () -> Unit,
    navigateToOnboardingOutro: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one client for as long as this screen stays in composition, so recomposition
    // does not build a new client each time.
    val googleSignInClient = remember { mutableStateOf(Google.makeClient(context)) }

    // Starts false on purpose: AnimatedVisibility plays its enter transition only when visible
    // changes from false to true, so content that starts visible would simply appear in place.
    val isInitialAnimation = remember { mutableStateOf(false) }

    val contract = ActivityResultContracts.StartActivityForResult()
    // The launcher is registered once and survives recomposition. Its callback sorts the result
    // into three cases: OK, cancelled, and anything else.
    val launcher = rememberLauncherForActivityResult(contract) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only on RESULT_OK is the result Intent read; the value Google.getAuthCodeFrom
            // extracts is handed straight to continueWithGoogle.
            val account = Google.getAuthCodeFrom(result.data)
            model.continueWithGoogle(account)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Cancelled by the user, nothing to report
        } else {
            // Any result code other than OK or CANCELED, such as a custom code set by the sign-in
            // activity, is reported to the model as a failure.
            model.googleSignInFailed()
        }
    }

    // The controller can be null when no keyboard controller is available, which is why every use
    // below goes through a safe call.
    val controller = LocalSoftwareKeyboardController.current

    // Keyed on Unit, this runs once when the screen enters composition. Because it runs after the
    // first composition, the flag changes from false to true and triggers the entrance animations.
    LaunchedEffect(Unit) {
        isInitialAnimation.value = true
    }

    DisposableEffect(Unit) {
        // Hides the keyboard whenever the screen leaves composition, including a plain back
        // navigation that bypasses the events below.
        onDispose { controller?.hide() }
    }

    // Each event handler hides the keyboard before navigating, so it does not stay open over the
    // next screen. Here the login route is always given true, whereas the layout's login link
    // passes along its own argument.
    ObserveLiveEvent(model.goToLogin) { _ ->
        controller?.hide()
        navigateToLogin(true)
    }

    ObserveLiveEvent(model.goToCreateProfile) { _ ->
        controller?.hide()
        navigateToCreateProfile()
    }

    ObserveLiveEvent(model.goToOnboardingOutro) { _ ->
        controller?.hide()
        navigateToOnboardingOutro()
    }

    // With collectAsStateWithLifecycle, collection pauses while the lifecycle is below STARTED and
    // resumes afterwards with the latest value.
    val offlineModeError by model.offlineModeError.collectAsStateWithLifecycle()
    val emailHint by model.emailHint.collectAsStateWithLifecycle()
    val passwordHint by model.passwordHint.collectAsStateWithLifecycle()
    val canContinue by model.canContinue.collectAsStateWithLifecycle()
    val acceptedTerms by model.acceptedTerms.collectAsStateWithLifecycle()

    // Each field callback sends the Context along with the new text. signInWithGoogle launches the
    // remembered client's sign-in intent, and its outcome comes back through the launcher callback
    // above.
    SignUpScreenLayout(
        emailErrorMessage = emailHint,
        passwordErrorMessage = passwordHint,
        isSignUpEnabled = canContinue,
        areTermsAccepted = acceptedTerms,
        isInitialAnimation = isInitialAnimation.value,
        setEmailValue = { email -> model.setEmailValue(context, email) },
        setPasswordValue = { password -> model.setPasswordValue(context, password) },
        toggleTerms = model::setTermsAccepted,
        signUp = { model.signUp(context) },
        signInWithGoogle = { launcher.launch(googleSignInClient.value.signInIntent) },
        navigateToFacebookSignUp = navigateToFacebookSignUp,
        navigateToLogin = navigateToLogin,
        navigateToTermsAndConditions = navigateToTermsAndConditions,
        onBackPressed = onBackPressed,
    )

    InfoDialog(data = offlineModeError)
}

/**
 * Builds a combined slide-and-fade entrance where both parts share the same timing. With the
 * defaults it waits 600 ms and then runs for 600 ms, so it finishes 1200 ms after the content
 * becomes visible. The Dp is converted to pixels with the display density: -65.dp starts 65.dp
 * above the final position, and 100.dp starts 100.dp below it.
 */
private fun onEnterScreenAnimation(
    initialOffsetY: Dp,
    durationMillis: Int = 600,
    delayMillis: Int = 600,
): EnterTransition {
    // The lambda ignores the full height it is given, so the offset is fixed whatever the
    // content's size. At density 2.75, -65.dp becomes -178.75, and toInt truncates it to -178 px;
    // 100.dp becomes 275 px. The plus sign merges the slide and the fade into one EnterTransition.
    return slideInVertically(
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
        )
    ) { (initialOffsetY.value * Resources.getSystem().displayMetrics.density).toInt() } + fadeIn(
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
        )
    )
}

/**
 * Holds no state of its own: every value arrives as a parameter and every action leaves through a
 * callback.
 */
@Composable
private fun SignUpScreenLayout(
    emailErrorMessage: String,
    passwordErrorMessage: String,
    isSignUpEnabled: Boolean,
    areTermsAccepted: Boolean,
    isInitialAnimation: Boolean,
    setEmailValue: (String) -> Unit,
    setPasswordValue: (String) -> Unit,
    toggleTerms: (Boolean) -> Unit,
    signUp: () -> Unit,
    signInWithGoogle: () -> Unit,
    navigateToFacebookSignUp: () -> Unit,
    navigateToLogin: (Boolean) -> Unit,
    navigateToTermsAndConditions: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Destructuring the factory takes its first FocusRequester, which is then handed to the
    // animated form content.
    val (focusRequester) = FocusRequester.createRefs()
    val controller = LocalSoftwareKeyboardController.current

    BoxWithBackgroundImage(
        modifier = Modifier.fillMaxSize(),
        image = R.drawable.ic_login_background
    ) {
        // systemBarsPadding keeps the close button and the content clear of the status and
        // navigation bars, while the background image still fills the whole screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close button calls onBackPressed directly; it is not part of the animated
            // content, so it is visible from the first frame.
            CloseButton(onBackPressed, Modifier.padding(top = 20.dp))

            // Title
            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = (-65).dp),
            ) {
                // Both AnimatedVisibility blocks watch the same flag and use the same default
                // timing, so the title and the form start and finish together.
                CreateAccountLabel(Modifier.padding(vertical = 12.dp))
            }


            // Actions
            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = (100).dp),
            ) {
                // The form enters as one block sliding up from below, while the title above slides
                // down.
                SignUpScreenAnimatedContent(
                    context = context,
                    focusRequester = focusRequester,
                    setEmailValue = setEmailValue,
                    emailErrorMessage = emailErrorMessage,
                    keyboardController = controller,
                    isSignUpEnabled = isSignUpEnabled,
                    signUp = signUp,
                    setPasswordValue = setPasswordValue,
                    passwordErrorMessage = passwordErrorMessage,
                    areTermsAccepted = areTermsAccepted,
                    toggleTerms = toggleTerms,
                    navigateToTermsAndConditions = navigateToTermsAndConditions,
                    signInWithGoogle = signInWithGoogle,
                    navigateToFacebookSignUp = navigateToFacebookSignUp,
                    navigateToLogin = navigateToLogin
                )(this)
            }

        }
    }
}

/**
 * Styles the shared main button for third-party providers: black container, white text, and the
 * drawable from iconRes placed before the text.
 */
@Composable
internal fun ThirdPartySignUpButton(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ValmevoMainButton(
        text = text,
        onClick = onClick,
        iconStart = iconRes,
        modifier = modifier,
        containerColor = valmevoNeutralBlack,
        textColor = Color.White,
    )
}

/**
 * The row uses the same 90% width as CreateAccountLabel and starts at the left, so the close icon
 * lines up with the title's left edge.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(fraction = 0.9f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the icon itself is clickable, so the tap target is the icon's default 24.dp size
        // rather than the whole row.
        Icon(
            modifier = Modifier.clickable(onClick = onClick),
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = Color.Black,
        )
    }
}

/**
 * The title text is read through context.getString and spans 90% of the width, matching the close
 * button row.
 */
@Composable
internal fun CreateAccountLabel(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Text(
        modifier = modifier.fillMaxWidth(fraction = 0.9f),
        text = context.getString(R.string.sign_up__create_an_account),
        style = valmevoTypography.displayMedium,
        textAlign = TextAlign.Start,
    )
}

/**
 * The row has two separate tap targets: the checkbox reports the new checked value through
 * onCheckedChange, and the text calls onTermsClick. Tapping the text never toggles the checkbox.
 */
@Composable
internal fun TermsAndConditionsCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box draws a 22.dp white rounded square with a grey border. The 20.dp Checkbox inside
        // is white both when checked and when unchecked, so against that square only the black
        // checkmark shows the checked state.
        Box(
            modifier = Modifier
                .border(
                    1.dp,
                    valmevoGrey13,
                    RoundedCornerShape(4.dp)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(4.dp)
                )
                .size(22.dp),
            contentAlignment = Alignment.Center
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.size(20.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.White,
                    uncheckedColor = Color.White,
                    checkmarkColor = Color.Black,
                ),
            )
        }
        // The accept text and the link text are joined with one space. The whole sentence is
        // clickable, and fillMaxWidth stretches that tap area across the rest of the row.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .clickable(onClick = onTermsClick),
            text = String.format(
                "%s %s",
                context.getString(R.string.Log_In__terms_accept),
                context.getString(R.string.Log_In__terms_link)
            ),
            color = Color.White,
            style = valmevoTypography.labelLarge,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Every preview passes true for isInitialAnimation, so the content renders at once with no effect
 * to flip the flag. PreviewFontScale repeats each preview at several font scales.
 */
@PreviewFontScale
@Composable
private fun SignUpScreenLayoutFirstStatePreview() {
    SignUpScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignUpEnabled = false,
        areTermsAccepted = false,
        isInitialAnimation = true,
        setEmailValue = {},
        setPasswordValue = {},
        toggleTerms = {},
        signUp = {},
        signInWithGoogle = {},
        navigateToFacebookSignUp = {},
        navigateToLogin = {},
        navigateToTermsAndConditions = {},
        onBackPressed = {},
    )
}

/**
 * Shows the enabled state: terms accepted, no error text, and sign-up available.
 */
@PreviewFontScale
@Composable
private fun SignUpScreenLayoutCorrectInputPreview() {
    SignUpScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignUpEnabled = true,
        areTermsAccepted = true,
        isInitialAnimation = true,
        setEmailValue = {},
        setPasswordValue = {},
        toggleTerms = {},
        signUp = {},
        signInWithGoogle = {},
        navigateToFacebookSignUp = {},
        navigateToLogin = {},
        navigateToTermsAndConditions = {},
        onBackPressed = {},
    )
}

@PreviewFontScale
@Composable
private fun SignUpScreenLayoutErrorsPreview() {
    // The error strings are literals that only this preview uses; with both errors shown, sign-up
    // stays disabled even though the terms are accepted.
    SignUpScreenLayout(
        emailErrorMessage = "This email is already registered.",
        passwordErrorMessage = "Password must contain at least 5 characters.",
        isSignUpEnabled = false,
        areTermsAccepted = true,
        isInitialAnimation = true,
        setEmailValue = {},
        setPasswordValue = {},
        toggleTerms = {},
        signUp = {},
        signInWithGoogle = {},
        navigateToFacebookSignUp = {},
        navigateToLogin = {},
        navigateToTermsAndConditions = {},
        onBackPressed = {},
    )
}
