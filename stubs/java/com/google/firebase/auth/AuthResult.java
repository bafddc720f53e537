// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication SDK). The app reads
// the signed-in user from FirebaseAuth.getCurrentUser(), not from the result, so it has no members.
package com.google.firebase.auth;

public interface AuthResult {
}
