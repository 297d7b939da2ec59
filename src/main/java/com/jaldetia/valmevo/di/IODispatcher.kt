/*
 * Qualifier selecting the Dispatchers.IO binding among CoroutineDispatcher providers.
 */
package com.jaldetia.valmevo.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IODispatcher
