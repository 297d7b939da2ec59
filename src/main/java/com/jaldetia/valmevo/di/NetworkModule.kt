/*
 * Wires the app's HTTP stack into the singleton Hilt graph. A shared Moshi configuration feeds the
 * main Retrofit instance, which runs on an OkHttp client that adds auth, language and API-version
 * headers and backs ValmevoService. A second chain of client, Retrofit and FileDownloadService,
 * selected by @Named qualifiers, handles file downloads with its own interceptor and no
 * converters. Both chains use Host.BASE_URL, and every provider is @Singleton, so each object is
 * built once per application component.
 */
package com.jaldetia.valmevo.di

import android.content.SharedPreferences

import com.jaldetia.valmevo.common.utils.SerializeNulls
import com.jaldetia.valmevo.data.model.AttachmentCode
import com.jaldetia.valmevo.data.model.FeatureType
import com.jaldetia.valmevo.data.model.Language
import com.jaldetia.valmevo.data.model.ProType
import com.jaldetia.valmevo.data.model.ProviderType
import com.jaldetia.valmevo.data.model.RoutineStatus
import com.jaldetia.valmevo.data.model.RoutineTypeCode
import com.jaldetia.valmevo.data.model.SectionType
import com.jaldetia.valmevo.data.model.WorkoutMuscleType
import com.jaldetia.valmevo.network.AcceptLanguageHeaderInterceptor
import com.jaldetia.valmevo.network.ApiVersionHeaderInterceptor
import com.jaldetia.valmevo.network.AuthHeaderInterceptor
import com.jaldetia.valmevo.network.DownloadInterceptor
import com.jaldetia.valmevo.network.FileDownloadService
import com.jaldetia.valmevo.network.Host
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.SessionStorage
import com.jaldetia.valmevo.network.WebkitCookieJar
import com.jaldetia.valmevo.network.models.DeviceSubmodel
import com.jaldetia.valmevo.network.models.FirmwareUpdateType
import com.skydoves.sandwich.coroutines.CoroutinesResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Moshi tries added adapters in order, before its built-ins. Each enum adapter maps an
     * unrecognised wire value to a fallback instead of failing: an unknown section string decodes
     * as SectionType.UNDEFINED, an unknown feature as FeatureType.PRO and an unknown language as
     * Language.ALL. RoutineStatus, FirmwareUpdateType and DeviceSubmodel fall back to null, so
     * model properties of those types must be nullable or decoding fails. nullSafe() passes JSON
     * null through as null in both directions.
     */
    private val moshiBuilder = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(
            FeatureType::class.java,
            EnumJsonAdapter.create(FeatureType::class.java)
                .withUnknownFallback(FeatureType.PRO)
                .nullSafe()
        )
        .add(
            ProviderType::class.java,
            EnumJsonAdapter.create(ProviderType::class.java)
                .withUnknownFallback(ProviderType.UNDEFINED)
                .nullSafe()
        )
        .add(
            AttachmentCode::class.java,
            EnumJsonAdapter.create(AttachmentCode::class.java)
                .withUnknownFallback(AttachmentCode.UNDEFINED)
                .nullSafe()
        )
        .add(
            RoutineTypeCode::class.java,
            EnumJsonAdapter.create(RoutineTypeCode::class.java)
                .withUnknownFallback(RoutineTypeCode.UNDEFINED)
                .nullSafe()
        )
        .add(
            WorkoutMuscleType::class.java,
            EnumJsonAdapter.create(WorkoutMuscleType::class.java)
                .withUnknownFallback(WorkoutMuscleType.UNDEFINED)
                .nullSafe()
        )
        .add(
            ProType::class.java,
            EnumJsonAdapter.create(ProType::class.java)
                .withUnknownFallback(ProType.UNDEFINED)
                .nullSafe()
        )
        .add(
            SectionType::class.java,
            EnumJsonAdapter.create(SectionType::class.java)
                .withUnknownFallback(SectionType.UNDEFINED)
                .nullSafe()
        )
        .add(
            Language::class.java,
            EnumJsonAdapter.create(Language::class.java)
                .withUnknownFallback(Language.ALL)
                .nullSafe()
        )
        .add(
            RoutineStatus::class.java,
            EnumJsonAdapter.create(RoutineStatus::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        .add(
            FirmwareUpdateType::class.java,
            EnumJsonAdapter.create(FirmwareUpdateType::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        .add(
            DeviceSubmodel::class.java,
            EnumJsonAdapter.create(DeviceSubmodel::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        .add(SerializeNulls.JSON_ADAPTER_FACTORY)

    /**
     * Being a singleton, SessionStorage wraps one SharedPreferences instance that all injectors
     * share.
     */
    @Provides
    @Singleton
    fun provideSession(sharedPreferences: SharedPreferences): SessionStorage {
        return SessionStorage(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthHeaderInterceptor,
        acceptLanguageInterceptor: AcceptLanguageHeaderInterceptor,
        apiVersionInterceptor: ApiVersionHeaderInterceptor
    ): OkHttpClient {
        // Log lines go to Timber under the "OkHttp" tag; at BODY level, headers and bodies of
        // requests and responses are written.
        val logging = HttpLoggingInterceptor { Timber.tag("OkHttp").d(it) }
        logging.level = HttpLoggingInterceptor.Level.BASIC
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keep credentials out of the request logs
        logging.redactHeader("Authorization")
        logging.redactHeader("Cookie")

        // Network interceptors run in the order added, so the logger, added last, sees each
        // request after the auth, Accept-Language and API-version headers are applied, which is
        // why those credentials are redacted above. Network interceptors run for every network
        // request, including redirect hops. Connect, read and write each time out after 30
        // seconds.
        return OkHttpClient.Builder()
            .cookieJar(WebkitCookieJar())
            .addNetworkInterceptor(authInterceptor)
            .addNetworkInterceptor(acceptLanguageInterceptor)
            .addNetworkInterceptor(apiVersionInterceptor)
            .addNetworkInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideDownloadInterceptor(): DownloadInterceptor {
        return DownloadInterceptor()
    }

    /**
     * OkHttp client used for file downloads
     * */
    @Provides
    @Singleton
    @Named("file_download_client")
    fun provideOkHttpClientForFileDownload(
        downloadInterceptor: DownloadInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor { Timber.tag("OkHttp").d(it) }
        logging.level = HttpLoggingInterceptor.Level.BASIC
        logging.level = HttpLoggingInterceptor.Level.BODY

        // Logging is an application interceptor here, so it records each call once, as the caller
        // made it, while DownloadInterceptor sits on the network side, closer to the connection.
        // None of the main client's header interceptors are attached.
        return OkHttpClient.Builder()
            .cookieJar(WebkitCookieJar())
            .addInterceptor(logging)
            .addNetworkInterceptor(downloadInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Retrofit instance without converters, used for file downloads
     * */
    @Provides
    @Named("file_download_retrofit")
    @Singleton
    fun provideRetrofitForFileDownload(
        @Named("file_download_client") client: OkHttpClient
    ): Retrofit {
        // With no converter factory, only Retrofit's built-in converters apply, so
        // FileDownloadService methods must use raw types such as ResponseBody. With no call
        // adapter factory, they also lack the ApiResponse wrapping.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(Host.BASE_URL)
            .build()
    }

    /**
     * Takes the unqualified OkHttpClient, so this Retrofit uses the header-adding client, not the
     * download client.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        // The Moshi instance is built once, here. The Sandwich call adapter lets ValmevoService
        // methods return ApiResponse wrappers instead of throwing on HTTP errors.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(Host.BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshiBuilder.build()))
            .addCallAdapterFactory(CoroutinesResponseCallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideValmevoService(retrofit: Retrofit): ValmevoService {
        return retrofit.create(ValmevoService::class.java)
    }

    @Provides
    @Singleton
    fun provideFileDownloadService(
        @Named("file_download_retrofit") retrofit: Retrofit
    ): FileDownloadService {
        return retrofit.create(FileDownloadService::class.java)
    }

}
