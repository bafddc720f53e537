// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication SDK), with no
// backend. A Google ID token is a JWT; where the real service verifies it and takes the account's
// email and name from its "email" and "name" claims, this stand-in reads those claims from the
// token's payload part without checking the signature. A token it cannot read fails the sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("email"), claims.optString("name", null));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
