package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

internal class ConnectDeviceLabel(val context: Context) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the body when the flags report no change in inputs and the composer allows
        // skipping. The previously emitted text is kept as it is.
        if ((changed and 17) == 16 && composer.skipping) {
            return composer.skipToGroupEnd()
        }
        // The key and label only name this section in traces. Changing them only affects how trace
        // output is attributed.
        if (isTraceInProgress()) {
            traceEventStart(
                565838991,
                changed,
                -1,
                "com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo.ConnectedDevicesBox.<anonymous>.<anonymous>.<anonymous> (VenomGoRemoteScreen.kt:453)",
            )
        }
        // The text is read from resources on every run, so it follows the current context's
        // locale.
        Text(
            modifier = Modifier.padding(top = 1.dp),
            text = context.getString(
                R.string.Venom_Go__connect_device,
            ),
            color = valmevoGrey03,
            style = valmevoTypography.titleSmall,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
