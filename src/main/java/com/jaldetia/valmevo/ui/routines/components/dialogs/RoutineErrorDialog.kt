/*
 * Renders a modal error dialog from an ErrorDialogInfo, stacking its title, body and a row of
 * action buttons inside a white surface. The dialog is composed only while the info's
 * isDialogShown flag is set, so the caller owns visibility and must change that flag in its
 * confirm or cancel callback to close it. The cancel label comes from the getCancelBtnText
 * extension, which needs a Context for its resource fallback. Whether confirm text is present
 * decides both the cancel control's style and whether a confirm button appears at all.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.tooling.preview.Preview
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.noRippleClickable

@Composable
fun RoutineErrorDialog(
    dialogInfo: ErrorDialogInfo,
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    buttonArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    // Read during composition, since getCancelBtnText needs a Context to load the fallback string
    // resource and LocalContext can only be read from composable code.
    val ctx = LocalContext.current
    // When the flag is false nothing is emitted, so the dialog disappears on the next
    // recomposition after the caller updates dialogInfo.
    if(dialogInfo.isDialogShown) {
        // The empty dismiss handler means back presses and taps outside the dialog do nothing; the
        // only ways out are the two callbacks.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Because platform default width is disabled, the surface takes 90% of the window
            // width, and the 30dp padding then insets the visible card further inside that.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight()
                    .padding(30.dp),
                shape = MaterialTheme.shapes.small,
                color = Color.White,
            ) {
                Column(
                    modifier = Modifier.padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        dialogInfo.title,
                        color = valmevoGrey12,
                        style = valmevoTypography.bodyLarge.copy(fontWeight = FontWeight.W600)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        dialogInfo.body,
                        color = valmevoGrey10,
                        letterSpacing = 0.4.sp,
                        lineHeight = 15.sp,
                        style = valmevoTypography.titleSmall
                    )
                    Spacer(modifier = Modifier.height(15.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = buttonArrangement,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With confirm text present, cancel becomes a small underlined text link
                        // beside the confirm button; with no confirm text, cancel is the row's
                        // only button and is drawn as a full rounded button instead.
                        if (dialogInfo.confirmBtnText.isNotEmpty()) {
                            Text(
                                text = dialogInfo.getCancelBtnText(ctx),
                                modifier = Modifier
                                    .noRippleClickable {
                                        onCancelClicked()
                                    },
                                color = valmevoGrey12,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.Underline
                            )
                        } else {
                            RoutineRoundedButton(
                                dialogInfo.getCancelBtnText(ctx),
                                onCancelClicked,
                                containerColor = valmevoGrey12
                            )
                        }

                        // The 25dp gap is added only when cancelBtnText is non-null, so a null
                        // cancel text leaves the confirm button with no gap after the preceding
                        // cancel text.
                        if (dialogInfo.confirmBtnText.isNotEmpty()) {
                            if (dialogInfo.cancelBtnText != null) {
                                Spacer(modifier = Modifier.width(25.dp))
                            }
                            RoutineRoundedButton(
                                dialogInfo.confirmBtnText,
                                onConfirmClicked,
                                containerColor = valmevoGrey12
                            )
                        }

                    }
                }
            }
        }
    }
}

// An empty cancel text falls back to the default label; a missing one yields "".
internal fun ErrorDialogInfo.getCancelBtnText(context: Context): String {
    // For example, "Stop" is returned unchanged, "" becomes the localized end-routine label, and
    // null becomes "".
    return cancelBtnText?.let { btnText ->
        btnText.ifEmpty {
            context.getString(R.string.Normatec__error_modal_end_routine)
        }
    } ?: ""
}

/**
 * The preview passes no confirm or cancel text, so which button branch it shows depends on
 * ErrorDialogInfo's defaults for those fields.
 */
@Preview
@Composable
fun RoutineNormatecGoAirLeakErrorDialog() {
    ValmevoTheme {
        // The preview forces isDialogShown to true so the dialog is visible, and its no-op
        // callbacks mean the buttons do nothing here.
        RoutineErrorDialog(
            dialogInfo = ErrorDialogInfo(
                isDialogShown = true,
                title = "Air Leak",
                body = "Hmm... may be a leak. Confirm the GoAir is completely attached to the hose \n" +
                        "otherwise continued use may damage your device.",
            ),
            onConfirmClicked = {},
            onCancelClicked = {}
        )
    }

}
