// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database SDK).
// It only hands out references; nothing is stored or read.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}
