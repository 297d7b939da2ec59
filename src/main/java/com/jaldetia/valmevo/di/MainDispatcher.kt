package com.jaldetia.valmevo.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/** Qualifier for the main coroutine dispatcher */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
