package com.jaldetia.valmevo.ui.onboarding_new.unverified_account

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog

/**
 * Tells the user that [email] is not verified yet. Resending sends the link again through the
 * dialog's own view model before the host is told; both buttons leave closing to the host.
 */
@Composable
fun UnverifiedAccountDialog(
    email: String,
    resendEmail: () -> Unit,
    dismissDialog: () -> Unit,
    model: UnverifiedAccountViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    InfoDialog(
        title = context.getString(R.string.Log_In__error_title),
        body = context.getString(R.string.Log_In__verification_error_description),
        negativeButtonText = context.getString(R.string.Log_In__error_resend_verification),
        onNegativeButtonClicked = {
            model.resendVerificationEmail(email)
            resendEmail()
        },
        positiveButtonText = context.getString(R.string.Log_In__error_ok),
        onPositiveButtonClicked = dismissDialog,
        onDismissRequest = dismissDialog,
    )
}
