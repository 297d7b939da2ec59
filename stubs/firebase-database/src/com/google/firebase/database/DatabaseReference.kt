// A stand-in for Firebase Realtime Database, which can't be had here (see FirebaseDatabase.kt).
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String? get() = path.lastOrNull()

    /** Like the real one, a new listener first gets the current value, then every change. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(database.listeners) { database.listeners.add(this to listener) }
        listener.onDataChange(snapshot())
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database.listeners) { database.listeners.removeAll { it.second === listener } }
    }

    /** Writes a value (a Map makes children) and tells the listeners. */
    fun setValue(value: Any?) {
        var node: MutableMap<String, Any?> = database.root
        path.dropLast(1).forEach { key ->
            @Suppress("UNCHECKED_CAST")
            node = node.getOrPut(key) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
        }
        path.lastOrNull()?.let { node[it] = value }
        database.notifyListeners()
    }

    internal fun snapshot() = DataSnapshot(key, database.valueAt(path))
}
