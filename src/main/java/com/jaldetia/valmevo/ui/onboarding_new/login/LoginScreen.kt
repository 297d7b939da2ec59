/*
 * Builds the login screen: LoginScreen connects a LogInViewModel and the navigation callbacks to a
 * stateless LoginScreenLayout, which draws the form, the dialogs and the entry animation. Input
 * changes and sign-in taps flow from the layout's lambdas into the view model. The view model's
 * LiveData and StateFlow values flow back as error messages, the sign-in enabled flag and dialog
 * visibility. Google sign-in goes out through an activity-result launcher and returns an auth code
 * to the view model, while view-model events drive navigation to onboarding or the outro. On first
 * composition the screen verifies the given email token and sets a flag that starts the
 * slide-and-fade of the header and form.
 */
package com.jaldetia.valmevo.ui.onboarding_new.login

import android.app.Activity
import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.ObserveLiveEvent
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.BoxWithBackgroundImage
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.network.Google
import com.jaldetia.valmevo.ui.onboarding_new.unverified_account.UnverifiedAccountDialog
import com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoPositiveDialog

/**
 * Stateful entry point: reads the view model's state and turns view-model methods and navigation
 * lambdas into the callbacks LoginScreenLayout expects, so the layout holds no view-model
 * reference.
 */
@Composable
fun LoginScreen(
    model: LogInViewModel = hiltViewModel(),
    emailVerificationToken: String,
    showUserVerificationDialog: Boolean,
    onBackPressed: () -> Unit,
    navigateToForgotPassword: () -> Unit,
    navigateToSignUp: () -> Unit,
    navigateToFacebookSignIn: () -> Unit,
    navigateToOnboarding: () -> Unit,
    navigateToOutro: () -> Unit,
) {
    val context = LocalContext.current

    // remember keeps one client for the life of this composition instead of building a new one on
    // each recomposition; the state wrapper is only read, through value, when Google sign-in is
    // launched.
    val googleSignInClient = remember { mutableStateOf(Google.makeClient(context)) }

    // Starts false and is set to true inside the LaunchedEffect below, so AnimatedVisibility sees
    // a false-to-true change and plays its enter transition; starting at true would show the
    // content at once with no animation.
    var isInitialAnimation by remember { mutableStateOf(false) }

    // The callback runs when the launched sign-in activity returns, and its result code picks one
    // of three paths.
    val authResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Only on RESULT_OK is the returned intent read for an auth code, which goes
                // straight to the view model.
                val authCode = Google.getAuthCodeFrom(result.data)
                model.continueWithGoogle(authCode)
            }
            Activity.RESULT_CANCELED -> { /* do nothing */ }
            else -> {
                // Any code other than OK or CANCELED is reported to the view model as a failure,
                // while a cancel leaves the screen unchanged.
                model.googleSignInFailed()
            }
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition;
    // the token check and the start of the entry animation therefore happen once per visit.
    LaunchedEffect(Unit) {
        isInitialAnimation = true
        model.verifyEmailWithToken(emailVerificationToken)
    }

    // onDispose hides the soft keyboard when the screen leaves composition, so it does not stay
    // open over the next destination; it also runs if the controller instance changes.
    DisposableEffect(keyboardController) {
        onDispose { keyboardController?.hide() }
    }

    // Navigation happens here, when the view model emits one of these events, and not at the
    // places where signIn or continueWithGoogle are called.
    ObserveLiveEvent(model.goToCreateProfile) { navigateToOnboarding() }
    ObserveLiveEvent(model.goToOnboardingOutro) { navigateToOutro() }
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val offlineModeError by model.offlineModeError.collectAsStateWithLifecycle()

    // The observeAsState arguments are used until each LiveData has emitted, so the form starts
    // with no error text and sign-in disabled.
    val email by model.email.observeAsState("")
    val emailError by model.emailHint.observeAsState("")
    val passwordError by model.passwordHint.observeAsState("")
    val signInEnabled by model.signInEnabled.observeAsState(false)
    val notVerifiedEmail by model.emailNotVerified.observeAsState(false)

    LoginScreenLayout(
        emailErrorMessage = emailError,
        passwordErrorMessage = passwordError,
        isSignInEnabled = signInEnabled,
        isInitialAnimation = isInitialAnimation,
        showUserVerificationDialog = showUserVerificationDialog,
        unverifiedAccountDialog = {
            if (notVerifiedEmail) {
                // Composed only while emailNotVerified is true; both of its actions call
                // resetEmailNotVerified, which is how this screen clears that flag.
                UnverifiedAccountDialog(
                    email = email,
                    resendEmail = model::resetEmailNotVerified,
                    dismissDialog = model::resetEmailNotVerified
                )
            }
        },
        setEmailValue = { model.setEmailValue(context, it) },
        setPasswordValue = { model.setPasswordValue(context, it) },
        navigateToForgotPassword = navigateToForgotPassword,
        signIn = { model.signIn(context) },
        signInWithGoogle = { authResultLauncher.launch(googleSignInClient.value.signInIntent) },
        navigateToFacebookSignIn = navigateToFacebookSignIn,
        onBackPressed = onBackPressed,
        navigateToSignUp = navigateToSignUp,
    )
    // Composed after the layout and fed the offline-mode error collected above.
    InfoDialog(data = offlineModeError)
}

