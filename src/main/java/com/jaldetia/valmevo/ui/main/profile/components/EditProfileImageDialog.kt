/*
 * Shows a modal panel of three tappable text rows, two with labels from the caller and a fixed
 * cancel row, all driven by one EditProfileImageData value. The caller owns visibility: the dialog
 * is composed only while show is true, and no row hides it by itself. Each callback therefore has
 * to update show for the dialog to close. A preview renders it with sample labels.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey12
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun EditProfileImageDialog(data: EditProfileImageData) {
    // Read here only to resolve the cancel label from string resources.
    val context = LocalContext.current
    if (data.show) {
        // The empty dismiss handler means back presses and outside taps do nothing, so closing
        // depends on the three callbacks. Turning off the platform default width lets the
        // surface's fillMaxWidth(.9f) take 90% of the window width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(.9f),
                shape = MaterialTheme.shapes.small,
                color = Color.White
            ) {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                ) {

                    // clickable comes before padding, so the 8dp padding is inside the touch
                    // target, and fillMaxWidth makes the whole row tappable.
                    Text(
                        text = data.positiveBtnText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { data.onPositiveBtnClicked() }
                            .padding(8.dp),
                        color = valmevoGrey12,
                        style = valmevoTypography.bodyLarge.copy(
                            fontWeight = FontWeight.W600
                        ),
                    )

                    // Keeps the two choices visibly apart.
                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = data.negativeBtnText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { data.onNegativeBtnClicked() }
                            .padding(8.dp),
                        color = valmevoGrey12,
                        style = valmevoTypography.bodyLarge.copy(
                            fontWeight = FontWeight.W600
                        ),
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Unlike the two choices, cancel wraps its content and sits at the column's
                    // end, so only its text plus padding responds to taps. Role.Button marks it as
                    // a button for accessibility services.
                    Text(
                        text = context.getString(R.string.Profile__cancel),
                        modifier = Modifier
                            .clickable(role = Role.Button) { data.onCancelBtnClicked() }
                            .padding(8.dp)
                            .align(Alignment.End)
                            .wrapContentWidth(),
                        color = valmevoGrey12,
                        style = valmevoTypography.bodyLarge.copy(
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.End
                        ),
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun EditProfileImageDialogPreview() {
    // show must be true here, since with false the preview would render nothing.
    EditProfileImageDialog(
        data = EditProfileImageData(
            show = true,
            positiveBtnText = "Positive",
            negativeBtnText = "Negative",
            onPositiveBtnClicked = {},
            onNegativeBtnClicked = {},
            onCancelBtnClicked = {},
        )
    )
}
