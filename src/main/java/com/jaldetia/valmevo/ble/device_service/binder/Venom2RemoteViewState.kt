/*
 * Holds the immutable values a Venom2 remote screen renders: heat and vibration settings, timer
 * text and seconds, routine progress, button and dialog visibility, and completion texts. Every
 * field has a default, so `Venom2RemoteViewState()` gives the initial screen.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

/**
 * As a data class, updates are made with `copy`, and two states with equal fields compare equal.
 */
data class Venom2RemoteViewState(
    val screenState: ScreenState = ScreenState.Initial,
    val batteryPercent: Int = 60,
    val heatLevel: BleVenom2HeatSetting = BleVenom2HeatSetting.OFF,
    val vibratePattern: BleVenom2VibrationSetting = BleVenom2VibrationSetting.OFF,
    val isAddButtonEnabled: Boolean = true,
    val isSubtractButtonEnabled: Boolean = true,
    val isResetVisible: Boolean = true,
    val isResumeDisabled: Boolean = true,
    val remainingTimeFormatted: String = "15:00",
    val remainingTimeSeconds: Int = DURATION_DEFAULT_TOTAL_TIME_SECONDS,
    val errorDialog: ErrorDialogInfo = ErrorDialogInfo(),
    val infoDialog: InfoDialogData = InfoDialogData(),
    val elapsedRoutineTimeSeconds: Int = 0,
    val totalRoutineDurationSeconds: Int = DURATION_DEFAULT_TOTAL_TIME_SECONDS,
    val percentage: Float = 0f,
    val completeTitle: String = "",
    val completeBody: String = "",
    val subtitleStartResumeText: String = ""
)
