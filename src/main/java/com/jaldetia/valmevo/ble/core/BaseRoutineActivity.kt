/*
 * Launches and binds the foreground service that matches the launching device's model number, and
 * publishes the resulting binder through a state flow for the screen to observe. Each resume reads
 * the device extras from the activity's intent and copies them onto the service intent. A start
 * happens only when no binder is held. The connection callbacks fill and clear the flow.
 * Destroying the activity unbinds and drops the connection, so no later bind is attempted, and
 * resets the analytics source.
 */
package com.jaldetia.valmevo.ble.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.BleDeviceType.*
import com.lokalise.sdk.LokaliseContextWrapper
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.HxService
import com.jaldetia.valmevo.ble.device_service.NormatecEliteService
import com.jaldetia.valmevo.ble.device_service.NormatecGoService
import com.jaldetia.valmevo.ble.device_service.NtService
import com.jaldetia.valmevo.ble.device_service.PowerBasedDeviceService
import com.jaldetia.valmevo.ble.device_service.Venom2Service
import com.jaldetia.valmevo.ble.device_service.VenomGoService
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

/**
 * Devices are handled by these services:
 * 1. [PowerBasedDeviceService]: power based devices
 * 2. [NtService]: NT devices
 * 3. [NormatecEliteService]: Normatec Elite devices
 * 4. [NormatecGoService]: Normatec Go devices
 * 5. [VenomGoService]: Venom Go devices
 * 6. [Venom2Service]: Venom 2 devices
 * 7. [HxService]: Valmevo X devices
 *
 * This activity starts and binds the service matching the device's model number.
 */

@AndroidEntryPoint
open class BaseRoutineActivity : Hilt_BaseRoutineActivity() {
    /**
     * These keys are read from the activity's intent and written back unchanged onto the service
     * intent, so the service sees the same names.
     */
    companion object {

        // Device data
        const val ARG_DEVICE_ID = "deviceId"
        const val ARG_WORKOUT_ID = "workoutId"
        const val ARG_MODEL_NUMBER = "modelNumber"
        const val ARG_DEVICE_GROUP_ID = "deviceGroupId"
    }

    @Inject
    lateinit var analytics: UserAnalytics

    /**
     * Stays null until the connection delivers a binder, and goes back to null on disconnect or
     * when stopService runs. startDeviceService only starts a service while this is null, so
     * repeated resumes do not start a second one.
     */
    val service = MutableStateFlow<BaseServiceBinder?>(null)
    /**
     * Nullable so that stopService can drop it after unbinding. After that, a later start attempt
     * logs an error instead of binding.
     */
    private var serviceConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Every service launched here must return a BaseServiceBinder from onBind, otherwise
            // this cast throws.
            service.value = binder as BaseServiceBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // On an unexpected disconnect the service is asked to stop before the binder is
            // cleared, so the next onResume can start a fresh one.
            service.value?.stopService()
            service.value = null
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the Lokalise SDK so resources looked up through this
        // activity go through its wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()
        // Any missing extra reads as 0, here and in the next three lines.
        val deviceType = BleDeviceType.fromModelNumber(intent?.getIntExtra(ARG_MODEL_NUMBER, 0))
        val deviceId = intent.getIntExtra(ARG_DEVICE_ID, 0)
        val deviceGroupId = intent.getIntExtra(ARG_DEVICE_GROUP_ID, 0)
        val workoutId = intent.getIntExtra(ARG_WORKOUT_ID, 0)
        // Starting a foreground service can throw, for example when the platform forbids a start
        // from the background. The error is only logged, and the activity stays open without a
        // binder.
        try {
            startDeviceService(deviceType, deviceId, workoutId, deviceGroupId)
        } catch (e: Exception) {
            Timber.e("Error starting device service for $deviceId: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService()
        // Leaving this screen marks the routine list as the analytics source component.
        analytics.setSourceComponentData(SourceComponentData.ROUTINE_LIST)
    }

    fun finishAndStopService() {
        // The binder is told to finish while still bound, before onDestroy unbinds it.
        service.value?.finish()
        finish() // This will close the activity, and call [stopService]
        // Must follow finish() so the slide-out-right animation applies to this closing
        // transition.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /**
     * The flow is cleared first so observers drop the binder before unbinding. unbindService
     * throws if the connection was never bound, and that error is caught and logged.
     */
    private fun stopService() {
        try {
            service.value = null
            serviceConnection?.let { unbindService(it) }
            serviceConnection = null
        } catch (e: Exception) {
            Timber.e("Error stopping the service: ${e.message}")
        }
    }

    private fun startDeviceService(deviceType: BleDeviceType, deviceId: Int, workoutId: Int, deviceGroupId: Int) {
        if (service.value == null) {
            // The when is exhaustive over the enum, so a new device type will not compile until it
            // is mapped here. UNDEFINED falls back to PowerBasedDeviceService.
            val intent: Intent = with(deviceType) {
                when (this) {
                    // Power Based Devices
                    HYPERVOLT,
                    HYPERVOLT_PLUS,
                    HYPERVOLT_2,
                    HYPERVOLT_2_PRO,
                    VYPER_3,
                    VYPER_GO -> Intent(this@BaseRoutineActivity, PowerBasedDeviceService::class.java)

                    // NT Devices
                    NORMATEC_2,
                    NORMATEC_2_PRO,
                    NORMATEC_3,
                    NORMATEC_3_CHINA_JAPAN -> Intent(this@BaseRoutineActivity, NtService::class.java)

                    // Normatec Elite Devices
                    NORMATEC_ELITE,
                    NORMATEC_PREMIER_EU,
                    NORMATEC_PREMIER_CHINA_JAPAN -> Intent(this@BaseRoutineActivity, NormatecEliteService::class.java)

                    // Normatec Go Devices
                    NORMATEC_GO,
                    NORMATEC_LOWER_LEG -> Intent(this@BaseRoutineActivity, NormatecGoService::class.java)

                    // Venom Go
                    VENOM_GO -> Intent(this@BaseRoutineActivity, VenomGoService::class.java)

                    // Venom 2 gen
                    VENOM_2 -> Intent(this@BaseRoutineActivity, Venom2Service::class.java)

                    // Valmevo X Devices
                    VALMEVO_X_KNEE,
                    VALMEVO_X_SHOULDER -> Intent(this@BaseRoutineActivity, HxService::class.java)

                    // Undefined Devices
                    UNDEFINED -> Intent(this@BaseRoutineActivity, PowerBasedDeviceService::class.java)
                }
            }
            intent.apply {
                putExtra(ARG_DEVICE_ID, deviceId)
                putExtra(ARG_WORKOUT_ID, workoutId)
                // The service gets the model number taken from the resolved device type, not the
                // raw extra.
                putExtra(ARG_MODEL_NUMBER, deviceType.modelNumber)
                putExtra(ARG_DEVICE_GROUP_ID, deviceGroupId)
            }

            // The service is started before binding so it outlives the binding. The platform
            // requires it to call startForeground soon after.
            startForegroundService(intent)
            // BIND_AUTO_CREATE creates the service if needed. A null connection means stopService
            // already ran.
            serviceConnection?.let { bindService(intent, it, Context.BIND_AUTO_CREATE) }
                ?: Timber.e("Error starting device service for deviceType=$deviceType, deviceId=$deviceId and deviceGroupId=$deviceGroupId as serviceConnection is null!")
        }
    }
}
