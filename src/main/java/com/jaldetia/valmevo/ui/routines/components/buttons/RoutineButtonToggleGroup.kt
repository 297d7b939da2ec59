/*
 * Draws a horizontal row of RoutineRoundedButton toggles, one per entry, with a 10 dp gap between
 * neighbours. The selection lives with the caller: a tap only reports the choice, and the caller
 * must pass the new selection back in so the row highlights it.
 */
package com.jaldetia.valmevo.ui.routines.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A selectedIndex outside the list, such as -1, leaves every button unselected.
 */
@Composable
fun RoutineButtonToggleGroup(
    buttons: List<String>,
    onIndexSelected: (Int) -> Unit,
    selectedIndex: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        buttons.forEachIndexed { i, text ->
            if (i != 0) {
                // Gaps go only before the second and later buttons, so three buttons get two gaps
                // and no leading space.
                Spacer(modifier = (Modifier.width(10.dp)))
            }
            val isSelected = i == selectedIndex
            RoutineRoundedButton(text = text, onClick = { onIndexSelected(i) }, selected = isSelected)
        }
    }
}

@Composable
fun <T> RoutineButtonToggleGroup(
    items: List<T>,
    selectedItem: T,
    itemText: (T) -> String,
    onIndexSelected: (T) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { i, item ->
            if (i != 0) {
                Spacer(modifier = (Modifier.width(10.dp)))
            }
            val text = itemText(item)
            // Matching uses equals, so if several items are equal to selectedItem, all of them
            // show as selected.
            val isSelected = item == selectedItem
            RoutineRoundedButton(
                text = text,
                onClick = { onIndexSelected(item) },
                selected = isSelected
            )
        }
    }
}
