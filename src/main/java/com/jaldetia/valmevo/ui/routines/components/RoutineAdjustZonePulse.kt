/*
 * Shows one card of per-zone values, read either as pressures in mmHg or as pulse times, and lets
 * the user edit them with vertical sliders. RoutineAdjustZones places one column per zone across
 * the card and, while the card is expanded, gives each column a ZoneSlider. Sliders pass snapped
 * edits up through onValueChange while dragging and through onValueChangeFinished on release, each
 * time as a list built from zoneData. The caller owns zoneData, so the shown values only change
 * when it feeds the new list back.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey08
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import com.jaldetia.valmevo.ble.device_service.NormatecRemoteViewState
import com.jaldetia.valmevo.common.extensions.copyWith
import com.jaldetia.valmevo.common.extensions.formatSecondsToPulseTimeDuration
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.normatecSliderBrushColor
import com.jaldetia.valmevo.common.ui.compose.cardModifier
import com.jaldetia.valmevo.common.ui.compose.verticalSliderModifier
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSlider
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSliderDefaults

/**
 * Tooltip glyph drawn inside the title row's 24 dp button: a 13 dp grey icon with no content
 * description.
 */
internal val lambda1: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_tooltip)
    val tint = valmevoGrey08
    Icon(painter, null, Modifier.size(13.dp), tint)
}

@Composable
fun RoutineAdjustZones(
    title: String,
    isZonePressure: Boolean,
    screenState: ScreenState,
    zoneData: List<Int>,
    onValueChange: (List<Int>) -> Unit,
    onValueChangeFinished: (List<Int>) -> Unit,
    onTooltipClicked: () -> Unit,
    zoneNum: Int,
    @StringRes zoneLabel: Int
) {

    // Expansion is remembered local state that the check below forces closed on every
    // recomposition where the screen is not Initial, so leaving Initial collapses all sliders and
    // they stay collapsed when Initial returns.
    var isZoneExpanded by remember { mutableStateOf(false) }
    if (screenState !is ScreenState.Initial) {
        isZoneExpanded = false
    }

    val context = LocalContext.current
    Column(modifier = Modifier.cardModifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .widthIn(max = 230.dp),
                text = title,
                color = valmevoGrey03,
                style = valmevoTypography.titleMedium
            )
            Spacer(Modifier.width(15.dp))

            IconButton(onTooltipClicked, modifier = Modifier.size(24.dp)) {
                lambda1()
            }

            // The toggle exists only in the Initial state, which, with the reset above, means
            // sliders can be opened only there.
            if (screenState is ScreenState.Initial) {
                Spacer(Modifier.weight(1f))
                IconButton({ isZoneExpanded = !isZoneExpanded }) {
                    Icon(
                        if (isZoneExpanded) painterResource(R.drawable.ic_arrow_expand_down)
                        else painterResource(R.drawable.ic_arrow_expand_right),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        }

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Each zone column takes a fifth of the available width
            val lineWidth = maxWidth / 5
            // Zones are read from zoneData by index 0 until zoneNum, so zoneData must hold at
            // least zoneNum entries or the lookup throws. Columns are placed by start padding
            // inside one box, not by a Row.
            for (i in 0..<zoneNum) {
                Column(
                    modifier = Modifier.padding(start = i * lineWidth),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                        text = zoneLabel.let { context.getString(it).format(i + 1) },
                        color = valmevoGrey03,
                        style = valmevoTypography.titleSmall
                    )

                    // Pressure shows the raw integer with an mmHg suffix; otherwise the integer is
                    // treated as seconds and formatted as a pulse duration.
                    Text(
                        text = if (isZonePressure) "${zoneData[i]} mmHg" else zoneData[i].toFloat().formatSecondsToPulseTimeDuration(),
                        color = valmevoGrey03,
                        style = valmevoTypography.titleSmall
                    )

                    if (isZoneExpanded) {
                        Spacer(Modifier.height(10.dp))
                        // The offset is non-zero only for pressure zones before the last one and
                        // grows with the zones to their right: with zoneNum 5 and i 1 it is
                        // lineWidth * 3, while pulse-time zones and the last zone get 0 dp.
                        ZoneSlider(
                            i,
                            onValueChange,
                            onValueChangeFinished,
                            isZonePressure,
                            zoneData,
                            if (i + 1 != zoneNum && isZonePressure) lineWidth * (zoneNum - 1 - i) else 0.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Vertical slider for zone i that reads its position from zoneData[i] on each recomposition, snaps
 * edits to a step and keeps the latest accepted list for the release callback.
 */
@Composable
private fun ZoneSlider(
    i: Int,
    onValueChange: (List<Int>) -> Unit,
    onValueChangeFinished: (List<Int>) -> Unit,
    isZonePressure: Boolean,
    zoneData: List<Int>,
    offset: Dp? = null
) {
    // Pressure runs 30 to 100, pulse time 30 to 240.
    val range = 30f..(if (isZonePressure) 100f else 240f)
    // Remembered without a key, so it starts as the zoneData of the first composition and
    // afterwards holds the list from the last accepted drag value; on release its entry i is
    // copied into the current zoneData.
    val currentZoneData = remember { mutableStateOf(zoneData) }
    // Drag values are truncated to Int and accepted only on multiples of 10 for pressure or 15 for
    // pulse time: 47.8 becomes 47 and is dropped, while 60.3 becomes 60 and is sent up. Rejected
    // values change nothing, so the value passed in stays zoneData[i] until the caller pushes a
    // new list. Trailing padding is requested for the first zone and for any zone whose value
    // differs from the zone before it.
    CustomSlider(
        value = zoneData[i].toFloat(),
        onValueChange = { value ->
            val value = value.toInt()
            if (value % (if (isZonePressure) 10 else 15) == 0) {
                // The accepted value is stored before the caller is notified, so a release right
                // after reads it even if the caller has not yet recomposed with the new list.
                currentZoneData.value = zoneData.copyWith(i, value)
                onValueChange(zoneData.copyWith(i, value))
            }
        },
        modifier = verticalSliderModifier.width(120.dp),
        valueRange = range,
        colors = CustomSliderDefaults.colors(
            inactiveTrackColor = normatecSliderBrushColor
        ),
        onValueChangeFinished = { onValueChangeFinished(zoneData.copyWith(i, currentZoneData.value[i])) },
        offset = offset,
        addTrailingPadding = (i == 0 || zoneData[i] != zoneData[i - 1])
    )
}


/**
 * Preview of pulse-time mode with five zones and the default pulse-time data, in the Initial state
 * so the expand toggle appears.
 */
@PreviewFontScale
@Composable
private fun RoutineAdjustZonesPreview() {
    RoutineAdjustZones(
        title = "Adjust zone pulse time",
        isZonePressure = false,
        screenState = ScreenState.Initial,
        zoneData = NormatecRemoteViewState.DEFAULT_ZONE_PULSE_TIMES_DATA.toMutableList(),
        onValueChange = {},
        onValueChangeFinished = {},
        onTooltipClicked = {},
        zoneNum = 5,
        zoneLabel = R.string.Normatec__zone
    )
}
