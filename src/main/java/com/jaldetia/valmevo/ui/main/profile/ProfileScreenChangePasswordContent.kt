/*
 * Hosts the change-password screen as a navigation destination and gives it an up action that
 * returns to the EditProfile route, rather than popping a single entry.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.profile.edit_profile.ChangePasswordScreen

class ProfileScreenChangePasswordContent(
    private val navController: NavHostController,
)  {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val onBack: () -> Unit = remember(navController) {
            {
                val id =
                    MainNavigation.ProfileRoute.EditProfile.route
                // With inclusive set to false, every entry above EditProfile is popped but
                // EditProfile itself stays on top. If that route is not on the back stack, nothing
                // is popped.
                navController.popBackStack(id, false)
            }
        }

        ChangePasswordScreen(upPress = onBack)
    }
}
