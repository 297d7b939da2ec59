/*
 * Draws a clickable, pill-shaped text chip with a dark fill and white text when selected, and a
 * light fill with dark text otherwise.
 */
package com.jaldetia.valmevo.ui.main.routines_list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10

@Composable
fun ValmevoFilterButton(text: String, onClick: () -> Unit, selected: Boolean = false) {
    // Fill and text colour depend on the same flag, so they always switch together.
    val background = if (selected) valmevoGrey10 else valmevoGrey03
    val contentColor = if (selected) Color.White else valmevoGrey10
    // Background comes before padding, so the rounded fill covers the 20dp by 8dp inset around the
    // text.
    Text(
        modifier = Modifier
            .background(
                color = background,
                shape = RoundedCornerShape(90.dp)
            )
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
        text = text,
        color = contentColor,
    )
}
