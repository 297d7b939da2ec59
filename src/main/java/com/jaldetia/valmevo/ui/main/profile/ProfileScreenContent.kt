/*
 * Builds the profile list as a LazyColumn whose content lambda is remembered. The list holds a
 * header, then the stats and connected-apps items only when not in offline mode, then one
 * navigation row per menu option, then the sign-out item. The caller shares dialog visibility
 * through the two MutableState parameters: the header item gets the edit dialog flag and the
 * sign-out item gets the sign-out dialog flag.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ui.main.profile.components.ValmevoNavigationListItem

/**
 * Profile screen body: the lazy list inside the swipe-to-refresh container.
 */
@Composable
internal fun ProfileScreenContent(
    state: ProfileViewState,
    navigateToRoute: (String) -> Unit,
    context: Context,
    deauthorizeService: (ThirdPartyConnectableApp) -> Unit,
    isEditDialogShown: MutableState<Boolean>,
    isSignOutDialogShown: MutableState<Boolean>,
) {
    // The lambda is rebuilt only when state, navigateToRoute, context or deauthorizeService
    // change. Otherwise LazyColumn receives the same lambda instance across recompositions.
    val profileScreenContent: LazyListScope.() -> Unit =
        remember(state, navigateToRoute, context, deauthorizeService) {
            {
                item {
                    ProfileHeaderItem(state, navigateToRoute, isEditDialogShown)(this)
                }
                // In offline mode the list shrinks to the header, the menu rows and the sign-out
                // item.
                if (!state.offlineMode) {
                    item {
                        TodaysStatsTitleItem(context)(this)
                    }
                    item {
                        AverageScoreItem(context, state)(this)
                    }
                    item {
                        BestHygieneScoreItem(context, state)(this)
                    }
                    item {
                        ConnectedAppsItem(context, state, deauthorizeService, navigateToRoute)(this)
                    }
                    item {
                        ComposableSingletonsProfileScreenKt.lambda2(this)
                    }
                }
                // Keys come from supportSection.name, so every menu option must have a distinct
                // section name, because LazyColumn rejects duplicate keys.
                items(
                    items = state.menuOptions,
                    key = { it.supportSection.name }
                ) { (menuOption, enabled) ->
                    ValmevoNavigationListItem(
                        titleRes = menuOption.title,
                        enabled = enabled,
                        modifier = Modifier.padding(horizontal = 30.dp),
                        onClick = remember(navigateToRoute, menuOption) {
                            // The click handler is remembered per row, keyed on navigateToRoute
                            // and the menu option, so a row reuses the same handler across
                            // recompositions.
                            SupportSectionClick(navigateToRoute, menuOption)
                        }
                    )
                }
                item {
                    SignOutItem(state, isSignOutDialogShown)(this)
                }
            }
        }
    LazyColumn(content = profileScreenContent, modifier = Modifier.fillMaxWidth())
}
