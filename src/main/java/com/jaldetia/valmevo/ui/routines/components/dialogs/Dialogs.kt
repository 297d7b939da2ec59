/*
 * Shows a modal confirmation for ending a routine, with an icon, a title and two side-by-side
 * buttons that report the user's choice through callbacks. EndRoutineDialog keeps no state of its
 * own: it only draws the dialog and forwards clicks. The caller decides when it is shown and must
 * stop showing it after either callback, because taps outside the dialog and the back button do
 * nothing. The card's width follows the screen orientation, and a private preview draws it with
 * no-op callbacks.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * onCancelClick is fired by the left button and onEndClick by the right one. Neither closes the
 * dialog, so the caller has to drop it from composition.
 */
@Composable
fun EndRoutineDialog(
    onCancelClick: () -> Unit,
    onEndClick: () -> Unit,

    ) {
    // The orientation check below reads this configuration, so rotating the device recomposes the
    // dialog and picks the width fraction again.
    val configuration = LocalConfiguration.current
    // All visible strings are looked up through this context with getString rather than
    // hard-coded.
    val context = LocalContext.current

    // The dialog cannot be dismissed from outside; only the buttons close it
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Because usePlatformDefaultWidth is false, the platform's default dialog width limit is
        // off and the fraction applies to the full window width. For example, a 400dp-wide
        // portrait screen gives a 320dp card, and an 800dp-wide landscape screen gives a 400dp
        // card. The height only wraps the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth(if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0.8f else 0.5f)
                .wrapContentHeight(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            // Only the top has padding, so the divider and button row sit flush against the card's
            // bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 39.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon has no content description, so screen readers skip it and the title
                // below carries the meaning.
                Image(
                    painter = painterResource(id = R.drawable.ic_end_routine_x),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = context.getString(R.string.Legacy_Routines__end_routine_modal_title),
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Center,
                    style = valmevoTypography.titleLarge.copy(
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-1).sp,
                        lineHeight = 22.sp
                    )
                )
                Spacer(modifier = Modifier.height(44.dp))
                // This spacer is given a 2dp height and a grey background, so it draws a
                // full-width line between the title and the buttons.
                Spacer(
                    modifier = Modifier
                        .background(color = valmevoCoolGrey, shape = RectangleShape)
                        .height(2.dp)
                        .fillMaxWidth()
                )
                // The row has a fixed 59dp height, and because the buttons fill that height, each
                // tap target is 59dp tall.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(59.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons use weight(1f), so they share the width left after the 2dp
                    // divider equally. The container is transparent, so only the label shows. The
                    // label stays visible because the Text sets its own colour instead of using
                    // the transparent content colour.
                    Button(
                        onClick = { onCancelClick() },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color.Transparent,
                        )
                    ) {
                        Text(
                            text = context.getString(R.string.exercise_button_no),
                            color = valmevoNeutralBlack,
                            textAlign = TextAlign.Center,
                            style = valmevoTypography.headlineMedium.copy(
                                fontSize = 16.sp,
                                letterSpacing = (-1).sp,
                                lineHeight = 16.sp
                            )
                        )
                    }
                    // This 2dp-wide, full-height grey spacer is the vertical line between the two
                    // buttons.
                    Spacer(
                        modifier = Modifier
                            .background(
                                color = valmevoCoolGrey,
                                shape = RectangleShape
                            )
                            .width(2.dp)
                            .fillMaxHeight()
                    )
                    // The confirm button is styled exactly like the cancel button and differs only
                    // in its label and callback.
                    Button(
                        onClick = { onEndClick() },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color.Transparent,
                        )
                    ) {
                        Text(
                            text = context.getString(R.string.exercise_button_yes),
                            color = valmevoNeutralBlack,
                            textAlign = TextAlign.Center,
                            style = valmevoTypography.headlineMedium.copy(
                                fontSize = 16.sp,
                                letterSpacing = (-1).sp,
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
        }

    }
}

/**
 * The preview passes empty lambdas, so its buttons do nothing when tapped.
 */
@Preview(showBackground = true)
@Composable
private fun EndRoutineDialogPreview() {
    EndRoutineDialog(
        onCancelClick = {},
        onEndClick = {}
    )
}
