// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): one local user is signed in,
// the one whose data stubs/database.json holds under Users.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser localUser = new FirebaseUser("localuser01");

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike Firebase Auth when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return localUser;
    }
}
