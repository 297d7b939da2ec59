// A stand-in for Firebase Realtime Database, which can't be had here (see FirebaseDatabase.kt).
package com.google.firebase.database

class DataSnapshot internal constructor(
    val key: String?,
    private val value: Any?
) {
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k.toString(), v) } ?: emptyList()

    fun child(path: String): DataSnapshot =
        DataSnapshot(path.substringAfterLast('/'),
            path.split("/").fold(value) { node, k -> (node as? Map<*, *>)?.get(k) })

    /** Numbers come back as Long, as the real database stores whole numbers. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(typeIndicator: GenericTypeIndicator<T>): T? =
        (if (value is Number && value !is Long) value.toLong() else value) as T?

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"
}
