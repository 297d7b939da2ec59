/*
 * Shows the help page by reading the URL from the help_url string resource through the given
 * context and loading it in the app's web view.
 */
package com.jaldetia.valmevo.ui.main.profile

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.components.ValmevoWebView

class HelpRouteComposable(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ValmevoWebView(context.getString(R.string.help_url))
    }
}
