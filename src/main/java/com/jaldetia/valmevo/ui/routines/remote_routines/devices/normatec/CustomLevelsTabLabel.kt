/*
 * Shows a grey text label, fixed at construction, which callers invoke as a function inside a
 * row's content.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08

internal class CustomLevelsTabLabel(
    private val customLevelsTab: String,
) {
    /**
     * As a RowScope extension, this only compiles when called within a row's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(text = customLevelsTab, color = valmevoGrey08)
    }

}
