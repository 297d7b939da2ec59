/*
 * Builds the edit-profile screen. EditProfileScreen connects an EditProfileViewModel to a
 * stateless layout: it passes each field edit to a view-model method and reacts to the model's
 * logout and back events. The layout reads state through a provider lambda, and each part of the
 * UI derives only the value it shows, so a change to one field recomposes only the code that reads
 * it. Leaving the screen takes two steps: the toolbar arrow and system back both call
 * updateProfile, and upPress runs only once the view model emits on back. Until the state holds a
 * user, a spinner stands in for the profile fields.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import android.app.DatePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.extensions.isUnitSystemMetric
import com.jaldetia.valmevo.common.extensions.toHypeSmartRoutineDate
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.ValmevoMainButton
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.model.label
import com.jaldetia.valmevo.extensions.observeWithLifecycle
import com.jaldetia.valmevo.ui.main.profile.components.GenderPickerDialog
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoTextField
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import java.util.Date
import java.util.Locale

@Composable
fun EditProfileScreen(
    upPress: () -> Unit,
    onUserLogOut: () -> Unit,
    onEditPasswordClick: () -> Unit,
    model: EditProfileViewModel = hiltViewModel()
) {
    // Until the view model's state emits, an empty default EditProfileViewState is shown, so the
    // user is null and the layout shows its spinner.
    val state by model.state.collectAsState(initial = EditProfileViewState())
    // Each emission of the logout event calls onUserLogOut, which hands navigation to the caller
    // instead of this screen.
    model.onLogout.observeWithLifecycle {
        onUserLogOut()
    }

    // This is the only path that calls upPress, so leaving the screen waits until the view model
    // signals on back, after its profile update.
    model.back.observeWithLifecycle {
        upPress()

    }

    // System back is intercepted so it does not pop the screen directly; it goes through the same
    // updateProfile call as the toolbar arrow.
    BackHandler {
        model.updateProfile()
    }

    // The state is passed as a lambda rather than a value, so reads are deferred into the
    // derivedStateOf blocks below and recomposition happens only where a derived value actually
    // changes.
    EditProfileScreenLayout(
        stateProvider = { state },
        onBackButtonClicked = model::updateProfile,
        onPasswordClick = onEditPasswordClick,
        onFirstNameChange = model::updateFirstNameValue,
        onLastNameChange = model::updateLastNameValue,
        onBirthdayChange = model::updatePickedDate,
        onGenderChange = model::updateGender,
        onWeightChange = model::updateWeightValue,
        onHeightChange = model::updateHeightValue,
        onDeleteAccountClick = model::showDeleteInfoDialog,
    )
}

@Composable
private fun EditProfileScreenLayout(
    stateProvider: () -> EditProfileViewState,
    onBackButtonClicked: () -> Unit,
    onPasswordClick: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onBirthdayChange: (year: Int, month: Int, dayOfMonth: Int) -> Unit,
    onGenderChange: (UserGender) -> Unit,
    onWeightChange: (String) -> Unit,
    onHeightChange: (String) -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    // The layout's body owns the gender picker's visibility as local remembered state; the view
    // model never sees it, so it resets whenever this composition is recreated.
    Scaffold(
        topBar = {
            EditProfileTopAppBar(
                onBackButtonClicked = onBackButtonClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        var isGenderPickerVisible by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           // The derived flag changes only when isLoading flips, so other state updates do not
           // recompose the progress bar.
           val isLoading by remember { derivedStateOf { stateProvider().isLoading } }
           if (isLoading) {
               LinearProgressIndicator(
                   modifier = Modifier
                       .fillMaxWidth(),
                   color = valmevoNeutralBlack,
               )
           }

            Spacer(modifier = Modifier.height(50.dp))
            // The user is derived once here and reused both for the loaded check and for the
            // gender picker's starting value.
            val user by remember { derivedStateOf { stateProvider().user } }
            // Deriving a boolean means UserLoadedContent is entered or left only when the user
            // goes from null to non-null or back, not on every edit to the user.
            val isUserLoaded by remember { derivedStateOf { user != null } }
            if (isUserLoaded) {
                UserLoadedContent(
                    stateProvider = stateProvider,
                    onPasswordClick = onPasswordClick,
                    onFirstNameChange = onFirstNameChange,
                    onLastNameChange = onLastNameChange,
                    onBirthdayChange = onBirthdayChange,
                    onGenderClick = { isGenderPickerVisible = true },
                    onWeightChange = onWeightChange,
                    onHeightChange = onHeightChange,
                    onDeleteAccountClick = onDeleteAccountClick
                )
            } else {
                CircularProgressIndicator(color = valmevoNeutralBlack)
            }
            // InfoDialog always receives the current dialog data; the delete-account click fills
            // it through the view model.
            val dialogData by remember { derivedStateOf { stateProvider().dialogData } }
            InfoDialog(data = dialogData)
            // The picker starts on the user's current gender, or NONE when no user is loaded; OK
            // reports the choice before hiding the picker, and Cancel only hides it.
            if (isGenderPickerVisible) {
                GenderPickerDialog(
                    onCancelClick = {
                        isGenderPickerVisible = false
                    },
                    onOkayClick = {
                        onGenderChange(it)
                        isGenderPickerVisible = false
                    },
                    initialGender = user?.gender ?: UserGender.NONE
                )
            }
        }
    }

}

@Composable
private fun EditProfileTopAppBar(
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title string is resolved through the composition's Context on each recomposition of the
    // title.
    val context = LocalContext.current
    TopAppBar(
        title = {
            Text(
                text = context.getString(R.string.Profile__edit_profile_title),
                color = valmevoNeutralBlack,
                style = valmevoTypography.headlineSmall
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onBackButtonClicked) {
                // With a null contentDescription, accessibility services get no label for this
                // arrow.
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
    )
}

/**
 * This is called only after the layout has seen a non-null user, and it renders the editable
 * profile fields from that user and from the view state's weight and height strings.
 */
