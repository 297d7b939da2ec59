/*
 * A single-line input field that keeps its own saveable text state, seeded once from initialText,
 * and sends the plain string of each edit and every focus change to the caller. When isSecretInput
 * is set, the input is masked and a trailing button toggles whether it is shown. A centered red
 * line under the field shows supportingText.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoRed
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoInputTextField(
    modifier: Modifier = Modifier,
    hint: String,
    onValueChange: (String) -> Unit,
    initialText: String = "",
    isSecretInput: Boolean = false,
    isError: Boolean = false,
    supportingText: String = "",
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    hintColor: Color = Color.Unspecified,
) {
    // Saved with TextFieldValue.Saver, so cursor and selection survive recreation too; initialText
    // is read only when the state is first created, so changing it later does not reset the field.
    var text by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(initialText))
    }
    // Starts false (hidden) and is saved so the reveal choice survives recreation.
    val mIsPasswordVisible = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier goes to the TextField, not the Column, which always fills the
        // width. Each edit stores the full TextFieldValue locally, so the cursor keeps its
        // position, but only its text is passed to onValueChange.
        TextField(
            value = text,
            onValueChange = {
                text = it
                onValueChange.invoke(it.text)
            },
            modifier
                .fillMaxWidth()
                .height(58.dp)
                .onFocusChanged { onFocusChange?.invoke(it.hasFocus) },
            textStyle = valmevoTypography.titleMedium,
            placeholder = { hintPlaceholder(hint = hint, hintColor = hintColor) },
            trailingIcon = {
                if (isSecretInput) {
                    // Each tap flips the reveal flag, which drives both the icon below and the
                    // visualTransformation choice.
                    IconButton(
                        onClick = {
                            mIsPasswordVisible.value = !mIsPasswordVisible.value
                        },
                    ) {
                        // The icon shows the current state: an open eye while the text is
                        // revealed, a crossed-out eye while it is masked.
                        visibilityIcon(
                            icon =
                                if (mIsPasswordVisible.value) {
                                    Icons.Filled.Visibility
                                } else {
                                    Icons.Filled.VisibilityOff
                                },
                        )
                    }
                } else {
                    // Non-secret fields get an empty trailing slot, with no button.
                    Box(modifier = Modifier)
                }
            },
            isError = isError,
            visualTransformation =
                when {
                    // The reveal flag is checked first, and it can only be set through the
                    // secret-input button. So a secret field masks when the flag is false and
                    // shows plain text when it is true, while a non-secret field is never masked.
                    mIsPasswordVisible.value -> VisualTransformation.None
                    isSecretInput -> PasswordVisualTransformation()
                    else -> VisualTransformation.None
                },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            colors =
                TextFieldDefaults.colors(
                    focusedTextColor = valmevoNeutralBlack,
                    unfocusedTextColor = valmevoNeutralBlack,
                    errorTextColor = valmevoNeutralBlack,
                    focusedContainerColor = valmevoGrey02,
                    unfocusedContainerColor = valmevoGrey02,
                    cursorColor = valmevoNeutralBlack,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
        )
        // This line is composed even when supportingText is empty, so it still adds its 8 dp of
        // padding above and below the field.
        Text(
            text = supportingText,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
            color = valmevoRed,
            textAlign = TextAlign.Center,
            style = valmevoTypography.bodyLarge,
        )
    }
}

@Composable
private fun hintPlaceholder(hint: String, hintColor: Color) {
    // The placeholder uses the same text style as the entered text, so the hint and real input
    // line up. An unspecified hintColor falls back to the default text color.
    Text(text = hint, color = hintColor, style = valmevoTypography.titleMedium)
}

@Composable
private fun visibilityIcon(icon: ImageVector) {
    // The icon is tinted the same black as the field's text and cursor.
    Icon(imageVector = icon, contentDescription = null, tint = valmevoNeutralBlack)
}
