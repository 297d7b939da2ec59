package com.jaldetia.valmevo.ble.device_service

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.ble.core.BaseBleService
import com.jaldetia.valmevo.ble.core.BaseRoutineActivity
import com.jaldetia.valmevo.ble.device_service.binder.BaseScannerBinder.ScanTrigger
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NtServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.Venom2ServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.VenomGoServiceBinder
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateService
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ble.model.ScanItemConnectionState
import com.jaldetia.valmevo.settleUntil
import com.jaldetia.valmevo.ui.main.routines_list.MANUAL_NT_GO_REMOTE_WORKOUT_ID
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.squareup.moshi.Moshi
import com.valmevo.ble.device_managers.hypervolt.HypervoltCharacteristics
import com.valmevo.ble.device_managers.normatec.data.NtCharacteristics
import com.valmevo.ble.device_managers.normatec_elite.data.NormatecEliteCharacteristics
import com.valmevo.ble.device_managers.normatec_go.NormatecGoCharacteristics
import com.valmevo.ble.device_managers.venom2.BleVenom2HeatSetting
import com.valmevo.ble.device_managers.venom2.Venom2Characteristics
import com.valmevo.ble.device_managers.venom_go.VenomGoCharacteristics
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bledevice.Family
import stubs.bledevice.Hypervolt
import stubs.bledevice.Normatec2
import stubs.bledevice.Normatec3
import stubs.bledevice.NormatecElite
import stubs.bledevice.NormatecGo
import stubs.bledevice.Peripheral
import stubs.bledevice.Venom2
import stubs.bledevice.VenomGo

/** Each family's routine through its service's binder, connected to the device stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceFamiliesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The service as the routine screen binds it, the family's catalogue device in the app's
     * database and the routine's devices, and the scanned units connected one by one: the binder and
     * the first unit (its [Peripheral.partner] the second).
     */
    private fun <B> connect(service: Class<out BaseBleService>, family: Family, units: Int = 1, workoutId: Int = 0): Pair<B, Peripheral> {
        @Suppress("UNCHECKED_CAST")
        val catalogue = Moshi.Builder().build().adapter(Map::class.java).fromJson(File("stubs/backend/catalogue.json").readText()) as Map<String, List<Any>>
        val device = catalogue.getValue("devices").map { Moshi.Builder().build().adapter(Device::class.java).fromJsonValue(it)!! }
            .first { it.modelNumber == family.modelNumber }
        val created = Robolectric.buildService(service).create().get()
        runBlocking { created.deviceRepository.clearAndSave(listOf(device)) }
        created.onBind(Intent().putExtra(BaseRoutineActivity.ARG_MODEL_NUMBER, device.modelNumber).putExtra(BaseRoutineActivity.ARG_DEVICE_ID, device.id)
            .putExtra(BaseRoutineActivity.ARG_WORKOUT_ID, workoutId))
        val unit = Peripheral.units(app, family, units, 0).first()
        val binder = created.binder!!
        // the devices the routine supports, as init loads them with the routine from the backend
        binder.supportedDevices = listOf(device)
        binder.onConnectMultipleDevices(ScanTrigger.CONNECT_DEVICE_SCREEN_UI_EFFECT)
        settleUntil { binder.connectionState.value.unwrap()?.size == units }
        for (connected in 1..units) {
            binder.connectDevice(binder.connectionState.value.unwrap()?.first { it.connectionState == ScanItemConnectionState.NOT_CONNECTED }
                ?: error("scan: ${binder.connectionState.value}"))
            settleUntil(20_000) { binder.connectionState.value.unwrap()?.count { it.connectionState == ScanItemConnectionState.CONNECTED } == connected }
        }
        @Suppress("UNCHECKED_CAST")
        return binder as B to unit
    }

    private fun Peripheral.wrote(uuid: Any, bytes: String) = written.any { it == "$uuid: $bytes" }

    @Test
    fun hypervoltRunsItsLevelsAndTakesALevelPressedOnTheUnitAsManual() {
        val (binder, unit) = connect<PowerBasedServiceBinder>(PowerBasedDeviceService::class.java, Hypervolt)
        // the unit's own button: a level the app didn't set is shown as a manual change
        Hypervolt.level(unit, 4)
        settleUntil { binder.devicePower.value.isManual }
        assertEquals(4, binder.devicePower.value.level.value)
        // a level chosen on the screen is written to the unit
        binder.onManualPressureLevelChange(3)
        settleUntil { unit.wrote(HypervoltCharacteristics.PRESSURE_LEVEL_UUID, "03") }
        assertTrue(unit.written.toString(), unit.wrote(HypervoltCharacteristics.PRESSURE_LEVEL_UUID, "03"))
    }

    @Test
    fun venom2RunsCountingDownAndWritesTheHeatChosen() {
        val (binder, unit) = connect<Venom2ServiceBinder>(Venom2Service::class.java, Venom2)
        // Start acts once the unit reported a heat or vibration setting
        settleUntil { !binder.viewState.value.isResumeDisabled }
        binder.onStartRoutineClick()
        settleUntil(5_000) { binder.viewState.value.remainingTimeSeconds < 900 }
        assertEquals(ScreenState.Running, binder.viewState.value.screenState)
        assertTrue(unit.written.toString(), unit.wrote(Venom2Characteristics.CURRENT_STATE_UUID, "02"))
        binder.onHeatLevelSet(BleVenom2HeatSetting.HIGH)
        settleUntil { binder.viewState.value.heatLevel == BleVenom2HeatSetting.HIGH }
        assertTrue(unit.written.toString(), unit.wrote(Venom2Characteristics.TEMPERATURE_SETTINGS_UUID, "03"))
    }

    @Test
    fun venomGoRunsCountingDownAndPauses() {
        val (binder, unit) = connect<VenomGoServiceBinder>(VenomGoService::class.java, VenomGo)
        settleUntil { binder.state.value.connectedDevices.isNotEmpty() }
        binder.startRoutine()
        settleUntil(5_000) { binder.state.value.screenState == ScreenState.Running && binder.state.value.timeInt in 1 until 600 }
        assertEquals(ScreenState.Running, binder.state.value.screenState)
        binder.onPauseRoutineClick()
        settleUntil { binder.state.value.screenState == ScreenState.Paused }
        assertEquals(ScreenState.Paused, binder.state.value.screenState)
        assertTrue(unit.written.toString(), unit.wrote(VenomGoCharacteristics.VENOM_GO_STATE_UUID, "02"))
        // the level the unit reported at connect still shows
        assertEquals(listOf(BatteryState.NotCharging(80)), binder.state.value.connectedDevices.map { it.second })
    }

    /** Once the app configured the unit, Start runs it and a pressure level set on the screen is written. */
    private fun normatecRuns(family: Family, level: java.util.UUID) {
        val (binder, unit) = connect<NtServiceBinder>(NtService::class.java, family)
        // the app configures the unit (level last) and marks it initialized before Start acts
        settleUntil(20_000) { unit.written.any { it.startsWith("$level:") } && binder.state.value.isDeviceInitialized }
        binder.startRoutine()
        settleUntil { binder.state.value.screenState == ScreenState.Running }
        assertEquals(ScreenState.Running, binder.state.value.screenState)
        binder.setPressureLevel(5)
        settleUntil { unit.wrote(level, "05") }
        assertTrue(unit.written.toString(), unit.wrote(level, "05"))
    }

    @Test
    fun normatec3RunsARoutine() = normatecRuns(Normatec3, NtCharacteristics.NORMATEC3_LEVEL_UUID)

    /**
     * After the DFU enable the unit comes back as its bootloader at the next address, where the
     * package goes to Nordic's DFU service; a DFU that fails returns the screen to Begin, and the
     * failure dialog's Retry hands the same DFU to the service again.
     */
    @Test
    fun normatec3FirmwareGoesToTheDfuServiceAtItsBootloader() {
        val (binder, unit) = connect<NtServiceBinder>(NtService::class.java, Normatec3)
        val screen = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // as FirmwareUpdateScreen starts it
        binder.dfuStarter.observe(screen, EventObserver { it.start(app, FirmwareUpdateService::class.java) })
        binder.firmwareUpgradeDeviceMac = unit.mac
        thread { runBlocking { binder.startDfu(File(app.filesDir, "test.zip").path) } }
        settleUntil(20_000) { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        assertEquals(FirmwareUpdateService::class.java.name, started?.component?.className)
        assertEquals(unit.mac.dropLast(2) + "11", started?.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        binder.fwUpdateFailed.observe(screen, EventObserver { it.positiveButton!!.onClicked() })
        binder.dfuProgressListener.onError(unit.mac.dropLast(2) + "11", 4096, 0, "failed")
        settleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(FirmwareUpdateStatus.BEGIN, binder.firmwareUpdateState.value.firmwareUpdateStatus)
        assertEquals(unit.mac.dropLast(2) + "11", shadowOf(app).nextStartedService?.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
    }

    @Test
    fun normatec2RunsARoutine() = normatecRuns(Normatec2, NtCharacteristics.NORMATEC_LEVEL_UUID)

    @Test
    fun eliteStartsOnceTheUnitReportsNoErrorAndPauses() {
        val (binder, unit) = connect<NormatecEliteServiceBinder>(NormatecEliteService::class.java, NormatecElite)
        settleUntil { binder.state.value.isStartEnabled }
        binder.startRoutine()
        settleUntil { binder.state.value.screenState == ScreenState.Running }
        assertEquals(ScreenState.Running, binder.state.value.screenState)
        // the zone the unit compresses is shown as it reports it
        settleUntil { binder.state.value.currentZone > 0 }
        assertTrue(binder.state.value.currentZone > 0)
        binder.onPauseRoutineClick()
        settleUntil { binder.state.value.screenState == ScreenState.Paused }
        assertEquals(ScreenState.Paused, binder.state.value.screenState)
        assertTrue(unit.written.toString(), unit.wrote(NormatecEliteCharacteristics.NORMATEC_ELITE_STATE_UUID, "03"))
    }

    /**
     * The app pairs the two units through the controller's RF pairing characteristic; Start runs
     * them with the time counting down, a pressure level reaches the controller and its partner,
     * and an error the unit raises is shown and then reset on the unit.
     */
    @Test
    fun normatecGoPairsItsUnitsRunsAndResetsAnError() {
        val (binder, controller) = connect<NormatecGoServiceBinder>(NormatecGoService::class.java, NormatecGo, units = 2, MANUAL_NT_GO_REMOTE_WORKOUT_ID)
        val partner = controller.partner!!
        val pairing = NormatecGoCharacteristics.NORMATEC_GO_RF_PAIRING_UUID
        settleUntil { controller.written.any { it.startsWith("$pairing:") } || partner.written.any { it.startsWith("$pairing:") } }
        assertTrue(controller.written.toString() + partner.written, NormatecGo.paired(controller) && NormatecGo.paired(partner))
        // the app configures the controller (pressure, time, state) once both are connected, before Start acts
        val state = NormatecGoCharacteristics.NORMATEC_GO_STATE_UUID
        settleUntil { controller.wrote(state, "05") }
        settleUntil(2_000) { false }
        binder.startRoutine()
        settleUntil { binder.state.value.screenState == ScreenState.Running && binder.state.value.timeInt < 900 }
        assertEquals(ScreenState.Running, binder.state.value.screenState)
        assertTrue(binder.state.value.time, binder.state.value.timeInt < 900)
        binder.setPressureLevel(5)
        val level = NormatecGoCharacteristics.NORMATEC_GO_LEVEL_UUID
        settleUntil { listOf(controller, partner).all { it.value(level)[0] == 5.toByte() } }
        assertEquals(5, binder.state.value.pressureLevel)
        assertTrue(partner.value(level)[0] == 5.toByte())
        NormatecGo.error(partner, 1)
        val error = NormatecGoCharacteristics.NORMATEC_GO_ERROR_UUID
        settleUntil { partner.wrote(error, "00") }
        assertTrue(partner.written.toString(), partner.wrote(error, "00"))
        assertEquals(listOf(BatteryState.NotCharging(80), BatteryState.NotCharging(80)), binder.state.value.connectedDevices.map { it.second })
    }
}