@Composable
private fun UserLoadedContent(
    stateProvider: () -> EditProfileViewState,
    onPasswordClick: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onBirthdayChange: (year: Int, month: Int, dayOfMonth: Int) -> Unit,
    onGenderClick: () -> Unit,
    onWeightChange: (String) -> Unit,
    onHeightChange: (String) -> Unit,
    onDeleteAccountClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The default Locale is read on every composition; keying remember on the result makes the
    // unit labels switch between metric and imperial strings when it changes.
    val isUnitSystemMetric = Locale.getDefault().isUnitSystemMetric()
    val weightUnit by remember(isUnitSystemMetric) {
        derivedStateOf {
            if (isUnitSystemMetric) {
                context.getString(R.string.Onboarding__kg)
            } else {
                context.getString(R.string.Onboarding__lbs)
            }
        }
    }
    val heightUnit by remember(isUnitSystemMetric) {
        derivedStateOf {
            if (isUnitSystemMetric) {
                context.getString(R.string.Onboarding__centimeters)
            } else {
                context.getString(R.string.Onboarding__inches)
            }
        }
    }
    // The non-null assertion depends on the caller composing this only while the user is non-null;
    // the derived state reads the user again on each state change.
    val user by remember { derivedStateOf { stateProvider().user!! } }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val email by remember { derivedStateOf { user.email } }
        ValmevoTextField(
            label = context.getString(R.string.Profile__email_address),
            text = email,
            enabled = false,
        )
        // The password row appears only for accounts with a password set, and it shows a fixed
        // mask instead of any real value; its change action goes to onPasswordClick.
        val isPasswordSet by remember { derivedStateOf { user.isPasswordSet } }
        if (isPasswordSet) {
            ValmevoTextField(
                label = context.getString(R.string.Profile__password),
                text = "******",
                enabled = false,
                onChangeClick = onPasswordClick
            )
        }
        // A null first or last name shows as an empty string, and edits go straight to the view
        // model instead of being kept here.
        val firstName by remember { derivedStateOf { user.firstName ?: "" } }
        ValmevoTextField(
            label = context.getString(R.string.Profile__first_name),
            text = firstName,
            placeholder = context.getString(R.string.sign_up__profile_first_name),
            onValueChange = onFirstNameChange
        )
        val lastName by remember { derivedStateOf { user.lastName ?: "" } }
        ValmevoTextField(
            label = context.getString(R.string.Profile__last_name),
            text = lastName,
            placeholder = context.getString(R.string.sign_up__profile_last_name),
            onValueChange = onLastNameChange
        )
        // A null birthday becomes an empty string; otherwise the Date is formatted by
        // toHypeSmartRoutineDate.
        val birthday by remember { derivedStateOf { user.birthday?.toHypeSmartRoutineDate() ?: "" } }
        // The field is disabled for typing, and clicking it opens a platform DatePickerDialog. Its
        // month argument is zero-based, so the initial 1990, 1, 1 opens on 1 February 1990, and
        // the month passed to onBirthdayChange is also zero-based (0 for January).
        ValmevoTextField(
            label = context.getString(R.string.Profile__birthday),
            text = birthday,
            placeholder = context.getString(R.string.Onboarding__birthday),
            enabled = false,
            onClick = {
                DatePickerDialog(
                    context,
                    R.style.DialogAlertThemeCompose,
                    { _, year, month, dayOfMonth -> onBirthdayChange(year, month, dayOfMonth) },
                    1990,
                    1,
                    1
                ).show()
            }
        )
        // label yields a string resource id, resolved via context on the next line.
        val genderLabel by remember { derivedStateOf { user.gender.label } }
        // The gender label comes from a string resource id, and clicking only raises the layout's
        // picker flag through onGenderClick.
        ValmevoTextField(
            label = context.getString(R.string.Profile__gender),
            text = context.getString(genderLabel),
            placeholder = context.getString(R.string.Onboarding__gender),
            enabled = false,
            onClick = onGenderClick
        )
        // Weight and height come from the view state's strings instead of the User's numeric
        // fields, so the text shows exactly what was typed, including partial input such as "72.".
        val weight by remember { derivedStateOf { stateProvider().weight } }
        ValmevoTextField(
            label = String.format(context.getString(R.string.Profile__weight),weightUnit),
            text = weight,
            placeholder = String.format(context.getString(R.string.Onboarding__weight), weightUnit),
            keyboardType = KeyboardType.Decimal,
            onValueChange = onWeightChange
        )

        val height by remember { derivedStateOf { stateProvider().height } }
        ValmevoTextField(
            label = String.format(context.getString(R.string.Profile__height), heightUnit),
            text = height,
            placeholder = String.format(context.getString(R.string.Onboarding__height), heightUnit),
            showDivider = false,
            keyboardType = KeyboardType.Decimal,
            onValueChange = onHeightChange
        )
        // The button does not delete anything directly; it asks the view model to show the info
        // dialog rendered in the layout.
        ValmevoMainButton(
            text = context.getString(R.string.Profile__delete_account_title),
            onClick = onDeleteAccountClick,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * The preview feeds a fixed state with a fully populated user. Date(95, 1, 17) uses
 * java.util.Date's year-since-1900 and zero-based month, giving 17 February 1995.
 */
@Preview
@Composable
private fun EditProfileScreenPreview() {
    EditProfileScreenLayout(
        stateProvider = {
            val user = User(
                1,
                null,
                null,
                null,
                null,
                false,
                false,
                "john.doe@example.com",
                true,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                "John",
                "Doe",
                UserGender.MALE,
                Date(95, 1, 17),
                emptyList(),
                emptyList(),
                emptyList(),
                Language.EN,
                68f,
                176f,
                1.0,
                true,
            )
            EditProfileViewState(
                user = user,
                weight = "180",
                height = "72",
                dialogData = InfoDialogData(),
                isLoading = false
            )
        },
        onBackButtonClicked = {},
        onPasswordClick ={},
        onFirstNameChange = {},
        onLastNameChange = {},
        onBirthdayChange = { _, _, _ -> },
        onGenderChange = {},
        onWeightChange = {},
        onHeightChange = {},
        onDeleteAccountClick = {}
    )
}
