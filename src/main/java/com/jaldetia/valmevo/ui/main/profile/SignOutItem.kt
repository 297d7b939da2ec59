/*
 * Builds the sign-out row of the profile list, where a tap only sets a shared dialog flag.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoNavigationListItem

/**
 * isSignOutDialogShown belongs to the caller and is only ever set to true here, and the row is
 * disabled while state.offlineMode is true.
 */
internal fun SignOutItem(
    state: ProfileViewState,
    isSignOutDialogShown: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    ValmevoNavigationListItem(
        titleRes = R.string.Profile__sign_out,
        onClick = { isSignOutDialogShown.value = true },
        enabled = !state.offlineMode,
        modifier = Modifier.padding(
            start = 30.dp,
            bottom = 50.dp,
            end = 30.dp
        ),
        false
    )
}
