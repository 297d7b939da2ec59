/*
 * Wraps three NavController.navigate overloads so that any Exception they throw is swallowed and
 * the call does nothing. All three go through ignoreExceptions.
 */
package com.jaldetia.valmevo.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateSafe(directions: NavDirections) = ignoreExceptions {
    navigate(directions = directions)
}

fun NavController.navigateSafe(directions: NavDirections, options: NavOptions) = ignoreExceptions {
    navigate(directions = directions, navOptions = options)
}

fun NavController.navigateSafe(directions: NavDirections, extras: Navigator.Extras) = ignoreExceptions {
    navigate(directions = directions, navigatorExtras = extras)
}

/**
 * Catches Exception only, so Errors still propagate. Because it is inline, the navigate call is
 * placed directly in each caller.
 */
private inline fun ignoreExceptions(block: () -> Unit) {
    try {
        block()
    } catch (exception: Exception) {
        // ignore
    }
}
