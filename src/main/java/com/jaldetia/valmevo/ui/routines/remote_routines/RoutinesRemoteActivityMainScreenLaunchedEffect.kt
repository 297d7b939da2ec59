package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

// Pops the remote screen once the activity resumes after a remote screen asked to go back.
internal suspend fun RoutinesRemoteActivityMainScreenLaunchedEffect(
    navController: NavHostController,
    popBackStackOnResume: MutableState<Boolean>
) {
    if (popBackStackOnResume.value) {
        navController.popBackStack()
        // Reset after popping, so a later resume or recomposition doesn't pop a second screen.
        popBackStackOnResume.value = false
    }
}
