// Stand-in for com.google.firebase.storage.StorageReference (Firebase Cloud Storage SDK).
// The app only holds the reference, so it has no members.
package com.google.firebase.storage;

public class StorageReference {

    StorageReference() {
    }
}
