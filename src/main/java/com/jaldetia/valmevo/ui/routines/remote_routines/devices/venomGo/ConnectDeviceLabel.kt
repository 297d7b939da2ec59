/*
 * Shows the connect-device caption as a Compose row slot, with the object itself acting as the
 * composable lambda and reading its text from the held Context.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * Implementing the function type lets an instance go wherever a composable (RowScope) -> Unit slot
 * is expected; the RowScope argument is not used.
 */
internal class ConnectDeviceLabel(val context: Context) : (@Composable (RowScope) -> Unit) {
    @Composable
    override fun invoke(
        rowScope: RowScope,
    ) {
        Text(
            modifier = Modifier.padding(top = 1.dp),
            text = context.getString(
                R.string.Venom_Go__connect_device,
            ),
            color = valmevoGrey03,
            style = valmevoTypography.titleSmall,
        )
    }
}
