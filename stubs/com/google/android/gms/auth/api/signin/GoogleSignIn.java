// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): no Google account is signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    /**
     * Always null here, even where the real call would find a signed-in account.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
