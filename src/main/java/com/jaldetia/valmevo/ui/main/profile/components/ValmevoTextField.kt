/*
 * Renders a labelled single-line profile input with an optional "change" pill, a divider and fixed
 * bottom spacing. The composable keeps its own TextFieldValue state. Edits flow through the
 * TextField's onValueChange, which normalizes decimal input, stores the result locally and then
 * passes the plain text to the caller's callback. When onClick is supplied, the caller's text
 * overwrites the local state on every recomposition, so the caller owns the value shown.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.components.applyTextFieldFixes
import com.jaldetia.valmevo.extensions.fixDecimalSeparator

import java.text.DecimalFormatSymbols

@Composable
fun ValmevoTextField(
    label: String,
    text: String,
    placeholder: String = "",
    enabled: Boolean = true,
    showDivider: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onChangeClick: (() -> Unit)? = null,
) {
    // remember has no key, so after the first composition a new text argument only reaches this
    // state through the onClick branch below; otherwise the field keeps what the user typed.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text)) }

    // Clickable fields mirror the externally supplied text on every recomposition
    if (onClick != null) {
        textFieldValue = TextFieldValue(text)
    }

    // The separator is read once from the default locale and reused for every edit while this
    // composable stays in the composition.
    val decimalSeparator by remember { mutableStateOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = valmevoGrey10,
            style = valmevoTypography.bodyMedium
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The whole row gets a click handler even when onClick is null; a tap then invokes
        // nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick?.invoke() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Local state is updated before the callback, so the callback receives exactly the
            // text that is displayed. With a null onValueChange the field still edits locally.
            TextField(
                value = textFieldValue,
                onValueChange = { newValue ->
                    var processedValue = newValue

                    if (keyboardType == KeyboardType.Decimal) {
                        // Only Decimal keyboards run the text through fixDecimalSeparator with the
                        // locale separator. copy keeps the selection and composition of newValue
                        // and replaces only the text.
                        processedValue = processedValue.copy(
                            text = processedValue.text.fixDecimalSeparator(decimalSeparator)
                        )
                    }

                    textFieldValue = processedValue
                    onValueChange?.invoke(processedValue.text)
                },
                modifier = Modifier
                    .padding(
                        top = if (keyboardType == KeyboardType.Password) {
                            // Password fields are pushed down by 20.dp. All other keyboard types
                            // get no top padding.
                            20.dp
                        } else {
                            0.dp
                        }
                    )
                    .applyTextFieldFixes(
                        value = textFieldValue
                    ),
                enabled = enabled,
                textStyle = valmevoTypography.titleLarge.copy(
                    fontWeight = FontWeight.W500
                ),
                placeholder = {
                    Text(
                        text = placeholder,
                        color = valmevoGrey10,
                        style = valmevoTypography.headlineMedium
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = valmevoCoolBlack,
                    unfocusedTextColor = valmevoCoolBlack,
                    disabledTextColor = valmevoCoolBlack,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    cursorColor = valmevoNeutralBlack,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            if (onChangeClick != null) {
                // requiredWidth(IntrinsicSize.Max) keeps the pill at its full text width, so the
                // TextField beside it in the SpaceBetween row cannot squeeze it. Because
                // background comes before padding, the rounded fill covers the padding. Because
                // clickable comes after padding, only the area inside the padding reacts to taps.
                Text(
                    text = LocalContext.current.getString(R.string.Profile__change),
                    modifier = Modifier
                        .requiredWidth(IntrinsicSize.Max)
                        .background(valmevoGrey10, RoundedCornerShape(17.dp))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .clickable {
                            onChangeClick()
                        },
                    color = Color.White,
                    style = valmevoTypography.bodySmall
                )
            }
        }

        // The 15.dp vertical padding puts space on both sides of the 2.dp line, so a shown divider
        // adds 32.dp of height in total.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 15.dp),
                thickness = 2.dp,
                color = valmevoCoolGrey
            )
        }

        // This 18.dp gap is added whether or not the divider is shown.
        Spacer(
            modifier = Modifier
                .height(18.dp)
        )
    }
}

@Preview
@Composable
private fun ValmevoTextFieldPreview() {
    // Passing onChangeClick makes the pill appear. Leaving onClick null keeps the preview on the
    // local-state path, so the field keeps the text it was first given.
    ValmevoTextField(
        label = "Label",
        text = "Text",
        placeholder = "Placeholder",
        enabled = true,
        showDivider = true,
        keyboardType = KeyboardType.Text,
        onChangeClick = {}
    )
}
