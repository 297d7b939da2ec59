package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08

/**
 * Usable only inside a Row. Its colour is always valmevoGrey08.
 */
@Composable
internal fun RowScope.LevelsTabLabel(levelsTab: String) =
    Text(levelsTab, color = valmevoGrey08)
