package com.jaldetia.valmevo.ui.main.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme

/**
 * The whole card is the click target for onAddDeviceClicked. It fills the available width at a
 * fixed 250dp height.
 */
@Composable
fun ValmevoAddDevicePagerItem(
    onAddDeviceClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = CardDefaults.cardColors(containerColor = valmevoCoolGrey)
    val shape = RoundedCornerShape(5.dp)
    // Zero elevation draws no shadow, so only the grey container colour sets the card apart.
    val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)

    Card(
        onClick = onAddDeviceClicked,
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp),
        shape = shape,
        colors = colors,
        elevation = elevation,
        content = ComposableSingletons.ValmevoAddDevicePagerItemKt.lambda_1
    )
}

@Composable
@ThemeModePreviews
private fun ValmevoAddDevicePagerItemPreview() {
    ValmevoTheme(content = ComposableSingletons.ValmevoAddDevicePagerItemKt.lambda_2)
}
