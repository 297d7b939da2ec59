package com.jaldetia.valmevo.ui.main

import androidx.compose.runtime.MutableState

/**
 * A function reference that handles the [NavBarBehavior].
 *
 * @param topBarVisible Whether the top bar is visible or not.
 * @param bottomNavBarVisible Whether the navbar is visible or not.
 */
internal class NavBarBehaviorHandler(
    private val topBarVisible: MutableState<Boolean>,
    private val bottomNavBarVisible: MutableState<Boolean>,
) : (NavBarBehavior) -> Unit {
  /**
   * A plain, non-composable callback that does the same work as the route contents' nav bar
   * lambdas.
   */
  override fun invoke(behavior: NavBarBehavior) {
    // Writes the same shared visibility states that the route contents update.
    onNavBarBehavior(
        topBarVisible = topBarVisible,
        bottomNavBarVisible = bottomNavBarVisible,
        operation = behavior,
    )
  }
}
