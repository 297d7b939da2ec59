/*
 * Draws the profile screen's header as a lazy-list item: a grey 160 dp box with the profile header
 * pinned to its bottom-left corner. The name, image URL and offline flag come from the
 * ProfileViewState given at construction, so showing new state needs a new instance. Tapping to
 * edit the image sets a shared MutableState, which the owner reads to decide whether to show its
 * edit dialog. Tapping to edit the profile navigates to the EditProfile route through the
 * navigateToRoute callback.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoProfileHeader

class ProfileHeaderItem(
    private val state: ProfileViewState,
    private val navigateToRoute: (String) -> Unit,
    private val isEditDialogShown: MutableState<Boolean>,
    ) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Box(
            modifier = Modifier
                .background(valmevoGrey02,)
                .fillMaxWidth()
                .height(160.dp)
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 20.dp,
                ),
            contentAlignment = Alignment.BottomStart,
        ) {
            // The keyless remember keeps one lambda for the item's lifetime. It only sets the flag
            // to true, so closing the dialog is up to whoever observes the state.
            val showEditDialog: () -> Unit = remember {
                { isEditDialogShown.value = true }
            }

            val editProfileClick: () -> Unit = remember(navigateToRoute) {
                {
                    val id = MainNavigation.ProfileRoute.EditProfile.route
                    navigateToRoute(id)
                }
            }

            // Editing is turned off whenever state.offlineMode is true.
            ValmevoProfileHeader(
                onEditProfileImageClick = showEditDialog,
                onEditProfileClick = editProfileClick,
                name = state.userName,
                isEditable = !state.offlineMode,
                imageUrl = state.userImageUrl,
            )
        }
    }
}
