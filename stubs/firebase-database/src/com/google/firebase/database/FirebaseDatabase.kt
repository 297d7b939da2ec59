// A stand-in for Firebase Realtime Database, which can't be had here: a database held in memory
// with the members the app calls. Nothing reaches a server, so it holds no data unless written.
package com.google.firebase.database

class FirebaseDatabase internal constructor() {

    internal val root = mutableMapOf<String, Any?>()
    internal val listeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    fun getReference(path: String): DatabaseReference =
        DatabaseReference(this, path.split("/").filter { it.isNotEmpty() })

    internal fun valueAt(path: List<String>): Any? =
        path.fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    internal fun notifyListeners() {
        synchronized(listeners) { listeners.toList() }.forEach { (reference, listener) ->
            listener.onDataChange(reference.snapshot())
        }
    }

    companion object {
        private val default by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = default
    }
}
