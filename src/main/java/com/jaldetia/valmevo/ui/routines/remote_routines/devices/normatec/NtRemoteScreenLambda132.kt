/*
 * Wraps the remote screen's level, time-sort, zone-sort and attachment settings, its callbacks,
 * label strings and layout sizes into a function of a Composer and an Int that calls
 * ntRemoteScreenBody132. Nothing runs until the returned function is invoked. Each invocation
 * passes the same captured values plus that call's composer and changedFlags.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.jaldetia.valmevo.ui.routines.ScreenState

import kotlinx.coroutines.Job

/**
 * Because the call uses named arguments, the parameter order here does not have to match
 * ntRemoteScreenBody132. What matters is that each name, such as pausePlay3 or offOn2, is passed
 * to the parameter of the same name there. setOffJob accepts a nullable Job, so null can be passed
 * through it. The preset-id lists are passed on as the same list references. The layout sizes are
 * plain Ints with no unit conversion applied here.
 */
internal fun NtRemoteScreenLambda132(
    timeSortIndex: Int,
    minLevel: Int,
    leftAttachmentActioned: Boolean,
    leftAttachmentPresetIds: List<String>,
    rightAttachmentPresetIds: List<String>,
    rightAttachmentActioned: Boolean,
    zoneSortIndex: Int,
    viewState: ScreenState,
    setOffJob: (Job?) -> Unit,
    remoteDeviceStartStopCustom: (UiPreset) -> Unit,
    onModifyPressure: (Int) -> Unit,
    timeSortChange: (Int) -> Unit,
    zoneSortChange: (Int) -> Unit,
    enableLeftLeg: (Boolean) -> Unit,
    enableRightLeg: (Boolean) -> Unit,
    onAttachmentChange: (Int) -> Unit,
    pausePlay: String,
    pausePlay1: String,
    pausePlay2: String,
    pausePlay3: String,
    pausePlay4: String,
    pausePlay5: String,
    offOn: String,
    offOn1: String,
    offOn2: String,
    maxLevel: Int,
    quickLevelsTitle: String,
    intensityRowMinLevel: String,
    intensityRowMaxLevel: String,
    timeTitle: String,
    modifier: Modifier,
    topGradientHeight: Int,
    pauseButtonSize: Int,
    minSpacer: Int,
    quickItemRowPadding: Int,
    bottomRowSpacer: Int,
): (Composer, Int) -> Unit = { composer, changedFlags ->
    ntRemoteScreenBody132(
        timeSortIndex = timeSortIndex,
        minLevel = minLevel,
        leftAttachmentActioned = leftAttachmentActioned,
        leftAttachmentPresetIds = leftAttachmentPresetIds,
        rightAttachmentPresetIds = rightAttachmentPresetIds,
        rightAttachmentActioned = rightAttachmentActioned,
        zoneSortIndex = zoneSortIndex,
        viewState = viewState,
        setOffJob = setOffJob,
        remoteDeviceStartStopCustom = remoteDeviceStartStopCustom,
        onModifyPressure = onModifyPressure,
        timeSortChange = timeSortChange,
        zoneSortChange = zoneSortChange,
        enableLeftLeg = enableLeftLeg,
        enableRightLeg = enableRightLeg,
        onAttachmentChange = onAttachmentChange,
        pausePlay = pausePlay,
        pausePlay1 = pausePlay1,
        pausePlay2 = pausePlay2,
        pausePlay3 = pausePlay3,
        pausePlay4 = pausePlay4,
        pausePlay5 = pausePlay5,
        offOn = offOn,
        offOn1 = offOn1,
        offOn2 = offOn2,
        maxLevel = maxLevel,
        quickLevelsTitle = quickLevelsTitle,
        intensityRowMinLevel = intensityRowMinLevel,
        intensityRowMaxLevel = intensityRowMaxLevel,
        timeTitle = timeTitle,
        modifier = modifier,
        topGradientHeight = topGradientHeight,
        pauseButtonSize = pauseButtonSize,
        minSpacer = minSpacer,
        quickItemRowPadding = quickItemRowPadding,
        bottomRowSpacer = bottomRowSpacer,
        composer = composer,
        changedFlags = changedFlags,
    )
}
