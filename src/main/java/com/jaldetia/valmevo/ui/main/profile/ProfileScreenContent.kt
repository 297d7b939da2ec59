package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaldetia.valmevo.ui.main.NavBarBehavior

/**
 * Adapts ProfileScreen into a composable function object, so the state and every callback are
 * captured once at construction and can be passed around as a single value.
 */
class ProfileScreenContent(
    private val state: ProfileViewState,
    private val flag: Boolean,
    private val onPrimary: () -> Unit,
    private val onRoute: (String) -> Unit,
    private val onSecondary: () -> Unit,
    private val onTertiary: () -> Unit,
    private val onQuaternary: () -> Unit,
    private val onQuinary: () -> Unit,
    private val onToggleNavBar: (NavBarBehavior) -> Unit,
    private val onExtra: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each captured value is forwarded by name and unchanged; this class adds no behavior of
        // its own.
        ProfileScreen(
            state = state,
            flag = flag,
            onPrimary = onPrimary,
            onRoute = onRoute,
            onSecondary = onSecondary,
            onTertiary = onTertiary,
            onQuaternary = onQuaternary,
            onQuinary = onQuinary,
            onToggleNavBar = onToggleNavBar,
            onExtra = onExtra,
            modifier = modifier
        )
    }
}
