/*
 * Holds one selectable filter option with its category and selection state, parcelable so it can
 * be put in a Bundle.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingItem(
    val id: Int,
    val title: String,
    val filterCategory: FilterCategory,
    val isSelected: Boolean,
) : Parcelable
