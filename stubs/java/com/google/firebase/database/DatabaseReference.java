// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database SDK).
// The app only holds references, so it has no members.
package com.google.firebase.database;

public class DatabaseReference {

    DatabaseReference() {
    }
}