/**
 * Stateless: every value arrives as a parameter and every action leaves through a lambda, which
 * lets the previews below render it with fixed values and empty callbacks.
 */
@Composable
private fun LoginScreenLayout(
    emailErrorMessage: String,
    passwordErrorMessage: String,
    isSignInEnabled: Boolean,
    isInitialAnimation: Boolean,
    showUserVerificationDialog: Boolean,
    unverifiedAccountDialog: @Composable () -> Unit,
    setEmailValue: (String) -> Unit,
    setPasswordValue: (String) -> Unit,
    navigateToForgotPassword: () -> Unit,
    signIn: () -> Unit,
    signInWithGoogle: () -> Unit,
    navigateToFacebookSignIn: () -> Unit,
    navigateToSignUp: () -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // Destructuring createRefs takes only the first FocusRequester it provides, and that one is
    // passed to the animated content.
    val (focusRequester) = FocusRequester.createRefs()
    val keyboardController = LocalSoftwareKeyboardController.current

    BoxWithBackgroundImage(
        image = R.drawable.ic_login_background,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Both dialogs sit inside the background box ahead of the column;
        // VerificationWarningDialog decides its own visibility from the flag, while the slot
        // lambda decides its own.
        VerificationWarningDialog(showUserVerificationDialog)
        unverifiedAccountDialog()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseButton(
                onClick = onBackPressed,
                modifier = Modifier.padding(top = 20.dp)
            )

            // Header and form share the same timing but use opposite offsets: the label slides
            // down from 65.dp above its place and the form slides up from 100.dp below, both
            // fading in together.
            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = (-65).dp),
            ) {
                WelcomeBackLabel()
            }

            AnimatedVisibility(
                visible = isInitialAnimation,
                enter = onEnterScreenAnimation(initialOffsetY = 100.dp),
            ) {
                // The call returns a function whose receiver is the AnimatedVisibilityScope, so it
                // is invoked with this to draw the form inside that scope.
                LoginScreenAnimatedContent(
                    context = context,
                    focusRequester = focusRequester,
                    setEmailValue = setEmailValue,
                    emailErrorMessage = emailErrorMessage,
                    keyboardController = keyboardController,
                    isSignInEnabled = isSignInEnabled,
                    signIn = signIn,
                    setPasswordValue = setPasswordValue,
                    passwordErrorMessage = passwordErrorMessage,
                    signInWithGoogle = signInWithGoogle,
                    navigateToFacebookSignIn = navigateToFacebookSignIn,
                    navigateToSignUp = navigateToSignUp,
                    navigateToForgotPassword = navigateToForgotPassword
                )(this)
            }
        }
    }
}

@Composable
private fun VerificationWarningDialog(showUserVerificationDialog: Boolean) {
    val context = LocalContext.current
    // remember has no key, so only the first value of showUserVerificationDialog is read; if the
    // caller passes true after false the dialog does not appear, and once dismissed it stays
    // hidden until this composable leaves composition.
    var showVerificationDialog by remember { mutableStateOf(showUserVerificationDialog) }
    if (showVerificationDialog) {
        InfoPositiveDialog(
            title = context.getString(R.string.Log_In__almost_there_title),
            body = context.getString(R.string.Log_In__almost_there_description),
            positiveButtonText = context.getString(R.string.Log_In__almost_there_ok),
            onPositiveButtonClicked = { showVerificationDialog = false },
            buttonsArrangement = Arrangement.Start,
        )
    }
}

/**
 * Shared style for third-party sign-in: a black container with white text and the icon at the
 * start, so callers supply only the label, icon, action and modifier.
 */
