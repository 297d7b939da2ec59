/*
 * Holds the edit-profile screen state: an optional user, weight and height as raw text, dialog
 * data and a loading flag.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile

import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

data class EditProfileViewState(
    val user: User? = null,
    val weight: String = "",
    val height: String = "",
    val dialogData: InfoDialogData = InfoDialogData(),
    val isLoading: Boolean = false,
)
