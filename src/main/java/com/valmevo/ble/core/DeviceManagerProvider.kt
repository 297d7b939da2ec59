/*
 * Creates the device manager implementation that matches a requested manager interface and passes
 * its own context and dispatchers to the constructor. The branches are tested from top to bottom
 * and the first match wins, and a type that matches none of them gets the Venom2 implementation.
 * Because T is reified, callers can name the type as a type argument alone, and the final cast is
 * checked at run time.
 */
package com.valmevo.ble.core

import android.content.Context
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManagerImpl
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManagerImplementation
import com.valmevo.ble.device_managers.normatec.NtDeviceManagerImpl
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManagerImplementation
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManagerImplementation
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManagerImplementation
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManagerImplementation
import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.venom2.Venom2DeviceManager
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager
import com.valmevo.ble.device_managers.normatec_elite.NormatecEliteDeviceManager
import com.valmevo.ble.device_managers.venom_go.VenomGoDeviceManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The properties are public because the public inline create reads them, and Kotlin does not let a
 * public inline function use non-public members.
 */
open class DeviceManagerProvider(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    val computationDispatcher: CoroutineDispatcher
) {
    /**
     * A branch matches when modelClass is the listed interface or a supertype of it, so a broad
     * type matches the first listed interface assignable to it. The result is cast to T, so an
     * implementation that is not a T throws ClassCastException here.
     */
    inline fun <reified T : BaseDeviceManager> create(modelClass: Class<T> = T::class.java): T {
        return when {
            modelClass.isAssignableFrom(NtDeviceManager::class.java) -> {
                NtDeviceManagerImpl(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(ValmevoXDeviceManager::class.java) -> {
                ValmevoXDeviceManagerImpl(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(Venom2DeviceManager::class.java) -> {
                Venom2DeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(HypervoltDeviceManager::class.java) -> {
                HypervoltDeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(NormatecGoDeviceManager::class.java) -> {
                NormatecGoDeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(NormatecEliteDeviceManager::class.java) -> {
                NormatecEliteDeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }

            modelClass.isAssignableFrom(VenomGoDeviceManager::class.java) -> {
                VenomGoDeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }

            else -> {
                Venom2DeviceManagerImplementation(context, ioDispatcher, computationDispatcher)
            }
        } as T
    }
}
