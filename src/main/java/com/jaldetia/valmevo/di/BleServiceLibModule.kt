/*
 * Supplies BLE dependencies for the service component: a device-manager provider built from the
 * application context plus the IO and Default dispatchers, a scanner, a coroutine scope on the IO
 * dispatcher and device analytics. None of the providers is scoped, so every injection receives a
 * fresh instance.
 */
package com.jaldetia.valmevo.di

import android.content.Context
import com.valmevo.ble.core.DeviceManagerProvider
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.ble.scanner.NordicBleDeviceScanner
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat

@Module
@InstallIn(ServiceComponent::class)
object BleServiceLibModule {

    @Provides
    fun provideDeviceManagerFactory(
        @ApplicationContext context: Context,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        @DefaultDispatcher computationDispatcher: CoroutineDispatcher
    ): DeviceManagerProvider {
        return DeviceManagerProvider(
            context,
            ioDispatcher,
            computationDispatcher
        )
    }

    @Provides
    fun provideNordicScanner(): BleDeviceScanner {
        // Wraps the scanner obtained from Nordic's compat library behind the app's own
        // BleDeviceScanner type.
        return NordicBleDeviceScanner(BluetoothLeScannerCompat.getScanner())
    }

    @Provides
    fun provideCoroutineServiceScope(@IODispatcher ioDispatcher: CoroutineDispatcher): CoroutineScope {
        // CoroutineScope() adds its own Job, so each injected scope can be cancelled independently
        // of the others.
        return CoroutineScope(ioDispatcher)
    }

    @Provides
    fun provideBleDeviceAnalytics(userAnalytics: UserAnalytics): BleDeviceAnalytics {
        return BleDeviceAnalytics(userAnalytics)
    }
}
