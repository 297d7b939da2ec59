/*
 * Wraps a filter navigation callback as an (Int) -> Unit function object, passing each filter id
 * through unchanged.
 */
package com.jaldetia.valmevo.ui.main.home

class FilterNavigationHandler(private val navigateToRoutinesListFiltered: (filterId: Int) -> Unit) :
    (Int) -> Unit {
    override fun invoke(filterId: Int) = navigateToRoutinesListFiltered(filterId)
}
