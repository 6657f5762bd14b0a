package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's FirebaseDatabase, backed by a local JSON file. */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
