// A stand-in for Firebase Realtime Database, which can't be had here (see FirebaseDatabase.kt).
package com.google.firebase.database

class DatabaseError(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)

    override fun toString(): String = "DatabaseError: $message"
}

class DatabaseException(message: String) : RuntimeException(message)
