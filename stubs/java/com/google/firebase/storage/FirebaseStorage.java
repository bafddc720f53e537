// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Cloud Storage SDK).
// It only hands out a root reference; nothing is stored or read.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference();
    }
}
