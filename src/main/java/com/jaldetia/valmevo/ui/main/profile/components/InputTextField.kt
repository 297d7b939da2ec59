/*
 * Draws a single-line Material 3 text field in the app's colours that shows a hint while empty,
 * hands each edit to an optional callback, and can take an optional click action.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGreyText
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The text shown always comes from the caller's value, so the field only changes when the caller
 * passes a new value. The default colours use the grey container whether focused or not and hide
 * the indicator line in the focused, unfocused and disabled states.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    value:String,
    hint:String,
    hintTextColor:Color = valmevoCoolGreyText,
    textColor:Color = valmevoCoolBlack,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    enabled:Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.colors(
        cursorColor = valmevoRed,
        focusedContainerColor = valmevoCoolGrey,
        unfocusedContainerColor = valmevoCoolGrey,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    ),
    onClick:(() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null
) {
    // Both branches fill the width and fix the height at 58 dp; the click handler is added only
    // when onClick is given. The caller's modifier comes first in the chain.
    val textModifier = if(onClick != null)modifier
        .fillMaxWidth()
        .height(58.dp)
        .clickable { onClick() }
        else modifier
        .fillMaxWidth()
        .height(58.dp)

    // Keeps every titleMedium attribute except the colour, which textColor replaces.
    val localTextStyle = valmevoTypography.titleMedium.copy(color = textColor)
    // When onValueChange is null, the lambda drops each edit, so typing never changes the text
    // shown.
    TextField(
        value = value,
        onValueChange = { onValueChange?.invoke(it) },
        modifier = textModifier,
        enabled = enabled,
        textStyle = localTextStyle,
        placeholder = {
            Text(
                text = hint,
                color = hintTextColor
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = colors
    )
}
