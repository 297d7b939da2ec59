/*
 * Draws an error dialog card: a white rounded surface holding a centered title, a grey divider, a
 * description, a second divider and a full-width button, stacked top to bottom. The class is
 * itself a composable lambda. A caller builds it with the error state, the click callback and a
 * Context, then invokes it inside a composition. All text comes from the Message in the pair's
 * second element, resolved through the Context. The pair's Boolean is never read here. The button
 * only calls onErrorDialogOkClick, so hiding the dialog is up to the caller.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Suppress("LongMethod")
class AccountSettingsSurfaceContent(
    private val shouldShowErrorDialog: Pair<Boolean, Message?>,
    private val onErrorDialogOkClick: () -> Unit,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The card takes 70% of the incoming maximum width. Its height follows the constraint
        // layout inside it.
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 0.7f)
                    .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            color = Color.White,
        ) {
            ConstraintLayout(
                modifier = Modifier.wrapContentHeight(),
            ) {
                // There are five references, and each one is bound to exactly one child below
                // through constrainAs.
                val (
                    title,
                    description,
                    divider,
                    button,
                    verticalSpacer,
                ) = createRefs()

                // If there is no Message, or the Message has no titleId, the title Text gets no
                // content.
                val titleText = shouldShowErrorDialog.second?.titleId?.let { context.getString(it) } ?: ""
                // With a Message present, the text is its descriptionId string, or the generic
                // error title string when descriptionId is null. A customDescription is added
                // after a blank line, for example "<resolved text>\n\nCode 12". With no Message at
                // all, the description is empty.
                val descriptionText =
                    shouldShowErrorDialog.second?.let {
                        buildString {
                            append(context.getString(it.descriptionId ?: R.string.error_generic_title))
                            it.customDescription?.let { customDescription -> append("\n\n$customDescription") }
                        }
                    } ?: ""

                // The title and the description share this style, derived from titleLarge with a
                // 13sp size and weight W400.
                val textStyle =
                    valmevoTypography.titleLarge.copy(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W400,
                    )

                // Filling the width between parent start and end lets TextAlign.Center center the
                // text across the whole card.
                Text(
                    modifier =
                        Modifier.constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width =
                                Dimension.fillToConstraints
                        },
                    text = titleText,
                    style = textStyle,
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Center,
                )

                Spacer(
                    modifier =
                        Modifier
                            .background(valmevoCoolGrey, shape = RectangleShape)
                            .height(2.dp)
                            .fillMaxWidth()
                            .constrainAs(divider) {
                                // Each element hangs below the previous one: title, then a 16dp
                                // gap, divider, description, second divider, and finally the
                                // button after an 8dp gap.
                                top.linkTo(title.bottom, 16.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                )

                Text(
                    modifier =
                        Modifier.constrainAs(description) {
                            top.linkTo(divider.bottom, 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width =
                                Dimension.fillToConstraints
                        },
                    text = descriptionText,
                    style = textStyle,
                    color = valmevoNeutralBlack,
                    textAlign = TextAlign.Center,
                )

                Spacer(
                    modifier =
                        Modifier
                            .background(valmevoCoolGrey, shape = RectangleShape)
                            .height(2.dp)
                            .fillMaxWidth()
                            .constrainAs(
                                verticalSpacer,
                            ) {
                                top.linkTo(description.bottom, 16.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            },
                )

                Button(
                    modifier =
                        Modifier.constrainAs(button) {
                            // The button is the only child linked to parent.bottom. That closes
                            // the vertical chain, so the wrapped height covers everything from the
                            // title down to the button's 8dp bottom margin.
                            top.linkTo(verticalSpacer.bottom, 8.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom, 8.dp)
                            width =
                                Dimension.fillToConstraints
                        },
                    onClick = onErrorDialogOkClick,
                    colors =
                        ButtonDefaults.buttonColors(
                            contentColor = Color.Transparent,
                            containerColor = Color.Transparent,
                        ),
                ) {
                    // The label is always the same string resource, whatever Message is shown.
                    Text(
                        text = context.getString(R.string.reset_password__modal_button),
                        color = valmevoNeutralBlack,
                        style = valmevoTypography.titleMedium.copy(fontWeight = FontWeight.W500),
                    )
                }
            }
        }
    }
}
