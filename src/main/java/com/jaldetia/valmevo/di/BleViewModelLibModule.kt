/*
 * Repeats the service module's device-manager, scanner and coroutine-scope bindings for
 * ViewModels, without analytics. Hilt accepts the matching bindings because ViewModelComponent and
 * ServiceComponent sit on separate branches of the component tree, and since nothing is scoped
 * each ViewModel gets new instances.
 */
package com.jaldetia.valmevo.di

import android.content.Context
import com.valmevo.ble.core.DeviceManagerProvider
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.ble.scanner.NordicBleDeviceScanner
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat

@Module
@InstallIn(ViewModelComponent::class)
object BleViewModelLibModule {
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
        return NordicBleDeviceScanner(BluetoothLeScannerCompat.getScanner())
    }

    @Provides
    fun provideCoroutineServiceScope(@IODispatcher ioDispatcher: CoroutineDispatcher): CoroutineScope {
        // A plain scope on the IO dispatcher with its own Job, not linked to viewModelScope.
        return CoroutineScope(ioDispatcher)
    }
}
