/*
 * Shows a modal dialog where the user picks one of three gender values and then confirms or
 * cancels. The choice lives in local remembered state seeded from initialGender. Radio taps change
 * only that state. The caller learns the choice only when the okay button passes the current
 * selection to onOkayClick. Cancel calls onCancelClick without reporting any selection.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.data.model.UserGender
import com.jaldetia.valmevo.data.model.label
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton

/**
 * Neither callback hides the dialog here, so the caller must drop it from composition in both
 * onCancelClick and onOkayClick.
 */
@Composable
fun GenderPickerDialog(
    onCancelClick: () -> Unit,
    onOkayClick: (UserGender) -> Unit,
    initialGender: UserGender
) {
    val context = LocalContext.current
    // Fixed display order of the options. If initialGender is a value not in this list, no radio
    // button starts checked until the user taps one.
    val radioButtons = listOf(
        UserGender.MALE,
        UserGender.FEMALE,
        UserGender.NONE
    )
    // remember has no keys, so a later change to initialGender while the dialog stays shown does
    // not reset the choice. Destructuring gives the current value and a setter, and calling the
    // setter recomposes the rows. Example: initialGender FEMALE, the user taps MALE,
    // selectedOption becomes MALE and only that row shows as selected.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(initialGender) }

    // The empty onDismissRequest ignores back presses and outside taps, so only the two buttons
    // can end the dialog.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Platform default width is turned off above, so this 0.9 fraction alone sets the dialog
        // width against the window.
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = MaterialTheme.shapes.small,
            color = Color.White
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 5.dp,
                    )
            ) {
                Text(
                    modifier = Modifier.padding(
                        start = 15.dp
                    ),
                    text = context.getString(R.string.Profile__gender),
                    color = valmevoGrey12,
                    style = valmevoTypography.titleMedium.copy(
                        fontWeight = FontWeight.W600,
                    )
                )

                Spacer(modifier = Modifier.height(5.dp))

                // Each row's selected flag comes from comparing its option with selectedOption on
                // every recomposition, so at most one row is checked.
                radioButtons.forEach { option ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = option == selectedOption,
                            onClick = { onOptionSelected(option) },
                            colors = RadioButtonDefaults
                                .colors(
                                    selectedColor = valmevoNeutralBlack,
                                    unselectedColor = valmevoNeutralBlack
                                )
                        )
                        // label is a string resource id, resolved through the context on each
                        // composition.
                        Text(
                            text = context.getString(option.label),
                            color = valmevoGrey10,
                            style = valmevoTypography.bodySmall
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Button(
                        colors = ButtonDefaults.buttonColors(Color.Transparent),
                        onClick = onCancelClick
                    ) {
                        // One span styles the whole cancel label with its colour, size and
                        // underline.
                        Text(
                            text = AnnotatedString(
                                text = context.getString(R.string.Profile__cancel),
                                spanStyle = SpanStyle(
                                    color = valmevoGrey12,
                                    fontSize = 10.sp,
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(5.dp))

                    // The lambda is rebuilt on each recomposition, so it reports the latest
                    // selection rather than initialGender.
                    RoutineRoundedButton(
                        text = context.getString(R.string.Profile__okay),
                        onClick = { onOkayClick(selectedOption) },
                        contentColor = valmevoGrey12
                    )
                }
            }
        }
    }
}
