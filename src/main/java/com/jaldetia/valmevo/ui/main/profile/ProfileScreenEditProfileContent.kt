/*
 * Hosts the edit-profile screen as a navigation destination and wires up its three actions. Back
 * pops to the Profile route. Change-password pushes the ChangePassword route. Logout leaves the
 * navigation graph entirely by starting the entry activity and finishing the current one. Each
 * lambda is remembered against the object it uses, so recompositions reuse it.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.profile.edit_profile.EditProfileScreen
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew

class ProfileScreenEditProfileContent(
    private val navController: NavHostController,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) {
            {
                val id =
                    MainNavigation.ProfileRoute.Profile.route
                navController.popBackStack(id, false)
            }
        }

        val onLogout: () -> Unit = remember(context) {
            {
                // The entry activity is always started first. The finish call runs only when
                // findActivity returns an activity; otherwise the current activity stays open.
                context.startActivity(EntryActivityNew.openActivityIntent(context, false, false))
                context.findActivity()?.finish()
            }
        }

        val onChangePassword: () -> Unit = remember(navController) {
            {
                val id =
                    MainNavigation.ProfileRoute.ChangePassword.route
                navController.navigate(id)
            }
        }

        EditProfileScreen(onBack, onLogout, onChangePassword)
    }
}
