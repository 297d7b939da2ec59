/*
 * Defines a Moshi qualifier that makes the annotated field write JSON null instead of omitting it.
 * The factory acts only on types carrying this qualifier. It strips the qualifier, asks Moshi for
 * the next adapter with the remaining annotations, and wraps that adapter with serializeNulls.
 */
package com.jaldetia.valmevo.common.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** Serialize nulls for this field. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNulls {
    companion object {
        val JSON_ADAPTER_FACTORY: JsonAdapter.Factory =
            object : JsonAdapter.Factory {
                override fun create(
                    type: Type,
                    annotations: Set<Annotation>,
                    moshi: Moshi
                ): JsonAdapter<*>? {
                    val delegateAnnotations: Set<Annotation> =
                        Types.nextAnnotations(
                            annotations,
                            SerializeNulls::class.java
                        )
                            ?: return null
                    // Passing this factory as the skip point stops Moshi from returning this same
                    // factory's adapter again.
                    val delegate = moshi.nextAdapter<Any>(this, type, delegateAnnotations)
                    return delegate.serializeNulls()
                }
            }
    }
}
