package com.jaldetia.valmevo.ble.device_service

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateActivity
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateService
import com.jaldetia.valmevo.extensions.findActivity
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The routine screens start a device service per family; each is declared, injected and builds its binder. */
@RunWith(RobolectricTestRunner::class)
class DeviceServicesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun everyDeviceServiceIsDeclaredAndBuildsItsBinder() {
        listOf(HxService::class.java, NormatecEliteService::class.java, NormatecGoService::class.java, NtService::class.java,
            PowerBasedDeviceService::class.java, Venom2Service::class.java, VenomGoService::class.java).forEach { service ->
            assertNotNull(service.simpleName, app.packageManager.resolveService(Intent(app, service), 0))
            assertNotNull(service.simpleName, Robolectric.buildService(service).create().get().binder)
        }
        // the firmware update runs in the DFU service, whose notification opens FirmwareUpdateActivity
        assertNotNull(app.packageManager.resolveService(Intent(app, FirmwareUpdateService::class.java), 0))
        assertNotNull(app.packageManager.resolveActivity(Intent(app, FirmwareUpdateActivity::class.java), 0))
    }

    /** A remote screen ends its session through findActivity()?.finish(): the routine activity is what it finds. */
    @Test
    fun endingARemoteRoutineClosesItsActivity() {
        val activity = Robolectric.buildActivity(RoutinesRemoteActivity::class.java).create().get()
        ContextWrapper(activity).findActivity()?.finish()
        assertTrue(activity.isFinishing)
    }
}
