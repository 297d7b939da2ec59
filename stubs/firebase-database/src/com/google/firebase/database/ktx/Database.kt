// A stand-in for Firebase Realtime Database's Kotlin extensions, which can't be had here (see
// FirebaseDatabase.kt).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
