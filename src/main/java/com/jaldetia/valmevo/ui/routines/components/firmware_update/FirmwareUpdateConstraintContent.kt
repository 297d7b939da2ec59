/*
 * Lays out the firmware update screen inside a ConstraintLayout that the caller owns. The
 * extension composable reads FirmwareUpdateScreenData and creates five references. The title and
 * subtitle are pinned to the top-start, the device image is centred, and the bottom slot holds
 * either the progress column or the update button, chosen by isUpdateInProgress. Each constraint
 * block is a private file-level lambda, or a function returning one, passed to constrainAs. Clicks
 * go only to onFirmwareUpdateClick, and the info dialog appears whenever its data's show flag is
 * true.
 */
package com.jaldetia.valmevo.ui.routines.components.firmware_update

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.jaldetia.valmevo.ble.device_service.binder.FirmwareUpdateScreenData
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkWhite
import com.jaldetia.valmevo.common.ui.compose.valmevoGreenLinear1
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.ui.routines.components.ValmevoLoaderAnimation
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

/**
 * The firmware update layout inside its ConstraintLayout: title, subtitle, device image, and
 * either the progress column or the update button.
 */
@Composable
internal fun ConstraintLayoutScope.FirmwareUpdateScreenConstraintLayout(
    state: FirmwareUpdateScreenData,
    isRestartRequired: Boolean,
    infoDialog: InfoDialogData,
    onFirmwareUpdateClick: () -> Unit,
) {
        // run only scopes the destructured references to this block. Each of the five references
        // is tied to this layout and must be used by at most one composable.
        run {
            // The destructuring order sets which reference is which, so adding a sixth element
            // means adding a sixth name here in step.
            val (
                title,
                subTitle,
                image,
                updateBtn,
                progress
            ) = createRefs()


            Text(
                text = state.title,
                modifier = Modifier.constrainAs(title, titleConstraint),
                color = valmevoNeutralBlack,
                textAlign = TextAlign.Start,
                style = valmevoTypography.displayMedium
            )
            // Restart mode changes three things together: the colour and style set here, and the
            // top margin set in subtitleConstraint. Keep all three in step when editing one.
            Text(
                text = state.subtitle,
                modifier = Modifier.constrainAs(subTitle, subtitleConstraint(title, isRestartRequired)),
                color = if (isRestartRequired) valmevoGreenLinear1 else valmevoNeutralBlack,
                textAlign = TextAlign.Start,
                style = if (isRestartRequired) {
                    valmevoTypography.displayMedium
                } else {
                    valmevoTypography.bodyLarge
                }
            )
            Image(
                painter = rememberAsyncImagePainter(state.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .constrainAs(image, imageConstraint)
            )

            // Exactly one of progress and updateBtn is constrained per composition. Both link to
            // the parent's bottom, start and end, so they take turns in the same slot.
            if (state.isUpdateInProgress) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth().constrainAs(progress, progressConstraint)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ValmevoLoaderAnimation(Modifier.size(24.dp), true)
                        // This is the same material3 Text that is imported above. Only the
                        // qualified spelling differs.
                        androidx.compose.material3.Text(
                            text = state.loadingText,
                            color = valmevoNeutralBlack,
                            modifier = Modifier.padding(start = 8.dp, top = 6.dp),
                            style = valmevoTypography.displayMedium
                        )
                    }
                    Spacer(Modifier.height(20.dp))
                    // The progress is passed as a lambda built by progressValue, so the fraction
                    // is computed from state when the indicator reads it. For example, a progress
                    // of 45 gives 0.45. The bar is 70% of the column width and centred.
                    LinearProgressIndicator(
                        progress = progressValue(state),
                        modifier = Modifier.fillMaxWidth(0.7f).align(Alignment.CenterHorizontally),
                        color = valmevoNeutralBlack,
                        trackColor = valmevoDarkWhite,
                        gapSize = 0.dp,
                        drawStopIndicator = progressStopIndicator
                    )
                }
            } else {
                // Clicking only invokes the callback. Nothing here sets isUpdateInProgress, so the
                // swap to the progress column happens only when new state arrives.
                Button(
                    onClick = onFirmwareUpdateClick,
                    modifier = Modifier.fillMaxWidth().height(36.dp).constrainAs(updateBtn, buttonConstraint),
                    shape = RoundedCornerShape(90.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = valmevoCoolBlack)
                ) { buttonContent(state) }
            }

            // The dialog gets no constrainAs, so none of this layout's constraints position it.
            // The show flag is read again on every recomposition.
            if (infoDialog.show) {
                InfoDialog(infoDialog)
            }
        }
}

/**
 * The title anchors the top-start corner, and the subtitle hangs below it through the title
 * reference.
 */
private val titleConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

/**
 * A required restart pushes the subtitle further down, since it then reads as a second title.
 */
private fun subtitleConstraint(title: ConstrainedLayoutReference, isRestartRequired: Boolean): ConstrainScope.() -> Unit = {
    top.linkTo(title.bottom, margin = if (isRestartRequired) 20.dp else 10.dp)
    start.linkTo(parent.start)
}

/**
 * centerTo links all four sides to the parent. The image therefore stays centred regardless of the
 * subtitle margin or which bottom element is shown.
 */
private val imageConstraint: ConstrainScope.() -> Unit = {
    centerTo(parent)
}

/**
 * These links match buttonConstraint exactly. Keep the two identical so that switching between
 * progress and button does not shift the slot.
 */
private val progressConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

private val buttonConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * The screen data carries the progress in percent.
 */
private fun progressValue(state: FirmwareUpdateScreenData): () -> Float = { state.progress / 100f }

/**
 * The bar runs without a gap, so no stop indicator is drawn at its end.
 */
private val progressStopIndicator: DrawScope.() -> Unit = {}

/**
 * Renders the button label in white over the valmevoCoolBlack container colour set in the Button's
 * colors.
 */
@Composable
private fun buttonContent(state: FirmwareUpdateScreenData) {
    Text(text = state.buttonText, color = Color.White, style = valmevoTypography.labelLarge)
}
