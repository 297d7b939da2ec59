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
 * Content lambda for a ConstraintLayout, built as a class so each composition rebuilds the refs
 * and constraints from the scope it is given.
 */
private class FirmwareUpdateConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val state: FirmwareUpdateScreenData,
    private val isRestartRequired: Boolean,
    private val onFirmwareUpdateClick: () -> Unit,
    private val infoDialog: InfoDialogData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taken before reset so it can be compared once the content below has been rebuilt.
        val helpersHashCode1 = scope.helpersHashCode
        // Clears the refs and helpers of the previous composition; createRefs after it then hands
        // out fresh refs each time.
        scope.reset()
        with(scope) {
            // Five refs are made, but only one of updateBtn and progress gets constrained per
            // composition.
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
            // A required restart changes the subtitle's color, its style and its constraint
            // together.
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
            // The fixed 160dp size keeps the layout the same while the image at imageUrl is still
            // loading.
            Image(
                painter = rememberAsyncImagePainter(state.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .constrainAs(image, imageConstraint)
            )

            // The progress column and the update button are never shown together, so the button
            // cannot be tapped while an update runs.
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
                        androidx.compose.material3.Text(
                            text = state.loadingText,
                            color = valmevoNeutralBlack,
                            modifier = Modifier.padding(start = 8.dp, top = 6.dp),
                            style = valmevoTypography.displayMedium
                        )
                    }
                    Spacer(Modifier.height(20.dp))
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
                // A 90dp corner on a 36dp tall button is capped at half the height, 18dp, so the
                // ends are fully round.
                Button(
                    onClick = onFirmwareUpdateClick,
                    modifier = Modifier.fillMaxWidth().height(36.dp).constrainAs(updateBtn, buttonConstraint),
                    shape = RoundedCornerShape(90.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = valmevoCoolBlack)
                ) { buttonContent(state) }
            }

            // Drawn inside the layout scope, and only while show is true.
            if (infoDialog.show) {
                InfoDialog(infoDialog)
            }
        }
        // Changed helpers need a new measure pass of the constraint layout
        if (scope.helpersHashCode != helpersHashCode1) {
            onHelpersChanged()
        }
    }
}
