/*
 * Keeps two composable lambdas as fields of one object, so callers can reuse the same instances
 * rather than building new ones each time.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.components.ValmevoWebView

/**
 * A collection of Composable singletons
 */
object ComposableSingletonsProfileScreenKt {

    /**
     * Serves as a navigation destination's content: it takes the URL from the back stack entry
     * through getUrl and shows it in ValmevoWebView.
     */
    internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry ->
            ValmevoWebView(MainNavigation.ProfileRoute.WebView.getUrl(entry))
        }

    /**
     * Serves as a lazy list item that adds 100 dp of blank space.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(100.dp))
        }

}