@Composable
internal fun ThirdPartySignInButton(
    text: String,
    iconResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ValmevoMainButton(
        text = text,
        iconStart = iconResId,
        onClick = onClick,
        modifier = modifier,
        containerColor = valmevoNeutralBlack,
        textColor = Color.White
    )
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Takes 90% of the width inside the centered column, the same fraction as WelcomeBackLabel, so
    // the close icon lines up with the label's left edge.
    Row(
        modifier = modifier
            .fillMaxWidth(0.9f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClick),
            tint = Color.Black
        )
    }
}

@Composable
private fun WelcomeBackLabel(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The 0.9 width with start alignment leaves a 5% margin on each side in the centered column,
    // matching CloseButton.
    Text(
        text = context.getString(R.string.login__welcome_back),
        modifier = modifier.fillMaxWidth(0.9f),
        textAlign = TextAlign.Start,
        style = valmevoTypography.displayMedium,
    )
}


/**
 * The Dp is converted to pixels with the display density, so (-65).dp starts the item 65.dp above
 * its place on any screen. Slide and fade share one tween, so with the defaults the
 * item is hidden for the first 600 ms and fully in place at 1200 ms.
 */
private fun onEnterScreenAnimation(initialOffsetY: Dp, durationMillis: Int = 600, delayMillis: Int = 600): EnterTransition =
    slideInVertically(
        animationSpec = tween(durationMillis = durationMillis, delayMillis = delayMillis),
        initialOffsetY = { (initialOffsetY.value * Resources.getSystem().displayMetrics.density).toInt() }
    ) + fadeIn(tween(durationMillis, delayMillis))

/**
 * Empty form with sign-in disabled; because isInitialAnimation is true from the start,
 * AnimatedVisibility shows the content without playing the enter transition.
 */
@Preview
@Composable
private fun LoginScreenLayoutFirstStatePreview() {
    LoginScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignInEnabled = false,
        isInitialAnimation = true,
        showUserVerificationDialog = false,
        unverifiedAccountDialog = {},
        setEmailValue = {},
        setPasswordValue = {},
        navigateToForgotPassword = {},
        navigateToFacebookSignIn = {},
        navigateToSignUp = {},
        signIn = {},
        signInWithGoogle = {},
        onBackPressed = {}
    )
}

/**
 * Same as the first preview but with sign-in enabled, as after valid input.
 */
@Preview
@Composable
private fun LoginScreenLayoutCorrectInputPreview() {
    LoginScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignInEnabled = true,
        isInitialAnimation = true,
        showUserVerificationDialog = false,
        unverifiedAccountDialog = {},
        setEmailValue = {},
        setPasswordValue = {},
        navigateToForgotPassword = {},
        navigateToFacebookSignIn = {},
        navigateToSignUp = {},
        signIn = {},
        signInWithGoogle = {},
        onBackPressed = {}
    )
}

/**
 * The only preview with showUserVerificationDialog set to true, so the remembered flag starts true
 * and the warning dialog draws over the form.
 */
@Preview
@Composable
private fun LoginScreenLayoutVerificationDialogPreview() {
    LoginScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignInEnabled = true,
        isInitialAnimation = true,
        showUserVerificationDialog = true,
        unverifiedAccountDialog = {},
        setEmailValue = {},
        setPasswordValue = {},
        navigateToForgotPassword = {},
        navigateToFacebookSignIn = {},
        navigateToSignUp = {},
        signIn = {},
        signInWithGoogle = {},
        onBackPressed = {}
    )
}

@Preview
@Composable
private fun LoginScreenLayoutUnverifiedAccountDialogPreview() {
    LoginScreenLayout(
        emailErrorMessage = "",
        passwordErrorMessage = "",
        isSignInEnabled = true,
        isInitialAnimation = true,
        showUserVerificationDialog = false,
        unverifiedAccountDialog = {

        },
        setEmailValue = {},
        setPasswordValue = {},
        navigateToForgotPassword = {},
        navigateToFacebookSignIn = {},
        navigateToSignUp = {},
        signIn = {},
        signInWithGoogle = {},
        onBackPressed = {}
    )
}

/**
 * Passes both error texts with sign-in disabled, the state after invalid input.
 */
@Preview
@Composable
private fun LoginScreenLayoutErrorsPreview() {
    LoginScreenLayout(
        emailErrorMessage = "This email is already registered.",
        passwordErrorMessage = "Password must contain at least 5 characters.",
        isSignInEnabled = false,
        isInitialAnimation = true,
        showUserVerificationDialog = false,
        unverifiedAccountDialog = {},
        setEmailValue = {},
        setPasswordValue = {},
        navigateToForgotPassword = {},
        navigateToFacebookSignIn = {},
        navigateToSignUp = {},
        signIn = {},
        signInWithGoogle = {},
        onBackPressed = {}
    )
}
