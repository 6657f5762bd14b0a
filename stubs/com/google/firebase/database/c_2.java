package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's FirebaseDatabase, backed by a local JSON file. */
public class c_2 {

    /** getInstance. */
    public static c_2 b() {
        return new c_2();
    }

    /** getReference. */
    public b_2 e(String path) {
        return new b_2(path);
    }
}
