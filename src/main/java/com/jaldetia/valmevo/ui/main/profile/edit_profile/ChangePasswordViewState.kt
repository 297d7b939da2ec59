/*
 * Immutable screen state that ChangePasswordViewModel replaces through copy; the defaults leave
 * the button disabled and finish unset.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

data class ChangePasswordViewState(
    val isPasswordSuccessfullyChanged: Boolean = false,
    val dialogData: InfoDialogData = InfoDialogData(),
    val isContinueButtonEnabled: Boolean = false,
    val finish: Boolean = false,
)
