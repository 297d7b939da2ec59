/*
 * Shows the terms-and-conditions page in the app's web view. The address comes from a string
 * resource, resolved through the constructor's context each time the composable runs.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ui.main.components.ValmevoWebView

class TermsAndConditionsContent(
    private val context: Context
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ValmevoWebView(context.getString(R.string.terms_and_conditions_url))
    }
}
