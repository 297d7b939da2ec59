/*
 * Plain data holder that pairs a routine id, subtitle and description with a DeviceGroup.
 */
package com.jaldetia.valmevo.ui.main.routines_list.model

import com.jaldetia.valmevo.data.model.DeviceGroup

data class RemoteOnlyRoutineItem(
    val id: Int,
    val subtitle: String,
    val description: String,
    val deviceGroup: DeviceGroup
)
