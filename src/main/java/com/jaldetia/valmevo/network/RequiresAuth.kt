/*
 * Declares a marker annotation for methods, kept at runtime for reflection.
 */
package com.jaldetia.valmevo.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresAuth
