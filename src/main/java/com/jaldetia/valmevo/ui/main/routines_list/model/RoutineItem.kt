/*
 * Data holder for one routine entry with its device group id and devices; proTitle, background and
 * textColor fall back to empty or zero when omitted.
 */
package com.jaldetia.valmevo.ui.main.routines_list.model

import com.jaldetia.valmevo.data.model.Device

data class RoutineItem(
    val id: Int,
    val title: String,
    val src: String,
    val minutes: Int,
    val isPro: Boolean,
    val proTitle: String = "",
    val background: Int = 0,
    val textColor: Int = 0,
    val deviceGroupId: Int,
    val devices: List<Device>,
)
