/*
 * Lists the id groups a filter selects by; this order sets the iteration order of the filter maps.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

enum class FilterCategory {
    MAIN, DEVICE_GROUP, ACTIVITY_TYPE, MUSCLE_GROUP, PRO_TYPE, ROUTINE_TYPE
}
