/*
 * Provides a Compose preview of RoutineErrorDialog, rendered with system UI and a background. It
 * loads localized air-leak strings through the current Context, packs them into an ErrorDialogInfo
 * already marked as shown, and passes no-op confirm and cancel handlers with the buttons aligned
 * to the start.
 */
package com.jaldetia.valmevo.ui.routines.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo

object RoutineErrorDialogSingletons {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    @Preview(
        showSystemUi = true,
        showBackground = true,
    )
    internal fun RoutineErrorDialog_Preview() {
        // Resolving string resources needs a Context, which LocalContext supplies here because
        // this function is composable.
        val context = LocalContext.current

        // Any ErrorDialogInfo parameters not named here take their default values.
        val errorDialogInfo = ErrorDialogInfo(
            isDialogShown = true,
            title = context.getString(R.string.Normatec_Go__air_leak_detected_title),
            body = context.getString(R.string.Normatec_Go__air_leak_detected_description),
            confirmBtnText = context.getString(R.string.general_okay),

        )
        // The handlers are empty, so clicks in the preview have no effect.
        RoutineErrorDialog(
            dialogInfo = errorDialogInfo,
            onConfirmClicked = { },
            onCancelClicked = { },
            buttonArrangement = Arrangement.Start,
        )
    }
}
